package loading;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * Thin class: the view holder of a shown DialogX WaitDialog (WaitDialog.DialogImpl).
 */
public final class LoadingDialogImpl {
    public final WaitDialog.DialogImpl impl;

    public LoadingDialogImpl(WaitDialog.DialogImpl impl) {
        this.impl = impl;
    }
}

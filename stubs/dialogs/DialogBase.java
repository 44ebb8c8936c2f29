package dialogs;

import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Thin class: DialogX's CustomDialog.show(OnBindView) under the name the app's code uses; the
 * dialog is an l1.p_2, the type its binders cast to.
 */
public final class DialogBase {
    public static l1.p_2 post(OnBindView onBindView) {
        l1.p_2 dialog = new l1.p_2(onBindView);
        dialog.show();
        return dialog;
    }
}

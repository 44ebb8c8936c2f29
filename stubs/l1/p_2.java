package l1;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Thin class: DialogX's CustomDialog under the name the app uses, the dialog that shows a custom view
 * (the permission dialog of Home and the app list); dialogs.DialogBase.post shows one.
 */
public class p_2 extends CustomDialog implements com.kongzue.dialogx.interfaces.b_2 {
    public p_2(OnBindView onBindView) {
        super(onBindView);
    }
}

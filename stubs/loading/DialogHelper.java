package loading;

import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Thin class: the static show(OnBindView) of DialogX's CustomDialog (l1.p_2) under the name the app
 * picker's set-up button uses.
 */
public final class DialogHelper {
    public static l1.p_2 show(OnBindView onBindView) {
        l1.p_2 dialog = new l1.p_2(onBindView);
        dialog.show();
        return dialog;
    }
}

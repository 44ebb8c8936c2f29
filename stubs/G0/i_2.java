package G0;

import com.kongzue.dialogx.dialogs.CustomDialog;

/**
 * Thin class: a library-internal runnable of DialogX under the name the app uses. The app passes it
 * only kind 16, the body of CustomDialog.dismiss(), to b_2.E (BaseDialog.runOnMain); it hands on
 * to the dialog's own dismiss().
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((CustomDialog) target).dismiss();
    }
}

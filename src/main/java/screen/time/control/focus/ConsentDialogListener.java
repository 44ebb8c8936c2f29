package screen.time.control.focus;

import dialogs.MessageBox;

/**
 * Buttons of WelcomeActivity's consent dialog (action 0 OK, 1 cancel).
 * Both close the dialog and leave the user on the permission page, where granting the
 * permissions gives the consent.
 */
public final class ConsentDialogListener implements com.kongzue.dialogx.interfaces.g {
    public final WelcomeActivity activity;
    public final int action;

    public ConsentDialogListener(WelcomeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void a(MessageBox dialog) {
    }
}

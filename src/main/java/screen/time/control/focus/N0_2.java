package screen.time.control.focus;

import dialogs.MessageBox;

/**
 * Buttons of WelcomeActivity's consent dialog (a merged lambda class; action 0 OK, 1 cancel).
 * Both close the dialog and leave the user on the permission page, where granting the
 * permissions gives the consent.
 */
public final class N0_2 implements com.kongzue.dialogx.interfaces.g {
    public final WelcomeActivity activity;
    public final int action;

    public N0_2(WelcomeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void a(MessageBox dialog) {
    }
}

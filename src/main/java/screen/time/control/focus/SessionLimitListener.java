/*
 * Takes the user from the session chooser's limit dialog to the Pro screen when the dialog's OK
 * button is pressed.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * OK button of the chooser's session-limit dialog (action 3): opens the Pro screen.
 */
public final class SessionLimitListener implements OnDialogButtonClickListener<MessageDialog> {
    public final ChoseSessionActivity activity;
    public final int action;

    public SessionLimitListener(ChoseSessionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public boolean onClick(MessageDialog dialog, View v) {
        // Started from the chooser activity, so the chooser stays beneath the Pro screen and
        // reappears on back.
        activity.startActivity(new Intent(activity, GoProActivity.class));
        // In DialogX, returning false lets the dialog close after the click; true would keep it
        // open.
        return false;
    }
}

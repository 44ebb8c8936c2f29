/*
 * Confirm-button handler for SettingsActivity message boxes. Code 0 opens the system notification
 * settings for this app, and every other code opens GoProActivity.
 */
package screen.time.control.focus;

import android.content.Intent;

import dialogs.MessageBox;

/**
 * Message box listeners
 */
public final class SettingsDialogListener implements com.kongzue.dialogx.interfaces.g {
    public final SettingsActivity activity;
    public final int action;

    public SettingsDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void a(MessageBox dialog) {
        switch (action) {
            case 0 -> {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                // This extra names the package, so the system page opens on this app's
                // notification settings.
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
            }
            // The intent is built from the application context but started through the activity.
            default -> activity.startActivity(new Intent(activity.getApplicationContext(), GoProActivity.class));
        }
    }
}

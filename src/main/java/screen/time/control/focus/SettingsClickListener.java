/*
 * Maps each click on the settings page to an action by the code the listener was built with. Most
 * codes forward to SettingsActivity handlers. Code 4 does nothing, and code 5 composes a feedback
 * mail and lets the user choose the app that sends it.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.util.Locale;

/**
 * The listener for click actions on the settings page
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int action;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> activity.onClickLock(v);
            case 1 -> activity.onClickBlockListCell(v);
            case 2 -> activity.onClickNotification(v);
            case 3 -> activity.onClickClearData(v);
            // Code 4 is accepted but left empty, so a click with this code has no effect.
            case 4 -> {
                // no action
            }
            case 5 -> {
                // feedback
                Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that handle mail.
                feedbackIntent.setType("message/rfc822");
                feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.feedback_address)});
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
                var version = activity.versionName;
                // Locale.ROOT keeps the formatting independent of the user's locale; the format
                // string receives brand, model, OS release and app version in that order.
                String deviceInfo = String.format(Locale.ROOT, activity.getString(R.string.feedback_info), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, version);
                feedbackIntent.putExtra(Intent.EXTRA_TEXT, deviceInfo);
                // let the user pick a client for the feedback mail
                activity.startActivity(Intent.createChooser(feedbackIntent, activity.getString(R.string.feedback_client)));
            }
            // Any code above 5, or below 0, exits.
            default -> activity.onClickExit(v);
        }
    }
}

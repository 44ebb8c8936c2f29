/*
 * Handles the clicks of HomeActivity and its two block overlays, choosing the work by the action
 * code set at construction. Codes 0 and 1 dismiss the app overlay, code 8 and anything above it
 * dismiss the global overlay, codes 3 to 7 forward to the timer and white noise handlers, and code
 * 2 posts a fragment action. Each dismissal clears the activity's overlay field and reports an
 * event bundle only while the activity is bound.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dialogs.DialogBase;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int action;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Code 0 drops the app overlay and returns the screen to its stopped state without
                // starting an activity.
                activity.windowManager.removeView(activity.blockOverlay);
                activity.blockOverlay = null;
                activity.showStoppedState();
                // report the event
                if (activity.isBound) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("event_unlock_open_s", true);
                    HomeActivity.sendEvent(extras);
                }
            }
            case 1 -> {
                activity.windowManager.removeView(activity.blockOverlay);
                activity.blockOverlay = null;
                // start the main activity
                Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // report the event
                if (activity.isBound) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("event_unlock_back_s", true);
                    HomeActivity.sendEvent(extras);
                }
            }
            // Code 2 posts FragmentAddAction, built with its own code 1, through DialogBase.
            case 2 -> DialogBase.post(new FragmentAddAction(activity, 1));
            case 3 -> activity.onClickWhiteNoiseButton(v);
            case 4 -> activity.onClickStartTimerButton(v);
            case 5 -> activity.onClickPauseTimerButton(v);
            case 6 -> activity.onClickSkipTimerButton(v);
            case 7 -> activity.onClickStopTimerButton(v);
            case 8 -> {
                // Codes 8 and above work on the global overlay, a separate field from the app
                // overlay used by codes 0 and 1.
                activity.windowManager.removeView(activity.globalBlockOverlay);
                activity.globalBlockOverlay = null;
                // report the event
                if (activity.isBound) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("event_global_unlock_open_s", true);
                    HomeActivity.sendEvent(extras);
                }
            }
            // Any code above 8 lands here, on the global overlay's back path, which also brings
            // HomeActivity forward.
            default -> {
                activity.windowManager.removeView(activity.globalBlockOverlay);
                activity.globalBlockOverlay = null;
                // start the main activity
                Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // report the event
                if (activity.isBound) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("event_global_unlock_back_s", true);
                    HomeActivity.sendEvent(extras);
                }
            }
        }
    }
}

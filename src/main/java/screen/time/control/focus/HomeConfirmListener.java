package screen.time.control.focus;

import android.os.Bundle;

import dialogs.MessageBox;

/**
 * OK button of Home's confirm dialogs: kind 1 skips the current phase, kind 0 stops the session
 * and returns Home to its idle state.
 */
public final class HomeConfirmListener implements com.kongzue.dialogx.interfaces.g {
    public final HomeActivity activity;
    public final int kind;

    public HomeConfirmListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void a(MessageBox dialog) {
        if (kind == 1) {
            if (activity.isBound) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("event_skip_session_s", true);
                HomeActivity.sendEvent(bundle);
            }
        } else {
            if (activity.isBound) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("event_stop_session_s", true);
                HomeActivity.sendEvent(bundle);
            }
            activity.showStoppedState();
        }
    }
}

/*
 * Dispatches a click to one of three GoProActivity methods by the action code given to the
 * constructor.
 */
package screen.time.control.focus;

import android.view.View;

public final class GoProClickListener implements View.OnClickListener {
    public final GoProActivity activity;
    public final int action;

    public GoProClickListener(GoProActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Code 0 goes home, 1 exits, and every other value subscribes.
        switch (action) {
            case 0 -> activity.goToHomeActivity(v);
            case 1-> activity.onClickExit(v);
            default -> activity.onClickSubscribe(v);
        }
    }
}

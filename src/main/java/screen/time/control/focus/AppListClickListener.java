/*
 * Routes a click to one of four AppListActivity handlers, chosen by the action code fixed at
 * construction.
 */
package screen.time.control.focus;

import android.view.View;

public final class AppListClickListener implements View.OnClickListener {
    public final int action;
    public final AppListActivity activity;

    public AppListClickListener(AppListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        AppListActivity activity = this.activity;
        switch(action) {
            case 0 -> activity.onClickExit(v);
            case 1 -> activity.onClickSetUp(v);
            case 2 -> activity.onClickSaveData(v);
            // Any code other than 0, 1 or 2, negatives included, falls through to
            // onClickSelectStateButton.
            default -> activity.onClickSelectStateButton(v);
        }
    }
}

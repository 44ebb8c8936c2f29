/*
 * Routes one click handler to one of four ClearDataActivity callbacks, chosen by the action code
 * fixed at construction.
 */
package screen.time.control.focus;

import android.view.View;

public final class ClearDataClickListener implements View.OnClickListener {
    public final ClearDataActivity activity;
    public final int action;

    public ClearDataClickListener(ClearDataActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 2 pick delete, exit and success; any other code, negative ones included,
        // falls to the failed-delete handler.
        switch (action) {
            case 0 -> activity.onClickDeleteButton(v);
            case 1 -> activity.onClickExit(v);
            case 2 -> activity.onClickSuccessfulDataDelete(v);
            default -> activity.onClickFailedDataDelete(v);
        }
    }
}

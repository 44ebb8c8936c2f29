package screen.time.control.focus;

import android.content.Intent;
import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * OK button of the session editor's dialogs. Actions 0 and 1 (deleting or adding tags needs Pro)
 * open the Pro screen; action 2 deletes the edited session on a worker thread and returns its
 * index without a session, so the chooser removes the row. A session not saved yet has nothing to
 * delete.
 */
public final class ActionDialogListener implements OnDialogButtonClickListener<MessageDialog> {
    public final NewSessionActivity activity;
    public final int action;

    public ActionDialogListener(NewSessionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public boolean onClick(MessageDialog dialog, View v) {
        switch (action) {
            case 0, 1 -> activity.startActivity(new Intent(activity, GoProActivity.class));
            default -> {
                if (activity.session != null) {
                    new Thread(new BackgroundTask(1, activity)).start();
                }
                Intent intent = new Intent();
                intent.putExtra("index", activity.sessionIndex);
                activity.setResult(-1, intent);
                activity.finish();
            }
        }
        return false;
    }
}

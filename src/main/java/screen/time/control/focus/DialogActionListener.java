package screen.time.control.focus;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridLayout;

import dialogs.MessageBox;
import ui.sheet.DeferredAction;

/**
 * Confirm button listener of the clear-data and the remove-tag dialogs
 */
public final class DialogActionListener implements com.kongzue.dialogx.interfaces.g {
    public final int action;
    /**
     * Action 0 casts the host to ClearDataActivity and every other action casts it to TagView, so
     * the host must match the action.
     */
    public final KeyEvent.Callback host;

    public DialogActionListener(KeyEvent.Callback host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void a(MessageBox dialog) {
        final var obj = host;
        switch(action){
            case 0:
                ClearDataActivity activity = (ClearDataActivity) obj;
                // The clear runs on its own thread, while the pending rows are reset here right
                // after it has read them, on the UI thread.
                new Thread(() -> {
                    new DeferredAction(27, activity).run();
                    activity.runOnUiThread(() -> {
                        if (activity.successToggled) {
                            ClearDataActivity.toggleVisibility(activity.successIcon);
                            activity.successToggled = false;
                        }
                        if (activity.failedToggled) {
                            ClearDataActivity.toggleVisibility(activity.failedIcon);
                            activity.failedToggled = false;
                        }
                    });
                }).start();
                break;
            default:
                // take the tag off the grid
                final TagView tag = (TagView) obj;
                ViewGroup parent = (ViewGroup) tag.getParent();
                // The tag is removed only when its direct parent is a GridLayout; the background
                // task below starts either way.
                if (parent instanceof GridLayout) {
                    ((GridLayout) parent).removeView(tag);
                    parent.requestLayout();
                }
                new Thread(new BackgroundTask(3, this)).start();
                break;
        }
    }
}

package tasks;

import com.kongzue.dialogx.dialogs.WaitDialog;

import screen.time.control.focus.AppListActivity;
import screen.time.control.focus.AppListAdapter;
import screen.time.control.focus.R;
import ui.sheet.DeferredAction;

/**
 * A UI-thread runnable. Kind 12 (the DeferredAction(23) that loaded the app list): closes the
 * loading dialog, shows the apps with the block list's ones checked, and the count; when no app
 * could be listed it opens the permission set-up.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        AppListActivity activity = (AppListActivity) ((DeferredAction) target).target;
        WaitDialog.dismiss();
        activity.selectionAdapter = new AppListAdapter(activity.selectedItems, activity.selectedIds, activity,
                activity.getColor(R.color.app_list_checked), activity.getColor(R.color.app_list_unchecked));
        activity.recyclerView.setAdapter(activity.selectionAdapter);
        activity.updateSelectionUi(activity.selectedItems.size(), activity.selectionAdapter.getCheckedCount());
        if (!activity.dirty) {
            activity.onClickSetUp(null);
        }
    }
}

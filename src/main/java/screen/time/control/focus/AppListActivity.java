/*
 * Lets the user pick which apps a block list covers. The adapter holds the checked packages, the
 * select-state icon toggles between all and none, and save returns a SessionBlockList to the
 * caller. An incoming sessionBlockList extra turns on modifying mode, in which save updates that
 * object instead of creating a new one. onResume shows a loading dialog and starts a
 * DeferredAction on a new thread. Exit and save both finish with result code -1; only save
 * attaches data.
 */
package screen.time.control.focus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.interfaces.BaseDialog;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import base.CompatActivity;
import loading.DialogHelper;
import loading.DialogRefreshTask;
import loading.LoadingDialog;
import loading.LoadingDialogImpl;
import tasks.DialogImplTask;
import ui.sheet.DeferredAction;

public class AppListActivity extends CompatActivity implements Marker {

    public static final int DEFAULT_STATE = 0;
    public RecyclerView recyclerView;
    public AppListAdapter selectionAdapter;
    public SessionBlockList sessionBlock;
    /**
     * Holds the entries offered for selection; select-all adds each entry's packageName to
     * selectedIds.
     */
    public List selectedItems;
    public TextView countText;
    public ImageView stateIcon;
    /**
     * Holds package names; the select-state handler changes only this set before it notifies the
     * adapter.
     */
    public HashSet selectedIds;
    /**
     * True when an existing list is being edited. The sessionBlockList extra sets it, and an
     * explicit isModifying extra, read afterwards, overrides it.
     */
    public boolean isModifying = false;

    public boolean dirty = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate().setMode(1);
        Window window = getWindow();
        // Lays content out behind the status and navigation bars, which are then made transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        // The order matters: the boolean extra is read after the list extra, so it can turn
        // modifying off even when a list was passed. Save then builds a new list.
        if (intent.hasExtra("sessionBlockList")) {
            sessionBlock = (SessionBlockList) intent.getSerializableExtra("sessionBlockList");
            isModifying = true;
        }
        if (intent.hasExtra("isModifying")) {
            isModifying = intent.getBooleanExtra("isModifying", false);
        }
        setContentView(R.layout.activity_app_list);
        recyclerView = findViewById(R.id.app_list_recycler);
        countText = findViewById(R.id.app_list_count);
        stateIcon = findViewById(R.id.app_list_select_state);
        findViewById(R.id.app_list_exit).setOnClickListener(new AppListClickListener(this, 0));
        findViewById(R.id.app_list_set_up).setOnClickListener(new AppListClickListener(this, 1));
        findViewById(R.id.app_list_save).setOnClickListener(new AppListClickListener(this, 2));
        stateIcon.setOnClickListener(new AppListClickListener(this, 3));
    }


    /**
     * Picks one of three icons. The first is for everything checked, which includes an empty list
     * with zero checked; the second for nothing checked; the third for partial. With 5 items: 5
     * checked gives the first, 0 the second, 2 the third. The count text uses the adapter's own
     * count, not checkedCount.
     */
    public final void updateSelectionUi(int totalSize, int checkedCount) {
        if (totalSize <= checkedCount) {
            stateIcon.setImageResource(2131230946);
        } else if (checkedCount == 0) {
            stateIcon.setImageResource(2131230947);
        } else {
            stateIcon.setImageResource(2131230948);
        }
        countText.setText(String.format(Locale.ROOT, getString(2131886641), selectionAdapter.getCheckedCount()));
    }

    public void onClickExit(View view) {
        Intent intent = new Intent();
        // -1 is Activity.RESULT_OK; the intent carries no extras.
        setResult(-1, intent);
        finish();
    }


    /**
     * Editing reuses the passed object, so its other fields stay as they were. A new list uses the
     * current time for both timestamp arguments. In both cases identifier is the selected-package
     * count as a string; for example, 3 apps give "3".
     */
    public void onClickSaveData(View view) {
        long currentTime = System.currentTimeMillis();
        boolean isModifying = this.isModifying;
        if (isModifying && sessionBlock != null) {
            sessionBlock.blockedApps = selectionAdapter.selectedPackages;
            sessionBlock.updateTime = currentTime;
            sessionBlock.identifier = String.valueOf(selectionAdapter.selectedPackages.size());
        } else {
            sessionBlock = new SessionBlockList(currentTime, selectionAdapter.selectedPackages, String.valueOf(selectionAdapter.selectedPackages.size()), null, currentTime);
        }

        Intent intent = new Intent();
        intent.putExtra("sessionBlockList", sessionBlock);
        setResult(-1, intent);
        finish();
    }

    /**
     * When everything is checked, including an empty list, this clears selectedIds; otherwise it
     * adds every package in selectedItems. If selectedItems is still null, nothing changes. The
     * count text and icon are refreshed either way.
     */
    public void onClickSelectStateButton(View view) {
        if (selectionAdapter.items.size() <= selectionAdapter.getCheckedCount()) {
            selectedIds.clear();
            selectionAdapter.observable.notifyChanged();
        } else {
            if (selectedItems != null) {
                for (Object o : selectedItems) {
                    AppEntry entry = (AppEntry) o;
                    selectedIds.add(entry.packageName);
                }
                selectionAdapter.observable.notifyChanged();
            }
        }
        countText.setText(String.format(Locale.ROOT, getString(2131886641), selectionAdapter.getCheckedCount()));
        this.updateSelectionUi(selectionAdapter.items.size(), selectionAdapter.getCheckedCount());
    }

    public void onClickSetUp(View view) {
        DialogHelper.show(new FragmentAddAction(this, 0));
    }

    /**
     * Looks for a loading dialog that is already showing on the top activity; the search stops at
     * the first match.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String title = getString(2131886560);
        LoadingDialog visibleDialog = null;
        if (BaseDialog.getTopActivity() != null) {
            Activity topActivity = BaseDialog.getTopActivity();
            Iterator it = BaseDialog.getRunningDialogList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BaseDialog next = (BaseDialog) it.next();
                if (next instanceof LoadingDialog) {
                    BaseDialog running = next;
                    if (running.isShow() && running.getOwnActivity() == topActivity) {
                        visibleDialog = (LoadingDialog) next;
                        break;
                    }
                }
            }
        }
        boolean isDialogVisible = visibleDialog != null;
        // Новый экземпляр нужен, только если нет показанного диалога и сохранённый экземпляр не годится
        boolean needRefreshMain = false;
        if (!isDialogVisible) {
            Reference instanceRef = LoadingDialog.instanceRef;
            needRefreshMain = instanceRef == null || instanceRef.get() == null
                    || ((LoadingDialog) LoadingDialog.instanceRef.get()).getOwnActivity() == null
                    || ((LoadingDialog) LoadingDialog.instanceRef.get()).getOwnActivity() != BaseDialog.getTopActivity()
                    || !((LoadingDialog) LoadingDialog.instanceRef.get()).isShow();
        }
        if (needRefreshMain) {
            LoadingDialog.createInstance();
        }
        LoadingDialog dialog = LoadingDialog.instance();
        // The message is set on every resume. Only a move into state 1 resets progress to 0, and
        // the impl task is posted to the main thread only when an impl already exists.
        dialog.message = title;
        if (dialog.state != 1) {
            dialog.progress = 0;
            dialog.state = 1;
            if (dialog.getImpl() != null) {
                LoadingDialogImpl impl = dialog.getImpl();
                LoadingDialog.runOnMain(new DialogImplTask(1, 3, impl));
            }
        }

        if (dialog.getImpl() != null) {
            LoadingDialog.runOnMain(new DialogRefreshTask(dialog, 1));
        }
        // A newly created instance is prepared and posted with DialogRefreshTask code 0; an
        // existing one only gets refresh code 1.
        if (needRefreshMain) {
            dialog = LoadingDialog.instance();
            dialog.prepare();
            LoadingDialog.runOnMain(new DialogRefreshTask(dialog, 0));
        } else {
            dialog = LoadingDialog.instance();
            if (dialog.getImpl() != null) {
                LoadingDialog.runOnMain(new DialogRefreshTask(dialog, 1));
            }
        }
        LoadingDialog.instance();


        // The deferred action runs on its own thread, so onResume returns while the dialog shows.
        new Thread(new DeferredAction(23, this)).start();
    }
}

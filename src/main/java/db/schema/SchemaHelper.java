package db.schema;

import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.A_2;

import com.github.mikephil.charting.charts.PieChart;
import com.kongzue.dialogx.interfaces.b_2;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.PendingAction;
import chart.RadialChart;
import chartdata.PieChartData;
import chartdata.PieSlice;
import chartdata.PieSliceSet;
import chartutil.ChartUtils;
import core.AppState;
import coreview.InsetsImpl;
import coreview.InsetsListener;
import coreview.ViewHelper;
import coreview.WindowInsetsWrapper;
import dataset.ChartDataSet;
import dialog.DialogHost;
import dialog.DialogOwner;
import dialog.DialogRunnable;
import dialog.DialogWrapper;
import dialog.HostedDialog;
import dialog.OwnedDialog;
import enums.EnumMapping;
import highlight.ChartHighlight;
import highlight.TouchHighlighter;
import layout.CoordinatorParams;
import menu.MenuCallback;
import menu.OptionsMenu;
import roomschema.ColumnSchema;
import roomschema.IndexSchema;
import roomschema.TableSchema;
import sqlite.SqlDatabase;
import state.AppStateHolder;
import ui.sheet.ValidationResult;

/**
 * Shared callback implementation; {@link #kind} selects what {@link #runPendingAction()} does
 * and {@link #object} holds the target each callback works on.
 */
public final class SchemaHelper
        implements MenuCallback, PendingAction, TouchHighlighter, InsetsListener {
    public final int kind;
    public Object object;

    public SchemaHelper(int type, Object object) {
        super();
        this.kind = type;
        this.object = object;
    }

    /**
     * Leaves object null, so it must be assigned before any callback runs, since each one casts
     * it.
     */
    public SchemaHelper() {
        this.kind = 7;
    }

    /**
     * Every statement uses IF NOT EXISTS, so on a database that already has these tables nothing
     * is altered; a column change here reaches only newly created databases. Any change must also
     * be made in validateSchema, or validation reports a mismatch.
     */
    public static void createTables(SqlDatabase database) {
        database.execSql("CREATE TABLE IF NOT EXISTS `SessionRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_upddt` INTEGER, `t_code` TEXT, `t_name` TEXT, `t_tag` TEXT, `t_tagCode` TEXT, `t_color` TEXT, `t_duration` INTEGER NOT NULL, `t_shortBreakDuration` INTEGER NOT NULL, `t_longRestInterval` INTEGER NOT NULL, `t_longBreakDuration` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `TagRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_code` TEXT, `t_status` INTEGER NOT NULL, `t_tagName` TEXT, `t_upddt` INTEGER)");
        database.execSql("CREATE TABLE IF NOT EXISTS `TaskRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_datetime` INTEGER, `t_identifier` TEXT, `t_sessionCode` TEXT, `t_status` INTEGER NOT NULL, `t_tagCode` TEXT, `t_tagName` TEXT, `t_upddt` INTEGER)");
        database.execSql("CREATE TABLE IF NOT EXISTS `TaskDetailRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER NOT NULL, `t_date` INTEGER NOT NULL, `t_status` INTEGER NOT NULL, `t_type` INTEGER NOT NULL, `t_adddt` INTEGER NOT NULL, `t_duration` INTEGER NOT NULL, `t_interruptTimes` INTEGER NOT NULL, `t_upddt` INTEGER NOT NULL)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_taskId` ON `TaskDetailRecord` (`taskId`)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_t_date` ON `TaskDetailRecord` (`t_date`)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_t_status` ON `TaskDetailRecord` (`t_status`)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_t_type` ON `TaskDetailRecord` (`t_type`)");
        database.execSql("CREATE TABLE IF NOT EXISTS `UserSettingRecord` (`id` INTEGER NOT NULL, `curSessionCode` TEXT, `globalBlockList` TEXT, `globalBlockEnable` INTEGER NOT NULL, `notificationEnable` INTEGER NOT NULL, `subscriptionExpirationTime` INTEGER, `subscriptionPeriod` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `SessionBlockListRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_blockList` TEXT, `t_identifier` TEXT, `t_sessionCode` TEXT, `t_upddt` INTEGER)");
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, overwriting the
        // stored hash each time this runs.
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31b605a5b93580bedfbaabd4b7ecdf56')");
    }

    /** Compares every expected table with the one found in the database. */
    public static ValidationResult validateSchema(SqlDatabase database) {
        HashMap<String, ColumnSchema> hashMap = new HashMap<String, ColumnSchema>(12);
        // The third argument mirrors NOT NULL in createTables (t_duration true, t_adddt false),
        // and the fourth is non-zero only on the primary-key column id.
        hashMap.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        hashMap.put("t_code", new ColumnSchema("t_code", "TEXT", false, 0, null, 1));
        hashMap.put("t_name", new ColumnSchema("t_name", "TEXT", false, 0, null, 1));
        hashMap.put("t_tag", new ColumnSchema("t_tag", "TEXT", false, 0, null, 1));
        hashMap.put("t_tagCode", new ColumnSchema("t_tagCode", "TEXT", false, 0, null, 1));
        hashMap.put("t_color", new ColumnSchema("t_color", "TEXT", false, 0, null, 1));
        hashMap.put("t_duration", new ColumnSchema("t_duration", "INTEGER", true, 0, null, 1));
        hashMap.put("t_shortBreakDuration", new ColumnSchema("t_shortBreakDuration", "INTEGER", true, 0, null, 1));
        hashMap.put("t_longRestInterval", new ColumnSchema("t_longRestInterval", "INTEGER", true, 0, null, 1));
        hashMap.put("t_longBreakDuration", new ColumnSchema("t_longBreakDuration", "INTEGER", true, 0, null, 1));
        final TableSchema sessionExpected = new TableSchema("SessionRecord", hashMap, new HashSet(0), new HashSet(0));
        final TableSchema sessionFound = TableSchema.read(database, "SessionRecord");
        if (!sessionExpected.equals(sessionFound)) {
            return new ValidationResult(false, "SessionRecord(screen.time.control.focus.Session).\n Expected:\n" + sessionExpected + "\n Found:\n" + sessionFound);
        }
        final HashMap<String, ColumnSchema> hashMap2 = new HashMap<String, ColumnSchema>(6);
        hashMap2.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap2.put("t_code", new ColumnSchema("t_code", "TEXT", false, 0, null, 1));
        hashMap2.put("t_status", new ColumnSchema("t_status", "INTEGER", true, 0, null, 1));
        hashMap2.put("t_tagName", new ColumnSchema("t_tagName", "TEXT", false, 0, null, 1));
        hashMap2.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        final TableSchema tagExpected = new TableSchema("TagRecord", hashMap2, new HashSet(0), new HashSet(0));
        final TableSchema tagFound = TableSchema.read(database, "TagRecord");
        if (!tagExpected.equals(tagFound)) {
            return new ValidationResult(false, "TagRecord(screen.time.control.focus.Tag).\n Expected:\n" + tagExpected + "\n Found:\n" + tagFound);
        }
        final HashMap<String, ColumnSchema> hashMap3 = new HashMap<String, ColumnSchema>(9);
        hashMap3.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap3.put("t_datetime", new ColumnSchema("t_datetime", "INTEGER", false, 0, null, 1));
        hashMap3.put("t_identifier", new ColumnSchema("t_identifier", "TEXT", false, 0, null, 1));
        hashMap3.put("t_sessionCode", new ColumnSchema("t_sessionCode", "TEXT", false, 0, null, 1));
        hashMap3.put("t_status", new ColumnSchema("t_status", "INTEGER", true, 0, null, 1));
        hashMap3.put("t_tagCode", new ColumnSchema("t_tagCode", "TEXT", false, 0, null, 1));
        hashMap3.put("t_tagName", new ColumnSchema("t_tagName", "TEXT", false, 0, null, 1));
        hashMap3.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        final TableSchema taskExpected = new TableSchema("TaskRecord", hashMap3, new HashSet(0), new HashSet(0));
        final TableSchema taskFound = TableSchema.read(database, "TaskRecord");
        if (!taskExpected.equals(taskFound)) {
            return new ValidationResult(false, "TaskRecord(screen.time.control.focus.Task).\n Expected:\n" + taskExpected + "\n Found:\n" + taskFound);
        }
        final HashMap<String, ColumnSchema> hashMap4 = new HashMap<String, ColumnSchema>(9);
        hashMap4.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("taskId", new ColumnSchema("taskId", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_date", new ColumnSchema("t_date", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_status", new ColumnSchema("t_status", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_type", new ColumnSchema("t_type", "INTEGER", true, 0, null, 1));
        // Unlike in the other tables, t_adddt and t_upddt are NOT NULL here, so they are expected
        // true.
        hashMap4.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_duration", new ColumnSchema("t_duration", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_interruptTimes", new ColumnSchema("t_interruptTimes", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", true, 0, null, 1));
        final HashSet foreignKeys = new HashSet(0);
        // Only TaskDetailRecord has indices. Each name must match its CREATE INDEX exactly, and
        // each is non-unique and ascending on one column.
        final HashSet<IndexSchema> indices = new HashSet<IndexSchema>(4);
        indices.add(new IndexSchema("index_TaskDetailRecord_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        indices.add(new IndexSchema("index_TaskDetailRecord_t_date", false, Arrays.asList("t_date"), Arrays.asList("ASC")));
        indices.add(new IndexSchema("index_TaskDetailRecord_t_status", false, Arrays.asList("t_status"), Arrays.asList("ASC")));
        indices.add(new IndexSchema("index_TaskDetailRecord_t_type", false, Arrays.asList("t_type"), Arrays.asList("ASC")));
        final TableSchema taskDetailExpected = new TableSchema("TaskDetailRecord", hashMap4, foreignKeys, indices);
        final TableSchema taskDetailFound = TableSchema.read(database, "TaskDetailRecord");
        if (!taskDetailExpected.equals(taskDetailFound)) {
            return new ValidationResult(false, "TaskDetailRecord(screen.time.control.focus.TaskDetail).\n Expected:\n" + taskDetailExpected + "\n Found:\n" + taskDetailFound);
        }
        final HashMap<String, ColumnSchema> hashMap5 = new HashMap<String, ColumnSchema>(7);
        // UserSettingRecord.id has no AUTOINCREMENT, yet it is still expected as the primary key.
        hashMap5.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("curSessionCode", new ColumnSchema("curSessionCode", "TEXT", false, 0, null, 1));
        hashMap5.put("globalBlockList", new ColumnSchema("globalBlockList", "TEXT", false, 0, null, 1));
        hashMap5.put("globalBlockEnable", new ColumnSchema("globalBlockEnable", "INTEGER", true, 0, null, 1));
        hashMap5.put("notificationEnable", new ColumnSchema("notificationEnable", "INTEGER", true, 0, null, 1));
        hashMap5.put("subscriptionExpirationTime", new ColumnSchema("subscriptionExpirationTime", "INTEGER", false, 0, null, 1));
        hashMap5.put("subscriptionPeriod", new ColumnSchema("subscriptionPeriod", "INTEGER", true, 0, null, 1));
        final TableSchema userSettingExpected = new TableSchema("UserSettingRecord", hashMap5, new HashSet(0), new HashSet(0));
        final TableSchema userSettingFound = TableSchema.read(database, "UserSettingRecord");
        if (!userSettingExpected.equals(userSettingFound)) {
            return new ValidationResult(false, "UserSettingRecord(screen.time.control.focus.UserSetting).\n Expected:\n" + userSettingExpected + "\n Found:\n" + userSettingFound);
        }
        final HashMap<String, ColumnSchema> hashMap6 = new HashMap<String, ColumnSchema>(6);
        hashMap6.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap6.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap6.put("t_blockList", new ColumnSchema("t_blockList", "TEXT", false, 0, null, 1));
        hashMap6.put("t_identifier", new ColumnSchema("t_identifier", "TEXT", false, 0, null, 1));
        hashMap6.put("t_sessionCode", new ColumnSchema("t_sessionCode", "TEXT", false, 0, null, 1));
        hashMap6.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        final TableSchema blockListExpected = new TableSchema("SessionBlockListRecord", hashMap6, new HashSet(0), new HashSet(0));
        final TableSchema blockListFound = TableSchema.read(database, "SessionBlockListRecord");
        if (!blockListExpected.equals(blockListFound)) {
            return new ValidationResult(false, "SessionBlockListRecord(screen.time.control.focus.SessionBlockList).\n Expected:\n" + blockListExpected + "\n Found:\n" + blockListFound);
        }
        return new ValidationResult(true, null);
    }

    /**
     * A touch farther from the centre than the radius gives null. Otherwise the result is the
     * slice under the touched angle, or null when no slice covers it.
     */
    @Override
    public ChartHighlight getHighlightByTouch(final float x, final float y) {
        final RadialChart chart = (RadialChart) object;
        final float distance = chart.distanceToCenter(x, y);
        final float radius = chart.getRadius();
        ChartHighlight highlight = null;
        if (distance > radius) {
            return null;
        }
        float angle = chart.angleForPoint(x, y);
        if (chart instanceof PieChart) {
            chart.getAnimator().getClass();
            final float phase = 1.0f;
            angle /= phase;
        }
        // Casts without a check, so object must be a PieChart.
        final PieChart pieChart = (PieChart) chart;
        float rotated = angle - pieChart.getRotationAngle();
        final DisplayMetrics metrics = ChartUtils.displayMetrics;
        // Adds whole turns until the angle is non-negative, then folds it into [0, 360). For
        // example, angle 30 with rotation 270 gives -240, then 120.
        for (; rotated < 0.0f; rotated += 360.0f) {}
        final float normalized = rotated % 360.0f;
        // index of the first slice whose end angle lies past the touched angle
        int index = 0;
        while (true) {
            final float[] angles = pieChart.mAbsoluteAngles;
            if (index >= angles.length) {
                index = -1;
                break;
            }
            if (angles[index] > normalized) {
                break;
            }
            ++index;
        }
        if (index >= 0) {
            final ArrayList dataSets = chart.getData().mDataSets;
            ChartDataSet set;
            // The slice index is bounded by the data set with the most entries. On a tie, the
            // earlier set wins.
            if (dataSets != null && !dataSets.isEmpty()) {
                set = (ChartDataSet) dataSets.get(0);
                for (final ChartDataSet candidate : (ArrayList<ChartDataSet>) dataSets) {
                    if (((PieSliceSet) candidate).entries.size() > ((PieSliceSet) set).entries.size()) {
                        set = candidate;
                    }
                }
            }
            else {
                set = null;
            }
            if (index < ((PieSliceSet) set).entries.size()) {
                final PieSliceSet pieSet = ((PieChartData) ((PieChart) chart).getData()).getDataSet();
                final PieSlice entry = pieSet.entryAt(index);
                // The highlight always refers to data set 0.
                highlight = new ChartHighlight(index, entry.getY(), x, y, 0, pieSet.axisDependency);
            }
        }
        return highlight;
    }

    /**
     * Forwards to the menu view's builder callback only when one is set; otherwise this does
     * nothing.
     */
    @Override
    public void onOpenSubMenu(final OptionsMenu menu) {
        final MenuCallback callback = ((ActionMenuView) object).mMenuBuilderCallback;
        if (callback != null) {
            callback.onOpenSubMenu(menu);
        }
    }

    /**
     * kind picks the target type of object, so object must be the matching class or the cast
     * throws. A dialog is closed only when canClose returns true; otherwise the call has no
     * effect.
     */
    @Override
    public void runPendingAction() {
        switch (this.kind) {
            case 2: {
                final DialogOwner owner = (DialogOwner) this.object;
                owner.dialog.getClass();
                final OwnedDialog dialog = owner.dialog;
                if (dialog.canClose()) {
                    dialog.getClass();
                    // Kind 2 hands the close to b_2.E wrapped in a DialogRunnable instead of
                    // closing here, as kind 1 does.
                    b_2.E(new DialogRunnable(dialog, 1));
                    break;
                }
                break;
            }
            case 1: {
                final DialogHost host = (DialogHost) this.object;
                host.dialog.getClass();
                final HostedDialog dialog = host.dialog;
                if (dialog.canClose()) {
                    dialog.close();
                    break;
                }
                break;
            }
            // Every kind other than 1 and 2 lands here, including the 7 set by the no-argument
            // constructor.
            default: {
                final DialogWrapper wrapper = (DialogWrapper) this.object;
                wrapper.dialog.getClass();
                wrapper.dialog.getClass();
                final AppState state = AppStateHolder.current;
                break;
            }
        }
    }

    /**
     * Returns true as soon as one menu provider reports the item handled. Returns false when none
     * does or when no click listener is set.
     */
    @Override
    public boolean onMenuItemSelected(final OptionsMenu menu, final MenuItem menuItem) {
        final MenuItemClickListener listener = ((ActionMenuView) object).mOnMenuItemClickListener;
        if (listener != null) {
            // The CopyOnWriteArrayList iterator walks a snapshot, so providers added or removed
            // while it runs do not affect this pass.
            final Iterator iterator = ((CopyOnWriteArrayList) ((ToolbarMenuClickListener) listener).toolbar.mMenuHostHelper.mMenuProviders).iterator();
            while (iterator.hasNext()) {
                if (((A_2) iterator.next()).a.o()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Ordinals 0 to 3 select the matching entry of q. Any other ordinal yields 0.
     */
    public int getInset(final int n) {
        final int ordinal = EnumMapping.ordinalOf(n);
        final DialogXBaseRelativeLayout relativeLayout = (DialogXBaseRelativeLayout) object;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        return 0;
                    }
                    return relativeLayout.q[3];
                }
                return relativeLayout.q[2];
            }
            else {
                return relativeLayout.q[1];
            }
        }
        else {
            return relativeLayout.q[0];
        }
    }

    /**
     * Does nothing when the insets equal the last ones seen; Objects.equals also copes with a null
     * previous value. The same insets are always returned.
     */
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(final View view, final WindowInsetsWrapper windowInsets) {
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) object;
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsets)) {
            coordinatorLayout.mLastInsets = windowInsets;
            // The status bar background is drawn only when the top system inset is positive.
            final boolean drawStatusBar = windowInsets.systemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBar;
            // Drawing stays enabled when either the status bar background or a view background
            // needs painting. Otherwise the layout skips its own draw.
            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
            final InsetsImpl impl = windowInsets.impl;
            if (!impl.isConsumed()) {
                for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = coordinatorLayout.getChildAt(i);
                    final WeakHashMap views = ViewHelper.viewMap;
                    if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // Runs only when the insets changed, so repeated identical dispatches do not trigger
            // relayout.
            coordinatorLayout.requestLayout();
        }
        return windowInsets;
    }
}

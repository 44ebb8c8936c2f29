/*
 * Runs one of several actions chosen by an integer kind, casting target to whatever type that kind
 * expects. Some kinds poke UI objects directly: clicking a text field's end icon, dismissing a
 * dialog fragment, flushing fragment transactions, opening a toolbar overflow, refreshing a bottom
 * dialog or starting an animator. Others do database or package work that asserts it is off the
 * main thread, then hand results back through runOnUiThread. Kind 26, for example, loads sessions
 * and posts a kind-25 action wrapping itself, which builds the list adapter. Kind 27 deletes data
 * according to two toggles, while kind 28 and the default branch fill insight views from already
 * loaded figures.
 */
package ui.sheet;

import Y0.l_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.H_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.session.tasks.TaskRunner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;


import handlers.HandlerTask;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import screen.time.control.focus.AppDataHolder;
import screen.time.control.focus.AppDatabase;
import screen.time.control.focus.AppEntry;
import screen.time.control.focus.AppListActivity;
import screen.time.control.focus.Application;
import screen.time.control.focus.ChoseSessionActivity;
import screen.time.control.focus.ClearDataActivity;
import screen.time.control.focus.DatePeriod;
import screen.time.control.focus.InsightActivity;
import screen.time.control.focus.InsightLoader;
import screen.time.control.focus.R;
import screen.time.control.focus.SessionCleanupQuery;
import screen.time.control.focus.SessionDao;
import screen.time.control.focus.SessionListAdapter;
import screen.time.control.focus.SessionRecord;

import sqlite.CompiledStatement;

import tasks.UiTask;

import tracking.PooledQuery;
import tracking.SharedStatement;

/** Runs one of several deferred actions on {@code target}, chosen by {@code kind}. */
public final class DeferredAction implements Runnable {

  /**
   * Picks the branch in run. Any value without its own case falls to the default branch, which
   * expects a HandlerTask as target.
   */
  public final int kind;
  /**
   * Cast inside run to the type the chosen kind needs, so a mismatched kind and target fail with
   * ClassCastException at the cast.
   */
  public final Object target;

   public DeferredAction(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    switch (kind) {
      case 3:
        {
          // Finds the end icon inside the TextInputLayout and clicks it programmatically.
          // jumpDrawablesToCurrentState then skips the pressed-state transition so the icon shows
          // its final look at once.
          View view = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
          view.performClick();
          view.jumpDrawablesToCurrentState();
          return;
        }
      case 7:
        {
          final androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) target;
          // Invokes the fragment's dismiss callback directly, passing whatever getDialog currently
          // returns.
          dialogFragment.onDismiss(dialogFragment.getDialog());
          return;
        }
      case 8:
        {
          final androidx.fragment.app.FragmentManager fragmentLifecycleCallbacksDispatcher = (androidx.fragment.app.FragmentManager) target;

          // Runs any queued fragment transactions synchronously on the calling thread.
          fragmentLifecycleCallbacksDispatcher.executePendingTransactions();

          return;
        }
      case 14:
        {
          final Toolbar toolbar = (Toolbar) target;
          toolbar.showOverflowMenu();
          return;
        }
      case 15:
        ((com.kongzue.dialogx.dialogs.BottomDialog) target).refreshUI();
        return;
      case 22:
        ((ValueAnimator) target).start();
        return;
      case 23:
        {
          // The selection reuses the application-wide block list object when it already has
          // entries. Only when it is null or empty are the installed packages scanned.
          Application app = (Application) ((AppListActivity) target).getApplicationContext();
          List<AppEntry> appList = app.blockList;
          ((AppListActivity) target).selectedItems = appList;

          // If blockList is null or empty, collect the launchable apps
          if (appList == null || appList.isEmpty()) {
            ((AppListActivity) target).selectedItems = new ArrayList<>();

            PackageManager appPacker = ((AppListActivity) target).getPackageManager();
            List<ApplicationInfo> applicationInfoList =
                appPacker.getInstalledApplications(PackageManager.GET_META_DATA);

            for (ApplicationInfo info : applicationInfoList) {
              Intent launchIntent = appPacker.getLaunchIntentForPackage(info.packageName);
              // Keeps a package only if its source dir passes isNonSystemPath, it has a launcher
              // intent, and it is not this app's own package.
              if (screen.time.control.focus.CommonUtils.isNonSystemPath(info.sourceDir) && launchIntent != null &&
                  !((AppListActivity) target).getPackageName().equals(info.packageName)) {
                String packageName = info.packageName;
                String label = info.loadLabel(appPacker).toString();
                Drawable icon = info.loadIcon(appPacker);
                Drawable iconCopy;
                if (icon == null) {
                  iconCopy = null;
                } else {
                  // Each entry gets a new drawable built from the icon's constant state.
                  // requireNonNull throws if an icon has none.
                  Drawable.ConstantState constantState = icon.getConstantState();
                  Objects.requireNonNull(constantState);
                  iconCopy = constantState.newDrawable();
                }
                ((AppListActivity) target).selectedItems.add(
                    new AppEntry(
                        packageName,
                        label,
                        iconCopy
                    )
                );
              }
            }

            // Storing the scanned list on the Application makes later runs skip the package scan,
            // and the Application and activity now hold the same list object.
            app.blockList = ((AppListActivity) target).selectedItems;
          }

          // Get selected IDs from sessionBlock
          HashSet<String> selectedIds;
          // selectedIds is a new set copied from the session's blocked apps, so edits to it leave
          // sessionBlock untouched; with no session it starts empty. Afterwards dirty reflects
          // whether the Application's block list is non-empty, and UiTask kind 12 carries this
          // action to the UI thread.
          if (((AppListActivity) target).sessionBlock == null) {
            selectedIds = new HashSet<>();
          } else {
            selectedIds = new HashSet<>(((AppListActivity) target).sessionBlock.blockedApps);
          }

          ((AppListActivity) target).selectedIds = selectedIds;

          ((AppListActivity) target).dirty = !((Application) ((AppListActivity) target).getApplication()).blockList.isEmpty();
          ((AppListActivity) target).runOnUiThread(new UiTask(12, this));
          return;
        }
      // Here target is a TaskRunner whose own target is the ChoseSessionActivity, and only the
      // existing adapter is told its data changed.
      case 24:
        ((ChoseSessionActivity) ((TaskRunner) target).target).sessionState.notifyDataSetChanged();
        return;
      case 25:
        {
          // Posted by kind 26 with that action as target, so the activity is reached through the
          // wrapped action's target. The adapter is built from the sessions and sessionNames lists
          // filled on the worker thread.
          ChoseSessionActivity activity = (ChoseSessionActivity) ((DeferredAction) target).target;
          activity.sessionState = new SessionListAdapter(activity.sessions, activity.sessionNames, activity);
          activity.recyclerView.setAdapter(activity.sessionState);
          activity.sessionState.a.b();
          return;
        }
      case 26:
        {
          // Reads every SessionRecord row; assertNotMainThread makes this kind fail on the main
          // thread. After filling sessions and sessionNames it posts itself, wrapped in a kind-25
          // action, to the UI thread.
          SessionDao sessionDao = AppDatabase.getInstance(null).sessionDao();
          PooledQuery query = PooledQuery.acquire("select * from SessionRecord", 0);
          AppDatabase appDatabase2 = (AppDatabase) sessionDao.database;
          appDatabase2.assertNotMainThread();
          Cursor cursor = appDatabase2.query(query, null);
          ArrayList<SessionRecord> arrayList;
          try {
            // Column positions are looked up by name once, through l_2.o, before iterating the
            // rows.
            int convertRowToEntity = l_2.o(cursor, "id");
            int convertRowToEntity2 = l_2.o(cursor, "t_adddt");
            int convertRowToEntity3 = l_2.o(cursor, "t_upddt");
            int convertRowToEntity4 = l_2.o(cursor, "t_code");
            int convertRowToEntity5 = l_2.o(cursor, "t_name");
            int convertRowToEntity6 = l_2.o(cursor, "t_tag");
            int convertRowToEntity7 = l_2.o(cursor, "t_tagCode");
            int convertRowToEntity8 = l_2.o(cursor, "t_color");
            int convertRowToEntity9 = l_2.o(cursor, "t_duration");
            int convertRowToEntity10 = l_2.o(cursor, "t_shortBreakDuration");
            int convertRowToEntity11 = l_2.o(cursor, "t_longRestInterval");
            int convertRowToEntity12 = l_2.o(cursor, "t_longBreakDuration");
            // Presized to the row count so the list does not need to grow while rows are added.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              // Text and timestamp columns turn SQL NULL into Java null, while the four integer
              // duration columns further down are read with getInt and no null check.
              Long valueOf = cursor.isNull(convertRowToEntity2) ? null : cursor.getLong(convertRowToEntity2);
              Long valueOf2 = cursor.isNull(convertRowToEntity3) ? null : cursor.getLong(convertRowToEntity3);
              String string = cursor.isNull(convertRowToEntity4) ? null : cursor.getString(convertRowToEntity4);
              String string2 = cursor.isNull(convertRowToEntity5) ? null : cursor.getString(convertRowToEntity5);
              String string3 = cursor.isNull(convertRowToEntity6) ? null : cursor.getString(convertRowToEntity6);
              String string4 = cursor.isNull(convertRowToEntity7) ? null : cursor.getString(convertRowToEntity7);
              String string5 = cursor.isNull(convertRowToEntity8) ? null : cursor.getString(convertRowToEntity8);
              int i = cursor.getInt(convertRowToEntity9);
              int i2 = cursor.getInt(convertRowToEntity10);
              int i3 = cursor.getInt(convertRowToEntity11);
              int i4 = cursor.getInt(convertRowToEntity12);
              // Arguments follow the constructor's order, not the column order: t_adddt, t_code,
              // t_color, t_duration, t_longBreakDuration, t_longRestInterval, t_name,
              // t_shortBreakDuration, t_tag, t_tagCode, t_upddt.
              arrayList.add(new SessionRecord(valueOf, string, string5, i, i4, i3, string2, i2, string3, string4, valueOf2));
              // The id is not a constructor argument, so it is set on the record just appended.
              arrayList.get(arrayList.size() - 1).id = cursor.getInt(convertRowToEntity);
            }
          } finally {
            // The cursor is closed and the query released even if reading a row throws, pairing
            // the release with the acquire above.
            cursor.close();
            query.release();
          }
          ((ChoseSessionActivity) target).sessions = arrayList;
          // sessionNames receives each session's focus seconds, in the same order as sessions.
          for (SessionRecord session : arrayList) {
            // Runs one sum query per session, keyed by that session's code.
            AppDataHolder tag = AppDatabase.getInstance(null).taskDao();
            Integer tag_lbl = tag.sumDurationBySession(session.code);
            ((ChoseSessionActivity) target).sessionNames.add(tag_lbl);
          }
          ((ChoseSessionActivity) target).runOnUiThread(new DeferredAction(25, this));
          return;
        }
      case 27:
        {
          // With both toggles set, these two statements run first, and then each toggle's own pair
          // also runs, so six statements execute in total. Each statement is acquired, executed in
          // its own transaction and released in a finally block even if execute throws.
          if (((ClearDataActivity) target).successToggled && ((ClearDataActivity) target).failedToggled) {
            AppDataHolder r = AppDatabase.getInstance(null).taskDao();
            final AppDatabase database2 = (AppDatabase) r.database;
            database2.assertNotMainThread();
            final SharedStatement id0 = (SessionCleanupQuery) r.statsDao;
            final CompiledStatement a3 = id0.acquire();
            try {
              database2.beginTransaction();
              try {
                // setTransactionSuccessful is reached only when execute does not throw, so
                // endTransaction commits in that case and rolls back otherwise.
                a3.execute();
                database2.setTransactionSuccessful();
              } finally {
                database2.endTransaction();
              }
            } finally {
              id0.release(a3);
            }

            // The second statement of the pair runs against taskDetailDao's database in a separate
            // transaction, so the first can stay committed even if this one fails.
            DatePeriod focusDao = AppDatabase.getInstance(null).taskDetailDao();
            final AppDatabase database1 = (AppDatabase) focusDao.current;
            database1.assertNotMainThread();
            final SharedStatement id1 = (SessionCleanupQuery) focusDao.end;
            final CompiledStatement a1 = id1.acquire();
            try {
              database1.beginTransaction();
              try {
                a1.execute();
                database1.setTransactionSuccessful();
              } finally {
                database1.endTransaction();
              }
            } finally {
              id1.release(a1);
            }
          }
          // Runs the sessionRecordDao statement and then the formatter statement, each in its own
          // transaction.
          if (((ClearDataActivity) target).successToggled) {
            AppDataHolder r6 = AppDatabase.getInstance(null).taskDao();
            final AppDatabase database = (AppDatabase) r6.database;
            database.assertNotMainThread();
            final SharedStatement id3 = (SessionCleanupQuery) r6.sessionRecordDao;
            final CompiledStatement a2 = id3.acquire();
            try {
              database.beginTransaction();
              try {
                a2.execute();
                database.setTransactionSuccessful();
              } finally {
                database.endTransaction();
              }
            } finally {
              id3.release(a2);
            }
            DatePeriod focusDao = AppDatabase.getInstance(null).taskDetailDao();
            final AppDatabase database1 = (AppDatabase) focusDao.current;
            database1.assertNotMainThread();
            final SharedStatement r7 = (SessionCleanupQuery) focusDao.formatter;
            final CompiledStatement a3 = r7.acquire();
            try {
              database1.beginTransaction();
              try {
                a3.execute();
                database1.setTransactionSuccessful();
              } finally {
                database1.endTransaction();
              }
            } finally {
              r7.release(a3);
            }
          }
          // Runs the settingsDao statement and then the period statement, each in its own
          // transaction.
          if (((ClearDataActivity) target).failedToggled) {
            AppDataHolder r = AppDatabase.getInstance(null).taskDao();
            final AppDatabase database2 = (AppDatabase) r.database;
            database2.assertNotMainThread();
            final SharedStatement id0 = (SessionCleanupQuery) r.settingsDao;
            final CompiledStatement a3 = id0.acquire();
            try {
              database2.beginTransaction();
              try {
                a3.execute();
                database2.setTransactionSuccessful();
              } finally {
                database2.endTransaction();
              }
            } finally {
              id0.release(a3);
            }
            DatePeriod focusDao = AppDatabase.getInstance(null).taskDetailDao();
            final AppDatabase database1 = (AppDatabase) focusDao.current;
            database1.assertNotMainThread();
            final SharedStatement id1 = (SessionCleanupQuery) focusDao.period;
            final CompiledStatement a1 = id1.acquire();
            try {
              database1.beginTransaction();
              try {
                a1.execute();
                database1.setTransactionSuccessful();
              } finally {
                database1.endTransaction();
              }
            } finally {
              id1.release(a1);
            }
          }
          // Widgets are refreshed whatever the toggles, including when neither is set and no
          // statement ran.
          screen.time.control.focus.ChartHelper.refreshWidgets(((ClearDataActivity) target).getApplicationContext());
          return;
        }
      // Writes the daily figures into five cells and sets each trend arrow from Integer.compare
      // against proportionTask, giving -1, 0 or 1 for lower, equal or higher. The count cell
      // compares sums, so 3 primary plus 2 secondary against 4 plus 0 gives 5 against 4, which is
      // 1.
      case 28:
        ((InsightLoader) target).activity.dailyFocusCell.setValue1WithTime(((InsightLoader) target).activity.dailyTask.totalMinutes);
        ((InsightLoader) target).activity.dailyUsageCell.setValue1WithTime(((InsightLoader) target).activity.dailyTask.focusMinutes);
        ((InsightLoader) target).activity.dailySessionCell.setValue1WithTime(((InsightLoader) target).activity.dailyTask.completedMinutes);
        ((InsightLoader) target).activity.dailyCountCell.setValue1(((InsightLoader) target).activity.dailyTask.primaryCount);
        ((InsightLoader) target).activity.dailyCountCell.setValue2(((InsightLoader) target).activity.dailyTask.secondaryCount);
        ((InsightLoader) target).activity.dailyAverageCell.setValue1(((InsightLoader) target).activity.dailyTask.totalCount);
        ((InsightLoader) target).activity.dailyFocusCell.setTrendArrowIcon(Integer.compare(((InsightLoader) target).activity.dailyTask.totalMinutes, ((InsightLoader) target).activity.proportionTask.totalMinutes));
        ((InsightLoader) target).activity.dailyUsageCell.setTrendArrowIcon(Integer.compare(((InsightLoader) target).activity.dailyTask.focusMinutes, ((InsightLoader) target).activity.proportionTask.focusMinutes));
        ((InsightLoader) target).activity.dailySessionCell.setTrendArrowIcon(Integer.compare(((InsightLoader) target).activity.dailyTask.completedMinutes, ((InsightLoader) target).activity.proportionTask.completedMinutes));
        ((InsightLoader) target).activity.dailyCountCell.setTrendArrowIcon(Integer.compare(((InsightLoader) target).activity.dailyTask.primaryCount + ((InsightLoader) target).activity.dailyTask.secondaryCount, ((InsightLoader) target).activity.proportionTask.primaryCount + ((InsightLoader) target).activity.proportionTask.secondaryCount));
        ((InsightLoader) target).activity.dailyAverageCell.setTrendArrowIcon(Integer.compare(((InsightLoader) target).activity.dailyTask.totalCount, ((InsightLoader) target).activity.proportionTask.totalCount));
        return;
      // Reached by every kind not matched above, and expects a HandlerTask whose target is an
      // InsightActivity.
      default:
        {
          InsightActivity activity = (InsightActivity) ((HandlerTask) target).target;
          // Animates the daily bar chart with the selection's entries, then shows apps time and
          // total time formatted as hours and minutes.
          screen.time.control.focus.ChartHelper.animateBarChart(activity.dailyBarChart, (ArrayList) activity.dailyPeriodSelection.entries);
          activity.appsTitleText.setText(screen.time.control.focus.CommonUtils.formatHoursMinutes(activity.dailyPeriodSelection.appsTime));
          activity.pieSummaryText.setText(screen.time.control.focus.CommonUtils.formatHoursMinutes(activity.dailyPeriodSelection.totalTime));
          // The percentage is computed only when both totals are non-zero, which keeps a zero
          // baseline out of the division and sends either zero total to the new-data message.
          if (activity.dailyPeriodSelection.totalTime != 0 && activity.proportionPeriodSelection.totalTime != 0) {
            char symbol = activity.dailyPeriodSelection.totalTime >= activity.proportionPeriodSelection.totalTime ? '+' : '-';
            // Computed in float and truncated toward zero. For example, 150 against 120 gives
            // 30/120*100 = 25, shown as +25%, and 90 against 120 gives -25, shown as -25% because
            // the sign comes from symbol and the digits from Math.abs.
            int percent = (int) ((float)
                  (activity.dailyPeriodSelection.totalTime - activity.proportionPeriodSelection.totalTime)
                      / activity.proportionPeriodSelection.totalTime * 100);
            // The doubled percent sign emits a literal %, giving text such as +25%.
            activity.proportionTitleText.setText(String.format(Locale.ROOT, "%1$c%2$d%%", symbol, Math.abs(percent)));
            String message = activity.getString(R.string.compare_yesterday_change);
            // The content description receives the signed percent, not the absolute value shown in
            // the text.
            activity.proportionTitleText.setContentDescription(String.format(Locale.ROOT, message, percent));
          } else {
            String message = activity.getString(R.string.compare_yesterday_new_data);
            activity.proportionTitleText.setContentDescription(message);
            activity.proportionTitleText.setText(" ");
          }
          return;
        }
    }
  }
}

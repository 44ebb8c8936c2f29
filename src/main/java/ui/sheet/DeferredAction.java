package ui.sheet;

import L.Q_2;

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
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.p_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.O_2;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import autoscroll.AutoScroller;
import autoscroll.ScrollAnimator;

import closing.Closeables;

import collect.BuiltSet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import db.schema.OverflowMenuPresenter;
import db.schema.PopupListView;

import dialog.CallbackDialog;
import dialog.DialogCallback;
import dialog.DialogController;
import dialog.DialogHolder;
import dialog.DialogOwner;
import dialog.LayoutListener;
import dialog.LifecycleAdapter;
import dialog.MessageBox;
import dialog.ShowEvent;
import dialog.ShowTask;

import drag.DragHelper;

import events.EventTask;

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

import safemap.EntryIterator;

import screen.time.control.focus.AppDatabase;
import screen.time.control.focus.AppEntry;
import screen.time.control.focus.AppListActivity;
import screen.time.control.focus.Application;
import screen.time.control.focus.ChoseSessionActivity;
import screen.time.control.focus.ClearDataActivity;
import screen.time.control.focus.DeleteStatement;
import screen.time.control.focus.FocusRecordDao;
import screen.time.control.focus.InsightActivity;
import screen.time.control.focus.InsightLoader;
import screen.time.control.focus.R;
import screen.time.control.focus.SessionAdapter;
import screen.time.control.focus.SessionRecord;
import screen.time.control.focus.SessionRecordDao;
import screen.time.control.focus.UsageRecordDao;

import scrollbar.FadingScrollbar;

import sets.EmptyIds;

import sqlite.CompiledStatement;
import sqlite.DatabaseHandle;

import tasks.UiTask;

import tracking.ChangeTracker;
import tracking.ObserverEntry;
import tracking.PooledQuery;
import tracking.SharedStatement;

/** Runs one of several deferred actions on {@code target}, chosen by {@code kind}. */
public final class DeferredAction implements Runnable {

  /**
   * Collects the ids in column 0 of every log row marked invalidated. If the set is not empty, it
   * runs the tracker's cleanup statement. The set is frozen before it is returned.
   */
  public BuiltSet readInvalidatedTableIds() {
    ChangeTracker tracker = (ChangeTracker) target;
    BuiltSet invalidatedTableIds;
    invalidatedTableIds = new BuiltSet();
    Cursor cursor = tracker.database.query(new p_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
    // The cursor is closed on both the normal and the exceptional path, and the original throwable
    // is passed along when there is one.
    try {
      while (cursor.moveToNext()) {
        invalidatedTableIds.add(cursor.getInt(0));
      }
    } catch (Throwable th) {
      try {
        throw th;
      } finally {
        Closeables.closeFinally(cursor, th);
      }
    }
    Closeables.closeFinally(cursor, null);

    Closeables.freeze(invalidatedTableIds);

    // Run the cleanup statement once some tables were invalidated.
    if (!invalidatedTableIds.backing.isEmpty()) {
      if (tracker.cleanupStatement != null) {
        CompiledStatement statement = tracker.cleanupStatement;
        //noinspection ConstantConditions
        if (statement == null) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }
        statement.execute();
      } else {
        throw new IllegalStateException("Required value was null.".toString());
      }
    }
    return invalidatedTableIds;
  }

  public final int kind;
  public final Object target;

   /**
    * kind selects the branch in run(). target must be of the type that branch casts to, or run()
    * throws ClassCastException.
    */
   public DeferredAction(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        {
          final SettlingTracker tracker = (SettlingTracker) target;
          // Cleared first, because this run consumes the pending post.
          tracker.posted = false;
          BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
          DragHelper dragHelper = behavior.M_3;
          // While the helper still reports settling, the tracker is driven again toward the same
          // target state. Otherwise the behavior is only told the target state when the checked
          // value equals 2.
          if (dragHelper != null && dragHelper.continueSettling()) {
            tracker.continueSettlingToState(tracker.targetState);
          } else if (behavior.L_3 == 2) {
            behavior.C(tracker.targetState);
          }
          return;
        }
      case 1:
        {
          final AutoScroller flingRunner = (AutoScroller) target;
          if (flingRunner.animating) {
            boolean needsReset = flingRunner.needsReset;
            ScrollAnimator scroller = flingRunner.scroller;
            // A reset restarts the ramp at the current animation time. deltaTime starts equal to
            // startTime, so the first frame scrolls by zero.
            if (needsReset) {
              flingRunner.needsReset = false;
              scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
              scroller.stopTime = -1L;
              scroller.deltaTime = scroller.startTime;
              scroller.stopValue = 0.5f;
            }
            // Animation stops once the ramp-down window after stopTime has elapsed, or when the
            // runner no longer wants to animate. In that case nothing is re-posted.
            if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis()
                > scroller.stopTime + scroller.effectiveRampDown || !flingRunner.shouldAnimate()) {
              flingRunner.animating = false;
            } else {
              boolean needsCancel = flingRunner.needsCancel;
              View view = flingRunner.target;
              // The view gets a single synthetic ACTION_CANCEL, so it drops any touch gesture in
              // progress before scrolling by code begins. The event is recycled right after use.
              if (needsCancel) {
                flingRunner.needsCancel = false;
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent =
                    MotionEvent.obtain(
                        now,
                        now,
                        MotionEvent.ACTION_CANCEL,
                        0.0f,
                        0.0f,
                        0);
                view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
              }
              // A zero deltaTime means the ramp was never started, so a delta cannot be measured.
              if (scroller.deltaTime == 0) {
                throw new RuntimeException(
                    "Cannot compute scroll delta before calling start()");
              }
              long time = AnimationUtils.currentAnimationTimeMillis();
              float e = scroller.getValueAt(time);
              // A parabola over the ramp value that peaks in the middle. For e = 0 or 1 it gives
              // 0, and for e = 0.5 it gives -1 + 2 = 1.
              float l = (-4 * e * e + 4 * e);
              final long timePassed = time - scroller.deltaTime;
              scroller.deltaTime = time;

              // Elapsed time times the ramp factor times the velocity. For example, 16 ms × 1 ×
              // 0.5 scrolls by 8 pixels. The cast truncates toward zero.
              final int dy = (int) (timePassed * l * scroller.targetVelocityY);
              flingRunner.listView.scrollListBy(dy);

              WeakHashMap animatorMap = Q_2.a;
              // Re-posted for the next frame until one of the stop conditions above holds.
              view.postOnAnimation(this);
            }
          }
          return;
        }
      case 2:
        ((DragHelper) target).setDragState(0);
        return;
      case 3:
        {
          View view = ((TextInputLayout) target).c_2.g;
          view.performClick();
          view.jumpDrawablesToCurrentState();
          return;
        }
      case 4:
        // Only two known messages are swallowed: one for actions after state saving and one for
        // the missing host handler. Any other exception of these types is rethrown unchanged.
        try {
          androidx.activity.k_2.f((androidx.activity.k_2) target);
        } catch (IllegalStateException e) {
          // Only the known state-loss failures are ignored
          if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
            throw e;
          }
        } catch (NullPointerException e) {
          if (!TextUtils.equals(e.getMessage(),
              "Attempt to invoke virtual method 'android.os.Handler "
                  + "android.app.FragmentHostCallback.getHandler()' on a null object "
                  + "reference")) {
            throw e;
          }
        }
        return;
      case 5:
        {
          final androidx.fragment.app.e_2 mAnimationInfo = (androidx.fragment.app.e_2) target;
          mAnimationInfo.b.endViewTransition(mAnimationInfo.c);
          mAnimationInfo.d.d();
          return;
        }
      case 6:
        O_2.a((ArrayList) target, 4);
        return;
      case 7:
        {
          final m_2 dialogFragment = (m_2) target;
          dialogFragment.W.onDismiss(dialogFragment.e0);
          return;
        }
      case 8:
        {
          final H_2 fragmentLifecycleCallbacksDispatcher = (H_2) target;

          fragmentLifecycleCallbacksDispatcher.x(true);

          return;
        }
      case 9:
        {
          FadingScrollbar me = (FadingScrollbar) target;
          // State 1 cancels the running animator and then falls through. States 1 and 2 both end
          // in state 3, animating from the current value down to 0 over 500 ms. Every other state
          // is left alone.
          switch (me.animationState) {
            case 1:
              me.showHideAnimator.cancel();
              // Fall through
            case 2:
              me.animationState = 3;
              ValueAnimator valueAnimator = me.showHideAnimator;
              valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0);
              me.showHideAnimator.setDuration(500);
              me.showHideAnimator.start();
              break;
          }
          break;
        }
      case 10:
        {
          final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) target;
          staggeredGridLayoutManager.C0();
          break;
        }
      case 11:
        {
          final ChangeTracker tracker = (ChangeTracker) target;
          // The read lock is held only while the log is read, and it is released in finally.
          // Observers are notified after it is released.
          final Lock closeLock = tracker.database.readWriteLock.readLock();
          Set invalidatedTableIds = EmptyIds.instance;
          closeLock.lock();
          try {
            // The branch exits without notifying when the tracker is not initialized, when no
            // refresh is pending, or when the database is already inside a transaction.
            // compareAndSet lets only one run consume a pending refresh.
            if (tracker.ensureInitialized()) {
              if (tracker.pendingRefresh.compareAndSet(true, false)) {
                if (!tracker.database.getOpenHelper().getWritableDatabase().inTransaction()) {
                  DatabaseHandle writableDb = tracker.database.getOpenHelper().getWritableDatabase();
                  writableDb.beginTransaction();
                  try {
                    invalidatedTableIds = readInvalidatedTableIds();
                    writableDb.setTransactionSuccessful();
                  } finally {
                    writableDb.endTransaction();
                  }
                } else {
                  return;
                }
              } else {
                return;
              }
            } else {
              return;
            }
          } catch (IllegalStateException | SQLiteException exception) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
            invalidatedTableIds = EmptyIds.instance;
          } finally {
            closeLock.unlock();
          }

          if (!invalidatedTableIds.isEmpty()) {
            // Observers are notified while the map is locked, so the set of observers cannot
            // change during the walk.
            synchronized (tracker.observerMap) {
              Iterator iterator = tracker.observerMap.iterator();
              EntryIterator entries = (EntryIterator) iterator;
              do {
                if (!entries.hasNext()) {
                  break;
                }
                ObserverEntry observer = (ObserverEntry) ((Map.Entry) entries.next()).getValue();
                observer.notifyInvalidated(invalidatedTableIds);
              } while (true);
            }
          } else {
            return;
          }
          return;
        }
      case 12:
        {
          PopupListView listView = (PopupListView) target;
          listView.pendingHoverAction = null;
          listView.drawableStateChanged();
          return;
        }
      case 13:
        {
          final SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) target;
          // The keyboard is requested at most once per set flag, because the flag is cleared after
          // the request.
          if (autoComplete.f) {
            InputMethodManager imm = (InputMethodManager) autoComplete.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(autoComplete, 0);
            autoComplete.f = false;
          }
          return;
        }
      case 14:
        {
          final Toolbar toolbar = (Toolbar) target;
          final ActionMenuView actionMenuView = toolbar.a;
          // Both the menu view and its presenter may be absent. In either case nothing is shown.
          if (actionMenuView != null) {
            OverflowMenuPresenter actionMenuPresenter = actionMenuView.t;
            if (actionMenuPresenter != null) {
              actionMenuPresenter.showOverflowMenu();
            }
          }
          return;
        }
      case 15:
        ((DialogController) target).update();
        return;
      case 16:
        {
          final DialogCallback onBackPressedListener = ((CallbackDialog) target).callback;
          // The callback is optional and is called with null.
          if (onBackPressedListener != null) {
            onBackPressedListener.call(null);
          }
          return;
        }
      case 17:
        {
          final MessageBox messageDialog = (MessageBox) target;
          DialogXBaseRelativeLayout boxRoot = messageDialog.boxRoot;
          // The root may be absent, so only an existing one is hidden.
          if (boxRoot != null) {
            boxRoot.setVisibility(View.GONE);
          }
          com.kongzue.dialogx.interfaces.b_2.h(messageDialog.content.getView());
          return;
        }
      case 18:
        {
          final ShowTask showTask = (ShowTask) target;
          // Nothing happens until a host view exists. The lifecycle adapter is created once per
          // owner and reused on later shows.
          if (((DialogHolder) showTask.holder).owner.getHostView() != null) {
            final DialogHolder baseDialog = (DialogHolder) showTask.holder;
            DialogOwner owner = baseDialog.owner;
            if (owner.lifecycleAdapter == null) {
              owner.lifecycleAdapter = new LifecycleAdapter(3, baseDialog);
            }
            owner.lifecycleAdapter.attach(owner);

            new ShowEvent().dispatch();
            baseDialog.owner.setLifecycleState(androidx.lifecycle.m_2.RESUMED);
          }
          return;
        }
      case 19:
        {
          final DialogHolder baseDialog = (DialogHolder) target;
          int bottomDialogBoxAnimIndex = baseDialog.owner.animIndex;
          com.kongzue.dialogx.interfaces.b_2.E(new HandlerTask(bottomDialogBoxAnimIndex, 3, baseDialog));
          return;
        }
      case 20:
        {
          final EventTask task = (EventTask) target;
          DialogXBaseRelativeLayout boxRoot = ((DialogHolder) task.target).boxRoot;
          if (boxRoot != null) {
            boxRoot.setVisibility(View.GONE);
          }
          Reference viewReference = ((DialogHolder) task.target).owner.viewReference;
          // A missing reference passes null rather than throwing.
          com.kongzue.dialogx.interfaces.b_2.h(viewReference == null ? null : (View) viewReference.get());
          return;
        }
      case 21:
        {
          final DialogHolder baseDialog = (DialogHolder) ((LayoutListener) target).task.target;
          // A refresh runs only when the pending index is zero or greater.
          if (baseDialog.owner.pendingIndex > -1) {
            baseDialog.refresh();
          }
          return;
        }
      case 22:
        ((ValueAnimator) target).start();
        return;
      case 23:
        {
          Application app = (Application) ((AppListActivity) target).getApplicationContext();
          // A non-empty block list is shared as is with the activity. Otherwise a fresh list is
          // built and stored back on the application, so the scan runs only while that list is
          // null or empty.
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
              // An app is kept only when its path passes the non-system check, it has a launch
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
                  Drawable.ConstantState constantState = icon.getConstantState();
                  // Throws NullPointerException when the icon has no constant state. The copy
                  // keeps the entry from sharing the loaded drawable instance.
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

            app.blockList = ((AppListActivity) target).selectedItems;
          }

          // Get selected IDs from sessionBlock
          HashSet<String> selectedIds;
          if (((AppListActivity) target).sessionBlock == null) {
            selectedIds = new HashSet<>();
          } else {
            // The IDs are copied into a new set, so changing the selection does not alter the
            // session's own list.
            selectedIds = new HashSet<>(((AppListActivity) target).sessionBlock.blockedPackages);
          }

          ((AppListActivity) target).selectedIds = selectedIds;

          ((AppListActivity) target).dirty = !((Application) ((AppListActivity) target).getApplication()).blockList.isEmpty();
          ((AppListActivity) target).runOnUiThread(new UiTask(12, this));
          return;
        }
      case 24:
        ((ChoseSessionActivity) ((EventTask) target).target).sessionState.a.b();
        return;
      case 25:
        {
          ChoseSessionActivity activity = (ChoseSessionActivity) ((DeferredAction) target).target;
          activity.sessionState = new SessionAdapter(activity.sessions, activity.sessionNames, activity);
          activity.recyclerView.setAdapter(activity.sessionState);
          activity.sessionState.a.b();
          return;
        }
      case 26:
        {
          SessionRecordDao sessionDao = AppDatabase.getInstance(null).sessionRecordDao();
          // Column indexes are resolved once, before the row loop. Nullable columns become null,
          // while the four duration columns are read directly as ints.
          PooledQuery query = PooledQuery.acquire("select * from SessionRecord", 0);
          AppDatabase appDatabase2 = (AppDatabase) sessionDao.database;
          appDatabase2.assertNotMainThread();
          Cursor cursor = appDatabase2.query(query, null);
          ArrayList<SessionRecord> arrayList;
          try {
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
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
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
              arrayList.add(new SessionRecord(valueOf, string, string5, i, i4, i3, string2, i2, string3, string4, valueOf2));
              // The id is set after construction, on the entry just added.
              arrayList.get(arrayList.size() - 1).id = cursor.getInt(convertRowToEntity);
            }
          } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            cursor.close();
            query.release();
          }
          ((ChoseSessionActivity) target).sessions = arrayList;
          // sessionNames receives one count per session, in the same order as sessions.
          for (SessionRecord session : arrayList) {
            UsageRecordDao tag = AppDatabase.getInstance(null).usageRecordDao();
            Integer tag_lbl = tag.countByCode(session.code);
            ((ChoseSessionActivity) target).sessionNames.add(tag_lbl);
          }
          ((ChoseSessionActivity) target).runOnUiThread(new DeferredAction(25, this));
          return;
        }
      case 27:
        {
          // Each delete runs in its own transaction, and its compiled statement is released in
          // finally. When both toggles are set, the clear-all deletes run, and the success and
          // failed branches below run as well.
          if (((ClearDataActivity) target).successToggled && ((ClearDataActivity) target).failedToggled) {
            UsageRecordDao r = AppDatabase.getInstance(null).usageRecordDao();
            final AppDatabase database2 = (AppDatabase) r.database;
            database2.assertNotMainThread();
            final SharedStatement id0 = (DeleteStatement) r.clearAllStatement;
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

            FocusRecordDao focusDao = AppDatabase.getInstance(null).focusRecordDao();
            final AppDatabase database1 = (AppDatabase) focusDao.database;
            database1.assertNotMainThread();
            final SharedStatement id1 = (DeleteStatement) focusDao.clearAllStatement;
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
          if (((ClearDataActivity) target).successToggled) {
            UsageRecordDao r6 = AppDatabase.getInstance(null).usageRecordDao();
            final AppDatabase database = (AppDatabase) r6.database;
            database.assertNotMainThread();
            final SharedStatement id3 = (DeleteStatement) r6.clearSuccessStatement;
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
            FocusRecordDao focusDao = AppDatabase.getInstance(null).focusRecordDao();
            final AppDatabase database1 = (AppDatabase) focusDao.database;
            database1.assertNotMainThread();
            final SharedStatement r7 = (DeleteStatement) focusDao.clearSuccessStatement;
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
          if (((ClearDataActivity) target).failedToggled) {
            UsageRecordDao r = AppDatabase.getInstance(null).usageRecordDao();
            final AppDatabase database2 = (AppDatabase) r.database;
            database2.assertNotMainThread();
            final SharedStatement id0 = (DeleteStatement) r.clearFailedStatement;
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
            FocusRecordDao focusDao = AppDatabase.getInstance(null).focusRecordDao();
            final AppDatabase database1 = (AppDatabase) focusDao.database;
            database1.assertNotMainThread();
            final SharedStatement id1 = (DeleteStatement) focusDao.clearFailedStatement;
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
          // Widgets are refreshed on every run, even when neither toggle is set.
          screen.time.control.focus.ChartHelper.refreshWidgets(((ClearDataActivity) target).getApplicationContext());
          return;
        }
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
      default:
        {
          InsightActivity activity = (InsightActivity) ((HandlerTask) target).target;
          screen.time.control.focus.ChartHelper.animateBarChart(activity.dailyBarChart, (ArrayList) activity.dailyPeriodSelection.entries);
          activity.appsTitleText.setText(screen.time.control.focus.CommonUtils.formatHoursMinutes(activity.dailyPeriodSelection.appsTime));
          activity.pieSummaryText.setText(screen.time.control.focus.CommonUtils.formatHoursMinutes(activity.dailyPeriodSelection.totalTime));
          // A zero on either side skips the division and shows a blank title with the new-data
          // description.
          if (activity.dailyPeriodSelection.totalTime != 0 && activity.proportionPeriodSelection.totalTime != 0) {
            char symbol = activity.dailyPeriodSelection.totalTime >= activity.proportionPeriodSelection.totalTime ? '+' : '-';
            // Computed in float and truncated to int. For example, 70 against 60 gives 10 / 60 ×
            // 100 = 16.67, which becomes 16, shown as "+16%".
            int percent = (int) ((float)
                  (activity.dailyPeriodSelection.totalTime - activity.proportionPeriodSelection.totalTime)
                      / activity.proportionPeriodSelection.totalTime * 100);
            activity.proportionTitleText.setText(String.format(Locale.ROOT, "%1$c%2$d%%", symbol, percent));
            String message = activity.getString(R.string.compare_yesterday_change);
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

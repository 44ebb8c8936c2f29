/*
 * Runs one of several background or UI-thread jobs for the focus-session screens, chosen by the
 * integer kind given at construction. The database branches (session search, home-screen summary,
 * session totals and insight statistics) query through AppDatabase, store what they read on the
 * target activity, and then post a follow-up Runnable with runOnUiThread. The search branch posts
 * a new TaskRunner of kind 6 that wraps this runner, and that kind-6 run copies the found sessions
 * and their totals into the activity's lists. Target and payload mean different things per kind,
 * so each constructor call must pair the right objects with the kind it passes.
 */
package app.session.tasks;

import ui.sheet.DeferredAction;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import chart.ChartEntry;
import com.google.android.material.behavior.SwipeDismissBehavior;
import db.CursorHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import screen.time.control.focus.SessionListAdapter;
import screen.time.control.focus.AppDataHolder;
import screen.time.control.focus.AppDatabase;
import screen.time.control.focus.BackgroundTask;
import screen.time.control.focus.ChoseSessionActivity;
import screen.time.control.focus.FocusInfo;
import screen.time.control.focus.HomeActivity;
import screen.time.control.focus.HomeUiUpdater;
import screen.time.control.focus.InsightActivity;
import screen.time.control.focus.SessionDao;
import screen.time.control.focus.SessionRecord;
import screen.time.control.focus.SessionSearchListener;
import screen.time.control.focus.SessionStats;
import screen.time.control.focus.TagSummary;
import sql.SqlStatement;

/**
 * The kind field picks the branch in run; kinds 2, 5, 6, 7 and 8 have their own branches, and kind
 * 0 or any other value falls to the default statistics branch.
 */
public final class TaskRunner implements Runnable {
	/**
	 * Branch selector read once per run; it is final, so a runner always repeats the same job if
	 * run more than once.
	 */
	public final int kind;
	/**
	 * Object the branch acts on or reports to, such as the activity that receives results, or, for
	 * kind 6, the kind-7 runner that created it.
	 */
	public final Object target;
	/**
	 * Input for the branch: a Consumer for kind 2, a SessionRecord for kind 5, a search keyword
	 * for kind 7, or a Pair of start and end Longs for kind 8 and the default branch.
	 */
	public final Object payload;

	/**
	 * Always builds a kind-0 runner with the behavior as target and the view as payload; the
	 * boolean is not stored.
	 */
	public TaskRunner(SwipeDismissBehavior swipeDismissBehavior, View view, boolean bl) {
		this.kind = 0;
		this.target = swipeDismissBehavior;
		this.payload = view;
	}

	/**
	 * Takes target first and payload second; the boolean is ignored and only serves to tell this
	 * signature apart from the three-argument one.
	 */
	public TaskRunner(Object object, Object object2, int i, boolean bl) {
		this.kind = i;
		this.target = object;
		this.payload = object2;
	}

	/**
	 * Argument order is the reverse of the other constructor: the first object becomes the payload
	 * and the last becomes the target.
	 */
	public TaskRunner(Object object, int i, Object object2) {
		this.kind = i;
		this.payload = object;
		this.target = object2;
	}


	@Override
	public final void run() {
		switch (this.kind) {
			// Hands the target to the Consumer held in payload, so the consumer decides what
			// happens on whichever thread runs this.
			case 2:
				((androidx.core.util.Consumer) this.payload).accept(this.target);
				return;
			case 5:
				ChoseSessionActivity chooser = (ChoseSessionActivity) this.target;
				// Sums the stored durations for the given session's code and appends that total to
				// the chooser's sessionNames list, so that list gains one number per kind-5 run.
				int sessionDuration = AppDatabase.getInstance(null).appDataHolder().sumDurationBySession(((SessionRecord) this.payload).code);
				chooser.sessionNames.add(sessionDuration);
				// Passes this runner to a DeferredAction of kind 24 on the UI thread, after the
				// list has already been updated.
				chooser.runOnUiThread(new DeferredAction(24, this));
				return;
			case 6:
				// The target is the search runner; its own target holds the listener.
				final TaskRunner self = (TaskRunner) this.target;
				((SessionSearchListener) self.target).activity.sessions.clear();
				SessionSearchListener listener = (SessionSearchListener) self.target;
				// The Pair built by kind 7 carries the session records as first and their matching
				// totals as second, in the same order.
				listener.activity.sessions.addAll((List) ((Pair) this.payload).first);
				listener.activity.sessionNames.clear();
				listener.activity.sessionNames.addAll((List) ((Pair) this.payload).second);
				SessionListAdapter adapter = listener.activity.sessionState;
				// The adapter may not exist yet; in that case the lists are still filled and only
				// the change notification is skipped.
				if (adapter != null) {
					adapter.observable.notifyChanged();
				}
				return;
			case 7:
				SessionDao sessionDao = AppDatabase.getInstance(null).sessionDao();
				// Matches the keyword as a substring of either the name or the tag, so a keyword
				// of "read" finds a session named "Reading" as well as one tagged "bedreading".
				SqlStatement searchStatement = SqlStatement.acquire("SELECT * FROM SessionRecord WHERE t_name LIKE '%' || ? || '%' OR t_tag LIKE '%' || ? || '%'",
						2);
				String keyword = (String) this.payload;
				// Both placeholders get the same keyword; with a null keyword SQLite concatenation
				// yields NULL, LIKE NULL is never true, and the search returns no rows.
				if (keyword == null) {
					searchStatement.bindNull(1);
				} else {
					searchStatement.bindString(keyword, 1);
				}
				if (keyword == null) {
					searchStatement.bindNull(2);
				} else {
					searchStatement.bindString(keyword, 2);
				}
				AppDatabase searchDatabase = (AppDatabase) sessionDao.database;
				// The query is run directly on the database rather than through a suspending
				// transaction, which this check guards against.
				searchDatabase.assertNotSuspendingTransaction();
				Cursor searchCursor = searchDatabase.query(searchStatement, null);
				ArrayList sessions;
				try {
					int idIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "id");
					int addDateIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_adddt");
					int updateDateIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_upddt");
					int codeIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_code");
					int nameIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_name");
					int tagIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_tag");
					int tagCodeIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_tagCode");
					int colorIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_color");
					int durationIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_duration");
					int shortBreakIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_shortBreakDuration");
					int longRestIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_longRestInterval");
					int longBreakIndex = CursorHelper.getColumnIndexOrThrow(searchCursor, "t_longBreakDuration");
					// Sized from the cursor's row count so the list does not grow while rows are
					// copied.
					sessions = new ArrayList<>(searchCursor.getCount());
					while (searchCursor.moveToNext()) {
						// Text and date columns are read as null when the column is NULL, while
						// the four duration and interval columns are read with getInt, which gives
						// 0 for a NULL value.
						Long addDate = searchCursor.isNull(addDateIndex) ? null : Long.valueOf(searchCursor.getLong(addDateIndex));
						Long updateDate = searchCursor.isNull(updateDateIndex) ? null : Long.valueOf(searchCursor.getLong(updateDateIndex));
						String sessionCode = searchCursor.isNull(codeIndex) ? null : searchCursor.getString(codeIndex);
						String name = searchCursor.isNull(nameIndex) ? null : searchCursor.getString(nameIndex);
						String tag = searchCursor.isNull(tagIndex) ? null : searchCursor.getString(tagIndex);
						String tagCode = searchCursor.isNull(tagCodeIndex) ? null : searchCursor.getString(tagCodeIndex);
						String color = searchCursor.isNull(colorIndex) ? null : searchCursor.getString(colorIndex);
						int duration = searchCursor.getInt(durationIndex);
						int shortBreakDuration = searchCursor.getInt(shortBreakIndex);
						int longRestInterval = searchCursor.getInt(longRestIndex);
						int longBreakDuration = searchCursor.getInt(longBreakIndex);
						SessionRecord record = new SessionRecord(addDate, sessionCode, color, duration, longBreakDuration, longRestInterval, name,
								shortBreakDuration, tag, tagCode, updateDate);
						// The id is not a constructor argument, so it is assigned after the record
						// is built.
						record.id = searchCursor.getInt(idIndex);
						sessions.add(record);
					}
				} finally {
					// Closing the cursor and releasing the statement in finally happens even if a
					// column lookup or row read throws.
					searchCursor.close();
					searchStatement.release();
				}
				// Each found session's total is read here too, so the times shown stay those of the rows shown.
				ArrayList durations = new ArrayList<>(sessions.size());
				for (Object found : sessions) {
					durations.add(AppDatabase.getInstance(null).appDataHolder().sumDurationBySession(((SessionRecord) found).code));
				}
				((SessionSearchListener) this.target).activity.runOnUiThread(new TaskRunner(this, new Pair(sessions, durations), 6, false));
				return;
			case 8:
				HomeActivity activity = (HomeActivity) this.target;
				// The settings are loaded first because their name value is the session code
				// looked up next.
				activity.globalSettings = AppDatabase.getInstance(null).settingsDao().loadSettings();
				String code = activity.globalSettings.name;
				SessionDao homeSessionDao = AppDatabase.getInstance(null).sessionDao();
				SqlStatement codeStatement = SqlStatement.acquire("SELECT * FROM SessionRecord WHERE t_code = ?", 1);
				// If the settings hold no name, NULL is bound, t_code = NULL matches no row, and
				// the session stays null.
				if (code == null) {
					codeStatement.bindNull(1);
				} else {
					codeStatement.bindString(code, 1);
				}
				AppDatabase codeDatabase = (AppDatabase) homeSessionDao.database;
				codeDatabase.assertNotSuspendingTransaction();
				Cursor codeCursor = codeDatabase.query(codeStatement, null);
				SessionRecord foundSession;
				try {
					int idIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "id");
					int addDateIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_adddt");
					int updateDateIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_upddt");
					int codeIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_code");
					int nameIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_name");
					int tagIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_tag");
					int tagCodeIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_tagCode");
					int colorIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_color");
					int durationIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_duration");
					int shortBreakIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_shortBreakDuration");
					int longRestIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_longRestInterval");
					int longBreakIndex = CursorHelper.getColumnIndexOrThrow(codeCursor, "t_longBreakDuration");
					// Only the first matching row is read; further rows with the same code are
					// ignored.
					if (codeCursor.moveToFirst()) {
						Long addDate = codeCursor.isNull(addDateIndex) ? null : Long.valueOf(codeCursor.getLong(addDateIndex));
						Long updateDate = codeCursor.isNull(updateDateIndex) ? null : Long.valueOf(codeCursor.getLong(updateDateIndex));
						String sessionCode = codeCursor.isNull(codeIndex) ? null : codeCursor.getString(codeIndex);
						String name = codeCursor.isNull(nameIndex) ? null : codeCursor.getString(nameIndex);
						String tag = codeCursor.isNull(tagIndex) ? null : codeCursor.getString(tagIndex);
						String tagCode = codeCursor.isNull(tagCodeIndex) ? null : codeCursor.getString(tagCodeIndex);
						String color = codeCursor.isNull(colorIndex) ? null : codeCursor.getString(colorIndex);
						int duration = codeCursor.getInt(durationIndex);
						int shortBreakDuration = codeCursor.getInt(shortBreakIndex);
						int longRestInterval = codeCursor.getInt(longRestIndex);
						int longBreakDuration = codeCursor.getInt(longBreakIndex);
						foundSession = new SessionRecord(addDate, sessionCode, color, duration, longBreakDuration, longRestInterval, name,
								shortBreakDuration, tag, tagCode, updateDate);
						foundSession.id = codeCursor.getInt(idIndex);
					} else {
						foundSession = null;
					}
				} finally {
					codeCursor.close();
					codeStatement.release();
				}
				// The session is stored on the activity before the block-list check below, which
				// reads it back from there.
				activity.session = foundSession;
				Long start = (Long) ((Pair) this.payload).first;
				Long end = (Long) ((Pair) this.payload).second;
				// Focus and interruption sums use the start and end from the payload Pair; both
				// are passed as Long objects.
				int focusDuration = AppDatabase.getInstance(null).taskDetailDao().sumFocusDuration(start, end);
				int breakDuration = AppDatabase.getInstance(null).taskDetailDao().sumInterruptTimes(start, end);
				SessionDao countSessionDao = AppDatabase.getInstance(null).sessionDao();
				SqlStatement countStatement = SqlStatement.acquire("SELECT COUNT(id) FROM SessionRecord", 0);
				AppDatabase countDatabase = (AppDatabase) countSessionDao.database;
				countDatabase.assertNotSuspendingTransaction();
				Cursor countCursor = countDatabase.query(countStatement, null);
				int sessionCount;
				try {
					// COUNT always returns one row, but an empty cursor is still treated as a
					// count of 0.
					sessionCount = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
				} finally {
					countCursor.close();
					countStatement.release();
				}
				int taskCount = 0;
				// The block list is loaded only when the pending request code is 10 and a session
				// was found; otherwise taskCount stays 0.
				if (activity.pendingRequestCode == 10 && activity.session != null) {
					activity.sessionBlockList = AppDatabase.getInstance(null).sessionBlockListDao().findBlockListBySessionCode(activity.session.code);
					taskCount = activity.sessionBlockList.blockedApps.size();
				}
				// All four numbers go to HomeUiUpdater, which runs on the UI thread with this
				// runner.
				activity.runOnUiThread(new HomeUiUpdater(this, focusDuration, breakDuration, sessionCount, taskCount));
				return;
			default:
				// Every total starts at 0 and every entry list starts empty, so a range with no
				// matching rows yields zero totals and empty charts.
				SessionStats stats = new SessionStats();
				stats.tagSummaries = null;
				stats.sessionInfos = null;
				stats.totalDuration = 0;
				stats.totalCount = 0;
				stats.tagDurationEntries = new ArrayList<>();
				stats.tagCountEntries = new ArrayList<>();
				stats.sessionTotalDuration = 0;
				stats.sessionTotalCount = 0;
				stats.sessionDurationEntries = new ArrayList<>();
				stats.sessionCountEntries = new ArrayList<>();
				AppDataHolder tagHolder = AppDatabase.getInstance(null).appDataHolder();
				Pair range = (Pair) this.payload;
				long start2 = ((Long) range.first).longValue();
				long end2 = ((Long) range.second).longValue();
				// Sums durations and counts detail rows of type 1 whose status is 1 or 2, dated
				// within the inclusive BETWEEN range, grouped per tag code and tag name.
				SqlStatement tagStatement = SqlStatement.acquire("SELECT tr.t_tagCode AS tagCode, tr.t_tagName AS tagName, SUM(td.t_duration) AS duration, COUNT(td.id) AS count FROM TaskRecord AS tr INNER JOIN TaskDetailRecord AS td ON tr.id = td.taskId WHERE (td.t_date BETWEEN ? AND ?) AND td.t_type = 1 AND (td.t_status = 1 or td.t_status = 2) GROUP BY tr.t_tagCode, tr.t_tagName",
						2);
				// The same Long range is read twice from the Pair, once for this query and once
				// for the session query below.
				tagStatement.bindLong(1, start2);
				tagStatement.bindLong(2, end2);
				AppDatabase tagDatabase = (AppDatabase) tagHolder.database;
				tagDatabase.assertNotSuspendingTransaction();
				Cursor tagCursor = tagDatabase.query(tagStatement, null);
				ArrayList tagSummaries;
				try {
					// Column 0 is read but not kept; each summary holds only the name, the summed
					// duration and the row count.
					tagSummaries = new ArrayList<>(tagCursor.getCount());
					while (tagCursor.moveToNext()) {
						if (!tagCursor.isNull(0)) {
							tagCursor.getString(0);
						}
						String tagName = tagCursor.isNull(1) ? null : tagCursor.getString(1);
						int duration = tagCursor.getInt(2);
						int count = tagCursor.getInt(3);
						tagSummaries.add(new TagSummary(tagName, duration, count));
					}
				} finally {
					tagCursor.close();
					tagStatement.release();
				}
				stats.tagSummaries = tagSummaries;
				// For two tags, A with duration 50 and count 2 and B with duration 30 and count 1,
				// this yields two entries in each chart list, totalDuration 80 and totalCount 3.
				for (int i = 0; i < stats.tagSummaries.size(); i++) {
					// Rows with different tag codes but the same name produce separate entries
					// with the same label.
					ChartEntry PieChartEntry1 = new ChartEntry(((TagSummary) stats.tagSummaries.get(i)).duration, ((TagSummary) stats.tagSummaries.get(i)).tagName);
					stats.tagDurationEntries.add(PieChartEntry1);
					ChartEntry PieChartEntry2 = new ChartEntry(((TagSummary) stats.tagSummaries.get(i)).count, ((TagSummary) stats.tagSummaries.get(i)).tagName);
					stats.tagCountEntries.add(PieChartEntry2);
					stats.totalCount = stats.totalCount + ((TagSummary) stats.tagSummaries.get(i)).count;
					stats.totalDuration = stats.totalDuration + ((TagSummary) stats.tagSummaries.get(i)).duration;
				}
				AppDataHolder sessionHolder = AppDatabase.getInstance(null).appDataHolder();
				long start1 = ((Long) range.first).longValue();
				long end1 = ((Long) range.second).longValue();
				// Same filters as the tag query, but grouped by session code and the t_identifier
				// column, which becomes each entry's name.
				SqlStatement sessionStatement = SqlStatement.acquire("SELECT tr.t_sessionCode AS sessionCode, tr.t_identifier AS sessionName, SUM(td.t_duration) AS duration, COUNT(td.id) AS count FROM TaskRecord AS tr INNER JOIN TaskDetailRecord AS td ON tr.id = td.taskId WHERE (td.t_date BETWEEN ? AND ?) AND td.t_type = 1 AND (td.t_status = 1 or td.t_status = 2) GROUP BY tr.t_sessionCode, tr.t_identifier",
						2);
				sessionStatement.bindLong(1, start1);
				sessionStatement.bindLong(2, end1);
				AppDatabase sessionDatabase = (AppDatabase) sessionHolder.database;
				sessionDatabase.assertNotSuspendingTransaction();
				Cursor sessionCursor = sessionDatabase.query(sessionStatement, null);
				ArrayList focusInfos;
				try {
					focusInfos = new ArrayList<>(sessionCursor.getCount());
					while (sessionCursor.moveToNext()) {
						if (!sessionCursor.isNull(0)) {
							sessionCursor.getString(0);
						}
						String sessionName = sessionCursor.isNull(1) ? null : sessionCursor.getString(1);
						int duration = sessionCursor.getInt(2);
						int count = sessionCursor.getInt(3);
						FocusInfo focusInfo = new FocusInfo();
						focusInfo.name = sessionName;
						focusInfo.duration = duration;
						focusInfo.count = count;
						focusInfos.add(focusInfo);
					}
				} finally {
					sessionCursor.close();
					sessionStatement.release();
				}
				stats.sessionInfos = focusInfos;
				// Builds the per-session chart entries and totals exactly as the tag loop does;
				// with sessions of 40 and 20 minutes and counts 3 and 1, sessionTotalDuration is
				// 60 and sessionTotalCount is 4.
				for (int j = 0; j < stats.sessionInfos.size(); j++) {
					ChartEntry PieChartEntry1 = new ChartEntry(((FocusInfo) stats.sessionInfos.get(j)).duration, ((FocusInfo) stats.sessionInfos.get(j)).name);
					stats.sessionDurationEntries.add(PieChartEntry1);
					ChartEntry PieChartEntry2 = new ChartEntry(((FocusInfo) stats.sessionInfos.get(j)).count, ((FocusInfo) stats.sessionInfos.get(j)).name);
					stats.sessionCountEntries.add(PieChartEntry2);
					stats.sessionTotalCount = stats.sessionTotalCount + ((FocusInfo) stats.sessionInfos.get(j)).count;
					stats.sessionTotalDuration = stats.sessionTotalDuration + ((FocusInfo) stats.sessionInfos.get(j)).duration;
				}
				((InsightActivity) this.target).sessionStats = stats;
				((InsightActivity) this.target).runOnUiThread(new BackgroundTask(0, this));
				return;
		}
	}
}

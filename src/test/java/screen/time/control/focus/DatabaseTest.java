/*
 * Tests the data layer against the database AppDatabase holds as a static, handing each DAO call
 * to TestDatabase.onWorker and taking its result back. The helpers build test sessions, list or
 * search them through ChoseSessionActivity's own tasks, and read today's range from DatePeriod.
 * Each test follows one part of the data end to end: the rows of a new install, sessions with
 * their search and focus totals, tags, block lists, focus records with their sums and per-tag
 * summary, the settings row, and the schema check applied when an existing file is opened.
 */
package screen.time.control.focus;

import static screen.time.control.focus.TestDatabase.onWorker;
import static screen.time.control.focus.TestDatabase.queryString;
import static screen.time.control.focus.TestDatabase.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.session.tasks.TaskRunner;
import db.schema.SchemaHelper;
import sqlite.SqlDatabase;
import ui.sheet.DeferredAction;

/**
 * The data layer on the real Room database that Application.onCreate builds, through the app's
 * own DAOs and the tasks that run their queries. Room refuses the main thread, so every call of
 * the app's runs on a worker, as the app's threads do.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static AppDatabase db() {
        // getInstance is given no context, so every call here gets the instance that is already
        // open rather than building one.
        return AppDatabase.getInstance(null);
    }

    private static SessionRecord session(String code, String name, String tag) {
        // Every test session shares the colour, durations and times; only the code, name and tag
        // differ, and the tag code is "tag-" plus the tag, e.g. "tag-Study".
        return new SessionRecord(1L, code, "#FF005FAF", 1500, 900, 4, name, 300, tag, "tag-" + tag, 1L);
    }

    /** The saved sessions as the chooser loads them (DeferredAction 26). */
    private static List<SessionRecord> listSessions(ChoseSessionActivity chooser) throws Exception {
        // A fresh list for the per-session focus seconds, which the load fills in list order; the
        // session test later reads [0, 1800] from it.
        chooser.sessionNames = new ArrayList();
        onWorker(new DeferredAction(26, chooser));
        return (List<SessionRecord>) chooser.sessions;
    }

    /** The sessions whose name or tag holds the keyword, as the chooser's search finds them. */
    private static List<SessionRecord> search(ChoseSessionActivity chooser, String keyword) throws Exception {
        // Both lists are reset so rows from an earlier search in the same test don't stay in the
        // result.
        chooser.sessions = new ArrayList();
        chooser.sessionNames = new ArrayList();
        // TaskRunner kind 7 searches on the worker and hands its result to the main looper; the
        // idle on the next line delivers it before the list is read.
        onWorker(new TaskRunner(new SessionSearchListener(chooser), keyword, 7, false));
        shadowOf(Looper.getMainLooper()).idle();
        return (List<SessionRecord>) chooser.sessions;
    }

    private static List<String> names(List<SessionRecord> sessions) {
        List<String> names = new ArrayList<>();
        for (SessionRecord session : sessions) {
            names.add(session.name);
        }
        return names;
    }

    private static Pair<Long, Long> today() {
        DatePeriod period = new DatePeriod();
        // The pair's first and second values are used as inclusive bounds of today in the queries
        // below.
        return period.getMillisRange();
    }

    @Test
    public void newInstallHasSettingsRowCurrentSessionAndItsBlockList() throws Exception {
        // A new install already holds settings row 1 with global blocking off and an empty global
        // list.
        UsageRecord settings = onWorker(() -> db().settingsDao().loadSettings());
        assertNotNull(settings);
        assertEquals(1, settings.count);
        assertFalse(settings.enabled);
        assertTrue(settings.tags.isEmpty());

        ChoseSessionActivity chooser = Robolectric.buildActivity(ChoseSessionActivity.class).get();
        List<SessionRecord> sessions = listSessions(chooser);
        assertEquals(1, sessions.size());
        // The settings row's curSessionCode (read into name) points at the one seeded session,
        // whose focus length is 25 minutes, i.e. 1500 seconds.
        assertEquals(settings.name, sessions.get(0).code);
        assertEquals(25 * 60, sessions.get(0).duration);

        // The seeded session also has its own block list, found by the current session code, and
        // it starts empty.
        SessionBlockList blockList = onWorker(() -> db().sessionBlockListDao().findBlockListBySessionCode(settings.name));
        assertNotNull(blockList);
        assertTrue(blockList.blockedApps.isEmpty());
    }

    @Test
    public void sessionsAreInsertedUpdatedDeletedListedSearchedAndSummed() throws Exception {
        SessionDao dao = db().sessionDao();
        onWorker(() -> {
            // Two sessions are added to the seeded "Focus" one.
            dao.insertion.insert(session("s-read", "Reading", "Study"));
            dao.insertion.insert(session("s-gym", "Gym", "Sport"));
        });
        ChoseSessionActivity chooser = Robolectric.buildActivity(ChoseSessionActivity.class).get();

        // Search matches the name or the tag, with the keyword bound to both placeholders.
        assertEquals(Arrays.asList("Reading"), names(search(chooser, "Stud")));
        // "Gy" only matches the Gym session's name.
        assertEquals(Arrays.asList("Gym"), names(search(chooser, "Gy")));
        assertTrue(search(chooser, "nothing like it").isEmpty());

        SessionRecord reading = search(chooser, "Reading").get(0);
        // The database assigns the id on insert; it is read back through the search.
        assertTrue(reading.id > 0);
        reading.name = "Deep reading";
        reading.duration = 3000;
        SessionRecord gym = search(chooser, "Gym").get(0);
        onWorker(() -> {
            // writer updates Reading by its id, while writeAdapter removes Gym, which is why the
            // list below holds only "Focus" and "Deep reading".
            dao.writer.s(new SessionRecord[]{reading});
            dao.writeAdapter.s(new SessionRecord[]{gym});
        });

        TimerService service = Robolectric.buildService(TimerService.class).get();
        // One run of Reading: focus 1200 s, break 300 s, focus 600 s, all finished and without
        // interruptions, so the session has 1800 focus seconds.
        run(service, reading, 1, new int[][]{{1, 1, 1200, 0}, {2, 1, 300, 0}, {1, 1, 600, 0}});

        List<SessionRecord> sessions = listSessions(chooser);
        // The seeded session lists first and has no focus yet, hence the 0 in the totals below.
        assertEquals(Arrays.asList("Focus", "Deep reading"), names(sessions));
        assertEquals(3000, sessions.get(1).duration);
        // Each session's focus seconds, in list order; breaks are not counted.
        assertEquals(Arrays.asList(0, 1800), chooser.sessionNames);
    }

    @Test
    public void tagsAreInsertedListedAndDeleted() throws Exception {
        TagDao dao = db().tagDao();
        onWorker(() -> {
            dao.insertion.insert(new TagRecord(5L, "t-work", 0, "Work", 5L));
            dao.insertion.insert(new TagRecord(3L, "t-home", 0, "Home", 3L));
        });
        // Three rows: the two inserted here and one the new install already holds.
        assertEquals("3", queryString("SELECT COUNT(*) FROM TagRecord"));
        String workId = queryString("SELECT id FROM TagRecord WHERE t_code = ?", "t-work");

        // A new record carrying the stored id; writeAdapter.r with it removes the matching row
        // while leaving the other one in place.
        TagRecord work = new TagRecord(5L, "t-work", 0, "Work", 5L);
        work.id = Integer.parseInt(workId);
        onWorker(() -> dao.writeAdapter.r(work));

        assertEquals("0", queryString("SELECT COUNT(*) FROM TagRecord WHERE t_code = ?", "t-work"));
        assertEquals("1", queryString("SELECT COUNT(*) FROM TagRecord WHERE t_code = ?", "t-home"));
    }

    @Test
    public void blockListIsFoundInsertedAndUpdatedBySessionCode() throws Exception {
        SessionDataManager dao = db().sessionBlockListDao();
        // The block list insertion is reached through blockListQuery cast to
        // SessionRecordInsertion; the row belongs to session code "s-1".
        onWorker(() -> ((SessionRecordInsertion) dao.blockListQuery).insert(
                new SessionBlockList(1L, new HashSet<>(Arrays.asList("com.a", "com.b")), "0", "s-1", 1L)));

        SessionBlockList found = onWorker(() -> dao.findBlockListBySessionCode("s-1"));
        assertEquals(new HashSet<>(Arrays.asList("com.a", "com.b")), found.blockedApps);
        assertEquals("s-1", found.sessionCode);
        // The id comes from the database, and saveBlockList below relies on it to update this row.
        assertTrue(found.id > 0);

        found.blockedApps = new HashSet<>(Arrays.asList("com.c"));
        // Saving the loaded list replaces its app set; a code with no list gives null.
        onWorker(() -> dao.saveBlockList(found));
        assertEquals(new HashSet<>(Arrays.asList("com.c")), onWorker(() -> dao.findBlockListBySessionCode("s-1")).blockedApps);
        assertNull(onWorker(() -> dao.findBlockListBySessionCode("s-unknown")));
    }

    @Test
    public void taskRecordsAreWrittenAndSummed() throws Exception {
        // The sessions are not stored: a run keeps their code and name by itself.
        SessionRecord reading = session("s-read", "Reading", "Study");
        SessionRecord gym = session("s-gym", "Gym", "Sport");
        TimerService service = Robolectric.buildService(TimerService.class).get();
        // A run with pauses (phase 2): two focus segments, one of them interrupted, and a break.
        long first = run(service, reading, 2, new int[][]{{1, 1, 1500, 0}, {2, 1, 300, 0}, {1, 2, 1400, 2}});
        // A stopped run (phase 3) with its unfinished focus segment.
        long second = run(service, gym, 3, new int[][]{{1, 3, 600, 1}});
        // Run ids grow with each insert.
        assertTrue(first > 0 && second > first);

        // The end's update binds id 0 and matches no row: each run keeps the status it was
        // inserted with, and its phases (below) carry how they ended.
        assertEquals("1", queryString("SELECT t_status FROM TaskRecord WHERE id = ?", first));
        assertEquals("1", queryString("SELECT t_status FROM TaskRecord WHERE id = ?", second));

        Pair<Long, Long> today = today();
        DatePeriod details = db().taskDetailDao();
        // 1500 + 1400 = 2900: finished and paused focus phases count, while the break and the
        // stopped run's 600 s do not.
        assertEquals(2900, (int) onWorker(() -> details.sumFocusDuration(today.first, today.second)));
        // Interruptions count in every focus phase, the stopped one too: 0 + 2 + 1 = 3.
        assertEquals(3, (int) onWorker(() -> details.sumInterruptTimes(today.first, today.second)));
        // One focus phase of each status in this data: 1500 s with status 1, 1400 s with status 2
        // and 600 s with status 3.
        assertEquals(1, (int) onWorker(() -> details.countTasksByStatus(1)));
        assertEquals(1, (int) onWorker(() -> details.countTasksByStatus(3)));
        assertEquals(1, (int) onWorker(() -> details.countTasksByStatusInRange(today.first, today.second, 2)));
        // A window that ends the millisecond before today starts finds nothing.
        assertEquals(0, (int) onWorker(() -> details.countTasksByStatusInRange(today.first - 1000, today.first - 1, 2)));
        // Per session, the stopped run's 600 s does count, unlike the day total above.
        assertEquals(2900, (int) onWorker(() -> db().taskDao().sumDurationBySession("s-read")));
        assertEquals(600, (int) onWorker(() -> db().taskDao().sumDurationBySession("s-gym")));

        // Per tag and per session only finished focus counts.
        InsightActivity insights = Robolectric.buildActivity(InsightActivity.class).get();
        // TaskRunner kind 9 builds insights.sessionStats for the given range on the worker.
        onWorker(new TaskRunner(insights, today, 9, false));
        SessionStats stats = insights.sessionStats;
        assertEquals(1, stats.tagSummaries.size());
        TagSummary tag = (TagSummary) stats.tagSummaries.get(0);
        assertEquals("Study", tag.tagName);
        assertEquals(2900, tag.duration);
        // Study's two focus phases, 1500 s and 1400 s; Gym's only focus phase was stopped, so Gym
        // has no row here.
        assertEquals(2, tag.count);
        assertEquals(1, stats.sessionInfos.size());
        FocusInfo info = (FocusInfo) stats.sessionInfos.get(0);
        assertEquals("Reading", info.name);
        assertEquals(2900, info.duration);
    }

    @Test
    public void settingsAreLoadedAndUpdated() throws Exception {
        UserSettingDao dao = db().userSettingDao();
        UsageRecord settings = onWorker(dao::loadSettings);
        settings.enabled = true;
        settings.locked = true;
        settings.tags = new HashSet<>(Arrays.asList("com.video"));
        settings.timestamp = 1234L;
        settings.priority = 30;
        assertEquals(1, (int) onWorker(() -> dao.update(settings)));

        UsageRecord loaded = onWorker(dao::loadSettings);
        assertTrue(loaded.enabled);
        assertTrue(loaded.locked);
        assertEquals(new HashSet<>(Arrays.asList("com.video")), loaded.tags);
        assertEquals(Long.valueOf(1234L), loaded.timestamp);
        assertEquals(30, loaded.priority);

        onWorker(() -> dao.updateCurSessionCode("s-other"));
        assertEquals("s-other", onWorker(dao::loadSettings).name);
    }

    /** Writes a version 6 database file holding SchemaHelper's tables without Room's identity row. */
    private static void writeDatabaseFile(String brokenBy) {
        Context context = RuntimeEnvironment.getApplication();
        // A bare open helper at version 6 on the app's file name; onCreate runs because the tests
        // delete the file first.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(AppDatabase.DATABASE_NAME)
                        .callback(new SupportSQLiteOpenHelper.Callback(6) {
                            @Override
                            public void onCreate(@NonNull SupportSQLiteDatabase database) {
                                SchemaHelper.createTables(new SqlDatabase(database));
                                // Room's identity row is removed, so Room cannot match the file by
                                // its stored hash and checks the tables themselves.
                                database.execSQL("DROP TABLE room_master_table");
                                if (brokenBy != null) {
                                    // An optional extra statement makes the schema differ from
                                    // SchemaHelper's.
                                    database.execSQL(brokenBy);
                                }
                            }

                            @Override
                            public void onUpgrade(@NonNull SupportSQLiteDatabase database, int oldVersion, int newVersion) {
                            }
                        }).build());
        // Opening for writing runs onCreate and writes the file; closing it lets AppDatabase open
        // the same file next.
        helper.getWritableDatabase();
        helper.close();
    }

    @Test
    public void anExistingFileIsOpenedOnlyWithTheExactSchema() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The open database is closed and its file deleted, so the file written next is the only
        // one AppDatabase finds.
        db().close();
        context.deleteDatabase(AppDatabase.DATABASE_NAME);
        writeDatabaseFile(null);
        AppDatabase.initialize(context);
        // With the exact schema the file is accepted as it is; its tables hold no settings row, so
        // the load gives null.
        assertNull(onWorker(() -> db().settingsDao().loadSettings()));

        db().close();
        context.deleteDatabase(AppDatabase.DATABASE_NAME);
        // One dropped index is enough for the TaskDetailRecord table to differ.
        writeDatabaseFile("DROP INDEX `index_TaskDetailRecord_t_type`");
        AppDatabase.initialize(context);
        try {
            // The check fails on first use rather than in initialize, and the message names the
            // table and its entity class.
            onWorker(() -> db().settingsDao().loadSettings());
            fail("a table that differs from SchemaHelper's must be refused");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("TaskDetailRecord(screen.time.control.focus.TaskDetail)"));
        }
    }
}

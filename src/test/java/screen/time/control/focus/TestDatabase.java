package screen.time.control.focus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the app's database between tests, the rows and runs they write, worker
 * threads and waiting for them.
 */
final class TestDatabase {
    private TestDatabase() {
    }

    /** The database is a static of the app: one left by an earlier test is closed and dropped. */
    static void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    static SupportSQLiteDatabase db() {
        return AppDatabase.getInstance(null).getOpenHelper().getWritableDatabase();
    }

    /** The first column of the first row, or null when there is none. */
    static String queryString(String sql, Object... args) {
        try (Cursor cursor = db().query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A run's row as TimerService inserts it (status 1); returns its id. */
    static long task(String tagCode, String tagName, String sessionCode, String identifier) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("t_adddt", now);
        values.put("t_datetime", now);
        values.put("t_identifier", identifier);
        values.put("t_sessionCode", sessionCode);
        values.put("t_status", 1);
        values.put("t_tagCode", tagCode);
        values.put("t_tagName", tagName);
        values.put("t_upddt", now);
        return db().insert("TaskRecord", SQLiteDatabase.CONFLICT_NONE, values);
    }

    /** A phase of a run: type 1 focus, 2 and 3 breaks; status 1 done, 2 done with pauses, 3 stopped. */
    static void detail(long taskId, long date, int status, int type, int seconds, int interrupts) {
        db().execSQL("INSERT INTO TaskDetailRecord (taskId, t_date, t_status, t_type, t_adddt, t_duration, t_interruptTimes, t_upddt) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{taskId, date, status, type, date, seconds, interrupts, date});
    }

    /**
     * Starts and ends a run through TimerService's records and TimerPersistTask, with the phases
     * {type, status, seconds, interruptions} and the end phase given; returns the run's row id.
     */
    static long run(TimerService service, SessionRecord session, int endPhase, int[][] segments) throws Exception {
        TimerRecord record = new TimerRecord();
        long now = System.currentTimeMillis();
        record.addTime = now;
        record.datetime = now;
        record.identifier = session.name;
        record.sessionCode = session.code;
        record.status = 1;
        record.tagCode = session.tagCode;
        record.tagName = session.tag;
        record.updateTime = now;
        service.sessionRecord = record;
        onWorker(new TimerPersistTask(service, 1));
        service.usageRecords = new ArrayList();
        for (int[] segment : segments) {
            service.recordSegment(segment[0], segment[1], segment[2], segment[3]);
        }
        service.phase = endPhase;
        onWorker(new TimerPersistTask(service, 0));
        return service.sessionStartTime;
    }

    /** Room refuses the main thread: the app's database calls run on a worker, as its threads do. */
    static <T> T onWorker(Callable<T> work) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        } finally {
            worker.shutdown();
        }
    }

    static void onWorker(Runnable work) throws Exception {
        onWorker(() -> {
            work.run();
            return null;
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper until a worker thread's result shows. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void clickDialogButton(Activity activity, int id) {
        idle();
        View button = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("dialog button shown", button);
        button.performClick();
        idle();
    }
}

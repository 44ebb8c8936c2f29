package screen.time.control.focus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the app's database between tests, and waiting for worker threads. */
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper until a worker thread's result shows. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

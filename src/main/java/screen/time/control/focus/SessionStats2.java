/*
 * Builds the figures of one date range from TaskDetailRecord rows when constructed; the pair gives
 * the inclusive lower and upper bounds on t_date. Three figures come from DAO methods, and two
 * come from Room queries run directly on the DAO's database. Duration sums are divided by 60 to
 * get whole minutes. Every query runs synchronously on the calling thread.
 */
package screen.time.control.focus;

import android.database.Cursor;
import android.util.Pair;

import androidx.room.RoomSQLiteQuery;

/**
 * Session statistics of a time range, read from the task records
 */
public final class SessionStats2 {
    public final int totalMinutes;
    public final int focusMinutes;
    public final int completedMinutes;
    public final int primaryCount;
    public final int secondaryCount;
    public final int totalCount;

    public SessionStats2(Pair<Long, Long> pair) {
        // Division by 60 truncates, so a sum of 119 gives 1.
        totalMinutes = AppDatabase.getInstance(null).taskDetailRecordDao().sumFocusDuration(pair.first, pair.second) / 60;

        // duration of the type 2 or 3 tasks with status 1 or 2
        DatePeriod focusDao = AppDatabase.getInstance(null).taskDetailRecordDao();
        long focusStart = pair.first;
        long focusEnd = pair.second;
        // The second argument, 2, is the number of bind slots; BETWEEN makes both bounds
        // inclusive.
        RoomSQLiteQuery focusQuery = RoomSQLiteQuery.acquire("SELECT SUM(t_duration) FROM TaskDetailRecord WHERE (t_type = 2 or t_type = 3) AND(t_status = 1 or t_status = 2) AND t_date BETWEEN ? AND ? ",
                2);
        focusQuery.bindLong(1, focusStart);
        focusQuery.bindLong(2, focusEnd);
        AppDatabase focusDb = (AppDatabase) focusDao.current;
        // Room refuses to run this blocking query inside a suspending transaction.
        focusDb.assertNotSuspendingTransaction();
        Cursor focusCursor = focusDb.query(focusQuery, null);
        int focusSeconds;
        try {
            // When the cursor has no first row, the sum defaults to 0.
            focusSeconds = focusCursor.moveToFirst() ? focusCursor.getInt(0) : 0;
        } finally {
            // Closing in finally returns the pooled RoomSQLiteQuery and the cursor even when
            // reading throws.
            focusCursor.close();
            focusQuery.release();
        }
        focusMinutes = focusSeconds / 60;

        // duration of the type 1 tasks with status 3
        DatePeriod completedDao = AppDatabase.getInstance(null).taskDetailRecordDao();
        long completedStart = pair.first;
        long completedEnd = pair.second;
        RoomSQLiteQuery completedQuery = RoomSQLiteQuery.acquire("SELECT SUM(t_duration) FROM TaskDetailRecord WHERE t_type = 1 AND t_status = 3 AND t_date BETWEEN ? AND ?",
                2);
        completedQuery.bindLong(1, completedStart);
        completedQuery.bindLong(2, completedEnd);
        AppDatabase completedDb = (AppDatabase) completedDao.current;
        completedDb.assertNotSuspendingTransaction();
        Cursor completedCursor = completedDb.query(completedQuery, null);
        int completedSeconds;
        try {
            completedSeconds = completedCursor.moveToFirst() ? completedCursor.getInt(0) : 0;
        } finally {
            completedCursor.close();
            completedQuery.release();
        }
        completedMinutes = completedSeconds / 60;

        // The last argument selects the status: 1 for primaryCount and 2 for secondaryCount.
        primaryCount = AppDatabase.getInstance(null).taskDetailRecordDao().countTasksByStatusInRange(pair.first, pair.second, 1);
        secondaryCount = AppDatabase.getInstance(null).taskDetailRecordDao().countTasksByStatusInRange(pair.first, pair.second, 2);
        // totalCount holds the summed interrupt times of the range, not a count of rows.
        totalCount = AppDatabase.getInstance(null).taskDetailRecordDao().sumInterruptTimes(pair.first, pair.second);
    }
}

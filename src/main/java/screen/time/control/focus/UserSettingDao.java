/*
 * Reads and writes the single settings row of UserSettingRecord through Room. loadSettings maps
 * that row into a UsageRecord and gives null when it is absent; update writes a whole UsageRecord
 * back in one transaction; updateCurSessionCode rewrites only the current session code. Each of
 * the three first asserts it is not inside a suspending transaction, and the tests call them from
 * a worker thread.
 */
package screen.time.control.focus;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO of UserSettingRecord, which holds the one settings row, id 1. UsageRecord keeps the columns
 * under its own names: count id, name curSessionCode, tags globalBlockList, enabled
 * globalBlockEnable, locked notificationEnable, timestamp subscriptionExpirationTime, priority
 * subscriptionPeriod.
 */
public final class UserSettingDao {
    public final AppDatabase database;
    /** UPDATE of the whole row by id. */
    public final RecordWriteAdapter writer;
    /** UPDATE of curSessionCode in row 1. */
    public final SessionCleanupQuery curSessionQuery;

    public UserSettingDao(AppDatabase database) {
        this.database = database;
        this.writer = new RecordWriteAdapter(database);
        this.curSessionQuery = new SessionCleanupQuery(database, 6);
    }

    /**
     * Returns row 1, or null when it is missing.
     */
    public UsageRecord loadSettings() {
        // The query has one argument slot, and the id bound to it is always 1, so only the
        // settings row can ever be read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserSettingRecord WHERE id = ?", 1);
        query.bindLong(1, 1L);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // The indexes are looked up before moveToFirst, so a table that lacks any of these
            // columns throws even when it holds no row.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "curSessionCode");
            int blockListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalBlockList");
            int blockEnableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globalBlockEnable");
            int notificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationEnable");
            int expirationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionExpirationTime");
            int periodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPeriod");
            // An empty table gives null; DatabaseTest expects exactly this for a file whose tables
            // hold no settings row.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UsageRecord settings = new UsageRecord();
            settings.count = cursor.getInt(idIndex);
            settings.name = cursor.isNull(sessionCodeIndex) ? null : cursor.getString(sessionCodeIndex);
            // The block list is stored as one JSON text column; a NULL column is passed to
            // ChartHelper.fromJson as null.
            settings.tags = ChartHelper.fromJson(cursor.isNull(blockListIndex) ? null : cursor.getString(blockListIndex));
            // SQLite has no boolean type, so any nonzero integer reads as true, here and on the
            // next line.
            settings.enabled = cursor.getInt(blockEnableIndex) != 0;
            settings.locked = cursor.getInt(notificationIndex) != 0;
            // The expiration stays a boxed Long, so a NULL column comes back as null rather than
            // 0.
            settings.timestamp = cursor.isNull(expirationIndex) ? null : cursor.getLong(expirationIndex);
            settings.priority = cursor.getInt(periodIndex);
            return settings;
        } finally {
            // The cursor is closed and the query returned to Room's pool on every path, including
            // the early null return.
            cursor.close();
            query.release();
        }
    }

    public int update(UsageRecord settings) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // writer.r returns the number of rows it changed; DatabaseTest expects 1 for the
            // settings row.
            int rows = writer.r(settings);
            // Without this mark, endTransaction rolls the write back.
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    public void updateCurSessionCode(String sessionCode) {
        database.assertNotSuspendingTransaction();
        // The compiled statement is reused between calls and goes back to curSessionQuery in the
        // outer finally, so the next call can take it again.
        SupportSQLiteStatement statement = curSessionQuery.acquire();
        // A null code is bound as SQL NULL, because bindString is not given null.
        if (sessionCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sessionCode);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            curSessionQuery.release(statement);
        }
    }
}

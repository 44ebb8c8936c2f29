package sql;

import androidx.room.RoomSQLiteQuery;

/**
 * Stands for androidx.room.RoomSQLiteQuery (as e0.m_2) under the name the queries use; each member hands on
 * to the real one of the same name (bindString takes the value before the index).
 */
public final class SqlStatement extends e0.m_2 {
    private SqlStatement(RoomSQLiteQuery query) {
        super(query);
    }

    public static SqlStatement acquire(String sql, int argCount) {
        return new SqlStatement(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    /** The value comes first, then the index, as the queries call it. */
    public void bindString(String value, int index) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }
}

package tracking;

import androidx.room.RoomSQLiteQuery;

/**
 * Stands for androidx.room.RoomSQLiteQuery (as e0.m_2) under the name the session list query uses;
 * each member hands on to the real one of the same name.
 */
public final class PooledQuery extends e0.m_2 {
    private PooledQuery(RoomSQLiteQuery query) {
        super(query);
    }

    public static PooledQuery acquire(String sql, int argCount) {
        return new PooledQuery(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void release() {
        query.release();
    }
}

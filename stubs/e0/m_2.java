package e0;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stands for androidx.room.RoomSQLiteQuery under the name the DAOs use: i acquire, g bindLong,
 * b bindNull, c bindString (value first, then index), j release. sql.SqlStatement and
 * tracking.PooledQuery are the same query under the other names the code uses.
 */
public class m_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    protected m_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static m_2 i(String sql, int argCount) {
        return new m_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void g(int index, long value) {
        query.bindLong(index, value);
    }

    public void b(int index) {
        query.bindNull(index);
    }

    public void c(String value, int index) {
        query.bindString(index, value);
    }

    public void j() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}

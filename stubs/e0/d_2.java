package e0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import i0.i_2;

/**
 * Stands for Room's entity adapters, androidx.room.EntityInsertionAdapter and
 * androidx.room.EntityDeletionOrUpdateAdapter, under the one name the app's adapters extend.
 * l() is createQuery and q(statement, entity) is bind; a() and n(statement) acquire and release
 * the statement, insert(entity) is EntityInsertionAdapter.insert, r(entity) and s(entities) are
 * EntityDeletionOrUpdateAdapter.handle and handleMultiple. All hand on to the real adapters. The
 * app's RecordInsertAdapter and RecordUpdateAdapter name the two sides.
 */
public abstract class d_2 implements screen.time.control.focus.RecordInsertAdapter, screen.time.control.focus.RecordUpdateAdapter {
    private final EntityInsertionAdapter<Object> insertion;
    private final EntityDeletionOrUpdateAdapter<Object> deletionOrUpdate;

    public d_2(RoomDatabase database) {
        insertion = new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return l();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                q(new i_2(statement), entity);
            }
        };
        deletionOrUpdate = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return l();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                q(new i_2(statement), entity);
            }
        };
    }

    public d_2(RoomDatabase database, int unused) {
        this(database);
    }

    public abstract String l();

    public abstract void q(i_2 statement, Object entity);

    public i_2 a() {
        return new i_2(insertion.acquire());
    }

    public void n(i_2 statement) {
        insertion.release(statement.statement);
    }

    public void insert(Object entity) {
        insertion.insert(entity);
    }

    public int r(Object entity) {
        return deletionOrUpdate.handle(entity);
    }

    public int s(Object[] entities) {
        return deletionOrUpdate.handleMultiple(entities);
    }

    /** s under the name the session and tag writes use. */
    public int writeAll(Object[] entities) {
        return s(entities);
    }

    /** r under the name the session and tag writes use. */
    public int write(Object entity) {
        return r(entity);
    }
}

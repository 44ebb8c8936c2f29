package persistence;

import androidx.room.RoomDatabase;

import tracking.SharedStatement;

/**
 * Stands for androidx.room.SharedSQLiteStatement under the name SessionCleanupQuery extends; it
 * is tracking.SharedStatement, the same class under the name the clear-data code uses.
 */
public abstract class SqlQuery extends SharedStatement {
    public SqlQuery(RoomDatabase database) {
        super(database);
    }
}

package tracking;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.CompiledStatement;

/**
 * Stands for androidx.room.SharedSQLiteStatement under the name the clear-data code uses. The
 * real class compiles and caches the statement; acquire hands it out as a sqlite.CompiledStatement
 * and release gives the real one back.
 */
public abstract class SharedStatement extends SharedSQLiteStatement {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public CompiledStatement acquire() {
        return new CompiledStatement(super.acquire());
    }

    @Override
    public void release(SupportSQLiteStatement statement) {
        super.release(statement instanceof CompiledStatement ? ((CompiledStatement) statement).statement : statement);
    }
}

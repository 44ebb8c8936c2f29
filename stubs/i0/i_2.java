package i0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteStatement under the name the app's adapters use:
 * g bindLong, b bindNull, c bindString (value first, then index), e executeInsert.
 */
public final class i_2 {
    public final SupportSQLiteStatement statement;

    public i_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void g(int index, long value) {
        statement.bindLong(index, value);
    }

    public void b(int index) {
        statement.bindNull(index);
    }

    public void c(String value, int index) {
        statement.bindString(index, value);
    }

    public long e() {
        return statement.executeInsert();
    }
}

package db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stands for androidx.room.util.CursorUtil under the name the queries use.
 */
public final class CursorHelper {
    private CursorHelper() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}

package roomschema;

import androidx.room.util.TableInfo;

/**
 * Stands for androidx.room.util.TableInfo.Column under the name the schema check uses.
 */
public final class ColumnSchema {
    public final TableInfo.Column column;

    public ColumnSchema(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}

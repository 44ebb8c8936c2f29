package roomschema;

import androidx.room.util.TableInfo;

import java.util.List;

/**
 * Stands for androidx.room.util.TableInfo.Index under the name the schema check uses.
 */
public final class IndexSchema {
    public final TableInfo.Index index;

    public IndexSchema(String name, boolean unique, List<String> columns, List<String> orders) {
        index = new TableInfo.Index(name, unique, columns, orders);
    }
}

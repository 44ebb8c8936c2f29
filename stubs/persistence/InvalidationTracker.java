package persistence;

import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/**
 * Stands for androidx.room.InvalidationTracker under the name AppDatabase_Impl uses; it is the
 * real tracker.
 */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}

package screen.time.control.focus;

/**
 * The update side of the app's entity adapters (e0.d_2, Room's EntityDeletionOrUpdateAdapter),
 * under the name TimerPersistTask updates the TaskRecord row through: s(entities) is
 * handleMultiple.
 */
public interface RecordUpdateAdapter {
    int s(Object[] entities);
}

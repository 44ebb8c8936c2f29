package screen.time.control.focus;

/**
 * DAO of TagRecord. The tag list query runs inline in SessionDataTask.
 */
public final class TagDao {
    public final AppDatabase database;
    /** INSERT OR ABORT of a tag. */
    public final SessionRecordInsertion insertion;
    /** DELETE of a tag by id. */
    public final RecordWriteAdapter writeAdapter;

    public TagDao(AppDatabase database) {
        this.database = database;
        this.insertion = new SessionRecordInsertion(database, 3);
        this.writeAdapter = new RecordWriteAdapter(database, 3);
    }
}

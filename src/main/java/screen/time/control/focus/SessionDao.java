package screen.time.control.focus;

/**
 * DAO of SessionRecord. Its queries run inline in their callers, which read database and the
 * three statements below.
 */
public final class SessionDao {
    public final AppDatabase database;
    /** INSERT OR ABORT of a session. */
    public final SessionRecordInsertion insertion;
    /** UPDATE of a session by id. */
    public final RecordWriteAdapter writer;
    /** DELETE of a session by id. */
    public final RecordWriteAdapter writeAdapter;

    public SessionDao(AppDatabase database) {
        this.database = database;
        this.insertion = new SessionRecordInsertion(database, 1);
        this.writer = new RecordWriteAdapter(database, 2);
        this.writeAdapter = new RecordWriteAdapter(database, 1);
    }
}

package screen.time.control.focus;

/**
 * The insert side of the app's entity adapters (e0.d_2, Room's EntityInsertionAdapter), under the
 * name TimerPersistTask inserts the TaskRecord and TaskDetailRecord rows through: a() acquires the
 * statement, q(statement, entity) binds it and n(statement) releases it.
 */
public interface RecordInsertAdapter {
    i0.i_2 a();

    void q(i0.i_2 statement, Object entity);

    void n(i0.i_2 statement);
}

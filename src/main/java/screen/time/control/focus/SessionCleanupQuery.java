/*
 * Returns SQL text chosen by queryType. Values 0 to 5 delete from TaskRecord or TaskDetailRecord,
 * either every row or rows matching a t_status. Any other value gives an UPDATE of curSessionCode
 * with one bind parameter, applied to row id 1.
 */
package screen.time.control.focus;

import persistence.SqlQuery;

public final class SessionCleanupQuery extends SqlQuery {
    public final int queryType;

    public SessionCleanupQuery(AppDatabase appDatabase, int queryType) {
        super(appDatabase);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (queryType) {
            case 0:
                return "DELETE FROM TaskRecord";
            case 1:
                // The pairs are ordered differently: type 1 removes status 3 from TaskRecord,
                // while type 5 removes status 3 from TaskDetailRecord.
                return "DELETE FROM TaskRecord WHERE t_status = 3";
            case 2:
                return "DELETE FROM TaskRecord WHERE t_status = 1 or t_status = 2";

            case 3:
                return "DELETE FROM TaskDetailRecord";
            case 4:
                return "DELETE FROM TaskDetailRecord WHERE t_status = 1 or t_status = 2";
            case 5:
                return "DELETE FROM TaskDetailRecord WHERE t_status = 3";

            default:
                return "UPDATE UserSettingRecord SET curSessionCode = ? WHERE id = 1";
        }

    }
}

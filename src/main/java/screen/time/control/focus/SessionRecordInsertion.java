/*
 * Supplies the insert SQL and the parameter binding for one of five tables, chosen by entityType:
 * 0 SessionBlockListRecord, 1 and 2 SessionRecord, 3 TagRecord, 4 TaskRecord, and any other value
 * TaskDetailRecord. l returns the statement text and q fills its numbered placeholders from one
 * entity, so for each type the column order in l must match the indexes used in q. A null
 * reference field goes to b with its index, while numbers go to g and text goes to c, value first
 * and index second. Each id passes through nullif(?, 0), so an id of 0 reaches SQLite as NULL.
 */
package screen.time.control.focus;

public final class SessionRecordInsertion extends e0.d_2 {
    /**
     * Fixed at construction; it picks both the SQL text and the cast applied to each item, so an
     * item of another class throws ClassCastException in q.
     */
    public final int entityType;

    /**
     * The one-argument form uses type 2, the SessionRecord INSERT OR IGNORE statement; the other
     * constructor passes 1 to the superclass and takes the type from the caller.
     */
    public SessionRecordInsertion(AppDatabase database) {
        super(database);
        this.entityType = 2;
    }

    public SessionRecordInsertion(AppDatabase database, int entityType) {
        super(database, 1);
        this.entityType = entityType;
    }

    @Override
    public final String l() {
        switch (this.entityType) {
            case 0:
                return "INSERT OR ABORT INTO `SessionBlockListRecord` (`id`,`t_adddt`,`t_blockList`,`t_identifier`,`t_sessionCode`,`t_upddt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                // OR ABORT: a row that breaks a constraint makes SQLite stop this statement with
                // an error and undo its changes, while earlier statements in the transaction are
                // kept.
                return "INSERT OR ABORT INTO `SessionRecord` (`id`,`t_adddt`,`t_upddt`,`t_code`,`t_name`,`t_tag`,`t_tagCode`,`t_color`,`t_duration`,`t_shortBreakDuration`,`t_longRestInterval`,`t_longBreakDuration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // OR IGNORE: a row that breaks a constraint is skipped without an error.
                return "INSERT OR IGNORE INTO `SessionRecord` (`id`,`t_adddt`,`t_upddt`,`t_code`,`t_name`,`t_tag`,`t_tagCode`,`t_color`,`t_duration`,`t_shortBreakDuration`,`t_longRestInterval`,`t_longBreakDuration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `TagRecord` (`id`,`t_adddt`,`t_code`,`t_status`,`t_tagName`,`t_upddt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `TaskRecord` (`id`,`t_adddt`,`t_datetime`,`t_identifier`,`t_sessionCode`,`t_status`,`t_tagCode`,`t_tagName`,`t_upddt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            default:
                // Any entityType outside 0 to 4, negatives included, selects this statement; here
                // taskId, date, status and type come before the add time.
                return "INSERT OR ABORT INTO `TaskDetailRecord` (`id`,`taskId`,`t_date`,`t_status`,`t_type`,`t_adddt`,`t_duration`,`t_interruptTimes`,`t_upddt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void q(i0.i_2 statement, Object item) {
        switch (this.entityType) {
            case 0: {
                SessionBlockList entity = (SessionBlockList) item;
                // The bind order is id, add time, block list, identifier, session code and update
                // time, as the case 0 column list gives.
                statement.g(1, (long)entity.id);
                if (entity.addTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, entity.addTime.longValue());
                }

                // blockedApps is turned into a string by ChartHelper.toJson, and a null result
                // goes to b like any other null field.
                String blockList = ChartHelper.toJson(entity.blockedApps);
                if (blockList == null) {
                    statement.b(3);
                } else {
                    statement.c(blockList, 3);
                }

                if (entity.identifier == null) {
                    statement.b(4);
                } else {
                    statement.c(entity.identifier, 4);
                }

                if (entity.sessionCode == null) {
                    statement.b(5);
                } else {
                    statement.c(entity.sessionCode, 5);
                }

                if (entity.updateTime == null) {
                    statement.b(6);
                } else {
                    statement.g(6, entity.updateTime.longValue());
                }
                return;
            }
            case 1: {
                // Cases 1 and 2 bind the same twelve values in the same order; only the conflict
                // clause in l differs.
                SessionRecord entity = (SessionRecord) item;
                // A new record should carry id 0 so nullif turns it into NULL.
                statement.g(1, (long)entity.id);
                if (entity.addTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, entity.addTime.longValue());
                }

                // Update time goes to index 3, straight after the add time, because the
                // SessionRecord column list puts t_upddt third, while the other tables put it
                // last.
                if (entity.updateTime == null) {
                    statement.b(3);
                } else {
                    statement.g(3, entity.updateTime.longValue());
                }

                if (entity.code == null) {
                    statement.b(4);
                } else {
                    statement.c(entity.code, 4);
                }

                if (entity.name == null) {
                    statement.b(5);
                } else {
                    statement.c(entity.name, 5);
                }

                if (entity.tag == null) {
                    statement.b(6);
                } else {
                    statement.c(entity.tag, 6);
                }

                if (entity.tagCode == null) {
                    statement.b(7);
                } else {
                    statement.c(entity.tagCode, 7);
                }

                if (entity.color == null) {
                    statement.b(8);
                } else {
                    statement.c(entity.color, 8);
                }

                // The four int settings are bound as plain numbers and have no null branch.
                statement.g(9, (long)entity.duration);
                statement.g(10, (long)entity.shortBreakDuration);
                statement.g(11, (long)entity.longRestInterval);
                statement.g(12, (long)entity.longBreakDuration);
                return;
            }
            case 2: {
                SessionRecord entity = (SessionRecord) item;
                statement.g(1, (long)entity.id);
                if (entity.addTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, entity.addTime.longValue());
                }

                if (entity.updateTime == null) {
                    statement.b(3);
                } else {
                    statement.g(3, entity.updateTime.longValue());
                }

                if (entity.code == null) {
                    statement.b(4);
                } else {
                    statement.c(entity.code, 4);
                }

                if (entity.name == null) {
                    statement.b(5);
                } else {
                    statement.c(entity.name, 5);
                }

                if (entity.tag == null) {
                    statement.b(6);
                } else {
                    statement.c(entity.tag, 6);
                }

                if (entity.tagCode == null) {
                    statement.b(7);
                } else {
                    statement.c(entity.tagCode, 7);
                }

                if (entity.color == null) {
                    statement.b(8);
                } else {
                    statement.c(entity.color, 8);
                }

                statement.g(9, (long)entity.duration);
                statement.g(10, (long)entity.shortBreakDuration);
                statement.g(11, (long)entity.longRestInterval);
                statement.g(12, (long)entity.longBreakDuration);
                return;
            }
            case 3: {
                TagRecord entity = (TagRecord) item;
                statement.g(1, (long)entity.id);
                if (entity.addTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, entity.addTime.longValue());
                }

                if (entity.code == null) {
                    statement.b(3);
                } else {
                    statement.c(entity.code, 3);
                }

                // Status goes to index 4 as a number, between code and tag name, matching t_status
                // in the column list.
                statement.g(4, (long)entity.status);

                if (entity.tagName == null) {
                    statement.b(5);
                } else {
                    statement.c(entity.tagName, 5);
                }

                if (entity.updateTime == null) {
                    statement.b(6);
                } else {
                    statement.g(6, entity.updateTime.longValue());
                }
                return;
            }
            case 4: {
                TimerRecord entity = (TimerRecord) item;
                // getClass() throws NullPointerException on a null item before any placeholder is
                // filled.
                entity.getClass();
                // Binds 0 instead of any entity field, so nullif turns the id of every TaskRecord
                // insert into NULL.
                statement.g(1, 0);
                if (entity.addTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, entity.addTime.longValue());
                }

                if (entity.datetime == null) {
                    statement.b(3);
                } else {
                    statement.g(3, entity.datetime.longValue());
                }

                if (entity.identifier == null) {
                    statement.b(4);
                } else {
                    statement.c(entity.identifier, 4);
                }

                if (entity.sessionCode == null) {
                    statement.b(5);
                } else {
                    statement.c(entity.sessionCode, 5);
                }

                statement.g(6, (long)entity.status);

                if (entity.tagCode == null) {
                    statement.b(7);
                } else {
                    statement.c(entity.tagCode, 7);
                }

                if (entity.tagName == null) {
                    statement.b(8);
                } else {
                    statement.c(entity.tagName, 8);
                }

                if (entity.updateTime == null) {
                    statement.b(9);
                } else {
                    statement.g(9, entity.updateTime.longValue());
                }
                return;
            }
            default: {
                StatsRecord entity = (StatsRecord) item;
                entity.getClass();
                // Like the TaskRecord case, the id is fixed at 0, and all nine values go through g
                // with no null check.
                statement.g(1, 0);
                // Indexes 2 to 9 follow taskId, t_date, t_status, t_type, t_adddt, t_duration,
                // t_interruptTimes and t_upddt, so the add time is sixth here, not second.
                statement.g(2, entity.taskId);
                statement.g(3, entity.date);
                statement.g(4, entity.status);
                statement.g(5, entity.type);
                statement.g(6, entity.addTime);
                statement.g(7, entity.duration);
                statement.g(8, entity.interruptTimes);
                statement.g(9, entity.updateTime);
                return;
            }
        }
    }
}

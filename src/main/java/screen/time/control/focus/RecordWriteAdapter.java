/*
 * One adapter class serves nine statements over six tables, chosen by the variant fixed at
 * construction. l() returns the SQL text for that variant, and q() takes an entity and walks its
 * fields in the order of that statement's placeholders, numbering each call by position. The two
 * methods must agree for every variant, since q() casts the value to the entity type of its case.
 * Nullable boxed and string fields pick one of two calls by a null check, while the rest are
 * passed straight through.
 */
package screen.time.control.focus;

public final class RecordWriteAdapter extends e0.d_2 {
    // Selects which entity statement this adapter writes; 8 is the user settings update.
    public final int variant;

    /**
     * Passes only the database to the superclass; variant may be any int, and any value outside 0
     * to 7 falls through to the UserSettingRecord default branch in both methods.
     */
    public RecordWriteAdapter(AppDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * Uses the two-argument superclass constructor and fixes the variant at 8, which both switches
     * reach through their default branch.
     */
    public RecordWriteAdapter(AppDatabase database) {
        super(database, 0);
        this.variant = 8;
    }

    /**
     * Each UPDATE OR ABORT names id among its SET columns and again in WHERE, so it has one more
     * placeholder than columns; each DELETE has a single placeholder for id.
     */
    @Override
    public final String l() {
        switch (this.variant) {
            case 0:
                return "UPDATE OR ABORT `SessionBlockListRecord` SET `id` = ?,`t_adddt` = ?,`t_blockList` = ?,`t_identifier` = ?,`t_sessionCode` = ?,`t_upddt` = ? WHERE `id` = ?";
            case 1:
                return "DELETE FROM `SessionRecord` WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `SessionRecord` SET `id` = ?,`t_adddt` = ?,`t_upddt` = ?,`t_code` = ?,`t_name` = ?,`t_tag` = ?,`t_tagCode` = ?,`t_color` = ?,`t_duration` = ?,`t_shortBreakDuration` = ?,`t_longRestInterval` = ?,`t_longBreakDuration` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `TagRecord` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `TaskRecord` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `TaskRecord` SET `id` = ?,`t_adddt` = ?,`t_datetime` = ?,`t_identifier` = ?,`t_sessionCode` = ?,`t_status` = ?,`t_tagCode` = ?,`t_tagName` = ?,`t_upddt` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `TaskDetailRecord` WHERE `id` = ?";
            case 7:
                return "UPDATE OR ABORT `TaskDetailRecord` SET `id` = ?,`taskId` = ?,`t_date` = ?,`t_status` = ?,`t_type` = ?,`t_adddt` = ?,`t_duration` = ?,`t_interruptTimes` = ?,`t_upddt` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `UserSettingRecord` SET `id` = ?,`curSessionCode` = ?,`globalBlockList` = ?,`globalBlockEnable` = ?,`notificationEnable` = ?,`subscriptionExpirationTime` = ?,`subscriptionPeriod` = ? WHERE `id` = ?";
        }
    }

    /**
     * The value must be the entity type matching the variant, or the cast in that case throws
     * ClassCastException before any field is read.
     */
    @Override
    public final void q(i0.i_2 statement, Object value) {
        switch (this.variant) {
            case 0:
                // Seven positions: id, add time, block list, identifier, session code and update
                // time, then id again for the WHERE clause.
                SessionBlockList sessionBlockList = (SessionBlockList) value;
                statement.g(1, sessionBlockList.id);
                Long blockListAddTime = sessionBlockList.addTime;
                if (blockListAddTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, blockListAddTime.longValue());
                }
                // The blocked apps set goes in as JSON text built by ChartHelper; a null from
                // toJson takes the same null branch as the other nullable fields.
                String json = ChartHelper.toJson(sessionBlockList.blockedApps);
                if (json == null) {
                    statement.b(3);
                } else {
                    statement.c(json, 3);
                }
                String blockListIdentifier = sessionBlockList.identifier;
                if (blockListIdentifier == null) {
                    statement.b(4);
                } else {
                    statement.c(blockListIdentifier, 4);
                }
                String blockListSessionCode = sessionBlockList.sessionCode;
                if (blockListSessionCode == null) {
                    statement.b(5);
                } else {
                    statement.c(blockListSessionCode, 5);
                }
                Long blockListUpdateTime = sessionBlockList.updateTime;
                if (blockListUpdateTime == null) {
                    statement.b(6);
                } else {
                    statement.g(6, blockListUpdateTime.longValue());
                }
                // Repeating the id at the last position targets the WHERE clause, so the row
                // changed is the one whose id the entity already carries.
                statement.g(7, sessionBlockList.id);
                return;
            case 1:
                // The delete variants read only the id from the entity.
                statement.g(1, ((SessionRecord) value).id);
                return;
            case 2:
                // Thirteen positions: the twelve SET columns in the statement's order, then id for
                // WHERE.
                SessionRecord sessionRecord = (SessionRecord) value;
                statement.g(1, sessionRecord.id);
                Long sessionAddTime = sessionRecord.addTime;
                if (sessionAddTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, sessionAddTime.longValue());
                }
                Long sessionUpdateTime = sessionRecord.updateTime;
                if (sessionUpdateTime == null) {
                    statement.b(3);
                } else {
                    statement.g(3, sessionUpdateTime.longValue());
                }
                String sessionCode = sessionRecord.code;
                if (sessionCode == null) {
                    statement.b(4);
                } else {
                    statement.c(sessionCode, 4);
                }
                String sessionName = sessionRecord.name;
                if (sessionName == null) {
                    statement.b(5);
                } else {
                    statement.c(sessionName, 5);
                }
                String sessionTag = sessionRecord.tag;
                if (sessionTag == null) {
                    statement.b(6);
                } else {
                    statement.c(sessionTag, 6);
                }
                String sessionTagCode = sessionRecord.tagCode;
                if (sessionTagCode == null) {
                    statement.b(7);
                } else {
                    statement.c(sessionTagCode, 7);
                }
                String sessionColor = sessionRecord.color;
                if (sessionColor == null) {
                    statement.b(8);
                } else {
                    statement.c(sessionColor, 8);
                }
                // Duration, short break, long rest interval and long break fill positions 9 to 12
                // with no null check, unlike the fields before them.
                statement.g(9, sessionRecord.duration);
                statement.g(10, sessionRecord.shortBreakDuration);
                statement.g(11, sessionRecord.longRestInterval);
                statement.g(12, sessionRecord.longBreakDuration);
                statement.g(13, sessionRecord.id);
                return;
            case 3:
                statement.g(1, ((TagRecord) value).id);
                return;
            case 4:
                ((TimerRecord) value).getClass();
                statement.g(1, 0);
                return;
            case 5:
                // TaskRecord columns are filled from a TimerRecord: add time, datetime,
                // identifier, session code, status, tag code, tag name and update time take
                // positions 2 to 9.
                TimerRecord timerRecord = (TimerRecord) value;
                // getClass() on the cast value throws NullPointerException when the entity is
                // null, so a null value fails here before any position is filled.
                timerRecord.getClass();
                statement.g(1, 0L);
                Long taskAddTime = timerRecord.addTime;
                if (taskAddTime == null) {
                    statement.b(2);
                } else {
                    statement.g(2, taskAddTime.longValue());
                }
                Long taskDatetime = timerRecord.datetime;
                if (taskDatetime == null) {
                    statement.b(3);
                } else {
                    statement.g(3, taskDatetime.longValue());
                }
                String taskIdentifier = timerRecord.identifier;
                if (taskIdentifier == null) {
                    statement.b(4);
                } else {
                    statement.c(taskIdentifier, 4);
                }
                String taskSessionCode = timerRecord.sessionCode;
                if (taskSessionCode == null) {
                    statement.b(5);
                } else {
                    statement.c(taskSessionCode, 5);
                }
                // Status is passed without a null check, unlike the boxed and string fields around
                // it.
                statement.g(6, timerRecord.status);
                String taskTagCode = timerRecord.tagCode;
                if (taskTagCode == null) {
                    statement.b(7);
                } else {
                    statement.c(taskTagCode, 7);
                }
                String taskTagName = timerRecord.tagName;
                if (taskTagName == null) {
                    statement.b(8);
                } else {
                    statement.c(taskTagName, 8);
                }
                Long taskUpdateTime = timerRecord.updateTime;
                if (taskUpdateTime == null) {
                    statement.b(9);
                } else {
                    statement.g(9, taskUpdateTime.longValue());
                }
                statement.g(10, 0L);
                return;
            case 6:
                ((StatsRecord) value).getClass();
                statement.g(1, 0);
                return;
            case 7:
                // TaskDetailRecord fields from taskId to updateTime fill positions 2 to 9 in the
                // statement's SET order, all without null checks.
                StatsRecord statsRecord = (StatsRecord) value;
                statsRecord.getClass();
                statement.g(1, 0L);
                statement.g(2, statsRecord.taskId);
                statement.g(3, statsRecord.date);
                statement.g(4, statsRecord.status);
                statement.g(5, statsRecord.type);
                statement.g(6, statsRecord.addTime);
                statement.g(7, statsRecord.duration);
                statement.g(8, statsRecord.interruptTimes);
                statement.g(9, statsRecord.updateTime);
                statement.g(10, 0L);
                return;
            default:
                // The UserSettingRecord update is filled from a UsageRecord: name goes to
                // curSessionCode, tags to the global block list JSON, enabled and locked to the
                // two flag columns, timestamp to the expiration time and priority to the
                // subscription period.
                UsageRecord usageRecord = (UsageRecord) value;
                statement.g(1, usageRecord.count);
                String curSessionCode = usageRecord.name;
                if (curSessionCode == null) {
                    statement.b(2);
                } else {
                    statement.c(curSessionCode, 2);
                }
                String globalBlockListJson = ChartHelper.toJson(usageRecord.tags);
                if (globalBlockListJson == null) {
                    statement.b(3);
                } else {
                    statement.c(globalBlockListJson, 3);
                }
                // Booleans go in as integers, so enabled true with locked false puts 1 at position
                // 4 and 0 at position 5.
                statement.g(4, usageRecord.enabled ? 1L : 0L);
                statement.g(5, usageRecord.locked ? 1L : 0L);
                Long expirationTime = usageRecord.timestamp;
                if (expirationTime == null) {
                    statement.b(6);
                } else {
                    statement.g(6, expirationTime.longValue());
                }
                statement.g(7, usageRecord.priority);
                statement.g(8, usageRecord.count);
                return;
        }
    }
}

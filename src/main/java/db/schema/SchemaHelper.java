/*
 * Creates, drops and checks a six-table database through Room's open-helper callbacks.
 * createAllTables and onValidateSchema wrap Room's SupportSQLiteDatabase in SqlDatabase and pass
 * it to the static createTables and validateSchema, so the DDL and the expected layouts sit side
 * by side and must change together. createTables writes each table, the four TaskDetailRecord
 * indices and the room_master_table row. validateSchema rebuilds the expected column maps and
 * compares them table by table, stopping at the first mismatch. The lifecycle callbacks and
 * dropAllTables forward to the object field, cast to AppDatabase, so that field must hold one
 * before Room calls them.
 */
package db.schema;

import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.mikephil.charting.charts.PieChart;
import com.kongzue.dialogx.interfaces.b_2;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import roomschema.ColumnSchema;
import roomschema.IndexSchema;
import roomschema.TableSchema;
import screen.time.control.focus.AppDatabase;
import sqlite.SqlDatabase;
import ui.sheet.ValidationResult;

/**
 * Room's open-helper delegate: {@link #kind} is the schema version and {@link #object} the
 * database it opens.
 */
public final class SchemaHelper
        extends RoomOpenHelper.Delegate {
    /**
     * Copy of the version number handed to the Room superclass in the constructor.
     */
    public final int kind;
    /**
     * Cast to AppDatabase in dropAllTables, onCreate and onOpen. Any other type makes those
     * callbacks throw ClassCastException, and null makes them throw NullPointerException.
     */
    public Object object;

    /** The identity hash createTables stores in room_master_table; Room checks it on open. */
    public static final String IDENTITY_HASH = "31b605a5b93580bedfbaabd4b7ecdf56";

    /**
     * type serves both as the schema version passed to super and as the value kept in kind. object
     * should be the AppDatabase that receives the lifecycle dispatches.
     */
    public SchemaHelper(int type, Object object) {
        super(type);
        this.kind = type;
        this.object = object;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has these
     * tables leaves them and their rows as they are. A table that exists with a different layout
     * is not altered here; validateSchema is what reports that case.
     */
    public static void createTables(SqlDatabase database) {
        database.execSql("CREATE TABLE IF NOT EXISTS `SessionRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_upddt` INTEGER, `t_code` TEXT, `t_name` TEXT, `t_tag` TEXT, `t_tagCode` TEXT, `t_color` TEXT, `t_duration` INTEGER NOT NULL, `t_shortBreakDuration` INTEGER NOT NULL, `t_longRestInterval` INTEGER NOT NULL, `t_longBreakDuration` INTEGER NOT NULL)");
        database.execSql("CREATE TABLE IF NOT EXISTS `TagRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_code` TEXT, `t_status` INTEGER NOT NULL, `t_tagName` TEXT, `t_upddt` INTEGER)");
        database.execSql("CREATE TABLE IF NOT EXISTS `TaskRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_datetime` INTEGER, `t_identifier` TEXT, `t_sessionCode` TEXT, `t_status` INTEGER NOT NULL, `t_tagCode` TEXT, `t_tagName` TEXT, `t_upddt` INTEGER)");
        database.execSql("CREATE TABLE IF NOT EXISTS `TaskDetailRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER NOT NULL, `t_date` INTEGER NOT NULL, `t_status` INTEGER NOT NULL, `t_type` INTEGER NOT NULL, `t_adddt` INTEGER NOT NULL, `t_duration` INTEGER NOT NULL, `t_interruptTimes` INTEGER NOT NULL, `t_upddt` INTEGER NOT NULL)");
        // These indices must follow the CREATE TABLE for TaskDetailRecord above, because SQLite
        // rejects an index on a table that does not exist yet. Their names and single columns must
        // stay equal to the IndexSchema entries in validateSchema.
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_taskId` ON `TaskDetailRecord` (`taskId`)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_t_date` ON `TaskDetailRecord` (`t_date`)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_t_status` ON `TaskDetailRecord` (`t_status`)");
        database.execSql("CREATE INDEX IF NOT EXISTS `index_TaskDetailRecord_t_type` ON `TaskDetailRecord` (`t_type`)");
        // Unlike the other tables, id here is declared without AUTOINCREMENT and with a separate
        // PRIMARY KEY clause. validateSchema still expects it NOT NULL and in primary key position
        // 1.
        database.execSql("CREATE TABLE IF NOT EXISTS `UserSettingRecord` (`id` INTEGER NOT NULL, `curSessionCode` TEXT, `globalBlockList` TEXT, `globalBlockEnable` INTEGER NOT NULL, `notificationEnable` INTEGER NOT NULL, `subscriptionExpirationTime` INTEGER, `subscriptionPeriod` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `SessionBlockListRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_adddt` INTEGER, `t_blockList` TEXT, `t_identifier` TEXT, `t_sessionCode` TEXT, `t_upddt` INTEGER)");
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The table keeps one row with the fixed id 42. INSERT OR REPLACE overwrites that row on a
        // repeated run instead of failing on the duplicate key, and the literal must stay equal to
        // IDENTITY_HASH.
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31b605a5b93580bedfbaabd4b7ecdf56')");
    }

    /** Compares every expected table with the one found in the database. */
    public static ValidationResult validateSchema(SqlDatabase database) {
        // Each table gets a name-to-column map sized to its column count (12 for SessionRecord),
        // which is compared with what TableSchema.read returns for the same table name. In every
        // ColumnSchema the boolean is true exactly where createTables says NOT NULL, and the int
        // after it is 1 only for id, the primary key column.
        HashMap<String, ColumnSchema> hashMap = new HashMap<String, ColumnSchema>(12);
        hashMap.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        hashMap.put("t_code", new ColumnSchema("t_code", "TEXT", false, 0, null, 1));
        hashMap.put("t_name", new ColumnSchema("t_name", "TEXT", false, 0, null, 1));
        hashMap.put("t_tag", new ColumnSchema("t_tag", "TEXT", false, 0, null, 1));
        hashMap.put("t_tagCode", new ColumnSchema("t_tagCode", "TEXT", false, 0, null, 1));
        hashMap.put("t_color", new ColumnSchema("t_color", "TEXT", false, 0, null, 1));
        hashMap.put("t_duration", new ColumnSchema("t_duration", "INTEGER", true, 0, null, 1));
        hashMap.put("t_shortBreakDuration", new ColumnSchema("t_shortBreakDuration", "INTEGER", true, 0, null, 1));
        hashMap.put("t_longRestInterval", new ColumnSchema("t_longRestInterval", "INTEGER", true, 0, null, 1));
        hashMap.put("t_longBreakDuration", new ColumnSchema("t_longBreakDuration", "INTEGER", true, 0, null, 1));
        // The two empty sets match createTables, which gives this table no foreign keys and no
        // index; the TaskDetailRecord call below shows the last set carries indices.
        final TableSchema sessionExpected = new TableSchema("SessionRecord", hashMap, new HashSet(0), new HashSet(0));
        final TableSchema sessionFound = TableSchema.read(database, "SessionRecord");
        // Returns at the first table that differs, so later tables are not read. The message names
        // the table and, in parentheses, a class name, then both layouts in their string form for
        // comparison.
        if (!sessionExpected.equals(sessionFound)) {
            return new ValidationResult(false, "SessionRecord(screen.time.control.focus.Session).\n Expected:\n" + sessionExpected + "\n Found:\n" + sessionFound);
        }
        // TagRecord: six columns, where only id and t_status are NOT NULL, as in its CREATE TABLE.
        final HashMap<String, ColumnSchema> hashMap2 = new HashMap<String, ColumnSchema>(6);
        hashMap2.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap2.put("t_code", new ColumnSchema("t_code", "TEXT", false, 0, null, 1));
        hashMap2.put("t_status", new ColumnSchema("t_status", "INTEGER", true, 0, null, 1));
        hashMap2.put("t_tagName", new ColumnSchema("t_tagName", "TEXT", false, 0, null, 1));
        hashMap2.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        final TableSchema tagExpected = new TableSchema("TagRecord", hashMap2, new HashSet(0), new HashSet(0));
        final TableSchema tagFound = TableSchema.read(database, "TagRecord");
        if (!tagExpected.equals(tagFound)) {
            return new ValidationResult(false, "TagRecord(screen.time.control.focus.Tag).\n Expected:\n" + tagExpected + "\n Found:\n" + tagFound);
        }
        // TaskRecord: nine columns, again only id and t_status NOT NULL, matching createTables
        // column for column.
        final HashMap<String, ColumnSchema> hashMap3 = new HashMap<String, ColumnSchema>(9);
        hashMap3.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap3.put("t_datetime", new ColumnSchema("t_datetime", "INTEGER", false, 0, null, 1));
        hashMap3.put("t_identifier", new ColumnSchema("t_identifier", "TEXT", false, 0, null, 1));
        hashMap3.put("t_sessionCode", new ColumnSchema("t_sessionCode", "TEXT", false, 0, null, 1));
        hashMap3.put("t_status", new ColumnSchema("t_status", "INTEGER", true, 0, null, 1));
        hashMap3.put("t_tagCode", new ColumnSchema("t_tagCode", "TEXT", false, 0, null, 1));
        hashMap3.put("t_tagName", new ColumnSchema("t_tagName", "TEXT", false, 0, null, 1));
        hashMap3.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        final TableSchema taskExpected = new TableSchema("TaskRecord", hashMap3, new HashSet(0), new HashSet(0));
        final TableSchema taskFound = TableSchema.read(database, "TaskRecord");
        if (!taskExpected.equals(taskFound)) {
            return new ValidationResult(false, "TaskRecord(screen.time.control.focus.Task).\n Expected:\n" + taskExpected + "\n Found:\n" + taskFound);
        }
        // Every TaskDetailRecord column is NOT NULL, unlike the nullable timestamps of the other
        // tables, so each boolean here is true.
        final HashMap<String, ColumnSchema> hashMap4 = new HashMap<String, ColumnSchema>(9);
        hashMap4.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("taskId", new ColumnSchema("taskId", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_date", new ColumnSchema("t_date", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_status", new ColumnSchema("t_status", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_type", new ColumnSchema("t_type", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_duration", new ColumnSchema("t_duration", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_interruptTimes", new ColumnSchema("t_interruptTimes", "INTEGER", true, 0, null, 1));
        hashMap4.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", true, 0, null, 1));
        final HashSet foreignKeys = new HashSet(0);
        // One IndexSchema for each CREATE INDEX in createTables, each over a single ascending
        // column. The false fits their plain, non-UNIQUE definition, so renaming or dropping an
        // index in createTables alone would make this table fail.
        final HashSet<IndexSchema> indices = new HashSet<IndexSchema>(4);
        indices.add(new IndexSchema("index_TaskDetailRecord_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        indices.add(new IndexSchema("index_TaskDetailRecord_t_date", false, Arrays.asList("t_date"), Arrays.asList("ASC")));
        indices.add(new IndexSchema("index_TaskDetailRecord_t_status", false, Arrays.asList("t_status"), Arrays.asList("ASC")));
        indices.add(new IndexSchema("index_TaskDetailRecord_t_type", false, Arrays.asList("t_type"), Arrays.asList("ASC")));
        final TableSchema taskDetailExpected = new TableSchema("TaskDetailRecord", hashMap4, foreignKeys, indices);
        final TableSchema taskDetailFound = TableSchema.read(database, "TaskDetailRecord");
        if (!taskDetailExpected.equals(taskDetailFound)) {
            return new ValidationResult(false, "TaskDetailRecord(screen.time.control.focus.TaskDetail).\n Expected:\n" + taskDetailExpected + "\n Found:\n" + taskDetailFound);
        }
        // UserSettingRecord: seven columns, where curSessionCode, globalBlockList and
        // subscriptionExpirationTime are the nullable ones.
        final HashMap<String, ColumnSchema> hashMap5 = new HashMap<String, ColumnSchema>(7);
        hashMap5.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("curSessionCode", new ColumnSchema("curSessionCode", "TEXT", false, 0, null, 1));
        hashMap5.put("globalBlockList", new ColumnSchema("globalBlockList", "TEXT", false, 0, null, 1));
        hashMap5.put("globalBlockEnable", new ColumnSchema("globalBlockEnable", "INTEGER", true, 0, null, 1));
        hashMap5.put("notificationEnable", new ColumnSchema("notificationEnable", "INTEGER", true, 0, null, 1));
        hashMap5.put("subscriptionExpirationTime", new ColumnSchema("subscriptionExpirationTime", "INTEGER", false, 0, null, 1));
        hashMap5.put("subscriptionPeriod", new ColumnSchema("subscriptionPeriod", "INTEGER", true, 0, null, 1));
        final TableSchema userSettingExpected = new TableSchema("UserSettingRecord", hashMap5, new HashSet(0), new HashSet(0));
        final TableSchema userSettingFound = TableSchema.read(database, "UserSettingRecord");
        if (!userSettingExpected.equals(userSettingFound)) {
            return new ValidationResult(false, "UserSettingRecord(screen.time.control.focus.UserSetting).\n Expected:\n" + userSettingExpected + "\n Found:\n" + userSettingFound);
        }
        // SessionBlockListRecord is the last table checked; all its columns apart from id are
        // nullable.
        final HashMap<String, ColumnSchema> hashMap6 = new HashMap<String, ColumnSchema>(6);
        hashMap6.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        hashMap6.put("t_adddt", new ColumnSchema("t_adddt", "INTEGER", false, 0, null, 1));
        hashMap6.put("t_blockList", new ColumnSchema("t_blockList", "TEXT", false, 0, null, 1));
        hashMap6.put("t_identifier", new ColumnSchema("t_identifier", "TEXT", false, 0, null, 1));
        hashMap6.put("t_sessionCode", new ColumnSchema("t_sessionCode", "TEXT", false, 0, null, 1));
        hashMap6.put("t_upddt", new ColumnSchema("t_upddt", "INTEGER", false, 0, null, 1));
        final TableSchema blockListExpected = new TableSchema("SessionBlockListRecord", hashMap6, new HashSet(0), new HashSet(0));
        final TableSchema blockListFound = TableSchema.read(database, "SessionBlockListRecord");
        if (!blockListExpected.equals(blockListFound)) {
            return new ValidationResult(false, "SessionBlockListRecord(screen.time.control.focus.SessionBlockList).\n Expected:\n" + blockListExpected + "\n Found:\n" + blockListFound);
        }
        // Reached only after all six tables matched; a success result carries a null message.
        return new ValidationResult(true, null);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The same static createTables runs here through the SqlDatabase wrapper, so this path and
        // any direct caller build identical tables.
        createTables(new SqlDatabase(db));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the six data tables are dropped; SQLite removes their indices with them, and
        // room_master_table stays. The AppDatabase dispatch runs after all drops, so its callbacks
        // see the tables already gone.
        db.execSQL("DROP TABLE IF EXISTS `SessionRecord`");
        db.execSQL("DROP TABLE IF EXISTS `TagRecord`");
        db.execSQL("DROP TABLE IF EXISTS `TaskRecord`");
        db.execSQL("DROP TABLE IF EXISTS `TaskDetailRecord`");
        db.execSQL("DROP TABLE IF EXISTS `UserSettingRecord`");
        db.execSQL("DROP TABLE IF EXISTS `SessionBlockListRecord`");
        ((AppDatabase) object).dispatchDestructiveMigration(db);
    }

    /**
     * Pure forwarding to the AppDatabase held in object; no tables are touched here.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        ((AppDatabase) object).dispatchCreate(db);
    }

    /**
     * Forwards every open to the AppDatabase in object, which needs that field set before the
     * database is opened.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        ((AppDatabase) object).dispatchOpen(db);
    }

    /**
     * Wraps the raw database exactly as createAllTables does, so validation reads the tables
     * through the same SqlDatabase view that created them.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return validateSchema(new SqlDatabase(db));
    }
}

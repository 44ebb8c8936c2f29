package screen.time.control.focus;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's Room database (schema version 6, tables in db.schema.SchemaHelper). AppDatabase_Impl
 * supplies the DAOs. Application.onCreate calls initialize once per process; every other caller
 * reaches that instance through getInstance.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "focus_database";

    public static volatile AppDatabase instance;

    public static synchronized void initialize(Context context) {
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                .addCallback(new DefaultDataCallback())
                .build();
    }

    /**
     * Callers pass null; the database has been built by initialize.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null && context != null) {
            initialize(context);
        }
        return instance;
    }

    public abstract SessionDao sessionDao();

    public abstract TagDao tagDao();

    public abstract AppDataHolder taskDao();

    public abstract DatePeriod taskDetailDao();

    public abstract UserSettingDao userSettingDao();

    public abstract SessionDataManager sessionBlockListDao();

    /** The TaskRecord DAO under the name its callers use. */
    public AppDataHolder appDataHolder() {
        return taskDao();
    }

    /** The TaskDetailRecord DAO under the names its callers use. */
    public DatePeriod datePeriod() {
        return taskDetailDao();
    }

    public DatePeriod taskDetailRecordDao() {
        return taskDetailDao();
    }

    /** The UserSettingRecord DAO under the name its callers use. */
    public UserSettingDao settingsDao() {
        return userSettingDao();
    }

    /** The UserSettingRecord DAO under the name TimerService uses. */
    public UserSettingDao usageRecordDao() {
        return userSettingDao();
    }

    /** The SessionBlockListRecord DAO under the name its callers use. */
    public SessionDataManager sessionDataManager() {
        return sessionBlockListDao();
    }

    // Room asks for the auto migrations, their specs and the type converters; AppDatabase_Impl
    // answers under the names getMigrations, getMigrationSpecs and getConverterMap.
    public abstract List getMigrations(LinkedHashMap map);

    public abstract Set getMigrationSpecs();

    public abstract Map getConverterMap();

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return getMigrations(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return getMigrationSpecs();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return getConverterMap();
    }

    // The short names the DAOs call: b assertNotSuspendingTransaction, c beginTransaction,
    // p setTransactionSuccessful, l endTransaction, m query.
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void p() {
        setTransactionSuccessful();
    }

    public void l() {
        endTransaction();
    }

    public Cursor m(SupportSQLiteQuery query, CancellationSignal signal) {
        return query(query, signal);
    }

    /**
     * Called by the open helper's delegate once the tables of a new database exist.
     */
    public void dispatchCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /**
     * Called by the open helper's delegate each time the database is opened.
     */
    public void dispatchOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * Called by the open helper's delegate after a destructive migration dropped the tables.
     */
    public void dispatchDestructiveMigration(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    /**
     * A new install gets what Home and Settings read at start: the settings row 1 pointing at a
     * first session, that session's empty block list and its tag.
     */
    public static final class DefaultDataCallback extends RoomDatabase.Callback {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            long now = System.currentTimeMillis();
            String code = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
            db.execSQL("INSERT INTO `SessionRecord` (`t_adddt`,`t_upddt`,`t_code`,`t_name`,`t_tag`,`t_tagCode`,`t_color`,`t_duration`,`t_shortBreakDuration`,`t_longRestInterval`,`t_longBreakDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{now, now, code, "Focus", "Focus", code, "#FF1E88E5", 25 * 60, 5 * 60, 4, 15 * 60});
            db.execSQL("INSERT INTO `TagRecord` (`t_adddt`,`t_code`,`t_status`,`t_tagName`,`t_upddt`) VALUES (?,?,?,?,?)",
                    new Object[]{now, code, 0, "Focus", now});
            db.execSQL("INSERT INTO `SessionBlockListRecord` (`t_adddt`,`t_blockList`,`t_identifier`,`t_sessionCode`,`t_upddt`) VALUES (?,?,?,?,?)",
                    new Object[]{now, "[]", "0", code, now});
            db.execSQL("INSERT INTO `UserSettingRecord` (`id`,`curSessionCode`,`globalBlockList`,`globalBlockEnable`,`notificationEnable`,`subscriptionExpirationTime`,`subscriptionPeriod`) VALUES (?,?,?,?,?,?,?)",
                    new Object[]{1, code, "[]", 0, 0, null, 0});
        }
    }
}

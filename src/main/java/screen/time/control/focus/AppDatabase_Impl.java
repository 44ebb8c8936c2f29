/*
 * A database implementation over six tables. It builds the open helper and the invalidation
 * tracker and hands out six DAOs, each created on first request. Every accessor uses
 * double-checked locking on a volatile field, so concurrent callers get the same instance.
 * clearAllTables empties the six tables. The migration, migration-spec and converter hooks return
 * only empty collections.
 */
package screen.time.control.focus;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.schema.SchemaHelper;
import framework.FrameworkSqliteOpenHelper;
import holder.SoundPlayerHolder;
import persistence.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile so that a DAO stored inside the synchronized block is visible to
     * the unlocked first check in its accessor.
     */
    public volatile SessionDao sessionDao;
    public volatile TagDao tagDao;
    public volatile AppDataHolder taskDao;
    public volatile DatePeriod taskDetailDao;
    public volatile UserSettingDao userSettingDao;
    public volatile SessionDataManager sessionBlockListDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap(0);
        HashMap hashMap = new HashMap(0);
        return new InvalidationTracker(this, map, hashMap, "SessionRecord", "TagRecord", "TaskRecord", "TaskDetailRecord", "UserSettingRecord", "SessionBlockListRecord");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration dbcnfg) {
        SchemaHelper schemaHelper = new SchemaHelper(6, this);
        SoundPlayerHolder callback = new SoundPlayerHolder();
        callback.mode = 1;
        callback.primary = dbcnfg;
        callback.secondary = schemaHelper;
        Context context = dbcnfg.context;
        String name = dbcnfg.name;
        return new FrameworkSqliteOpenHelper(context, name, callback);
    }

    @Override
    public final List getMigrations(LinkedHashMap map) {
        return new ArrayList();
    }

    @Override
    public final Set getMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getConverterMap() {
        HashMap arrayMap = new HashMap();
        arrayMap.put(SessionDao.class, Collections.emptyList());
        arrayMap.put(TagDao.class, Collections.emptyList());
        arrayMap.put(AppDataHolder.class, Collections.emptyList());
        arrayMap.put(DatePeriod.class, Collections.emptyList());
        arrayMap.put(UserSettingDao.class, Collections.emptyList());
        arrayMap.put(SessionDataManager.class, Collections.emptyList());
        return arrayMap;
    }

    /**
     * Deletes every row of the six tables in one transaction, then checkpoints and, outside a
     * transaction, vacuums the file.
     */
    @Override
    public final void clearAllTables() {
        // A call on the main thread fails here, before any row is deleted.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `SessionRecord`");
            db.execSQL("DELETE FROM `TagRecord`");
            db.execSQL("DELETE FROM `TaskRecord`");
            db.execSQL("DELETE FROM `TaskDetailRecord`");
            db.execSQL("DELETE FROM `UserSettingRecord`");
            db.execSQL("DELETE FROM `SessionBlockListRecord`");
            setTransactionSuccessful();
        } finally {
            // The finally block still ends the transaction, checkpoints and vacuums when a DELETE
            // throws; the transaction is then closed without setTransactionSuccessful having run.
            // VACUUM is skipped while an enclosing transaction is still open, because SQLite
            // refuses to vacuum inside a transaction.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The first check runs without the lock, so requests after creation never block. The second
     * check inside the lock stops two threads from both creating the DAO. The five accessors below
     * follow the same pattern.
     */
    @Override
    public final SessionDataManager sessionBlockListDao() {
        if (sessionBlockListDao != null) {
            return sessionBlockListDao;
        }
        synchronized (this) {
            if (this.sessionBlockListDao == null) {
                this.sessionBlockListDao = new SessionDataManager(this);
            }
            return sessionBlockListDao;
        }
    }

    @Override
    public final SessionDao sessionDao() {
        if (this.sessionDao != null) {
            return sessionDao;
        }
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new SessionDao(this);
            }
            return this.sessionDao;
        }
    }

    @Override
    public final TagDao tagDao() {
        if (this.tagDao != null) {
            return tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new TagDao(this);
            }
            return this.tagDao;
        }
    }

    @Override
    public final AppDataHolder taskDao() {
        if (this.taskDao != null) {
            return taskDao;
        }
        synchronized(this) {
            if (this.taskDao == null) {
                this.taskDao = new AppDataHolder(this);
            }
            return this.taskDao;
        }
    }

    @Override
    public final DatePeriod taskDetailDao() {
        if (this.taskDetailDao != null) {
            return taskDetailDao;
        }
        synchronized (this) {
            if (this.taskDetailDao == null) {
                this.taskDetailDao = new DatePeriod(this);
            }
            return this.taskDetailDao;
        }
    }

    @Override
    public final UserSettingDao userSettingDao() {
        if (this.userSettingDao != null) {
            return userSettingDao;
        }
        synchronized (this) {
            if (this.userSettingDao == null) {
                this.userSettingDao = new UserSettingDao(this);
            }
            return this.userSettingDao;
        }
    }
}

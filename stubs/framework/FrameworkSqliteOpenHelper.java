package framework;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import db.schema.SchemaHelper;

import holder.SoundPlayerHolder;

/**
 * Stands for androidx.sqlite's framework open helper under the name AppDatabase_Impl uses: the
 * helper FrameworkSQLiteOpenHelperFactory builds for the context and file name. Its callback is
 * Room's RoomOpenHelper, built from the holder AppDatabase_Impl fills (mode 1: primary the
 * DatabaseConfiguration, secondary the schema helper). Every member hands on to the real helper.
 */
public final class FrameworkSqliteOpenHelper implements SupportSQLiteOpenHelper {
    public final SupportSQLiteOpenHelper helper;

    public FrameworkSqliteOpenHelper(Context context, String name, SoundPlayerHolder callback) {
        RoomOpenHelper roomCallback = new RoomOpenHelper((DatabaseConfiguration) callback.primary,
                (SchemaHelper) callback.secondary, SchemaHelper.IDENTITY_HASH);
        helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomCallback).build());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}

/*
 * Holds either a set of database helpers or groups of drawable ids, depending on which constructor
 * built it, and adds static drawable helpers that need no instance. The database form feeds
 * sumDurationBySession, which runs one summing query on a worker thread. The static helpers build
 * a three-layer progress drawable from two drawable resources rendered at one pixel size, and tint
 * a drawable through a shared color-filter lookup.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import sql.SqlStatement;

/**
 * Each field is typed Object because each constructor fills it differently. The database
 * constructor stores data-access objects, and the no-argument constructor stores int arrays of
 * drawable ids. Methods cast these fields back, so sumDurationBySession needs a database-built
 * holder. Otherwise the cast throws ClassCastException.
 */
public final class AppDataHolder {
    public final Object database;
    public final Object taskDao;
    public final Object sessionDao;
    public final Object statsDao;
    public final Object settingsDao;
    public final Object sessionRecordDao;

    public AppDataHolder(AppDatabase database) {
        this.database = database;
        // Each helper here wraps the same database; the three SessionCleanupQuery objects differ
        // only in the integer passed to them.
        taskDao = new SessionRecordInsertion(database, 4);
        new RecordWriteAdapter(database, 4);
        sessionDao = new RecordWriteAdapter(database, 5);
        statsDao = new SessionCleanupQuery(database, 0);
        settingsDao = new SessionCleanupQuery(database, 1);
        sessionRecordDao = new SessionCleanupQuery(database, 2);
    }

    // Groups of drawable resource ids, looked up when choosing a tint
    public AppDataHolder() {
        database = new int[]{2131230837, 2131230835, 2131230761};
        taskDao = new int[]{2131230785, 2131230820, 2131230792, 2131230787, 2131230788, 2131230791, 2131230790};
        sessionDao = new int[]{2131230834, 2131230836, 2131230778, 2131230830, 2131230831, 2131230832, 2131230833};
        statsDao = new int[]{2131230810, 2131230776, 2131230809};
        settingsDao = new int[]{2131230828, 2131230838};
        sessionRecordDao = new int[]{2131230764, 2131230770, 2131230765, 2131230771};
    }

    /**
     * Linear scan that returns at the first match; an empty array always returns false.
     */
    public static boolean contains(int[] array, int value) {
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The size argument is a dimension resource id, turned into pixels here, so all three layers
     * share one square pixel size.
     */
    public static LayerDrawable createProgressDrawable(ResourceManagerInternal resourceDrawables, Context context, int sizeDp) {
        int sizePx = context.getResources().getDimensionPixelSize(sizeDp);
        
        Drawable trackDrawable = resourceDrawables.getDrawable(context, 2131230824);
        Drawable thumbDrawable = resourceDrawables.getDrawable(context, 2131230825);
        
        BitmapDrawable bgBitmapDrawable;
        BitmapDrawable progressBitmapDrawable;
        
        // An existing bitmap of exactly the target size is reused as is, for example a 48x48
        // bitmap when sizePx is 48; anything else, such as a vector drawable, is drawn into a new
        // ARGB_8888 bitmap of that size.
        if (trackDrawable instanceof BitmapDrawable
                && trackDrawable.getIntrinsicWidth() == sizePx
                && trackDrawable.getIntrinsicHeight() == sizePx) {
            
            bgBitmapDrawable = (BitmapDrawable) trackDrawable;
            progressBitmapDrawable = new BitmapDrawable(bgBitmapDrawable.getBitmap());
            progressBitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        } else {
            Bitmap bgBitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            
            Canvas canvas = new Canvas(bgBitmap);
            trackDrawable.setBounds(0, 0, sizePx, sizePx);
            trackDrawable.draw(canvas);
            
            bgBitmapDrawable = new BitmapDrawable(bgBitmap);
            // Background and progress layers wrap the same Bitmap object here; only the progress
            // layer repeats horizontally.
            progressBitmapDrawable = new BitmapDrawable(bgBitmap);
            progressBitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        }
        
        BitmapDrawable thumbBitmapDrawable;
        
        if (thumbDrawable instanceof BitmapDrawable
                && thumbDrawable.getIntrinsicWidth() == sizePx
                && thumbDrawable.getIntrinsicHeight() == sizePx) {
            
            thumbBitmapDrawable = (BitmapDrawable) thumbDrawable;
        } else {
            Bitmap thumbBitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            
            Canvas canvas = new Canvas(thumbBitmap);
            thumbDrawable.setBounds(0, 0, sizePx, sizePx);
            thumbDrawable.draw(canvas);
            
            thumbBitmapDrawable = new BitmapDrawable(thumbBitmap);
        }
        
        // Layer order matters: the ids below let a progress widget find its background, secondary
        // progress and progress layers by index 0, 1 and 2.
        Drawable[] layers = {bgBitmapDrawable, thumbBitmapDrawable, progressBitmapDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        
        return layerDrawable;
    }

    /**
     * mutate() keeps the filter from reaching other drawables that share the same constant state.
     * A null mode falls back to SRC_IN. The filter lookup holds the ResourceManagerInternal
     * class lock.
     */
    public static void setTint(Drawable drawable, int colorId, PorterDuff.Mode mode) {
        Drawable mutableDrawable = drawable.mutate();
        PorterDuff.Mode targetMode = mode != null ? mode : PorterDuff.Mode.SRC_IN;
        PorterDuff.Mode defaultMode = PorterDuff.Mode.SRC_IN;
        
        PorterDuffColorFilter colorFilter;
        synchronized (ResourceManagerInternal.class) {
            colorFilter = ResourceManagerInternal.getPorterDuffColorFilter(colorId, targetMode);
        }
        
        mutableDrawable.setColorFilter(colorFilter);
    }

    /**
     * SUM over the matching detail rows of type 1 for one session code; a null code is bound as
     * SQL NULL rather than as a string.
     */
    public int sumDurationBySession(String sessionCode) {
        SqlStatement statement = SqlStatement.acquire(
                "SELECT SUM(td.t_duration) FROM TaskRecord AS tr INNER JOIN TaskDetailRecord AS td ON tr.id = td.taskId  WHERE tr.t_sessionCode = ? AND td.t_type = 1", 
                1);
        
        if (sessionCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(sessionCode, 1);
        }
        
        AppDatabase db = (AppDatabase) this.database;
        // Callers must run this off the main thread, since the database check is made before the
        // query.
        db.assertNotMainThread();
        
        Cursor cursor = db.query(statement, null);
        try {
            // An aggregate query yields one row even when nothing matches, with SUM as NULL; a
            // cursor with no rows gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the statement is released, and both happen even if
            // reading throws.
            cursor.close();
            statement.release();
        }
    }
}

package support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Thin class: androidx ContextCompat.getDrawable under the name ToneSelectListener uses.
 */
public final class CursorUtil {
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}

package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Thin class: androidx ContextCompat.getColor under the name CardView uses.
 */
public final class ColorCompat {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

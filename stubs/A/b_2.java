package A;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stands for androidx ContextCompat under the name the code uses: a(context, id) is
 * getColor(context, id).
 */
public final class b_2 {
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

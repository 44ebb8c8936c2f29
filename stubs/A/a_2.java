package A;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stands for appcompat's AppCompatResources under the name the code uses: b(context, id) is
 * getDrawable(context, id).
 */
public final class a_2 {
    public static Drawable b(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}

package Y0;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.room.util.CursorUtil;

/**
 * Stands for two library helpers under the one name the code uses: o is Room's
 * CursorUtil.getColumnIndexOrThrow, p is AppCompatResources.getDrawable.
 */
public final class l_2 {
    private l_2() {
    }

    public static int o(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static Drawable p(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}

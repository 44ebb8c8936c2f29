/*
 * Static helpers that test a path against fixed prefixes, convert dp to px and format a minute
 * count.
 */
package screen.time.control.focus;

import android.content.Context;

import java.util.Locale;

public abstract class CommonUtils {

    public static final String systemLanguage = Locale.getDefault().getLanguage();

    public static boolean isNonSystemPath(String path) {
        // A null path throws NullPointerException.
        return !path.startsWith("/system") && !path.startsWith("/apex") && !path.startsWith("/product/priv-app") && !path.startsWith("/product/overlay");
    }

    /**
     * 将dp转换为px
     */
    public static float dpToPx(Context context, float dp) {
        // E.g. densityDpi 480 and 16 dp give 480 / 160 × 16 = 48 px.
        return context.getResources().getDisplayMetrics().densityDpi / 160F * dp;
    }

    public static String formatHoursMinutes(int totalMinutes) {
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        // E.g. 135 gives "2h 15m"; Locale.ROOT keeps the digits ASCII whatever the device locale.
        return String.format(Locale.ROOT, "%1$dh %2$dm", hours, minutes);
    }
}

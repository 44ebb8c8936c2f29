package charting;

import android.content.res.Resources;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: unit conversion used by the axis classes in chart.axis.
 */
public final class ChartUtils {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

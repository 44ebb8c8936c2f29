/*
 * Tracks in a static flag whether any widget of this provider exists, and refreshes the widgets on
 * each update.
 */
package screen.time.control.focus;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

public class InsightWidgetProvider extends AppWidgetProvider {
    /**
     * Set to true on every update that has non-null arguments, and recomputed from the remaining
     * widget ids after each deletion.
     */
    public static boolean widgetEnabled;

    @Override // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Cleared only once no widget of this provider remains.
        ComponentName provider = new ComponentName(context, InsightWidgetProvider.class);
        widgetEnabled = AppWidgetManager.getInstance(context).getAppWidgetIds(provider).length > 0;
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // With a null manager or a null id array, neither the flag nor the widgets are touched.
        if (appWidgetManager != null && appWidgetIds != null) {
            widgetEnabled = true;
            ChartHelper.refreshWidgets(context);
        }
    }
}

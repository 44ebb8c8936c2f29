/*
 * Abstract app-widget provider base that holds only a VERSION constant of zero.
 */
package screen.time.control.focus;

import android.appwidget.AppWidgetProvider;

public abstract class FocusWidgetProvider extends AppWidgetProvider {

    public static final int VERSION = 0;
}

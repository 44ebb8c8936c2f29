/*
 * Shows today's focus on the app's home-screen widgets. It computes today's bounds in the device's
 * time zone, asks the DatePeriod DAO for the summed focus seconds and for the count of focus rows
 * with status 1 or 2 in those bounds, and sends one RemoteViews holding both values to every
 * widget id of the component.
 */
package widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.time.LocalDate;
import java.time.ZoneId;

import screen.time.control.focus.AppDatabase;
import screen.time.control.focus.CommonUtils;
import screen.time.control.focus.DatePeriod;
import screen.time.control.focus.R;

/**
 * Reads today's focus time and number of focus rows (type 1, status 1 or 2) from the database and
 * shows them on every widget of the component.
 */
public final class WidgetRefreshTask implements Runnable {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final ComponentName component;

    public WidgetRefreshTask(Context context, AppWidgetManager appWidgetManager, ComponentName component) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.component = component;
    }

    @Override
    public void run() {
        ZoneId zone = ZoneId.systemDefault();
        long from = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
        // The end is the last millisecond before next midnight, so both bounds are inclusive; on a
        // 24-hour day from is midnight and to is from + 86,399,999.
        long to = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
        DatePeriod dao = AppDatabase.getInstance(context).datePeriod();
        // Integer division drops the leftover seconds: 3,599 s shows as 59 minutes.
        int focusMinutes = dao.sumFocusDuration(from, to) / 60;
        // Status 1 and status 2 are counted separately and added, so stopped rows (status 3) are
        // not in the count.
        int focusCount = dao.countTasksByStatusInRange(from, to, 1) + dao.countTasksByStatusInRange(from, to, 2);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_insight);
        views.setTextViewText(R.id.widget_focus_time, CommonUtils.formatHoursMinutes(focusMinutes));
        views.setTextViewText(R.id.widget_focus_count, context.getString(R.string.widget_focus_count, focusCount));
        // The same views object is applied to all ids the manager holds for this component.
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(component), views);
    }
}

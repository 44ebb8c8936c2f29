/*
 * Gathers summary figures for an insight screen: two SUM queries over TaskDetailRecord and three
 * per-status counts, then posts them to the activity's UI thread in an InsightUpdater that writes
 * them into the five text views held here. The reads happen on whichever thread calls run(); only
 * the view updates are moved to the UI thread, which is where Android requires them.
 */
package screen.time.control.focus;

import android.database.Cursor;
import android.widget.TextView;

public final class InsightLoader implements Runnable {

    public final InsightActivity activity;
    public final TextView focusHoursView;
    public final TextView breakHoursView;
    public final TextView focusCountView;
    public final TextView breakCountView;
    public final TextView longBreakCountView;

    public InsightLoader(InsightActivity activity, TextView focusHoursView, TextView breakHoursView, TextView focusCountView, TextView breakCountView, TextView longBreakCountView) {
        this.activity = activity;
        this.focusHoursView = focusHoursView;
        this.breakHoursView = breakHoursView;
        this.focusCountView = focusCountView;
        this.breakCountView = breakCountView;
        this.longBreakCountView = longBreakCountView;
    }

    @Override
    public final void run() {
        DatePeriod dao = AppDatabase.getInstance(null).datePeriod();
        dao.getClass();
        e0.m_2 statement = e0.m_2.i("SELECT SUM(t_duration) FROM TaskDetailRecord WHERE (t_status = 1 or t_status = 2) AND (t_type = 1)", 0);
        AppDatabase database = (AppDatabase) dao.current;
        database.b();
        Cursor cursor = database.m(statement, null);
        int focusMinutes;
        try {
            // An empty result set yields 0; the finally block closes the cursor and releases the
            // statement even when reading throws.
            focusMinutes = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.j();
        }
        // Integer division drops the remainder, so a sum of 150 becomes 2.
        int totalFocusTime = focusMinutes / 60;
        DatePeriod dao2 = AppDatabase.getInstance(null).datePeriod();
        dao2.getClass();
        e0.m_2 statement2 = e0.m_2.i("SELECT SUM(t_duration) FROM TaskDetailRecord WHERE t_status = 3 AND t_type = 1", 0);
        AppDatabase database2 = (AppDatabase) dao2.current;
        database2.b();
        Cursor cursor2 = database2.m(statement2, null);
        int breakMinutes;
        try {
            breakMinutes = cursor2.moveToFirst() ? cursor2.getInt(0) : 0;
        } finally {
            cursor2.close();
            statement2.j();
        }
        int totalBreakTime = breakMinutes / 60;
        // Each focus status is counted with its own query: 1 done, 2 done with pauses, 3 stopped.
        int focusCount = AppDatabase.getInstance(null).datePeriod().countTasksByStatus(1);
        int breakCount = AppDatabase.getInstance(null).datePeriod().countTasksByStatus(2);
        int longBreakCount = AppDatabase.getInstance(null).datePeriod().countTasksByStatus(3);
        // The view references stay on this loader; the updater reads them through its holder
        // field, so only the five numbers are copied into it.
        InsightUpdater updater = new InsightUpdater(this, totalFocusTime, totalBreakTime, focusCount, breakCount, longBreakCount);
        activity.runOnUiThread(updater);
    }
}

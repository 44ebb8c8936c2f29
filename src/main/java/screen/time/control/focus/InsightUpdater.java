/*
 * Runs on the UI thread with the five numbers computed by an InsightLoader and writes them into
 * that loader's views: the two totals through CommonUtils.formatHoursMinutes, the three counts as
 * plain decimal strings.
 */
package screen.time.control.focus;

public final class InsightUpdater implements Runnable {

    public final InsightLoader holder;
    public final int focusHours;
    public final int breakHours;
    public final int focusCount;
    public final int breakCount;
    public final int longBreakCount;

    public InsightUpdater(InsightLoader holder, int focusHours, int breakHours, int focusCount, int breakCount, int longBreakCount) {
        this.holder = holder;
        this.focusHours = focusHours;
        this.breakHours = breakHours;
        this.focusCount = focusCount;
        this.breakCount = breakCount;
        this.longBreakCount = longBreakCount;
    }

    @Override
    public final void run() {
        InsightLoader localHolder = this.holder;
        // Because run() touches views, it must be posted to the UI thread, as InsightLoader does
        // with runOnUiThread.
        localHolder.focusHoursView.setText(CommonUtils.formatHoursMinutes(focusHours));
        localHolder.breakHoursView.setText(CommonUtils.formatHoursMinutes(breakHours));
        localHolder.focusCountView.setText(String.valueOf(focusCount));
        localHolder.breakCountView.setText(String.valueOf(breakCount));
        localHolder.longBreakCountView.setText(String.valueOf(longBreakCount));
    }
}

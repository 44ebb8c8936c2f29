/*
 * Handles taps on the left and right arrows of InsightActivity's three DatePickerBars. The step
 * value picks the bar and the direction, the bar's period is moved, and the matching reload is
 * started.
 */
package screen.time.control.focus;

import android.view.View;

public final class DatePeriodStepListener implements View.OnClickListener {
    public final int step; public final InsightActivity insightActivity;

    public DatePeriodStepListener(InsightActivity insightActivity, int step) {
        this.step = step;
        this.insightActivity = insightActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Even steps go back and odd steps go forward. Steps 0 and 1 use the daily bar, 2 and 3
        // the weekly bar, and 4 and every other value the proportion bar.
        switch (this.step) {
            case 0:
                InsightActivity activity = this.insightActivity;
                activity.dailyDatePicker.stepBack();
                // The step direction is passed to the daily and apps reloads as -1 or 1, while the
                // proportion reload takes no direction.
                activity.reloadDailyData(-1);
                break;
            case 1:
                InsightActivity activity2 = this.insightActivity;
                // At the current period there is nothing to move to, so nothing to reload.
                boolean moved = !activity2.dailyDatePicker.atCurrent;
                activity2.dailyDatePicker.stepForward();
                if (moved) activity2.reloadDailyData(1);
                break;
            case 2:
                InsightActivity activity3 = this.insightActivity;
                activity3.weeklyDatePicker.stepBack();
                activity3.reloadAppsData(-1);
                break;
            case 3:
                InsightActivity activity4 = this.insightActivity;
                // Unlike the daily forward step, the weekly forward step reloads even when its bar
                // was already at the current period.
                activity4.weeklyDatePicker.stepForward();
                activity4.reloadAppsData(1);
                break;
            case 4:
                InsightActivity activity5 = this.insightActivity;
                activity5.proportionDatePicker.stepBack();
                activity5.reloadProportionData();
                break;
            default:
                InsightActivity activity6 = this.insightActivity;
                activity6.proportionDatePicker.stepForward();
                activity6.reloadProportionData();
                break;
        }
    }
}

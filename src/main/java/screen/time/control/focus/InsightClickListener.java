/*
 * One click listener class for several InsightActivity controls; the kind fixed at construction
 * picks which activity handler a click runs.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.view.View;

public final class InsightClickListener implements View.OnClickListener {
    public final InsightActivity activity;
    public final int kind;

    public InsightClickListener(InsightActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 map to the five handlers; any other value opens GoProActivity.
        switch (kind) {
            case 0:
                this.activity.onClickDailyFocusDatePeriodButton(view);
                break;
            case 1:
                this.activity.onClickProportionTypeButton(view);
                break;
            case 2:
                this.activity.onClickProportionDatePeriodButton(view);
                break;
            case 3:
                this.activity.exit(view);
                break;
            case 4:
                this.activity.onClickPieChartTypeSwitchButton(view);
                break;
            default:
                InsightActivity activity = this.activity;
                String[] dailyPeriodOptions = InsightActivity.dailyPeriodOptions;
                activity.startActivity(new Intent(activity, GoProActivity.class));
                break;
        }
    }
}

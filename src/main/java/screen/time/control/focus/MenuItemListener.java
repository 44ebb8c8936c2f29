package screen.time.control.focus;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

/**
 * The choice made in one of InsightActivity's menus. kind 0 is the overview period, 1 the breakdown
 * period and 2 the breakdown type (tags or sessions, keeping duration or count). Each reloads what it
 * changed; the menu then closes.
 */
public final class MenuItemListener implements OnMenuItemClickListener<BottomMenu> {
    public final InsightActivity activity;
    public final int kind;

    public MenuItemListener(InsightActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
        if (kind == 0) {
            InsightActivity.applyDatePeriod(activity.dailyDatePicker, index);
            activity.reloadDailyData(0);
        } else if (kind == 1) {
            InsightActivity.applyDatePeriod(activity.proportionDatePicker, index);
            activity.reloadProportionData();
        } else {
            boolean countMode = activity.pieChartMode == 2 || activity.pieChartMode == 4;
            activity.pieChartMode = (index == 0 ? 1 : 3) + (countMode ? 1 : 0);
            activity.proportionTypeText.setText(InsightActivity.proportionTypeOptions[index]);
            activity.reloadProportionData();
        }
        return false;
    }
}

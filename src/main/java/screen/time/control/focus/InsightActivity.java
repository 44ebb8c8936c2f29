/*
 * Shows focus statistics in three sections, each driven by its own DatePickerBar: daily figures
 * with a bar chart, a weekly apps section, and a proportion pie chart with an IndicatorView
 * legend. onCreate looks up the views, styles both charts and fills them with entries built in
 * code. onStart reads the application counter into launchState, and only when that value is
 * positive does it attach the click listeners and start the first loads. Each reload method starts
 * a new Thread, and BackgroundTask later reads pieChartMode and sessionStats from this activity.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

import app.session.tasks.TaskRunner;
import base.BaseActivity;
import handlers.IndexedTask;
import ui.sheet.DeferredAction;

public class InsightActivity extends BaseActivity {
    /**
     * These arrays are static, so every instance shares them and each onCreate replaces them. The
     * menus read whatever the latest creation stored.
     */
    public static String[] dailyPeriodOptions;
    public static String[] proportionTypeOptions;

    public DatePickerBar dailyDatePicker;
    public Button dailyExportButton;
    public DataCellView dailyFocusCell;
    public DataCellView dailyUsageCell;
    public DataCellView dailySessionCell;
    public DataCellView dailyCountCell;
    public DataCellView dailyAverageCell;
    public RoundBarChart dailyBarChart;
    public DatePickerBar weeklyDatePicker;
    public DatePickerBar proportionDatePicker;

    public TextView proportionTitleText;
    public TextView appsTitleText;

    public TextView pieSummaryText;
    public PieChart proportionPieChart;
    public IndicatorView indicatorView;
    public Button proportionTypeButton;
    public TextView proportionTypeText;
    public Button proportionPeriodButton;
    public TextView pieChartTypeText;

    public View guideOverlay;
    public SessionStats2 dailyTask = null;
    public SessionStats2 proportionTask = null;
    public PeriodSelection dailyPeriodSelection = null;
    public PeriodSelection proportionPeriodSelection = null;
    /**
     * The latest weekly load; an older one still running when the arrows are tapped again drops its
     * result.
     */
    public volatile handlers.HandlerTask weeklyLoad = null;

    /**
     * Copied from the application counter in onStart. Only a positive value turns on the listeners
     * and the loads.
     */
    public int launchState;
    /**
     * Modes 1 and 2 chart tags, and modes 3 and 4 chart focus infos. Odd modes show durations and
     * even modes show counts. The value is reset to 1 on each onStart that wires the screen.
     */
    public int pieChartMode = 1;

    /**
     * BackgroundTask type 0 dereferences this field, so it must be set before that job runs.
     */
    public SessionStats sessionStats = null;
    /**
     * Guards the ViewStub inflate, because a stub can be inflated only once and a second inflate
     * would throw.
     */
    public boolean viewsInflated = false;

    /**
     * Maps a menu position to a period: 0 is Day, 1 is Week, 2 is Month and 3 is Year. Any other
     * position leaves the bar unchanged, and for example 2 sets TimeRange.Month.
     */
    public static void applyDatePeriod(DatePickerBar bar, int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        bar.setDatePeriod(TimeRange.Year);
                    }
                } else {
                    bar.setDatePeriod(TimeRange.Month);
                }
            } else {
                bar.setDatePeriod(TimeRange.Week);
            }
        } else {
            bar.setDatePeriod(TimeRange.Day);
        }
    }

    /**
     * Both ranges are read on the calling thread before the loader thread starts, so the loader
     * gets the period as it stood at the call. Each call starts a separate thread, so rapid taps
     * can leave several loads running at once.
     */
    public final void reloadDailyData(int direction) {
        Pair last = this.dailyDatePicker.datePeriod.getShiftedMillisRange();
        Pair current = this.dailyDatePicker.datePeriod.getMillisRange();
        Thread thread = new Thread(new InsightDataLoader(this, direction, current, last));
        thread.start();
    }

    public final void reloadProportionData() {
        Pair current = this.proportionDatePicker.datePeriod.getMillisRange();
        // Only the current range is passed. pieChartMode stays on the activity, where
        // BackgroundTask type 0 reads it.
        Thread thread = new Thread(new TaskRunner(this, current, 9, false));
        thread.start();
    }

    public final void reloadAppsData(int direction) {
        // Passes no range, so the direction is the only value given besides this activity.
        Thread thread = new Thread(new IndexedTask(direction, 5, this));
        thread.start();
    }
    
    public void exit(View view) {
        // Reports RESULT_OK with an empty Intent before closing the activity.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void onClickDailyFocusDatePeriodButton(View view) {
        l1.k_2 menu = l1.k_2.R(dailyPeriodOptions);
        menu.v = menu.u(2131886099);
        if (menu.F != null) {
            com.kongzue.dialogx.interfaces.b_2.E(new DeferredAction(15, menu));
        }
        // The index given to MenuItemListener says which selection the chosen item applies to. It
        // is 0 here, 1 for the proportion period and 2 for the proportion type.
        menu.J = new MenuItemListener(this, 0);
    }

    /**
     * Flips between duration and count while keeping the data source, so mode 1 swaps with 2 and
     * mode 3 swaps with 4. The mode changes before the reload, so the load that starts already
     * finds the new mode on the activity. A mode outside 1 to 4 changes nothing.
     */
    public void onClickPieChartTypeSwitchButton(View view) {
        if(this.pieChartMode == 1) {
            this.pieChartMode = 2;
            this.reloadProportionData();
            this.pieChartTypeText.setText(2131886108);
        } else if(this.pieChartMode == 2) {
            this.pieChartMode = 1;
            this.reloadProportionData();
            this.pieChartTypeText.setText(2131886235);
        } else if(this.pieChartMode == 3) {
            this.pieChartMode = 4;
            this.reloadProportionData();
            this.pieChartTypeText.setText(2131886108);
        } else if(this.pieChartMode == 4) {
            this.pieChartMode = 3;
            this.reloadProportionData();
            this.pieChartTypeText.setText(2131886235);
        }
    }

    public void onClickProportionDatePeriodButton(View view) {
        // The proportion period menu reuses the daily period options, so both menus offer the same
        // four periods.
        l1.k_2 menu = l1.k_2.R(dailyPeriodOptions);
        menu.v = menu.u(2131886099);
        if (menu.F != null) {
            com.kongzue.dialogx.interfaces.b_2.E(new DeferredAction(15, menu));
        }
        menu.J = new MenuItemListener(this, 1);
    }

    public void onClickProportionTypeButton(View view) {
        l1.k_2 menu = l1.k_2.R(proportionTypeOptions);
        menu.v = menu.u(2131886099);
        if (menu.F != null) {
            com.kongzue.dialogx.interfaces.b_2.E(new DeferredAction(15, menu));
        }
        menu.J = new MenuItemListener(this, 2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558463);

        // These are the pie slice colors, copied into pieColors further down.
        int[] chartColors = getResources().getIntArray(2130903040);
        dailyPeriodOptions = new String[]{getString(2131886121), getString(2131886247), getString(2131886162), getString(2131886260)};
        proportionTypeOptions = new String[]{getString(2131886228), getString(2131886210)};

        this.dailyDatePicker = findViewById(2131362176);
        this.dailyExportButton = findViewById(2131362175);
        this.dailyFocusCell = findViewById(2131362170);
        this.dailyUsageCell = findViewById(2131362171);
        this.dailySessionCell = findViewById(2131362172);
        this.dailyCountCell = findViewById(2131362173);
        this.dailyAverageCell = findViewById(2131362174);
        this.dailyBarChart = findViewById(2131362195);

        this.weeklyDatePicker = findViewById(2131362200);
        this.proportionTitleText = findViewById(2131362205);
        this.appsTitleText = findViewById(2131362199);

        this.pieSummaryText = findViewById(2131362204);
        this.proportionPieChart = findViewById(2131362190);
        this.proportionDatePicker = findViewById(2131362181);

        this.proportionTypeButton = findViewById(2131362182);
        this.proportionPeriodButton = findViewById(2131362192);
        this.indicatorView = findViewById(2131362187);
        this.proportionTypeText = findViewById(2131362183);
        this.pieChartTypeText = findViewById(2131362184);
        SwitchView switchView = findViewById(2131362191);

        // Each task is posted to the parent's message queue, so it runs after onCreate returns
        // rather than inside it.
        View dailyExportParent = (View) this.dailyExportButton.getParent();
        dailyExportParent.post(new TouchAreaExpander(this, dailyExportParent, 0));
        View proportionPeriodParent = (View) this.proportionPeriodButton.getParent();
        proportionPeriodParent.post(new TouchAreaExpander(this, proportionPeriodParent, 1));
        View proportionTypeParent = (View) this.proportionTypeButton.getParent();
        proportionTypeParent.post(new TouchAreaExpander(this, proportionTypeParent, 2));
        View switchParent = (View) switchView.getParent();
        // The switch gets TouchAreaAndTagTask instead, which is given both the switch and its
        // parent.
        switchParent.post(new TouchAreaAndTagTask(this, switchView, switchParent, 1));

        // Each description is built by joining two strings with no separator.
        this.dailyDatePicker.setLeftArrowBtnContentDes(getString(2131886116) + getString(2131886556));
        this.dailyDatePicker.setRightArrowBtnContentDes(getString(2131886116) + getString(2131886533));
        this.weeklyDatePicker.setLeftArrowBtnContentDes(getString(2131886249) + getString(2131886556));
        this.weeklyDatePicker.setRightArrowBtnContentDes(getString(2131886249) + getString(2131886533));
        this.dailyExportButton.setContentDescription(getString(2131886116) + getString(2131886356));
        this.proportionPeriodButton.setContentDescription(getString(2131886196) + getString(2131886625));
        this.proportionTypeButton.setContentDescription(getString(2131886196) + getString(2131886356));

        RoundBarChart chart = this.dailyBarChart;
        String[] labels = getResources().getStringArray(2130903041);
        ArrayList entries = new ArrayList();
        t0.b_2 set = new t0.b_2(entries);
        set.t = Color.rgb(255, 187, 115);
        set.u = 1;
        set.v = Color.rgb(215, 215, 215);
        set.w = Color.BLACK;
        set.x = 120;
        set.y = new String[]{"Stack"};
        set.t = Color.rgb(0, 0, 0);
        for (int i = 0; i < entries.size(); i++) {
            ((t0.c) entries.get(i)).getClass();
        }
        for (int i2 = 0; i2 < entries.size(); i2++) {
            ((t0.c) entries.get(i2)).getClass();
        }
        t0.a_2 data = new t0.a_2(new t0.b_2[]{set});
        data.j = 0.85f;
        chart.setData(data);
        chart.getLegend().a = false;
        chart.getDescription().a = false;

        chart.setHighlightPerTapEnabled(false);
        chart.setTouchEnabled(false);
        set.j = false;
        int color = chart.getResources().getColor(2131100503);
        // The color list is created if absent and then cleared, so it holds exactly the one color
        // just read.
        if (set.a == null) {
            set.a = new ArrayList();
        }
        set.a.clear();
        set.a.add(color);

        data.j = 0.15f;
        s0.g xAxis = chart.getXAxis();
        xAxis.o = false;
        xAxis.p = false;
        u0.c formatter = new u0.c();
        formatter.a = new String[0];
        formatter.b = 0;
        // A null label array leaves the formatter with an empty array and a count of 0.
        if (labels != null) {
            formatter.a = labels;
            formatter.b = labels.length;
        }
        xAxis.f = formatter;
        xAxis.d = A0.g.c(14.0f);
        xAxis.e = chart.getResources().getColor(2131100504);

        s0.a_2 leftAxis = chart.getAxisLeft();
        leftAxis.o = false;
        leftAxis.p = false;
        leftAxis.q = false;
        leftAxis.d(8.0f);

        s0.a_2 rightAxis = chart.getAxisRight();
        rightAxis.o = false;
        rightAxis.p = false;
        rightAxis.q = false;
        rightAxis.d(8.0f);
        xAxis.B = 2;

        PieChart pieChart = this.proportionPieChart; 
        pieChart.setDrawEntryLabels(false);
        pieChart.getDescription().a = false;
        pieChart.getLegend().a = false;
        pieChart.setRotationEnabled(false);
        // In MPAndroidChart the hole radius is a percentage of the chart radius, so 70 leaves a
        // ring 30 percent wide.
        pieChart.setHoleRadius(70.0f);
        pieChart.setCenterText(" ");
        pieChart.setCenterTextSize(16.0f);
        pieChart.setCenterTextColor(pieChart.getResources().getColor(2131100429));
        pieChart.setHoleColor(0);

        ArrayList pieEntries = new ArrayList();
        t0.i_2 pieDataSet = new t0.i_2(pieEntries);
        pieDataSet.t = 0;
        pieDataSet.u = 18.0f;
        pieDataSet.v = 1;
        pieDataSet.w = 1;
        pieDataSet.x = Color.BLACK;
        pieDataSet.y = 1.0f;
        pieDataSet.z = 75.0f;
        pieDataSet.A = 0.3f;
        pieDataSet.B = 0.4f;
        pieDataSet.C = true;
        pieDataSet.j = false;
        pieDataSet.t = A0.g.c(2.0f);
        int chartDefault = A0.a_2.a;
        ArrayList pieColors = new ArrayList();
        // The int[] resource is boxed into an Integer list, which is the form the data set's color
        // list holds.
        for (int i5 = 0; i5 < chartColors.length; i5++) {
            pieColors.add(Integer.valueOf(chartColors[i5]));
        }
        pieDataSet.a = pieColors;

        t0.h pieData = new t0.h(new t0.i_2[]{pieDataSet});
        pieChart.setData(pieData);
        pieChart.invalidate();
        // The overlay is inflated once per instance, and its dismiss button gets listener index 5.
        if (!this.viewsInflated) {
            this.viewsInflated = true;
            this.guideOverlay = ((ViewStub) findViewById(2131362166)).inflate();
            View dismiss = this.guideOverlay.findViewById(2131361906);
            InsightClickListener listener = new InsightClickListener(this, 5);
            dismiss.setOnClickListener(listener);
        }

        this.proportionTypeText.setText(getString(2131886228));
        this.pieChartTypeText.setText(getString(2131886235));
        // Seven bars at x 0 to 6, each with a fixed height, are animated in right away.
        ArrayList barEntries = new ArrayList<>();
        barEntries.add(new t0.c(0f, 0.6f));
        barEntries.add(new t0.c(1f, 3.0f));
        barEntries.add(new t0.c(2f, 2f));
        barEntries.add(new t0.c(3f, 5f));
        barEntries.add(new t0.c(4f, 6f));
        barEntries.add(new t0.c(5f, 1f));
        barEntries.add(new t0.c(6f, 2.5f));
        ChartHelper.animateBarChart(this.dailyBarChart, barEntries);

        ArrayList usageEntries = new ArrayList<>();
        usageEntries.add(new UsageEntry(getString(2131886137), 9000, 1));
        usageEntries.add(new UsageEntry(getString(2131886201), 6000, 1));
        usageEntries.add(new UsageEntry(getString(2131886253), 4200, 1));
        usageEntries.add(new UsageEntry(getString(2131886254), 3000, 1));
        usageEntries.add(new UsageEntry(getString(2131886153), 300, 1));
        ArrayList pieDataEntries = new ArrayList<>();
        // Each usage entry becomes a chart entry built from its duration and tag name, and its
        // count is not used.
        for (UsageEntry entry : (ArrayList<UsageEntry>) usageEntries) {
            pieDataEntries.add(new chart.ChartEntry(entry.duration, entry.tagName));
        }
        ChartHelper.animatePieChart(this.proportionPieChart, pieDataEntries, "10m 23m");

        // 22500 is the sum of the five durations (9000 + 6000 + 4200 + 3000 + 300), so the legend
        // percentages add up to about 100.
        this.indicatorView.setItems(usageEntries, 22500, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The counter is read on every start, so a change to it takes effect the next time the
        // activity starts.
        this.launchState = ((Application) getApplication()).counter.get();
        // One specific counter value is swapped for another positive value, so that case still
        // passes the check below.
        if (this.launchState == 821371245) {
            int defaultInsightMode = 12837182;
            this.launchState = defaultInsightMode;
        }
        // A zero or negative value leaves the screen with only onCreate's content: no listeners,
        // no loads, and the guide overlay still shown.
        if (this.launchState > 0) {
            if (this.viewsInflated && this.guideOverlay != null) {
                this.guideOverlay.setVisibility(View.GONE);
            }
            // Listener indexes 0 to 4 here, and 5 on the overlay button, tell InsightClickListener
            // which control was tapped.
            this.dailyExportButton.setOnClickListener(new InsightClickListener(this, 0));
            this.proportionPeriodButton.setOnClickListener(new InsightClickListener(this, 1));
            this.proportionTypeButton.setOnClickListener(new InsightClickListener(this, 2));

            this.findViewById(2131362169).setOnClickListener(new InsightClickListener(this, 3));
            this.findViewById(2131362191).findViewById(2131362508).setOnClickListener(new InsightClickListener(this, 4));

            TextView focusHoursTxt = findViewById(2131362164);
            TextView breakHoursTxt = findViewById(2131362155);
            TextView focusCountTxt = findViewById(2131362163);
            TextView breakCountTxt = findViewById(2131362158);
            TextView longBreakTxt = findViewById(2131362151);
            // The overall totals load on their own thread, which is given the five TextViews to
            // fill.
            new Thread(new InsightLoader(this, focusHoursTxt, breakHoursTxt, focusCountTxt, breakCountTxt, longBreakTxt)).start();

            this.dailyDatePicker.leftArrow.setOnClickListener(new DatePeriodStepListener(this, 0));
            this.dailyDatePicker.rightArrow.setOnClickListener(new DatePeriodStepListener(this, 1));
            // The first load passes direction 0, unlike the -1 and 1 that the arrows pass.
            reloadDailyData(0);

            // The weekly bar is set to a week before its first load.
            this.weeklyDatePicker.setDatePeriod(TimeRange.Week);
            this.weeklyDatePicker.leftArrow.setOnClickListener(new DatePeriodStepListener(this, 2));
            this.weeklyDatePicker.rightArrow.setOnClickListener(new DatePeriodStepListener(this, 3));

            reloadAppsData(0);

            this.proportionTypeText.setText(2131886228);
            this.pieChartTypeText.setText(2131886235);
            // The mode and the switch go back to tags by duration with the labels above.
            this.pieChartMode = 1;
            ((SwitchMaterial) this.findViewById(R.id.insight_type_switch).findViewById(R.id.switch_view)).setChecked(false);
            // Listeners are created again on each start, replacing the previous ones.
            this.proportionDatePicker.leftArrow.setOnClickListener(new DatePeriodStepListener(this, 4));
            this.proportionDatePicker.rightArrow.setOnClickListener(new DatePeriodStepListener(this, 5));
            reloadProportionData();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}

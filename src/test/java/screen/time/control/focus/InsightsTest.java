/*
 * Robolectric tests that write task rows through the TestDatabase helpers, then open
 * InsightActivity or the insight widget. They check the formatted text, trend icons, chart data
 * and menus against sums worked out from those rows. Each test writes its rows first, then builds
 * the screen, then uses waitFor on a value that appears only after the background load has
 * finished. Rows are dated relative to one now value read per test instance, so day and week
 * boundaries follow the real clock. tearDown closes the database after every test.
 */
package screen.time.control.focus;

import static screen.time.control.focus.TestDatabase.closeDatabase;
import static screen.time.control.focus.TestDatabase.detail;
import static screen.time.control.focus.TestDatabase.idle;
import static screen.time.control.focus.TestDatabase.onWorker;
import static screen.time.control.focus.TestDatabase.task;
import static screen.time.control.focus.TestDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import chartdata.ChartEntry;
import chartdata.DataSet;
import ui.sheet.DeferredAction;

/**
 * The Insight screen's jobs and the widget, on the real Room database holding task records the tests
 * write: all-time totals, the period overview, the weekly bars, the breakdown pie and the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest {
    /**
     * Milliseconds in one day; rows are placed whole days before now by multiplying this.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Read once when JUnit creates the instance for a test, so all rows in that test are offset
     * from the same instant.
     */
    private final long now = System.currentTimeMillis();

    @After
    public void tearDown() {
        // The next test's Application builds its own database.
        closeDatabase();
    }

    @Test
    public void allTimeTotalsCountFocusStoppedAndStatuses() throws Exception {
        // Focus time 1h 40m is 1500 + 900 + 3600 = 6000 seconds, or 100 minutes, from the rows
        // with fourth argument 1 and third argument 1 or 2. That includes the row ten days back,
        // so the total covers all time. The 600-second row with third argument 3 becomes the
        // stopped time 0h 10m, and the row with fourth argument 2 counts toward neither.
        long task = task("t1", "Work", "s1", "Deep work");
        detail(task, now, 1, 1, 1500, 0);
        detail(task, now - 3 * DAY, 2, 1, 900, 1);
        detail(task, now - 10 * DAY, 1, 1, 3600, 0);
        detail(task, now, 3, 1, 600, 0);
        detail(task, now, 1, 2, 300, 0);

        InsightActivity activity = Robolectric.buildActivity(InsightActivity.class).setup().get();

        TextView focusTime = activity.findViewById(R.id.insight_total_focus_time);
        // The totals are filled in after setup returns, so the test waits on this first field and
        // reads the others once it matches.
        waitFor(() -> "1h 40m".equals(focusTime.getText().toString()));
        assertEquals("0h 10m", text(activity, R.id.insight_total_stopped_time));
        // Focus count 2 comes from the two rows with arguments 1, 1; the paused and stopped counts
        // are the single rows with third argument 2 and 3.
        assertEquals("2", text(activity, R.id.insight_total_focus_count));
        assertEquals("1", text(activity, R.id.insight_total_paused_count));
        assertEquals("1", text(activity, R.id.insight_total_stopped_count));
    }

    @Test
    public void overviewComparesWithThePeriodBeforeAndFollowsArrowsAndMenu() throws Exception {
        long task = task("t1", "Work", "s1", "Deep work");
        // For today, 1200 + 600 seconds give the 0h 30m focus value, the 300-second row with
        // fourth argument 2 gives usage 0h 5m, and the 240-second row with third argument 3 gives
        // session 0h 4m. Yesterday holds 3600 seconds of focus, so today's focus trend points
        // down.
        detail(task, now, 1, 1, 1200, 0);
        detail(task, now, 2, 1, 600, 2);
        detail(task, now, 1, 2, 300, 0);
        detail(task, now, 3, 1, 240, 0);
        detail(task, now - DAY, 1, 1, 3600, 0);
        detail(task, now - DAY, 1, 3, 60, 0);

        InsightActivity activity = Robolectric.buildActivity(InsightActivity.class).setup().get();

        waitFor(() -> "0h 30m".equals(activity.dailyFocusCell.valueView.getText().toString()));
        assertEquals("0h 5m", activity.dailyUsageCell.valueView.getText().toString());
        assertEquals("0h 4m", activity.dailySessionCell.valueView.getText().toString());
        assertEquals("1", activity.dailyCountCell.valueView.getText().toString());
        assertEquals("1", activity.dailyCountCell.unitView.getText().toString());
        assertEquals("2", activity.dailyAverageCell.valueView.getText().toString());
        // Trend icons are compared with the same day's rows one period earlier.
        assertTrend(R.drawable.ic_trend_down, activity.dailyFocusCell);
        assertTrend(R.drawable.ic_trend_up, activity.dailyUsageCell);
        assertTrend(R.drawable.ic_trend_up, activity.dailyCountCell);

        // Yesterday, against the day before it.
        activity.dailyDatePicker.leftArrow.performClick();
        // Yesterday shows 1h 0m and points up, since the day before it has no rows.
        waitFor(() -> "1h 0m".equals(activity.dailyFocusCell.valueView.getText().toString()));
        assertTrend(R.drawable.ic_trend_up, activity.dailyFocusCell);

        // Back to today, then once more at today: the comparison stays today against yesterday.
        activity.dailyDatePicker.rightArrow.performClick();
        waitFor(() -> "0h 30m".equals(activity.dailyFocusCell.valueView.getText().toString()));
        activity.dailyDatePicker.rightArrow.performClick();
        // A second click at today should change nothing, so there is no new value to wait for; a
        // fixed pause and idle() let any reload settle before the unchanged text is checked.
        Thread.sleep(300);
        idle();
        assertEquals("0h 30m", activity.dailyFocusCell.valueView.getText().toString());
        assertTrend(R.drawable.ic_trend_down, activity.dailyFocusCell);

        // Open since yesterday, past midnight: back a day, then forward reaches the new day.
        DatePickerBar bar = activity.dailyDatePicker;
        // Setting the static today and the period to yesterday mimics a screen opened yesterday
        // and still open after midnight.
        DatePickerBar.today = LocalDate.now().minusDays(1).atStartOfDay();
        bar.datePeriod.current = LocalDateTime.now().minusDays(1);
        // Stepping back and then forward returns to the old today, where the arrow must still
        // allow another step. The next step reaches the real today, whose label matches a fresh
        // DatePeriod, and the arrow stops there.
        bar.stepBack();
        bar.stepForward();
        assertTrue(bar.rightArrow.isClickable());
        bar.stepForward();
        assertEquals(new DatePeriod().formatLabel(), bar.label.getText().toString());
        assertFalse(bar.rightArrow.isClickable());

        // The period menu: Week.
        activity.dailyExportButton.performClick();
        BottomMenu menu = shownMenu();
        assertEquals("Week", menu.getMenuList().get(1).toString());
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(1), 1);
        // Weeks begin on Monday. On any other day, yesterday's 3600 seconds join today's 1800 for
        // 1h 30m; on a Monday, yesterday falls in the previous week and only 0h 30m remains.
        boolean yesterdayInWeek = LocalDate.now().getDayOfWeek() != DayOfWeek.MONDAY;
        String week = yesterdayInWeek ? "1h 30m" : "0h 30m";
        waitFor(() -> week.equals(activity.dailyFocusCell.valueView.getText().toString()));
        assertTrue(activity.dailyDatePicker.label.getText().toString().contains(" - "));
    }

    @Test
    public void weeklyBarsShowEachDayAndTheChangeAgainstTheWeekBefore() throws Exception {
        long task = task("t1", "Work", "s1", "Deep work");
        // Only the first 7200-second row counts as focus. This week totals 2h 0m against 1h 0m
        // seven days back, a +100% change, and 7200 seconds spread over seven days is about 17
        // minutes, the 0h 17m figure.
        detail(task, now, 1, 1, 7200, 0);
        detail(task, now, 3, 1, 7200, 0);
        detail(task, now - 7 * DAY, 1, 1, 3600, 0);
        detail(task, now - 14 * DAY, 2, 1, 7200, 0);

        InsightActivity activity = Robolectric.buildActivity(InsightActivity.class).setup().get();

        waitFor(() -> "+100%".equals(activity.proportionTitleText.getText().toString()));
        assertEquals("2h 0m", activity.pieSummaryText.getText().toString());
        assertEquals("0h 17m", activity.appsTitleText.getText().toString());
        List bars = activity.dailyBarChart.getData().getDataSetByIndex(0).o;
        assertEquals(7, bars.size());
        // Bars run Monday to Sunday, so today's index is its ISO day value minus one; only that
        // bar holds 2, the two hours of focus today.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        for (int day = 0; day < 7; day++) {
            assertEquals(day == today ? 2f : 0f, ((ChartEntry) bars.get(day)).value, 0.001f);
        }

        // The week before fell by half against its own week before.
        activity.weeklyDatePicker.leftArrow.performClick();
        waitFor(() -> "1h 0m".equals(activity.pieSummaryText.getText().toString()));
        assertEquals("-50%", activity.proportionTitleText.getText().toString());

        // A week with no week before to compare with shows no change.
        activity.weeklyDatePicker.leftArrow.performClick();
        // The row fourteen days back gives that week 2h 0m. One more step back reaches a week with
        // no rows, whose change text is a single space.
        waitFor(() -> "2h 0m".equals(activity.pieSummaryText.getText().toString()));
        activity.weeklyDatePicker.leftArrow.performClick();
        waitFor(() -> "0h 0m".equals(activity.pieSummaryText.getText().toString()));
        assertEquals(" ", activity.proportionTitleText.getText().toString());
    }

    @Test
    public void breakdownPieByTagOrSessionByDurationOrCount() throws Exception {
        long work = task("t1", "Work", "s1", "Deep work");
        long study = task("t2", "Study", "s2", "Reading");
        // By duration, Work has 1200 + 600 = 1800 seconds, the first slice, and Study has 600. The
        // centre therefore shows 40 minutes and the split is 75% and 25%. The 900-second row with
        // third argument 3 and the row with fourth argument 2 are left out.
        detail(work, now, 1, 1, 1200, 0);
        detail(work, now, 2, 1, 600, 0);
        detail(work, now, 3, 1, 900, 0);
        detail(work, now, 1, 2, 300, 0);
        detail(study, now, 1, 1, 600, 0);

        ActivityController<InsightActivity> controller = Robolectric.buildActivity(InsightActivity.class).setup();
        InsightActivity activity = controller.get();

        waitFor(() -> "0h 40m".equals(activity.proportionPieChart.getCenterText().toString()));
        DataSet slices = activity.proportionPieChart.getData().h();
        assertEquals(2, slices.o.size());
        assertEquals(1800f, ((ChartEntry) slices.o.get(0)).value, 0.001f);
        assertRow(activity, 0, "Work", "0h 30m", "75%");
        assertRow(activity, 1, "Study", "0h 10m", "25%");

        // The switch: counts.
        activity.findViewById(R.id.insight_type_switch).findViewById(R.id.switch_view).performClick();
        // By count, Work has two rows and Study one; 2 of 3 shows as 66%, so the percentage is cut
        // down rather than rounded.
        waitFor(() -> "3".equals(activity.proportionPieChart.getCenterText().toString()));
        assertEquals("Count", activity.pieChartTypeText.getText().toString());
        assertRow(activity, 0, "Work", "2", "66%");

        // The type menu: sessions, still by count.
        activity.proportionPeriodButton.performClick();
        BottomMenu menu = shownMenu();
        // Index 1 of the type menu switches the grouping to sessions while the count switch stays
        // on.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(1), 1);
        assertEquals("Sessions", activity.proportionTypeText.getText().toString());
        // The rows are rebuilt after loading, so the test waits until both session rows exist and
        // the first one is Deep work.
        waitFor(() -> activity.indicatorView.getChildCount() == 2
                && "Deep work".equals(rowText(activity, 0, R.id.insight_name_text)));
        assertRow(activity, 1, "Reading", "1", "33%");

        // Left and opened again: tags by duration, the labels and the chart agree.
        controller.pause().stop().restart().resume();
        assertEquals("Tags", activity.proportionTypeText.getText().toString());
        assertEquals("Duration", activity.pieChartTypeText.getText().toString());
        waitFor(() -> "0h 40m".equals(activity.proportionPieChart.getCenterText().toString()));
        assertRow(activity, 0, "Work", "0h 30m", "75%");
    }

    @Test
    public void widgetShowsTodayAndIsRefreshedWhenDataIsCleared() throws Exception {
        long task = task("t1", "Work", "s1", "Deep work");
        // Only today's two rows reach the widget: 1200 + 600 seconds give 0h 30m and 2 sessions,
        // and the row two days back is left out.
        detail(task, now, 1, 1, 1200, 0);
        detail(task, now, 2, 1, 600, 0);
        detail(task, now - 2 * DAY, 1, 1, 600, 0);

        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Creates one widget instance of the provider with this layout; index 0 holds its id.
        int id = shadowOf(manager).createWidgets(InsightWidgetProvider.class, R.layout.widget_insight, 1)[0];

        waitFor(() -> "0h 30m".equals(widgetText(manager, id, R.id.widget_focus_time)));
        assertEquals("2 sessions", widgetText(manager, id, R.id.widget_focus_count));

        ClearDataActivity clear = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        // Both toggles are set before the deferred action runs on the worker with the clear
        // screen. The widget then drops to zero, which shows the clear also updates it.
        clear.successToggled = true;
        clear.failedToggled = true;
        onWorker(new DeferredAction(27, clear));
        waitFor(() -> "0h 0m".equals(widgetText(manager, id, R.id.widget_focus_time)));
        assertEquals("0 sessions", widgetText(manager, id, R.id.widget_focus_count));
    }

    @Test
    public void lockedScreenKeepsSampleDataAndItsGuideOpensGoPro() throws Exception {
        long task = task("t1", "Work", "s1", "Deep work");
        detail(task, now, 1, 1, 1200, 0);
        ((Application) RuntimeEnvironment.getApplication()).counter.set(-1);

        // With the application's counter at -1, the screen shows sample figures instead of the
        // stored row: the total stays empty, the pie shows the sample centre text and the back
        // control gets no listener.
        InsightActivity activity = Robolectric.buildActivity(InsightActivity.class).setup().get();
        // Nothing changes here to wait for, so a fixed pause and idle() stand in for waitFor.
        Thread.sleep(300);
        idle();

        assertEquals(View.VISIBLE, activity.guideOverlay.getVisibility());
        assertEquals("", text(activity, R.id.insight_total_focus_time));
        assertEquals("10m 23m", activity.proportionPieChart.getCenterText().toString());
        assertFalse(activity.findViewById(R.id.insight_back).hasOnClickListeners());
        // The guide's back button starts GoProActivity, read from the shadow's next started
        // intent.
        activity.guideOverlay.findViewById(R.id.back_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoProActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads the text of a TextView found by id anywhere in the activity.
     */
    private static String text(InsightActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads one field of a breakdown row; row indexes the children of indicatorView in display
     * order.
     */
    private static String rowText(InsightActivity activity, int row, int id) {
        return ((TextView) activity.indicatorView.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Checks a breakdown row's name, value and percent together.
     */
    private static void assertRow(InsightActivity activity, int row, String name, String value, String percent) {
        assertEquals(name, rowText(activity, row, R.id.insight_name_text));
        assertEquals(value, rowText(activity, row, R.id.insight_value_text));
        assertEquals(percent, rowText(activity, row, R.id.insight_percent_text));
    }

    /**
     * Compares the resource the arrow's drawable was created from, so any instance of the same
     * icon passes.
     */
    private static void assertTrend(int drawable, DataCellView cell) {
        assertEquals(drawable, shadowOf(cell.trendArrow.getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads text from the views Robolectric holds for that widget id, as last set by the provider.
     */
    private static String widgetText(AppWidgetManager manager, int id, int viewId) {
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(viewId)).getText().toString();
    }

    /**
     * Drains pending work first, then scans running dialogs from the newest back, so the most
     * recently shown BottomMenu is returned.
     */
    private static BottomMenu shownMenu() {
        idle();
        List<BaseDialog> dialogs = BaseDialog.getRunningDialogList();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof BottomMenu) {
                return (BottomMenu) dialogs.get(i);
            }
        }
        // fail throws, so the return after it is never reached; it exists only because the method
        // must return a value.
        fail("no menu shown");
        return null;
    }
}

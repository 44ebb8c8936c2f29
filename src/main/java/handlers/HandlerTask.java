package handlers;

import android.util.Pair;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import screen.time.control.focus.AppDatabase;
import screen.time.control.focus.DatePeriod;
import screen.time.control.focus.InsightActivity;
import screen.time.control.focus.PeriodSelection;
import ui.sheet.DeferredAction;

/**
 * kind 5 loads the weekly card of an InsightActivity (target): the focus time of each day of the week
 * its weekly picker shows and of the week before, then draws them through DeferredAction on the UI
 * thread. Both weeks' ranges are read when the task is built, on the thread that stepped the picker;
 * both are read afresh, so the direction (arg) only tells which arrow asked. A load that a newer one
 * replaced while it ran shows nothing.
 */
public class HandlerTask implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;
    public final Pair<Long, Long> currentRange;
    public final Pair<Long, Long> previousRange;

    public HandlerTask(int arg, int kind, Object target) {
        this.arg = arg;
        this.kind = kind;
        this.target = target;
        DatePeriod period = ((InsightActivity) target).weeklyDatePicker.datePeriod;
        this.currentRange = period.getMillisRange();
        this.previousRange = period.getShiftedMillisRange();
        ((InsightActivity) target).weeklyLoad = this;
    }

    @Override
    public void run() {
        InsightActivity activity = (InsightActivity) target;
        PeriodSelection current = loadWeek(currentRange);
        PeriodSelection previous = loadWeek(previousRange);
        if (activity.weeklyLoad != this) {
            return;
        }
        activity.dailyPeriodSelection = current;
        activity.proportionPeriodSelection = previous;
        activity.runOnUiThread(new DeferredAction(29, this));
    }

    /**
     * Focus seconds (type 1, status 1 or 2) of the seven days from the range's first day; bars in
     * hours, the average and the total in minutes.
     */
    public static PeriodSelection loadWeek(Pair<Long, Long> range) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate monday = Instant.ofEpochMilli(range.first).atZone(zone).toLocalDate();
        PeriodSelection selection = new PeriodSelection();
        selection.entries = new ArrayList();
        int totalSeconds = 0;
        for (int day = 0; day < 7; day++) {
            long from = monday.plusDays(day).atStartOfDay(zone).toInstant().toEpochMilli();
            long to = monday.plusDays(day + 1).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
            int seconds = AppDatabase.getInstance(null).datePeriod().sumFocusDuration(from, to);
            selection.entries.add(new t0.c(day, seconds / 3600f));
            totalSeconds += seconds;
        }
        selection.totalTime = totalSeconds / 60;
        selection.appsTime = selection.totalTime / 7;
        return selection;
    }
}

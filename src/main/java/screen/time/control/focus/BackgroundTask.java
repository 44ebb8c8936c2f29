/*
 * Runs one of four jobs chosen by taskType, and each job casts payload to the type it expects, so
 * a mismatched payload fails with ClassCastException. Type 0 reads an InsightActivity's
 * pieChartMode and sessionStats, rebuilds its IndicatorView legend and animates its proportion pie
 * chart. Type 1 and the default type each write through a DAO's write adapter between calls on
 * that DAO's database, and type 2 updates settings. Each run does its whole job on the calling
 * thread and then returns.
 */
package screen.time.control.focus;

import java.util.ArrayList;
import java.util.Locale;

import app.session.tasks.TaskRunner;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run(). The values 0, 1 and 2 each have their own job, and every other
     * value falls through to the tag write.
     */
    public final int taskType;
    /**
     * For type 0 this must be a TaskRunner whose target is an InsightActivity, for type 1 a
     * NewSessionActivity, and for type 2 a SettingsActivity. For any other type it must be a
     * DialogActionListener whose host is a TagView.
     */
    public final Object payload;

    public BackgroundTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.payload;
        switch (taskType) {
            case 0: {
                TaskRunner session = (TaskRunner) obj;
                InsightActivity activity = (InsightActivity) session.target;
                int pieType = activity.pieChartMode;
                // modes 1 and 2 fill the indicator from the usage entries, 3 and 4 from the focus infos
                boolean isUsageType = pieType == 1 || pieType == 2;
                // modes 1 and 3 show durations, 2 and 4 show counts
                boolean isTimeType = pieType == 1 || pieType == 3;
                ArrayList targetList;
                int total;
                // The two flags pick one of four list and total pairs. For example, mode 3 takes
                // the focus-info path and uses sessionDurationEntries with sessionTotalDuration.
                if (isUsageType) {
                    if (isTimeType) {
                        SessionStats stats = activity.sessionStats;
                        targetList = stats.tagDurationEntries;
                        total = stats.totalDuration;
                    } else {
                        SessionStats stats = activity.sessionStats;
                        targetList = stats.tagCountEntries;
                        total = stats.totalCount;
                    }
                    activity.indicatorView.setItems(activity.sessionStats.tagSummaries, total, isTimeType);
                } else {
                    if (isTimeType) {
                        SessionStats stats = activity.sessionStats;
                        targetList = stats.sessionDurationEntries;
                        total = stats.sessionTotalDuration;
                    } else {
                        SessionStats stats = activity.sessionStats;
                        targetList = stats.sessionCountEntries;
                        total = stats.sessionTotalCount;
                    }
                    IndicatorView indicatorView = activity.indicatorView;
                    ArrayList focusInfo = activity.sessionStats.sessionInfos;
                    // Clears the rows left by an earlier run, so the legend is rebuilt instead of
                    // appended to.
                    indicatorView.removeAllViews();
                    if (focusInfo.isEmpty()) {
                        indicatorView.addEmptyView();
                    } else {
                        for (int j = 0; j < focusInfo.size(); j++) {
                            FocusInfo focusInfoItem = (FocusInfo) focusInfo.get(j);
                            int position = isTimeType ? focusInfoItem.duration : focusInfoItem.count;
                            // A duration is divided by 60 before it is passed to
                            // formatHoursMinutes, while a count is shown as a plain number.
                            String formattedText = isTimeType ? 
                                CommonUtils.formatHoursMinutes(position / 60) : 
                                String.valueOf(position);
                            String sessionsText = ((FocusInfo) focusInfo.get(j)).name;
                            String formatted = CommonUtils.systemLanguage;
                            // The cast truncates the float result, so 30 out of 90 gives 33.33 and
                            // then 33.
                            int percentComplete = (int) ((float) position / total * 100.0f);
                            // Locale.ROOT keeps the digits unlocalized, and the doubled percent
                            // sign prints a literal one, giving text such as "33%".
                            String label = String.format(Locale.ROOT, "%1$d%%", percentComplete);
                            indicatorView.addItem(j, sessionsText, formattedText, label);
                        }
                    }
                }

                // The center text uses the same total as the percentages and is formatted the same
                // way as the rows.
                String chartText = isTimeType ? CommonUtils.formatHoursMinutes(total / 60) : String.valueOf(total);
                ChartHelper.animatePieChart(((InsightActivity) session.target).proportionPieChart, targetList, chartText);
                return;
            }
            case 1: {
                SessionDao dao = AppDatabase.getInstance(null).sessionDao();
                // The write adapter takes an array, so the one session is wrapped in a
                // single-element array.
                SessionRecord[] sessions = {((NewSessionActivity) obj).session};
                AppDatabase appDb = (AppDatabase) dao.database;
                appDb.b();
                appDb.c();
                // The finally block makes l() run whether writeAll and p() return normally or
                // throw. p() is reached only when writeAll returns normally.
                try {
                    ((RecordWriteAdapter) dao.writeAdapter).writeAll(sessions);
                    appDb.p();
                } finally {
                    appDb.l();
                }
                return;
            }
            case 2:
                AppDatabase.getInstance(null).settingsDao().update(((SettingsActivity) obj).settings);
                return;
            default: {
                TagDao tagDao = AppDatabase.getInstance(null).tagDao();
                TagRecord item = ((TagView) ((DialogActionListener) obj).host).tag;
                AppDatabase appDb2 = (AppDatabase) tagDao.database;
                appDb2.b();
                appDb2.c();
                try {
                    ((RecordWriteAdapter) tagDao.writeAdapter).write(item);
                    appDb2.p();
                } finally {
                    appDb2.l();
                }
                return;
            }
        }
    }
}

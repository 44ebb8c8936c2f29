package screen.time.control.focus;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * Home's database work after a choice: kind 1 stores the chosen session as the current one, kind 2
 * stores the edited block list, and kind 0 loads today's interruptions and focus minutes for the
 * block overlay. Runs on its own thread.
 */
public final class DataFetchTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public DataFetchTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                UsageRecord settings = activity.globalSettings;
                if (settings != null && activity.session != null) {
                    settings.name = activity.session.code;
                    AppDatabase.getInstance(null).settingsDao().update(settings);
                }
                return;
            }
            case 2: {
                if (activity.sessionBlockList != null) {
                    AppDatabase.getInstance(null).sessionBlockListDao().saveBlockList(activity.sessionBlockList);
                }
                return;
            }
            default: {
                LocalDateTime d = LocalDateTime.now();
                long startDate = d.with(LocalTime.MIN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                long endDate = d.with(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                int interruptions = AppDatabase.getInstance(null).taskDetailRecordDao().sumInterruptTimes(startDate, endDate);
                int focusMinutes = AppDatabase.getInstance(null).taskDetailRecordDao().sumFocusDuration(startDate, endDate) / 60;
                activity.runOnUiThread(() -> {
                    if (activity.blockOverlay != null) {
                        activity.blockOverlay.setTodayStats(interruptions, focusMinutes);
                    }
                });
            }
        }
    }
}

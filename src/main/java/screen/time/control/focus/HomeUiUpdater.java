package screen.time.control.focus;

import android.os.Bundle;

import app.session.tasks.TaskRunner;

/**
 * This touches HomeActivity views directly, so it has to run on the UI thread.
 */
public final class HomeUiUpdater implements Runnable {
    public final TaskRunner host;
    public final int focusCount;
    public final int breakCount;
    public final int cycleCount;
    public final int totalSeconds;

    public HomeUiUpdater(TaskRunner host, int totalSeconds, int focusCount, int breakCount, int cycleCount) {
        this.host = host;
        this.totalSeconds = totalSeconds;
        this.focusCount = focusCount;
        this.breakCount = breakCount;
        this.cycleCount = cycleCount;
    }

    @Override
    public final void run() {
        TaskRunner task = this.host;
        HomeActivity homeActivity = (HomeActivity) task.target;
        
        // Seconds become whole minutes before formatting, with the remainder dropped. For example,
        // 3599 seconds gives 59 minutes.
        String totalTime = CommonUtils.formatHoursMinutes(totalSeconds / 60);
        homeActivity.todayFocusCard.setValue1(totalTime);
        
        String focusCountStr = String.valueOf(focusCount);
        homeActivity.endSessionCard.setValue1(focusCountStr);
        
        String breakCountStr = String.valueOf(breakCount);
        homeActivity.sessionBlocklistCard.setValue1(breakCountStr);
        
        HomeActivity homeActivity2 = (HomeActivity) task.target;
        // Unless pendingRequestCode is 10, blockedAppsCard keeps whatever value it showed before.
        if (homeActivity2.pendingRequestCode == 10) {
            String cycleCountStr = String.valueOf(cycleCount);
            homeActivity2.blockedCard.setValue1(cycleCountStr);
        }
        
        HomeActivity homeActivity3 = (HomeActivity) task.target;
        // A stored session code whose session was deleted matches no row and leaves session null.
        if (homeActivity3.session != null) homeActivity3.sessionNameText.setText(homeActivity3.session.name);
        
        HomeActivity homeActivity4 = (HomeActivity) task.target;
        // The settings are loaded only now, so they reach the service here rather than in
        // onCreate: the global block list and the notification switch, then global blocking.
        if (homeActivity4.isBound && homeActivity4.globalSettings != null) {
            Bundle settingsEvent = new Bundle();
            settingsEvent.putSerializable("event_global_update_setting_s", homeActivity4.globalSettings);
            HomeActivity.sendEvent(settingsEvent);
            if (homeActivity4.globalSettings.enabled) {
                Bundle enableEvent = new Bundle();
                enableEvent.putInt("event_global_block_enable_s", 1);
                HomeActivity.sendEvent(enableEvent);
            }
        }

        // A running session keeps the time the service reports.
        if (homeActivity4.sessionStarted) return;
        if (homeActivity4.session == null) return;
        homeActivity4.updateTimeDisplay(homeActivity4.session.duration);
    }
}

/*
 * Runs periodic work for a TimerService as a java.util.TimerTask, chosen by mode: 0 counts the
 * current phase down one step per run and switches between focus and break, 1 checks recent apps
 * against the session's block list, and any other value checks them against the global list and
 * applies pending list changes. The modes share the service's atomic flags: paused halts the
 * countdown and both checks, skipped forces an early phase end, and unlocked, once set by a match,
 * stops both block checks until something clears it. Matches and phase changes are reported as
 * Bundles through I1.d_2.b().e().
 */
package screen.time.control.focus;

import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.TimerTask;

public final class TimerTickTask extends TimerTask {

    public final int mode;

    public final TimerService service;

    public TimerTickTask(TimerService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Counts the current phase down and switches between focus and break when it runs out
                TimerService taskService = this.service;
                if (!taskService.paused.get()) {
                    // Setting durationSeconds to 0 sends this same run into the phase-switch
                    // branch, so a skip ends the phase at once rather than one tick later.
                    if (taskService.skipped.get()) {
                        taskService.durationSeconds = 0;
                        taskService.skipped.set(false);
                    }
                    if (taskService.durationSeconds > 0) {
                        // failureCount counts runs spent in the phase; it restarts at 1 after each
                        // switch and is what recordSegment and the focus or break totals receive.
                        taskService.failureCount += 1;
                        taskService.durationSeconds -= 1;
                        taskService.updateTimerUi();
                    } else {
                        int newState;
                        if (taskService.sessionState == 1) {
                            // Status 2 marks a focus phase that had at least one pause, 1 one
                            // without.
                            int sessionStatus = taskService.pauseTimes > 0 ? 2 : 1;
                            taskService.recordSegment(1, sessionStatus, taskService.failureCount, taskService.pauseTimes);
                            int pauseCount = ++taskService.pauseCount;
                            taskService.sessionState = 2;
                            taskService.focusTime += taskService.failureCount;
                            taskService.interruptionTimes += taskService.pauseTimes;
                            if (taskService.pauseTimes > 0) {
                                taskService.hurtTomato++;
                            } else {
                                taskService.perfectTomato++;
                            }
                            taskService.pauseTimes = 0;
                            taskService.failureCount = 1;
                            SessionRecord session = taskService.session;
                            // pauseCount counts finished focus phases, so with longRestInterval 4
                            // the 4th, 8th and so on are followed by the long break and the rest
                            // by the short one; longRestInterval must not be 0, or the modulo
                            // throws.
                            if ((pauseCount % session.longRestInterval) == 0) {
                                taskService.durationSeconds = session.longBreakDuration;
                                newState = taskService.sessionState;
                            } else {
                                taskService.durationSeconds = session.shortBreakDuration;
                                newState = taskService.sessionState;
                            }
                        } else {
                            // pauseCount has not changed since the focus phase ended, so this
                            // repeats the long-break test: the break just finished is recorded as
                            // 3 if it was long and 2 if short.
                            int sessionStatus = taskService.pauseCount % taskService.session.longRestInterval == 0 ? 3 : 2;
                            taskService.recordSegment(sessionStatus, taskService.pauseTimes > 0 ? 2 : 1, taskService.failureCount, taskService.pauseTimes);
                            taskService.breakTime += taskService.failureCount;
                            taskService.interruptionTimes += taskService.pauseTimes;
                            taskService.pauseTimes = 0;
                            taskService.failureCount = 1;
                            taskService.sessionState = 1;
                            taskService.durationSeconds = taskService.session.duration;
                            newState = taskService.sessionState;
                        }
                        Bundle flagBundle = new Bundle();
                        // newState is always the sessionState just assigned, 2 after focus and 1
                        // after a break.
                        flagBundle.putInt("event_update_state_ui", newState);
                        I1.d_2.b().e(flagBundle);
                        if (taskService.notificationEnabled && taskService.notifier != null) {
                            boolean isWorking = taskService.sessionState == 1;
                            // Shows the focus or the break text in the notification
                            RemoteViews remoteViews = taskService.notifier.remoteViews;
                            // The text is changed only when notifications are enabled and both the
                            // notifier and its RemoteViews exist.
                            if (remoteViews != null) {
                                if (isWorking) {
                                    remoteViews.setTextViewText(R.id.notification_phase_text, taskService.notifier.title);
                                } else {
                                    remoteViews.setTextViewText(R.id.notification_phase_text, taskService.notifier.content);
                                }
                            }
                        }
                        taskService.updateTimerUi();
                    }
                }
                break;
            case 1:
                // Blocks the first recently used app that is on the session's block list
                TimerService sessionService = this.service;
                // Checked before querying recent apps, so while unlocked or paused no lookup is
                // made.
                if (!sessionService.unlocked.get() && !sessionService.paused.get()) {
                    ArrayList<String> recentPackages = (ArrayList<String>) TimerService.queryRecentPackages(sessionService, sessionService.getApplicationContext());
                    for (String packageName : recentPackages) {
                        if (sessionService.sessionBlocks.blockedApps.contains(packageName)) {
                            sessionService.unlocked.set(true);
                            Bundle flagBundle = new Bundle();
                            flagBundle.putString("event_block_ui", packageName);
                            I1.d_2.b().e(flagBundle);
                            // Leaving the loop after the first match sends at most one event per
                            // run.
                            break;
                        }
                    }
                }
                break;
            default:
                // Blocks the first recently used app on the global block list, then applies pending list changes
                TimerService monitorService = this.service;
                if (!monitorService.unlocked.get() && !monitorService.paused.get()) {
                    ArrayList<String> recentPackages = (ArrayList<String>) TimerService.queryRecentPackages(monitorService, monitorService.getApplicationContext());
                    for (String packageName : recentPackages) {
                        // A package on both lists is skipped here while a session runs, leaving it
                        // to the session-list check of mode 1.
                        if ((!monitorService.running.get() || !monitorService.sessionBlocks.blockedApps.contains(packageName)) && monitorService.blockedApps.contains(packageName)) {
                            monitorService.unlocked.set(true);
                            Bundle flagBundle = new Bundle();
                            flagBundle.putString("event_global_block_ui", packageName);
                            I1.d_2.b().e(flagBundle);
                            break;
                        }
                    }
                }
                if (monitorService.settingsUpdated.get()) {
                    // This assigns the same list object rather than copying it, and runs even when
                    // the block check above was skipped.
                    monitorService.blockedApps = monitorService.allowedApps;
                    monitorService.settingsUpdated.set(false);
                }
        }
    }
}

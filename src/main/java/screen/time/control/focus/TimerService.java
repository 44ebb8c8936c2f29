/*
 * Runs focus sessions and a global app-block monitor, taking commands as Bundles in
 * onMessageEvent, keyed by event name, and as intents in onStartCommand. An update event must
 * first supply the session and block list. Then startSession persists a new TimerRecord on its own
 * thread and starts two timers with TimerTickTask modes 0 and 1. Pause, resume and skip only flip
 * atomic flags and announce the change. stopSession cancels the timers, records a closing segment,
 * sends the totals to EndedSessionActivity, zeroes them and persists again.
 */
package screen.time.control.focus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class TimerService extends Service {
    public SessionRecord session;
    public SessionBlockList sessionBlocks;
    public UsageRecord settings;
    public TimerRecord sessionRecord;
    public ArrayList<StatsRecord> usageRecords;
    public Timer tickTimer;
    public Timer pollTimer;
    public Timer blockMonitorTimer;
    /**
     * The seconds shown by updateTimerUi; both startSession and stopSession reset it to
     * session.duration.
     */
    public int durationSeconds;
    /**
     * stopSession records its closing segment only while this is 1; startSession resets it to 1.
     */
    public int sessionState = 1;
    public int pauseCount = 0;
    /**
     * Counts pauses and unlock-back events within a session; stopSession passes it as the
     * segment's interrupt count.
     */
    public int pauseTimes = 0;
    /**
     * Added to failureTime when the session stops; startSession resets it.
     */
    public int failureCount = 0;
    /**
     * 1 after a start, 2 after a pause or an unlock-back event, and 3 after a stop.
     */
    public int phase = 1;
    /**
     * Copied into each recorded segment as its taskId.
     */
    public long sessionStartTime = 0L;
    /**
     * These session totals are sent to EndedSessionActivity by stopSession and then set back to 0.
     */
    public int focusTime = 0;
    public int breakTime = 0;
    public int failureTime = 0;
    public int perfectTomato = 0;
    public int hurtTomato = 0;
    public int interruptionTimes = 0;
    public HashSet blockedApps;
    public HashSet allowedApps;
    public boolean blockEnabled = false;
    /**
     * running guards start and stop against repeats. The other flags are set here and read across
     * threads, since TimerTickTask instances built with this service run on java.util.Timer
     * threads.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean skipped = new AtomicBoolean(false);
    public final AtomicBoolean unlocked = new AtomicBoolean(false);
    public final AtomicBoolean settingsUpdated = new AtomicBoolean(false);
    public boolean notificationEnabled = false;
    public ToggleNotification notifier;
    /**
     * onBind returns its binder; incoming messages go to a LooperHandler on the main looper.
     */
    public final Messenger messenger = new Messenger(new LooperHandler(Looper.getMainLooper()));

    @Override
    public final IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        I1.d_2.b().i(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The session's and the block monitor's timers end with the service.
        for (Timer timer : new Timer[]{tickTimer, pollTimer, blockMonitorTimer}) {
            if (timer != null) timer.cancel();
        }
        // Drops the notifier's builder, helper and views so none of them is held once the service
        // has ended.
        if (notifier != null) {
            notifier.builder = null;
            notifier.notificationHelper = null;
            notifier.remoteViews = null;
        }
        notifier = null;
        I1.d_2.b().k(this);
    }

    /**
     * With ThreadMode.BACKGROUND, a post from the main thread is delivered on a background thread,
     * so these handlers can run alongside main-thread calls such as onStartCommand. Only the first
     * key matched in this chain is handled.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(Bundle bundle) {
        if (bundle == null) return;
        // Stores the session and block list that startSession requires; a bundle without the inner
        // data changes nothing.
        if (bundle.containsKey("event_update_session_s")) {
            Bundle sessionData = bundle.getBundle("event_update_session_s");
            if (sessionData == null) return;
            this.session = (SessionRecord) sessionData.getSerializable("session");
            this.sessionBlocks = (SessionBlockList) sessionData.getSerializable("sessionBlockList");
        } else if (bundle.containsKey("event_start_session_s")) {
            startSession();
        } else if (bundle.containsKey("event_pause_session_s")) {
            pauseSession();
        } else if (bundle.containsKey("event_connect_session_s")) {
            resumeSession();
        } else if (bundle.containsKey("event_skip_session_s")) {
            // Skip also ends a pause, so the session runs on with skipped set.
            skipped.set(true);
            if (paused.get()) {
                // Home and the notification are told of the resume, as resumeSession tells them.
                sendFlagEvent("event_connect_session_ui");
                if (notificationEnabled && notifier != null) {
                    notifier.updateIcon(true);
                }
            }
            paused.set(false);
        } else if (bundle.containsKey("event_stop_session_s")) {
            stopSession();
        } else if (bundle.containsKey("event_unlock_back_s")) {
            // Counts as a pause by raising pauseTimes and setting phase, but leaves the paused
            // flag alone.
            unlocked.set(false);
            ++this.pauseTimes;
            phase = 2;
        } else if (bundle.containsKey("event_unlock_open_s")) {
            stopSession();
        } else if (bundle.containsKey("event_global_unlock_back_s")) {
            unlocked.set(false);
        } else if (bundle.containsKey("event_global_unlock_open_s")) {
            // Turns global blocking off, saves settings.enabled as false through the DAO, and
            // stops the monitor.
            unlocked.set(false);
            blockEnabled = false;
            settings.enabled = false;
            AppDatabase.getInstance(null).usageRecordDao().update(settings);
            blockMonitorTimer.cancel();
        } else if (bundle.containsKey("event_global_block_enable_s")) {
            // A value of 1 enables, and the early return keeps a second monitor timer from
            // starting; any other value disables.
            if (bundle.getInt("event_global_block_enable_s") == 1) {
                if (blockEnabled) return;
                blockEnabled = true;
                setBlockMonitoring(true);
            } else {
                blockEnabled = false;
                setBlockMonitoring(false);
            }
        } else if (bundle.containsKey("event_global_update_setting_s")) {
            // A null value returns before notificationEnabled or settingsUpdated change.
            settings = (UsageRecord) bundle.getSerializable("event_global_update_setting_s");
            if (settings == null) return;
            allowedApps = settings.tags;
            // Assigns settings.locked to notificationEnabled and branches on the result.
            if (notificationEnabled = settings.locked) {
                z.s_2 helper = new z.s_2(this);
                // Built only while notifier is null, so later settings events keep the first one.
                if (z.n_2.a(helper.b) && notifier == null) {
                    Intent notificationIntent = new Intent(this, HomeActivity.class);
                    notificationIntent.addFlags(805306368);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 67108864);
                    ToggleNotification customNotification = new ToggleNotification();
                    customNotification.notificationHelper = null;
                    customNotification.builder = null;
                    customNotification.remoteViews = null;
                    customNotification.title = getString(2131886142);
                    customNotification.content = getString(2131886182);
                    customNotification.remoteViews = new RemoteViews(getPackageName(), 2131558558);
                    // The power button sends the bare ACTION_START_TIMER action, which
                    // onStartCommand treats as a pause or resume toggle rather than a start.
                    Intent powerOnIntent = new Intent(this, TimerService.class);
                    powerOnIntent.setAction("ACTION_START_TIMER");
                    PendingIntent powerOnPendingIntent = PendingIntent.getService(this, 0, powerOnIntent, 67108864);
                    customNotification.remoteViews.setOnClickPendingIntent(R.id.buttonPower, powerOnPendingIntent);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel("timer_notification_channel", "Timer Notification", 2);
                    notificationManager.createNotificationChannel(channel);
                    z.g builder = new z.g();
                    builder.b = new ArrayList();
                    builder.c = new ArrayList();
                    builder.d = new ArrayList();
                    builder.g = true;
                    builder.i = 0;
                    builder.m = new Notification();
                    builder.a = this;
                    // Matches the channel id created just above.
                    builder.k = "timer_notification_channel";
                    Notification notification = builder.m;
                    notification.when = System.currentTimeMillis();
                    notification.audioStreamType = -1;
                    builder.f = 0;
                    builder.n = new ArrayList();
                    builder.l = true;
                    builder.e = pendingIntent;
                    builder.m.icon = 2131689472;
                    builder.m.flags |= 2;
                    builder.i = 1;
                    builder.f = 2;
                    customNotification.builder = builder;
                    customNotification.notificationHelper = new z.s_2(this);
                    notifier = customNotification;
                }
            } else if (notifier != null) {
                // Turning the option off cancels notification 100 but keeps the notifier, so
                // turning it back on skips the rebuild.
                notifier.notificationHelper.b.cancel(null, 100);
            }
            // Set after every non-null settings event, whether or not the notification changed.
            settingsUpdated.set(true);
        }
    }

    /**
     * Enabling creates a new Timer each time, because a cancelled java.util.Timer cannot schedule
     * again; blockedApps is created once and kept. Disabling cancels the monitor and clears
     * unlocked.
     */
    public final void setBlockMonitoring(boolean monitoring) {
        if (monitoring) {
            if (blockedApps == null) blockedApps = new HashSet();
            TimerTickTask monitorTask = new TimerTickTask(this, 2);
            blockMonitorTimer = new Timer();
            // Runs TimerTickTask mode 2 at once and then every 200 ms.
            blockMonitorTimer.schedule(monitorTask, 0L, 200L);
        } else {
            if (blockMonitorTimer != null) blockMonitorTimer.cancel();
            unlocked.set(false);
        }
    }

    public final synchronized void startSession() {
        // Starting needs both a session and a block list from an update event. It is a no-op while
        // a session is running, which keeps the timers from being doubled.
        // Synchronized, so two starts handled at once on different threads can't both pass it.
        if (session == null || sessionBlocks == null || running.get()) return;
        // The session name reaches the notification only when all three notifier parts are
        // present.
        if (notificationEnabled && notifier != null) {
            String sessionName = session.name;
            if (notifier.builder != null && notifier.notificationHelper != null && notifier.remoteViews != null) {
                notifier.remoteViews.setTextViewText(R.id.time_hint, sessionName);
                notifier.builder.j = notifier.remoteViews;
                notifier.notificationHelper.a(notifier.builder.a());
            }
        }
        // addTime, datetime and updateTime share one timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        TimerRecord record = new TimerRecord();
        record.addTime = currentTimeMillis;
        record.datetime = currentTimeMillis;
        record.identifier = session.name;
        record.sessionCode = session.code;
        record.status = 1;
        record.tagCode = session.tagCode;
        record.tagName = session.tag;
        record.updateTime = currentTimeMillis;
        sessionRecord = record;
        // TimerPersistTask mode 1 saves the new record on a separate thread, not the caller's.
        Thread saveThread = new Thread(new TimerPersistTask(this, 1));
        saveThread.start();
        usageRecords = new ArrayList();
        sessionState = 1;
        phase = 1;
        pauseCount = 0;
        pauseTimes = 0;
        failureCount = 0;
        durationSeconds = session.duration;
        running.set(true);
        tickTimer = new Timer();
        TimerTickTask updateTask = new TimerTickTask(this, 0);
        // Fixed-rate scheduling keeps the 1000 ms ticks in step with wall time by running late
        // ones in a burst, while the 200 ms poll uses fixed delay.
        tickTimer.scheduleAtFixedRate(updateTask, 0L, 1000L);
        TimerTickTask checkTask = new TimerTickTask(this, 1);
        pollTimer = new Timer();
        pollTimer.schedule(checkTask, 0L, 200L);
    }

    public final void pauseSession() {
        // No-op while already paused. The UI event and the icon change go out before paused is
        // set.
        if (paused.get()) return;
        ++pauseTimes;
        phase = 2;
        sendFlagEvent("event_pause_session_ui");
        if (notificationEnabled && notifier != null) {
            notifier.updateIcon(false);
        }
        paused.set(true);
    }

    public final void resumeSession() {
        // No-op unless paused. It waits 100 ms on the calling thread before announcing; an
        // interrupt is only logged, and the resume goes on.
        if (!paused.get()) return;
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            Log.e("TimerService", e.toString());
        }
        sendFlagEvent("event_connect_session_ui");
        if (notificationEnabled && notifier != null) {
            notifier.updateIcon(true);
        }
        paused.set(false);
    }

    public final void stopSession() {
        // No-op unless running, so a second stop, or an unlock-open event after a stop, changes
        // nothing.
        if (!running.get()) return;
        phase = 3;
        // Resets the shown time to the full duration before updateTimerUi pushes it out.
        durationSeconds = session.duration;
        running.set(false);
        paused.set(false);
        unlocked.set(false);
        tickTimer.cancel();
        pollTimer.cancel();
        updateTimerUi();
        if (notificationEnabled && notifier != null) {
            notifier.notificationHelper.b.cancel(null, 100);
        }
        if (sessionState == 1) {
            recordSegment(1, 3, failureCount, pauseTimes);
        }
        failureTime += failureCount;

        Intent resultsIntent = new Intent(this, EndedSessionActivity.class);
        resultsIntent.addFlags(268435456);
        Bundle data = new Bundle();
        data.putString("session_tag", session.tag);
        data.putInt("focus_time", focusTime);
        data.putInt("break_time", breakTime);
        data.putInt("failure_time", failureTime);
        data.putInt("perfect_tomato", perfectTomato);
        data.putInt("hurt_tomato", hurtTomato);
        data.putInt("interruption_times", interruptionTimes);
        resultsIntent.putExtra("update", data);
        // The bundle already holds these int values, so zeroing the totals here leaves the results
        // intact.
        focusTime = 0;
        breakTime = 0;
        failureTime = 0;
        perfectTomato = 0;
        hurtTomato = 0;
        interruptionTimes = 0;
        startActivity(resultsIntent);
        // TimerPersistTask mode 0 runs after the results screen has been started.
        Thread endThread = new Thread(new TimerPersistTask(this, 0));
        endThread.start();
    }

    public final void updateTimerUi() {
        if (notificationEnabled && notifier != null) {
            // Minutes are not capped: 1505 seconds gives 25:05 and 3600 gives 60:00.
            String timerText = String.format(Locale.ROOT, "%02d:%02d", durationSeconds / 60, durationSeconds % 60);
            if (notifier.builder != null && notifier.notificationHelper != null && notifier.remoteViews != null) {
                notifier.remoteViews.setTextViewText(R.id.button_power, timerText);
                notifier.builder.j = notifier.remoteViews;
                notifier.notificationHelper.a(notifier.builder.a());
            }
        }
        // Posts the seconds under event_update_time_ui through the same call that sendFlagEvent
        // uses.
        int timeValue = durationSeconds;
        Bundle timeBundle = new Bundle();
        timeBundle.putInt("event_update_time_ui", timeValue);
        I1.d_2.b().e(timeBundle);
    }

    /**
     * Static, so any caller can send a one-key bundle holding true under the event name.
     */
    public static void sendFlagEvent(String event) {
        Bundle flagBundle = new Bundle();
        flagBundle.putBoolean(event, true);
        I1.d_2.b().e(flagBundle);
    }

    /**
     * Appends one StatsRecord to usageRecords, which exists only after startSession has run.
     * Copies faults into duration, interrupts into interruptTimes, and sessionStartTime into
     * taskId.
     */
    public final void recordSegment(int type, int state, int faults, int interrupts) {
        long currentTime = System.currentTimeMillis();
        long startTime = sessionStartTime;
        StatsRecord segment = new StatsRecord();
        segment.taskId = startTime;
        segment.addTime = currentTime;
        segment.date = currentTime;
        segment.duration = faults;
        segment.interruptTimes = interrupts;
        segment.status = state;
        segment.type = type;
        segment.updateTime = currentTime;
        usageRecords.add(segment);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing.
        if (intent != null) {
            String action = intent.getAction();
            // The package-prefixed action starts a session, and the bare ACTION_START_TIMER from
            // the notification button toggles pause. Both checks run, but an action can match only
            // one.
            if (action != null && action.equals("screen.time.control.focus.ACTION_START_TIMER")) {
                startSession();
            }
            if ("ACTION_START_TIMER".equals(intent.getAction())) {
                if (!paused.get()) {
                    pauseSession();
                } else {
                    resumeSession();
                }
            }
        }
        // START_NOT_STICKY means the system won't recreate the service after killing it unless
        // intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Collects the package names of type 1 events from 200 ms before now to 10 ms after, in event
     * order and with repeats kept; events with an empty package name are skipped.
     */
    public static ArrayList queryRecentPackages(TimerService owner, Context context) {
        ArrayList packages = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = manager.queryEvents(System.currentTimeMillis() - 200L, System.currentTimeMillis() + 10L);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            boolean validPackage = !TextUtils.isEmpty(event.getPackageName());
            boolean isResumeEvent = event.getEventType() == 1;
            if (validPackage && isResumeEvent) {
                packages.add(event.getPackageName());
            }
        }
        return packages;
    }
}

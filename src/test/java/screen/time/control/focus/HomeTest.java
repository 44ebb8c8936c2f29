/*
 * Runs the home screen end to end on Robolectric. Each test starts with a fresh database and an
 * empty queue of started activities, creates TimerService and HomeActivity through their
 * controllers, clicks real views, and waits with TestDatabase.waitFor for what the service's
 * timers, workers and bus events bring back. tearDown stops the service, drains the bus's
 * background thread, cancels the timers, unregisters the screens, joins the threads the test
 * started and idles the main looper, in that order, so nothing from one test reaches the next. The
 * helpers find running dialogs, started intents and the resource behind a drawable, and feed usage
 * events for the blocking checks.
 */
package screen.time.control.focus;

import static screen.time.control.focus.TestDatabase.closeDatabase;
import static screen.time.control.focus.TestDatabase.db;
import static screen.time.control.focus.TestDatabase.detail;
import static screen.time.control.focus.TestDatabase.idle;
import static screen.time.control.focus.TestDatabase.queryString;
import static screen.time.control.focus.TestDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Home screen, timer service, blocking, notification, white noise and end of session, through the
 * real HomeActivity, the real TimerService, the default EventBus and the real Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    /**
     * Every screen opened is kept, so tearDown can take each one off the bus.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private ServiceController<TimerService> serviceController;
    /**
     * Threads alive before the test; tearDown waits only for the ones started after.
     */
    private java.util.Set<Thread> threadsBefore;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
        // The database is a static of the app: one left by an earlier test is replaced by this
        // test's.
        closeDatabase();
        AppDatabase.initialize(app);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Taken after setup, so threads started by setup itself are not waited for.
        threadsBefore = Thread.getAllStackTraces().keySet();
    }

    @After
    public void tearDown() throws InterruptedException {
        // The service leaves the bus, then the bus's background thread finishes what it was still
        // handing the service (a start that is creating its timers), so the timers cancelled
        // below are the service's last ones.
        if (serviceController != null) {
            serviceController.destroy();
        }
        drainBackgroundEvents();
        if (serviceController != null) {
            TimerService service = serviceController.get();
            // A timer the service never created stays null and is skipped.
            for (java.util.Timer timer : new java.util.Timer[]{service.tickTimer, service.pollTimer, service.blockMonitorTimer}) {
                if (timer != null) timer.cancel();
            }
        }
        for (ActivityController<?> controller : activities) {
            // Only screens still on the bus are unregistered.
            if (EventBus.getDefault().isRegistered(controller.get())) {
                EventBus.getDefault().unregister(controller.get());
            }
        }
        // The timer and worker threads this test started end here, so none of them posts to the
        // next test's screen or writes into the next test's database.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // "Timer-" and "Thread-" are the default names of java.util.Timer threads and plain
            // Threads, so only unnamed threads started during this test are joined.
            if (!threadsBefore.contains(thread) && (name.startsWith("Timer-") || name.startsWith("Thread-"))) {
                // Each thread gets up to 10 seconds to end, and the test fails if it is still
                // alive after that.
                thread.join(10000);
                assertFalse(name + " still runs", thread.isAlive());
            }
        }
        // Runs what those threads handed to the main thread. This also empties the bus's
        // main-thread queue: an event queued there when the looper is reset for the next test
        // would leave the bus waiting for a message that never comes, and drop every later event
        // a worker or timer thread posts to a screen.
        idle();
        // The database is closed last, after every thread that could write to it has ended.
        closeDatabase();
    }

    /** Subscriber that notes when the bus's background thread has reached it. */
    public static class BackgroundDrain {
        /**
         * One count: the first delivery opens it.
         */
        final java.util.concurrent.CountDownLatch reached = new java.util.concurrent.CountDownLatch(1);

        /**
         * Posted from the test thread, a BACKGROUND event queues behind earlier background events
         * on the bus's single background thread, so reaching this one means those are done.
         */
        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.BACKGROUND)
        public void onEvent(BackgroundDrain drain) {
            reached.countDown();
        }
    }

    /** Waits until the bus's background thread has handled every event posted before. */
    private static void drainBackgroundEvents() throws InterruptedException {
        BackgroundDrain drain = new BackgroundDrain();
        EventBus.getDefault().register(drain);
        EventBus.getDefault().post(drain);
        // Fails after 10 seconds rather than hanging if the bus's background thread never reaches
        // the marker.
        assertTrue(drain.reached.await(10, java.util.concurrent.TimeUnit.SECONDS));
        EventBus.getDefault().unregister(drain);
    }

    /** The timer service as the system would create it: it registers on the bus. */
    private TimerService startService() {
        // Only created, not started: creation is what puts the service on the bus.
        serviceController = Robolectric.buildService(TimerService.class).create();
        return serviceController.get();
    }

    /** Opens Home and waits until today's data is on screen. */
    private HomeActivity openHome() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activities.add(controller);
        HomeActivity home = controller.get();
        // Both the session and its name on screen are set once Home's load has posted back.
        waitFor(() -> home.session != null && home.sessionNameText.getText().length() > 0);
        // Runs anything else the load queued on the main thread.
        idle();
        return home;
    }

    private static String time(HomeActivity home) {
        // The two texts joined by a colon: a 1500-second session reads "25:00" and a 2-second one
        // "00:02".
        return home.hoursText.getText() + ":" + home.minutesText.getText();
    }

    private static int imageOf(ImageView view) {
        // Icons are compared by the resource id their drawable was created from, e.g.
        // R.drawable.home_play_icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Clicks OK on the confirm dialog on screen. */
    private static void confirm() throws InterruptedException {
        // The positive button lives on the dialog's impl, which exists only once the dialog is
        // built, so the wait covers both.
        waitFor(() -> lastDialog(MessageDialog.class) != null && lastDialog(MessageDialog.class).getDialogImpl() != null);
        lastDialog(MessageDialog.class).getDialogImpl().btnSelectPositive.performClick();
        idle();
    }

    private static <T> T lastDialog(Class<T> type) {
        T found = null;
        List<BaseDialog> dialogs = BaseDialog.getRunningDialogList();
        if (dialogs != null) {
            for (BaseDialog dialog : dialogs) {
                // The last match in the running list is kept.
                if (type.isInstance(dialog)) found = type.cast(dialog);
            }
        }
        return found;
    }

    private Intent nextStarted(Class<?> type) {
        Intent intent;
        // Intents of other types ahead of the match are taken off the queue and lost.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits until the app has started an activity of the type, which a service may do late. */
    private Intent waitForStarted(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda keep the intent it found.
        waitFor(() -> found[0] != null || (found[0] = nextStarted(type)) != null);
        return found[0];
    }

    /**
     * Reports the package as the app in front every 50 ms for the next 20 s, before the polls
     * that look for it start.
     */
    private void keepInFront(String packageName) {
        UsageStatsManager manager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // 400 events 50 ms apart cover 20 seconds.
        for (int i = 0; i < 400; i++) {
            shadowOf(manager).addEvent(packageName, now + i * 50L, UsageEvents.Event.ACTIVITY_RESUMED);
        }
    }

    // ---- 1. Home today ------------------------------------------------------------------------

    @Test
    public void homeShowsTheSessionAndTodaysTotals() throws Exception {
        // 3900 seconds of focus shows on the card as "1h 5m".
        detail(1, System.currentTimeMillis(), 2, 1, 3900, 2);
        // One app in the session's block list shows as 1 on both block cards.
        db().execSQL("UPDATE SessionBlockListRecord SET t_blockList = ?", new Object[]{"[\"com.example.game\"]"});

        HomeActivity home = openHome();

        assertEquals("Focus", home.sessionNameText.getText().toString());
        assertEquals("25:00", time(home));
        assertEquals("1h 5m", home.todayFocusCard.value1Text.getText().toString());
        assertEquals("2", home.endSessionCard.value1Text.getText().toString());
        assertEquals("1", home.sessionBlocklistCard.value1Text.getText().toString());
        assertEquals("1", home.blockedCard.value1Text.getText().toString());

        // The stored session deleted in the chooser: back on Home, today's totals still load.
        db().execSQL("DELETE FROM SessionRecord WHERE t_code = ?", new Object[]{home.session.code});
        detail(1, System.currentTimeMillis(), 1, 1, 600, 0);
        // Pausing and resuming makes Home reload: the added 600 s brings the total to 4500 s, "1h
        // 15m", while the session now loads as null.
        activities.get(0).pause().resume();
        waitFor(() -> "1h 15m".equals(home.todayFocusCard.value1Text.getText().toString()));
        assertNull(home.session);
    }

    /** Home that counts its recreate() calls instead of recreating. */
    public static class CountingHome extends HomeActivity {
        public int recreates;

        @Override
        public void recreate() {
            // super is not called, so the screen stays and only the count changes.
            recreates++;
        }
    }

    @Test
    public void firstLaunchRecreatesHomeOnce() throws Exception {
        // The first-launch extra makes Home recreate itself once.
        Intent intent = new Intent(app, CountingHome.class).putExtra("isFirstLaunch", true);
        ActivityController<CountingHome> first = Robolectric.buildActivity(CountingHome.class, intent).setup();
        activities.add(first);
        assertEquals(1, first.get().recreates);

        // The new instance gets the same intent with the saved state, and stays.
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // Built with the saved state, the new instance does not recreate even though the intent
        // still carries the extra.
        ActivityController<CountingHome> second = Robolectric.buildActivity(CountingHome.class, intent).setup(saved);
        activities.add(second);
        assertEquals(0, second.get().recreates);
    }

    // ---- 2. Timer run -------------------------------------------------------------------------

    @Test
    public void timerRunsFocusBreaksAndLongBreakOnHome() throws Exception {
        // Focus 2 s, short break 2 s, long rest interval 2 and long break 5 s, so a whole cycle
        // runs in a few seconds.
        db().execSQL("UPDATE SessionRecord SET t_duration = ?, t_shortBreakDuration = ?, t_longRestInterval = ?, t_longBreakDuration = ?", new Object[]{2, 2, 2, 5});
        TimerService service = startService();
        HomeActivity home = openHome();
        assertEquals("00:02", time(home));

        // The stop panel shows at once, but the service starts its run later, hence the wait.
        home.startTimerButton.performClick();
        assertEquals(View.VISIBLE, home.stopPanel.getVisibility());
        waitFor(() -> service.running.get());
        assertEquals("Focus", service.session.name);

        // Focus (2 s), short break (2 s), focus (2 s), then the long break of the second cycle.
        waitFor(() -> home.timerState == 1);
        // State 1 shows the break icon and state 2 the focus icon.
        assertEquals(R.drawable.home_phase_break, imageOf(home.timerStateIcon));
        waitFor(() -> home.timerState == 2);
        assertEquals(R.drawable.home_phase_focus, imageOf(home.timerStateIcon));
        waitFor(() -> home.timerState == 1);
        // The long break of 5 s may already have ticked once when this is read, so 4 is accepted
        // too.
        waitFor(() -> "00:05".equals(time(home)) || "00:04".equals(time(home)));
        assertEquals(2, service.pauseCount);

        // The service's end stops its timers.
        serviceController.destroy();
        for (java.util.Timer timer : new java.util.Timer[]{service.tickTimer, service.pollTimer}) {
            // A cancelled java.util.Timer throws IllegalStateException on schedule, which proves
            // both timers were cancelled.
            assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                }
            }, 0L));
        }
    }

    // ---- 3. Pause and resume ------------------------------------------------------------------

    @Test
    public void pauseAndResumeFromHomeAndFromTheNotification() throws Exception {
        TimerService service = startService();
        HomeActivity home = openHome();
        home.startTimerButton.performClick();
        waitFor(() -> service.running.get());

        home.pauseTimerButton.performClick();
        // The wait covers both the service's flag and Home's icon, which follows later through the
        // bus.
        waitFor(() -> service.paused.get() && imageOf(home.pauseTimerButton) == R.drawable.home_play_icon);
        home.pauseTimerButton.performClick();
        waitFor(() -> !service.paused.get() && imageOf(home.pauseTimerButton) == R.drawable.home_pause_icon);
        // One pause with its resume, so pauseTimes is 1.
        assertEquals(1, service.pauseTimes);

        // The notification's button pauses; Home follows, and its next tap resumes.
        service.onStartCommand(new Intent(app, TimerService.class).setAction("ACTION_START_TIMER"), 0, 1);
        waitFor(() -> home.timerPaused && imageOf(home.pauseTimerButton) == R.drawable.home_play_icon);
        home.pauseTimerButton.performClick();
        waitFor(() -> !service.paused.get());
        assertEquals(2, service.pauseTimes);

        // Recreated while paused (a rotation): the new screen is paused, and its next tap resumes.
        home.pauseTimerButton.performClick();
        waitFor(() -> service.paused.get());
        activities.get(0).recreate();
        // The controller's recreate builds a new instance, which is read again from the
        // controller.
        HomeActivity again = (HomeActivity) activities.get(0).get();
        assertTrue(again.timerPaused);
        assertEquals(R.drawable.home_play_icon, imageOf(again.pauseTimerButton));
        again.pauseTimerButton.performClick();
        waitFor(() -> !service.paused.get());
    }

    // ---- 4. Skip and stop ---------------------------------------------------------------------

    @Test
    public void skipAndStopGoThroughTheirConfirmDialogs() throws Exception {
        // Notifications are switched on in settings before the service starts, so the service
        // builds its notifier.
        db().execSQL("UPDATE UserSettingRecord SET notificationEnable = ?", new Object[]{1});
        TimerService service = startService();
        HomeActivity home = openHome();
        waitFor(() -> service.notifier != null);
        home.startTimerButton.performClick();
        waitFor(() -> service.running.get());
        home.pauseTimerButton.performClick();
        waitFor(() -> service.paused.get() && imageOf(home.pauseTimerButton) == R.drawable.home_play_icon);

        // Skipping while paused runs the next phase: Home and the notification show it running.
        home.stopTimerButton.performClick();   // the skip button
        confirm();
        // After the confirmed skip, both Home and the service are in the next phase.
        waitFor(() -> home.timerState == 1 && service.sessionState == 2);
        waitFor(() -> !home.timerPaused && imageOf(home.pauseTimerButton) == R.drawable.home_pause_icon);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification (id 100) is inflated into a throwaway layout so its pause icon can be
        // read.
        View shown = shadowOf(manager).getNotification(100).contentView.apply(app, new android.widget.FrameLayout(app));
        assertEquals(R.drawable.home_pause_icon, imageOf(shown.findViewById(R.id.notification_pause_icon)));
        home.pauseTimerButton.performClick();
        waitFor(() -> service.paused.get());

        home.skipTimerButton.performClick();   // the stop button
        confirm();
        waitFor(() -> !service.running.get());
        assertEquals(View.VISIBLE, home.startTimerButton.getVisibility());
        assertEquals(View.GONE, home.stopPanel.getVisibility());
        // Stopping a run opens the summary screen.
        waitForStarted(EndedSessionActivity.class);
    }

    // ---- 5. End of session --------------------------------------------------------------------

    @Test
    public void endOfSessionSavesTheRunAndShowsItsSummary() throws Exception {
        // Focus 2 s with breaks of 60 s: the run leaves focus quickly and then waits in a break.
        db().execSQL("UPDATE SessionRecord SET t_duration = ?, t_shortBreakDuration = ?, t_longRestInterval = ?, t_longBreakDuration = ?", new Object[]{2, 60, 4, 60});
        TimerService service = startService();
        HomeActivity home = openHome();
        home.startTimerButton.performClick();
        waitFor(() -> service.running.get());
        home.pauseTimerButton.performClick();
        waitFor(() -> service.paused.get());
        home.pauseTimerButton.performClick();
        waitFor(() -> service.sessionState == 2);

        HomeConfirmListener stop = new HomeConfirmListener(home, 0);
        // The confirm listener's action is called directly, without the dialog; the waits below
        // show it ends the run.
        stop.a(null);
        waitFor(() -> !service.running.get());
        Intent ended = waitForStarted(EndedSessionActivity.class);

        // The run's focus phase is stored with the pause status; the run keeps the status it was
        // inserted with (the end's update matches no row).
        waitFor(() -> "2".equals(queryString("SELECT t_status FROM TaskDetailRecord WHERE t_type = ?", 1)));
        assertEquals("1", queryString("SELECT t_status FROM TaskRecord"));
        // The stored run carries the code of the session it ran.
        assertEquals(service.session.code, queryString("SELECT t_sessionCode FROM TaskRecord"));
        // Home's end-of-session count rises to 1 after the run ends.
        waitFor(() -> "1".equals(home.endSessionCard.value1Text.getText().toString()));

        // The summary is built from the intent the service started.
        ActivityController<EndedSessionActivity> summary = Robolectric.buildActivity(EndedSessionActivity.class, ended).setup();
        activities.add(summary);
        EndedSessionActivity activity = summary.get();
        assertEquals("Focus", ((TextView) activity.findViewById(R.id.session_tag)).getText().toString());
        // The one pause shows as one interruption.
        assertEquals("1", ((DataCellView) activity.findViewById(R.id.interruption_count)).valueView.getText().toString());

        // Restart, then the other button: the restart extra doesn't leak into it.
        activity.findViewById(R.id.GoProActivity).performClick();
        Intent restart = nextStarted(HomeActivity.class);
        // The restart button's intent carries the "restart" extra, while the other button's intent
        // checked next does not.
        assertTrue(restart.hasExtra("restart"));
        activity.findViewById(R.id.change_tag_button).performClick();
        assertFalse(nextStarted(HomeActivity.class).hasExtra("restart"));
        ((ActivityController<HomeActivity>) activities.get(0)).newIntent(restart);
        // Handing the restart intent to the open Home starts a new run.
        waitFor(() -> service.running.get());
        assertEquals(View.VISIBLE, home.stopPanel.getVisibility());
    }

    // ---- 6. Session blocking ------------------------------------------------------------------

    @Test
    public void blockedAppGetsTheOverlayWhoseButtonsGoBackOrStop() throws Exception {
        db().execSQL("UPDATE SessionBlockListRecord SET t_blockList = ?", new Object[]{"[\"com.example.game\"]"});
        // The app entry gives the blocked package its label, which the overlay's title uses.
        app.blockList.add(new AppEntry("com.example.game", "Game", null));
        TimerService service = startService();
        HomeActivity home = openHome();
        // The fake usage events are in place before the run starts its checks.
        keepInFront("com.example.game");
        home.startTimerButton.performClick();
        waitFor(() -> service.running.get());

        waitFor(() -> home.blockOverlay != null);
        BlockOverlayView overlay = home.blockOverlay;
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("Game is blocked", overlay.titleText.getText().toString());
        waitFor(() -> overlay.messageText.getText().toString().contains("0 interruptions"));

        // Back closes the overlay at once and starts Home; the overlay is detached only after the
        // main looper runs.
        overlay.findViewById(R.id.back_button).performClick();
        assertNull(home.blockOverlay);
        idle();
        assertFalse(overlay.isAttachedToWindow());
        assertNotNull(nextStarted(HomeActivity.class));
        // Back counts as a pause and lets the check run again: the app in front is found again.
        waitFor(() -> service.pauseTimes == 1 && home.blockOverlay != null);
        // The overlay's open button ends the run.
        home.blockOverlay.findViewById(R.id.block_open_button).performClick();
        waitFor(() -> !service.running.get());
        assertEquals(View.VISIBLE, home.startTimerButton.getVisibility());
        waitForStarted(EndedSessionActivity.class);
    }

    // ---- 7. Global blocking -------------------------------------------------------------------

    @Test
    public void globalListGetsItsOverlayWhoseButtonCanTurnBlockingOff() throws Exception {
        // Global blocking on with one package; no app entry exists for it, so the title shows the
        // package name.
        db().execSQL("UPDATE UserSettingRecord SET globalBlockEnable = ?, globalBlockList = ?", new Object[]{1, "[\"com.example.chat\"]"});
        TimerService service = startService();
        HomeActivity home = openHome();
        keepInFront("com.example.chat");
        // Global blocking needs no running timer: the service alone finds the app in front.
        waitFor(() -> service.blockEnabled);

        waitFor(() -> home.globalBlockOverlay != null);
        assertEquals("com.example.chat is blocked", home.globalBlockOverlay.titleText.getText().toString());
        home.globalBlockOverlay.findViewById(R.id.back_button).performClick();
        assertNull(home.globalBlockOverlay);
        assertNotNull(nextStarted(HomeActivity.class));

        waitFor(() -> home.globalBlockOverlay != null);
        home.globalBlockOverlay.findViewById(R.id.block_global_off_button).performClick();
        // The off button clears the service's flag and writes 0 to the settings row.
        waitFor(() -> !service.blockEnabled && "0".equals(queryString("SELECT globalBlockEnable FROM UserSettingRecord")));
    }

    // ---- 8. Notification ----------------------------------------------------------------------

    @Test
    public void notificationShowsTheRunAndItsButtonPauses() throws Exception {
        db().execSQL("UPDATE UserSettingRecord SET notificationEnable = ?", new Object[]{1});
        TimerService service = startService();
        HomeActivity home = openHome();
        waitFor(() -> service.notifier != null);
        home.startTimerButton.performClick();
        waitFor(() -> service.running.get());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification (id 100) is posted after the run starts, so the test waits for it.
        waitFor(() -> shadowOf(manager).getNotification(100) != null);
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("timer_notification_channel", notification.getChannelId());
        assertEquals(R.layout.home_timer_notification, notification.contentView.getLayoutId());
        // Tapping the notification's body opens Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Intent button = new Intent(app, TimerService.class).setAction("ACTION_START_TIMER");
        // Each call toggles pause: the first pauses and the second resumes, both before
        // onStartCommand returns.
        service.onStartCommand(button, 0, 1);
        assertTrue(service.paused.get());
        waitFor(() -> imageOf(home.pauseTimerButton) == R.drawable.home_play_icon);
        service.onStartCommand(button, 0, 2);
        assertFalse(service.paused.get());
    }

    // ---- 9. White noise -----------------------------------------------------------------------

    @Test
    public void whiteNoisePlaysTheChosenSoundLoopedAndStops() throws Exception {
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.alien_stranger_things_11);
        // Media info lets the shadow player prepare the raw sound: 1000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Uri rock = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.a_world_with_rock_10);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, rock), new ShadowMediaPlayer.MediaInfo(1000, 0));
        HomeActivity home = openHome();

        home.whiteNoiseButton.performClick();
        waitFor(() -> lastDialog(com.kongzue.dialogx.dialogs.BottomDialog.class) != null);
        idle();
        // Thumbnail 1 starts a looping player and marks itself selected.
        home.thumbnailButtons.get(1).performClick();
        MediaPlayer player = (MediaPlayer) home.soundPlayer.primary;
        waitFor(player::isPlaying);
        assertTrue(player.isLooping());
        assertTrue(home.thumbnailButtons.get(1).isSelected());
        assertFalse(home.thumbnailButtons.get(0).isSelected());
        assertEquals(R.drawable.home_white_noise_on, imageOf(home.whiteNoiseButton));

        // Thumbnail 0 turns the sound off: the player is cleared and the icon goes back to off.
        home.thumbnailButtons.get(0).performClick();
        assertNull(home.soundPlayer.primary);
        assertEquals(R.drawable.home_white_noise_off, imageOf(home.whiteNoiseButton));

        // Tones changed while loading: each player left behind is released, none starts later.
        home.thumbnailButtons.get(1).performClick();
        MediaPlayer loading = (MediaPlayer) home.soundPlayer.primary;
        home.thumbnailButtons.get(2).performClick();
        // A player in END state has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loading).getState());
        MediaPlayer next = (MediaPlayer) home.soundPlayer.primary;
        home.thumbnailButtons.get(0).performClick();
        assertNull(home.soundPlayer.primary);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next).getState());
    }

    // ---- 10. Cards and buttons ----------------------------------------------------------------

    @Test
    public void cardsAndButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = openHome();

        // Each card's mask button opens its screen; nextStarted takes the intent off the queue.
        home.todayFocusCard.maskButton.performClick();
        assertNotNull(nextStarted(InsightActivity.class));
        home.endSessionCard.maskButton.performClick();
        assertNotNull(nextStarted(InsightActivity.class));
        home.sessionBlocklistCard.maskButton.performClick();
        Intent chooser = nextStarted(ChoseSessionActivity.class);
        assertNotNull(chooser);
        home.blockedCard.maskButton.performClick();
        Intent picker = nextStarted(AppListActivity.class);
        // The block card opens the app picker in modify mode with the current block list.
        assertTrue(picker.getBooleanExtra("isModifying", false));
        assertNotNull(picker.getSerializableExtra("sessionBlockList"));
        home.settingButton.performClick();
        assertTrue(nextStarted(SettingsActivity.class).getBooleanExtra("isBound", false));
        home.findViewById(R.id.home_blocked_screen_button).performClick();
        assertNotNull(nextStarted(BlockedActivity.class));
        home.findViewById(R.id.home_welcome_button).performClick();
        assertNotNull(nextStarted(WelcomeActivity.class));

        home.permissionButton.performClick();
        // The permission dialog and its fragment both have to be up before the allow button is
        // clicked.
        waitFor(() -> lastDialog(CustomDialog.class) != null
                && home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof PermissionFragment);
        CustomDialog dialog = lastDialog(CustomDialog.class);
        dialog.getDialogView().findViewById(R.id.allowButton).performClick();
        // Allow closes the permission dialog.
        waitFor(() -> !dialog.isShow());
    }

    @Test
    public void chosenSessionAndEditedBlockListAreSaved() throws Exception {
        HomeActivity home = openHome();
        SessionRecord chosen = new SessionRecord(1L, "20260101000000000", "#FF00897B", 50 * 60, 900, 4, "Deep work", 300, "Work", "w", 1L);
        Intent result = new Intent().putExtra("session", chosen);
        // Request code 10 carries the chosen session; Home shows its name and its 50 minutes at
        // once.
        home.onActivityResult(10, Activity.RESULT_OK, result);
        assertEquals("Deep work", home.sessionNameText.getText().toString());
        assertEquals("50:00", time(home));
        // Stored before the result returns, so Home's reload on resume reads the new choice.
        assertEquals("20260101000000000", queryString("SELECT curSessionCode FROM UserSettingRecord"));

        SessionBlockList list = home.sessionBlockList;
        list.blockedApps = new HashSet<>();
        list.blockedApps.add("com.example.video");
        // Request code 11 carries the edited block list: the card shows its size at once and the
        // row is written later.
        home.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("sessionBlockList", list));
        assertEquals("1", home.blockedCard.value1Text.getText().toString());
        // String.valueOf turns a null result into "null", so the check can run before the row
        // holds the package.
        waitFor(() -> String.valueOf(queryString("SELECT t_blockList FROM SessionBlockListRecord")).contains("com.example.video"));
    }

    // ---- BlockedActivity ----------------------------------------------------------------------

    @Test
    public void blockedScreenShowsItsExample() {
        ActivityController<BlockedActivity> controller = Robolectric.buildActivity(BlockedActivity.class).setup();
        activities.add(controller);
        BlockedActivity activity = controller.get();
        // The blocked screen shows a fixed example of its overlay.
        assertEquals("微信 is blocked", activity.titleText.getText().toString());
        assertTrue(activity.messageText.getText().toString().contains("2 interruptions, 12 minutes"));
    }
}

/*
 * Drives the main focus-timer screen by wiring the session card, timer buttons and stat cards,
 * starting TimerService, and then talking to it through EventBus Bundles whose keys end in _s,
 * while updates handled in onMessageEvent arrive under keys ending in _ui. Results from the
 * session and block-list pickers (request codes 10 and 11) are kept in fields, pushed with
 * sendSessionUpdate and stored on a background DataFetchTask. sessionStarted, timerPaused and
 * timerState track the timer, showRunningState and showStoppedState switch the buttons and cards,
 * and the save/restore pair carries the three values across recreation. Block events add
 * full-screen overlays through WindowManager, and onResume re-checks permissions and reloads
 * today's totals.
 */
package screen.time.control.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.session.tasks.TaskRunner;
import holder.SoundPlayerHolder;

public class HomeActivity extends p1.e_2 implements ClickCallback {

    /**
     * Set to 10 or 11 in onActivityResult just before a DataFetchTask starts, matching the request
     * code of the result being stored.
     */
    public int pendingRequestCode = 10;
    public static final int NO_VALUE = 0;

    public final ArrayList<ImageButton> thumbnailButtons = new ArrayList<>();
    public final ArrayList<Integer> themeColorIds = new ArrayList<>();

    /**
     * Holds only 1 or 2 here: onMessageEvent maps an incoming state of 1 to 2 and anything else to
     * 1, and 2 is also the idle value that showStoppedState restores.
     */
    public int timerState = 2;
    public boolean timerPaused = true;
    public boolean sessionStarted = false;

    public LinearLayout sessionCard;
    public TextView sessionNameText;

    public ImageView sessionCardIcon;
    public ImageView timerStateIcon;

    public ImageButton permissionButton;
    public ImageButton settingButton;
    public ImageButton whiteNoiseButton;
    public ImageButton startTimerButton;

    public View stopPanel;
    public ImageButton pauseTimerButton;
    public ImageButton stopTimerButton;
    public ImageButton skipTimerButton;

    public CardView todayFocusCard;
    public CardView sessionBlocklistCard;
    public CardView endSessionCard;
    public CardView blockedCard;
    public r1.d_2 hoursText;
    public r1.d_2 minutesText;

    public SessionRecord session;
    public SessionBlockList sessionBlockList;

    /**
     * Volatile, so a value written by any thread is visible to the main thread that reads it in
     * onCreate; onCreate forwards it only when it is non-null.
     */
    public volatile UsageRecord globalSettings;

    /**
     * Becomes true as soon as startService is called in onCreate or is restored from saved state;
     * every event sender checks it, so nothing is posted before that.
     */
    public boolean isBound;

    public SoundPlayerHolder soundPlayer;
    public WhiteNoiseController whiteNoiseController;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public BlockOverlayView blockOverlay;
    public GlobalBlockOverlayView globalBlockOverlay;

    /**
     * Posts to the default bus, where this activity is itself subscribed to Bundle, so each posted
     * Bundle also reaches onMessageEvent, which ignores any key it does not test.
     */
    public static void sendEvent(Bundle arg) {
        EventBus.getDefault().post(arg);
    }

    public final void loadTodayData() {
        // The range runs from local midnight to the last instant of today in the system zone;
        // toEpochMilli drops sub-millisecond digits, so the end is 23:59:59.999.
        LocalDateTime d = LocalDateTime.now();
        long startDate = d.with(LocalTime.MIN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long endDate = d.with(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Pair<Long, Long> range = new Pair<>(startDate, endDate);

        // Each call starts a new thread so the query stays off the main thread; onResume and every
        // event_update_data_ui event call this.
        new Thread(new TaskRunner(this,
                range,
                8,
                false)).start();
    }

    public final void setCardsClickable(boolean isClickable) {
        sessionBlocklistCard.setButtonClickable(isClickable);
        todayFocusCard.setButtonClickable(isClickable);
        blockedCard.setButtonClickable(isClickable);
        endSessionCard.setButtonClickable(isClickable);

        // INVISIBLE rather than GONE keeps the two buttons' space, so the toolbar layout does not
        // shift while the cards are locked.
        if (false == isClickable) {
            settingButton.setVisibility(View.INVISIBLE);
            whiteNoiseButton.setVisibility(View.INVISIBLE);
        } else {
            settingButton.setVisibility(View.VISIBLE);
            whiteNoiseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also clears timerPaused and resets the pause icon, so a start always shows the unpaused
     * running face, with the cards, settings and white noise locked.
     */
    public final void showRunningState() {
        sessionStarted = true;
        sessionCardIcon.setVisibility(View.GONE);
        sessionCard.setClickable(false);

        timerPaused = false;

        startTimerButton.setVisibility(View.GONE);
        stopPanel.setVisibility(View.VISIBLE);

        setCardsClickable(false);
        pauseTimerButton.setImageResource(2131230937);
    }


    /**
     * Returns the screen to its idle state and resets timerState to 2 and timerPaused to false.
     */
    public final void showStoppedState() {
        sessionStarted = false;
        stopPanel.setVisibility(View.GONE);
        startTimerButton.setVisibility(View.VISIBLE);

        timerState = 2;
        timerStateIcon.setImageResource(2131230977);

        sessionCard.setClickable(true);
        sessionCardIcon.setVisibility(View.VISIBLE);

        timerPaused = false;
        pauseTimerButton.setImageResource(2131230937);
        setCardsClickable(true);
    }

    /**
     * The outer key event_update_session_s carries an inner bundle with both the session and the
     * block list; when unbound nothing is sent and the change stays local.
     */
    public final void sendSessionUpdate() {
        if (isBound) {
            Bundle serviceData = new Bundle();
            serviceData.putSerializable("session", session);
            serviceData.putSerializable("sessionBlockList", sessionBlockList);

            Bundle event = new Bundle();
            event.putBundle("event_update_session_s", serviceData);
            sendEvent(event);
        }
    }

    public boolean isForeground = false;

    public final void updateTimeDisplay(int seconds) {
        // Values arriving while the activity is stopped are dropped; the counters change again
        // only with the next value after onStart sets isForeground.
        if (!isForeground) {
            return;
        }

        // The value is split into whole sixties and a remainder, each padded to two digits: 125
        // shows 02 in hoursText and 05 in minutesText.
        int hours = seconds / 60;
        int minutes = seconds % 60;

        hoursText.setText(String.format(Locale.ROOT, "%02d", hours));
        minutesText.setText(String.format(Locale.ROOT, "%02d", minutes));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 10 comes from onClickSessionFocusCard and 11 from onClickSessionBlocklistCard;
        // canceled results and other codes change nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            SessionRecord newSession = (SessionRecord) data.getSerializableExtra("session");
            // A RESULT_OK without a session extra leaves the current session, the display and
            // pendingRequestCode as they were.
            if (newSession != null) {
                this.session = newSession;
                sendSessionUpdate();
                updateTimeDisplay(session.duration);
                sessionNameText.setText(session.name);

                pendingRequestCode = 10;
                // The choice is stored before onResume's reload reads the current session back.
                Thread storeTask = new Thread(new DataFetchTask(this, 1));
                storeTask.start();
                try {
                    // join blocks the main thread until the store ends; an interrupt stops the
                    // wait early and restores the thread's interrupt flag.
                    storeTask.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // Without the extra the result is ignored, so sessionBlockList is not replaced here by
            // a missing value.
            if (!data.hasExtra("sessionBlockList")) {
                return;
            }

            sessionBlockList = (SessionBlockList) data.getSerializableExtra("sessionBlockList");
            sendSessionUpdate();
            // The blocked card shows how many apps are in blockedApps, so a list of 3 apps shows
            // "3".
            blockedCard.setValue1(String.valueOf(sessionBlockList.blockedApps.size()));

            pendingRequestCode = 11;
            // Unlike the session case, this store is not joined, so it can still be running when
            // onResume reloads today's data.
            new Thread(new DataFetchTask(this, 2)).start();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the settings button and the session card use this activity as their listener,
        // through ThrottledClickListener; any other id does nothing.
        switch (v.getId()) {
            case R.id.settingButton:
                onClickSettingButton(v);
                break;

            case R.id.sessionChosenCardView:
                onClickSessionFocusCard(v);
                break;
        }
    }

    public void onClickEndSession(View v) {
        Intent i = new Intent(this, EndedSessionActivity.class);
        startActivity(i);
    }

    /**
     * When paused it posts a resume (connect) event, otherwise a pause event; the flag flips even
     * when unbound and nothing is posted, and the matching _ui event sets it again.
     */
    public void onClickPauseTimerButton(View v) {
        if (timerPaused) {
            if (isBound) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("event_connect_session_s", true);
                sendEvent(bundle);
            }
        } else {
            if (isBound) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("event_pause_session_s", true);
                sendEvent(bundle);
            }
        }

        timerPaused = !timerPaused;
    }

    public void onClickSessionBlocklistCard(View v) {
        Intent intent = new Intent(this, AppListActivity.class);
        intent.putExtra("isModifying", true);
        intent.putExtra("sessionBlockList", sessionBlockList);
        startActivityForResult(intent, 11);
    }

    public void onClickSessionFocusCard(View v) {
        Intent intent = new Intent(this, ChoseSessionActivity.class);
        startActivityForResult(intent, 10);
    }

    public void onClickSettingButton(View v) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("isBound", isBound);
        startActivity(intent);
    }

    public void onClickSkipTimerButton(View v) {
        l1.w_2 confirmDialog = new l1.w_2(null, null, getString(2131886264), getString(2131886173));
        // Listener kind 1 marks this as the skip confirmation, while the stop dialog uses kind 0.
        confirmDialog.D = new HomeConfirmListener(this, 1);

        int timerState = this.timerState;
        // The texts depend on timerState; for a value other than 1 or 2 the dialog is built but M
        // and O are never called.
        if (timerState == 1) {
            confirmDialog.N(2131886258);
            confirmDialog.y = confirmDialog.u(2131886215);
            confirmDialog.M();
            confirmDialog.O();
        } else if (timerState == 2) {
            confirmDialog.N(2131886259);
            confirmDialog.y = confirmDialog.u(2131886216);
            confirmDialog.M();
            confirmDialog.O();
        }

    }

    /**
     * The session and block list are posted before the start event so the service starts with the
     * current choice; when unbound, the press changes neither the service nor the UI.
     */
    public void onClickStartTimerButton(View v) {
        if (isBound) {
            sendSessionUpdate();

            if (isBound) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("event_start_session_s", true);
                sendEvent(bundle);
            }
            showRunningState();
        }
    }

    public void onClickStopTimerButton(View v) {
        l1.w_2 confirmDialog = new l1.w_2(null, null, getString(2131886264), getString(2131886173));
        confirmDialog.D = new HomeConfirmListener(this, 0);

        // Only state 1 gets the extra text and the M call; every other state takes the shorter
        // message.
        if (timerState == 1) {
            confirmDialog.N(2131886256);
            confirmDialog.y = confirmDialog.u(2131886128);
            confirmDialog.M();
            confirmDialog.O();
        } else {
            confirmDialog.N(2131886255);
            confirmDialog.O();
        }
    }

    public void onClickTodayFocusCard(View v) {
        Intent intent = new Intent(this, InsightActivity.class);
        startActivity(intent);
    }

    public void onClickWhiteNoiseButton(View v) {
        WhiteNoiseController controller = whiteNoiseController;
        // Three separate style objects each get d set to true; E points back at the dialog itself
        // and u at the shared whiteNoiseController before Q is called.
        l1.i_2 dialog = new l1.i_2();
        dialog.w = true;
        dialog.x = true;
        dialog.y = -1.0F;
        dialog.A = true;
        p1.g firstTextStyle = new p1.g();
        firstTextStyle.d = true;
        dialog.B = firstTextStyle;
        p1.g secondTextStyle = new p1.g();
        secondTextStyle.d = true;
        dialog.C = secondTextStyle;
        p1.g thirdTextStyle = new p1.g();
        thirdTextStyle.d = true;
        dialog.D = thirdTextStyle;
        dialog.E = dialog;
        dialog.u = controller;
        dialog.Q();
    }

    public void onClick_blocklistButton(View v) {
        Intent i = new Intent(this, BlockedActivity.class);
        startActivity(i);
    }

    public void onClick_launchButton(View v) {
        Intent i = new Intent(this, WelcomeActivity.class);
        startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate; below Android 12 it is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen.installSplashScreen(this);
        }

        super.onCreate(savedInstanceState);

        // This applies only to a fresh start flagged isFirstLaunch; the recreated instance has
        // saved state, so it does not recreate again.
        if (savedInstanceState == null && getIntent().getBooleanExtra("isFirstLaunch", false)) {
            recreate();
        }

        // A StartTimer launch sends the task to the background, but the setup below still runs.
        if (getIntent().getBooleanExtra("StartTimer", false)) {
            moveTaskToBack(true);
        }

        setContentView(R.layout.activity_home);

        sessionCard = findViewById(R.id.sessionChosenCardView);
        sessionNameText = findViewById(2131362115);
        sessionCardIcon = findViewById(2131362112);
        timerStateIcon = findViewById(2131362113);

        startTimerButton = findViewById(2131362121);
        stopPanel = findViewById(2131362107);
        pauseTimerButton = findViewById(2131362118);
        skipTimerButton = findViewById(2131362122);
        stopTimerButton = findViewById(2131362120);

        todayFocusCard = findViewById(2131362123);
        sessionBlocklistCard = findViewById(2131362111);
        endSessionCard = findViewById(2131362124);
        blockedCard = findViewById(2131362110);
        hoursText = findViewById(2131362117);
        minutesText = findViewById(2131362119);

        hoursText = findViewById(2131362117);
        minutesText = findViewById(2131362119);

        todayFocusCard.setMaskBtnContextDes(getString(2131886401));
        endSessionCard.setMaskBtnContextDes(getString(2131886401));
        blockedCard.setIcon1ContextDes(getString(2131886403));
        sessionBlocklistCard.setIcon1ContextDes(getString(2131886595));
        sessionBlocklistCard.setMaskBtnContextDes(getString(2131886403));

        // Kinds 0 to 3 tell CardClickListener which of the four cards was tapped; each is wrapped
        // in ThrottledClickListener.
        todayFocusCard.setOnClickListener(new ThrottledClickListener(new CardClickListener(this, 0)));
        todayFocusCard.setContentDescription(getString(2131886633));

        sessionBlocklistCard.setOnClickListener(new ThrottledClickListener(new CardClickListener(this, 1)));
        sessionBlocklistCard.setContentDescription(getString(2131886581));

        endSessionCard.setOnClickListener(new ThrottledClickListener(new CardClickListener(this, 2)));
        endSessionCard.setContentDescription(getString(2131886633));

        blockedCard.setOnClickListener(new ThrottledClickListener(new CardClickListener(this, 3)));
        blockedCard.setContentDescription(getString(2131886343));


        permissionButton = findViewById(2131362109);

        settingButton = findViewById(R.id.settingButton);
        settingButton.setOnClickListener(new ThrottledClickListener(this));

        sessionCard.setOnClickListener(new ThrottledClickListener(this));

        whiteNoiseButton = findViewById(2131362126);
        // HomeClickListener kinds 3 to 7 are set here, 2 is set for the permission button in
        // onResume, and 0, 1, 8 and 9 are set on the overlays.
        whiteNoiseButton.setOnClickListener(new HomeClickListener(this, 3));

        startTimerButton.setOnClickListener(new HomeClickListener(this, 4));

        pauseTimerButton.setOnClickListener(new HomeClickListener(this, 5));
        stopTimerButton.setOnClickListener(new HomeClickListener(this, 6));
        skipTimerButton.setOnClickListener(new HomeClickListener(this, 7));

        // This is the same view as whiteNoiseButton; the widget layout is inflated with no parent,
        // so it is not attached here and goes to WhiteNoiseController.
        ImageButton button = findViewById(2131362126);
        View whiteNoiseWidget = LayoutInflater.from(this).inflate(2131558579, null);

        thumbnailButtons.add(whiteNoiseWidget.findViewById(2131362593));
        thumbnailButtons.add(whiteNoiseWidget.findViewById(2131362594));
        thumbnailButtons.add(whiteNoiseWidget.findViewById(2131362592));
        thumbnailButtons.add(whiteNoiseWidget.findViewById(2131362595));

        // Eight drawable ids; index 4 becomes the first thumbnail's image, and that thumbnail
        // starts selected.
        themeColorIds.add(2131230931);
        themeColorIds.add(2131230933);
        themeColorIds.add(2131230929);
        themeColorIds.add(2131230935);
        themeColorIds.add(2131230932);
        themeColorIds.add(2131230934);
        themeColorIds.add(2131230930);
        themeColorIds.add(2131230936);

        thumbnailButtons.get(0)
                .setImageResource(themeColorIds.get(4));

        thumbnailButtons.get(0)
                .setBackground(Y0.l_2.p(this, 2131231057));

        thumbnailButtons.get(0).setSelected(true);
        whiteNoiseController = new WhiteNoiseController(this, whiteNoiseWidget, button);

        // Both counters get the same 500 ms animation and character strategy before a() is called.
        hoursText.setAnimationDuration(500);
        hoursText.setCharStrategy(new s1.c(0));
        hoursText.a();

        minutesText.setAnimationDuration(500);
        minutesText.setCharStrategy(new s1.c(0));
        minutesText.a();

        // The overlay window type TYPE_APPLICATION_OVERLAY depends on the draw-over-apps
        // permission that onResume checks with canDrawOverlays.
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));

        // Full-screen overlay used for the block screens
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT
        );

        // Called here so isBound and the timer flags are restored before the service check below;
        // a fresh start passes null and returns at once.
        onRestoreInstanceState(savedInstanceState);
        EventBus.getDefault().register(this);

        // First creation starts TimerService; a recreated activity that saved isBound as true
        // skips the start and the settings events.
        if (!isBound) {
            Intent i = new Intent(this, TimerService.class);
            startService(i);
            isBound = true;

            if (globalSettings != null) {
                // Enabled sends the settings and then the enable event, locked but not enabled
                // sends only the settings, and neither sends nothing.
                if (globalSettings.enabled) {
                    if (isBound) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event_global_update_setting_s", globalSettings);
                        sendEvent(bundle);
                    }

                    if (isBound) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("event_global_block_enable_s", 1);
                        sendEvent(bundle);
                    }
                } else if (globalSettings.locked) {
                    if (isBound) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event_global_update_setting_s", globalSettings);
                        sendEvent(bundle);
                    }
                }
            }
        }

        // onDestroy later clears secondary and releases any MediaPlayer left in primary.
        SoundPlayerHolder holder = new SoundPlayerHolder();
        holder.mode = 0;
        holder.secondary = this;
        soundPlayer = holder;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SoundPlayerHolder holder = soundPlayer;
        // The player is stopped only if it is playing, then released, and the reference is dropped
        // so the holder no longer keeps it.
        MediaPlayer player = (MediaPlayer) holder.primary;
        if (player != null) {
            if (player.isPlaying()) {
                ((MediaPlayer) holder.primary).stop();
            }
            ((MediaPlayer) holder.primary).release();
            holder.primary = null;
        }
        holder.secondary = null;
        // Once unregistered, later Bundles no longer reach this activity's views.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Bundle event) {
        if (event == null) {
            return;
        }

        if (event.containsKey("event_update_time_ui")) {
            int seconds = event.getInt("event_update_time_ui");
            updateTimeDisplay(seconds);
            return;
        }

        if (event.containsKey("event_update_state_ui")) {
            int state = event.getInt("event_update_state_ui");
            // An incoming 1 becomes timerState 2 and anything else becomes 1; both branches lock
            // the cards and reset the pause icon and differ only in the state icon.
            timerState = state == 1 ? 2 : 1;
            if (timerState == 1) {
                timerStateIcon.setImageResource(2131230884);
                timerStateIcon.setContentDescription(getString(2131886389));

                setCardsClickable(false);
                pauseTimerButton.setImageResource(2131230937);
            } else {
                timerStateIcon.setImageResource(2131230977);
                timerStateIcon.setContentDescription(getString(2131886329));

                setCardsClickable(false);
                pauseTimerButton.setImageResource(2131230937);
            }
            return;
        }

        if (event.containsKey("event_update_data_ui")) {
            loadTodayData();
            return;
        }

        // Each event adds a new overlay window, and blockOverlay refers to the newest one.
        if (event.containsKey("event_block_ui")) {
            String packageName = event.getString("event_block_ui");

            blockOverlay = new BlockOverlayView(this);
            blockOverlay.findViewById(2131361910).setOnClickListener(new HomeClickListener(this, 0));
            blockOverlay.findViewById(2131361906).setOnClickListener(new HomeClickListener(this, 1));
            windowManager.addView(blockOverlay, layoutParams);

            // Show the app's label instead of its package name when it is known
            List<AppEntry> blockList = (List<AppEntry>) ((Application) getApplicationContext()).blockList;
            String appName = packageName;
            // The first matching entry wins; with no match the package name itself is shown.
            for (AppEntry appEntry : blockList) {
                if (appEntry.packageName.equals(packageName)) {
                    appName = appEntry.label;
                    break;
                }
            }

            blockOverlay.setAppName(appName);

            // DataFetchTask kind 0 follows each app-block overlay, while kinds 1 and 2 are used to
            // store the picker results.
            new Thread(new DataFetchTask(this, 0)).start();
            return;
        }

        if (event.containsKey("event_connect_session_ui")) {
            setCardsClickable(false);
            pauseTimerButton.setImageResource(2131230937);
            timerPaused = false;
            return;
        }

        // A pause unlocks the cards and switches to the other pause icon, while connect locks them
        // again.
        if (event.containsKey("event_pause_session_ui")) {
            setCardsClickable(true);
            pauseTimerButton.setImageResource(2131230952);
            timerPaused = true;
            return;
        }

        // Handled like event_block_ui but with different buttons (kinds 8 and 9) and no
        // DataFetchTask.
        if (event.containsKey("event_global_block_ui")) {
            String packageName = event.getString("event_global_block_ui");

            globalBlockOverlay = new GlobalBlockOverlayView(this);
            globalBlockOverlay.findViewById(2131361909)
                    .setOnClickListener(new HomeClickListener(this, 8));
            globalBlockOverlay.findViewById(2131361906)
                    .setOnClickListener(new HomeClickListener(this, 9));
            windowManager.addView(globalBlockOverlay, layoutParams);

            List<AppEntry> blockList = (List<AppEntry>) ((Application) getApplicationContext()).blockList;
            String appName = packageName;
            for (AppEntry appEntry : blockList) {
                if (appEntry.packageName.equals(packageName)) {
                    appName = appEntry.label;
                    break;
                }
            }

            globalBlockOverlay.setAppName(appName);
            return;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Follows the start button's path, but does not post a session update first.
        if (intent.hasExtra("restart")) {
            if (isBound) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("event_start_session_s", true);
                sendEvent(bundle);
            }
            showRunningState();
            return;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        isBound = savedInstanceState.getBoolean("isBound", false);
        int state = savedInstanceState.getInt("state", 0);
        // A saved 0 restores timerState 1 and anything else restores 2, the inverse of
        // onSaveInstanceState.
        timerState = state == 0 ? 1 : 2;

        sessionStarted = savedInstanceState.getBoolean("isSessionStart", false);
        if (sessionStarted) {
            showRunningState();
        }

        // This is read after showRunningState, which clears timerPaused, so a saved pause survives
        // the restore.
        timerPaused = savedInstanceState.getBoolean("isTimerPaused", false);
        if (timerPaused) {
            setCardsClickable(true);
            pauseTimerButton.setImageResource(2131230952);
        }
    }


    @Override
    public final void onResume() {

        super.onResume();

        boolean hasOverlay = Settings.canDrawOverlays(this);
        boolean hasGrantedStats = PermissionHelper.hasUsageAccess(this);
        boolean hasNotifyPermission = z.n_2.a(new z.s_2(this).b);
        boolean hasBatteryExemption = PermissionHelper.isIgnoringBatteryOptimizations(this);

        // The button is hidden only when all four checks pass; if usage access and overlay are
        // granted but notification or battery exemption is missing, it stays visible at 0.4 alpha.
        if (hasGrantedStats && hasOverlay && hasNotifyPermission && hasBatteryExemption) {
            permissionButton.setVisibility(View.GONE);
        } else {
            if (hasGrantedStats && hasOverlay) {
                permissionButton.setAlpha(0.4f);
            }
            permissionButton.setOnClickListener(new HomeClickListener(this, 2));
            permissionButton.setVisibility(View.VISIBLE);
        }

        // Today's totals are reloaded on every resume, including after a picker result.
        loadTodayData();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // timerState 1 saves 0 and any other value saves 1.
        outState.putInt("state", timerState == 1 ? 0 : 1);
        outState.putBoolean("isBound", isBound);

        outState.putBoolean("isTimerPaused", timerPaused);
        outState.putBoolean("isSessionStart", sessionStarted);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Along with onStop this gates updateTimeDisplay, so counter updates only apply between
        // onStart and onStop.
        isForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public final void onWindowFocusChanged(boolean isFocused) {
        super.onWindowFocusChanged(isFocused);

        // Re-apply the current text so the counters redraw
        hoursText.setText(hoursText.getText());
        minutesText.setText(minutesText.getText());
    }
}

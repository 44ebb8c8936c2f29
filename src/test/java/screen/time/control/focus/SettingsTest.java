/*
 * Exercises the settings screen, clearing data, the onboarding and permission pages, and the
 * subscription screen as Robolectric activities over a fresh Room database. A probe on the default
 * EventBus records every Bundle the screens post. Settings changes are checked three ways: the
 * switch state, the Bundle sent on the bus (found by key through event), and the UserSettingRecord
 * row written on pause. setUp keeps the first activity the Application started, so the onboarding
 * test can check which screen a first launch opens, and it discards the rest. The test waits for
 * background work with waitFor and idle, and it answers DialogX dialogs through clickDialogButton.
 */
package screen.time.control.focus;

import static screen.time.control.focus.TestDatabase.clickDialogButton;
import static screen.time.control.focus.TestDatabase.closeDatabase;
import static screen.time.control.focus.TestDatabase.idle;
import static screen.time.control.focus.TestDatabase.queryString;
import static screen.time.control.focus.TestDatabase.run;
import static screen.time.control.focus.TestDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Settings, clearing data, onboarding, permissions and the subscription screen, through the real
 * activities, the real Room database and the default EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Application for the current test. It builds intents and reaches the shadowed system
     * services.
     */
    private Application app;
    /** What the Application started at launch. */
    private Intent launched;
    /**
     * The Bundles the probe has received, in the order they were posted. Tests clear the list so
     * that a lookup finds the bundle of the next action only.
     */
    private final List<Bundle> events = new ArrayList<>();

    /** Receives what the screens post to the service. */
    public class BusProbe {
        /**
         * With no thread mode given, EventBus delivers on the posting thread. A Bundle posted from
         * a click is therefore already in the list when performClick returns.
         */
        @Subscribe
        public void onEvent(Bundle bundle) {
            events.add(bundle);
        }
    }

    /**
     * One instance is used, so the register in setUp and the unregister in tearDown refer to the
     * same subscriber. The class is an inner class so it can append to this test's list.
     */
    private final BusProbe probe = new BusProbe();

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
        // The database is a static of the app: a database left by an earlier test's Application
        // is replaced by this test's.
        closeDatabase();
        // getNextStartedActivity returns null when nothing was started, so on a later launch
        // launched stays null.
        AppDatabase.initialize(app);
        launched = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The default bus is static and outlives this test instance, so the probe is registered
        // per test and removed in tearDown.
        EventBus.getDefault().register(probe);
    }

    @After
    public void tearDown() {
        // Without this, the probe would go on collecting Bundles posted in later tests.
        EventBus.getDefault().unregister(probe);
        closeDatabase();
    }

    /**
     * Returns the first collected bundle that has the key, or null. A caller that reads from a
     * null result fails with a NullPointerException.
     */
    private Bundle event(String key) {
        for (Bundle bundle : events) {
            if (bundle.containsKey(key)) return bundle;
        }
        return null;
    }

    /** Opens Settings as Home does (bound to the service) and waits for the stored row. */
    private ActivityController<SettingsActivity> openSettings() throws InterruptedException {
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("isBound", true);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        SettingsActivity activity = controller.get();
        // The block list count is the last value the loaded row fills in, so non-empty text means
        // the row has been shown.
        waitFor(() -> activity.settings != null && activity.blockListRow.valueText.getText().length() > 0);
        return controller;
    }

    // ---- 1. Settings ------------------------------------------------------------------------

    @Test
    public void settingsShowTheStoredRowAndSendSwitchChangesToTheServiceThenSaveOnPause() throws Exception {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity activity = controller.get();

        // A fresh row has both switches off, an empty block list, and version name 1.0.
        assertFalse(activity.lockRow.switchView.isChecked());
        assertFalse(activity.notificationRow.switchView.isChecked());
        assertEquals("0", activity.blockListRow.valueText.getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
        // Pro (the Application's counter) hides the subscription card.
        assertEquals(View.GONE, activity.proCard.getVisibility());

        // The lock switch posts the updated UsageRecord with its enabled field set, plus a
        // separate int 1 under the block-enable key. The notification switch below sets the
        // record's locked field.
        activity.lockRow.switchView.performClick();
        UsageRecord sent = (UsageRecord) event("event_global_update_setting_s").getSerializable("event_global_update_setting_s");
        assertTrue(sent.enabled);
        assertEquals(1, event("event_global_block_enable_s").getInt("event_global_block_enable_s"));

        // Clearing means event finds the notification switch's bundle, not the one the lock switch
        // sent.
        events.clear();
        activity.notificationRow.switchView.performClick();
        sent = (UsageRecord) event("event_global_update_setting_s").getSerializable("event_global_update_setting_s");
        assertTrue(sent.locked);

        // Nothing is stored before pause. Afterwards both columns hold 1, so their sum is "2".
        controller.pause();
        waitFor(() -> "2".equals(queryString("SELECT globalBlockEnable + notificationEnable FROM UserSettingRecord WHERE id = ?", 1)));
    }

    @Test
    public void settingsBlockListRowOpensThePickerAndStoresItsResult() throws Exception {
        SettingsActivity activity = openSettings().get();
        events.clear();

        // The block list row starts the picker in modifying mode with the current list attached.
        activity.blockListRow.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppListActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("isModifying", false));
        assertNotNull(picker.getSerializableExtra("sessionBlockList"));

        HashSet<String> apps = new HashSet<>(Arrays.asList("com.example.game", "com.example.video"));
        // The test answers as the picker would, with two packages and "none" for both codes.
        Intent result = new Intent().putExtra("sessionBlockList", new SessionBlockList(0L, apps, "none", "none", 0L));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);

        // The count, the in-memory settings.tags and the record posted on the bus all take the
        // picked set.
        assertEquals("2", activity.blockListRow.valueText.getText().toString());
        assertEquals(apps, activity.settings.tags);
        UsageRecord sent = (UsageRecord) event("event_global_update_setting_s").getSerializable("event_global_update_setting_s");
        assertEquals(apps, sent.tags);
    }

    @Test
    public void aResultOrATapBeforeTheStoredRowHasLoadedIsKept() throws Exception {
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("isBound", true);
        // Re-created while the picker was open: its result comes before onResume loads the row.
        ActivityController<SettingsActivity> picked = Robolectric.buildActivity(SettingsActivity.class, intent).create().start();
        HashSet<String> apps = new HashSet<>(Arrays.asList("com.example.game"));
        picked.get().onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("sessionBlockList", new SessionBlockList(0L, apps, "none", "none", 0L)));
        picked.resume().pause();
        // String.valueOf turns a missing column value into "null", so contains can run before the
        // row is written.
        waitFor(() -> String.valueOf(queryString("SELECT globalBlockList FROM UserSettingRecord WHERE id = ?", 1)).contains("com.example.game"));

        // The lock switch tapped before the row has loaded.
        ActivityController<SettingsActivity> tapped = Robolectric.buildActivity(SettingsActivity.class, intent).create().start();
        // The lock switch is tapped before resume loads the row. After loading, the switch stays
        // checked, the block-enable event has been sent, and pause stores 1.
        tapped.get().lockRow.switchView.performClick();
        tapped.resume();
        idle();
        assertTrue(tapped.get().lockRow.switchView.isChecked());
        assertEquals(1, event("event_global_block_enable_s").getInt("event_global_block_enable_s"));
        tapped.pause();
        waitFor(() -> "1".equals(queryString("SELECT globalBlockEnable FROM UserSettingRecord WHERE id = ?", 1)));
    }

    @Test
    public void settingsNotificationSwitchWithoutPermissionLeadsToTheSystemSettings() throws Exception {
        // With notifications off for the app, the switch turns back off, locked stays false, and
        // nothing is posted. A dialog offers the system screen instead.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingsActivity activity = openSettings().get();
        events.clear();

        activity.notificationRow.switchView.performClick();
        assertFalse(activity.notificationRow.switchView.isChecked());
        assertFalse(activity.settings.locked);
        assertTrue(events.isEmpty());

        clickDialogButton(activity, com.kongzue.dialogx.R.id.btn_selectPositive);
        // The positive button opens the app's notification settings, with the package name in the
        // standard extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void settingsFeedbackRowSendsTheMailClearRowOpensClearingAndBackReturns() throws Exception {
        SettingsActivity activity = openSettings().get();

        // The first child of the feedback group sends a mail through a chooser. The mail uses the
        // rfc822 type, the address resource and a body containing versionName.
        SettingGroupView feedback = activity.findViewById(R.id.setting_feedback);
        feedback.contentLayout.getChildAt(0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(app.getString(R.string.feedback_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(activity.versionName));

        SettingGroupView general = activity.findViewById(R.id.setting_general);
        // The first child of the general group opens the clear-data screen.
        general.contentLayout.getChildAt(0).performClick();
        assertEquals(ClearDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapping the view with id feedback_cell finishes the screen with RESULT_OK.
        activity.findViewById(R.id.feedback_cell).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // ---- 2. Clear data ------------------------------------------------------------------------

    @Test
    public void clearDataDeletesExactlyTheChosenRecords() throws Exception {
        // Runs as the app writes them (the run's row keeps status 1), each with a focus phase
        // done with pauses (status 2) and a stopped one (status 3).
        TimerService service = Robolectric.buildService(TimerService.class).get();
        // The session record the runs are recorded under.
        SessionRecord reading = new SessionRecord(1L, "s-read", "#FF005FAF", 1500, 900, 4, "Reading", 300, "Study", "tag-Study", 1L);
        // Each row sets up one phase. The second value is its status (2 or 3) and the third its
        // duration in seconds (1500 or 600). The Insights check at the end shows that only the
        // 1500 s phase counts as completed time.
        int[][] doneAndStopped = {{1, 2, 1500, 1}, {1, 3, 600, 0}};
        run(service, reading, 3, doneAndStopped);
        ClearDataActivity activity = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        View successRow = activity.findViewById(R.id.clear_success_row);
        View successIcon = activity.findViewById(R.id.clear_success_check);

        // Completed only: the stopped phase stays; the given statements take its run (status 1).
        successRow.performClick();
        successRow.performClick();
        assertEquals(View.INVISIBLE, successIcon.getVisibility());
        successRow.performClick();
        assertEquals(View.VISIBLE, successIcon.getVisibility());
        assertTrue(activity.successToggled);
        assertEquals(app.getString(R.string.clear_selected), successRow.getContentDescription());
        // Delete asks for confirmation before removing anything.
        activity.findViewById(R.id.clear_delete_button).performClick();
        clickDialogButton(activity, com.kongzue.dialogx.R.id.btn_selectPositive);
        // The choice is reset once the delete has read it.
        waitFor(() -> !activity.successToggled);
        assertEquals(View.INVISIBLE, successIcon.getVisibility());
        // Only the stopped phase is left, so group_concat of its status reads "3".
        assertEquals("3", queryString("SELECT group_concat(t_status) FROM TaskDetailRecord"));
        assertEquals("0", queryString("SELECT COUNT(*) FROM TaskRecord"));

        // Both: every run and phase goes; sessions and settings stay.
        run(service, reading, 3, doneAndStopped);
        // With both rows chosen, every TaskRecord and TaskDetailRecord goes, while the session and
        // settings rows each remain at one.
        activity.findViewById(R.id.clear_failed_row).performClick();
        successRow.performClick();
        activity.findViewById(R.id.clear_delete_button).performClick();
        clickDialogButton(activity, com.kongzue.dialogx.R.id.btn_selectPositive);
        waitFor(() -> !activity.successToggled && !activity.failedToggled);
        assertEquals("0", queryString("SELECT (SELECT COUNT(*) FROM TaskRecord) + (SELECT COUNT(*) FROM TaskDetailRecord)"));
        assertEquals("1", queryString("SELECT COUNT(*) FROM SessionRecord"));
        assertEquals("1", queryString("SELECT COUNT(*) FROM UserSettingRecord"));

        // Stopped only: the completed time stays in Insights' tag and session breakdown.
        run(service, reading, 3, doneAndStopped);
        // With only the stopped row chosen, the completed phase, status 2, survives.
        activity.findViewById(R.id.clear_failed_row).performClick();
        activity.findViewById(R.id.clear_delete_button).performClick();
        clickDialogButton(activity, com.kongzue.dialogx.R.id.btn_selectPositive);
        waitFor(() -> !activity.failedToggled);
        assertEquals("2", queryString("SELECT group_concat(t_status) FROM TaskDetailRecord"));
        InsightActivity insights = Robolectric.buildActivity(InsightActivity.class).setup().get();
        // Insights computes its statistics in the background. Both totals equal 1500, the
        // completed phase alone, without the 600 s stopped one.
        waitFor(() -> insights.sessionStats != null);
        assertEquals(1500, insights.sessionStats.totalDuration);
        assertEquals(1500, insights.sessionStats.sessionTotalDuration);
    }

    // ---- 3. Onboarding and 4. permissions ------------------------------------------------------

    private ActivityController<WelcomeActivity> openWelcome() {
        // The idle call lets the first page settle after setup.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle();
        return controller;
    }

    private static PermissionFragment toPermissionPage(WelcomeActivity activity) {
        // The three continue taps move past the three tip pages to the permission page.
        for (int i = 0; i < 3; i++) {
            activity.continueButton.performClick();
            idle();
        }
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_1);
        assertTrue(page instanceof PermissionFragment);
        return (PermissionFragment) page;
    }

    private static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onboardingLeadsThroughTipsPermissionsAndConsentToHomeAndIsRemembered() throws Exception {
        // A first launch: the Application opened the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), launched.getComponent().getClassName());

        // Usage access is denied, so the permission page is not satisfied.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        WelcomeActivity activity = openWelcome().get();
        assertEquals(app.getString(R.string.welcome_tip1_line1), shownText(activity, R.id.welcome_tip_line1));
        activity.continueButton.performClick();
        idle();
        assertEquals(app.getString(R.string.welcome_tip2_line1), shownText(activity, R.id.welcome_tip_line1));
        activity.continueButton.performClick();
        idle();
        assertEquals(app.getString(R.string.welcome_tip3_line1), shownText(activity, R.id.welcome_tip_line1));
        activity.continueButton.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container_1).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_1) instanceof PermissionFragment);
        // Reaching the permission page stores isFirstLaunch as false in app_prefs.
        assertFalse(app.getSharedPreferences("app_prefs", 0).getBoolean("isFirstLaunch", true));

        // Without the permissions: the consent dialog, and no way on.
        activity.continueButton.performClick();
        // Confirming the consent dialog without the permissions starts nothing. After the second
        // try the progress bar reads 5.
        clickDialogButton(activity, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.continueButton.performClick();
        clickDialogButton(activity, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertEquals(5, activity.progressBar.getProgress());

        // After every grant, a tap on the installed-apps item sets agreed, which happens in the
        // background.
        grantAll();
        activity.findViewById(R.id.installed_app_item).performClick();
        waitFor(() -> activity.agreed);

        // Continue now opens Home, marked as the first launch.
        activity.continueButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isFirstLaunch", false));
        // Without the subscription the onboarding ends on the subscription screen.
        app.counter.set(-1);
        // Continue is tapped again after the counter is set to -1, and this time it opens the
        // subscription screen, also marked as the first launch.
        activity.continueButton.performClick();
        Intent goPro = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoProActivity.class.getName(), goPro.getComponent().getClassName());
        assertTrue(goPro.getBooleanExtra("isFirstLaunch", false));

        // The next start of the app opens no welcome screen.
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // onCreate runs again on the same Application. With isFirstLaunch stored as false, it
        // starts no activity.
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onboardingPagesSurviveTheActivityBeingRecreated() {
        ActivityController<WelcomeActivity> controller = openWelcome();
        // One continue moves to the second tip. The recreate and idle then show that the page
        // index survives recreation.
        controller.get().continueButton.performClick();
        idle();
        controller.recreate();
        idle();
        assertEquals(app.getString(R.string.welcome_tip2_line1), shownText(controller.get(), R.id.welcome_tip_line1));
    }

    private void setUsageAccess(int mode) {
        // Sets the usage-stats app-op for this process's uid and package, which the permission
        // page reads.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private void grantAll() {
        // Grants usage access, overlay drawing and the battery-optimization exemption for this
        // package.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Also installs one package besides the app itself.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.game";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
    }

    @Test
    public void permissionCellsOpenTheirSystemScreensAndShowGrantsOnReturn() throws Exception {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<WelcomeActivity> controller = openWelcome();
        WelcomeActivity activity = controller.get();
        PermissionFragment page = toPermissionPage(activity);

        // The actions match the cells by index: each of the three cells starts its own system
        // settings screen.
        String[] actions = {"android.settings.USAGE_ACCESS_SETTINGS", "android.settings.APP_NOTIFICATION_SETTINGS",
                "android.settings.action.MANAGE_OVERLAY_PERMISSION"};
        PermissionInfoCellView[] cells = {page.usageStatsCell, page.notificationCell, page.floatingWindowCell};
        for (int i = 0; i < cells.length; i++) {
            cells[i].performClick();
            assertEquals(actions[i], shadowOf(activity).getNextStartedActivity().getAction());
        }
        // The battery cell asks for the exemption directly, with a package: URI naming this app.
        page.batteryCell.performClick();
        Intent battery = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.getAction());
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
        // The installed-apps cell requests a runtime permission instead of starting an activity.
        page.installedAppsCell.performClick();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        // No grants have been made yet, so these boxes are unchecked and agreed is still false.
        assertFalse(page.usageStatsCell.checkBox.isChecked());
        assertFalse(page.floatingWindowCell.checkBox.isChecked());
        assertFalse(page.batteryCell.checkBox.isChecked());
        assertFalse(activity.agreed);

        // Back from the system screens with the grants made there.
        grantAll();
        // The pause and resume stand for coming back from the system screens, and on resume the
        // page checks every grant again. Once the battery exemption is granted, that cell is no
        // longer clickable.
        controller.pause().resume();
        idle();
        assertTrue(page.usageStatsCell.checkBox.isChecked());
        assertTrue(page.notificationCell.checkBox.isChecked());
        assertTrue(page.floatingWindowCell.checkBox.isChecked());
        assertTrue(page.batteryCell.checkBox.isChecked());
        assertFalse(page.batteryCell.isClickable());

        // A second tap on the installed-apps cell checks it in the background and sets agreed.
        page.installedAppsCell.performClick();
        waitFor(() -> page.installedAppsCell.checkBox.isChecked());
        assertTrue(activity.agreed);
    }

    // ---- 5. Subscription screen ------------------------------------------------------------------

    @Test
    public void subscriptionScreenShowsLinksExitsAndSubscribeBuysNothing() {
        GoProActivity activity = Robolectric.buildActivity(GoProActivity.class).setup().get();
        // Both texts carry a URLSpan from their first character, whose URL comes from the string
        // resources.
        TextView agreement = activity.findViewById(R.id.gopro_agreement_text);
        TextView privacy = activity.findViewById(R.id.gopro_privacy_text);
        assertEquals(app.getString(R.string.gopro_agreement), agreement.getText().toString());
        assertEquals(app.getString(R.string.gopro_agreement_url), ((Spanned) agreement.getText()).getSpans(0, 1, URLSpan.class)[0].getURL());
        assertEquals(app.getString(R.string.gopro_privacy_url), ((Spanned) privacy.getText()).getSpans(0, 1, URLSpan.class)[0].getURL());

        // Subscribe starts nothing, leaves the screen open, and leaves app.counter at the value
        // asserted.
        activity.findViewById(R.id.gopro_subscribe).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(821371245, app.counter.get());

        // Close finishes the screen with RESULT_OK when it is not the first launch.
        activity.findViewById(R.id.gopro_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void subscriptionScreenOnFirstLaunchLeadsHomeAndStaysBelow() {
        Intent intent = new Intent(app, GoProActivity.class).putExtra("isFirstLaunch", true);
        GoProActivity activity = Robolectric.buildActivity(GoProActivity.class, intent).setup().get();

        // On first launch, close opens Home instead of only finishing.
        activity.findViewById(R.id.gopro_close).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back also opens Home, with FLAG_ACTIVITY_SINGLE_TOP, and leaves this screen unfinished
        // beneath it.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        assertFalse(activity.isFinishing());
    }
}

/*
 * Runs the settings screen. onCreate builds the rows, places them in their groups, wires each to a
 * SettingsClickListener by index, and sets the version text and the privacy, terms and ICP links.
 * The settings object is loaded on a background thread from onResume; handlers that change it wait
 * through awaitSettings(). Each change is sent as a Bundle by sendLockEvent() or saveSettings(),
 * but only while isBound is true. refreshCard() sets up the pro card from the counter held by
 * Application, and the state it stores also decides what onClickClearData() does.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;

public class SettingsActivity extends p1.e_2 {

    public static final int INITIAL_STATE = 0;
    /**
     * Copied from the application's counter by refreshCard(); it stays 0 until then, and
     * onClickClearData() opens ClearDataActivity only when it is above 0.
     */
    public int state;

    public String versionName = "";
    /**
     * Mirrors settings.enabled, the lock switch, while settings.locked is a separate value that
     * the notification switch toggles.
     */
    public boolean locked = false;
    /**
     * Read from the launch intent and false when the extra is absent; sendLockEvent() and
     * saveSettings() send nothing while it is false.
     */
    public boolean isBound;
    public CardView proCard;
    public SwitchRowView lockRow;
    public TitledRowView blockListRow;
    public SwitchRowView notificationRow;
    /**
     * Null until the first load finishes; the click and result handlers that write it call
     * awaitSettings() first while it is still null.
     */
    public UsageRecord settings;
    public SessionBlockList blockList;
    /** The settings load onResume started; handlers that need the settings first wait for it. */
    public Thread settingsLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558572);

        try {
            // If the lookup throws, versionName keeps its initial value and onCreate goes on.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;  // 获取当前安装的版本
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // blockList starts with an empty set; refreshViews() later points its blockedApps at
        // settings.tags, and a picker result replaces it.
        if (blockList == null)
            blockList = new SessionBlockList(0L, new HashSet<String>(), "none", "none", 0L);

        Intent launchIntent = getIntent();
        if (launchIntent.hasExtra("isBound"))
            isBound = launchIntent.getBooleanExtra("isBound", false);

        proCard = findViewById(R.id.setting_card);
        proCard.setOnClickListener(new ThrottledClickListener(new Q.b_2(3, this)));

        SettingGroupView timingSetting = findViewById(R.id.setting_timing);
        SettingGroupView permissionSetting = findViewById(R.id.setting_permission);
        SettingGroupView generalSetting = findViewById(R.id.setting_general);
        SettingGroupView versionSetting = findViewById(R.id.setting_version);
        SettingGroupView feedbackSetting = findViewById(R.id.setting_feedback);

        String lockTitle = getString(R.string.setting_lock_title);
        lockRow = new SwitchRowView(this, lockTitle);
        // The about, feedback and help rows below all pass index 4, so they get the same listener
        // setup.
        lockRow.setOnClickedListener(new SettingsClickListener(this, 0));
        lockRow.setSwitchContentDes(getString(R.string.a11y_setting_lock));

        String blockListTitle = getString(R.string.setting_block_list_title);
        // The block list row is built by hand with showsValue set true before initView();
        // refreshViews() and onActivityResult() write to valueText whenever showsValue is true, so
        // valueText must be set by then.
        TitledRowView row = new TitledRowView((Context) this, (AttributeSet) null);
        row.valueText = null;
        row.showsValue = true;
        View.inflate(this, 2131558569, row);
        row.initView(this, blockListTitle);
        blockListRow = row;
        blockListRow.setOnClickListener(new SettingsClickListener(this, 1));

        String notificationTitle = getString(R.string.setting_notification_title);
        notificationRow = new SwitchRowView(this, notificationTitle);
        notificationRow.setOnClickedListener(new SettingsClickListener(this, 2));
        notificationRow.setSwitchContentDes(getString(R.string.a11y_setting_notification_allow));

        String clearDataTitle = getString(R.string.setting_clear_title);
        TitledRowView clearDataRow = new TitledRowView(this, clearDataTitle);
        clearDataRow.setOnClickListener(new SettingsClickListener(this, 3));

        String aboutTitle = getString(R.string.setting_about_title);
        TitledRowView aboutRow = new TitledRowView(this, aboutTitle);
        aboutRow.setOnClickListener(new SettingsClickListener(this, 4));

        String feedbackRowTitle = getString(R.string.setting_feedback_title);
        TitledRowView feedbackRow = new TitledRowView(this, feedbackRowTitle);
        feedbackRow.setOnClickListener(new SettingsClickListener(this, 4));

        String dataTitle = getString(R.string.setting_backup_title);
        TitledRowView dataRow = new TitledRowView(this, dataTitle);
        dataRow.setOnClickListener(new SettingsClickListener(this, 5));

        String faqTitle = getString(R.string.setting_help_title);
        TitledRowView faqRow = new TitledRowView(this, faqTitle);
        faqRow.setOnClickListener(new SettingsClickListener(this, 4));

        timingSetting.addView(lockRow);
        timingSetting.addView(blockListRow);
        permissionSetting.addView(notificationRow);
        generalSetting.addView(clearDataRow);
        versionSetting.addView(aboutRow);
        versionSetting.addView(feedbackRow);

        // The version group keeps its rows but is hidden.
        versionSetting.setVisibility(View.GONE);

        feedbackSetting.addView(dataRow);

        findViewById(R.id.feedback_cell).setOnClickListener(new SettingsClickListener(this, 6));
        String privacyUrl = getString(R.string.terms_privacy_base);
        String termsUrl = getString(R.string.terms_privacy_terms);

        // Only a system language of exactly "zh" shows the ICP line; every other language hides it
        // below.
        boolean isChineseUser = CommonUtils.systemLanguage.equals("zh");
        TextView privacyText = findViewById(R.id.privacy_text);
        String privacy = getString(R.string.terms_privacy);
        SpannableString spannablePrivacy = new SpannableString(privacy);
        ColoredUrlSpan privacySpan = new ColoredUrlSpan(privacyUrl, getColor(2131100396));
        // The span covers the whole string, so the entire text is the link, and LinkMovementMethod
        // is what lets a tap on the TextView reach a URL span.
        spannablePrivacy.setSpan(privacySpan, 0, spannablePrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyText.setText(spannablePrivacy);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView termsText = findViewById(R.id.termsText);
        String term_privacy = getString(R.string.terms_terms);
        SpannableString spannableTerms = new SpannableString(term_privacy);
        ColoredUrlSpan termsSpan = new ColoredUrlSpan(termsUrl, getColor(2131100396));
        spannableTerms.setSpan(termsSpan, 0, spannableTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(spannableTerms);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView icpText = findViewById(R.id.icpText);
        if (isChineseUser) {
            String term_icp = getString(R.string.terms_icp);
            SpannableString spannableIcp = new SpannableString(term_icp);
            ColoredUrlSpan icpSpan = new ColoredUrlSpan("https://beian.miit.gov.cn", getColor(2131100396));
            spannableIcp.setSpan(icpSpan, 0, spannableIcp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            icpText.setText(spannableIcp);
            icpText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            icpText.setVisibility(View.GONE);
        }

        TextView versionText = findViewById(R.id.version_text);
        versionText.setText(versionName);

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume the settings are loaded on a new thread, kept in settingsLoad so
        // handlers can join it; on later resumes the views are refreshed at once.
        if (settings == null) {
            Thread refreshSettings = new Thread(new SettingsRefreshTask(this, 0));
            refreshSettings.start();
            settingsLoad = refreshSettings;
        } else {
            refreshViews();
            refreshCard();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nothing is sent before the settings have loaded; after that, each pause starts a new
        // BackgroundTask thread.
        if (settings == null) return;
        Thread saveSettings = new Thread(new BackgroundTask(2, this));
        saveSettings.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        Intent destIntent = new Intent();
        // RESULT_OK is set before finish() so the caller receives it, with an empty Intent as
        // data.
        setResult(RESULT_OK, destIntent);
        finish();

        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying a sessionBlockList extra are handled; the request code is not
        // checked.
        if (data != null && data.hasExtra("sessionBlockList")) {
            // A screen re-created while the picker was open gets the result before onResume.
            if (settings == null) awaitSettings();
            blockList = (SessionBlockList) data.getSerializableExtra("sessionBlockList");
            // settings.tags and blockList.blockedApps become the same set object, so the settings
            // that are sent carry the new list.
            if (blockList != null) settings.tags = blockList.blockedApps;

            saveSettings();
            int size = blockList.blockedApps.size();
            // The row shows the number of blocked apps, for example 3 for a set of three.
            if (blockListRow.showsValue) {
                blockListRow.valueText.setText(String.valueOf(size));
            }
        }
    }

    public void onClickGoPro(View view) {
        Intent goProIntent = new Intent(this, GoProActivity.class);
        startActivity(goProIntent);

    }

    public void onClickBlockListCell(View view) {
        Intent appListIntent = new Intent(this, AppListActivity.class);

        appListIntent.putExtra("isModifying", true);
        // The current list is passed in so the picker opens with it, under request code 10.
        appListIntent.putExtra("sessionBlockList", blockList);
        startActivityForResult(appListIntent, 10);

    }

    public void onClickLock(View view) {
        if (settings == null) awaitSettings();
        // The in-memory flag flips first, then the settings copy follows it and is sent, and the
        // lock event goes out with the new value.
        locked = !locked;
        settings.enabled = locked;
        saveSettings();

        sendLockEvent();
    }

    public void onClickNotification(View view) {
        z.s_2 nm = new z.s_2(this);

        // The notification value flips only when z.n_2.a() returns true; otherwise the switch is
        // turned off and a dialog opens with SettingsDialogListener 0, leaving settings unchanged.
        if (z.n_2.a(nm.b)) {
            if (settings == null) awaitSettings();
            settings.locked = !settings.locked;
            saveSettings();
        } else {
            notificationRow.setSwitchViewEnable(false);

            l1.w_2 warn = new l1.w_2(
                    getString(R.string.dialog_notification_title),
                    getString(R.string.dialog_notification_content),
                    getString(R.string.dialog_confirm),
                    getString(R.string.dialog_cancel)
            );

            warn.D = new SettingsDialogListener(this, 0);
            warn.O();
        }
    }

    public void onClickClearData(View view) {
        // Example: after refreshCard() sets state to 12837182, the tap opens ClearDataActivity;
        // with state still 0, or negative, the confirmation dialog opens instead.
        if (state > 0) {
            Intent clearIntent = new Intent(this, ClearDataActivity.class);
            startActivity(clearIntent);
        } else {
            l1.w_2 warn = new l1.w_2(
                    getString(R.string.dialog_clear_title),
                    getString(R.string.dialog_clear_content),
                    getString(R.string.dialog_confirm),
                    getString(R.string.dialog_cancel)
            );

            warn.D = new SettingsDialogListener(this, 1);
            warn.O();
        }
    }

    public void onClickExit(View view) {
        Intent destIntent = new Intent();
        setResult(RESULT_OK, destIntent);
        finish();
    }


    public final void refreshCard() {
        state = ((Application) getApplication()).counter.get();
        // This value is rewritten to 12837182 and the card is hidden; the rewritten state then
        // takes the 12837182 branch below, so the card's texts are set too.
        if (state == 821371245) {
            state = 12837182;
            proCard.setVisibility(View.GONE);
        }

        if (state == 387427982) {
            // settings.priority is used as a day count: with 7, the date shown is now plus 7 ×
            // 86,400 × 1000 = 604,800,000 ms. onResume calls refreshCard() only once settings is
            // non-null.
            int valid = settings.priority;
            Application origApp = (Application) getApplication();
            String lang = CommonUtils.systemLanguage;

            long curMills = System.currentTimeMillis();
            long targetMills = curMills + (long) valid * 86400L * 1000L;
            String targetDate = DateFormat
                    .getDateInstance(DateFormat.MEDIUM)
                    .format(new Date(targetMills));

            proCard.setValue1(getString(R.string.lib_name));
            proCard.setValue2("");
            proCard.setMaskBtnContextDes(getString(R.string.card_des_setting_no_ad));
            proCard.setValue3(getString(R.string.card_des_setting_gone) + targetDate);
        } else if (state == 12837182) {
            // With its listener removed, the card no longer reacts to taps.
            proCard.setOnClickListener(null);
            proCard.setValue1(getString(R.string.lib_name));
            proCard.setValue2("");
            proCard.setMaskBtnContextDes(getString(R.string.card_des_setting_no_ad));
            proCard.setValue3(getString(R.string.card_des_setting_gone_pro));
        }
    }

    /**
     * The name SettingsRefreshTask applies the loaded settings under; the same as refreshViews.
     */
    public final void applyStoredSettings() {
        refreshViews();
    }

    /**
     * The name SettingsRefreshTask refreshes the pro card under; the same as refreshCard.
     */
    public final void refreshRows() {
        refreshCard();
    }

    public final void refreshViews() {
        // Switches are only turned on here, never off, and the lock event is sent only when the
        // lock is on.
        locked = settings.enabled;
        if (locked) {
            lockRow.setSwitchViewEnable(true);
            sendLockEvent();
        }

        if (settings.locked)
            notificationRow.setSwitchViewEnable(true);

        // A missing tag set becomes an empty set so size() works, and the same set is then shared
        // with blockList.
        if (settings.tags == null) settings.tags = new HashSet();
        blockList.blockedApps = settings.tags;
        int size = blockList.blockedApps.size();
        if (blockListRow.showsValue) {
            blockListRow.valueText.setText(String.valueOf(size));
        }
    }

    /**
     * Waits for the load onResume started, or loads the settings now when none was started.
     */
    public final void awaitSettings() {
        // When no load has started, one is started here; join() then blocks the calling thread
        // until that load ends.
        if (settingsLoad == null) {
            settingsLoad = new Thread(new SettingsRefreshTask(this, 0));
            settingsLoad.start();
        }
        try {
            settingsLoad.join();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the method returns, so settings may still be
            // null.
            Thread.currentThread().interrupt();
        }
    }

    public final void sendLockEvent() {
        if (isBound) {
            Bundle bundle = new Bundle();

            // The lock state travels as 1 for on and 0 for off.
            int lockEvent = locked ? 1 : 0;

            bundle.putInt("event_global_block_enable_s", lockEvent);
            I1.d_2.b().e(bundle);
        }
    }

    public final void saveSettings() {
        if (isBound) {
            Bundle bundle = new Bundle();
            // The whole settings object goes into the Bundle as a Serializable under one key.
            bundle.putSerializable("event_global_update_setting_s", settings);
            I1.d_2.b().e(bundle);
        }
    }
}

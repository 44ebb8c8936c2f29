/*
 * Drives the session chooser, the session editor and the app picker as Robolectric activities over
 * a newly built Room database, and checks both what the screens show and the rows they write. Each
 * test starts from the database as AppDatabase.initialize leaves it, may add a second session with
 * raw SQL, and then moves through the screens as a user would: the chooser starts the editor for a
 * result, and the editor starts the picker for a result. The test passes each result back by hand
 * with receiveResult. The test waits for background loads with TestDatabase's waitFor and idle
 * before it reads any view.
 */
package screen.time.control.focus;

import static screen.time.control.focus.TestDatabase.clickDialogButton;
import static screen.time.control.focus.TestDatabase.closeDatabase;
import static screen.time.control.focus.TestDatabase.db;
import static screen.time.control.focus.TestDatabase.detail;
import static screen.time.control.focus.TestDatabase.idle;
import static screen.time.control.focus.TestDatabase.queryString;
import static screen.time.control.focus.TestDatabase.task;
import static screen.time.control.focus.TestDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Session presets, tags and the block-list picker, through the real activities and the real Room
 * database (which a new install fills with one session "Focus" tagged "Focus").
 */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest {
    /**
     * The Application for the current test. It builds intents and gives access to the shadow
     * package manager.
     */
    private Application app;

    @Before
    public void setUp() {
        // Robolectric gives each test a new Application, which is cast to the app's own class so
        // the fields the tests use are reachable.
        app = (Application) RuntimeEnvironment.getApplication();
        // Closing first means initialize builds a database for this test's Application and does
        // not reuse one left by an earlier test. The drain loop after initialize drops whatever
        // the Application started at launch, so later getNextStartedActivity calls return only
        // activities this test triggers.
        closeDatabase();
        AppDatabase.initialize(app);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        // Closing here leaves nothing open for the next test's setUp.
        closeDatabase();
    }

    /** A second session "Reading" (tag "Study") with 1 h 2 min 5 s of focus and a break. */
    private static void addReadingSession() {
        // Durations are in seconds: 3000 s focus (50 min), 600 s break (10 min), a long break
        // every 2 cycles, and a 1200 s long break (20 min). The edit test reads these back as 50,
        // 10, 2 and 20. Both timestamps are 1.
        db().execSQL("INSERT INTO SessionRecord (t_adddt,t_upddt,t_code,t_name,t_tag,t_tagCode,t_color,t_duration,t_shortBreakDuration,t_longRestInterval,t_longBreakDuration)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?)", new Object[]{1, 1, "r1", "Reading", "Study", "s1", "#FF43A047", 3000, 600, 2, 1200});
        // The returned id ties the two detail rows below to this run, which is recorded under tag
        // code s1 and session code r1.
        long task = task("s1", "Study", "r1", "Reading");
        // 3725 s is 1 h 2 min 5 s, the 01:02:05 the chooser shows for Reading. The assertions show
        // that the 300 s row below is not added to that total.
        detail(task, 0, 1, 1, 3725, 0);
        detail(task, 0, 1, 2, 300, 0);
    }

    private ChoseSessionActivity openChooser(int rows) throws InterruptedException {
        // setup() runs create, start and resume, but the list fills from a background load. The
        // helper therefore polls until sessionState is set and the RecyclerView has exactly the
        // row count the caller expects: 1 on a bare install, 2 after addReadingSession.
        ChoseSessionActivity activity = Robolectric.buildActivity(ChoseSessionActivity.class).setup().get();
        waitFor(() -> activity.sessionState != null && activity.recyclerView.getChildCount() == rows);
        return activity;
    }

    private static View row(ChoseSessionActivity activity, String name) {
        // Under Robolectric a RecyclerView binds no children until it is measured and laid out.
        // This explicit 1080×1920 pass makes the rows exist, and repeating it on every call picks
        // up adapter changes since the last lookup.
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Matches on the displayed name. It returns null when no bound row has that name, which
        // the tests use to show that a deleted or renamed row is gone.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.itemSessionNameView)).getText().toString())) return row;
        }
        return null;
    }

    private static String rowTime(ChoseSessionActivity activity, String name) {
        // Dereferences row() directly, so callers use it only for rows they expect to be present.
        return ((TextView) row(activity, name).findViewById(R.id.itemSessionTotalDurationView)).getText().toString();
    }

    /** The editor as the chooser opens it, with its tags loaded. */
    private NewSessionActivity openEditor(Intent intent) throws InterruptedException {
        // The intent is the one the chooser started, with an index extra when editing and none for
        // a new session. Tags and the block list load asynchronously, so the helper waits for both
        // before returning.
        NewSessionActivity editor = Robolectric.buildActivity(NewSessionActivity.class, intent).setup().get();
        waitFor(() -> editor.tagGrid.getChildCount() > 0 && editor.blockList != null);
        return editor;
    }

    private static void returnResult(Activity from, Activity to, Intent started) {
        // The editor must already have finished. Its result code and intent then go to the target
        // through the very intent the target started, so the target sees the request it made.
        ShadowActivity shadow = shadowOf(from);
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    // ---- 1. Choose a session ------------------------------------------------------------------

    @Test
    public void chooserListsSessionsWithTheirFocusTimeAndReturnsTheOneSelected() throws Exception {
        addReadingSession();
        // The two rows are the install's Focus session and the Reading session inserted above.
        ChoseSessionActivity activity = openChooser(2);

        assertEquals("01:02:05", rowTime(activity, "Reading"));
        // Focus has no runs recorded, so its total is all zeros.
        assertEquals("00:00:00", rowTime(activity, "Focus"));
        assertEquals("Study", ((TextView) row(activity, "Reading").findViewById(R.id.itemSessionTagView)).getText().toString());

        // The select button finishes the chooser with the session, whereas a tap on the row body
        // opens the editor, as the edit test shows. The chosen record comes back serialized under
        // "session".
        row(activity, "Reading").findViewById(R.id.itemSessionSelectView).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SessionRecord chosen = (SessionRecord) shadowOf(activity).getResultIntent().getSerializableExtra("session");
        assertEquals("r1", chosen.code);
        // The returned record carries the duration column as inserted, in seconds.
        assertEquals(3000, chosen.duration);
    }

    @Test
    public void chooserExitReturnsNoSession() throws Exception {
        ChoseSessionActivity activity = openChooser(1);
        // Exit also reports RESULT_OK, so a caller tells "no choice" apart by the missing
        // "session" extra, not by the result code.
        activity.findViewById(R.id.chose_session_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("session"));
    }

    // ---- 2. Search ----------------------------------------------------------------------------

    @Test
    public void searchFiltersByNameOrTagAndKeepsEachRowsOwnTime() throws Exception {
        addReadingSession();
        ChoseSessionActivity activity = openChooser(2);

        // With submit false the text change alone filters. "stud" matches only Reading's tag
        // "Study", so the search covers tags as well as names and ignores the case of the first
        // letter.
        activity.searchView.setQuery("stud", false);
        waitFor(() -> activity.sessions.size() == 1);
        // After the list is rebuilt, the filtered row still shows its own 3725 s total.
        assertEquals("01:02:05", rowTime(activity, "Reading"));

        activity.searchView.setQuery("foc", false);
        waitFor(() -> activity.sessions.size() == 1 && ((SessionRecord) activity.sessions.get(0)).name.equals("Focus"));
        assertEquals("00:00:00", rowTime(activity, "Focus"));

        // Quick typing: the last query's result is the one that stays.
        activity.searchView.setQuery("x", false);
        // The empty query brings both rows back. The sleep and idle then give any late result of
        // the "x" query time to arrive, and the asserts below show that it did not replace the
        // newer list.
        activity.searchView.setQuery("", false);
        waitFor(() -> activity.sessions.size() == 2);
        Thread.sleep(100);
        idle();
        assertEquals(2, activity.sessions.size());
        assertEquals("01:02:05", rowTime(activity, "Reading"));
    }

    // ---- 3. Create a session ------------------------------------------------------------------

    @Test
    public void createdSessionIsStoredWithItsBlockListAndShownInTheChooser() throws Exception {
        ChoseSessionActivity chooser = openChooser(1);
        // The new button starts the editor without an "index" extra, unlike the intent a row tap
        // starts.
        chooser.findViewById(R.id.chose_session_new_button).performClick();
        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertFalse(started.hasExtra("index"));

        NewSessionActivity editor = openEditor(started);
        // A new session opens with the default name and a grid of 14 colour swatches.
        assertEquals("New session", editor.nameInput.getText().toString());
        assertEquals(14, editor.colorGrid.getChildCount());
        editor.nameInput.setText("Deep work");
        // Swatch 3 is stored as #FF5E35B1, as the database check below shows.
        editor.colorGrid.getChildAt(3).performClick();
        // Slider values are minutes and are stored as seconds: 50 becomes 3000, 10 becomes 600 and
        // 20 becomes 1200, while the cycle count 3 is stored unchanged.
        editor.focusOption.seekBar.setProgress(50);
        editor.breakOption.seekBar.setProgress(10);
        editor.cycleOption.seekBar.setProgress(3);
        editor.longBreakOption.seekBar.setProgress(20);
        assertEquals("Focus: 50 min", ((TextView) editor.focusOption.findViewById(R.id.value_text)).getText().toString());
        // A slider laid out to start above 100 starts there, within its own maximum.
        AttributeSet slider = Robolectric.buildAttributeSet().addAttribute(R.attr.timerStartValue, "120")
                .addAttribute(R.attr.timerMaxValue, "180").addAttribute(R.attr.timerValueFormat, "%d min").build();
        assertEquals(120, new TimerOptionView(editor, slider).getValue());

        // The mask button starts AppListActivity for a result, with the editor's current
        // SessionBlockList under "sessionBlockList". The test fills that same object and returns
        // it as the picker would.
        editor.blockListCard.maskButton.performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AppListActivity.class.getName(), picker.getComponent().getClassName());
        SessionBlockList list = (SessionBlockList) picker.getSerializableExtra("sessionBlockList");
        list.blockedApps = new HashSet<>(Arrays.asList("com.example.game", "com.example.video"));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("sessionBlockList", list));
        // The card shows how many apps are blocked.
        assertEquals("2 Apps", editor.blockListCard.value3Text.getText().toString());

        // The checks below run without waiting, so both the result intent and the database rows
        // exist by the time the click returns. A non-zero id shows the record received its
        // inserted row id.
        editor.findViewById(R.id.new_session_save).performClick();
        SessionRecord saved = (SessionRecord) shadowOf(editor).getResultIntent().getSerializableExtra("session");
        assertNotEquals(0, saved.id);
        // The tag is Focus because the editor preselects the first tag, as the tags test confirms.
        assertEquals("Deep work|#FF5E35B1|3000|600|3|1200|Focus",
                queryString("SELECT t_name||'|'||t_color||'|'||t_duration||'|'||t_shortBreakDuration||'|'||t_longRestInterval||'|'||t_longBreakDuration||'|'||t_tag FROM SessionRecord WHERE id = ?", saved.id));
        // The block list is stored in its own row, keyed by the session code, as text that
        // contains each package name.
        String apps = queryString("SELECT t_blockList FROM SessionBlockListRecord WHERE t_sessionCode = ?", saved.code);
        assertTrue(apps, apps.contains("com.example.game") && apps.contains("com.example.video"));

        // Handing the result back makes the chooser list the new session. It shows zero time
        // because no run refers to it.
        returnResult(editor, chooser, started);
        waitFor(() -> row(chooser, "Deep work") != null);
        assertEquals("00:00:00", rowTime(chooser, "Deep work"));
    }

    // ---- 4. Edit and delete a session ---------------------------------------------------------

    @Test
    public void editedSessionComesFilledIsUpdatedAndDeletedInTheChooser() throws Exception {
        addReadingSession();
        ChoseSessionActivity chooser = openChooser(2);

        // A tap on the row body, not the select button, opens the editor filled from that session.
        row(chooser, "Reading").performClick();
        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        NewSessionActivity editor = openEditor(started);
        assertEquals("Reading", editor.nameInput.getText().toString());
        // Stored seconds come back as minutes: 3000 gives 50, 600 gives 10 and 1200 gives 20, and
        // the cycle count 2 is shown unchanged.
        assertEquals(50, editor.focusOption.getValue());
        assertEquals(10, editor.breakOption.getValue());
        assertEquals(2, editor.cycleOption.getValue());
        assertEquals(20, editor.longBreakOption.getValue());
        // The stored colour #FF43A047 preselects swatch 9.
        assertSame(editor.colorGrid.getChildAt(9), editor.selectedColorView);

        editor.nameInput.setText("Reading more");
        // 40 minutes is saved as 2400 s, under the same code r1.
        editor.focusOption.seekBar.setProgress(40);
        editor.findViewById(R.id.new_session_save).performClick();
        assertEquals("Reading more|2400", queryString("SELECT t_name||'|'||t_duration FROM SessionRecord WHERE t_code = ?", "r1"));
        // The edited session had no stored block list: saving stores one.
        assertEquals("[]", queryString("SELECT t_blockList FROM SessionBlockListRecord WHERE t_sessionCode = ?", "r1"));
        returnResult(editor, chooser, started);
        // The renamed row still shows the 3725 s recorded for code r1.
        assertEquals("01:02:05", rowTime(chooser, "Reading more"));

        row(chooser, "Reading more").performClick();
        started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        editor = openEditor(started);
        // Delete asks first in a DialogX dialog. The row is removed in the background, so the test
        // polls the count until it reaches zero.
        editor.findViewById(R.id.new_session_delete).performClick();
        clickDialogButton(editor, com.kongzue.dialogx.R.id.btn_selectPositive);
        waitFor(() -> queryString("SELECT count(*) FROM SessionRecord WHERE t_code = ?", "r1").equals("0"));
        returnResult(editor, chooser, started);
        idle();
        // After the result comes back, only the install's Focus session remains listed.
        assertEquals(1, chooser.sessions.size());
        assertNull(row(chooser, "Reading more"));
        assertEquals("00:00:00", rowTime(chooser, "Focus"));
    }

    @Test
    public void aNewSessionCanBeEditedRightAwayInTheChooser() throws Exception {
        // The session is created in this chooser instance and is not inserted by SQL, so the test
        // covers a row the chooser only learned of through the editor's result.
        ChoseSessionActivity chooser = openChooser(1);
        chooser.findViewById(R.id.chose_session_new_button).performClick();
        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        NewSessionActivity editor = openEditor(started);
        editor.nameInput.setText("Fresh");
        editor.findViewById(R.id.new_session_save).performClick();
        returnResult(editor, chooser, started);
        waitFor(() -> row(chooser, "Fresh") != null);

        row(chooser, "Fresh").performClick();
        started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        editor = openEditor(started);
        editor.nameInput.setText("Renamed");
        editor.findViewById(R.id.new_session_save).performClick();
        // Exactly one row carries the new name after the second save.
        assertEquals("1", queryString("SELECT count(*) FROM SessionRecord WHERE t_name = ?", "Renamed"));
    }

    @Test
    public void theSessionOfANewInstallCanBeEditedAndSaved() throws Exception {
        ChoseSessionActivity chooser = openChooser(1);
        row(chooser, "Focus").performClick();
        NewSessionActivity editor = openEditor(shadowOf(chooser).getNextStartedActivityForResult().intent);
        editor.nameInput.setText("Morning focus");
        editor.findViewById(R.id.new_session_save).performClick();
        // The query has no WHERE clause because the install holds just this one session row. Its
        // colour #FF1E88E5 is kept when only the name changes.
        assertEquals("Morning focus|#FF1E88E5", queryString("SELECT t_name||'|'||t_color FROM SessionRecord"));
    }

    // ---- 5. Tags ------------------------------------------------------------------------------

    private static void addTag(NewSessionActivity editor, String name) {
        // The add button opens a DialogX input dialog. idle lets the dialog appear before its
        // EditText is looked up in the window's decor view.
        editor.findViewById(R.id.new_session_add_tag).performClick();
        idle();
        EditText input = editor.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.txt_input);
        assertNotNull("input dialog shown", input);
        input.setText(name);
        clickDialogButton(editor, com.kongzue.dialogx.R.id.btn_selectPositive);
    }

    @Test
    public void tagsAreAddedSelectedAndDeleted() throws Exception {
        // An intent without extras opens the editor as for a new session.
        NewSessionActivity editor = openEditor(new Intent(app, NewSessionActivity.class));
        // Child 0 is the install's Focus tag, which starts out selected.
        TagView focus = (TagView) editor.tagGrid.getChildAt(0);
        assertSame(focus, editor.selectedTagView);

        addTag(editor, "Study");
        waitFor(() -> editor.tagGrid.getChildCount() == 2);
        TagView study = (TagView) editor.tagGrid.getChildAt(1);
        assertEquals("Study", study.getText().toString());
        // Adding the tag also writes a TagRecord row.
        assertEquals("1", queryString("SELECT count(*) FROM TagRecord WHERE t_tagName = ?", "Study"));

        // A name already used and an empty name are refused.
        addTag(editor, "Study");
        // A duplicate name brings up an error dialog with this title and adds no tag. The positive
        // button below dismisses it.
        waitFor(() -> {
            TextView title = editor.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.txt_dialog_title);
            return title != null && title.getText().toString().equals("Tag name already exists.");
        });
        clickDialogButton(editor, com.kongzue.dialogx.R.id.btn_selectPositive);
        // After the empty name, a pause and idle give any insert time to happen, and the grid and
        // the TagRecord table both still hold 2.
        addTag(editor, "");
        Thread.sleep(200);
        idle();
        assertEquals(2, editor.tagGrid.getChildCount());
        assertEquals("2", queryString("SELECT count(*) FROM TagRecord"));

        // Selection is single: choosing Study clears Focus's selected flag.
        study.performClick();
        assertSame(study, editor.selectedTagView);
        assertFalse(focus.selected);

        // Delete mode: a tap on an unselected tag asks, then removes it.
        editor.findViewById(R.id.new_session_delete_tags).performClick();
        // Focus is unselected now, so in delete mode the tap asks to delete it instead of
        // selecting it. The grid drops the view at once, but the TagRecord delete happens in the
        // background, so the test waits for it.
        focus.performClick();
        clickDialogButton(editor, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertEquals(1, editor.tagGrid.getChildCount());
        waitFor(() -> queryString("SELECT count(*) FROM TagRecord WHERE t_tagName = ?", "Focus").equals("0"));

        // The saved session carries the name of the selected tag.
        editor.findViewById(R.id.new_session_save).performClick();
        assertEquals("Study", ((SessionRecord) shadowOf(editor).getResultIntent().getSerializableExtra("session")).tag);
    }

    // ---- 6. Block-list picker -----------------------------------------------------------------

    private void install(String pkg, String sourceDir, boolean launchable) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = sourceDir;
        // The label is the last dotted segment, so "com.example.game" becomes "game".
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        pm.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    private AppListActivity openPicker(HashSet<String> blocked) throws InterruptedException {
        install("com.example.game", "/data/app/game/base.apk", true);
        install("com.example.video", "/data/app/video/base.apk", true);
        install("com.example.service", "/data/app/service/base.apk", false);
        install("com.android.clock", "/system/app/clock/base.apk", true);
        // The block list handed in carries the given package set and the session code c1, which
        // comes back unchanged on save.
        Intent intent = new Intent(app, AppListActivity.class)
                .putExtra("sessionBlockList", new SessionBlockList(0L, blocked, "0", "c1", 0L))
                .putExtra("isModifying", true);
        AppListActivity picker = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        // The adapter is set after a background load of installed apps. After that, an explicit
        // layout binds the rows so box() can reach them.
        waitFor(() -> picker.selectionAdapter != null);
        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.recyclerView.layout(0, 0, 1080, 1920);
        return picker;
    }

    private static MaterialCheckBox box(AppListActivity picker, int position) {
        // The child index equals the list position only because every row fits in the 1920 px
        // height and nothing has scrolled.
        return picker.recyclerView.getChildAt(position).findViewById(R.id.itemSelectAppCheckBoxView);
    }

    @Test
    public void pickerListsLaunchableUserAppsTogglesSelectsAllOrNoneAndReturnsTheList() throws Exception {
        // An uninstalled package on the stored list doesn't count as a checked row.
        AppListActivity picker = openPicker(new HashSet<>(Arrays.asList("com.example.video", "com.example.gone")));

        // The list holds two rows, game and then video. The checked count counts only installed
        // packages, so it is 1, not 2.
        assertEquals(2, picker.selectedItems.size());
        assertEquals("com.example.game", ((AppEntry) picker.selectedItems.get(0)).packageName);
        assertFalse(box(picker, 0).isChecked());
        assertTrue(box(picker, 1).isChecked());
        assertEquals("1 selected", picker.countText.getText().toString());

        // A tap anywhere on the row toggles its box and updates the count.
        picker.recyclerView.getChildAt(0).performClick();
        assertTrue(box(picker, 0).isChecked());
        assertEquals("2 selected", picker.countText.getText().toString());

        // The state icon switches between none and all: from 2 checked it goes to 0, then back to
        // 2.
        picker.stateIcon.performClick();
        idle();
        assertEquals("0 selected", picker.countText.getText().toString());
        picker.stateIcon.performClick();
        idle();
        assertEquals("2 selected", picker.countText.getText().toString());

        // Save finishes the picker with both packages and the original session code.
        picker.findViewById(R.id.app_list_save).performClick();
        assertTrue(picker.isFinishing());
        SessionBlockList result = (SessionBlockList) shadowOf(picker).getResultIntent().getSerializableExtra("sessionBlockList");
        assertTrue(result.blockedApps.containsAll(Arrays.asList("com.example.game", "com.example.video")));
        assertEquals("c1", result.sessionCode);
    }

    @Test
    public void pickerExitReturnsNoList() throws Exception {
        // With nothing blocked the count starts at 0.
        AppListActivity picker = openPicker(new HashSet<>());
        assertEquals("0 selected", picker.countText.getText().toString());
        // Exit reports RESULT_OK without a "sessionBlockList" extra, just as the chooser's exit
        // leaves out "session".
        picker.findViewById(R.id.app_list_exit).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertFalse(shadowOf(picker).getResultIntent().hasExtra("sessionBlockList"));
    }
}

/*
 * Edits one focus session, either a new one or an existing one passed in, and returns it to the
 * calling activity as the result. onCreate builds a grid of colour swatches, reads any session
 * from the intent, and starts a SessionDataTask that loads tags and the block list on a worker
 * thread and then posts the tag chips back to the UI thread. Buttons route through
 * SessionClickListener to the onClick methods. Saving writes the session on another worker thread
 * and waits for it before finishing. The fields, above all session and blockList, are read and
 * written by the activity and by those worker tasks, and the swatch and tag views get a reference
 * to this activity.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.core.content.ContextCompat;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class NewSessionActivity extends p1.e_2 implements BlockMarker, SessionMarker
{
    /**
     * Null for a new session until save builds one. For an edit it is the record from the intent,
     * and save changes it in place.
     */
    public SessionRecord session = null;
    /**
     * Filled by the load task on its worker thread, or replaced by the list returned for request
     * code 10. Until then it is null and the card counts zero apps.
     */
    public SessionBlockList blockList = null;
    public  EditText nameInput;
    /**
     * Read from the application counter on each onStart. Zero or less makes the add-tag and
     * delete-tag buttons show a dialog instead of acting.
     */
    public  int tagCount;
    /**
     * Taken once in onCreate and used as both creation and update time of the session, new tags
     * and the new block list.
     */
    public  long createdTime;
    /**
     * Position passed in by the caller for an edit and sent back unchanged, so the caller knows
     * which entry was edited; -1 for a new session.
     */
    public  int sessionIndex = -1;
    public  GridLayout colorGrid;
    public  GridLayout tagGrid;
    /**
     * For an edit, the stored session's code. Otherwise a timestamp to the millisecond, which also
     * keys the new block list to the session.
     */
    public String sessionId;
    /**
     * True exactly when the intent carried an index. It decides between update and insert on save,
     * and between loading and creating a block list.
     */
    public boolean editing;
    public  CardView blockListCard;
    public  ColorSwatchView selectedColorView = null;
    public  TagView selectedTagView = null;
    public  TimerOptionView focusOption;
    public  TimerOptionView breakOption;
    public  TimerOptionView cycleOption;
    public  TimerOptionView longBreakOption;
    public static final int BASE_INDEX;
    /**
     * While true, unselected tag chips show the spare icon and get the delete-mode click listener;
     * see toggleDeleteMode.
     */
    public  boolean deleteMode = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(2131558555);

        createdTime = System.currentTimeMillis();
        blockListCard = findViewById(2131362315);
        colorGrid = findViewById(2131362321);
        tagGrid = findViewById(2131362337);
        nameInput = findViewById(2131362327);
        focusOption = findViewById(2131362324);
        breakOption = findViewById(2131362331);
        cycleOption = findViewById(2131362325);
        longBreakOption = findViewById(2131362326);
        blockListCard.setMaskBtnContextDes(getString(2131886398));

        Intent intentObj = getIntent();

        // An index extra marks an edit. The caller must then also put a serializable session,
        // since its code is read at once.
        if ((intentObj.hasExtra("index")))
        {
            sessionIndex = intentObj.getIntExtra("index", -1);
            session = (SessionRecord) intentObj.getSerializableExtra("session");
            sessionId = session.code;
            editing = true;
        }
        else
        {
            String systemLanguage = CommonUtils.systemLanguage;
            // yyyyMMddHHmmssSSS gives 17 digits, so the id is unique only down to the millisecond.
            sessionId = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
            editing = false;
        }

        // One listener class serves all five buttons, told apart only by the code passed here.
        findViewById(2131362319).setOnClickListener(new SessionClickListener(this, 0));
        findViewById(2131362323).setOnClickListener(new SessionClickListener(this, 1));
        findViewById(2131362339).setOnClickListener(new SessionClickListener(this, 2));
        findViewById(2131362340).setOnClickListener(new SessionClickListener(this, 3));
        findViewById(2131362328).setOnClickListener(new SessionClickListener(this, 4));

        Q.b_2 clickListener = new Q.b_2(2, this);
        ThrottledClickListener throttledClickListener = new ThrottledClickListener(clickListener);
        blockListCard.setOnClickListener(throttledClickListener);

        int[] intArray = getResources().getIntArray(2130903040);

        // The colour array resource must hold at least 14 entries, because the loop reads indexes
        // 0 to 13 without checking its length. Swatches appear in the array's order, and index 0
        // is the default for new sessions.
        for (int index = 0; index < 14; index ++)
        {
            int backgroundColor = intArray[index];

            ColorSwatchView colorView = new ColorSwatchView((android.content.Context)this, null);

            // Each swatch starts unselected with a white stroke paint; selection comes later
            // through select().
            colorView.selected = false;
            colorView.shapeModel = new V0.k_2();
            colorView.background = new V0.g();
            colorView.strokePaint = new Paint();
            colorView.strokePaint.setColor(Color.WHITE);
            colorView.strokePaint.setStyle(Paint.Style.STROKE);

            colorView.color = backgroundColor;
            colorView.activity = this;
            colorView.setOnClickListener(new Y0.a_2(5, colorView));

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();

            // A width of zero with column weight 1 makes GridLayout split each row evenly between
            // the columns.
            layoutParams.width = 0;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            GridLayout.Spec columnSpecObj = GridLayout.spec(GridLayout.UNDEFINED,1.0f);
            layoutParams.columnSpec = columnSpecObj;

            // Margins are converted from dp and truncated to whole pixels by the int cast.
            float bottomMarginObj = CommonUtils.dpToPx(this, 12.0f);
            layoutParams.bottomMargin = (int) bottomMarginObj;

            float leftMarginObj = CommonUtils.dpToPx(this, 8.0f);
            layoutParams.leftMargin = (int) leftMarginObj;

            float rightMarginObj = CommonUtils.dpToPx(this, 8.0f);
            layoutParams.rightMargin = (int) rightMarginObj;

            colorView.setLayoutParams(layoutParams);

            String formatString = this.getString(2131886351);
            // The format string gets the zero-based index, so the first swatch is described with
            // 0. Locale.ROOT keeps the digits ASCII.
            String colorIndex = String.format(Locale.ROOT, formatString, index);
            colorView.setContentDescription(colorIndex);

            colorGrid.addView(colorView);
        }

        (new Thread(new SessionDataTask(this, 1))).start();

        // This runs right after the load thread starts, so it touches only the name, timers and
        // colour, none of which that thread sets.
        if (editing)
        {
            nameInput.setText(session.name);

            // Durations are stored in seconds and shown in minutes. Integer division drops the
            // rest, so 1500 seconds shows as 25 and 90 seconds as 1.
            int minutes = session.duration / 60;
            focusOption.setValue(minutes);

            minutes = session.shortBreakDuration / 60;
            breakOption.setValue(minutes);

            // longRestInterval is passed through unchanged, unlike the three durations.
            minutes = session.longRestInterval;
            cycleOption.setValue(minutes);

            minutes = session.longBreakDuration / 60;
            longBreakOption.setValue(minutes);

            String color = session.color;
            String systemLanguage = CommonUtils.systemLanguage;

            // The stored colour is a string such as #FF0000FF written by save, and parseColor
            // turns it back into the ARGB int the swatches hold. Every swatch with an equal colour
            // is selected; with none equal, no swatch is.
            int colorInt = Color.parseColor(color);

            for (int index = 0; index < colorGrid.getChildCount(); index ++)
            {
                ColorSwatchView colorView = (ColorSwatchView) colorGrid.getChildAt(index);

                if (colorView.getColor() == colorInt)
                {
                    colorView.select();
                }
            }
        }
        else
        {
            // A new session starts with a default name and the first swatch selected.
            nameInput.setText(2131886171);

            ColorSwatchView colorView = (ColorSwatchView)colorGrid.getChildAt(0);
            colorView.select();
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Re-read on every start, so a count changed while another screen was on top is seen on
        // return.
        tagCount = ((Application)this.getApplication()).counter.get();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the one onClickBlockListButton uses, and -1 is RESULT_OK. The
        // returned list replaces the current one, and the card count is refreshed.
        if (requestCode == 10)
        {
            if (resultCode == -1)
            {
                if (data.hasExtra("sessionBlockList"))
                {
                    blockList = (SessionBlockList) data.getSerializableExtra("sessionBlockList");
                    this.refreshAppCount();
                }
            }
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Back and exit both finish with RESULT_OK and an intent that has no session extra, so the
        // caller receives no session.
        Intent intent = new Intent();
        this.setResult( -1, intent);
        finish();

        super.onBackPressed();
    }

    /**
     * Gives the same result as a back press.
     */
    public void onClickExit(View view)
    {
        Intent intent = new Intent();
        setResult(-1, intent);
        finish();
    }

    public void onClickDeleteSessionButton(View view)
    {
        // Confirmation dialog whose confirm action is ActionDialogListener with action 2;
        // 0xFFFF0000 is opaque red.
        l1.w_2 dialog = new l1.w_2();

        dialog.i = 3;
        dialog.N(2131886124);

        dialog.y = dialog.u(2131886085);
        dialog.M();

        p1.g colorStyle = new p1.g();
        colorStyle.c = 0xFFFF0000;
        dialog.C = colorStyle;
        dialog.M();

        dialog.A = dialog.u(2131886099);
        dialog.M();

        ActionDialogListener listener = new ActionDialogListener(this, 2);

        dialog.z = dialog.u(2131886122);
        dialog.D = listener;
        dialog.M();

        dialog.O();
    }

    /**
     * Reads selectedColorView and selectedTagView, so a colour and a tag must be selected before
     * saving. Minutes from the timer options are multiplied back to seconds, so 25 becomes 1500.
     * The colour is written with #%08X, so 0xFF0000FF becomes #FF0000FF, the form onCreate parses.
     */
    public void onClickSaveSessionButton(View view)
    {
        Intent intent = new Intent();

        if (editing)
        {
            // An edit keeps the record's code and creation time and stamps its update time with
            // this screen's createdTime.
            int colorInt = selectedColorView.getColor();
            String systemLanguage = CommonUtils.systemLanguage;

            session.color = String.format("#%08X", colorInt);
            session.duration = 60 * focusOption.getValue();
            session.longBreakDuration = 60 * longBreakOption.getValue();
            session.longRestInterval = cycleOption.getValue();
            session.shortBreakDuration = 60 * breakOption.getValue();
            session.name = nameInput.getText().toString();

            String tagName = selectedTagView.getTagCode();
            session.tagCode = tagName;

            tagName = selectedTagView.getTagName();
            session.tag = tagName;

            session.updateTime = createdTime;
        }
        else
        {
            // A new record gets sessionId as its code and createdTime as both its creation and
            // update time.
            Long createdTimeObj = createdTime;
            String code = sessionId;

            int colorInt = selectedColorView.getColor();
            String systemLanguage = CommonUtils.systemLanguage;
            String color = String.format("#%08X", colorInt);

            int duration = 60 * focusOption.getValue();
            int longBreakDuration = 60 * longBreakOption.getValue();
            int longRestInterval = cycleOption.getValue();

            String name = nameInput.getText().toString();
            int shortBreakDuration = 60 * breakOption.getValue();
            String tag = selectedTagView.getTagName();
            String tagCode = selectedTagView.getTagCode();
            Long updateTimeObj = createdTime;

            session = new SessionRecord(
                    createdTimeObj,
                    code,
                    color,
                    duration,
                    longBreakDuration,
                    longRestInterval,
                    name,
                    shortBreakDuration,
                    tag,
                    tagCode,
                    updateTimeObj
            );
        }

        // Mode 2 takes SessionDataTask's default branch, which updates or inserts depending on
        // editing.
        Thread saveTask = new Thread(new SessionDataTask(this, 2));
        saveTask.start();

        // The write runs on the worker thread started above. The result waits for it, so a new
        // session goes back with the id the database gave it.
        try
        {
            saveTask.join();
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag. The result is then sent without waiting further for the
            // write.
            Thread.currentThread().interrupt();
        }
        // An edit sends back the index with the session so the caller can replace its entry; a new
        // session is sent alone.
        if (editing)
        {
            intent.putExtra("index", sessionIndex);
            intent.putExtra("session", session);
        }
        else
        {
            intent.putExtra("session", session);
        }

        this.setResult( -1, intent);
        finish();
    }

    public void onClickPlusTagButton(View view)
    {
        // Leaves delete mode first, so the chips get their normal listeners back before a tag is
        // added.
        if (deleteMode)
        {
            this.toggleDeleteMode();
        }

        // With a tag count of zero or less, a message dialog with ActionDialogListener action 1 is
        // shown instead of the name input.
        if (tagCount <= 0)
        {
            String title = getString(2131886567);
            String message = getString(2131886627);
            String okButton = getString(2131886180);
            String cancelButton = getString(2131886099);

            l1.w_2 dialog = new l1.w_2(title, message, okButton, cancelButton);

            ActionDialogListener listener = new ActionDialogListener(this, 1);
            dialog.D = listener;

            dialog.O();
        }
        else
        {
            String title = getString(2131886129);
            String message = getString(2131886189);
            String okButton = getString(2131886208);
            String cancelButton = getString(2131886099);

            // Input dialog whose entered text goes to SessionTagDialogListener, which hands a new
            // tag to a worker thread.
            l1.q_2 dialog = new l1.q_2();

            dialog.f = true;
            dialog.x = title;
            dialog.y = message;
            dialog.z = okButton;
            dialog.A = cancelButton;

            SessionTagDialogListener listener = new SessionTagDialogListener(this);
            dialog.D = listener;

            dialog.O();
        }
    }

    public void onClickDeleteTagButton(View view)
    {
        // Uses the same count check as adding. A positive count flips delete mode rather than
        // deleting directly.
        if (tagCount <= 0)
        {
            String title = getString(2131886568);
            String message = getString(2131886627);
            String okButton = getString(2131886180);
            String cancelButton = getString(2131886099);

            l1.w_2 dialog = new l1.w_2(title, message, okButton, cancelButton);
            ActionDialogListener listener = new ActionDialogListener(this, 0);
            dialog.D = listener;

            dialog.O();
        }
        else
        {
            this.toggleDeleteMode();
        }
    }

    /**
     * Builds one chip for the given tag and appends it to tagGrid, so it must run on the UI
     * thread. The icons and both backgrounds are static on TagView and are rebuilt and overwritten
     * on every call, so all chips share the last ones built.
     */
    public final void addTagView(TagRecord tag, boolean selected)
    {
        TagView tagView = new TagView(this, null);
        tagView.selected = false;

        tagView.host = this;
        tagView.tag = tag;

        Drawable iconObj;

        iconObj = A.a_2.b(tagView.getContext(), 2131230900);
        TagView.unselectedIcon = iconObj;

        iconObj = A.a_2.b(tagView.getContext(), 2131230899);
        TagView.spareIcon = iconObj;

        float heightInPixels = CommonUtils.dpToPx(this, 52.0f);
        tagView.setHeight((int)heightInPixels);

        int paddingInPixels = (int)CommonUtils.dpToPx(this,14.0f);
        tagView.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);

        tagView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tagView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        tagView.setAllCaps(false);

        tagView.setText(tag.tagName);

        Context context = tagView.getContext();
        int color = ContextCompat.getColor(context, 2131100429);
        tagView.setTextColor(color);

        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        V0.e_2 cornerFamilyTopStart = new V0.e_2(0);
        V0.e_2 cornerFamilyTopEnd = new V0.e_2(0);
        V0.e_2 cornerFamilyBottomEnd = new V0.e_2(0);
        V0.e_2 cornerFamilyBottomStart = new V0.e_2(0);

        A.e_2 cornerSize = A.e_2.q(0);
        V0.j_2.b(cornerSize);
        V0.j_2.b(cornerSize);
        V0.j_2.b(cornerSize);
        V0.j_2.b(cornerSize);

        // All four corners get a radius of 15.
        V0.a_2 topStart = new V0.a_2(15.0f);
        V0.a_2 topEnd = new V0.a_2(15.0f);
        V0.a_2 bottomEnd = new V0.a_2(15.0f);
        V0.a_2 bottomStart = new V0.a_2(15.0f);

        V0.k_2 builder = new V0.k_2(0);

        builder.a = cornerSize;
        builder.b = cornerSize;
        builder.c = cornerSize;
        builder.d = cornerSize;

        builder.e = topStart;
        builder.f = topEnd;
        builder.g = bottomEnd;
        builder.h = bottomStart;

        builder.i = cornerFamilyTopStart;
        builder.j = cornerFamilyTopEnd;
        builder.k = cornerFamilyBottomEnd;
        builder.l = cornerFamilyBottomStart;

        // Two shape drawables are built from the same builder, one tinted for the selected state
        // and one for the unselected. The new chip starts with the selected one as its background.
        V0.g g_2 = new V0.g(builder);

        TagView.selectedBackground = g_2;
        int color_ = z.c.b(tagView.getContext(), 2131100485);
        g_2.k(color_);
        g_2 = (V0.g) TagView.selectedBackground;
        tagView.setBackground(g_2);

        g_2 = new V0.g(builder);
        TagView.unselectedBackground = g_2;
        color_ = z.c.b(tagView.getContext(),2131100503);
        g_2.k(color_);

        // Chips start with action 2. toggleDeleteMode later gives unselected chips action 0 in
        // delete mode and action 1 outside it.
        TagClickListener onClick = new TagClickListener(tagView, 2);
        tagView.setOnClickListener(onClick);

        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();

        layoutParams.width = 0;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // This is the same equal-width column layout as the colour swatches.
        GridLayout.Spec spec = GridLayout.spec(GridLayout.UNDEFINED, 1.0f);
        layoutParams.columnSpec = spec;

        float bottomMargin = CommonUtils.dpToPx(this, 12.0f);
        layoutParams.bottomMargin = (int)bottomMargin;

        float leftMargin = CommonUtils.dpToPx(this, 8.0f);
        layoutParams.leftMargin = (int)leftMargin;

        float rightMargin = CommonUtils.dpToPx(this, 8.0f);
        layoutParams.rightMargin = (int)rightMargin;

        tagGrid.addView(tagView, layoutParams);

        // The first chip added is selected even when not asked, since getChildCount() is then 1.
        if ((selected) || (tagGrid.getChildCount() == 1))
        {
            tagView.select();
        }
    }

    /**
     * Flips deleteMode and updates every chip. The selected chip keeps its listener; its icon is
     * toggled before the loop when entering delete mode and after the loop when leaving.
     * Unselected chips get the spare icon and action 0 in delete mode, and no icon and action 1
     * otherwise.
     */
    public final void toggleDeleteMode()
    {
        boolean mode = !deleteMode;
        deleteMode = mode;

        TagView selTagView = selectedTagView;

        if (selTagView != null && mode)
        {
            selTagView.toggleIcon();
        }

        for (int index = 0; index < tagGrid.getChildCount(); ++ index)
        {
            TagView tagView = (TagView)tagGrid.getChildAt(index);

            if (deleteMode && !tagView.selected)
            {
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, TagView.spareIcon, null);

                View.OnClickListener listener = new TagClickListener(tagView, 0);
                tagView.setOnClickListener(listener);
            }
            else if (!tagView.selected)
            {
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                View.OnClickListener listener = new TagClickListener(tagView, 1);
                tagView.setOnClickListener(listener);
            }
        }

        selTagView = selectedTagView;

        if (selTagView != null && !deleteMode)
        {
            selTagView.toggleIcon();
        }
    }

    /**
     * Shows the number of blocked apps on the card, for example 3 as "3 Apps"; a null list counts
     * as 0. Locale.ROOT keeps the digits ASCII.
     */
    public final void refreshAppCount()
    {
        int count = 0;

        SessionBlockList sessionBlockList = blockList;

        if (sessionBlockList != null)
        {
            count = sessionBlockList.blockedApps.size();
        }

        Locale locale = Locale.ROOT;

        String result = String.format(locale, "%1$d Apps", count);

        blockListCard.setValue3(result);
    }

    /**
     * Sends the current list, which is still null if the load task has not finished, and flags
     * edits with isModifying. The answer comes back in onActivityResult under request code 10.
     */
    public void onClickBlockListButton(View view)
    {
        Intent intent = new Intent(this, AppListActivity.class);
        intent.putExtra("sessionBlockList", blockList);

        if (editing)
        {
            intent.putExtra("isModifying", true);
        }

        this.startActivityForResult(intent, 10);
    }

    static
    {
        BASE_INDEX = 0;
    }
}

/*
 * Text chip bound to a TagRecord that flips between a selected look and an unselected look. The
 * four static drawables are shared by every chip and must be set before toggleIcon runs. Outside
 * delete mode, select moves the single selection through the host activity's selectedTagView; in
 * delete mode, each call only toggles this chip.
 */
package screen.time.control.focus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import shape.FillDrawable;
import views.StyledTextView;

/**
 * A TextView with tag data attached
 */
public final class TagView extends StyledTextView {

    public SessionMarker host;
    public boolean selected;
    public TagRecord tag;

    public static Drawable unselectedIcon;
    public static Drawable spareIcon;
    public static FillDrawable selectedBackground;
    public static FillDrawable unselectedBackground;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Select the current view and store in the field "selectedTagView"
     */
    public void select() {
        // The host must be a NewSessionActivity; otherwise the cast throws.
        NewSessionActivity activity = (NewSessionActivity) host;
        if (!activity.deleteMode) {
            TagView selectedTag = activity.selectedTagView;
            if (selectedTag != this) {
                if (selectedTag != null) selectedTag.toggleIcon();
                activity.selectedTagView = this;
            } else {
                return;
            }
        }
        toggleIcon();
    }

    public void toggleIcon() {
        if (selected) {
            setBackground(selectedBackground);
        } else {
            setBackground(unselectedBackground);
        }
        // The chip about to be selected gets the dark background, so its text turns light.
        setTextColor(getContext().getColor(selected ? R.color.session_tag_text : R.color.session_tag_selected_text));

        // Like the background, the icon follows the flag as it was before the toggle: a chip
        // turning selected gets unselectedIcon on its right side, and a chip turning unselected
        // loses the icon.
        if (!selected)
            setCompoundDrawablesWithIntrinsicBounds(null, null, unselectedIcon, null);
        else
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // The flag is flipped last so every step above reads the state from before the toggle.
        selected = !selected;
    }

    public String getTagCode() {
        return tag.code;
    }

    public String getTagName() {
        return tag.tagName;
    }
}

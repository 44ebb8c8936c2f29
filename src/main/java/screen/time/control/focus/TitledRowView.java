package screen.time.control.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row with a title text and optional second line text
 */
public final class TitledRowView extends LinearLayout {

    public boolean showsValue = false;
    public TextView valueText = null;

    public TitledRowView(Context context, String title) {
        super(context, null);
        inflate(context, R.layout.settings_titled_row, this);
        setup(context, title);
    }

    /**
     * Lay out the row and set its title
     *
     * @param title Title of the row
     */
    public final void setup(Context context, String title) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // set padding as 16dp
        int padding = (int) CommonUtils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);

        TextView titleV = findViewById(R.id.settings_titled_row_title);
        // showsValue is still false when the title constructor calls setup, so valueText
        // stays null unless setup is called again after the flag is set.
        if (showsValue) {
            valueText = findViewById(R.id.settings_titled_row_summary);
        }

        titleV.setText(title);
    }

    /**
     * The name SettingsActivity lays the row out under; the same as setup.
     */
    public final void initView(Context context, String title) {
        setup(context, title);
    }

    /**
     * Unlike the title constructor, this one inflates no layout and does not call setup.
     */
    public TitledRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

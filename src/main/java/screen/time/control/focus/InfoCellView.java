/*
 * Compound cell that inflates an icon, title and subtitle layout and fills it from XML attributes,
 * hiding the title or subtitle when its attribute is absent.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InfoCellView extends RelativeLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public Drawable icon = null;
    public String title = null;
    public String subtitle = null;

    public InfoCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // An inflation failure is only logged, so the views looked up below may be null, and each
        // one is checked before use.
        try {
            inflate(getContext(), R.layout.view_info_cell, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        iconView = findViewById(R.id.iconView);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);

        TypedArray a = context.obtainStyledAttributes(attributeSet, StyleAttrs.InfoCellView);

        if (a != null) {
            // Index 0 holds the icon, 2 the title and 1 the subtitle, following the order of
            // StyleAttrs.InfoCellView.
            if (a.hasValue(0)) {
                icon = a.getDrawable(0);
            }

            if (a.hasValue(2)) {
                title = a.getString(2);
            }

            if (a.hasValue(1)) {
                subtitle = a.getString(1);
            }
        }

        if (iconView != null) {
            iconView.setImageDrawable(icon);
        }

        if (titleView != null) {
            titleView.setText(title);
            // A missing title stays null and the view is hidden, taking no space, while an empty
            // string keeps the view visible.
            titleView.setVisibility(title == null ? GONE : VISIBLE);
        }

        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(subtitle == null ? GONE : VISIBLE);
        }

        // Returns the TypedArray to the pool; values already read remain in the fields.
        a.recycle();
    }
}

/*
 * Lays out a titled group: the constructor inflates its layout into itself and sets the title from
 * the first styled attribute, and addView(View) sends each child into the inner content layout
 * below the title.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingGroupView extends LinearLayout {

    public final TextView titleView;
    public final LinearLayout contentLayout;

    public SettingGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131558568, this, true);
        setOrientation(VERTICAL);

        titleView = findViewById(R.id.setting_group_title);
        contentLayout = findViewById(R.id.setting_group_content);

        TypedArray styled = context.obtainStyledAttributes(attrs, StyleAttrs.SettingGroupView);
        String title = styled.getString(0);
        titleView.setText(title);

        styled.recycle();
    }

    @Override
    public final void addView(View child) {
        // Only this one-argument overload is redirected; inflate adds its view with layout params
        // through another overload, so the group's own layout still lands directly in this view.
        contentLayout.addView(child);
    }
}

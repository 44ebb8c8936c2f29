/*
 * Holds one app row's label, icon, container and checkbox views; the constructor only passes the
 * row view up, leaving these fields null.
 */
package screen.time.control.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class AppViewHolder extends d0.Y_2 {
    public TextView label;
    public ImageView icon;
    public LinearLayout container;
    public MaterialCheckBox checkBox;
    public AppViewHolder(View view) {
        super(view);
    }
}

/*
 * A clickable frame that inflates the badge layout into itself and shows an app name placed into
 * the add_app_to_blocklist format string; it also holds a second text view found under the slogan
 * id.
 */
package screen.time.control.focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AppNameBadgeView extends FrameLayout {
    public final Context context;
    public String appName;
    public final TextView appNameView;
    public final TextView subtitleView;

    public AppNameBadgeView(Context context) {
        super(context);
        setClickable(true);
        this.context = context;
        // Inflating with attachToRoot true adds the layout as this frame's children, which must
        // happen before the findViewById calls below can find anything.
        LayoutInflater.from(context).inflate(R.layout.item_badge_layout, this, true);
        appNameView = findViewById(R.id.app_name);
        subtitleView = findViewById(R.id.slogan);
    }

    public void setAppName(String appName) {
        // The raw name is stored before the parameter is overwritten with the formatted text, so
        // the appName field never holds the formatted string.
        this.appName = appName;
        appName = String.format(context.getString(R.string.add_app_to_blocklist), this.appName);
        appNameView.setText(appName);
    }
}

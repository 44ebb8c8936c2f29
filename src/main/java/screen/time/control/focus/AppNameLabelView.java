/*
 * A clickable frame that inflates the name layout and shows an app name formatted through the
 * add_app_to_blocklist string, keeping no copy of the raw name.
 */
package screen.time.control.focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AppNameLabelView extends FrameLayout {
  public final Context context;
  public final TextView appNameView;

  public AppNameLabelView(Context context) {
    super(context);
    setClickable(true);
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.item_name_layout, this, true);
    // The inflated layout must contain this numeric id, since findViewById returns null otherwise
    // and setAppName dereferences the result.
    appNameView = findViewById(2131361907);
  }

  public void setAppName(String appName) {
    appName = String.format(context.getString(R.string.add_app_to_blocklist), appName);
    appNameView.setText(appName);
  }
}

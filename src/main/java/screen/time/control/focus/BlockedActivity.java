/*
 * Shows a blocked-app screen whose title and message are formatted from string resources with a
 * fixed app name; the message also takes the fixed numbers 2 and 12.
 */
package screen.time.control.focus;

import android.os.Bundle;
import android.widget.TextView;

public class BlockedActivity extends base.BaseActivity {
    public TextView titleText;
    public TextView messageText;
    public String appName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558432);

        titleText = findViewById(2131361904);
        messageText = findViewById(2131361905);

        appName = "微信";
        titleText.setText(String.format(getString(2131886634), appName));
        messageText.setText(String.format(getString(2131886620), appName, 2, 12));
    }
}

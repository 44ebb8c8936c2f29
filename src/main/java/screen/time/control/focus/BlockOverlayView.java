package screen.time.control.focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The full-screen view Home lays over an app on the running session's block list: the app's name,
 * today's interruptions and focus minutes, and the buttons back (to Home) and open (ends the
 * session).
 */
public class BlockOverlayView extends FrameLayout {
    public final TextView titleText;
    public final TextView messageText;
    public String appName = "";
    public int interruptions;
    public int focusMinutes;

    public BlockOverlayView(Context context) {
        this(context, R.layout.home_block_overlay);
    }

    public BlockOverlayView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        titleText = findViewById(R.id.block_title);
        messageText = findViewById(R.id.block_message);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        showTexts();
    }

    public void setTodayStats(int interruptions, int focusMinutes) {
        this.interruptions = interruptions;
        this.focusMinutes = focusMinutes;
        showTexts();
    }

    public void showTexts() {
        titleText.setText(String.format(getContext().getString(R.string.block_title_format), appName));
        messageText.setText(String.format(getContext().getString(R.string.block_message_format), appName, interruptions, focusMinutes));
    }
}

package screen.time.control.focus;

import android.content.Context;

/**
 * The full-screen view Home lays over an app on the global block list, with the buttons back (to
 * Home) and turn global blocking off.
 */
public class GlobalBlockOverlayView extends BlockOverlayView {

    public GlobalBlockOverlayView(Context context) {
        super(context, R.layout.home_global_block_overlay);
    }

    @Override
    public void showTexts() {
        titleText.setText(String.format(getContext().getString(R.string.block_title_format), appName));
        messageText.setText(String.format(getContext().getString(R.string.home_global_block_message), appName));
    }
}

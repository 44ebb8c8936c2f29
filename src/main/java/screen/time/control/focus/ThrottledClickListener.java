/*
 * Drops any click that comes 700 ms or less after the last accepted one, and dropped clicks don't
 * move that time: of clicks at 1000, 1500 and 1800 ms, the first and third pass. With a null
 * callback the time is still recorded.
 */
package screen.time.control.focus;

import android.view.View;

import java.util.Calendar;

public final class ThrottledClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public long lastClickTime = 0L;
    public ThrottledClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - this.lastClickTime > 700L) {
            this.lastClickTime = currentTime;
            if (this.callback != null) {
                this.callback.onClick(v);
            }
        }
    }
}

/*
 * Receives the clicks that ThrottledClickListener lets through its 700 ms throttle.
 */
package screen.time.control.focus;

import android.view.View;

public interface ClickCallback {
    void onClick(View view);
}

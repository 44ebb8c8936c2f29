/*
 * A plain Handler whose messages run on the given Looper's thread.
 */
package screen.time.control.focus;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}

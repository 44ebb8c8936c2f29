/*
 * A counter view that recomputes its text size after each size change, using the smaller of its
 * width and height as the bound.
 */
package screen.time.control.focus;

import android.content.Context;
import android.util.AttributeSet;

public class AutoScaleRollingTextView extends widget.AnimatedCounterView {

    public AutoScaleRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 启动自适应文本字号
        this.applyTextSize(0, Math.min(this.getWidth(), this.getHeight()));
    }
}

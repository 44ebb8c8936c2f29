package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rolling counter text view stand-in (r1.d_2) under the name AutoScaleRollingTextView extends.
 */
public class AnimatedCounterView extends r1.d_2 {
    public AnimatedCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package r0;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a bar chart.
 */
public class a_2 extends b_2 implements w0.a_2 {
    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public t0.a_2 getBarData() {
        return data;
    }
}

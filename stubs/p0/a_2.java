package p0;

import android.animation.ValueAnimator;

import chartanimation.ChartAnimator;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the chart animator as the renderers name it.
 */
public class a_2 extends ChartAnimator {
    public a_2(ValueAnimator.AnimatorUpdateListener listener) {
        super(listener);
    }
}

package chartanimation;

import android.animation.ValueAnimator;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the animation phases of a chart, 0 to 1 on each axis. Animators set them through setPhaseX and
 * setPhaseY; a is the chart's listener that redraws it on each animation step.
 */
public class ChartAnimator {
    public final ValueAnimator.AnimatorUpdateListener a;
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.a = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}

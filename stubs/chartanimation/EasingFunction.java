package chartanimation;

import android.animation.TimeInterpolator;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: an easing curve for the chart animators.
 */
public interface EasingFunction extends TimeInterpolator {
}

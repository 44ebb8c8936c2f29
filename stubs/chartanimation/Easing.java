package chartanimation;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: easing curves; a is linear.
 */
public final class Easing {
    public static final EasingFunction a = input -> input;
}

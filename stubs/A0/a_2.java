package A0;

import android.graphics.Color;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a is the colour of a data set that was given no colours.
 */
public final class a_2 {
    public static final int a = Color.rgb(140, 234, 255);
}

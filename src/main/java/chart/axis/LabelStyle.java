/*
 * Holds axis text settings plus a Paint alignment and a title string.
 */
package chart.axis;

import android.graphics.Paint;

public final class LabelStyle extends AxisStyle {
    public Paint.Align alignment;
    public String title;
}

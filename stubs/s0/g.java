package s0;

import android.graphics.Color;

import chart.axis.XAxis;
import charting.ChartUtils;
import formatting.ValueFormatter;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the x axis. o and p ask for grid and axis lines (the stand-in draws neither), f formats the
 * labels, d is the label text size in pixels and e its colour, B the position (1 top, 2 bottom) and
 * A the height the labels take, set by the axis renderer.
 */
public class g extends XAxis {
    public boolean o = true;
    public boolean p = true;
    public ValueFormatter f;
    public float d = ChartUtils.dpToPx(10f);
    public int e = Color.BLACK;
    public int B = 1;
    public int A = 1;

    /** The longest label. */
    public String b() {
        if (f != null) {
            formatter = f;
        }
        return getLongestLabel();
    }
}

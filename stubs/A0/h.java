package A0;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the chart's drawing area. a is the touch matrix (identity: these charts neither zoom nor
 * drag), b the content rectangle inside the offsets, d the chart height and e its width.
 */
public class h {
    public final Matrix a = new Matrix();
    public final RectF b = new RectF();
    public float d;
    public float e;

    public void setChartDimens(float width, float height) {
        e = width;
        d = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        b.set(left, top, e - right, d - bottom);
    }

    /** True when x is not left of the content. */
    public boolean a(float x) {
        return b.left <= x + 1;
    }

    /** True when x is not right of the content. */
    public boolean b(float x) {
        return b.right >= x - 1;
    }
}

/*
 * Configures a chart subclass: the constructor sets a run of inherited fields to fixed starting
 * values, including two A0.c points with both coordinates zeroed, and e() swaps in a
 * RoundedBarRenderer and a ChartLabel.
 */
package screen.time.control.focus;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundBarChart extends r0.a_2 {

    public RoundBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        C = 100;
        D = false;
        E = false;
        F = true;
        G = true;
        H = true;
        I = true;
        J = true;
        K = true;
        N = false;
        O = false;
        P = false;
        Q = 15.f;
        R = false;
        c0 = 0L;
        d0 = 0L;
        e0 = new RectF();
        f0 = new Matrix();
        new Matrix();
        A0.c firstPoint = (A0.c) A0.c.d.b();
        firstPoint.b = 0.0;
        firstPoint.c = 0.0;
        g0 = firstPoint;
        A0.c secondPoint = (A0.c) A0.c.d.b();
        secondPoint.b = 0.0;
        secondPoint.c = 0.0;
        h0 = secondPoint;
        i0 = new float[2];
        j0 = false;
        k0 = true;
        l0 = false;
        m0 = false;
    }

    @Override
    public final void e() {
        super.e();
        // These are assigned after super.e() returns, so the two objects take the place of
        // anything super.e() put in p and b0.
        p = new RoundedBarRenderer(this, s, r);
        b0 = new ChartLabel(r, i, W);
    }
}

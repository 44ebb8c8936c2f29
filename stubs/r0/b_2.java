package r0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.Chart;

import screen.time.control.focus.DatePeriod;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a chart with an x axis and two value axes. p draws the data and b0 the x labels; W maps values
 * to pixels (both value axes share the left axis range, so it serves both). The fields from C to m0
 * are settings the constructor of a subclass may write: Q is the smallest offset of the content from
 * the view's edges in dp; the others are zoom, drag, border and buffer settings of a chart that takes
 * no touches, kept as written.
 */
public abstract class b_2 extends Chart<t0.a_2> {
    protected z0.b_2 p;
    protected z0.g b0;
    protected DatePeriod W;
    protected s0.a_2 leftAxis;
    protected s0.a_2 rightAxis;

    protected int C;
    protected boolean D, E, F, G, H, I, J, K, N, O, P;
    protected float Q = 15f;
    protected boolean R;
    protected long c0, d0;
    protected RectF e0;
    protected Matrix f0;
    protected A0.c g0, h0;
    protected float[] i0;
    protected boolean j0, k0, l0, m0;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void e() {
        super.e();
        leftAxis = new s0.a_2(1);
        rightAxis = new s0.a_2(2);
        W = new DatePeriod(r);
        b0 = new z0.g(r, i, W);
    }

    public s0.a_2 getAxisLeft() {
        return leftAxis;
    }

    public s0.a_2 getAxisRight() {
        return rightAxis;
    }

    /** The value-to-pixel transformer of an axis side. */
    public DatePeriod h(int side) {
        return W;
    }

    /** Whether an axis side runs downwards; never here. */
    public boolean i(int side) {
        return false;
    }

    @Override
    public void f() {
        if (data == null) {
            return;
        }
        float halfBar = data.j / 2f;
        i.computeRange(data.xMin - halfBar, data.xMax + halfBar);
        int first = (int) Math.ceil(i.min);
        int last = (int) Math.floor(i.max);
        i.entries = new float[Math.max(0, last - first + 1)];
        for (int x = first; x <= last; x++) {
            i.entries[x - first] = x;
        }
        leftAxis.computeRange(data.yMin, data.yMax);
        rightAxis.computeRange(data.yMin, data.yMax);
        b0.c();
        float minOffset = A0.g.c(Q);
        float labels = i.enabled ? i.A + i.labelSpacing : 0f;
        r.restrainViewPort(minOffset, i.B == 2 ? minOffset : Math.max(minOffset, labels), minOffset, i.B == 2 ? Math.max(minOffset, labels) : minOffset);
        W.updateScaleMatrix(i.min, i.range, leftAxis.range, leftAxis.min);
        W.resetMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || r.b.width() <= 0) {
            return;
        }
        if (p != null) {
            p.drawData(canvas);
        }
        b0.drawLabels(canvas);
    }
}

package z0;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: draws the bars of each data set through f(canvas, set, index), which the app's renderer
 * provides. a is the drawing area, b the animator, c the bar paint, f the chart, h one position
 * buffer per data set and j a second paint.
 */
public abstract class b_2 {
    protected final A0.h a;
    protected final p0.a_2 b;
    protected final Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final w0.a_2 f;
    protected q0.a_2[] h = new q0.a_2[0];
    protected final Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(w0.a_2 chart, p0.a_2 animator, A0.h viewPortHandler) {
        this.f = chart;
        this.b = animator;
        this.a = viewPortHandler;
        c.setStyle(Paint.Style.FILL);
    }

    public void drawData(Canvas canvas) {
        t0.a_2 data = f.getBarData();
        if (data == null) {
            return;
        }
        if (h.length != data.c()) {
            h = new q0.a_2[data.c()];
            for (int i = 0; i < h.length; i++) {
                h[i] = new q0.a_2();
            }
        }
        for (int i = 0; i < data.c(); i++) {
            f(canvas, (t0.b_2) data.getDataSetByIndex(i), i);
        }
    }

    public abstract void f(Canvas canvas, t0.b_2 set, int index);
}

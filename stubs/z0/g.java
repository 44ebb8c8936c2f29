package z0;

import android.graphics.Canvas;
import android.graphics.Paint;

import screen.time.control.focus.DatePeriod;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the x axis labels. c() measures the height they take into the axis; drawLabels draws each
 * label centred under (or over) its x position. g_2 is the axis and e the label paint.
 */
public class g {
    protected final A0.h a;
    protected final s0.g g_2;
    protected final DatePeriod b;
    protected final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g(A0.h viewPortHandler, s0.g axis, DatePeriod transformer) {
        this.a = viewPortHandler;
        this.g_2 = axis;
        this.b = transformer;
        e.setTextAlign(Paint.Align.CENTER);
    }

    public void c() {
        e.setTextSize(g_2.d);
        g_2.A = Math.round(A0.g.a(e, "Q"));
    }

    public void drawLabels(Canvas canvas) {
        if (!g_2.enabled) {
            return;
        }
        e.setTextSize(g_2.d);
        e.setColor(g_2.e);
        float textHeight = A0.g.a(e, "Q");
        float y = g_2.B == 2 ? a.b.bottom + g_2.labelSpacing + textHeight : a.b.top - g_2.labelSpacing;
        g_2.b();
        float[] point = new float[2];
        for (float x : g_2.entries) {
            point[0] = x;
            point[1] = 0f;
            b.mapPoints2(point);
            canvas.drawText(g_2.getFormatter().format(x), point[0], y, e);
        }
    }
}

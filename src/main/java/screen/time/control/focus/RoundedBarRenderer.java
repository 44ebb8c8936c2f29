/*
 * Draws each bar of a data set as a rounded rectangle on top of a rounded background track that
 * runs from the top of the chart area down to the bar's bottom. f refreshes the set's buffer, maps
 * its points through the chart's transform, then walks the buffer four floats per bar.
 */
package screen.time.control.focus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class RoundedBarRenderer extends z0.b_2 {
    public RoundedBarRenderer(w0.a_2 provider, p0.a_2 animator, A0.h viewPortHandler) {
        super(provider, animator, viewPortHandler);
    }

    @Override
    public final void f(Canvas c, t0.b_2 dataSet, int index) {
        w0.a_2 barProvider = this.f;
        r0.b_2 chart = (r0.b_2) barProvider;
        DatePeriod transform = chart.h(dataSet.d);
        Paint renderPaint = this.j;
        renderPaint.setStyle(Paint.Style.FILL);
        // The track color is fixed, while the bar colors come from the data set.
        renderPaint.setColor(Color.parseColor("#E0E2EA"));
        p0.a_2 animator = this.b;
        animator.getClass();
        q0.a_2 buffer = this.h[index];
        buffer.c = animator.getPhaseX();
        buffer.d = animator.getPhaseY();
        int idx = dataSet.d;
        chart.i(idx);
        buffer.e = false;
        buffer.f = barProvider.getBarData().j;
        buffer.a(dataSet);
        float[] barBuffer = buffer.b;
        // Each bar takes four floats, left, top, right and bottom, in the order the drawRoundRect
        // calls below read them.
        transform.mapPoints2(barBuffer);
        int count = dataSet.a.size();
        boolean singleColor;
        if (count == 1) {
            singleColor = true;
        } else {
            singleColor = false;
        }
        Paint paint1 = this.c;
        // A set with exactly one color sets paint1 once; otherwise bar j / 4 gets its own color,
        // e.g. j = 8 is bar 2.
        if (singleColor) {
            paint1.setColor(((Integer)dataSet.a.get(0)).intValue());
        }
        for(int j = 0; j < barBuffer.length; j += 4) {
            float rightVal = barBuffer[j + 2];
            A0.h vpHandler = a;
            // A bar whose right edge fails a(...) is skipped, and the first bar whose left edge
            // fails b(...) ends the loop, so it and every later bar stay undrawn.
            if (vpHandler.a(rightVal)) {
                if (!vpHandler.b(barBuffer[j])) {
                    return;
                }
                if (!singleColor) {
                    paint1.setColor(dataSet.d(j / 4));
                }
                float left = barBuffer[j];
                float top = vpHandler.b.top;
                float right = barBuffer[j + 2];
                float bottom = barBuffer[j + 3];
                float cornerRadius = (float) 15;
                // Background track from the top of the chart area down to the bar's bottom
                c.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, renderPaint);
                // Drawn after the track so the bar sits on top of it, with the same corner radius.
                c.drawRoundRect(barBuffer[j], barBuffer[j + 1], barBuffer[j + 2], barBuffer[j + 3], cornerRadius, cornerRadius, paint1);
            }
        }

    }
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import A0.g;
import chartdata.ChartEntry;
import chartdata.DataSet;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a ring of slices, one per entry of the data set, in the set's colours, clockwise from the top,
 * with a text in the centre. The hole takes holeRadius percent of the radius. The charts here show
 * no entry labels and do not rotate.
 */
public class PieChart extends Chart<t0.h> {
    /**
     * This stub stores the flag but never reads it, so no entry labels are drawn whatever the
     * setting, unlike MPAndroidChart's PieChart, which draws them while it is true.
     */
    protected boolean drawEntryLabels = true;
    /**
     * Also stored but never read; unlike MPAndroidChart, where an enabled pie turns under the
     * user's drag, this chart never rotates.
     */
    protected boolean rotationEnabled = true;
    protected float holeRadius = 50f;
    protected int holeColor = Color.WHITE;
    protected CharSequence centerText = "";
    protected final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.STROKE);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(g.c(12f));
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(g.c(size));
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - g.c(4f);
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = radius * (1f - holeRadius / 100f);
        if (data != null && data.c() > 0) {
            DataSet set = data.h();
            float total = 0f;
            for (Object entry : set.o) {
                total += ((ChartEntry) entry).value;
            }
            if (total > 0) {
                float space = set instanceof t0.i_2 ? ((t0.i_2) set).t : 0f;
                float middle = radius - ring / 2f;
                float gap = (float) Math.toDegrees(space / middle);
                RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
                slicePaint.setStrokeWidth(ring);
                float angle = -90f;
                for (int index = 0; index < set.o.size(); index++) {
                    float sweep = ((ChartEntry) set.o.get(index)).value / total * 360f * s.getPhaseY();
                    slicePaint.setColor(set.d(index));
                    canvas.drawArc(oval, angle, Math.max(0f, sweep - (set.o.size() > 1 ? gap : 0f)), false, slicePaint);
                    angle += sweep;
                }
            }
        }
        if (Color.alpha(holeColor) != 0) {
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius - ring, holePaint);
        }
        Paint.FontMetrics metrics = centerTextPaint.getFontMetrics();
        canvas.drawText(centerText.toString(), cx, cy - (metrics.ascent + metrics.descent) / 2f, centerTextPaint);
    }
}

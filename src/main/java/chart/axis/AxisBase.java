/*
 * Holds an axis's value bounds, tick values and label formatting for the chart axes. computeRange
 * widens the data extremes by the offsets unless a bound is fixed, and it never leaves a zero
 * range. setMaximum pins the top bound so that later computeRange calls keep it. getLongestLabel
 * formats each value in entries through getFormatter, which builds a new default formatter
 * whenever decimals changes.
 */
package chart.axis;

import android.graphics.Color;

import java.util.ArrayList;

import charting.ChartUtils;
import formatting.DefaultValueFormatter;
import formatting.ValueFormatter;

public abstract class AxisBase extends AxisStyle {
    public boolean fixedMax = false;
    public boolean fixedMin = false;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public final boolean centerLabels = true;

    public final float axisWidth = 1.0f;
    public final int axisColor = Color.GRAY;

    public final float gridWidth = 1.0f;
    public final int gridColor = Color.GRAY;

    public final ArrayList labelEntries = new ArrayList();
    public float[] entries = new float[0];
    public float max = 0.0f;
    public float min = 0.0f;
    public float minOffset = 0.0f;
    public float maxOffset = 0.0f;
    public int decimals;
    public float range;
    public int labelCountHint;

    public final int defaultLabelCount = 6;

    public ValueFormatter formatter;

    /**
     * Converts the text size and both label gaps from density-independent units to pixels,
     * replacing the raw defaults that AxisStyle sets.
     */
    public AxisBase() {
        textSize = ChartUtils.dpToPx(10.0f);
        labelPadding = ChartUtils.dpToPx(5.0f);
        labelSpacing = ChartUtils.dpToPx(5.0f);
    }

    /**
     * A fixed bound keeps its stored value; an unfixed one is the data extreme moved outward by
     * its offset. For example, data 2..8 with both offsets at 1 and no fixed bound gives min 1,
     * max 9 and range 8.
     */
    public void computeRange(float dataMin, float dataMax) {
        float min, max;

        if (!fixedMin) {
            min = dataMin - minOffset;
        } else {
            min = this.min;
        }
        if (!fixedMax) {
            max = dataMax + maxOffset;
        } else {
            max = this.max;
        }

        // Equal bounds are moved one unit apart in each direction, so range is never zero: min =
        // max = 5 becomes 4..6 with range 2.
        if (Math.abs(max - min) == 0) {
            max += 1.0f;
            min -= 1.0f;
        }

        this.min = min;
        this.max = max;
        this.range = Math.abs(max - min);
    }

    /**
     * Returns the widest formatted text among entries, or an empty string when entries is empty.
     * When two texts have the same length the earlier one wins, because only a strictly longer
     * text replaces the current one.
     */
    public final String getLongestLabel() {
        String longest = "";

        for (int i = 0; i < entries.length; i++) {
            String text = (i >= 0 && i < entries.length) ? getFormatter().format(entries[i]) : "";

            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }

        return longest;
    }

    /**
     * Creates a DefaultValueFormatter on first use. It also replaces a default formatter whose
     * decimals differ from this axis's value. A formatter of any other type assigned to the field
     * is kept, whatever decimals is.
     */
    public final ValueFormatter getFormatter() {
        if (formatter == null || ((formatter instanceof DefaultValueFormatter)
                && ((DefaultValueFormatter) formatter).decimals
                != decimals)) {
            formatter = new DefaultValueFormatter(decimals);
        }
        return formatter;
    }

    /**
     * Marks the maximum as fixed so computeRange keeps it, and recomputes range against the min
     * already stored.
     */
    public final void setMaximum(float max) {
        fixedMax = true;
        this.max = max;
        range = Math.abs(this.max - min);
    }
}

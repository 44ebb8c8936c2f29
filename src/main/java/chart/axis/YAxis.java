/*
 * An axis that pads its bounds by a percentage of the data range and measures the pixel width of
 * its labels. computeRange replaces the base offset logic with top and bottom percentages.
 * measureLabelWidth measures the text from getLongestLabel with a Paint to size the label column.
 */
package chart.axis;

import android.graphics.Paint;

import charting.ChartUtils;

public class YAxis extends AxisBase {
    public final boolean fitMax = true;
    public final boolean fitMin = true;
    public final int granularity = 1;
    public final int labelCount;

    public final float topPaddingPercent = 10.0f;
    public final float bottomPaddingPercent = 10.0f;

    public final float maxWidth = Float.POSITIVE_INFINITY;

    /**
     * Stores the label count, which cannot change afterwards, and sets the label spacing to zero.
     */
    public YAxis(int labelCount) {
        this.labelCount = labelCount;
        labelSpacing = 0.0f;
    }

    /**
     * Unlike the base version, this widens equal data values before padding, so the padding is
     * computed on a range of 2. For example, data 0..50 with both paddings at 10 percent gives min
     * -5, max 55 and range 60.
     */
    @Override
    public final void computeRange(float dataMin, float dataMax) {
        float min, max;
        if (Math.abs(dataMax - dataMin) == 0) {
            dataMax += 1.0f;
            dataMin -= 1.0f;
        }

        float range = Math.abs(dataMax - dataMin);

        if (!fixedMin) {
            min = dataMin - (range / 100f) * bottomPaddingPercent;
        } else {
            min = this.min;
        }
        if (!fixedMax) {
            max = dataMax + (range / 100f) * topPaddingPercent;
        } else {
            max = this.max;
        }
        this.min = min;
        this.max = max;
        this.range = Math.abs(max - min);
    }

    /**
     * The text width is cut to whole pixels and grows by the padding on both sides. maxWidth is
     * positive infinity, so the limit keeps that value and Math.min returns the width unchanged.
     */
    public final float measureLabelWidth(Paint paint) {
        paint.setTextSize(textSize);
        String longestLabel = getLongestLabel();
        float width = (int) paint.measureText(longestLabel);
        float xoffset = labelPadding * 2f;
        width += xoffset;

        float limit = maxWidth;
        if (limit > 0 && limit != Float.POSITIVE_INFINITY) {
            limit = ChartUtils.dpToPx(limit);
        }

        return Math.max(0.0f, Math.min(width, (float) (limit > 0.0 ? limit : width)));
    }
}

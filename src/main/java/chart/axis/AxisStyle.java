/*
 * Holds the enabled flag, text size and color, and the two label gaps; AxisBase and YAxis
 * overwrite the gaps in their constructors.
 */
package chart.axis;

import android.graphics.Color;

import charting.ChartUtils;

public abstract class AxisStyle {
    public boolean enabled = true;
    public float labelPadding  = 5.0f;
    public float labelSpacing  = 5.0f;
    public float textSize      = ChartUtils.dpToPx(10.0f);
    public int textColor       = Color.BLACK;
}

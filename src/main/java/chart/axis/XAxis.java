/*
 * AxisBase with two extra integer fields, lineCount and lineSpacing.
 */
package chart.axis;

public class XAxis extends AxisBase {
    public int lineCount;
    public int lineSpacing;
}

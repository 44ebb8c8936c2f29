package s0;

import chartaxis.ValueAxis;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a y axis. o, p and q ask for grid lines, the axis line and labels (the stand-in draws none of
 * them); d(max) fixes the top of the axis.
 */
public class a_2 extends ValueAxis {
    public boolean o = true;
    public boolean p = true;
    public boolean q = true;

    public a_2(int side) {
        super(side);
    }

    public void d(float max) {
        setMaximum(max);
    }
}

package chartaxis;

import chart.axis.YAxis;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a value (y) axis; the argument is the side, 1 left and 2 right.
 */
public class ValueAxis extends YAxis {
    public ValueAxis(int side) {
        super(side);
    }
}

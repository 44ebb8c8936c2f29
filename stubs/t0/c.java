package t0;

import chartdata.ChartEntry;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a bar at x with height y.
 */
public class c extends ChartEntry {
    public c(float x, float y) {
        super(x, y);
    }
}

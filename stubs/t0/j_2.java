package t0;

import chartdata.ChartEntry;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a pie slice of the given value and label.
 */
public class j_2 extends ChartEntry {
    public final String label;

    public j_2(float value, String label) {
        super(0f, value);
        this.label = label;
    }
}

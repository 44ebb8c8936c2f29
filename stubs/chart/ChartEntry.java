package chart;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a pie slice of the given value and label.
 */
public class ChartEntry extends chartdata.ChartEntry {
    public final String label;

    public ChartEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }
}

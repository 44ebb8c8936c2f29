package chart;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a pie slice as the insight loader builds it.
 */
public class ChartEntry extends t0.j_2 {
    public ChartEntry(float value, String label) {
        super(value, label);
    }
}

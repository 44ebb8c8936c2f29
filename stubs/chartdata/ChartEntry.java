package chartdata;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: one data point, x and its value.
 */
public class ChartEntry {
    public float x;
    public float value;

    public ChartEntry(float x, float value) {
        this.x = x;
        this.value = value;
    }
}

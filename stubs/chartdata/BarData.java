package chartdata;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the data of a bar chart.
 */
public abstract class BarData extends ChartData {
    public BarData(DataSet[] sets) {
        super(sets);
    }
}

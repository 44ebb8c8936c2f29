package chartdata;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the data of a pie chart, one data set; h() returns it.
 */
public abstract class PieData extends ChartData {
    public PieData(DataSet[] sets) {
        super(sets);
    }

    public DataSet h() {
        return sets.get(0);
    }
}

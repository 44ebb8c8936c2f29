package chartdata;

import java.util.List;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the entries of a bar chart.
 */
public class BarDataSet extends DataSet {
    public BarDataSet(List entries) {
        super(entries);
    }
}

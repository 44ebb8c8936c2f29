package chartdata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the data sets of a chart. c() counts them, a() recomputes their bounds.
 */
public abstract class ChartData {
    public final List<DataSet> sets;
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public ChartData(DataSet[] sets) {
        this.sets = new ArrayList<>(Arrays.asList(sets));
        a();
    }

    public int c() {
        return sets.size();
    }

    public DataSet getDataSetByIndex(int index) {
        return sets.get(index);
    }

    public void a() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet set : sets) {
            set.b();
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
        // No entries: an empty range at 0.
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }
}

package chartdata;

import java.util.ArrayList;
import java.util.List;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a list of entries o with its colours a, drawn in order and repeated. j says whether value
 * texts are drawn (the stand-in draws none), d is the axis the set is drawn against (1 left, 2
 * right). b() recomputes the bounds after o changed.
 */
public abstract class DataSet {
    public List o;
    public List a;
    public boolean j = true;
    public int d = 1;
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public DataSet(List entries) {
        o = entries == null ? new ArrayList() : entries;
        a = new ArrayList();
        a.add(A0.a_2.a);
        b();
    }

    public void b() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object item : o) {
            ChartEntry entry = (ChartEntry) item;
            xMin = Math.min(xMin, entry.x);
            xMax = Math.max(xMax, entry.x);
            yMin = Math.min(yMin, entry.value);
            yMax = Math.max(yMax, entry.value);
        }
    }

    /** Colour of entry index. */
    public int d(int index) {
        return a.isEmpty() ? A0.a_2.a : (Integer) a.get(index % a.size());
    }
}

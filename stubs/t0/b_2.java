package t0;

import java.util.List;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: bar data set. t is the shadow colour, u the stack size, v the highlight colour, w the border
 * colour, x the highlight alpha and y the stack labels; the stand-in draws plain bars and reads
 * none of them.
 */
public class b_2 extends chartdata.BarDataSet {
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
    public String[] y;

    public b_2(List entries) {
        super(entries);
    }
}

package t0;

import java.util.List;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: pie data set. t is the space between slices in pixels. u (value line length), v, w (value
 * positions), x (value line colour), y, z, A, B (value line sizes) and C (value line colouring)
 * are kept as set; the stand-in draws no value lines.
 */
public class i_2 extends chartdata.DataSet {
    public float t;
    public float u;
    public int v;
    public int w;
    public int x;
    public float y;
    public float z;
    public float A;
    public float B;
    public boolean C;

    public i_2(List entries) {
        super(entries);
    }
}

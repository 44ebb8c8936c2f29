package q0;

import chartdata.ChartEntry;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: bar positions. a(set) writes left, top, right and bottom of each bar into b, in values: f is
 * the bar width, c and d the animation phases (a bar's height grows with d, bars beyond c of the
 * set stay flat) and e turns bars upside down.
 */
public class a_2 {
    public float[] b = new float[0];
    public float c = 1f;
    public float d = 1f;
    public boolean e;
    public float f = 1f;

    public void a(t0.b_2 set) {
        int count = set.o.size();
        if (b.length != count * 4) {
            b = new float[count * 4];
        }
        for (int i = 0; i < count; i++) {
            ChartEntry entry = (ChartEntry) set.o.get(i);
            float y = i < count * c ? entry.value * d : 0f;
            float top = y >= 0 ? y : 0f;
            float bottom = y >= 0 ? 0f : y;
            b[i * 4] = entry.x - f / 2f;
            b[i * 4 + 1] = e ? bottom : top;
            b[i * 4 + 2] = entry.x + f / 2f;
            b[i * 4 + 3] = e ? top : bottom;
        }
    }
}

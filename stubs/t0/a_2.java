package t0;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: bar data; j is the bar width in x units.
 */
public class a_2 extends chartdata.BarData {
    public float j = 0.85f;

    public a_2(b_2[] sets) {
        super(sets);
    }
}

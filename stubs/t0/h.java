package t0;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: pie data.
 */
public class h extends chartdata.PieData {
    public h(i_2[] sets) {
        super(sets);
    }
}

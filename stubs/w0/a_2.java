package w0;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a chart that holds bar data.
 */
public interface a_2 {
    t0.a_2 getBarData();
}

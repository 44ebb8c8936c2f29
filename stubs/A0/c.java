package A0;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a point, b the x and c the y. d hands out new points.
 */
public class c {
    public static final Pool d = new Pool();
    public double b;
    public double c;

    public static final class Pool {
        public Object b() {
            return new c();
        }
    }
}

package A0;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a size, b the width and c the height. d takes sizes back after use; the stand-in allocates
 * them plainly, so giving one back keeps nothing.
 */
public class b_2 {
    public static final Pool d = new Pool();
    public float b;
    public float c;

    public static final class Pool {
        public void c(b_2 size) {
        }
    }
}

package screen.time.control.focus;

/**
 * Attribute id arrays, each in ascending order. An entry's position is its index, so inserting one
 * shifts every later entry.
 */
public abstract class StyleAttrs {
    public static final int[] themeAttrs;
    public static final int[] dimenAttrs;
    public static final int[] colorAttrs;
    public static final int[] styleAttrs;
    public static final int[] sizeAttrs;
    public static final int[] layoutAttrs;
    static {
        themeAttrs = new int[]
                {16843071, 16843072, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
                        2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968668, 2130968752, 2130968753,
                        2130968754, 2130968756, 2130968757, 2130968758, 2130968918, 2130968919, 2130968921, 2130968922, 2130968924};
        dimenAttrs = new int[]
                {2130968962, 2130969153, 2130969154, 2130969155, 2130969156, 2130969846, 2130969855,
                        2130969856, 2130969857, 2130969858
                };
        colorAttrs = new int[]{2130969180, 2130969181, 2130969182};
        styleAttrs = new int[]{2130969506, 2130969507, 2130969508};
        sizeAttrs = new int[]{2130969128};
        layoutAttrs = new int[]{2130968972, 2130969227, 2130969383, 2130969401, 2130969859};
    }
}

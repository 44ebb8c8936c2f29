package base;

import com.kongzue.dialogx.util.TextInfo;

/**
 * Thin class: DialogX's TextInfo under the name and field the clear-data dialog sets (color, the
 * font colour); it is the same text style as p1.g.
 */
public class ColorSpec extends p1.g {
    public int color;

    @Override
    public TextInfo apply() {
        c = color;
        return super.apply();
    }
}

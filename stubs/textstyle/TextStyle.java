package textstyle;

import com.kongzue.dialogx.util.TextInfo;

/**
 * Thin class: DialogX's TextInfo under the readable name dialogs.MessageBox's callers use (color =
 * font colour).
 */
public class TextStyle extends p1.g {
    public int color;

    @Override
    public TextInfo apply() {
        c = color;
        return super.apply();
    }
}

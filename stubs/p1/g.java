package p1;

import com.kongzue.dialogx.util.TextInfo;

/**
 * Thin class: DialogX's TextInfo under the member names the app's code sets (c font
 * colour, d bold); apply() hands them on to TextInfo.
 */
public class g extends TextInfo {
    public int c;
    public boolean d;

    public TextInfo apply() {
        if (c != 0) setFontColor(c);
        setBold(d);
        return this;
    }
}

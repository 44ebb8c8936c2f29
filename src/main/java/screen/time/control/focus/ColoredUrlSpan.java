/*
 * Draws a link span without an underline, in the color given to the constructor, at a fixed alpha
 * of 200.
 */
package screen.time.control.focus;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class ColoredUrlSpan extends URLSpan {
    public final int textColor;

    public ColoredUrlSpan(String url, int color) {
        super(url);
        this.textColor = color;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.textColor);
        // This call comes after setColor because setColor replaces the alpha along with the color.
        textPaint.setAlpha(200);
    }
}

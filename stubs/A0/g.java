package A0;

import android.graphics.Paint;
import android.graphics.Rect;

import charting.ChartUtils;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: size helpers.
 */
public final class g {
    /** dp to pixels. */
    public static float c(float dp) {
        return ChartUtils.dpToPx(dp);
    }

    /** Width and height of a text drawn with the paint. */
    public static b_2 b(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        b_2 size = new b_2();
        size.b = paint.measureText(text);
        size.c = bounds.height();
        return size;
    }

    /** Height of a text drawn with the paint. */
    public static float a(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** Size of a width x height rectangle; labels here are drawn unrotated, so it keeps both. */
    public static b_2 d(float width, float height) {
        b_2 size = new b_2();
        size.b = width;
        size.c = height;
        return size;
    }
}

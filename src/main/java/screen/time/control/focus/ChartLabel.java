/*
 * Overrides c() to reset the shared Paint's typeface to the default and take its text size from
 * d.d, derive sizes from the label text and from the letter "Q", and store a value rounded from
 * the rotated size plus 48 in d.A.
 */
package screen.time.control.focus;

import android.graphics.Paint;

public final class ChartLabel extends z0.g {
    public ChartLabel(A0.h i, s0.g d, DatePeriod v) {
        super(i, d, v);
    }

    @Override
    public final void c() {
        s0.g d = this.g_2;
        String text = d.b();
        Paint p = this.e;

        p.setTypeface(null);
        p.setTextSize(d.d);

        A0.b_2 labelSize = A0.g.b(p, text);

        float labelw = labelSize.b;
        float labelh = A0.g.a(p, "Q");

        A0.b_2 rotatedSize = A0.g.d(labelw, labelh);

        float wf = Math.round(labelw);

        float hf = Math.round(labelh);
        float offset = Math.round(rotatedSize.b);

        d.A = Math.round(rotatedSize.c);

        d.A = Math.round(rotatedSize.c) + 48;

        A0.b_2.d.c(rotatedSize);
        A0.b_2.d.c(labelSize);
    }
}

/*
 * Gives each item a fixed bottom offset in pixels through a(outRect, view); the other three sides
 * of outRect are left unchanged.
 */
package screen.time.control.focus;

import android.graphics.Rect;
import android.view.View;

public final class BottomSpacingDecoration extends d0.F {
    public final int bottomOffset;
    public BottomSpacingDecoration(int bottomOffsetInPx) {
        this.bottomOffset = bottomOffsetInPx;
    }

    @Override
    public final void a(Rect outRect, View view) {
        outRect.bottom = this.bottomOffset;
    }
}

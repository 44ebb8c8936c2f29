/*
 * A LinearLayout that, once its public paint is set, draws one circle of the public radius behind
 * its children, vertically centred.
 */
package screen.time.control.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CircleView extends LinearLayout {

    public Paint paint;
    public TextView percentView;
    public float radius;
    public TextView labelView;
    public TextView valueView;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no paint assigned nothing is drawn; the centre x equals the radius, so the circle
        // touches the left edge.
        if (this.paint != null) {
            float centerY = ((float) this.getHeight()) / 2.0f;
            Paint circlePaint = this.paint;
            float circleRadius = this.radius;
            canvas.drawCircle(circleRadius, centerY, circleRadius, circlePaint);
        }

    }
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

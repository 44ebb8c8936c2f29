/*
 * A color choice shown as a circular swatch. onMeasure squares the view, rebuilds its shape model
 * from half the width and sets a background filled with the color field. onDraw adds a ring while
 * selected, and select() moves the selection by swapping the selectedColorView held on the owning
 * NewSessionActivity and clearing the previous swatch.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class ColorSwatchView extends AppCompatImageView {
  public BlockMarker activity;
  public int color;
  public boolean selected;
  public V0.g background;
  public Paint strokePaint;
  public V0.k_2 shapeModel;

  public ColorSwatchView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * The activity field must refer to a NewSessionActivity or the cast throws ClassCastException;
   * calling select on the swatch that is already the activity's selectedColorView changes nothing.
   */
  public void select() {
    NewSessionActivity activity = (NewSessionActivity) this.activity;
    ColorSwatchView selectedColorView = activity.selectedColorView;
    if (selectedColorView != this) {
      if (selectedColorView != null) {
        selectedColorView.selected = false;
        selectedColorView.invalidate();
      }
      activity.selectedColorView = this;
      selected = !selected;
      invalidate();
    }
  }

  public int getColor() {
    return color;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (selected) {
      // Stroke width scales with the view: a 150 px swatch gets a 10 px ring centred at (75, 75)
      // with radius 75 - 10 = 65.
      strokePaint.setStrokeWidth((float) getWidth() / 15.0F);
      int width = getWidth() / 2;
      int height = getHeight() / 2;
      canvas.drawCircle((float) width, (float) height, (float) (Math.min(width, height) - 10), strokePaint);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int min = getMeasuredWidth();
    // Height is forced to the measured width, so whatever height the parent offered is ignored.
    setMeasuredDimension(min, min);
    // Keep the swatch square and round its corners into a circle.
    V0.k_2 currentModel = shapeModel;
    V0.j_2 builder = currentModel.e();
    // The value passed is half the side, so a 100 px swatch passes 50.
    builder.c((float) min / 2.0F);
    shapeModel = builder.a();
    background.setShapeAppearanceModel(shapeModel);
    background.k(ColorStateList.valueOf(color));
    setBackground(background);
  }
}

package r1;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import paths.CharPath;
import strategies.CharStrategy;

/**
 * Stand-in for the rolling counter text view (RollingTextView), which no registry serves. A View
 * that draws its text plainly, centred; when the text changes, each character rolls through the
 * path its CharStrategy (util.range.CharRange) gives over the animation duration. Only the members
 * the app calls: setText, getText, setAnimationDuration, setCharStrategy, a() (adds the digits
 * 0-9 as the character order) and applyTextSize.
 */
public class d_2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Character> charOrder = new ArrayList<>();
    private CharSequence text = "";
    private CharSequence previousText = "";
    private long animationDuration;
    private CharStrategy charStrategy;
    private float progress = 1f;
    private ValueAnimator animator;

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, getResources().getDisplayMetrics()));
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setCharStrategy(CharStrategy strategy) {
        charStrategy = strategy;
    }

    public void a() {
        for (char c = '0'; c <= '9'; c++) {
            charOrder.add(c);
        }
    }

    public void applyTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence newText) {
        previousText = text;
        text = newText == null ? "" : newText;
        if (animator != null) {
            animator.cancel();
        }
        progress = 1f;
        if (animationDuration > 0 && charStrategy != null && !previousText.toString().equals(text.toString())) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            progress = 0f;
            animator.start();
        }
        invalidate();
    }

    /** The characters shown at the current point of the roll. */
    public String shownText() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char to = text.charAt(i);
            char from = i < previousText.length() ? previousText.charAt(i) : to;
            if (charStrategy == null || progress >= 1f) {
                shown.append(to);
                continue;
            }
            CharPath path = charStrategy.findPath(from, to, charOrder);
            int step = Math.round(progress * (path.chars.size() - 1));
            shown.append(path.chars.get(step));
        }
        return shown.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(shownText(), getWidth() / 2f, y, paint);
    }
}

/*
 * A statistics row: it inflates a layout with a title, a value, an optional unit and icons, fills
 * them from XML attributes once at construction, and draws a thin divider along its top edge.
 * Callers then update the value, the unit text and the trend arrow through the setters, which
 * change only text or images and never visibility.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DataCellView extends LinearLayout {
    public final TextView titleView;
    public final TextView unitView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView trendArrow;
    public final Paint dividerPaint;
    public final TextView valueView;

    public DataCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw by default; without this the divider would never be painted.
        setWillNotDraw(false);

        // 设置上下垂直内间距为16dp
        int verticalPadding = (int) CommonUtils.dpToPx(context, 16);
        setPadding(0, verticalPadding, 0, verticalPadding);

        // 分隔线画笔初始化
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.themed_divider));
        // 255 × 0.4 truncates to 102, a divider at 40% opacity.
        dividerPaint.setAlpha((int) (255 * 0.4));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);

        // 加载布局并绑定组件
        LayoutInflater.from(context).inflate(R.layout.data_cell_layout, this, true);
        titleView = findViewById(R.id.title_view);
        valueView = findViewById(R.id.value_view);
        unitView = findViewById(R.id.unit_view);
        leftIcon = findViewById(R.id.left_icon);
        rightIcon = findViewById(R.id.right_icon);
        trendArrow = findViewById(R.id.image_view);

        // 解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.DataCellView);
        // Indices as read here: 0 title, 6 value, 7 value colour, 8 and 9 unit text and flag, 1
        // and 2 left icon and flag, 3 and 4 right icon and flag, 5 trend drawable.
        titleView.setText(typedArray.getString(0));
        valueView.setText(typedArray.getString(6));
        valueView.setTextColor(typedArray.getColor(7, getResources().getColor(R.color.themed_state_on)));
        // Unit and icons are filled and made visible only when their boolean is true; otherwise
        // they keep the inflated layout's state.
        if (typedArray.getBoolean(9, false)) {
            unitView.setText(typedArray.getString(8));
            unitView.setVisibility(View.VISIBLE);
        }
        if (typedArray.getBoolean(2, false)) {
            leftIcon.setImageDrawable(typedArray.getDrawable(1));
            leftIcon.setVisibility(View.VISIBLE);
        }
        if (typedArray.getBoolean(4, false)) {
            rightIcon.setImageDrawable(typedArray.getDrawable(3));
            rightIcon.setVisibility(View.VISIBLE);
        }
        trendArrow.setImageDrawable(typedArray.getDrawable(5));
        // Recycled after every read; the array must not be used afterwards.
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line at y = 0 across the full width, so stacked cells appear separated.
        canvas.drawLine(0.0f, 0.0f, this.getWidth(), 0.0f, this.dividerPaint);
    }

    /**
     * -1 shows the down arrow, 1 the up arrow, and every other value, including 0, the flat one.
     */
    public void setTrendArrowIcon(int trendState) {
        switch (trendState) {
            case -1:
                trendArrow.setImageResource(R.drawable.ic_trend_down);
                break;
            case 1:
                trendArrow.setImageResource(R.drawable.ic_trend_up);
                break;
            default:
                trendArrow.setImageResource(R.drawable.ic_trend_same);
        }
    }

    public void setValue1(int value) {
        valueView.setText(String.valueOf(value));
    }
    public void setValue1WithTime(int minutes) {
        valueView.setText(CommonUtils.formatHoursMinutes(minutes));
    }
    /**
     * Writes into the unit view without making it visible.
     */
    public void setValue2(int value) {
        unitView.setText(String.valueOf(value));
    }
}

/*
 * A card layout that inflates its own content and then shows up to two icons and three text
 * values, each only when its enable flag is set in XML. Text setters let callers change values
 * afterwards, and a mask button over the card takes the click, with its image shown or hidden by
 * the button-state setters.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import compat.ColorCompat;

public class CardView extends RelativeLayout {
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView value1Text;
    public final TextView value2Text;
    public final TextView value3Text;
    public final Button maskButton;
    public final ImageButton maskImageButton;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 16dp is converted to pixels once and applied to every side.
        int padding = (int)CommonUtils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);

        // 加载布局并关联到当前 View
        LayoutInflater.from(context).inflate(2131558434, this, true);

        // 初始化组件
        icon1 = findViewById(2131361934);
        icon2 = findViewById(2131361935);
        value1Text = findViewById(2131361939);
        value2Text = findViewById(2131361940);
        value3Text = findViewById(2131361936);
        maskButton = findViewById(2131361937);
        // After this, lookups by the layout id no longer find the button, so several cards in one
        // screen each keep a distinct button id.
        maskButton.setId(View.generateViewId());
        maskImageButton = findViewById(2131361933);

        // 解析 XML 中的属性
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.CARD_VIEW);

        // Indices below read into the CARD_VIEW attribute array; every block is gated by a flag
        // defaulting to false, so unflagged views keep the visibility set in the layout.
        setBackground(a.getDrawable(22));

        // 设置 Icon1
        if (a.getBoolean(3, false)) {
            icon1.setImageDrawable(a.getDrawable(4));
            icon1.setVisibility(VISIBLE);
        }

        // 设置 Icon2
        if (a.getBoolean(5, false)) {
            icon2.setImageDrawable(a.getDrawable(6));
            icon2.setVisibility(VISIBLE);
        }

        // 设置 Value1
        if (a.getBoolean(9, false)) {
            value1Text.setText(a.getString(11));
            // Without a color attribute the text falls back to the color resource; size defaults
            // to 16sp here and the bold flag defaults to true.
            value1Text.setTextColor(a.getColor(8,
                    ColorCompat.getColor(context, 2131100396)));
            value1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, a.getInteger(10, 16));
            if (a.getBoolean(7, true)) {
                value1Text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            value1Text.setVisibility(VISIBLE);
        }

        // 设置 Value2
        if (a.getBoolean(14, false)) {
            value2Text.setText(a.getString(16));
            value2Text.setTextColor(a.getColor(13,
                    ColorCompat.getColor(context, 2131100396)));
            value2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, a.getInteger(15, 16));
            if (a.getBoolean(12, true)) {
                value2Text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            value2Text.setVisibility(VISIBLE);
        }

        // 设置 Value3
        if (a.getBoolean(19, false)) {
            value3Text.setText(a.getString(21));
            value3Text.setTextColor(a.getColor(18,
                    ColorCompat.getColor(context, 2131100396)));
            // The third value defaults to a smaller 12sp size, unlike the first two.
            value3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, a.getInteger(20, 12));
            if (a.getBoolean(17, true)) {
                value3Text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            value3Text.setVisibility(VISIBLE);
        }

        // 释放 TypedArray 资源
        a.recycle();
    }

    //************************************ 设置内容文件的方法 ********************************************
    // 设置 Icon1 内容描述
    public void setIcon1ContextDes(String iconDes) {
        icon1.setContentDescription(iconDes);
    }

    // 设置 Icon2 内容描述
    public void setIcon2ContextDes(String iconDes) {
        icon2.setContentDescription(iconDes);
    }

    // 设置 MaskButton 内容描述
    public void setMaskBtnContextDes(String btnDes) {
        maskButton.setContentDescription(btnDes);
    }

    // 设置 Value1
    public void setValue1(String value1) {
        value1Text.setText(value1);
    }

    /**
     * Parses the shown text, so "12" gives 12 while empty or non-integer text throws
     * NumberFormatException.
     */
    public int getValue1(){
        return Integer.parseInt(value1Text.getText().toString());
    }

    // 设置 Value2
    public void setValue2(String value2) {
        value2Text.setText(value2);
    }

    // 设置 Value3
    public void setValue3(String value3) {
        value3Text.setText(value3);
    }

    // 设置按钮是否可以点击
    public void setButtonClickable(boolean clickable){
        if(clickable) {
            maskImageButton.setVisibility(VISIBLE);
            maskButton.setClickable(true);
        } else {
            maskImageButton.setVisibility(INVISIBLE);
            maskButton.setClickable(false);
        }
    }

    // 为按钮设置自定义监听器
    public void setOnClickListener(ThrottledClickListener listener) {
        // The listener goes on the mask button, not on the card; a null listener disables the
        // button and hides its image but does not clear a listener set earlier.
        if(listener != null) {
            maskButton.setOnClickListener(listener);
        } else {
            maskButton.setClickable(false);
            maskImageButton.setVisibility(GONE);
        }
    }
}

/*
 * Draws a switch row at least 164 by 28 dp and tints its SwitchMaterial's background by checked
 * state.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SwitchView extends RelativeLayout {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131558576, this, true);

        setMinimumWidth(((int) CommonUtils.dpToPx(context, 164)));
        setMinimumHeight(((int) CommonUtils.dpToPx(context, 28)));
        setBackgroundResource(2131231064);

        SwitchMaterial switchView = findViewById(R.id.switch_view);
        // The negated attribute matches any unchecked state; together the two entries cover every
        // state, and the first matching entry in the list wins.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        int[] colors = new int[]{
                Color.parseColor("#414752"),  // 未打开颜色
                Color.parseColor("#005FAF")   // 打开颜色
        };
        switchView.setBackgroundTintList(new ColorStateList(states, colors));
    }
}

/*
 * Shows a seek bar under a formatted value text. Styled attributes give the format string (1),
 * start value (0), max (2) and min (3), and the text shows the start value through String.format.
 * A SeekBarTextListener on the bar gets the same text view and format, and setValue and getValue
 * pass straight through to the bar's progress.
 */
package screen.time.control.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public class TimerOptionView extends RelativeLayout {

    public final AppCompatSeekBar seekBar;

    public TimerOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131558577, this, true);

        TextView valueText = findViewById(R.id.value_text);
        seekBar = findViewById(R.id.timer_seek_bar);
        seekBar.setContentDescription(context.getString(R.string.a11y_slider_seek_bar));

        LayoutParams textParams = (LayoutParams) valueText.getLayoutParams();
        valueText.setLayoutParams(textParams);

        LayoutParams seekParams = (LayoutParams) seekBar.getLayoutParams();
        // BELOW puts the seek bar under the value text in this relative layout.
        seekParams.addRule(BELOW, R.id.value_text);
        seekBar.setLayoutParams(seekParams);


        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleAttrs.TimerOptionView);
        String value = styledAttributes.getString(1);
        valueText.setText(value);
        int startValue = styledAttributes.getInt(0, 0);
        // Example: a format of "%d min" with a start of 25 shows "25 min", replacing the raw
        // format set just before.
        valueText.setText(String.format(value, startValue));

        seekBar.setProgress(startValue);
        seekBar.setMax(styledAttributes.getInt(2, 0));
        seekBar.setMin(styledAttributes.getInt(3, 0));
        // Set again within the range just applied, so a start above 100 is kept.
        seekBar.setProgress(startValue);
        styledAttributes.recycle();

        seekBar.setOnSeekBarChangeListener(new SeekBarTextListener(valueText, value));
    }

    public void setValue(int value) {
        seekBar.setProgress(value);
    }

    public int getValue() {
        return seekBar.getProgress();
    }
}

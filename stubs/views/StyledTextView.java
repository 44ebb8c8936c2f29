package views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Thin class: appcompat's AppCompatButton under the readable name the tag chip (TagView) extends.
 */
public class StyledTextView extends AppCompatButton {
    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

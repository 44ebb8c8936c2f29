package l;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thin class: appcompat's AppCompatImageView under its obfuscated name (the colour swatch of the
 * session editor extends it).
 */
public class q_2 extends AppCompatImageView {
    public q_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

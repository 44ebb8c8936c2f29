/*
 * Mirrors a SeekBar's progress into a TextView through a format string, ignoring touch start and
 * stop.
 */
package screen.time.control.focus;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarTextListener implements SeekBar.OnSeekBarChangeListener {
    public final String format;
    public final TextView valueView;

    public SeekBarTextListener(final TextView valueView, final String format) {
        this.valueView = valueView;
        this.format = format;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The format needs one integer placeholder: "%d min" at progress 42 gives "42 min", while
        // a %f placeholder throws IllegalFormatConversionException.
        String text = String.format(this.format, progress);
        this.valueView.setText(text);

    }
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

}

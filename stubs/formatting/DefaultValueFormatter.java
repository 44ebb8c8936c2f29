package formatting;

import java.util.Locale;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the axis label with a fixed number of decimals, used when an axis has no formatter of its own.
 */
public class DefaultValueFormatter extends ValueFormatter {
    public final int decimals;

    public DefaultValueFormatter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public String format(float value) {
        return String.format(Locale.ROOT, "%." + decimals + "f", value);
    }
}

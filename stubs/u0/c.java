package u0;

import formatting.ValueFormatter;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: index axis formatter. Label i of a is shown at x = i; b is the number of labels.
 */
public class c extends ValueFormatter {
    public String[] a = new String[0];
    public int b;

    @Override
    public String format(float value) {
        int index = Math.round(value);
        return index >= 0 && index < b && index < a.length ? a[index] : "";
    }
}

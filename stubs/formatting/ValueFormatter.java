package formatting;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: turns an axis value into its label.
 */
public abstract class ValueFormatter {
    public abstract String format(float value);
}

package screen.time.control.focus;

/**
 * CommonUtils under the name IndicatorView uses for it (dpToPx, formatHoursMinutes,
 * systemLanguage): the same static members, nothing of its own.
 */
public abstract class ViewUtils extends CommonUtils {
}

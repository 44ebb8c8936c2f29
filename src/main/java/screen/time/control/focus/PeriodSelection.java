package screen.time.control.focus;

import java.util.ArrayList;

/**
 * The weekly card's data for one week: a bar entry per day (x 0 to 6 from Monday, y in hours of
 * focus), the daily average and the week's total, both in minutes.
 */
public final class PeriodSelection {
    public ArrayList entries;
    public int appsTime;
    public int totalTime;
}

/*
 * A date navigation bar: a label between left and right arrows around a DatePeriod that starts on
 * today's day window. stepBack and stepForward move the window one unit and relabel it, while
 * setDatePeriod switches the range. atCurrent and the right arrow's clickable state stop paging
 * past the window that contains today. stepForward and setDatePeriod refresh the static today
 * before comparing.
 */
package screen.time.control.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class DatePickerBar extends LinearLayout {
    public boolean atCurrent = true;
    public final TextView label;
    public final ImageButton leftArrow;
    public final ImageButton rightArrow;
    public final DatePeriod datePeriod;

    public DatePickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.date_picker_bar, this, true);
        label = findViewById(R.id.date_label);
        leftArrow = findViewById(R.id.left_arrow);
        rightArrow = findViewById(R.id.right_arrow);

        datePeriod = new DatePeriod();
        label.setText(datePeriod.formatLabel());

        // The first window contains the present, so forward navigation starts disabled.
        rightArrow.setImageResource(R.drawable.ic_arrow_right_gray);
        rightArrow.setClickable(false);
    }

    public final void stepBack() {
        // Any step back leaves the present window, so the right arrow is re-enabled when it was
        // disabled or atCurrent was set.
        if (! rightArrow.isClickable() || atCurrent) {
            atCurrent = false;
            rightArrow.setImageResource(R.drawable.ic_arrow_right_black);
            rightArrow.setClickable(true);
        }

        datePeriod.shiftBackward();
        label.setText(datePeriod.formatLabel());
    }

    /**
     * The start of the current day, read again at each step and range change, so a screen left
     * open past midnight still reaches the new day.
     */
    public static LocalDateTime today = LocalDate.now().atStartOfDay();
    public final void stepForward() {
        today = LocalDate.now().atStartOfDay();
        // Already at the present window: nothing moves, and the arrow is disabled again.
        if (atCurrent) {
            rightArrow.setClickable(false);
            return;
        }

        DatePeriod period = this.datePeriod;
        switch (((TimeRange) period.period).ordinal()) {
            case 0:
                period.current = ((LocalDateTime) period.current).plusDays(1);
                break;
            case 1:
                period.current = ((LocalDateTime) period.current).plusWeeks(1);
                break;
            case 2:
                period.current = ((LocalDateTime) period.current).plusMonths(1);
                break;
            case 3:
                period.current = ((LocalDateTime) period.current).plusYears(1);
                break;
        }

        period.computeStart();
        period.computeEnd();
        label.setText(period.formatLabel());
        // A window ending at or after today's midnight holds today, so current snaps to today's
        // start, the arrow greys and atCurrent is set. For a day range, stepping forward from
        // yesterday lands on today, whose end at any time of day is not before midnight.
        if (
                ((LocalDateTime) period.end).isAfter(today) ||
                        ((LocalDateTime) period.end).isEqual(today)
        ) {
            rightArrow.setImageResource(R.drawable.ic_arrow_right_gray);
            rightArrow.setClickable(false);
            period.current = today;
            atCurrent = true;
        }
    }

    public void setDatePeriod(TimeRange timeRange) {
        today = LocalDate.now().atStartOfDay();
        DatePeriod period = this.datePeriod;
        period.period = timeRange;
        period.computeStart();
        period.computeEnd();
        label.setText(period.formatLabel());

        // Switching the range can also reach today, for example choosing a month range while
        // viewing a past day of this month; then the same clamp applies.
        if (((LocalDateTime) period.end).isAfter(today) || ((LocalDateTime) period.end).isEqual(today)) {
            rightArrow.setImageResource(R.drawable.ic_arrow_right_gray);
            rightArrow.setClickable(false);
            period.current = today;
            atCurrent = true;
        }
    }

    public void setLeftArrowBtnContentDes(String description) {
        leftArrow.setContentDescription(description);
    }

    public void setRightArrowBtnContentDes(String description) {
        rightArrow.setContentDescription(description);
    }
}

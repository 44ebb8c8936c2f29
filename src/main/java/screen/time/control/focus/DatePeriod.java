/*
 * Holds one of four unrelated roles, chosen by the constructor and recorded in kind, and reuses
 * its five Object fields with a different type in each, so every method except toString casts them
 * for one role only. The no-argument constructor (kind 3) builds a calendar window: current is a
 * LocalDateTime, period a TimeRange, computeStart and computeEnd derive start and end, and
 * getMillisRange turns them into inclusive epoch-millisecond bounds. The A0.h constructor (kind 1)
 * keeps three Matrix objects and a two-float buffer for mapping points forward and back. Kind 2
 * stores strings and certificate lists for toString, and kind 0 runs SQL aggregates over
 * TaskDetailRecord.
 */
package screen.time.control.focus;

import android.database.Cursor;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Pair;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import e0.m_2;

public final class DatePeriod {
    public Object current;
    public Object start;
    public Object end;
    public Object formatter;
    public Object period;
    public final int kind;
    public DatePeriod() {
        // The window starts at the present moment with day granularity; the label pattern depends
        // only on whether CommonUtils.systemLanguage is "zh".
        this.kind = 3;
        current = LocalDateTime.now(ZoneId.systemDefault());
        if (CommonUtils.systemLanguage.equals("zh")) {
            formatter = DateTimeFormatter.ofPattern("yyyy年MM月d日");
        } else {
            formatter = DateTimeFormatter.ofPattern("dd , MMMM yyyy");
        }
        period = TimeRange.Day;

        // start and end are not derived on read, so every change to current or period must be
        // followed by these two calls.
        computeStart();
        computeEnd();
    }

    public void computeStart() {
        // Ordinal 1 gives a Monday-to-Sunday week, 2 the calendar month, 3 the calendar year, and
        // every other ordinal a single day equal to current.
        switch (((TimeRange) period).ordinal()) {
            case 1:
                // TemporalAdjusters.previous skips the same day, so a Monday is kept explicitly;
                // from a Wednesday, start moves back two days.
                if (((LocalDateTime) current).getDayOfWeek() == DayOfWeek.MONDAY) {
                    start = ((LocalDateTime) current);
                } else {
                    start = ((LocalDateTime) current).with(TemporalAdjusters.previous(DayOfWeek.MONDAY));
                }
                break;
            case 2:
                start = ((LocalDateTime) current).with(TemporalAdjusters.firstDayOfMonth());
                break;
            case 3:
                start = ((LocalDateTime) current).with(TemporalAdjusters.firstDayOfYear());
                break;
            default:
                start = ((LocalDateTime) current);
                break;
        }
    }

    public void computeEnd() {
        switch (((TimeRange) period).ordinal()) {
            case 1:
                // next(SUNDAY) also skips the same day, so a Sunday stays; from a Wednesday, end
                // moves four days forward. Time of day is kept from current.
                if (((LocalDateTime) current).getDayOfWeek() == DayOfWeek.SUNDAY) {
                    end = ((LocalDateTime) current);
                } else {
                    end = ((LocalDateTime) current).with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
                }
                break;
            case 2:
                end = ((LocalDateTime) current).with(TemporalAdjusters.lastDayOfMonth());
                break;
            case 3:
                end = ((LocalDateTime) current).with(TemporalAdjusters.lastDayOfYear());
                break;
            default:
                end = ((LocalDateTime) current);
                break;
        }
    }

    public void shiftBackward() {
        // Moves current one unit of the active range into the past; an ordinal outside 0 to 3
        // leaves current unchanged but still recomputes start and end.
        switch (((TimeRange) period).ordinal()) {
            case 0:
                current = ((LocalDateTime) current).minusDays(1);
                break;
            case 1:
                current = ((LocalDateTime) current).minusWeeks(1);
                break;
            case 2:
                current = ((LocalDateTime) current).minusMonths(1);
                break;
            case 3:
                current = ((LocalDateTime) current).minusYears(1);
                break;
        }

        computeStart();
        computeEnd();
    }

    /**
     * Start is pulled to 00:00 and end to LocalTime.MAX in the system zone, and toEpochMilli
     * truncates, so a single day runs from midnight to 1 ms before the next midnight, matching the
     * inclusive BETWEEN queries below.
     */
    public Pair<Long, Long> getMillisRange() {
        return new Pair<>(
                ((LocalDateTime) start).with(LocalTime.MIN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                ((LocalDateTime) end).with(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        );
    }

    /**
     * The fields are copied into an empty kind-3 instance and that copy is shifted; shiftBackward
     * only reassigns the copy's fields, so this object's window stays as it was.
     */
    public Pair<Long, Long> getShiftedMillisRange() {
        DatePeriod shiftedRange = new DatePeriod(false);
        shiftedRange.current = ((LocalDateTime) current);
        shiftedRange.start = ((LocalDateTime) start);
        shiftedRange.end = ((LocalDateTime) end);
        shiftedRange.formatter = ((DateTimeFormatter) formatter);
        shiftedRange.period = ((TimeRange) period);
        shiftedRange.shiftBackward();
        return new Pair<>(
                ((LocalDateTime) (shiftedRange.start)).with(LocalTime.MIN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                ((LocalDateTime) (shiftedRange.end)).with(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        );
    }

    /**
     * Day shows one formatted date; every other range shows start and end joined by " - ".
     */
    public String formatLabel() {
        if ((TimeRange) period == TimeRange.Day) {
            return ((LocalDateTime) current).format((DateTimeFormatter) formatter);
        }
        String startStr = ((LocalDateTime) start).format((DateTimeFormatter) formatter);
        String endStr = ((LocalDateTime) end).format((DateTimeFormatter) formatter);
        return startStr + " - " + endStr;
    }
    public void mapPoint(float x, float y, A0.c point) {
        float[] mapPoint = (float[]) period;
        mapPoint[0] = x;
        mapPoint[1] = y;
        invertMatrices(mapPoint);
        point.b = mapPoint[0];
        point.c = mapPoint[1];
    }
    public void invertMatrices(float[] pointArray) {
        // formatter is a scratch matrix that each invert call overwrites. Inverses are applied for
        // start, end.a, then current, the reverse of mapPoints2's order, so a point mapped by
        // mapPoints2 comes back to its original value when every matrix is invertible.
        Matrix matrix4 = (Matrix) formatter;
        matrix4.reset();
        ((Matrix) start).invert(matrix4);
        matrix4.mapPoints(pointArray);
        ((A0.h)end).a.invert(matrix4);
        matrix4.mapPoints(pointArray);
        ((Matrix) current).invert(matrix4);
        matrix4.mapPoints(pointArray);
    }
    public void mapPoints2(float[] pointArray) {
        ((Matrix) current).mapPoints(pointArray);
        ((A0.h)end).a.mapPoints(pointArray);
        ((Matrix) start).mapPoints(pointArray);

    }

    public DatePeriod(A0.h viewPortHandler) {
        this.kind = 1;
        this.current = new Matrix();
        this.start = new Matrix();
        this.formatter = new Matrix();
        this.period = new float[]{ 0.0f, 0.0f };
        new Matrix();
        new Matrix();
        this.end = viewPortHandler;
    }
    public void resetMatrix() {
        ((Matrix) start).reset();
        A0.h viewPortHandler = (A0.h) end;
        ((Matrix) start).postTranslate(viewPortHandler.b.left, viewPortHandler.d - (viewPortHandler.d - viewPortHandler.b.bottom));
    }
    public void updateScaleMatrix(final float offsetX, final float rangeX, final float rangeY, final float offsetY) {
        // Scale maps each range onto b's width or height: 300 px over a range of 10 gives 30 px
        // per unit. A positive size over a zero range gives infinity, which becomes 0 to keep the
        // matrix finite.
        final float scaleX = ((A0.h)end).b.width() / rangeX;
        final float scaleY = ((A0.h)end).b.height() / rangeY;
        final float safeScaleX = Float.isInfinite(scaleX) ? 0.0f : scaleX;
        final float safeScaleY = Float.isInfinite(scaleY) ? 0.0f : scaleY;
        ((Matrix) current).reset();
        ((Matrix) current).postTranslate(-offsetX, -offsetY);
        ((Matrix) current).postScale(safeScaleX, -safeScaleY);
    }
    /**
     * Leaves every field null; getShiftedMillisRange fills them right after creating one.
     */
    public DatePeriod(boolean login) {
        this.kind = 3;
    }
    public DatePeriod(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.kind = 2;
        this.current = providerAuthority;
        // A null authority, package or certificate list throws NullPointerException via throw
        // null; query is stored without a check.
        if (providerAuthority == null) {
            throw null;
        } else {
            this.start = providerPackage;
            if (providerPackage == null) {
                throw null;
            } else {
                this.end = query;
                this.formatter = certificates;
                if (certificates == null) {
                    throw null;
                } else {
                    // period holds an identifier joining the three strings with hyphens: "a", "b"
                    // and "c" give "a-b-c".
                    this.period = providerAuthority + "-" + providerPackage + "-" + query;
                }
            }
        }
    }
    @Override
    public String toString() {
        // Only kind 2 gets custom text, with each certificate list as a bracketed group of quoted
        // Base64 byte arrays; every other kind falls back to Object.toString.
        switch (this.kind) {
            default:
                break;
            case 2: {
                StringBuilder builder = new StringBuilder();
                StringBuilder stringBuilder = builder.append("FontRequest {mProviderAuthority: " + ((String) this.current) + ", mProviderPackage: " + ((String) this.start) + ", mQuery: " + ((String) this.end) + ", mCertificates:");
                for (int i = 0; i < ((List) this.formatter).size(); ++i) {
                    stringBuilder.append(" [");
                    List signature = (List)((List) this.formatter).get(i);
                    for (int j = 0; j < signature.size(); ++j) {
                        stringBuilder.append(" \"");
                        stringBuilder.append(Base64.encodeToString((byte[]) signature.get(j), Base64.DEFAULT));
                        stringBuilder.append("\"");
                    }
                    stringBuilder.append(" ]");
                }
                return stringBuilder.append("}").append("mCertificatesArray: 0").toString();
            }
        }
        return super.toString();
    }

    public DatePeriod(AppDatabase context) {
        super();
        // current holds the database that the query methods below cast and use.
        this.kind = 0;
        this.current = context;
        this.start = new SessionRecordInsertion(context, 5);
        new RecordWriteAdapter(context, 6);
        new RecordWriteAdapter(context, 7);
        this.end = new SessionCleanupQuery(context, 3);
        this.formatter = new SessionCleanupQuery(context, 4);
        this.period = new SessionCleanupQuery(context, 5);
    }
    public int sumInterruptTimes(long fromMillis, long toMillis) {
        // Sums rows whose t_date lies inclusively between the two bounds; placeholders are bound
        // by 1-based index.
        m_2 prepare = m_2.i("SELECT SUM(t_interruptTimes) FROM TaskDetailRecord WHERE t_date BETWEEN ? AND ?", 2);
        prepare.g(1, fromMillis);
        prepare.g(2, toMillis);
        AppDatabase database = (AppDatabase) current;
        database.b();
        Cursor query = database.m(prepare, null);
        // An empty cursor yields 0; the finally block closes the cursor and calls j on the
        // statement even when reading throws.
        try {
            int count;
            if (query.moveToFirst()) {
                count = query.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            query.close();
            prepare.j();
        }
    }

    public int sumFocusDuration(long fromMillis, long toMillis) {
        // Only rows with t_type 1 and t_status 1 or 2 count; the parentheses keep the OR inside
        // the AND chain.
        m_2 prepare = m_2.i("SELECT SUM(t_duration) FROM TaskDetailRecord WHERE t_type = 1 AND (t_status = 1 or t_status = 2) AND (t_date BETWEEN ? AND ?)", 2);
        prepare.g(1, fromMillis);
        prepare.g(2, toMillis);
        AppDatabase database = (AppDatabase) current;
        database.b();
        Cursor query = database.m(prepare, null);
        try {
            int count;
            if (query.moveToFirst()) {
                count = query.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            query.close();
            prepare.j();
        }
    }
    public int countTasksByStatus(int status) {
        m_2 sqlStatement = m_2.i("SELECT COUNT(*) FROM TaskDetailRecord WHERE t_type = 1 AND t_status = ?", 1);
        sqlStatement.g(1, status);
        AppDatabase database = (AppDatabase) current;
        database.b();
        Cursor cursor = database.m(sqlStatement, null);
        try {
            int count;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            cursor.close();
            sqlStatement.j();
        }
    }

    public int countTasksByStatusInRange(long fromMillis, long toMillis, int status) {
        m_2 sqlStatement = m_2.i("SELECT COUNT(*) FROM TaskDetailRecord WHERE t_type = 1 AND t_status = ? AND t_date BETWEEN ? AND ?", 3);
        sqlStatement.g(1, status);
        sqlStatement.g(2, fromMillis);
        sqlStatement.g(3, toMillis);
        AppDatabase database = (AppDatabase) current;
        database.b();
        Cursor cursor = database.m(sqlStatement, null);
        try {
            int count;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            cursor.close();
            sqlStatement.j();
        }
    }
}

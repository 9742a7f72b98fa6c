package app.dialog;

import calendar.widget.CalendarDate;
import calendar.widget.DateFilter;

/**
 * Both modes give the same result, so the mode does not change which dates are accepted.
 */
public final class TrackPointFilter implements DateFilter {
    public final CalendarDate bound;
    public final int mode;

    public TrackPointFilter(CalendarDate calendarDate, int mode) {
        this.mode = mode;
        this.bound = calendarDate;
    }

    // True for a missing date, a date after the bound or one more than 15 days before it
    @Override // calendar.widget.DateFilter
    public final boolean accept(CalendarDate calendarDate) {
        switch (this.mode) {
            case 0:
                // The null test must come first, because the later tests pass the date to dayDiff
                // and call compareTo on it.
                return calendarDate == null || (this.bound.dayDiff(calendarDate) > 15 && calendarDate.compareTo(this.bound) < 0) || calendarDate.compareTo(this.bound) > 0;
            default:
                return calendarDate == null || (this.bound.dayDiff(calendarDate) > 15 && calendarDate.compareTo(this.bound) < 0) || calendarDate.compareTo(this.bound) > 0;
        }
    }
}

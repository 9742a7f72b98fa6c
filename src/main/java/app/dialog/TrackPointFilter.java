package app.dialog;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

/**
 * Both modes give the same result, so the mode does not change which dates are accepted.
 */
public final class TrackPointFilter implements CalendarView.OnCalendarInterceptListener {
    public final Calendar bound;
    public final int mode;

    public TrackPointFilter(Calendar calendarDate, int mode) {
        this.mode = mode;
        this.bound = calendarDate;
    }

    // True for a missing date, a date after the bound or one more than 15 days before it
    @Override
    public final boolean onCalendarIntercept(Calendar calendarDate) {
        switch (this.mode) {
            case 0:
                // The null test must come first, because the later tests pass the date to dayDiff
                // and call compareTo on it.
                return calendarDate == null || (this.bound.differ(calendarDate) > 15 && calendarDate.compareTo(this.bound) < 0) || calendarDate.compareTo(this.bound) > 0;
            default:
                return calendarDate == null || (this.bound.differ(calendarDate) > 15 && calendarDate.compareTo(this.bound) < 0) || calendarDate.compareTo(this.bound) > 0;
        }
    }

    // A tap on an intercepted date does nothing.
    @Override
    public final void onCalendarInterceptClick(Calendar calendarDate, boolean isClick) {
    }
}

// Stand-in for library haibin CalendarView (not served by the registry): a week bar over one month grid, with
// paging by month, day selection (checked by the intercept listener first), scheme marks, and the listeners.
// Layout attributes: month_view and week_bar_view (class names of the MonthView / WeekBar subclasses to use),
// calendar_height (height of a row).
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreza.trdog.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    /**
     * Fixed at Sunday here; the library lets the layout's week start attribute or its
     * setWeekStarWith methods choose Sunday, Monday or Saturday.
     */
    private static final int WEEK_START = 1;

    private final WeekBar weekBar;
    private final MonthView monthView;
    private final Calendar today;
    private Calendar selected;
    private boolean hasSelection = true;
    private boolean singleMode;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemeDates = Collections.emptyMap();
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = array.getString(R.styleable.CalendarView_month_view);
        String weekBarClass = array.getString(R.styleable.CalendarView_week_bar_view);
        int itemHeight = array.getDimensionPixelSize(R.styleable.CalendarView_calendar_height,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        array.recycle();
        weekBar = (WeekBar) create(weekBarClass, WeekBar.class);
        monthView = (MonthView) create(monthViewClass, DefaultMonthView.class);
        monthView.calendarView = this;
        monthView.mItemHeight = itemHeight;
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar();
        today.year = now.get(java.util.Calendar.YEAR);
        today.month = now.get(java.util.Calendar.MONTH) + 1;
        today.day = now.get(java.util.Calendar.DAY_OF_MONTH);
        weekBar.onWeekStartChange(WEEK_START);
        showMonth(today.year, today.month);
        selected = find(today);
    }

    private Object create(String className, Class<?> fallback) {
        try {
            Class<?> type = className == null ? fallback : Class.forName(className);
            return type.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    public int getCurYear() {
        return today.year;
    }

    public int getCurMonth() {
        return today.month;
    }

    public int getCurDay() {
        return today.day;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Days whose key (Calendar.toString()) is in the map are marked with its scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates;
        showMonth(shownYear, shownMonth);
    }

    /** The selection changes only by a tap (or scrollToCalendar); paging months leaves it alone. */
    public void setSelectSingleMode() {
        singleMode = true;
    }

    public void clearSingleSelect() {
        hasSelection = false;
        monthView.invalidate();
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    /**
     * smoothScroll is ignored, so the next month appears at once; the library animates its month
     * pager when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        pageTo(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    /**
     * smoothScroll is ignored here too, unlike the library, which pages back with an animation
     * when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        pageTo(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    /** Shows the day's month and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        select(calendar, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        monthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        return hasSelection && calendar.equals(selected);
    }

    void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.year != shownYear || calendar.month != shownMonth) {
            showMonth(calendar.year, calendar.month);
            if (monthChangeListener != null) monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        selected = find(calendar);
        hasSelection = true;
        monthView.invalidate();
        weekBar.onDateSelected(selected, WEEK_START, isClick);
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    private void pageTo(int year, int month) {
        showMonth(year, month);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        if (!singleMode) {
            Calendar first = new Calendar();
            first.year = year;
            first.month = month;
            first.day = year == today.year && month == today.month ? today.day : 1;
            select(first, false);
        }
    }

    /** The shown month's day equal to the given one, else the given one. */
    private Calendar find(Calendar calendar) {
        for (Calendar day : monthView.days) {
            if (day.equals(calendar) && day.isCurrentMonth()) return day;
        }
        return calendar;
    }

    /** Lays out the month's days, from the week start before its 1st to the end of its last week. */
    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        int lead = (cursor.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7;
        int length = cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < (lead + length + 6) / 7 * 7; i++) {
            Calendar day = new Calendar();
            day.year = cursor.get(java.util.Calendar.YEAR);
            day.month = cursor.get(java.util.Calendar.MONTH) + 1;
            day.day = cursor.get(java.util.Calendar.DAY_OF_MONTH);
            day.setWeek(cursor.get(java.util.Calendar.DAY_OF_WEEK) - 1);
            day.setCurrentMonth(day.month == month);
            day.setCurrentDay(day.equals(today));
            Calendar scheme = schemeDates.get(day.toString());
            if (scheme != null) day.setScheme(scheme.getScheme() == null ? "" : scheme.getScheme());
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.days = days;
        if (selected != null) selected = find(selected);
        monthView.requestLayout();
        monthView.invalidate();
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub keeps no selectable date range and never calls this method; the library calls
         * it when a tapped day lies outside the range set on it.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True when the day may not be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}

// Stand-in for library haibin CalendarView (not served by the registry): the row of weekday names above the
// month; the CalendarView tells it the week start and each selected day. Subclasses bring their own children.
package com.haibin.calendarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreza.trdog.R;

import java.text.DateFormatSymbols;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        if (getClass() == WeekBar.class) {
            LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        }
    }

    /** weekStart: 1 Sunday, 2 Monday, 7 Saturday. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** Labels the children with the short weekday names, from weekStart on. */
    protected void onWeekStartChange(int weekStart) {
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = weekStart == 2 ? java.util.Calendar.MONDAY : weekStart == 7 ? java.util.Calendar.SATURDAY : java.util.Calendar.SUNDAY;
        for (int i = 0; i < getChildCount() && i < 7; i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setText(names[(first - 1 + i) % 7 + 1]);
            }
        }
    }
}

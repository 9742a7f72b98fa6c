/*
 * A week header bar for the calendar view library that inflates its day labels and highlights the
 * weekday of the selected date. onWeekStartChange rotates the label texts for a week that starts
 * on day 1, day 2 or any other value, and onDateSelected maps a weekday to a child index by the
 * same rule, so both must agree on the rotation. selectedIndex remembers the highlighted child so
 * that the next selection can clear it.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jalreza.trdog.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class LanguageWeekBar extends WeekBar {
    /**
     * 记录当前选中日期对应的子视图位置
     */
    public int selectedIndex;

    public LanguageWeekBar(Context context) {
        super(context);
        // An extra header layout is inflated only when the runtime class name equals this exact
        // string; it is added before the main body layout.
        if ("i8.j0".equals(getClass().getName())) {
            LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        }
        LayoutInflater.from(context).inflate(R.layout.language_week_bar, this, true); //  inflate body

        this.setBackgroundColor(Color.WHITE);
        // Ten density-independent pixels are rounded to pixels; at a density of 3.0 this gives
        // (int)(30 + 0.5) = 30 px of horizontal padding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        this.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected final void onDateSelected(Calendar date, int weekStart, boolean isClick) {
        // The previously highlighted child is cleared first; it starts at index 0.
        getChildAt(this.selectedIndex).setSelected(false);
        // The index is shifted to the week start. With start 1 it is the week value itself; with
        // start 2 the week value 3 gives 4 − 2 = 2 and the value 0 gives 6; with another start the
        // value 6 gives 0 and any other value gives the value plus 1.
        int index = date.getWeek() + 1;
        if (weekStart != 1) {
            if (weekStart == 2) {
                if (index == 1) {
                    index = 6;
                } else {
                    index -= 2;
                }
            } else {
                if (index == 7) {
                    index = 0;
                }
            }
        } else {
            index--;
        }

        getChildAt(index).setSelected(true);
        this.selectedIndex = index;
    }

    @Override
    protected final void onWeekStartChange(int weekStart) {
        // For start 1 child i shows entry i; for start 2 child 6 wraps to entry 0 and the others
        // show entry i+1; for other starts child 0 shows entry 6 and the others show entry i−1.
        int i = 0;
        while (true) {
            if (i >= getChildCount()) {
                return;
            }
            TextView childAt = (TextView) getChildAt(i);
            String[] weekStringArray = getContext().getResources().getStringArray(R.array.week_string_array);

            String str;
            if (weekStart == 1) {
                str = weekStringArray[i];
            } else if (weekStart == 2) {
                str = weekStringArray[i == 6 ? 0 : i + 1];
            } else {
                str = weekStringArray[i == 0 ? 6 : i - 1];
            }
            childAt.setText(str);
            i++;
        }
    }

}

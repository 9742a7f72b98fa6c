package com.jalreza.trdog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import calendar.widget.CalendarDate;
import calendar.CalendarMonthView;

/**
 * Month grid cell renderer: a filled circle behind the selected day, a small dot in the top-right
 * corner of days with a scheme, and day numbers coloured by state.
 */
public class SimpleMonthView extends CalendarMonthView {

    /**
     * Four density units in pixels plus half a pixel, kept as a float so nothing is rounded;
     * density 2 gives 8.5.
     */
    public final float dotRadius = (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    public final float dotMargin = dotRadius;
    public int circleRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    public final void onPrepare() {
        // Integer division truncates before doubling: a 48 px short side gives 48/5=9, then 18,
        // not 19.2.
        circleRadius = Math.min(itemWidth, itemHeight) / 5 * 2;
        Paint paint = this.schemePaint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));

        int color = Color.parseColor("#000000");
        schemeTextPaint.setColor(color);

        int selectColor = Color.parseColor("#FFFFFF");
        selectedTextPaint.setColor(selectColor);

        int schemeColor = Color.parseColor("#006AEC");
        selectedPaint.setColor(schemeColor);

        int holidayColor = Color.parseColor("#FF0000");
        holidayTextPaint.setColor(holidayColor);

        int lunarTextColor = Color.parseColor("#B1B1B1");
        otherMonthTextPaint.setColor(lunarTextColor);

        int currentDayColor = Color.parseColor("#000000");
        currentMonthTextPaint.setColor(currentDayColor);
    }

    @Override
    public final void drawScheme(Canvas canvas, CalendarDate calendarDate, int x, int y) {
        int schemeColor = Color.parseColor("#006AEC");
        Paint paint = this.schemePaint;
        paint.setColor(schemeColor);
        // With itemWidth 100 and dotRadius 8.5 the dot centres at x+87.25, y+17.
        canvas.drawCircle(x + itemWidth - dotMargin - dotRadius / 2.0f, y +dotMargin + dotRadius, dotRadius, paint);
    }

    @Override
    public final boolean drawSelected(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + itemWidth / 2, y + itemHeight / 2, circleRadius, selectedPaint);
        return false;
    }

    @Override
    public final void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + (itemWidth / 2);
        float top = y + textBaseLine;

        int number = calendarDate.day;
        //在这里重新绘制日期
        if (isSelected) {
            canvas.drawText(String.valueOf(number), cx, top, selectedTextPaint);
        } else if (isOutOfRange(calendarDate)) {
            canvas.drawText(String.valueOf(number), cx, top, otherMonthTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(number), cx, top, schemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(number), cx, top, calendarDate.isHoliday ? holidayTextPaint : calendarDate.isCurrentMonth ? currentMonthTextPaint : this.otherMonthTextPaint);
        }
    }
}

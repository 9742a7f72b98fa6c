/*
 * Draws each day cell of a month grid for the calendar library's MonthView: a filled circle behind
 * the selected day, a small dot near the top-right corner of days that carry a scheme, and the day
 * number in a colour chosen by the cell's state. onPreviewHook sets the circle radius from the
 * current cell size and colours the library's shared paints, which the three draw callbacks then
 * use.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    /**
     * Four density-independent pixels plus 0.5 for rounding, e.g. density 2 gives 8.5 px; the
     * margin from the cell edge equals this radius.
     */
    public final float dotRadius = (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    public final float dotMargin = dotRadius;
    public int circleRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected final void onPreviewHook() {
        // Integer maths: a 100x90 cell gives min 90, 90/5 = 18, times 2 = 36 px, so the circle
        // fills most of the shorter side.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        Paint paint = this.mSchemePaint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));

        int color = Color.parseColor("#000000");
        mSchemeTextPaint.setColor(color);

        int selectColor = Color.parseColor("#FFFFFF");
        mSelectTextPaint.setColor(selectColor);

        int schemeColor = Color.parseColor("#006AEC");
        mSelectedPaint.setColor(schemeColor);

        int holidayColor = Color.parseColor("#FF0000");
        mCurDayTextPaint.setColor(holidayColor);

        int lunarTextColor = Color.parseColor("#B1B1B1");
        mOtherMonthTextPaint.setColor(lunarTextColor);

        int currentDayColor = Color.parseColor("#000000");
        mCurMonthTextPaint.setColor(currentDayColor);
    }

    @Override
    protected final void onDrawScheme(Canvas canvas, Calendar calendarDate, int x, int y) {
        // The shared scheme paint is recoloured on every call, so the dot is drawn in this colour
        // whatever onPreviewHook set.
        int schemeColor = Color.parseColor("#006AEC");
        Paint paint = this.mSchemePaint;
        paint.setColor(schemeColor);
        // With a 100 px cell and an 8.5 px radius the centre lands at x+87.25, y+17, which keeps
        // the whole dot inside the top-right corner.
        canvas.drawCircle(x + mItemWidth - dotMargin - dotRadius / 2.0f, y +dotMargin + dotRadius, dotRadius, paint);
    }

    @Override
    protected final boolean onDrawSelected(Canvas canvas, Calendar calendarDate, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected final void onDrawText(Canvas canvas, Calendar calendarDate, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + (mItemWidth / 2);
        // mTextBaseLine is an offset from the cell top, so every number shares one baseline per
        // row.
        float top = y + mTextBaseLine;

        int number = calendarDate.day;
        //在这里重新绘制日期
        if (isSelected) {
            canvas.drawText(String.valueOf(number), cx, top, mSelectTextPaint);
        } else if (!isInRange(calendarDate)) {
            canvas.drawText(String.valueOf(number), cx, top, mOtherMonthTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(number), cx, top, mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(number), cx, top, calendarDate.isCurrentDay() ? mCurDayTextPaint : calendarDate.isCurrentMonth() ? mCurMonthTextPaint : this.mOtherMonthTextPaint);
        }
    }
}

/*
 * Draws one week row of a calendar as seven equal cells and handles taps on them. A tap on a
 * selectable date updates selectedIndex, slides the highlight from the old cell to the new one,
 * notifies the manager's listeners and redraws. onDraw lays out the cells from the current width
 * and the manager's offsets, and it paints the moving highlight on top while the slide runs.
 */
package calendar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class WeekView extends WeekBaseView {
    /**
     * Inset on each side of the highlight rectangle, and the marker badge's distance from the
     * cell's top and right edges.
     */
    public int padding;
    public float circleSize;
    public float textOffset;
    public Paint circlePaint;
    public Paint labelPaint;
    /**
     * The slide that is running or last ran; onDraw reads it every frame, so a new slide cancels
     * and detaches the old ValueAnimator first.
     */
    public DayAnimator animator;

    @Override
    public final void onClick(View view) {
        if (!clickable) return;
        CalendarDate index = getIndex();
        if (index == null) return;
        if (isDisabled(index)) {
            return;
        }
        if (manager != null && CalendarUtils.isSelectable(index, manager)) {
            int clickedIndex = days.indexOf(index);
            int previousIndex = selectedIndex;
            selectedIndex = clickedIndex;
            // No slide on the first selection (previousIndex -1) or on a repeat tap on the same
            // cell; the listeners are still notified either way.
            if (previousIndex != -1 && previousIndex != clickedIndex) {
                // stop the running slide before starting a new one
                if (animator != null) {
                    ValueAnimator running = animator.valueAnimator;
                    if (running != null) {
                        running.cancel();
                        animator.valueAnimator.removeUpdateListener(animator);
                        animator.valueAnimator.removeListener(animator);
                    }
                    animator.valueAnimator = null;
                }
                // slide the highlight from the previous cell to the clicked one
                DayAnimator next = new DayAnimator();
                next.fromX = 0;
                next.toX = 0;
                animator = next;
                next.view = this;
                next.day = days.get(clickedIndex);
                int width = cellWidth;
                int startOffset = manager.startOffset;
                // A cell's x is its index times cellWidth plus startOffset. With cellWidth 148 and
                // startOffset 20, going from index 1 to index 4 gives fromX 168 and toX 612.
                next.fromX = previousIndex * width + startOffset;
                next.toX = clickedIndex * width + startOffset;
                ValueAnimator previous = next.valueAnimator;
                if (previous != null) {
                    previous.cancel();
                    next.valueAnimator.removeUpdateListener(next);
                    next.valueAnimator.removeListener(next);
                }
                next.valueAnimator = null;
                next.valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                next.valueAnimator.addUpdateListener(next);
                next.valueAnimator.addListener(next);
                // OvershootInterpolator pushes the progress past 1.0 before settling, so over the
                // 240 ms the highlight briefly passes the target cell.
                next.valueAnimator.setInterpolator(new OvershootInterpolator());
                next.valueAnimator.setDuration(240L);
                next.valueAnimator.start();
            }
            if (manager.dateSelectListener != null) {
                manager.dateSelectListener.onDateSelected(index, true);
            }
            if (manager.dateClickListener != null) {
                manager.dateClickListener.onDateClick(index);
            }
            invalidate();
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }

    public WeekView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (days.size() == 0) return;
        // Integer division: a width of 1080 with offsets of 20 and 20 gives (1080 - 40) / 7 = 148,
        // leaving 4 pixels unused at the end.
        cellWidth = (getWidth() - manager.startOffset - manager.endOffset) / 7;
        for (int i = 0; i < days.size(); i++) {
            int x = cellWidth * i + manager.startOffset;
            boolean isSelected = i == selectedIndex;
            // While the slide runs, the target cell is not drawn as selected; the moving highlight
            // drawn after the loop stands in for it.
            if (animator != null && animator.valueAnimator != null && animator.valueAnimator.isStarted()
                    && animator.day == days.get(selectedIndex)) {
                isSelected = false;
            }
            CalendarDate day = days.get(i);
            drawDay(canvas, day, x, isSelected);
        }
        if (animator != null && animator.valueAnimator != null && animator.valueAnimator.isStarted()) {
            float progress = (Float) animator.valueAnimator.getAnimatedValue();
            int startX = animator.fromX;
            int toX = animator.toX;
            // Linear blend of the two cell positions: progress 0.5 from 168 to 612 gives 390.
            int x = (int) ((toX - startX) * progress + startX);
            drawDay(canvas, animator.day, x, true);
        }
    }

    /**
     * isSelected is this row's highlight, from selectedIndex or the slide; day.isSelected is
     * separate and only picks the text paints.
     */
    public final void drawDay(Canvas canvas, CalendarDate day, int cellX, boolean isSelected) {
        boolean isEnable = day.isInMonth();
        if (isEnable) {
            if (isSelected) {
                // The background is drawn first, so the marker and the day text land on top of it.
                drawCellBackground(canvas, cellX);
            }
            selectionPaint.setColor(manager.selectedColor);
            circlePaint.setColor(0);
            // marker badge in the top-right corner of the cell
            float centerX = cellX + cellWidth - padding - circleSize / 2.0F;
            canvas.drawCircle(centerX, padding + circleSize, circleSize, circlePaint);
            float markerWidth = labelPaint.measureText(day.marker);
            canvas.drawText(day.marker, centerX - markerWidth / 2.0F, padding + textOffset, labelPaint);
        } else if (isSelected) {
            drawCellBackground(canvas, cellX);
        }
        float centerX = cellX + cellWidth / 2;
        // The day number sits cellHeight / 6 above baselineOffset and the label cellHeight / 10
        // below it, both with integer division.
        int top = -cellHeight / 6;
        int day1 = day.dayOfMonth;
        if (isSelected) {
            canvas.drawText(String.valueOf(day1), centerX, baselineOffset + top, emphasisTextPaint);
            canvas.drawText(day.label, centerX, baselineOffset + cellHeight / 10, markerTextPaint);
        } else if (isEnable) {
            Paint secondaryPaint = selectedMarkerPaint;
            Paint dayPaint = dayTextPaint;
            Paint accentPaint = selectedTextPaint;
            canvas.drawText(String.valueOf(day1), centerX, baselineOffset + top, day.isSelected ? accentPaint : day.isToday ? todayTextPaint : dayPaint);
            canvas.drawText(day.label, centerX, baselineOffset + cellHeight / 10, day.isSelected ? secondaryPaint : schemeMarkerPaint);
        } else {
            Paint accentPaint = selectedTextPaint;
            canvas.drawText(String.valueOf(day1), centerX, baselineOffset + top, day.isSelected ? accentPaint : day.isToday ? dayTextPaint : otherMonthTextPaint);
            canvas.drawText(day.label, centerX, baselineOffset + cellHeight / 10, day.isSelected ? selectedMarkerPaint : day.isToday ? todayMarkerPaint : markerPaint);
        }
    }

    public final void drawCellBackground(Canvas canvas, int cellX) {
        // The style is set on every call, so the rectangle is filled whatever style the shared
        // backgroundPaint was left in.
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(cellX + padding,
                padding,
                cellX + cellWidth - padding,
                cellHeight - padding, backgroundPaint);
    }
}

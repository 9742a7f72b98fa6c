/*
 * Draws a two-thumb range bar and maps each value linearly to an x between startX and endX.
 * ACTION_DOWN picks the nearer thumb as dragged; each down and move then runs moveTo, which maps x
 * back to a value, stops it at the other thumb, redraws and calls the listener. The public
 * SeekBarState fields are read afresh by onDraw on each frame.
 */
package com.jalreza.trdog.views.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A bar with two thumbs that pick a range between min and max, each with its indicator text above
 * it. Dragging moves the nearer thumb; a thumb never passes the other one.
 */
public class RangeSeekBar extends View {
    public final SeekBarState leftSeekBar = new SeekBarState();
    public final SeekBarState rightSeekBar = new SeekBarState();
    private float min = 0f;
    private float max = 100f;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    /**
     * Thumb grabbed between ACTION_DOWN and ACTION_UP or CANCEL; while null, moveTo does nothing.
     */
    private SeekBarState dragged;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(dp(2));
        rangePaint.setColor(0xFF006AEC);
        rangePaint.setStrokeWidth(dp(2));
        thumbPaint.setColor(0xFF006AEC);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // The left value keeps its default 0, equal to min, so the range starts full.
        rightSeekBar.value = max;
    }

    /**
     * Sets the range and puts the thumbs at its two ends.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Thumbs are reset, not clamped, to the new ends.
        leftSeekBar.value = min;
        rightSeekBar.value = max;
        invalidate();
    }

    /**
     * The DecimalFormat pattern of the value shown above a thumb that has no indicatorText.
     */
    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thumb diameter plus two text sizes for the indicator row, plus padding; resolveSize lets
        // an exact or smaller limit win.
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track lies one radius above the bottom padding, leaving the room above it for the
        // texts.
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float left = xOf(leftSeekBar.value);
        float right = xOf(rightSeekBar.value);
        canvas.drawLine(startX(), y, endX(), y, trackPaint);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, thumbPaint);
        canvas.drawCircle(right, y, thumbRadius, thumbPaint);
        float textY = y - thumbRadius - textPaint.getTextSize() / 2;
        // indicatorOffsetStart adds to x and indicatorOffsetEnd subtracts from it, so a positive
        // start offset moves the text right.
        canvas.drawText(textOf(leftSeekBar), left - leftSeekBar.indicatorOffsetEnd + leftSeekBar.indicatorOffsetStart, textY, textPaint);
        canvas.drawText(textOf(rightSeekBar), right - rightSeekBar.indicatorOffsetEnd + rightSeekBar.indicatorOffsetStart, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // Nearer by x only; on a tie the left thumb is taken.
                dragged = Math.abs(x - xOf(leftSeekBar.value)) <= Math.abs(x - xOf(rightSeekBar.value)) ? leftSeekBar : rightSeekBar;
                // Stops a scrolling parent from taking over the drag; allowed again at up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // Without a positive track width, as before the view is laid out, x can't be mapped.
        if (dragged == null || endX() <= startX()) {
            return;
        }
        // x is clamped to the track, then scaled: startX 20, endX 220, min 0, max 100 and x 120
        // give 100/200 × 100 = 50.
        float value = min + (Math.max(startX(), Math.min(endX(), x)) - startX()) / (endX() - startX()) * (max - min);
        // Each thumb stops at the other's value, so left ≤ right holds and both may meet.
        dragged.value = dragged == leftSeekBar ? Math.min(value, rightSeekBar.value) : Math.max(value, leftSeekBar.value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value);
        }
    }

    private String textOf(SeekBarState state) {
        return state.indicatorText != null ? state.indicatorText : indicatorFormat.format(state.value);
    }

    private float xOf(float value) {
        // Equal min and max would divide by zero, so all values are drawn at startX.
        return max == min ? startX() : startX() + (value - min) / (max - min) * (endX() - startX());
    }

    private float startX() {
        // Insetting by the radius keeps an end thumb wholly inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float endX() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float dp(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}

/*
 * Plots a rolling trace of up to 100 sound levels. setSoundLevel appends each value, drops the
 * oldest once the cap is passed and requests a redraw; onDraw paints a white background, a solid
 * centre line, dashed lines at a quarter and three quarters of the height, then the levels as a
 * polyline with a translucent fill down to the centre line. soundLevels is the only state the two
 * share, ordered oldest first.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class WaveformView extends View {

    public final ArrayList<Float> soundLevels = new ArrayList<>();
    /**
     * Cap on stored samples; setSoundLevel trims to this size.
     */
    public final int maxSamples = 100;

    public final Paint linePaint;
    public final Paint fillPaint;
    public final Paint gridPaint;
    public final Paint backgroundPaint;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1E88E5"));
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.STROKE);
        linePaint = paint;

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#1E88E5"));
        // Alpha 90 of 255 lets the grid lines show through the filled area.
        fillPaint.setAlpha(90);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;

        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(2f);
        this.gridPaint = gridPaint;

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        this.backgroundPaint = backgroundPaint;
    }

    public final float getSoundLevel() {
        return soundLevel;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = (float) getWidth();
        float height = (float) getHeight();

        canvas.drawRect(0f, 0f, width, height, backgroundPaint);

        float centerY = height / 2f;
        Paint paint = this.gridPaint;
        canvas.drawLine(0f, centerY, width, centerY, paint);

        // The dash effect is set on the shared grid paint only for the two quarter lines and
        // cleared after them, so the next frame's centre line stays solid.
        paint.setPathEffect(new DashPathEffect(new float[]{12f, 12f}, 0f));

        canvas.drawLine(0f, centerY - height / 4, width, centerY - height / 4, paint);
        canvas.drawLine(0f, centerY + height / 4, width, centerY + height / 4, paint);

        paint.setPathEffect(null);

        ArrayList<Float> soundLevels = this.soundLevels;
        if (soundLevels.isEmpty()) {
            return;
        }

        // Spreads the points across the full width: 100 samples on a 990 px view give 990/99 = 10
        // px per step; a single sample uses divisor 1 and sits at x = 0.
        float stepX = width / ((soundLevels.size() - 1) >= 1 ? (soundLevels.size() - 1) : 1);
        Path path = new Path();

        int index = 0;
        for (Object obj : soundLevels) {
            int level = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Clamp the level to [-80, 0] dB and map it onto half the view height
            float num1 = Float.valueOf(Math.max(-80f, Math.min(0f, ((Number) obj).floatValue())));
            float num2 = 80f;
            // A level of -20 maps to (-20 + 80) / 80 = 0.75 of half the height; on a 400 px view
            // that is 150 px above the centre, y = 50. Levels at or below -80 sit on the centre
            // line and 0 touches the top, so the trace never goes below centre.
            float y = (num1 - -80f) / num2 * height / 2f;
            float x = index * stepX;
            float finalY = centerY - y;

            if (index == 0) {
                path.moveTo(x, finalY);
            } else {
                path.lineTo(x, finalY);
            }
            index = level;
        }

        canvas.drawPath(path, linePaint);

        Path fillPath = new Path(path);
        // Closing back along the centre line bounds the fill between the trace and the midline;
        // the last point already sits at x = width whenever two or more samples exist.
        fillPath.lineTo(width, centerY);
        fillPath.lineTo(0f, centerY);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
    }

    public final void setSoundLevel(float soundLevel) {
        // Only the newest value is kept here; getSoundLevel returns it.
        this.soundLevel = soundLevel;
        ArrayList<Float> arrayList = this.soundLevels;
        arrayList.add(soundLevel);
        int size = arrayList.size();
        // One value is added per call, so removing one keeps the list at no more than maxSamples.
        if (size > maxSamples) {
            arrayList.remove(0);
        }
        // invalidate must run on the UI thread; it schedules onDraw rather than drawing now.
        invalidate();
    }

    public float soundLevel;
}

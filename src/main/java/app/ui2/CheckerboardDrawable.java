/*
 * Draws a two-color checkerboard that repeats over the whole canvas. createPattern paints a bitmap
 * two tiles square and installs it on paint as a repeating BitmapShader; draw then fills with that
 * paint. paint must be non-null and tileSize positive when createPattern runs. New colors or a new
 * size take effect only after it is called again.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CheckerboardDrawable extends Drawable {
    public int color1;
    public int color2;
    public int tileSize;
    public Paint paint;

    public final void createPattern() {
        // The bitmap is two tiles wide and two tiles high, so one copy holds a full period of the
        // pattern.
        Bitmap bitmap = Bitmap.createBitmap(tileSize * 2, tileSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Rect rect = new Rect(0, 0, tileSize, tileSize);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);

        // Top-left and bottom-right tiles in the first color
        p.setColor(color1);
        // The same rect is moved rather than rebuilt. With tileSize 8 it goes from (0,0,8,8) to
        // (8,8,16,16), then to (0,8,8,16), then to (8,0,16,8).
        rect.offset(0, 0);
        canvas.drawRect(rect, p);
        rect.offset(tileSize, tileSize);
        canvas.drawRect(rect, p);

        // Bottom-left and top-right tiles in the second color
        p.setColor(color2);
        rect.offset(-tileSize, 0);
        canvas.drawRect(rect, p);
        rect.offset(tileSize, -tileSize);
        canvas.drawRect(rect, p);

        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));
    }

    @Override
    public final void draw(Canvas canvas) {
        // drawPaint fills the whole clip, not just getBounds, and the shader is anchored at the
        // canvas origin.
        canvas.drawPaint(paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as opaque whatever alpha or colors are set.
        return PixelFormat.OPAQUE;
    }
}

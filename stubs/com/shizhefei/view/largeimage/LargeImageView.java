// Stand-in for library LargeImageView (not served by the registry): shows an image too big for one bitmap,
// decoded at a sample size that fits it, scaled to the view's width at first; drag to move it, pinch to zoom
// between the hook's minimum and maximum scale.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

public class LargeImageView extends View {
    /**
     * The whole image is held as one bitmap at most this many pixels on a side, so zooming in
     * shows no more detail than that bitmap has. The library instead decodes only the blocks in
     * view, at the detail the zoom needs. For example, a 10000 by 6000 image gets sample size 4
     * here, giving a 2500 by 1500 bitmap.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    private CriticalScaleValueHook criticalScaleValueHook;
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;
    private float scale;
    private float minScale;
    private float maxScale;
    private float offsetX;
    private float offsetY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(minScale, Math.min(maxScale, scale * detector.getScaleFactor()));
                offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * next / scale;
                offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * next / scale;
                scale = next;
                clampAndInvalidate();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                clampAndInvalidate();
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.criticalScaleValueHook = hook;
        fitScale();
    }

    /**
     * This stub decodes at once on the calling thread, and on an IOException it only logs the
     * error and leaves nothing to draw. The library does its decoding on a background thread.
     */
    public void setImage(BitmapDecoderFactory factory) {
        bitmap = null;
        try {
            BitmapRegionDecoder decoder = factory.made();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (imageWidth / options.inSampleSize > MAX_BITMAP_SIDE || imageHeight / options.inSampleSize > MAX_BITMAP_SIDE) {
                options.inSampleSize *= 2;
            }
            bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
            decoder.recycle();
        } catch (IOException e) {
            Log.e("LargeImageView", "cannot decode the image", e);
        }
        fitScale();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitScale();
    }

    /** Starts at the view's width, or at the hook's minimum. */
    private void fitScale() {
        if (bitmap == null || imageWidth == 0 || getWidth() == 0) return;
        float fitWidth = (float) getWidth() / imageWidth;
        minScale = fitWidth;
        maxScale = Math.max(fitWidth * 4, 2);
        if (criticalScaleValueHook != null) {
            minScale = criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, minScale);
            maxScale = criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, maxScale);
        }
        scale = minScale;
        offsetX = 0;
        offsetY = 0;
        clampAndInvalidate();
    }

    private void clampAndInvalidate() {
        float width = imageWidth * scale;
        float height = imageHeight * scale;
        offsetX = width <= getWidth() ? (getWidth() - width) / 2 : Math.max(getWidth() - width, Math.min(0, offsetX));
        offsetY = height <= getHeight() ? (getHeight() - height) / 2 : Math.max(getHeight() - height, Math.min(0, offsetY));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float bitmapScale = scale * imageWidth / bitmap.getWidth();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(bitmapScale, bitmapScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) dragDetector.onTouchEvent(event);
        return true;
    }

    /** Lets the app set the smallest and largest scale from the image's size and the suggested values. */
    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }
}

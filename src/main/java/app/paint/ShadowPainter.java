/*
 * Holds the paints, path and colours for drawing a soft shadow. Three shades of one base colour
 * with falling alpha are kept per instance, while the gradient colour and stop tables are static
 * and shared by every instance.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    public static final int[] shadowColors3;
    public static final float[] shadowStops3;
    public static final int[] shadowColors4;
    public static final float[] shadowStops4;
    public final Path path;
    public final Paint fillPaint;
    public final Paint shadowPaint;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final int startColor;
    public final int midColor;
    public final int endColor;

    static {
        // The colour arrays start all zero and match their stop arrays in length, 3 and 4 entries.
        // The four-stop table repeats 0.0, so its first two colours meet at the start of the
        // gradient.
        int[] iArr = new int[3];
        shadowColors3 = iArr;
        shadowStops3 = new float[]{0.0f, 0.5f, 1.0f};
        iArr = new int[4];
        shadowColors4 = iArr;
        shadowStops4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowPainter() {
        Path path = new Path();
        this.path = path;
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint = new Paint();
        this.shadowPaint = paint;
        // setAlphaComponent keeps the RGB of the base int and swaps in an alpha out of 255: 68 for
        // the start colour, 20 for the middle and 0 for the end, so the end colour is fully
        // transparent.
        int alphaColor = ColorUtils.setAlphaComponent(-16777216, 68);
        this.startColor = alphaColor;
        paint = this.shadowPaint;
        int alphaColor2 = ColorUtils.setAlphaComponent(-16777216, 20);
        this.midColor = alphaColor2;
        this.endColor = ColorUtils.setAlphaComponent(-16777216, 0);
        // shadowPaint begins with the strongest shade, the start colour.
        paint.setColor(alphaColor);
        // Colour 0 has alpha 0, so fillPaint draws nothing visible until it is recoloured.
        this.fillPaint.setColor(0);

        // Flag 4 is Paint.DITHER_FLAG. edgePaint is copied from this paint after its FILL style is
        // set, so the two start identical but change independently afterwards.
        paint = new Paint(4);
        this.cornerPaint = paint;
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(paint);
    }

}

/*
 * Sets up the paints a calendar view draws with. It creates the Paint fields inherited from
 * CalendarBaseView, gives each its anti-aliasing, alignment, style, color and bold weight, and
 * then derives markerSize from the context. All of this happens once in the constructor, so the
 * paints are configured before any drawing.
 */
package calendar.widget;

import android.content.Context;
import android.graphics.Paint;

public final class CalendarStyle extends CalendarBaseView {
    public final int markerSize;

    public CalendarStyle(Context context) {
        // Null attributes mean no XML styling is read; the paints get their settings only from the
        // code below.
        super(context, null);

        dayTextPaint = new Paint();
        otherMonthTextPaint = new Paint();
        Paint selectedTextPaint = new Paint();
        Paint selectedMarkerPaint = new Paint();
        Paint todayMarkerPaint = new Paint();
        Paint emphasisTextPaint = new Paint();
        strokePaint = new Paint();
        Paint rowDividerPaint = new Paint();
        markerTextPaint = new Paint();
        markerPaint = new Paint();
        holidayPaint = new Paint();
        selectionPaint = new Paint();
        backgroundPaint = new Paint();

        dayTextPaint.setAntiAlias(true);
        // Center alignment makes the x passed to drawText the middle of the text, so callers pass
        // a cell's horizontal center.
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(0xFF111111);
        dayTextPaint.setFakeBoldText(true);

        otherMonthTextPaint.setAntiAlias(true);
        otherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        otherMonthTextPaint.setColor(0xFFE1E1E1);
        otherMonthTextPaint.setFakeBoldText(true);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

        selectedMarkerPaint.setAntiAlias(true);
        selectedMarkerPaint.setTextAlign(Paint.Align.CENTER);

        todayMarkerPaint.setAntiAlias(true);
        todayMarkerPaint.setTextAlign(Paint.Align.CENTER);

        selectionPaint.setAntiAlias(true);
        selectionPaint.setFakeBoldText(true);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setFakeBoldText(true);
        backgroundPaint.setTextAlign(Paint.Align.CENTER);

        emphasisTextPaint.setAntiAlias(true);
        emphasisTextPaint.setTextAlign(Paint.Align.CENTER);

        markerTextPaint.setAntiAlias(true);
        // FILL style makes the shapes drawn with this paint, such as marker dots, solid rather
        // than outlined.
        markerTextPaint.setStyle(Paint.Style.FILL);
        markerTextPaint.setTextAlign(Paint.Align.CENTER);
        markerTextPaint.setColor(0xFFED5353);
        markerTextPaint.setFakeBoldText(true);

        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setColor(0xFFED5353);
        markerPaint.setFakeBoldText(true);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        // Even with FILL style, the stroke width sets the thickness of lines drawn with this
        // paint, here 2 pixels.
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(0xFFEFEFEF);

        holidayPaint.setAntiAlias(true);
        holidayPaint.setTextAlign(Paint.Align.CENTER);
        holidayPaint.setColor(0xFFFF0000);
        holidayPaint.setFakeBoldText(true);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFFFF0000);
        paint.setFakeBoldText(true);

        rowDividerPaint.setAntiAlias(true);
        rowDividerPaint.setStyle(Paint.Style.FILL);
        rowDividerPaint.setStrokeWidth(2);

        // Computed once here by CalendarUtils.dp from the context and 3.0F; the field is final, so
        // it cannot change after construction.
        markerSize = CalendarUtils.dp(context, 3.0F);
    }
}

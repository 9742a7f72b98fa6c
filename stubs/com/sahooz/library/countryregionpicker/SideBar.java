// Stand-in for library country-region picker (not served by the registry): the column of index letters beside
// the list; touching or dragging over it tells the listener the letter under the finger, lifting tells onReset.
package com.sahooz.library.countryregionpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SideBar extends View {
    public final ArrayList<String> indexes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;
    private int touched = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            indexes.add(String.valueOf(letter));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void addIndex(String index, int position) {
        indexes.add(position, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float cell = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == touched ? 0xFF006AEC : 0xFF666666);
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            invalidate();
            if (onLetterChangeListener != null) onLetterChangeListener.onReset();
            return true;
        }
        if (indexes.isEmpty() || getHeight() == 0) return true;
        int index = Math.max(0, Math.min(indexes.size() - 1, (int) (event.getY() / getHeight() * indexes.size())));
        if (index != touched) {
            touched = index;
            invalidate();
            if (onLetterChangeListener != null) onLetterChangeListener.onLetterChange(indexes.get(index));
        }
        return true;
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }
}

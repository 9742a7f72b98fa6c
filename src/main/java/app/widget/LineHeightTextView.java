package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;

import app.format.DistanceFormatter;
import app.net.tls.Closeables;
import app.res.Styleables;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The theme flag is read with true as the fallback argument; only when it comes back true
        // is the line height from the appearance applied.
        if (Closeables.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, Styleables.textAppearance);
            Context viewContext = getContext();
            // Indices into Styleables.textAppearance, tried in this order; the first one to
            // resolve wins.
            int[] lineHeightIndices = {2, 4};
            int lineHeight = -1;
            // Take the first of the line height attributes that resolves to a value
            for (int index = 0; index < 2 && lineHeight < 0; index++) {
                lineHeight = DistanceFormatter.getDimensionPixelSize(lineHeightIndices[index], -1, viewContext, attributes);
            }
            // Recycled once reading is done and before the result is used.
            attributes.recycle();
            // -1 means neither index resolved; a resolved 0 is still applied.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}

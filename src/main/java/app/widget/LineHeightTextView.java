/*
 * A text view that also applies a text appearance's line height whenever that appearance is set.
 * The theme attribute textAppearanceLineHeightEnabled controls this and is treated as true when
 * absent.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            Context viewContext = getContext();
            int[] lineHeightIndices = {R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight};
            int lineHeight = -1;
            // Take the first of the line height attributes that resolves to a value
            for (int index = 0; index < 2 && lineHeight < 0; index++) {
                lineHeight = MaterialResources.getDimensionPixelSize(viewContext, attributes, lineHeightIndices[index], -1);
            }
            // The TypedArray must be recycled once read and cannot be used after this call.
            attributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}

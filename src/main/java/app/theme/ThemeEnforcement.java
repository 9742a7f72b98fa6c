/*
 * Builds a themed Context for a view from its attributes. A materialThemeOverlay found in the
 * attributes or the default style is wrapped around the context; any extra overlay attributes and
 * the view's own theme attribute are then applied on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jalreza.trdog.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeEnforcement {
    public static final int[] THEME_ATTRS = {16842752, R.attr.theme};
    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int i, int i2) {
        // Same as wrapWithOverlays with no extra overlay attributes.
        return wrapWithOverlays(context, attributeSet, i, i2, new int[0]);
    }

    public static Context wrapWithOverlays(Context context, AttributeSet attributeSet, int themeId, int i2, int[] iArr) {
        int[] iArr2 = new int[1];
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, themeId, i2);
        iArr2[0] = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        int i3 = iArr2[0];
        boolean z = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == i3;
        // With no overlay, or when the context already wraps that exact theme, the original
        // context is returned and nothing else is applied.
        if (i3 == 0 || z) {
            return context;
        }
        ContextThemeWrapper themeContext = new ContextThemeWrapper(context, i3);
        int length = iArr.length;
        int[] iArr3 = new int[length];
        if (iArr.length > 0) {
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, iArr, themeId, i2);
            for (int i4 = 0; i4 < iArr.length; i4++) {
                iArr3[i4] = obtainStyledAttributes2.getResourceId(i4, 0);
            }
            obtainStyledAttributes2.recycle();
        }
        // Overlays are applied in array order with force set to true, so a later overlay replaces
        // values an earlier one set; zero ids are skipped.
        for (int i5 = 0; i5 < length; i5++) {
            int i6 = iArr3[i5];
            if (i6 != 0) {
                themeContext.getTheme().applyStyle(i6, true);
            }
        }
        TypedArray obtainStyledAttributes3 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId = obtainStyledAttributes3.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes3.getResourceId(1, 0);
        obtainStyledAttributes3.recycle();
        // The first THEME_ATTRS entry wins over R.attr.theme when both are set. The chosen style
        // is applied last, on top of every overlay.
        if (resourceId != 0) {
            resourceId2 = resourceId;
        }
        if (resourceId2 != 0) {
            themeContext.getTheme().applyStyle(resourceId2, true);
        }
        return themeContext;
    }
}

/*
 * A settings-row layout that inflates its content into itself and configures it from XML
 * attributes: the title text, whether the divider line shows and whether the arrow icon shows.
 * Both flags default to visible.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;

import app.dog.StyleableIds;

public final class ItemView extends RelativeLayout {
    public ItemView(Context context, AttributeSet attrSet) {
        super(context, attrSet, 0);
        View.inflate(context, R.layout.item_view_layout, this);

        int[] attrIds = StyleableIds.attrIdsA;
        // The attribute indexes below are positions within StyleableIds.attrIdsA and must follow
        // its order.
        TypedArray typedArray = context.obtainStyledAttributes(attrSet, attrIds);
        String itemTitle = typedArray.getString(3);
        if (itemTitle != null) {
            ((AppCompatTextView) findViewById(R.id.item_title)).setText(itemTitle);
        }

        // The value 1 shows the divider and any other value removes it with GONE; a missing
        // attribute defaults to 1.
        int isShowLine = typedArray.getInt(1, 1);
        findViewById(R.id.line).setVisibility(isShowLine == 1 ? VISIBLE : GONE);

        int isShowIcon = typedArray.getInt(0, 1);
        ((AppCompatImageView) findViewById(R.id.item_arrow)).setVisibility(isShowIcon == 1 ? VISIBLE : GONE);
        // Recycling the TypedArray returns it to the pool, so it must come after the last read.
        typedArray.recycle();
    }

    /**
     * A null title is ignored and the current text is kept.
     */
    public final void setTitle(String str) {
        if (str != null) {
            ((AppCompatTextView) findViewById(R.id.item_title)).setText(str);
        }
    }

}

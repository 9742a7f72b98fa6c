/*
 * A settings row like ItemView that also shows a leading image, configured from
 * R.styleable.ItemView attributes: image, title, divider and arrow visibility. setItemDes adds a
 * description text at runtime by revealing a view that is hidden otherwise.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;

import app.dog.StyleableIds;

public final class ItemView2 extends RelativeLayout {

    public ItemView2(Context context, AttributeSet attrSet) {
        super(context, attrSet, 0);
        View.inflate(context, R.layout.item_view_2_layout, this);

        // Indexes 0 to 3 below refer to positions in R.styleable.ItemView, so this code depends on
        // that array's order.
        int[] attrIds = R.styleable.ItemView;
        TypedArray typedArray = context.obtainStyledAttributes(attrSet, attrIds);

        // Without an image attribute, -1 is returned and the image from the layout stays in place.
        int itemImg = typedArray.getResourceId(2, -1);
        if (itemImg != -1) {
            ((AppCompatImageView) findViewById(R.id.item_img)).setImageResource(itemImg);
        }

        String itemTitle = typedArray.getString(3);
        if (itemTitle != null) {
            ((AppCompatTextView) findViewById(R.id.item_title)).setText(itemTitle);
        }

        // Divider and arrow show when the value is 1 or the attribute is absent, and are otherwise
        // set to GONE.
        int isShowLine = typedArray.getInt(1, 1);
        findViewById(R.id.line).setVisibility(isShowLine == 1 ? VISIBLE : GONE);

        int isShowIcon = typedArray.getInt(0, 1);
        ((AppCompatImageView) findViewById(R.id.item_arrow)).setVisibility(isShowIcon == 1 ? VISIBLE : GONE);
        typedArray.recycle();
    }

    /**
     * Makes the description visible each time it is called, whatever the text; a null text clears
     * it.
     */
    public final void setItemDes(String itemDes) {
        View desView = findViewById(R.id.item_des);
        desView.setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.item_des)).setText(itemDes);
    }


}

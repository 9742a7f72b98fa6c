/*
 * Builds a settings row by inflating item_switch_layout into this RelativeLayout and taking its
 * title from the first attribute of the SwitchItemView styleable. Callers then drive the embedded
 * SwitchCompat through the two setters, which look it up by id on each call, so the layout must
 * contain a SwitchCompat with id switchCompat.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.jalreza.trdog.R;

import app.dog.StyleableIds;

public final class SwitchItemView extends RelativeLayout {

    public SwitchItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View inflate = inflate(context, R.layout.item_switch_layout, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchItemView);
        // getString returns null when the attribute is not set in XML; the title then keeps
        // whatever text the layout defines.
        Object string = obtainStyledAttributes.getString(0);
        if (string != null) {
            AppCompatTextView appCompatTextView = findViewById(R.id.titleTextView);
            appCompatTextView.setText(string.toString());
        }
        // The TypedArray must be recycled after reading; nothing reads from it after this.
        obtainStyledAttributes.recycle();
    }

    public final void setChecked(boolean newChecked) {
        View findViewById = findViewById(R.id.switchCompat);
        SwitchCompat switchCompat = (SwitchCompat) findViewById;
        // CompoundButton calls the checked-change listener when the state actually changes, so
        // setting the state after installing a listener makes it fire.
        switchCompat.setChecked(newChecked);
    }

    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        View findViewById = findViewById(R.id.switchCompat);
        SwitchCompat switchCompat = (SwitchCompat) findViewById;
        switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
    }

}

// Stand-in for library country-region picker (not served by the registry): the holder of a letter header row,
// whose item view is a TextView.
package com.sahooz.library.countryregionpicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LetterHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public LetterHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }
}

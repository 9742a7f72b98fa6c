/*
 * Holds one ImageBinding row built on its rootView field, which must be a RelativeLayout; the
 * binding is kept.
 */
package app.ui;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageBinding;

public final class SimpleRelativeHolder extends RecyclerView.ViewHolder {

    public final ImageBinding binding;

    public SimpleRelativeHolder(ImageBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
    }

}

/*
 * Holds one ItemBarkingBinding row; the binding's root must be a RelativeLayout, and the binding
 * stays available for rebinding.
 */
package app.ui;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBarkingBinding;

public final class RelativeBindingHolder extends RecyclerView.ViewHolder {

    public final ItemBarkingBinding binding;

    public RelativeBindingHolder(ItemBarkingBinding binding) {
        super((RelativeLayout) binding.getRoot());
        this.binding = binding;

    }

}

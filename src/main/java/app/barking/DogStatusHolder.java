package app.barking;

import app.databinding.ItemBarkingBinding;

import recycler.BaseViewHolder;

/**
 * Keeps the binding so bind code reaches the row's views directly.
 */
public final class DogStatusHolder extends BaseViewHolder {
    public final ItemBarkingBinding binding;

    public DogStatusHolder(ItemBarkingBinding itemBarkingBinding) {
        super(itemBarkingBinding.rootLayout);
        this.binding = itemBarkingBinding;
    }
}

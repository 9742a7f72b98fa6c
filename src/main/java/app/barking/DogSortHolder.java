package app.barking;

import app.databinding.ItemCustomBarkingBinding;

import recycler.BaseViewHolder;

/**
 * Keeps the binding so bind code reaches the row's views directly.
 */
public final class DogSortHolder extends BaseViewHolder {
    public final ItemCustomBarkingBinding binding;

    public DogSortHolder(ItemCustomBarkingBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}

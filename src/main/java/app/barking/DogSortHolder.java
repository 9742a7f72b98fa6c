/*
 * View holder for list rows that uses the root of an ItemCustomBarkingLayoutBinding as its item
 * view and keeps the binding for child access.
 */
package app.barking;

import com.jalreza.trdog.databinding.ItemCustomBarkingLayoutBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DogSortHolder extends BaseViewHolder {
    public final ItemCustomBarkingLayoutBinding binding;

    public DogSortHolder(ItemCustomBarkingLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

/*
 * View holder for list rows that uses the root of an ItemBarkingLayoutBinding as its item view and
 * keeps the binding for child access.
 */
package app.barking;

import com.jalreza.trdog.databinding.ItemBarkingLayoutBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DogStatusHolder extends BaseViewHolder {
    public final ItemBarkingLayoutBinding binding;

    public DogStatusHolder(ItemBarkingLayoutBinding itemBarkingBinding) {
        super(itemBarkingBinding.getRoot());
        this.binding = itemBarkingBinding;
    }
}

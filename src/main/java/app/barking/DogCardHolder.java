/*
 * View holder for list rows that uses the root of an ItemBarkingHeaderLayoutBinding as its item
 * view and keeps the binding for direct access to child views.
 */
package app.barking;

import com.jalreza.trdog.databinding.ItemBarkingHeaderLayoutBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DogCardHolder extends BaseViewHolder {
    public final ItemBarkingHeaderLayoutBinding binding;

    public DogCardHolder(ItemBarkingHeaderLayoutBinding verificationCodeBinding) {
        super(verificationCodeBinding.getRoot());
        this.binding = verificationCodeBinding;
    }
}

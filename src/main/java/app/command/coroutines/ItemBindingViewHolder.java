package app.command.coroutines;

import e4.k1_2;

import app.databinding.ItemBinding;

/**
 * Keeps the ItemBinding. Its root becomes the item view.
 */
public final class ItemBindingViewHolder extends k1_2 {
    public final ItemBinding binding;

    public ItemBindingViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}

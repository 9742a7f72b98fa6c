package app.command.coroutines;

import e4.k1_2;

import app.databinding.TextBinding;

/**
 * Keeps the TextBinding. Its root becomes the item view.
 */
public final class ItemLayoutViewHolder extends k1_2 {
    public final TextBinding binding;

    public ItemLayoutViewHolder(TextBinding itemDeviceLayoutBinding) {
        super(itemDeviceLayoutBinding.root);
        this.binding = itemDeviceLayoutBinding;
    }
}

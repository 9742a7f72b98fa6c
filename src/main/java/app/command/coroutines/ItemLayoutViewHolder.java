/*
 * Row holder that gives the TextBinding's root view to RecyclerView.ViewHolder and keeps the
 * binding for later use.
 */
package app.command.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextBinding;

public final class ItemLayoutViewHolder extends RecyclerView.ViewHolder {
    public final TextBinding binding;

    public ItemLayoutViewHolder(TextBinding itemDeviceLayoutBinding) {
        super(itemDeviceLayoutBinding.rootView);
        this.binding = itemDeviceLayoutBinding;
    }
}

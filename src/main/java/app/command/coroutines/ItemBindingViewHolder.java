/*
 * Row holder that gives the header binding's root view to RecyclerView.ViewHolder and keeps the
 * binding for view access.
 */
package app.command.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTrainAudioHeaderLayoutBinding;

public final class ItemBindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemTrainAudioHeaderLayoutBinding binding;

    public ItemBindingViewHolder(ItemTrainAudioHeaderLayoutBinding itemBinding) {
        super(itemBinding.rootView);
        this.binding = itemBinding;
    }
}

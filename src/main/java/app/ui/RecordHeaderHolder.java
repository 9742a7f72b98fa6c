package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.databinding.ItemRecordFileHeadBinding;

/**
 * A dog's header row in the recordings list (ExpandableHeaderAdapter kind 0); keeps the binding so
 * onBind reaches the row's views directly.
 */
public final class RecordHeaderHolder extends RecyclerView.ViewHolder {
    public final ItemRecordFileHeadBinding binding;

    public RecordHeaderHolder(ItemRecordFileHeadBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

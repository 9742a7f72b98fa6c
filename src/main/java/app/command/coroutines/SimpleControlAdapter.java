package app.command.coroutines;

import app.ui.AudioItemDelegate;
import app.ui.ExpandableHeaderAdapter;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.jalreza.trdog.entity.TrainItem;

/**
 * Declares only its row types, so all behaviour comes from BaseMultiItemAdapter.
 * Its rows: a dog's section (type 0) and the dog's training audios (type 1).
 */
public final class SimpleControlAdapter extends BaseMultiItemAdapter<TrainItem> {
    public SimpleControlAdapter() {
        addItemType(0, new ExpandableHeaderAdapter(this, 1));
        addItemType(1, new AudioItemDelegate(1));
        onItemViewType((position, list) -> list.get(position).isSection() ? 0 : 1);
    }
}

package app.barking;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.jalreza.trdog.entity.BarkingEntity;

/**
 * The barking list's adapter: a built-in sound (type 0), a custom one (type 1), and the section
 * headers (any other view type), each bound by BarkingDelegate.
 */
public final class BaseEmptyHolder extends BaseMultiItemAdapter<BarkingEntity> {

    public BaseEmptyHolder() {
        addItemType(0, new BarkingDelegate(this, 0));
        addItemType(1, new BarkingDelegate(this, 1));
        addItemType(2, new BarkingDelegate(this, 2));
        onItemViewType((position, list) -> list.get(position).isSection() ? 2 : list.get(position).getType());
    }
}

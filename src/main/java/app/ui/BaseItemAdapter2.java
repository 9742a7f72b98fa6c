package app.ui;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.jalreza.trdog.entity.RecordItem;

/**
 * Adds nothing to BaseMultiItemAdapter. The record list's adapter has this type, and
 * RecordDeleteListener depends on its section rows.
 */
public final class BaseItemAdapter2 extends BaseMultiItemAdapter<RecordItem> {}

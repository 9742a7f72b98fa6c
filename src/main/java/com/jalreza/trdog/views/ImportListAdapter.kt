/*
 * Binds each Dog to an import-list row that shows its name and a text label for its import
 * progress.
 */
package com.jalreza.trdog.views

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog

class ImportListAdapter : BaseQuickAdapter<Dog, BaseViewHolder>(R.layout.item_import_list) {
    override fun convert(holder: BaseViewHolder, item: Dog) {
        // Type 1 rows show the fixed handheld label instead of the stored name.
        if (item.type == 1) {
            holder.setText(R.id.dogNameView, R.string.handheld)
        } else {
            holder.setText(R.id.dogNameView, item.name)
        }
        // States 0, 1 and 2 mean waiting, importing and complete. Any other value falls back to
        // waiting.
        val state = when (item.importState) {
            0 -> context.getString(R.string.waiting_to_import)
            1 -> context.getString(R.string.importing)
            2 -> context.getString(R.string.import_complete)
            else -> {
                context.getString(R.string.waiting_to_import)
            }
        }
        holder.setText(R.id.stateView, state)
    }
}

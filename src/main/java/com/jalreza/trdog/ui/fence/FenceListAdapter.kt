/*
 * Binds each fence to a list row showing its name and its uid formatted as a date and time.
 */
package com.jalreza.trdog.ui.fence

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.FenceEntity
import com.jalreza.trdog.utils.ConvertUtils

class FenceListAdapter : BaseQuickAdapter<FenceEntity, BaseViewHolder>(R.layout.item_fence_list) {

    override fun convert(holder: BaseViewHolder, item: FenceEntity) {
        holder.setText(R.id.tagNameView, item.name)
        // The uid is handed to millis2Str as milliseconds, so the creation time shown comes from
        // the uid itself.
        holder.setText(R.id.tagCreateTimeView, ConvertUtils.millis2Str(item.uid, "yyyy-MM-dd HH:mm:ss"))
    }

}

/*
 * Shows each string as a handheld row, checks the row's image when the item equals curImei, and
 * colours the text at position 0 blue and all other rows black.
 */
package com.jalreza.trdog.ui.dog

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R

class HandheldSelectAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_handheld_select) {

    /**
     * This value is read only in convert, so after a change the rows need a rebind to update.
     */
    var curImei: String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.handheldImeiTextView, item)
        holder.getView<AppCompatImageView>(R.id.selectImage).isSelected = item == curImei
        // The colour depends only on position, not on whether the row is selected.
        if (holder.layoutPosition == 0) {
            holder.setTextColor(R.id.handheldImeiTextView, ContextCompat.getColor(context, R.color.blue))
        } else {
            holder.setTextColor(R.id.handheldImeiTextView, ContextCompat.getColor(context, R.color.black))
        }
    }

}

/*
 * Binds each Feature to an item_feature_layout cell, putting its title in one text view with its
 * icon drawn above the text.
 */
package com.jalreza.trdog.ui.app

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Feature

class FeaturesAdapter :
    BaseQuickAdapter<Feature, BaseViewHolder>(R.layout.item_feature_layout) {
    override fun convert(holder: BaseViewHolder, item: Feature) {
        val featureTextView = holder.getView<AppCompatTextView>(R.id.featureTextView)
        featureTextView.text = item.title
        // Intrinsic bounds size the icon by its own dimensions, so no separate setBounds call is
        // needed.
        featureTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            item.icon,
            null,
            null
        )
    }
}

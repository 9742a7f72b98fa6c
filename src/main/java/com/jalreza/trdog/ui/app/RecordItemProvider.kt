/*
 * Binds the group header of a node-based list, view type 1, for one dog's recordings: name,
 * avatar, recording count and an expand arrow. The avatar is either the default dog drawable
 * tinted with the item's color or a saved image from the app's files/image folder, cropped to a
 * circle with a border in that color.
 */
package com.jalreza.trdog.ui.app

import android.graphics.Color
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.RecordItem
import com.jalreza.trdog.utils.UIUtils

import java.io.File

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class RecordItemProvider(override val itemViewType: Int = 1, override val layoutId: Int = R.layout.item_record_file_head) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is RecordItem) {
            helper.setText(R.id.dogNameView, item.dogName)
            if (item.localImage.isEmpty()) {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.dog)
                if (drawable != null) {
                    // item.color must be a string Color.parseColor accepts, such as #RRGGBB, or it
                    // throws.
                    val tintDrawable = UIUtils.tintDrawable(drawable, Color.parseColor(item.color))
                    helper.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(tintDrawable)
                }
            } else {
                // localImage is a file name relative to filesDir/image; the border width passed is
                // 6.
                Glide.with(context).load(File(context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage)).apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(6, Color.parseColor(item.color)))).into(helper.getView<ImageView>(R.id.dogImageView))
            }
            // A null child list counts as zero recordings.
            helper.setText(R.id.sumTextView, String.format(context.getString(R.string.record_sum), item.childNode?.size ?: 0))
            // The up arrow needs both the expanded state and at least one child, so an expanded
            // empty group still shows the down arrow.
            if (item.isExpanded && item.childNode?.isNotEmpty() == true) {
                helper.getView<AppCompatImageView>(R.id.arrowView).setImageResource(R.drawable.dog_audio_arrow_up)
            } else {
                helper.getView<AppCompatImageView>(R.id.arrowView).setImageResource(R.drawable.dog_audio_arrow_down)
            }
        }
    }
}

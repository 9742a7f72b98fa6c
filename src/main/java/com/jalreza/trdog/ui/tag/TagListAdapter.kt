/*
 * Binds each TagEntity to a row with its image, its name and its createTime, formatted by
 * ConvertUtils.millis2Str as yyyy-MM-dd HH:mm:ss. A localImage is loaded from filesDir/tagimage
 * with a circle crop, and an icon is read from the assets as bytes.
 */
package com.jalreza.trdog.ui.tag

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.utils.ConvertUtils
import java.io.File

class TagListAdapter: BaseQuickAdapter<TagEntity, BaseViewHolder>(R.layout.item_tag_list) {

    override fun convert(holder: BaseViewHolder, item: TagEntity) {

        // Rows are recycled, so clearing the view when neither source exists keeps another tag's
        // image from staying visible.
        if (item.localImage == null && item.icon == null) {
            Glide.with(context).clear(holder.getView<ImageView>(R.id.tagImageView))
        }

        item.localImage?.let {
            val destPath = context.filesDir.absolutePath + File.separator + "tagimage" + File.separator + it
            Glide.with(context)
                .load(destPath)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.getView<ImageView>(R.id.tagImageView))
        }

        // When both localImage and icon are set, both loads target the same view, and Glide
        // replaces the earlier request for that target, so the icon is what ends up shown.
        item.icon?.let {
            Glide.with(context)
                .load(context.assets.open(it).use { stream -> stream.readBytes() })
                .into(holder.getView<ImageView>(R.id.tagImageView))
        }

        holder.setText(R.id.tagNameView, item.name)
        // createTime is taken as epoch milliseconds.
        holder.setText(R.id.tagCreateTimeView, ConvertUtils.millis2Str(item.createTime, "yyyy-MM-dd HH:mm:ss"))
    }
}

/*
 * Binds each AddTag item to a row that shows its tag image and a selection indicator. A tag with a
 * localImage name is loaded from the tagimage folder under the app's internal files directory and
 * cropped to a circle. Otherwise its icon path is read from the bundled assets as raw bytes and
 * shown without cropping.
 */
package com.jalreza.trdog.ui.tag

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.AddTag
import java.io.File

class AddTagAdapter: BaseQuickAdapter<AddTag, BaseViewHolder>(R.layout.item_add_tag_layout) {

    override fun convert(holder: BaseViewHolder, item: AddTag) {

        if (item.localImage != null) {
            // For example, localImage "a.png" resolves to filesDir/tagimage/a.png.
            val imageName = "tagimage" + File.separator + item.localImage
            val destFile = File(context.filesDir.absolutePath + File.separator + imageName)
            Glide.with(context)
                .load(destFile)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.getView<ImageView>(R.id.tagImageView))
        } else {
            // Built-in tag icons are bundled as assets
            Glide.with(context)
                .load(context.assets.open(item.icon).use { it.readBytes() })
                .dontAnimate()
                .into(holder.getView<ImageView>(R.id.tagImageView))
        }

        // The selector's selected state mirrors item.select on every bind, so it follows the data
        // whenever the row is rebound.
        holder.getView<ImageView>(R.id.selectImage).isSelected = item.select
    }
}

/*
 * Fills each row of the track dog list with a selection tick, the dog's total track distance
 * formatted by MapTool, and a name and icon chosen by type. Type 3 rows show the phone label with
 * the hunter icon and type 1 rows show the handheld label and icon. Other rows show the dog's name
 * with either its circular saved photo or its color-tinted default icon.
 */
package com.jalreza.trdog.ui.track

import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.utils.UIUtils
import java.io.File

class TrackDogListAdapter :
    BaseQuickAdapter<Dog, BaseViewHolder>(
        R.layout.item_track_dog_list_layout
    ) {
    override fun convert(holder: BaseViewHolder, item: Dog) {
        // 设置选中图片的选中状态
        holder.getView<AppCompatImageView>(R.id.selectImage).isSelected = item.isSelected


        // The distance is set before the type branch, so every row shows it, including phone and
        // handheld rows.
        holder.setText(R.id.trackTotalDistanceView, MapTool.formatDistance(item.totalDistance))

        // Cancels any Glide request left on this recycled image view, so an earlier row's photo
        // cannot overwrite the icon set below.
        Glide.with(context).clear(holder.getView<ImageView>(R.id.dogImageView))
        // 设置猎人信息
        if (item.type == 3) {
            holder.setText(R.id.dogNameView, context.getString(R.string.phone))
            val hunterDrawable = AppCompatResources.getDrawable(context, R.drawable.hunter_right)
            hunterDrawable?.let {
                // 使用猎人颜色渲染图标
                val drawable = UIUtils.tintDrawable(
                    it,
                    ContextCompat.getColor(context, R.color.hunter_color)
                )
                holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                    drawable
                )
            }
        } else if (item.type == 1) {
            // 设置手持图标
            holder.setText(R.id.dogNameView, context.getString(R.string.handheld))
            holder.getView<AppCompatImageView>(R.id.dogImageView)
                .setImageResource(R.drawable.handheld_orange)
        } else {
            holder.setText(R.id.dogNameView, item.name)
            // 如果localImage为空，则使用狗的颜色渲染默认图标
            if (item.localImage.isEmpty()) {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.dog
                )?.let {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so item.color must hold a form like "#33AAFF".
                    val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                    holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                        drawable
                    )
                }
            } else {
                // Photos are read from the "image" folder under the app's files directory, so
                // localImage "a.png" maps to filesDir/image/a.png.
                Glide.with(context)
                    .load(File(context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.dogImageView))
            }
        }
    }
}

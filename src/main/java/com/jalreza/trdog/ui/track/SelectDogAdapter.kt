/*
 * Fills each row of the dog picker list from a Dog, with the selection tick mirroring isSelected
 * and the name and icon chosen by type. Type 3 shows the phone label with the hunter icon tinted
 * in hunter_color. Type 1 shows the handheld label and the orange handheld icon. Any other type
 * shows the dog's name with either its saved photo, cropped to a circle, or the default dog icon
 * tinted in the dog's own color.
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
import com.jalreza.trdog.utils.UIUtils
import java.io.File

// 定义一个名为 SelectDogAdapter 的类，继承自 BaseQuickAdapter
class SelectDogAdapter :
    BaseQuickAdapter<Dog, BaseViewHolder>(
        R.layout.item_select_dog
    ) {

    // 重写 convert 方法，用于设置每个 item 的视图
    override fun convert(holder: BaseViewHolder, item: Dog) {
        // 设置选中图片的视图
        holder.getView<AppCompatImageView>(R.id.selectImage).isSelected = item.isSelected
        // Rows are recycled, so any Glide load still pending for this image view is cancelled
        // first; otherwise a photo requested for an earlier dog could arrive after this row's icon
        // is set.
        Glide.with(context).clear(holder.getView<ImageView>(R.id.dogImageView))
        // 如果 item 的类型为 3
        if (item.type == 3) {
            // 设置宠物名称为手机
            holder.setText(R.id.dogNameView, context.getString(R.string.phone))
            // 获取手机图标的 Drawable
            AppCompatResources.getDrawable(context, R.drawable.hunter_right)?.let {
                // If the drawable resource cannot be loaded, the let block is skipped and the
                // image view stays empty after the clear above.
                val drawable = UIUtils.tintDrawable(
                    it,
                    ContextCompat.getColor(context, R.color.hunter_color)
                )
                holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                    drawable
                )
            }
        } else if (item.type == 1) {
            // 设置宠物名称为手持
            holder.setText(R.id.dogNameView, context.getString(R.string.handheld))
            // 设置手持图标
            holder.getView<AppCompatImageView>(R.id.dogImageView)
                .setImageResource(R.drawable.handheld_orange)
        } else {
            // 设置宠物名称
            holder.setText(R.id.dogNameView, item.name)
            // 如果 item 没有本地图片
            if (item.localImage.isEmpty()) {
                // 获取默认的宠物图标的 Drawable
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.dog
                )?.let {
                    // Color.parseColor throws IllegalArgumentException if item.color is not a
                    // color string it accepts, such as "#FF8800", so the stored color must be in
                    // that form.
                    val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                    holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                        drawable
                    )
                }
            } else {
                // 使用 Glide 加载本地图片
                Glide.with(context)
                    .load(File(context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.dogImageView))
            }
        }
    }
}

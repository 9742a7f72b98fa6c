/*
 * Fills one drawer row from a Dog: its name, an avatar, a stay marker, the distance text and its
 * color, a battery icon and a track icon. The offline field drives most branches. When it is 0 the
 * row shows a plain tinted dog, hides the stay and battery icons, and greys the distance with a
 * trailing "?". Otherwise status and sensor choose a still, run or walk pose. The item's color
 * string tints every drawable and the photo border, so Color.parseColor must accept it.
 */
package com.jalreza.trdog.ui.dog

import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.utils.UIUtils
import java.io.File
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class ListDrawerAdapter : BaseQuickAdapter<Dog, BaseViewHolder>(R.layout.item_drawer_dog_layout) {
    override fun convert(holder: BaseViewHolder, item: Dog) {
        holder.setText(R.id.dogNameView, item.name)
        // Hides the divider only under the last row. For example, with 3 items the row at position
        // 2 has no bottom line.
        holder.setGone(R.id.bottomLine, holder.adapterPosition == itemCount - 1)
        if (item.localImage.isEmpty()) {
            // Clears any Glide request left on this recycled ImageView, so a photo load started
            // for an earlier item cannot later replace the drawable set below.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.dogImageView))
            if (item.offline == 0) {
                AppCompatResources.getDrawable(context, R.drawable.dog)?.let {
                    // 着色
                    val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                    holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(drawable)
                }
            } else {
                // Pose choice: status 0 is still, status 2 is run, and status 1 with sensor 1 is
                // walk. Every other combination, such as status 1 with sensor 0, falls back to the
                // still pose.
                if (item.status == 0) {
                    AppCompatResources.getDrawable(context, R.drawable.dog_still_right)?.let {
                        // 着色
                        val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                        holder.getView<AppCompatImageView>(R.id.dogImageView)
                            .setImageDrawable(drawable)
                    }
                } else if (item.status == 2) {
                    AppCompatResources.getDrawable(context, R.drawable.dog_run_right)?.let {
                        // 着色
                        val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                        holder.getView<AppCompatImageView>(R.id.dogImageView)
                            .setImageDrawable(drawable)
                    }
                } else if (item.status == 1 && item.sensor == 1) {
                    AppCompatResources.getDrawable(context, R.drawable.dog_walk_right)?.let {
                        // 着色
                        val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                        holder.getView<AppCompatImageView>(R.id.dogImageView)
                            .setImageDrawable(drawable)
                    }
                } else {
                    AppCompatResources.getDrawable(context, R.drawable.dog_still_right)?.let {
                        // 着色
                        val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                        holder.getView<AppCompatImageView>(R.id.dogImageView)
                            .setImageDrawable(drawable)
                    }
                }
            }

        } else {
            // Loads the photo from filesDir/image/<localImage>, cropped to a circle with a border
            // of 6 in the dog's color.
            Glide.with(context)
                .load(File(context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage))
                .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(6, Color.parseColor(item.color))))
                .into(holder.getView<ImageView>(R.id.dogImageView))
        }
        if (item.offline == 0) {
            holder.setVisible(R.id.stayView, false)
        } else {
            // Shows the stay marker only for status 0, or for status 1 with sensor 0. Other
            // statuses, such as 2, hide it.
            if (item.status == 0 || (item.status == 1 && item.sensor == 0)) {
                holder.setVisible(R.id.stayView, true)
            } else {
                holder.setVisible(R.id.stayView, false)
            }
        }

        // A distance of -1 means unknown and shows just "?". Any other value is formatted, and
        // when offline is 0 a "?" is appended.
        if (item.distance == -1f) {
            holder.setText(R.id.distanceView, "?")
        } else {
            holder.setText(R.id.distanceView, if (item.offline == 0) MapTool.formatDistance(item.distance) + "?" else MapTool.formatDistance(item.distance))
        }

        if (item.offline == 0) {
            holder.setTextColor(
                R.id.distanceView,
                ContextCompat.getColor(context, R.color.offline_color)
            )
        } else {
            holder.setTextColor(
                R.id.distanceView,
                ContextCompat.getColor(context, R.color.black)
            )
        }

        if (item.offline == 0) {
            holder.setVisible(R.id.batteryImageView, false)
        } else {
            holder.setVisible(R.id.batteryImageView, true)
            // Power levels 0 to 5 each map to their own battery drawable. Any other value yields
            // -1 and hides the battery view instead of showing a wrong level.
            val batteryResId = when (item.power) {
                5 -> R.drawable.battery_5
                4 -> R.drawable.battery_4
                3 -> R.drawable.battery_3
                2 -> R.drawable.battery_2
                1 -> R.drawable.battery_1
                0 -> R.drawable.battery_0
                else -> -1
            }
            if (batteryResId == -1) {
                holder.setGone(R.id.batteryImageView, true)
            } else {
                holder.setVisible(R.id.batteryImageView, true)
                holder.setImageResource(R.id.batteryImageView, batteryResId)
            }
        }
        // The track icon appears only when isShowTack is set, and it is tinted with the same color
        // as the avatar.
        if (item.isShowTack) {
            holder.setVisible(R.id.trackImageView, true)
            AppCompatResources.getDrawable(context, R.drawable.track)?.let {
                // 着色
                val drawable = UIUtils.tintDrawable(it, Color.parseColor(item.color))
                holder.getView<AppCompatImageView>(R.id.trackImageView).setImageDrawable(drawable)
            }
        } else {
            holder.setVisible(R.id.trackImageView, false)
        }
    }
}

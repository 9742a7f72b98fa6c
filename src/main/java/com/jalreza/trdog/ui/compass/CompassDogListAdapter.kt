/*
 * Binds each Dog to a fixed-height card whose side margins alternate with list position. The card
 * shows an avatar, name, distance, stay marker, selection border, battery level and track icon.
 * The avatar is either a stored image cropped to a circle with a border in the dog's color, or a
 * drawable tinted with that color and chosen from the offline, status and sensor fields. Every
 * visual property is set in both branches of its condition, so a recycled card never keeps an
 * earlier dog's state. item.color must be a string Color.parseColor accepts, or binding throws
 * IllegalArgumentException.
 */
package com.jalreza.trdog.ui.compass

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.utils.UIUtils
import java.io.File
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class CompassDogListAdapter :
    BaseQuickAdapter<Dog, BaseViewHolder>(R.layout.item_compass_dog_layout) {

    override fun convert(holder: BaseViewHolder, item: Dog) {
        // Even positions (0, 2, …) get a 14dp start margin and an 8dp end margin. Odd positions
        // get 8dp and 14dp. Every card is 100dp tall with a 12dp bottom margin.
        if (holder.layoutPosition % 2 == 0) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                context.dp2px(100)
            ).apply {
                marginStart = context.dp2px(14)
                marginEnd = context.dp2px(8)
                bottomMargin = context.dp2px(12)
            }
            // Fresh LayoutParams replace whatever a recycled holder had, so the margins always
            // match the current position's parity.
            holder.getView<ConstraintLayout>(R.id.container).layoutParams = layoutParams
        } else {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                context.dp2px(100)
            ).apply {
                marginStart = context.dp2px(8)
                marginEnd = context.dp2px(14)
                bottomMargin = context.dp2px(12)
            }
            holder.getView<ConstraintLayout>(R.id.container).layoutParams = layoutParams
        }

        holder.setText(R.id.dogNameView, item.name)

        if (item.localImage.isEmpty()) {
            // Clearing Glide first cancels any pending image load left on this recycled view, so
            // it cannot later overwrite the drawable set below.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.dogImageView))
            // When offline is 0, the plain dog icon is used. Otherwise status picks the icon: 0
            // gives still, 2 gives run, and 1 with sensor 1 gives walk. Any other case, such as
            // status 1 with sensor 0, falls back to still.
            if (item.offline == 0) {
                // getDrawable can return null. In that case the image view is left unchanged.
                AppCompatResources.getDrawable(context, R.drawable.dog)?.apply {
                    holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                        UIUtils.tintDrawable(
                            this,
                            Color.parseColor(item.color)
                        )
                    )
                }
            } else {
                if (item.status == 0) {
                    AppCompatResources.getDrawable(context, R.drawable.dog_still_right)?.apply {
                        holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                            UIUtils.tintDrawable(
                                this,
                                Color.parseColor(item.color)
                            )
                        )
                    }
                } else if (item.status == 2) {
                    AppCompatResources.getDrawable(context, R.drawable.dog_run_right)?.apply {
                        holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                            UIUtils.tintDrawable(
                                this,
                                Color.parseColor(item.color)
                            )
                        )
                    }
                } else if (item.status == 1 && item.sensor == 1) {
                    AppCompatResources.getDrawable(context, R.drawable.dog_walk_right)?.apply {
                        holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                            UIUtils.tintDrawable(
                                this,
                                Color.parseColor(item.color)
                            )
                        )
                    }
                } else {
                    AppCompatResources.getDrawable(context, R.drawable.dog_still_right)?.apply {
                        holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(
                            UIUtils.tintDrawable(
                                this,
                                Color.parseColor(item.color)
                            )
                        )
                    }
                }
            }
        } else {
            // The image is read from <filesDir>/image/<localImage>, so "a.png" loads
            // <filesDir>/image/a.png. It is cropped to a circle with a border of 6 in the dog's
            // color.
            Glide.with(context)
                .load(
                    File(
                        context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage
                    )
                )
                .apply(
                    RequestOptions.bitmapTransform(
                        CropCircleWithBorderTransformation(
                            6,
                            Color.parseColor(item.color)
                        )
                    )
                )
                .into(holder.getView<ImageView>(R.id.dogImageView))
        }

        if (item.offline == 0) {
            holder.setVisible(R.id.stayView, false)
        } else {
            // The stay marker shows only when offline is non-zero and either status is 0, or
            // status is 1 with sensor 0. For example, status 2 hides it.
            if (item.status == 0 || (item.status == 1 && item.sensor == 0)) {
                holder.setVisible(R.id.stayView, true)
            } else {
                holder.setVisible(R.id.stayView, false)
            }
        }

        // A distance of -1f shows a lone "?". Other values go through MapTool.formatDistance, with
        // "?" appended when offline is 0.
        if (item.distance == -1f) {
            holder.setText(R.id.distanceView, "?")
        } else {
            holder.setText(
                R.id.distanceView,
                if (item.offline == 0) {
                    MapTool.formatDistance(item.distance) + "?"
                } else {
                    MapTool.formatDistance(item.distance)
                }
            )
        }

        // Selection takes precedence: the red stroke shows whenever the card is selected.
        // Otherwise the stroke is gray when offline is 0 and black for any other value.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_red_stroke_2dp)
        } else {
            if (item.offline == 0) {
                holder.setBackgroundResource(
                    R.id.container,
                    R.drawable.ic_radius_white_bg_gray_stroke_2dp
                )
            } else {
                holder.setBackgroundResource(
                    R.id.container,
                    R.drawable.ic_radius_white_bg_black_stroke_2dp
                )
            }
        }

        if (item.offline == 0) {
            holder.setTextColor(R.id.distanceView, ContextCompat.getColor(context, R.color.offline_color))
            holder.setVisible(R.id.batteryImageView, false)
        } else {
            holder.setTextColor(R.id.distanceView, ContextCompat.getColor(context, R.color.black))
            holder.setVisible(R.id.batteryImageView, true)
            // Power 0 to 5 maps to the matching battery drawable. Any other value, such as 6 or
            // -1, yields -1.
            val imageResourceId = when (item.power) {
                0 -> R.drawable.battery_0
                1 -> R.drawable.battery_1
                2 -> R.drawable.battery_2
                3 -> R.drawable.battery_3
                4 -> R.drawable.battery_4
                5 -> R.drawable.battery_5
                else -> -1
            }
            if (imageResourceId == -1) {
                // setGone removes the battery view from the layout, unlike the setVisible(false)
                // calls elsewhere, which keep its space.
                holder.setGone(R.id.batteryImageView, true)
            } else {
                // Visibility is set again here so a holder whose battery view an earlier item made
                // gone shows it once more.
                holder.setVisible(R.id.batteryImageView, true)
                holder.setImageResource(R.id.batteryImageView, imageResourceId)
            }
        }

        // When isShowTack is true, the track icon is shown and tinted with the dog's color.
        if (item.isShowTack) {
            holder.setVisible(R.id.trackImageView, true)
            AppCompatResources.getDrawable(context, R.drawable.track)?.apply {
                holder.getView<AppCompatImageView>(R.id.trackImageView).setImageDrawable(
                    UIUtils.tintDrawable(
                        this,
                        Color.parseColor(item.color)
                    )
                )
            }
        } else {
            holder.setVisible(R.id.trackImageView, false)
        }
    }
}

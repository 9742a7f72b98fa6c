/*
 * Binds each SimInfo into a list row. The icon and name depend on the item's type, and the status
 * text depends on the SIM status and two stored settings. The row's selected look follows
 * `checked`. Every branch sets the same views again, so recycled rows never keep values from a
 * previous item.
 */
package com.jalreza.trdog.ui.order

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
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.UIUtils
import java.io.File
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class SimInfoOrderAdapter : BaseQuickAdapter<SimInfo, BaseViewHolder>(R.layout.item_sim_info_order_layout) {
    override fun convert(holder: BaseViewHolder, item: SimInfo) {
        // Type 1 rows use a fixed handheld label and icon. All other rows show the dog's name and
        // picture.
        if (item.type == 1) {
            holder.setText(R.id.dogNameView, context.getString(R.string.handheld))
            holder.getView<AppCompatImageView>(R.id.dogImageView).setImageResource(R.drawable.handheld_orange_small)
        }else {
            holder.setText(R.id.dogNameView, item.dogName)
            if(item.localImage.isEmpty()) {
                AppCompatResources.getDrawable(context, R.drawable.dog)?.let { drawable ->
                    val result = UIUtils.tintDrawable(drawable, Color.parseColor(item.color))
                    holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(result)
                }
            }else {
                // The picture is loaded from filesDir/image/<localImage> and cropped to a circle
                // with a border of width 6 in the item's color.
                Glide.with(context)
                    .load(File(context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage))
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
        }
        if (item.status == 1) {
            // Both settings are stored as strings and default to "60" and "0". They are converted
            // with toInt, so a non-numeric stored value throws here.
            val remindDay = DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60").toInt()
            val switchShowSimCardDays = DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0").toInt()
            // Days at or above the reminder threshold show in black, and fewer days show in
            // orange.
            holder.setTextColor(R.id.simInfoView, if (item.exDay >= remindDay) {
                ContextCompat.getColor(context, R.color.black)
            } else {
                ContextCompat.getColor(context, R.color.handheld_orange)
            })
            // With remindDay 60 and the switch at 0, exDay 30 gives "30天后到期" in orange, while
            // exDay 90 gives "正常" in black. With the switch set to anything else, exDay 90 gives
            // "90天后到期". An exDay of 0 or less leaves the text empty.
            if (item.exDay > 0) {
                if (switchShowSimCardDays == 0) {
                    if (item.exDay < remindDay) {
                        holder.setText(R.id.simInfoView, "${item.exDay}天后到期")
                    }else {
                        holder.setText(R.id.simInfoView, "正常")
                    }
                }else {
                    holder.setText(R.id.simInfoView, "${item.exDay}天后到期")
                }
            }else {
                holder.setText(R.id.simInfoView, "")
            }
        }else {
            // Any status other than 1 is shown in red as its raw number.
            holder.setTextColor(R.id.simInfoView, ContextCompat.getColor(context, R.color.red))
            holder.setText(R.id.simInfoView, try {
                item.status.toString()
            } catch (_: Exception) {
                ""
            })
        }
        // A checked row shows the selection mark and a blue stroke. Otherwise the mark is hidden
        // and the stroke is gray.
        if (item.checked) {
            holder.setGone(R.id.selectedView, false)
            holder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_blue_stroke_2dp)
        }else {
            holder.setGone(R.id.selectedView, true)
            holder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp)
        }
    }
}

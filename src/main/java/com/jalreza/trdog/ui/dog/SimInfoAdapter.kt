/*
 * Binds each SimInfo record to one list row, showing the device's picture, name, IMEI and the
 * result of its SIM card query. convert first sets the picture: a fixed handheld icon for type 1,
 * otherwise a tinted default drawable or a round-cropped local photo bordered in the record's
 * color. It then shows the IMEI and a card-type digit, and then either the query details or an
 * error message, depending on code. Rows are recycled, so each branch sets the visibility of every
 * optional view itself. The expiry display reads two settings from DataStoreUtils on each bind.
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
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.UIUtils
import java.io.File
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class SimInfoAdapter :
    BaseQuickAdapter<SimInfo, BaseViewHolder>(R.layout.item_sim_info_layout) {
    override fun convert(holder: BaseViewHolder, item: SimInfo) {
        // Clearing any pending Glide request on this recycled view first keeps a slower load from
        // an earlier row from overwriting the image set below.
        Glide.with(context).clear(holder.getView<ImageView>(R.id.dogImageView))
        if (item.type == 1) {
            holder.setText(R.id.dogNameView, context.getString(R.string.handheld))
            holder.getView<AppCompatImageView>(R.id.dogImageView).setImageResource(R.drawable.handheld_orange)
        } else {
            holder.setText(R.id.dogNameView, item.dogName)
            // An empty localImage falls back to the default dog drawable, tinted with item.color;
            // Color.parseColor throws IllegalArgumentException if that string is not a valid
            // color.
            if(item.localImage.isEmpty()){
                val drawable = AppCompatResources.getDrawable(context, R.drawable.dog)
                drawable?.let {
                    val tintedDrawable = UIUtils.tintDrawable(
                        it,
                        android.graphics.Color.parseColor(item.color)
                    )
                    holder.getView<AppCompatImageView>(R.id.dogImageView).setImageDrawable(tintedDrawable)
                }
            }else{
                // The photo is cropped to a circle with a 6-pixel border in the record's color.
                val circleCrop = RequestOptions.bitmapTransform(
                    CropCircleWithBorderTransformation(
                        6,
                        android.graphics.Color.parseColor(item.color)
                    )
                )
                // Local photos are read from an "image" folder under the app's internal files
                // directory, keyed by file name.
                val path = context.filesDir.absolutePath + File.separator + "image" + File.separator + item.localImage
                Glide.with(context)
                    .load(File(path))
                    .apply(circleCrop)
                    .into(holder.getView<ImageView>(R.id.dogImageView))
            }
        }
        var imei = item.imei
        // Only one leading zero is removed: "0861234" becomes "861234", while "00861" keeps its
        // second zero as "0861".
        if (item.imei.startsWith("0")) {
            imei = item.imei.substring(1,item.imei.length)
        }
        holder.setText(R.id.dogImeiView, imei)
        // The card type row appears only for code 0 (success) or -2; all other codes hide it.
        if(item.code!=0 && item.code!=-2){
            holder.setGone(R.id.simCardTypeTitle, true)
            holder.setGone(R.id.simCardTypeView, true)
        }else{
            holder.setGone(R.id.simCardTypeTitle, false)
            holder.setGone(R.id.simCardTypeView, false)
            // Card types map to display digits: SPRUCE gives "0", SHOWMAC gives "1", and any other
            // value, including an empty one, gives "-1".
            when (item.cardType) {
                "SPRUCE" -> {
                    holder.setText(R.id.simCardTypeView, "0")
                }
                "SHOWMAC" -> {
                    holder.setText(R.id.simCardTypeView, "1")
                }
                else -> {
                    holder.setText(R.id.simCardTypeView, "-1")
                }
            }
        }
        if (item.code == 0) { //查询成功
            holder.setGone(R.id.infoTextView, true)
            holder.setGone(R.id.dogIccidTitle, false)
            holder.setGone(R.id.dogIccidView, false)
            holder.setGone(R.id.simInfoTitle, false)
            holder.setGone(R.id.simInfoView, false)
            holder.setText(R.id.dogIccidView, item.iccid)
            holder.setText(R.id.simInfoView, item.statusText)

            // Only status 1 shows the communication and expiry rows; any other status paints the
            // status text red and hides both.
            when (item.status) {
                1 -> {
                    holder.setTextColor(R.id.simInfoView, ContextCompat.getColor(context,R.color.black))

                    // The communication status row applies only to SPRUCE cards.
                    if(item.cardType == "SPRUCE"){
                        holder.setGone(R.id.comStatusTitle, false)
                        holder.setGone(R.id.comStatusView, false)
                    }else{
                        holder.setGone(R.id.comStatusTitle, true)
                        holder.setGone(R.id.comStatusView, true)
                    }
                    // These rows are made visible here, but the exDay checks below decide whether
                    // they stay visible.
                    holder.setGone(R.id.daysLeftToExpireTitle, false)
                    holder.setGone(R.id.daysLeftToExpireView, false)

                    // A comStatus of exactly 100 shows in black; any other value shows in red as a
                    // warning.
                    if (item.comStatus == 100) {
                        holder.setTextColor(R.id.comStatusView, ContextCompat.getColor(context,R.color.black))
                    } else {
                        holder.setTextColor(R.id.comStatusView, ContextCompat.getColor(context,R.color.red))
                    }

                    holder.setText(R.id.comStatusView, item.comStatusText)


                    // Both settings are stored as strings and parsed with toInt, which throws
                    // NumberFormatException on non-numeric text. The defaults are a 60-day
                    // threshold and switch 0.
                    val cardExpirationReminderDays =
                        DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60").toInt()
                    val switchShowSimCardDays =
                        DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0").toInt()

                    // With the default threshold of 60, exDay 30 turns orange and exDay 60 stays
                    // black.
                    if (item.exDay < cardExpirationReminderDays ) {
                        holder.setTextColor(R.id.daysLeftToExpireView, ContextCompat.getColor(context,R.color.handheld_orange))
                    } else {
                        holder.setTextColor(R.id.daysLeftToExpireView, ContextCompat.getColor(context,R.color.black))
                    }

                    if (item.exDay > 0) {
                        // Switch 1 shows any positive day count, and switch 0 shows it only below
                        // the threshold. For example, exDay 90 with threshold 60 and switch 0
                        // hides the row, while exDay 45 shows "45天后到期".
                        if ((switchShowSimCardDays == 0 && item.exDay < cardExpirationReminderDays ) || switchShowSimCardDays == 1) {
                            holder.setGone(R.id.daysLeftToExpireTitle, false)
                            holder.setGone(R.id.daysLeftToExpireView, false)
                            holder.setText(R.id.daysLeftToExpireView, item.exDay.toString()+"天后到期")
                        }else{
                            holder.setGone(R.id.daysLeftToExpireTitle, true)
                            holder.setGone(R.id.daysLeftToExpireView, true)
                        }
                    }else{
                        holder.setGone(R.id.daysLeftToExpireTitle, true)
                        holder.setGone(R.id.daysLeftToExpireView, true)
                    }
                }
                else -> {
                    holder.setTextColor(R.id.simInfoView, ContextCompat.getColor(context,R.color.red))
                    holder.setGone(R.id.comStatusTitle, true)
                    holder.setGone(R.id.comStatusView, true)
                    holder.setGone(R.id.daysLeftToExpireTitle, true)
                    holder.setGone(R.id.daysLeftToExpireView, true)
                }
            }
        } else {
            //错误信息
            holder.setGone(R.id.infoTextView, false)
            // Codes other than -1, -2 and -3 leave the info text empty, although infoTextView is
            // still made visible above.
            var infoText = ""
            if(item.code == -1){
                infoText = "未找到卡ICCID，卡信息无法查询"
            }else if(item.code == -2){
                infoText = "未查询到卡信息"
            }else if(item.code == -3){
                infoText = "系统错误，请稍后再试！"
            }
            holder.setText(R.id.infoTextView, infoText)
            // Code -1 means no ICCID was found, so that row is hidden; the other error codes still
            // show item.iccid.
            if(item.code == -1){
                holder.setGone(R.id.dogIccidTitle, true)
                holder.setGone(R.id.dogIccidView, true)
            }else{
                holder.setGone(R.id.dogIccidTitle, false)
                holder.setGone(R.id.dogIccidView, false)
                holder.setText(R.id.dogIccidView, item.iccid)
            }

            holder.setGone(R.id.simInfoTitle, true)
            holder.setGone(R.id.simInfoView, true)
            holder.setGone(R.id.comStatusTitle, true)
            holder.setGone(R.id.comStatusView, true)
            holder.setGone(R.id.daysLeftToExpireTitle, true)
            holder.setGone(R.id.daysLeftToExpireView, true)
        }
    }
}

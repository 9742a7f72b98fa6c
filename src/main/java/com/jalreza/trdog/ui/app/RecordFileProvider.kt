/*
 * Binds one recording row in a node-based list, shown for view type 2. It prints the file's
 * timestamp and swaps the voice icon between an animated GIF while playing and a static image
 * otherwise.
 */
package com.jalreza.trdog.ui.app

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.RecordFile
import com.jalreza.trdog.utils.ConvertUtils

class RecordFileProvider(override val itemViewType: Int = 2, override val layoutId: Int = R.layout.item_record_file_layout) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The file name must be all digits, since toLong throws on anything else; a name of 1000
        // becomes 1,000,000 ms before formatting.
        if (item is RecordFile) {
            // Record file names are timestamps in seconds
            helper.setText(
                R.id.recordDateView,
                ConvertUtils.millis2Str(
                    item.file.nameWithoutExtension.toLong() * 1000,
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
            // The icon only changes when this row is bound again after isPlaying flips.
            if (item.isPlaying) {
                Glide.with(helper.itemView)
                    .asGif()
                    .load(R.drawable.record_black)
                    .into(helper.getView<ImageView>(R.id.voiceView))
            } else {
                helper.getView<AppCompatImageView>(R.id.voiceView)
                    .setImageResource(R.drawable.dog_audio_voice_black)
            }
        }
    }
}

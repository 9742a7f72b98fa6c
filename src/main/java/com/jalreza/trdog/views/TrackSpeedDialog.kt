/*
 * Offers playback speeds 1X to 8X in a four-column grid on a bottom sheet, outlining the entry
 * equal to the speedText given at construction. Tapping an entry reports its label to
 * onSpeedSelectListener and closes the sheet, while cancel closes it without reporting anything.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.jalreza.trdog.R

class TrackSpeedDialog(context: Context, private val speedText: String) : BottomPopupView(context) {
    private lateinit var recyclerView: RecyclerView

    interface OnSpeedSelectListener {
        fun onSpeedSelect(speed: String)
    }

    /**
     * Must stay declared above adapter, which takes this list in its initializer when the dialog
     * is constructed.
     */
    private val data = mutableListOf("1X", "2X", "3X", "4X", "5X", "6X", "7X", "8X")

    var onSpeedSelectListener: OnSpeedSelectListener? = null

    private val adapter = object :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_track_speed_layout, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Exact string match, so a speedText such as "2x" or "2" highlights nothing.
            if (item == speedText) {
                holder.itemView.setBackgroundResource(R.drawable.ic_radius_white_bg_blue_stroke)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.ic_radius_white_bg)
            }
            holder.setText(R.id.textSpeed, item)
        }
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onSpeedSelectListener?.onSpeedSelect(data[position])
            dismiss()
        }

        findViewById<TextView>(R.id.actionCancel).setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_track_speed
    }
}

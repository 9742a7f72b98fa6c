/*
 * Bottom sheet that lets the user choose metric or imperial distance units and saves the choice
 * under the DISTANCE_UNIT key. Every time a row is bound, the stored value is read again, falling
 * back to a country-based default, to decide which of the two labels gets the highlighted
 * background. Tapping a row writes the matching system constant, passes the tapped label to the
 * listener and closes the sheet.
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
import com.jalreza.trdog.utils.CountryUtils
import com.jalreza.trdog.utils.DataStoreUtils

class DistanceUnitDialog(context: Context) : BottomPopupView(context) {
    /**
     * Receives the label text of the tapped row, such as "mi、yd", not the stored constant.
     */
    var onDistanceUnitSelectListener: OnDistanceUnitSelectListener? = null
    /**
     * These two labels are also the strings matched in convert and in the click handler, so any
     * change here must be made in both places.
     */
    private val data = mutableListOf("m、km", "mi、yd")
    private val adapter =
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_track_speed_layout, data) {

            override fun convert(holder: BaseViewHolder, item: String) {
                // Imperial units by default in the UK and the US
                val defMeteUnit =
                    if (CountryUtils.getCountryCode() == "uk" || CountryUtils.getCountryCode() == "gb" || CountryUtils.getCountryCode() == "us") {
                        "BRITISH_SYSTEM"
                    } else {
                        "METRIC_SYSTEM"
                    }
                // Because this is read on every bind, a reopened sheet shows the last saved
                // choice. With nothing stored, a "us" code yields BRITISH_SYSTEM, so the "mi、yd"
                // row is highlighted.
                val metricUnit = DataStoreUtils.getSyncData("DISTANCE_UNIT", defMeteUnit)
                // Any stored value other than BRITISH_SYSTEM, including an unexpected string, maps
                // to the metric row.
                val curSel = when (metricUnit) {
                    "BRITISH_SYSTEM" -> "mi、yd"
                    else -> {
                        "m、km"
                    }
                }
                if (item == curSel) {
                    holder.itemView.setBackgroundResource(R.drawable.ic_radius_white_bg_blue_stroke)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.ic_radius_white_bg)
                }
                holder.setText(R.id.textSpeed, item)
            }
        }
    private lateinit var recyclerView: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_distance_unit
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView =findViewById(R.id.recyclerView)!!
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            when {
                data[i] == "m、km" -> {
                    DataStoreUtils.putSyncData("DISTANCE_UNIT", "METRIC_SYSTEM")
                }
                data[i] == "mi、yd" -> {
                    DataStoreUtils.putSyncData("DISTANCE_UNIT", "BRITISH_SYSTEM")
                }
            }
            onDistanceUnitSelectListener?.onDistanceUnitSelect(data[i])
            dismiss()
        }
        findViewById<TextView>(R.id.actionCancel).setOnClickListener {
            dismiss()
        }
    }

    interface OnDistanceUnitSelectListener {
        fun onDistanceUnitSelect(distanceUnitText: String)
    }
}

/*
 * Shows a bottom popup grid of map layer names, highlights the one matching the tileType it was
 * opened with, and reports the chosen layer's tile type string to a listener before closing. The
 * adapter is built over the data list while that list is still empty; onCreate then fills it with
 * names and attaches the adapter, so rows are bound only after the names exist. The same
 * name-to-type pairs appear twice, once in convert for highlighting and once in the click handler
 * for the result, so both places must change together.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.jalreza.trdog.R

class SelectTileDialog(context: Context, private val tileType: String)  : BottomPopupView(context) {

    interface OnTileSelectListener {
        fun onTileSelect(tileType: String)
    }
    var onTileSelectListener: OnTileSelectListener? = null
    private lateinit var recyclerView: RecyclerView
    private val data = ArrayList<String>()

    /**
     * For each name, marks the image selected only when tileType equals that layer's type and sets
     * the matching selector drawable; both satellite_map and satellite_map_1 count as
     * MAP_SATELLITE_1, so a dialog opened with that type highlights the satellite row.
     */
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_tile_layout, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.layerText, item)
            if (item == context.getString(R.string.normal_map)) {
                holder.getView<AppCompatImageView>(R.id.layerImage).isSelected = tileType == "MAP_NORMAL"
                holder.setImageResource(R.id.layerImage, R.drawable.map_layer_normal_selector)
            } else if (item == context.getString(R.string.terrain_map)) {
                holder.getView<AppCompatImageView>(R.id.layerImage).isSelected = tileType == "MAP_TERRAIN"
                holder.setImageResource(R.id.layerImage, R.drawable.map_layer_terrain_selector)
            } else if (item == context.getString(R.string.satellite_map_1) || item == context.getString(R.string.satellite_map)) {
                holder.getView<AppCompatImageView>(R.id.layerImage).isSelected = tileType == "MAP_SATELLITE_1"
                holder.setImageResource(R.id.layerImage, R.drawable.map_layer_satellite_selector)
            } else if (item == context.getString(R.string.satellite_map_2)) {
                holder.getView<AppCompatImageView>(R.id.layerImage).isSelected = tileType == "MAP_SATELLITE_2"
                holder.setImageResource(R.id.layerImage, R.drawable.map_layer_satellite_selector)
            } else if (item == context.getString(R.string.satellite_map_3)) {
                holder.getView<AppCompatImageView>(R.id.layerImage).isSelected = tileType == "MAP_SATELLITE_3"
                holder.setImageResource(R.id.layerImage, R.drawable.map_layer_satellite_selector)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_tile
    }

    override fun onCreate() {
        super.onCreate()
        // Only the normal and satellite names are listed, so of the five cases in convert and in
        // the click mapping, only those two can be reached from taps.
        data.add(context.getString(R.string.normal_map))
        data.add(context.getString(R.string.satellite_map))
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = data[position]
            // Map the chosen layer name to its tile type, defaulting to the normal map
            val type = when (item) {
                context.getString(R.string.normal_map) -> "MAP_NORMAL"
                context.getString(R.string.terrain_map) -> "MAP_TERRAIN"
                context.getString(R.string.satellite_map_1), context.getString(R.string.satellite_map) -> "MAP_SATELLITE_1"
                context.getString(R.string.satellite_map_2) -> "MAP_SATELLITE_2"
                context.getString(R.string.satellite_map_3) -> "MAP_SATELLITE_3"
                else -> "MAP_NORMAL"
            }
            // The listener gets the type before the popup is dismissed; with no listener set, a
            // tap only closes the dialog.
            onTileSelectListener?.onTileSelect(type)
            dismiss()
        }
        findViewById<TextView>(R.id.actionCancel).setOnClickListener {
            dismiss()
        }
    }
}

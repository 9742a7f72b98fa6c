/*
 * Fills each offline map row with the map name, a layer label, and either a completed label or a
 * percentage with two decimals. The download button is hidden once the map is downloaded.
 * Otherwise it shows a pause icon while downloading, or a cloud icon when not.
 */
package com.jalreza.trdog.ui.offline

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.OfflineMap
import java.text.NumberFormat

//离线地图的Adapter
class OfflineMapAdapter : BaseQuickAdapter<OfflineMap, BaseViewHolder>(R.layout.item_offline_map_layout) {


    override fun convert(holder: BaseViewHolder, item: OfflineMap) {
        holder.setText(R.id.nameView, item.name)
        // Only the exact code "y" selects the satellite label, and any other lyrs value falls back
        // to the normal map label.
        val layer =
            if (item.lyrs == "y") context.getString(R.string.satellite_map) else context.getString(
                R.string.normal_map
            )
        holder.setText(R.id.layerText, layer)


        val format = NumberFormat.getPercentInstance()

        format.minimumFractionDigits = 2
        // The percent formatter multiplies by 100, so a downloadCount of 37 with a count of 200
        // gives 0.185, shown as 18.50%. Because the division uses doubles, a count of 0 yields NaN
        // or infinity instead of throwing.
        val percent = format.format(1.0 * item.downloadCount / (1.0 * item.count))
        holder.setText(
            R.id.downloadStatusText,
            if (item.isDownloaded) context.getString(R.string.completed) else percent
        )

        //下载未完成显示 下载按钮或者暂停按钮
        if (item.isDownloaded) {
            holder.setGone(R.id.actionDownload, true)
        } else
            holder.setGone(R.id.actionDownload, false)

        // The icon is set even when the button is hidden, so the row is correct again if a
        // recycled holder is reused for an unfinished map.
        if (item.isDownloading) {
            holder.setImageResource(R.id.actionDownload, R.drawable.ic_baseline_pause_24)
        } else
            holder.setImageResource(R.id.actionDownload, R.drawable.ic_baseline_cloud_download_24)

    }
}

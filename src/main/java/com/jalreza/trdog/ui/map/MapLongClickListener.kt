/*
 * Long-pressing the map asks for confirmation and, if the user accepts, opens tag creation at the
 * pressed coordinates.
 */
package com.jalreza.trdog.ui.map

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.map.MapTool

class MapLongClickListener(private val fragment: AMapFragment) : MapTool.OnMapLongClickListener {

    override fun onLongClick(position: Position) {
        // Cancelling runs an empty callback, so nothing happens.
        XPopup.Builder(fragment.requireContext()).asConfirm(
            fragment.getString(R.string.hint),
            fragment.getString(R.string.whether_to_mark_the_location),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.ok),
            {
                //添加标签
                try {
                    // The coordinates travel in the bundle under the LATITUDE and LONGITUDE keys.
                    val bundle = Bundle()
                    bundle.putDouble("LATITUDE", position.lat)
                    bundle.putDouble("LONGITUDE", position.lng)
                    // navigate throws IllegalArgumentException if the action isn't valid from the
                    // current destination; that exception is swallowed, so nothing happens.
                    fragment.findNavController().navigate(R.id.action_map_to_create_tag, bundle)
                } catch (e: IllegalArgumentException) {
                }
            },
            { }, false
        ).show()
    }
}

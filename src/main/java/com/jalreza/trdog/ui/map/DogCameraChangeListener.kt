/*
 * Turns moving dogs' marker icons to follow the map's rotation, and refreshes the scale bar when
 * the camera settles. On each change the bearing is saved on the fragment, and each dog with
 * status 2, or status 1 with sensor 1, gets a tinted icon drawn at its stored angle made relative
 * to that bearing.
 */
package com.jalreza.trdog.ui.map

import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.jalreza.trdog.R
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.utils.UIUtils
import java.io.File

class DogCameraChangeListener(private val fragment: AMapFragment) : MapTool.OnCameraChangeListener {

    override fun onCameraChange(position: MyCameraPosition) {
        // The !! throws if the camera position carries no underlying map position.
        val bearing = position.aCameraPosition!!.bearing
        fragment.lastBearing = bearing
        fragment.dogList.forEach { dog ->
            if (dog.status == 2 || (dog.status == 1 && dog.sensor == 1)) {
                // A dog with no stored angle is drawn as if its angle were 0.
                val angle: Int =
                    if (fragment.dogAngleMap[dog.imei] == null) 0 else fragment.dogAngleMap[dog.imei]!!
                // Example: angle 90 with bearing 30 gives 300; angle 10 with bearing 30 gives 380,
                // which the check below turns into 20.
                var valueAngle = 360f - (angle - bearing)
                if (valueAngle > 360) {
                    valueAngle -= 360f
                }
                //重新计算 图标
                if (dog.localImage.isEmpty()) {
                    //用这种图标
                    val drawable =
                        if (dog.status == 2) AppCompatResources.getDrawable(
                            fragment.requireContext(),
                            if (valueAngle > 0 && valueAngle < 180) R.drawable.dog_run_left else R.drawable.dog_run_right
                        )!! else AppCompatResources.getDrawable(
                            fragment.requireContext(),
                            if (valueAngle > 0 && valueAngle < 180) R.drawable.dog_walk_left else R.drawable.dog_walk_right
                        )!!
                    // Left-facing art is picked only for angles strictly between 0 and 180, so 0
                    // and 180 face right; status 2 uses run art, status 1 uses walk art, and
                    // parseColor throws on a malformed colour string.
                    val bitmap: Bitmap = UIUtils.changeBitmapColor(
                        drawable.toBitmap(),
                        8f,
                        valueAngle,
                        Color.parseColor(dog.color)
                    )
                    //如果marker有的话, 重绘图标
                    fragment.dogMarkers[dog.imei]?.aMarker?.apply {
                        setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    }
                } else {
                    //本地图标
                    val image = fragment.requireContext().filesDir.absolutePath + File.separator +
                            "image" + File.separator + dog.localImage
                    // The file is read from the image folder under the app's files directory.
                    val mapIcon: Bitmap? = UIUtils.fileToBitmap(image)
                    val bitmap: Bitmap? = UIUtils.addArrowBorderToCircularBitmap(
                        mapIcon,
                        8,
                        valueAngle,
                        Color.parseColor(dog.color)
                    )

                    //如果marker有的话, 重绘图标
                    fragment.dogMarkers[dog.imei]?.aMarker?.apply {
                        setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    }
                }
            }
        }
    }

    override fun onCameraChangeFinish(position: MyCameraPosition) {
        // The settled position is stored only here, not on each intermediate camera change.
        fragment.curCameraPosition = position
        //刷新地图尺
        fragment.binding.blc.refreshScaleView(fragment.aMap)
    }
}

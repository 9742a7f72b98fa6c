/*
 * Builds the view shown inside the map's default info-window frame for a tapped marker. Markers
 * whose attached object is a Dog get a detailed card; all other markers get a title, snippet and
 * stay-time layout. For a Dog, each field uses -1 to mean the value is unknown. When the Dog's
 * offline field is 0, a question mark is added after the figures, and the status line shows the
 * offline text. A stored setting decides whether the speed row is shown.
 */
package com.jalreza.trdog.map.amap

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils

class AMapInfoWindowAdapter(
    val context: Context
) : AMap.InfoWindowAdapter {

    /**
     * Returning null makes AMap keep its own window frame and call getInfoContents for the inner
     * view.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View {
        // Both branches inflate a new view on every call, so nothing from an earlier marker
        // carries over.
        if (marker?.getObject() is Dog) {
            val dog = marker?.getObject() as Dog
            val infoView = View.inflate(context, R.layout.dog_info_window_layout, null)
            val dogName = infoView.findViewById<TextView>(R.id.dogNameView)
            // The setting defaults to "1", so speed is shown until it is stored as something else.
            val showSpeedSwitch = DataStoreUtils.getSyncData("SWITCH_SHOW_SPEED", "1")
            infoView.findViewById<View>(R.id.speedView).visibility =
                if (showSpeedSwitch == "1") View.VISIBLE else View.GONE
            // The name's start margin depends on how many of the two altitudes exceed 99. Both
            // above 99 gives 18dp, neither gives 42dp, and exactly one gives 26dp; for example
            // altitude 150 with phoneAltitude 50 falls to the 26dp case.
            if (dog.altitude > 99 && dog.phoneAltitude > 99) {
                (dogName.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.marginStart = context.dp2px(18)
                }
            } else if (dog.altitude <= 99 && dog.phoneAltitude <= 99) {
                (dogName.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.marginStart = context.dp2px(42)
                }
            } else {
                (dogName.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.marginStart = context.dp2px(26)
                }
            }
            dogName.text = dog.name
            // Multiplying by 1000 means dog.time is treated as seconds, since millis2Str takes
            // milliseconds.
            infoView.findViewById<TextView>(R.id.timeView).text =
                ConvertUtils.millis2Str(dog.time * 1000, "MM-dd HH:mm:ss")
            // The value -1 shows "?" instead of a formatted distance.
            if (dog.altitude == -1) {
                infoView.findViewById<TextView>(R.id.dogAltitudeView).text = "?"
            } else {
                val altitude =
                    if (dog.offline == 0) MapTool.formatDistance(dog.altitude) + " ?"
                    else MapTool.formatDistance(dog.altitude)
                infoView.findViewById<TextView>(R.id.dogAltitudeView).text = altitude
            }
            if (dog.phoneAltitude == -1) {
                infoView.findViewById<TextView>(R.id.phoneAltitudeView).text = "?"
            } else {
                val phoneAltitude = MapTool.formatDistance(dog.phoneAltitude)
                infoView.findViewById<TextView>(R.id.phoneAltitudeView).text = phoneAltitude
            }
            // A distance of -1f shows "?". Otherwise the same offline == 0 rule appends "?", here
            // without a space.
            if (dog.distance == -1f) {
                infoView.findViewById<TextView>(R.id.distanceView).text = "?"
            } else {
                val distanceFormat =
                    if (dog.offline == 0) MapTool.formatDistance(
                        dog.distance
                    ) + "?"
                    else MapTool.formatDistance(
                        dog.distance
                    )
                infoView.findViewById<TextView>(R.id.distanceView).text = distanceFormat
            }
            // This repeats the visibility choice made above and also fills the text. A speed of -1
            // shows "?"; for example speed 12 with offline 0 reads "12km/h?".
            if (showSpeedSwitch == "1") {
                infoView.findViewById<View>(R.id.speedView).visibility = View.VISIBLE
                if (dog.speed == -1) {
                    infoView.findViewById<TextView>(R.id.speedView).text = "?"
                } else {
                    val speed =
                        if (dog.offline == 0) dog.speed.toString() + "km/h?"
                        else dog.speed.toString() + "km/h"
                    infoView.findViewById<TextView>(R.id.speedView).text = speed
                }
            } else {
                infoView.findViewById<View>(R.id.speedView).visibility = View.GONE
            }
            // An unknown moved distance leaves the row empty rather than showing "?". Otherwise
            // the formatted value is put into the moved_distance string's format placeholder.
            if (dog.movingDistance == -1f) {
                infoView.findViewById<TextView>(R.id.movingDistanceView).text = ""
            } else {
                val movingDistance = MapTool.formatDistance(dog.movingDistance)
                infoView.findViewById<TextView>(R.id.movingDistanceView).text =
                    context.getString(R.string.moved_distance).format(movingDistance)
            }

            // The checks run in order: offline == 0 wins over everything. A stayTime of 0 then
            // shows "moving" only when offline is 1 and the offline text for any other value. Any
            // non-zero stayTime shows the stay icon with the formatted duration.
            if (dog.offline == 0) {
                infoView.findViewById<View>(R.id.stayImage).visibility = View.GONE
                infoView.findViewById<TextView>(R.id.stayTimeText).text =
                    context.getString(R.string.offline)
            } else if (dog.stayTime == 0L) {
                infoView.findViewById<View>(R.id.stayImage).visibility = View.GONE
                if (dog.offline == 1) {
                    infoView.findViewById<TextView>(R.id.stayTimeText).text =
                        context.getString(R.string.moving)
                } else {
                    infoView.findViewById<TextView>(R.id.stayTimeText).text =
                        context.getString(R.string.offline)
                }
            } else {
                infoView.findViewById<View>(R.id.stayImage).visibility = View.VISIBLE
                infoView.findViewById<TextView>(R.id.stayTimeText).text =
                    ConvertUtils.generateStayTime(
                        context, dog.stayTime
                    )
            }
            return infoView
        } else {
            // A null marker returns this layout unfilled. A null or empty snippet leaves the
            // snippet, navi and stay views at their layout defaults.
            val infoView = View.inflate(context, R.layout.info_window_layout, null)
            if (marker != null) {
                infoView.findViewById<TextView>(R.id.title).text = marker.title
                if (marker.snippet != null) {
                    val snippet = marker.snippet
                    if (snippet != null && snippet.isNotEmpty()) {
                        infoView.findViewById<TextView>(R.id.snippet).apply {
                            visibility = View.VISIBLE
                            // A snippet may carry the stay text after a "$". For example "Park$2h"
                            // shows "Park" as the snippet and "2h" as the stay time; text after a
                            // second "$" is not shown.
                            if (snippet.contains("$")) {
                                val s = snippet.split("$")
                                text = s[0]
                            } else {
                                text = marker.snippet
                            }
                        }
                        infoView.findViewById<View>(R.id.navi).apply {
                            visibility = View.VISIBLE
                        }
                        if (snippet.contains("$")) {
                            val s = snippet.split("$")
                            infoView.findViewById<View>(R.id.stayLayout).apply {
                                visibility = View.VISIBLE
                                infoView.findViewById<TextView>(R.id.stayTimeText).text = s[1]
                            }
                        } else {
                            infoView.findViewById<View>(R.id.stayLayout).apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
            return infoView
        }
    }
}

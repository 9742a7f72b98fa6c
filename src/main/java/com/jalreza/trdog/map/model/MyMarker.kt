/*
 * Wraps one marker from one of three map libraries and forwards position, title, snippet,
 * rotation, info-window and removal calls to whichever wrapped marker is non-null. Each method
 * checks every field, so a wrapper built by one constructor only touches that one marker. Title,
 * snippet and stay-time text are also kept in fields on the wrapper, so they can be read back from
 * it directly.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.microsoft.maps.Geopoint
import com.microsoft.maps.MapIcon
import com.jalreza.trdog.entity.Position

class MyMarker {

    var gMarker: com.google.android.gms.maps.model.Marker? = null
    var aMarker: Marker? = null
    var bMarker: MapIcon? = null

    var title: String? = null
    var snippet: String? = null

    //停留时间
    var stayTime: Long = 0

    //停留时间字符串
    var stayTimeStr: String? = null

    constructor(gMarker: com.google.android.gms.maps.model.Marker?) {
        this.gMarker = gMarker
    }

    constructor(aMarker: Marker?) {
        this.aMarker = aMarker
    }

    constructor(bMarker: MapIcon) {
        this.bMarker = bMarker
    }


    /**
     * Converts the shared Position into each library's own coordinate type before assigning it.
     */
    fun position(position: Position) {
        if (null != aMarker) {
            aMarker!!.position = LatLng(position.lat, position.lng)
        }

        if (null != gMarker) {
            gMarker!!.position = com.google.android.gms.maps.model.LatLng(position.lat, position.lng)
        }

        bMarker?.let {
            it.location = Geopoint(position.lat, position.lng)
        }
    }

    fun title(title: String) {
        if (null != aMarker) {
            aMarker!!.title = title
        }

        if (null != gMarker) {
            gMarker!!.title = title
        }

        this.title = title
    }

    fun snippet(snippet: String) {
        if (null != aMarker) {
            aMarker!!.snippet = snippet
        }

        if (null != gMarker) {
            gMarker!!.snippet = snippet
        }
        this.snippet = snippet
    }


    /**
     * The same angle goes to rotateAngle on one library and rotation on the other two, with no
     * unit conversion.
     */
    fun rotate(rotate: Float) {
        if (null != aMarker) {
            aMarker!!.rotateAngle = rotate
        }

        if (null != gMarker) {
            gMarker!!.rotation = rotate
        }

        if (null != bMarker) {
            bMarker!!.rotation = rotate
        }
    }


    //更新位置停留时间
    fun updateStayTime(text: String?) {
        // Stored first, so the field changes even when no wrapped marker holds a snippet.
        stayTimeStr = text

        //谷歌
        if (null != gMarker && gMarker != null) {
            val snippetTemp = gMarker?.snippet
            if (snippetTemp != null) {
                // The snippet keeps the stay time after a "$" separator. Example: "Home" with text
                // "5 min" becomes "Home$5 min"; a later "7 min" replaces the tail, giving "Home$7
                // min"; null strips it back to "Home". split takes "$" literally, not as a
                // pattern, and only the part before the first "$" is kept.
                if (snippetTemp.contains("$")) {
                    //之前已经处理过位置停留时间
                    val array = snippetTemp.split("$")
                    if (text == null) {
                        gMarker?.snippet = array[0]
                    } else {
                        gMarker?.snippet = array[0] + "$" + text
                    }
                } else {
                    if (text != null) {
                        //首次处理位置停留时间
                        gMarker?.snippet = snippetTemp + "$" + text
                    }
                }
            }
        }

        //高德
        if (null != aMarker && aMarker != null) {
            // Same rules as the block above, applied to the other library's snippet.
            val snippetTemp = aMarker?.snippet
            if (snippetTemp != null) {
                if (snippetTemp.contains("$")) {
                    //之前已经处理过位置停留时间
                    val array = snippetTemp.split("$")
                    if (text == null) {
                        aMarker?.snippet = array[0]
                    } else {
                        aMarker?.snippet = array[0] + "$" + text
                    }
                } else {
                    if (text != null) {
                        //首次处理位置停留时间
                        aMarker?.snippet = snippetTemp + "$" + text
                    }
                }
            }
        }
    }

    /**
     * Checks aMarker, then gMarker, then bMarker, and returns the answer of the first non-null
     * one, so later fields are never consulted once one is found. With all three null it returns
     * false.
     */
    fun isInfoWindowShown(): Boolean {
        var result = false

        aMarker?.let {
            result = aMarker != null && aMarker!!.isInfoWindowShown
            return result
        }

        gMarker?.let {
            result = gMarker != null && gMarker!!.isInfoWindowShown
            return result
        }

        bMarker?.let {
            // A missing flyout counts as not shown.
            result = bMarker != null && bMarker!!.flyout != null && bMarker!!.flyout!!.isVisible
            return result
        }

        return result
    }

    fun showInfoWindow() {
        gMarker?.let {
            gMarker!!.showInfoWindow()
        }

        aMarker?.let {
            aMarker!!.showInfoWindow()
        }

        bMarker?.let {
            // show is only called when a flyout has been attached.
            if (bMarker!!.flyout != null) {
                bMarker!!.flyout!!.show()
            }
        }
    }

    fun hideInfoWindow() {
        gMarker?.let {
            gMarker!!.hideInfoWindow()
        }

        aMarker?.let {
            aMarker!!.hideInfoWindow()
        }
    }


    fun remove() {
        gMarker?.run {
            gMarker!!.remove()
        }

        aMarker?.run {
            aMarker!!.remove()
        }
    }
}

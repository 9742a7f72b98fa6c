/*
 * Builds a MapTool for one map engine. Each method constructs a new Google, AMap or Bing
 * implementation from the given Context on every call, rather than returning a shared instance.
 */
package com.jalreza.trdog.map

import android.content.Context
import com.jalreza.trdog.map.amap.AMapTool
import com.jalreza.trdog.map.bingmap.BingMapTool
import com.jalreza.trdog.map.googlemap.GoogleMapTool

object MapToolFactory {

    fun getGoogleMapTool(context: Context): MapTool {
        return GoogleMapTool(context)
    }

    fun getAMapTool(context: Context): MapTool {
        return AMapTool(context)
    }

    fun getBingMapTool(context: Context): MapTool {
        return BingMapTool(context)
    }

}

/*
 * Converts coordinates between map systems, maps latitude/longitude to tile indices, and opens a
 * location in an installed map app. The tile path runs through getXYTile: getGoogleDownloadUrl and
 * getDownloadSize both project the two corner points at each zoom level, take the covered x/y
 * rectangle, and then either build one tile URL per cell or count the cells. tileXYToQuadKey turns
 * such an x/y pair into a quadkey string. wgs2gcj applies an offset formula built from
 * transformLat, transformLon and the constants a and ee, while convertGps hands a similar
 * conversion to the AMap CoordinateConverter. showMarker builds a bottom list of installed map
 * apps and launches the chosen one by URI.
 */
package com.jalreza.trdog.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import kotlin.math.abs
import kotlin.math.asinh
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Holds no mutable state, so every function works only from its arguments; convertGps and
 * showMarker also need a Context.
 */
object MapUtils {

    /**
     * Used only by wgs2gcj, as the scale in both offset denominators together with ee.
     */
    private const val a = 6378245.0
    /**
     * Appears only in wgs2gcj, in magic = 1 − ee·sin²(latitude) and in the a·(1 − ee) term of the
     * latitude denominator.
     */
    private const val ee = 0.00669342162296594323
    /**
     * Equal to Math.PI at double precision; used by the offset formulas and by the
     * degree-to-radian step in wgs2gcj.
     */
    private const val pi = 3.141592653589793

    /**
     * 获取在线地图下载URL
     */
    fun getGoogleDownloadUrl(
        lat: Double, lon: Double,//左上角
        lat2: Double, lon2: Double,//右下角
        lyrs: String //地图类型
    ): List<String> {
        val result = ArrayList<String>()
        var count = 0 //统计下载张数

        val minLevel = 1//最小下载级别
        val maxLevel = 19 //最大下载级别

        // until excludes maxLevel, so tiles are produced for zoom levels 1 through 18.
        for (level in minLevel until maxLevel) {

            // Both corners are projected again at each level because the number of tiles per axis
            // doubles with each level; at level 1 every point lands in one of 2×2 tiles.
            val lt = getXYTile(lat, lon, level)
            val rt = getXYTile(lat2, lon2, level)

            //左上角和右下角可能反向
            val minX: Int = min(lt.first, rt.first)
            val minY: Int = min(lt.second, rt.second)
            val maxX: Int = max(lt.first, rt.first)
            val maxY: Int = max(lt.second, rt.second)

            // Both ranges are inclusive, so a box inside one tile still yields one URL; each level
            // adds (maxX − minX + 1)·(maxY − minY + 1) entries.
            for (x in minX..maxX) {
                for (y in minY..maxY) {
                        // lyrs is inserted as given into the layer parameter; x, y and z follow
                        // the tile scheme of getXYTile.
                        result.add("http://mt1.google.cn/vt/lyrs=$lyrs&hl=en&x=$x&y=$y&z=$level")
                        count++
                }
            }
        }

        // The total is only passed to myLog; callers get the same number as result.size.
        myLog("count:::$count")
        return result
    }

    /**
     * Runs the same level and rectangle loops as getGoogleDownloadUrl without building URLs, so
     * for the same corners its count equals that list's size; lyrs is not read.
     */
    fun getDownloadSize(
        lat: Double, lon: Double,//左上角
        lat2: Double, lon2: Double,//右下角
        lyrs: String //地图类型
    ): Long {
        var count = 0 //统计下载张数

        val minLevel = 1//最小下载级别
        val maxLevel = 19 //最大下载级别


        for (level in minLevel until maxLevel) {

            val lt = getXYTile(lat, lon, level)
            val rt = getXYTile(lat2, lon2, level)

            //左上角和右下角可能反向
            val minX: Int = min(lt.first, rt.first)
            val minY: Int = min(lt.second, rt.second)
            val maxX: Int = max(lt.first, rt.first)
            val maxY: Int = max(lt.second, rt.second)

            for (x in minX..maxX) {
                for (y in minY..maxY) {
                    count++
                }
            }
        }

        // Each tile is counted as 20 × 1024 bytes, so 50 tiles give 1,024,000; the 1024L literal
        // makes the final product a Long.
        return count * 20 * 1024L //格式转为byte单位
    }

    /**
     * Web Mercator tile index of a point, with x growing eastward from longitude −180 and y
     * growing southward from the top edge. Example at zoom 1 for (0, 0): n = 2, x = floor(0.5·2) =
     * 1, y = floor((1 − 0)/2·2) = 1, giving (1, 1).
     */
    fun getXYTile(lat: Double, lon: Double, zoom: Int): Pair<Int, Int> {
        val lat = Math.toRadians(lat)   // latitude in rad
        // zoom must stay below 31 so the shift gives a positive Int.
        val n = 1 shl zoom        // 2 ^ zoom

        // get measurements in tile units
        val xtile = floor((lon + 180.0) / 360.0 * n).toInt()
        // asinh(tan(lat)) is the Mercator y; latitudes beyond the projection's edge give values
        // outside 0..n−1, which the clamp below handles.
        val ytile = floor((1.0 - asinh(tan(lat)) / Math.PI) / 2 * n).toInt()

        // Clamps to 0..n−1, so longitude 180 (which computes x = n) and points near the poles fall
        // in the edge tiles.
        return Pair(
            if (xtile < 0) 0 else if (xtile >= n) n - 1 else xtile,
            if (ytile < 0) 0 else if (ytile >= n) n - 1 else ytile
        )
    }

    /**
     * Interleaves the bits of tileX and tileY from the highest level down, one character per
     * level: an x bit adds 1 and a y bit adds 2. Example: tileX = 3 (011), tileY = 5 (101) at
     * level 3 give digits 2, 1, 3, so "213".
     */
    fun tileXYToQuadKey(tileX: Int, tileY: Int, levelOfDetail: Int): String {
        val quadKey = StringBuilder()
        for (i in levelOfDetail downTo 1) {
            var digit = '0'
            // Infix shl binds more loosely than minus, so this is 1 shl (i − 1), the bit for the
            // current level.
            val mask = 1 shl i - 1
            // The infix and binds more tightly than !=, so the test is (tileX and mask) != 0.
            if (tileX and mask != 0) {
                digit++
            }
            if (tileY and mask != 0) {
                digit++
                digit++
            }
            quadKey.append(digit)
        }
        return quadKey.toString()
    }

    /**
     * GPS坐标系转换成高德坐标系
     * @param sourceLatLng LatLng
     * @return LatLng
     */
    fun convertGps(context: Context, sourceLatLng: LatLng): LatLng {
        //初始化CoordinateConverter
        val converter = CoordinateConverter(context)
        //CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS)
        // A new converter is built on every call, so nothing carries over between conversions.
        converter.coord(sourceLatLng)
        // 执行转换操作,返回高德坐标系坐标
        return converter.convert()
    }

    /**
     * 转换为高德地图的坐标
     * @param latitude Double
     * @param longitude Double
     * @return Pair<Double, Double>
     */
    fun wgs2gcj(latitude: Double, longitude: Double): Pair<Double, Double> {
        // WGS-84 to GCJ-02
        if (outOfChina(latitude, longitude)) {
            // Points outside the box checked by outOfChina come back unchanged.
            return Pair(latitude, longitude)
        }

        // Both offset functions take the point relative to longitude 105 and latitude 35, with x =
        // longitude − 105 and y = latitude − 35.
        var dLat = transformLat(longitude - 105.0, latitude - 35.0);
        var dLon = transformLon(longitude - 105.0, latitude - 35.0);
        val radLat = latitude / 180.0 * pi;
        var magic = sin(radLat);
        magic = 1 - ee * magic * magic;

        val sqrtMagic = sqrt(magic);
        // Scales the raw offsets to degrees using radii derived from a, ee and the latitude; the
        // longitude term is also divided by cos(latitude), so the same raw offset moves longitude
        // further at higher latitudes.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * pi);

        // A single forward step: the offset is added once and not iterated.
        val mgLat = latitude + dLat;
        val mgLon = longitude + dLon;

        return Pair(mgLat, mgLon)
    }

    /**
     * A plain bounding box in degrees; values exactly on a boundary count as inside, since only
     * strictly smaller or larger values return true.
     */
    private fun outOfChina(latitude: Double, longitude: Double): Boolean {
        if (longitude < 72.004 || longitude > 137.8347) {
            return true
        }

        if (latitude < 0.8293 || latitude > 55.8271) {
            return true
        }

        return false
    }

    /**
     * Polynomial plus sine terms in x and y; the result is in raw units that wgs2gcj later scales
     * to degrees.
     */
    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }

    /**
     * Counterpart of transformLat for longitude; its second sine group uses x instead of y, and
     * its constants differ.
     */
    private fun transformLon(x: Double, y: Double): Double {
        var ret: Double = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0
        return ret
    }


    /**
     * 计算多点中心坐标
     */
    fun calculateCenter(
        positions: List<Position>
    ): Position {

        // 初始化变量
        var x = 0.0
        var y = 0.0
        var z = 0.0

        // Each point becomes a unit vector on the sphere. Averaging the vectors and converting
        // back avoids the jump at ±180 longitude that a plain average of degrees would hit.
        positions.forEach { p ->
            val lat = p.lat * Math.PI / 180
            val lng = p.lng * Math.PI / 180

            x += cos(lat) * cos(lng)
            y += cos(lat) * sin(lng)
            z += sin(lat)
        }

        // With an empty list each component becomes 0.0/0, which is NaN, so the returned
        // coordinates are NaN.
        val total = positions.size
        x /= total
        y /= total
        z /= total


        // Example: (0, 0) and (0, 90) average to x = 0.5, y = 0.5, z = 0, giving longitude
        // atan2(0.5, 0.5) = 45 and latitude 0.
        val centralLng = atan2(y, x)
        val centralSqrt = sqrt(x * x + y * y)
        val centralLat = atan2(z, centralSqrt)


        // Converted back to degrees and passed in the order latitude, longitude.
        return Position(centralLat * 180 / Math.PI, centralLng * 180 / Math.PI)
    }

    /**
     * Uri.encode leaves parentheses as they are, so they are escaped by hand; this keeps a title
     * from closing the (label) part of the Google geo URI early.
     */
    private fun encodeTitle(title: String): String =
        Uri.encode(title).replace("(", "%28").replace(")", "%29")

    /**
     * isGoogle chooses between offering only Google Maps and offering the AMap and Baidu apps; lat
     * and lng go into each app's URI unchanged.
     */
    fun showMarker(
        context: Context,
        lat: Double,
        lng:Double,
        title: String,
        isGoogle: Boolean = false
    ) {
        // Each entry is the label shown in the list and also the key matched by the when below, so
        // a label changed here must change there too.
        val lstMap = ArrayList<String?>()
        if (isGoogle) {
            if (SystemUtils.isPackageInstalled(context, "com.google.android.apps.maps")) {
                lstMap.add("Google Map")
            }
        } else {
            if (SystemUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
                lstMap.add("高德地图")
            }
            if (SystemUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                lstMap.add("百度地图")
            }
        }
        // If no map app is installed, the user gets a toast and no popup.
        if (lstMap.isEmpty()) {
            context.showToast(context.getString(R.string.no_map_app_hint))
            return
        }
        XPopup.Builder(context)
            .hasShadowBg(true)
            .asBottomList(
                context.getString(R.string.title_map),
                lstMap.toTypedArray()
            ) { _: Int, text: String? ->
                when (text) {
                    "百度地图" -> {
                        // coord_type tells Baidu the point is gcj02, so the caller's lat/lng are
                        // read in that system, such as output from wgs2gcj.
                        val url =
                            "baidumap://map/marker?location=$lat,$lng&title=${encodeTitle(title)}&coord_type=gcj02&src=com.jalreza.trdog"
                        // No package is set, so the system picks any app that handles the baidumap
                        // scheme; if none exists, startActivity throws and the exception is
                        // ignored below.
                        val intent = Intent()
                        intent.data = Uri.parse(url)
                        try {
                            context.startActivity(intent)
                        } catch (_: Exception) {
                        }
                    }
                    "高德地图" -> {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.addCategory("android.intent.category.DEFAULT")
                        val uri =
                            Uri.parse("androidamap://viewMap?sourceApplication=trdog&poiname=${encodeTitle(title)}&lat=$lat&lon=$lng&dev=0")
                        intent.data = uri
                        // Bound to the AMap package, so only that app can receive this view
                        // intent.
                        intent.setPackage("com.autonavi.minimap")
                        try {
                            context.startActivity(intent)
                        } catch (_: Exception) {
                        }
                    }
                    "Google Map" -> {
                        // Building and launching both sit inside the try, so any exception,
                        // including a missing activity, is ignored and the user sees nothing.
                        try {
                            //Marker定位不设置zoom
                            val uri =
                                Uri.parse("geo:0,0?q=$lat,$lng(${encodeTitle(title)})")

                            // geo:0,0 with q=lat,lng(label) places a labelled marker at the point,
                            // and the query replaces the 0,0 centre.
                            val intent = Intent(Intent.ACTION_VIEW, uri)

                            intent.`package` = "com.google.android.apps.maps"

                            context.startActivity(intent)

                        } catch (_: Exception) {
                        }
                    }
                }
            }
            .show()
    }
}

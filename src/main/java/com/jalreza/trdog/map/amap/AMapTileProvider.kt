/*
 * Supplies 256-pixel map tiles to AMap for an x/y/zoom request. If bytes are given at
 * construction, every request returns that same tile. Otherwise tiles are read from a cache folder
 * under parentPath and, when missing, downloaded and written there first. The type value picks
 * which server is used, while lyrs only shapes the cache file name.
 */
package com.jalreza.trdog.map.amap

import com.amap.api.maps.model.Tile
import com.amap.api.maps.model.TileProvider
import com.jalreza.trdog.expansion.myLog

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 瓦片提供者
 */
class AMapTileProvider(
    private val parentPath: String,
    private val lyrs: String,
    private val type: String,
    private val tileData: ByteArray? = null
) : TileProvider {
    /**
     * Both getTile and the size getters report these values, so tiles are always declared as 256
     * by 256.
     */
    private val TILE_WIDTH = 256
    private val TILE_HEIGHT = 256

    override fun getTile(x: Int, y: Int, z: Int): Tile? {
        // The fixed bytes ignore x, y and z. A null result tells AMap that no tile is available
        // for that request.
        return if (this.tileData != null) {
            Tile(TILE_WIDTH, TILE_HEIGHT, this.tileData)
        } else {
            val tileData: ByteArray? = readTileFromLocal(x, y, z)
            if (tileData == null) null else Tile(TILE_WIDTH, TILE_HEIGHT, tileData)
        }
    }

    /**
     * 本地读取瓦片，不存在时从服务器下载并缓存
     */
    private fun readTileFromLocal(x: Int, y: Int, zoom: Int): ByteArray? {
        // For lyrs "m" and tile 3, 5 at zoom 4, this builds the name "lyrs=m&hl=en&x=3&y=5&z=4".
        val fileName = "lyrs=$lyrs"
            .plus("&hl=en&x=$x&y=$y&z=$zoom")
        val file = File(
            parentPath + File.separator + "tr_google_cn" + File.separator + fileName
        )
        return if (file.exists()) {
            file.readBytes()
        } else {
            // On a cache miss the tile is downloaded, written to the file and returned. The download
            // blocks the calling thread.
            userServer(x, y, zoom, file)
        }
    }

    /**
     * 按type从服务器下载瓦片并保存到file
     */
    private fun userServer(x: Int, y: Int, zoom: Int, file: File): ByteArray? {
        var url = ""
        // TR_TILE selects the first server, and any other type, including GOOGLE_CN_TILE, selects
        // the second.
        if (type == TR_TILE) {
            url =
                "https://tiles.maps.example/api/map/downloadMap?map=1&type=3&lang=zh-Hans&scale=2&x=$x&y=$y" +
                        "&z=$zoom"
        } else {
            url = "https://gac-geo.googlecnapps.cn/maps/vt?lyrs=s,m&gl=CN&x=$x&y=$y&z=$zoom&src=app&scale=2&from=app"
        }
        myLog("tile url:$url")
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.setRequestProperty(
            "accept-language",
            "zh-CN,zh;q=0.9"
        )
        conn.setRequestProperty("cache-control", "no-cache")
        // Connect and read each get 10 seconds, so a stalled tile can block its caller for up to
        // about 20 seconds.
        conn.connectTimeout = 10000 // millis
        conn.readTimeout = 10000 // millis
        try {
            // Non-200 responses return null without creating a file. Exceptions are logged, any
            // partly written file is removed, and null is returned.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = conn.inputStream
                val respByte = inputStream.use { it.readBytes() }
                val tile =
                    File(parentPath + File.separator + "tr_google_cn")
                // mkdir creates only this last folder. If parentPath does not exist, createNewFile
                // throws, and the catch deletes the file and returns null.
                if (!tile.exists()) tile.mkdir()
                file.createNewFile()
                FileOutputStream(file).use { outputStream ->
                    outputStream.write(respByte)
                    outputStream.flush()
                }
                return respByte
            }
        } catch (e: Exception) {
            myLog("tile download failed:$e")
            file.delete()
        } finally {
            // The connection is closed on every path: success, a non-200 status, or an exception.
            conn.disconnect()
        }
        return null
    }

    override fun getTileWidth(): Int {
        return TILE_WIDTH
    }

    override fun getTileHeight(): Int {
        return TILE_HEIGHT
    }
}

/*
 * Downloads the tiles of an OfflineMap into the app's files directory and records progress in
 * ObjectBox. A bound client gets the shared DownloadBinder and calls download. That splits the
 * tiles into three slices, picks a URL template on an IO coroutine in userDefault, and queues one
 * DownloadRunnable per slice on a three-thread pool. Each worker fetches and saves tiles, then
 * bumps the shared downloadCount through notifyProgress, which also informs listeners. When the
 * three current workers finish, updateFinishCount queues one retry pass over errorList, and a
 * generation counter plus isStop end older workers early.
 */
package com.jalreza.trdog.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Base64
import com.jalreza.trdog.entity.OfflineMap
import com.jalreza.trdog.entity.OfflineMap_
import com.jalreza.trdog.entity.Tile
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.MapUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class DownloadService : Service() {

    /**
     * Created on the first bind and returned for every later bind, so all clients share one
     * download state.
     */
    private var binder: DownloadBinder? = null
    /**
     * Filled in by DownloadBinder's initializer so onDestroy can shut down the binder's pool; it
     * stays null if no client ever bound.
     */
    private var downloadPool: ExecutorService? = null

    override fun onBind(intent: Intent?): IBinder {
        myLog("Download Service onBind...")
        if (binder == null) {
            binder = DownloadBinder(this)
        }
        return binder!!
    }

    override fun onUnbind(intent: Intent?): Boolean {
        myLog("Download Service onUnbind...")

        return super.onUnbind(intent)

    }

    override fun onRebind(intent: Intent?) {
        myLog("Download Service onRebind...")

        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        myLog("Download Service onStartCommand...")
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onCreate() {
        myLog("Download Service onCreate...")

        super.onCreate()
    }


    override fun onDestroy() {
        myLog("Download Service onDestroy...")
        // After shutdown the pool runs what it already holds but takes no new work, which is why
        // updateFinishCount checks isShutdown before queuing a retry.
        downloadPool?.shutdown()

        super.onDestroy()
    }

    /**
     * Holds the state of a single task; a new download call replaces the previous task's state
     * instead of queuing behind it.
     */
    inner class DownloadBinder(private val service: DownloadService) : Binder() {
        /**
         * Three threads match the three tile slices; the retry runnable also takes a pool thread.
         */
        private val fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(3).also { downloadPool = it }
        private lateinit var offlineMap: OfflineMap
        private val mListeners: MutableList<ProgressListener> = mutableListOf()
        /**
         * Starts from the map's stored downloadCount so counting continues from saved progress,
         * and rises by one for each tile marked downloaded.
         */
        private var downloadCount = 0
        private var isStop = false
        /**
         * Workers of the current generation that reached the end of their slice; reset by
         * download, and the retry pass is queued when it reaches 3.
         */
        private var runFinishCount = 0
        /**
         * Caller-supplied index, handed back to listeners so they can tell which task progressed.
         */
        var taskIndex = -1
        var isDownloading = false
        /**
         * Each download call increments this, and each DownloadRunnable captures it at
         * construction; a worker whose copy no longer matches stops at its next tile and skips
         * updateFinishCount, and volatile makes the new value visible to pool threads.
         */
        @Volatile
        private var taskGeneration = 0

        /**
         * Tiles whose processing threw inside a worker, added under the binder's lock and drained
         * into one retry runnable.
         */
        private val errorList = mutableListOf<Tile>()
        private var url: String? = null

        private val list1 = mutableListOf<Tile>()
        private val list2 = mutableListOf<Tile>()
        private val list3 = mutableListOf<Tile>()

        fun download(index: Int, offlineMap: OfflineMap) {
            isDownloading = true
            taskIndex = index
            taskGeneration++
            runFinishCount = 0
            errorList.clear()
            this.isStop = false
            this.offlineMap = offlineMap
            downloadCount = offlineMap.downloadCount

            list1.clear()
            list2.clear()
            list3.clear()

            val tiles = offlineMap.tiles

            // Example: 10 tiles give count 3, so list1 takes indices 0 to 2, list2 takes 3 to 5
            // and list3 takes 6 to 9; the remainder always lands in list3, and with fewer than 3
            // tiles list3 takes them all.
            val count = tiles.size / 3
            for (i in 0 until count) {
                list1.add(tiles[i])
            }
            for (i in count until count * 2) {
                list2.add(tiles[i])
            }
            for (i in count * 2 until tiles.size) {
                list3.add(tiles[i])
            }
            myLog("list1 size:" + list1.size + "|list2 size:" + list2.size + "|list3 size:" + list3.size)

            // The metadata request in userDefault blocks on execute, so it runs on the IO
            // dispatcher rather than on the caller's thread.
            MainScope().launch(Dispatchers.IO) {
                userDefault()
            }


        }


        /**
         * For mapType 2 the URL template and subdomain come from a metadata response and workers
         * run with mapType 1, quadkey URLs; any other mapType uses a fixed x/y/z template with
         * subdomain mt1 and workers run with mapType 0.
         */
        fun userDefault() {
            myLog("使用默认的方式")
            var baseUrl = ""
            var domain = ""
            if (offlineMap.mapType == 2) {//bing

                // Layer "y" requests aerial metadata; any other layer requests road metadata.
                val bingUrl = if (offlineMap.lyrs == "y") {
                    "http://dev.virtualearth.net/REST/V1/Imagery/Metadata/Aerial?output=json&uriScheme=http&mapLayer=Basemap&key=YOUR_BING_MAPS_KEY"
                } else {
                    "http://dev.virtualearth.net/REST/V1/Imagery/Metadata/RoadOnDemand?output=json&uriScheme=http&mapLayer=Basemap&key=YOUR_BING_MAPS_KEY"
                }

                try {
                    val call = NetworkService.apiService.getBingDownloadUrl(bingUrl)
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val body = response.body()
                        val string = body?.string()

                        // This expects resourceSets[0].resources[0]. Any missing piece throws, the
                        // catch below logs it and ends the task, and no worker is started.
                        val jsonObject =
                            JSONObject(string).getJSONArray("resourceSets").getJSONObject(0)
                                .getJSONArray("resources").getJSONObject(0)
                        baseUrl = jsonObject.getString("imageUrl")
                        val jsonArray = jsonObject.getJSONArray("imageUrlSubdomains")
                        // Only the first subdomain is used, and with an empty subdomain array no
                        // worker is started.
                        if (jsonArray.length() > 0) {
                            domain = jsonArray.getString(0)
                            //启动三个线程执行下载任务
                            startDownload(0, list1, baseUrl, domain, 1)
                            startDownload(0, list2, baseUrl, domain, 1)
                            startDownload(0, list3, baseUrl, domain, 1)
                        }
                    }
                } catch (e: Exception) {
                    myLog(e.message.toString())
                    isDownloading = false
                }

            } else {//Google
                // Layer "m" selects the template with lyrs=h, and every other layer selects
                // lyrs=s.
                baseUrl = if (offlineMap.lyrs == "m") {
                    "http://{subdomain}.google.com/vt/lyrs=h&hl=en&x={x}&y={y}&z={z}"
                } else {
                    "http://{subdomain}.google.com/vt/lyrs=s&hl=en&x={x}&y={y}&z={z}"
                }
                domain = "mt1"
                startDownload(0, list1, baseUrl, domain, 0)
                startDownload(0, list2, baseUrl, domain, 0)
                startDownload(0, list3, baseUrl, domain, 0)
            }
        }


        /**
         * Walks its own tile list from startIndex to the end, fetching each tile that is not yet
         * downloaded.
         */
        inner class DownloadRunnable constructor(
            private val startIndex: Int,
            private val tiles: List<Tile>,
            private val url: String,
            private val domain: String,
            private val mapType: Int//0：Google 模板 1：Bing quadkey 其他：经 TRNetworkService 下载
        ) : Runnable {
            /**
             * Captured when startDownload or updateFinishCount builds the runnable, not when the
             * pool gets round to running it.
             */
            private val generation = taskGeneration

            override fun run() {
                var count = 0
                for (index in startIndex until tiles.size) {
                    // Checked before each tile, so after a pause or a new download call the tile
                    // in progress still completes and the loop ends at the next one.
                    if (isStop || generation != taskGeneration) break
                    val tile = tiles[index]
                    // Tiles already marked downloaded are skipped without counting, so rerunning a
                    // map only fetches what is left.
                    if (tile.downloaded == 1) {
                        continue
                    }

                    var url = ""
                    when (mapType) {
                        0 -> {
                            url = this.url.replace("{subdomain}", domain)
                                .replace("{x}", tile.x.toString())
                                .replace("{y}", tile.y.toString())
                                .replace("{z}", tile.z.toString())
                        }
                        1 -> {
                            // The template must carry {subdomain} and {quadkey}; the quadkey from
                            // MapUtils stands in for x, y and z.
                            val str = MapUtils.tileXYToQuadKey(tile.x, tile.y, tile.z)

                            url = this.url.replace("{subdomain}", domain)
                                .replace("{quadkey}", str)
                        }
                        // Plain x/y/z substitution with no subdomain; for any other mapType the
                        // url stays empty.
                        2 -> {
                            url = this.url.replace("{x}", tile.x.toString())
                                .replace("{y}", tile.y.toString())
                                .replace("{z}", tile.z.toString())
                        }
                    }

                    myLog("开始下载 index=$index||url=$url||mapType=$mapType")


                    try {
                        // Counts attempts, including tiles already on disk, and is used only in
                        // the log line after the loop.
                        count++
                        var byteArray: ByteArray? = null

                        // Built from the layer and tile coordinates only, so a given tile of a
                        // given layer always maps to the same file.
                        val fileName =
                            "lyrs=${offlineMap.lyrs}&hl=en&x=${tile.x}&y=${tile.y}&z=${tile.z}"
                        // Only mapType 0 writes to tr_google; every other type shares tr_bing, and
                        // mkdir only needs to create that last level under filesDir.
                        val fileDirPark =
                            "${this@DownloadService.filesDir.absolutePath}${File.separator}${if (mapType == 0) "tr_google" else "tr_bing"}"

                        val file = File(fileDirPark)
                        if (!file.exists()) {
                            file.mkdir()
                        }

                        val realFile = File("${file.absolutePath}${File.separator}${fileName}")

                        // A file already on disk means no request; byteArray stays null and the
                        // existing-file branch below marks the tile downloaded.
                        if (!realFile.exists()) {
                            byteArray = when (mapType) {
                                // Types 0 and 1 fetch raw bytes with ten-second timeouts; other
                                // types go through TRNetworkService, whose JSON carries base64
                                // data under data.Content.
                                0, 1 -> {
                                    val connection =
                                        URL(url).openConnection() as HttpURLConnection
                                    connection.setRequestProperty("cache-control", "no-cache")
                                    connection.connectTimeout = 10 * 1000
                                    connection.readTimeout = 10 * 1000
                                    // 读取失败时不计入错误列表
                                    try {
                                        // A non-200 reply leaves the tile undownloaded; because
                                        // the retry pass only reads errorList, such a tile is
                                        // fetched again only by a later download call.
                                        if (connection.responseCode == 200) {
                                            myLog("下载成功 开始保存文件 index=$index||url=$url")
                                            connection.inputStream.use { it.readBytes() }
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        null
                                    } finally {
                                        connection.disconnect()
                                    }
                                }
                                else -> {
                                    val call = TRNetworkService.apiService.downloadGoogleMap(url)
                                    // execute blocks this worker thread; a failure thrown here
                                    // reaches the outer catch and puts the tile in errorList.
                                    val response = call.execute()

                                    if (response.isSuccessful) {
                                        myLog("下载base64成功 开始保存文件 index=$index||url=$url")
                                        // 解析失败时不计入错误列表
                                        try {
                                            val responseBody = response.body()

                                            val base64 =
                                                JSONObject(responseBody?.string())
                                                    .getJSONObject("data")
                                                    .getString("Content")
                                            Base64.decode(base64, Base64.DEFAULT)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                            }
                        }

                        if (byteArray != null) {
                            // A write failure also reaches the outer catch, so the tile stays
                            // undownloaded and goes into errorList.
                            val fos = FileOutputStream(realFile)
                            try {
                                fos.write(byteArray)
                                fos.flush()
                            } finally {
                                fos.close()
                            }
                            tile.downloaded = 1
                        }else if(realFile.exists()) {
                            tile.downloaded = 1
                        }

                        // Every tile that gets here is stored, and only a tile marked as downloaded
                        // advances downloadCount.
                        ObjectBox.putEntity(Tile::class.java, tile)

                        // notifyProgress already stores these map fields, and updateLocal writes
                        // them again from the same downloadCount.
                        if (tile.downloaded == 1) {
                            notifyProgress()
                            updateLocal()
                        }


                    } catch (e: Exception) {
                        myLog(e.message.toString())
                        synchronized(this@DownloadBinder) { errorList.add(tile) }
                    }
                    //休息一下
                    Thread.sleep(10)

                }

                myLog("Thread name${Thread.currentThread().name} 总任务数 ${tiles.size} 下载了....$count  errorList size ==${errorList.size}")

                // Stale workers from a replaced task never count toward the new task's three
                // finishes.
                if (generation == taskGeneration) {
                    updateFinishCount(url, domain, mapType)
                }


            }


        }


        private fun startDownload(
            startIndex: Int,
            list: MutableList<Tile>,
            url: String,
            domain: String,
            mapType: Int
        ) {
            // toList hands the worker a snapshot, so a later download clearing list1 to list3 does
            // not change the list it is iterating.
            fixedThreadPool.execute(DownloadRunnable(startIndex, list.toList(), url, domain, mapType))
        }

        /**
         * Called by the retry runnable too when it finishes, which takes runFinishCount to 4, so
         * each download gets at most one retry pass; url, domain and mapType are the same for all
         * three workers.
         */
        @Synchronized
        fun updateFinishCount(url: String, domain: String, mapType: Int) {
            // After a pause or once the pool is shut down, finished workers queue no retry pass.
            if (isStop || fixedThreadPool.isShutdown) {
                return
            }
            runFinishCount++
            if (runFinishCount == 3) {
                myLog("重新开始错误的任务 runFinishCount=$runFinishCount")
                // Copied and cleared first so tiles that fail again during the retry collect in a
                // fresh errorList.
                val list = errorList.toMutableList()
                errorList.clear()
                fixedThreadPool.execute(DownloadRunnable(0, list, url, domain, mapType))
            }
        }


        /**
         * Synchronized so increments from three workers are not lost. Example: count 100 with 40
         * stored, after 60 more tiles downloadCount is 100, so downloaded becomes true and
         * downloading false; the map is re-read by id before writing.
         */
        @Synchronized
        fun notifyProgress() {
            downloadCount++
            val tempOfflineMap =
                ObjectBox.getUniqueEntity(OfflineMap::class.java, OfflineMap_.id, offlineMap.id)
            tempOfflineMap?.let {
                tempOfflineMap.downloaded = downloadCount == tempOfflineMap.count
                tempOfflineMap.downloading = downloadCount != tempOfflineMap.count
                tempOfflineMap.downloadCount = downloadCount
                ObjectBox.putEntity(OfflineMap::class.java, tempOfflineMap)
            }

            for (listener in mListeners) {
                listener.onProgressChange(taskIndex, downloadCount)
            }

        }

        @Synchronized
        fun updateLocal() {
            val tempOfflineMap =
                ObjectBox.getUniqueEntity(OfflineMap::class.java, OfflineMap_.id, offlineMap.id)
            tempOfflineMap?.let {
                tempOfflineMap.downloaded = downloadCount == tempOfflineMap.count
                tempOfflineMap.downloading = downloadCount != tempOfflineMap.count
                tempOfflineMap.downloadCount = downloadCount
                ObjectBox.putEntity(OfflineMap::class.java, tempOfflineMap)
            }
        }

        //暂停下载
        fun pauseDownload() {
            // Workers see the flag at their next tile, and it also blocks the retry pass; only the
            // stored downloading flag is cleared, and download must have run first so offlineMap
            // is set.
            isStop = true
            isDownloading = false
            val tempOfflineMap =
                ObjectBox.getUniqueEntity(OfflineMap::class.java, OfflineMap_.id, offlineMap.id)
            tempOfflineMap?.let {
                tempOfflineMap.downloading = false
                ObjectBox.putEntity(OfflineMap::class.java, tempOfflineMap)
            }
        }

        fun resumeDownload() {

        }

        /**
         * Listeners are called from notifyProgress on pool threads, not on the main thread.
         */
        @Synchronized
        fun addProgressListener(listener: ProgressListener) {
            mListeners.add(listener)
        }


        @Synchronized
        fun removeProgressListener(listener: ProgressListener) {
            // Removes only the first matching entry; a listener that was never added is ignored.
            val index = mListeners.indexOf(listener)
            if (index >= 0) {
                mListeners.removeAt(index)
            }

        }

        /**
         * Reports the given count to listeners and leaves downloadCount and the store untouched.
         */
        fun notifyProgress(downloadCount: Int) {
            for (listener in mListeners) {
                listener.onProgressChange(taskIndex, downloadCount)
            }
        }
    }

    /**
     * Receives the task index from download and the running total of downloaded tiles.
     */
    interface ProgressListener {
        fun onProgressChange(taskIndex: Int, count: Int)
    }

}

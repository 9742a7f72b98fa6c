package app.notify

import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.network.NetworkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The start of a download (DownloadBinder.start): the offline tile address of the map's layer
 * from the server ("m" the vector map, any other the satellite map), then each of the binder's
 * three tile lists on a run of its pool. With no address or on a failed request no run starts.
 */
fun launchTileDownloads(binder: DownloadBinder, scope: CoroutineScope, context: CoroutineContext): Job =
    scope.launch(context) {
        try {
            val params: MutableMap<String, Any> = mutableMapOf("countryType" to binder.offlineMap.mapType)
            val response = NetworkService.apiService.getTileDownloadUrl(params)
            val urls = response.data?.offlineMapUrl
            val mapUrl = if (binder.offlineMap.lyrs == "m") urls?.vectorMap else urls?.satelliteMap
            if (!response.success || mapUrl == null) {
                myLog("no tile address: " + response.message)
                return@launch
            }
            val domain = mapUrl.subdomain.firstOrNull() ?: ""
            binder.download(binder.tileList1, mapUrl.url, domain, mapUrl.mapType)
            binder.download(binder.tileList2, mapUrl.url, domain, mapUrl.mapType)
            binder.download(binder.tileList3, mapUrl.url, domain, mapUrl.mapType)
        } catch (e: Exception) {
            myLog(e.message.toString())
        }
    }

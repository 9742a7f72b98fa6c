/*
 * Loads stored offline maps and creates new ones, publishing results and Loading, Success or Error
 * states through LiveData. loadData reads the maps whose isDelete is false, clears their
 * isDownloading flags and posts them to offlineMaps. createOfflineMap rejects a taken name with
 * code -100. Otherwise it builds the map's tile list for zoom levels 1 to 18, stores the map and
 * posts it to offlineMap. Each method reports only on its own state field.
 */
package com.jalreza.trdog.ui.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.OfflineMap
import com.jalreza.trdog.entity.OfflineMap_
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.Tile
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.objectbox.ObjectBox

class OfflineMapViewModel : ViewModel() {

    var loadState = MutableLiveData<LoadState>()
    var createLoadState: MutableLiveData<LoadState> = MutableLiveData<LoadState>()

    val offlineMaps: MutableLiveData<List<OfflineMap>> = MutableLiveData()
    val offlineMap: MutableLiveData<OfflineMap> = MutableLiveData()


    fun loadData() {
        launch({

            myLog("加载离线地图列表")

            loadState.value = LoadState.Loading()

            val isDelete = OfflineMap_.isDelete
            // The query matches isDelete equal to false, so maps flagged as deleted are left out.
            val maps = ObjectBox.getEntity(OfflineMap::class.java, isDelete, false)
            //对于停留在下载状态的地图，把downloading 设置成false
            for (map in maps) {
                // Only the in-memory objects change; this method puts nothing back into ObjectBox.
                map.isDownloading = false
                myLog(map.toString())
            }
            offlineMaps.value = maps

            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Error()
        })

    }

    /**
     * 创建离线地图
     */
    fun createOfflineMap(
        name: String,
        topLeft: Position,
        topRight: Position,
        bottomLeft: Position,
        bottomRight: Position,
        center: Position,
        lyrs: String,
        mapType: Int
    ) {
        launch({

            val distinctUntilChanged = Transformations.distinctUntilChanged(createLoadState)

            createLoadState.value = LoadState.Loading()

            val nameProperty = OfflineMap_.name
            // The lookup matches the exact name, and a hit stops creation with code -100 before
            // any tiles are built.
            val getUnique = ObjectBox.getUniqueEntity(OfflineMap::class.java, nameProperty, name)
            if (getUnique != null) {
                // 同名地图已存在
                createLoadState.value = LoadState.Error(code = -100)
            } else {
                val map = OfflineMap(
                    name = name,
                    maxLat = topLeft.lat,
                    maxLng = topLeft.lng,
                    minLat = topRight.lat,
                    minLng = topRight.lng,
                    maxLat2 = bottomLeft.lat,
                    maxLng2 = bottomLeft.lng,
                    minLat2 = bottomRight.lat,
                    minLng2 = bottomRight.lng,
                    centerLat = center.lat,
                    centerLng = center.lng,
                    lyrs = lyrs,
                    mapType = mapType
                )
                // Tile ranges come only from the top-left and bottom-right corners, which
                // getXYTile turns into an (x, y) pair for each level.
                for (level in  1..18) {
                    var (firstTopLeft, secondTopLeft) = MapTool.getXYTile(topLeft.lat, topLeft.lng, level)
                    var (firstBottomRight, secondBottomRight) = MapTool.getXYTile(
                        bottomRight.lat,
                        bottomRight.lng,
                        level
                    )
                    // Taking the min and max on each axis lets the loops work whichever corner has
                    // the larger index; for example, x values 5 and 3 give the range 3..5.
                    var minx = if (firstBottomRight > firstTopLeft) firstTopLeft else firstBottomRight
                    var miny = if (secondBottomRight > secondTopLeft) secondTopLeft else secondBottomRight
                    var maxx = if (firstBottomRight > firstTopLeft) firstBottomRight else firstTopLeft
                    var maxy = if (secondBottomRight > secondTopLeft) secondBottomRight else secondTopLeft

                    // Both ranges are inclusive, so x 3..5 and y 10..11 add 3 × 2 = 6 tiles for
                    // this level.
                    for (x in minx..maxx) {
                        for (y in miny..maxy) {
                            val tile = Tile(x = x, y = y, level = level)
                            map.tiles.add(tile)
                        }

                    }

                }
                // count holds the total across all 18 levels and is the denominator of the
                // adapter's download percentage.
                map.count = map.tiles.size
                ObjectBox.putEntity(OfflineMap::class.java, map)
                // The map is stored before it is published, and Success follows on
                // createLoadState.
                offlineMap.value = map
                createLoadState.value = LoadState.Success()
            }
        }, {
            createLoadState.value = LoadState.Error()
        })
    }
}

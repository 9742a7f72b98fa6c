/*
 * Shows a downloaded offline map as a tile overlay on an AMap TextureMapView. The map id comes
 * from the fragment arguments. Once the map reports it has loaded, a MapTool is built and the
 * activity-scoped view model's offline map list is observed. The entry matching the id supplies
 * the layer for the tile provider and the centre for the camera. The fragment forwards its
 * lifecycle callbacks to the map view, and takes EventBus location updates between onStart and
 * onStop.
 */
package com.jalreza.trdog.ui.offline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.TileOverlayOptions
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentShowAmapBinding
import com.jalreza.trdog.entity.OfflineMap
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.amap.AMapTileProvider
import com.jalreza.trdog.map.amap.AMapTool
import com.jalreza.trdog.ui.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowAMapFragment : BaseFragment(R.layout.fragment_show_amap) {

    private val binding: FragmentShowAmapBinding by viewBinding(FragmentShowAmapBinding::bind)

    private val offlineMapViewModel: OfflineMapViewModel by activityViewModels()

    private var offlineMapId: Long? = null

    private lateinit var aMap: AMap

    private lateinit var mapTool: MapTool

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null when there are no arguments, so then no offline map can match; a bundle
        // without the key gives 0.
        offlineMapId = arguments?.getLong("OFFLINE_MAP_ID")

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The map view must get onCreate before its map is read on the next line.
        binding.textureMapView.onCreate(savedInstanceState)
        aMap = binding.textureMapView.map
        // Tool creation and observation wait until the map has loaded, so location events that
        // arrive before then are dropped.
        aMap.setOnMapLoadedListener {
            mapTool = MapToolFactory.getAMapTool(requireActivity()).also {
                it.initAMap(aMap, null)
                // zoomTo sets an absolute level. moveCamera below also sets an absolute zoom
                // of 16.
                aMap.animateCamera(CameraUpdateFactory.zoomTo(16f))
            }
            // Observed with the view's lifecycle owner, so updates stop once the view is
            // destroyed.
            offlineMapViewModel.offlineMaps.observe(viewLifecycleOwner) { offlineMaps ->
                // the last map with a matching id is used
                var currentOfflineMap: OfflineMap? = null
                for (offlineMap in offlineMaps) {
                    if (offlineMap.id == offlineMapId) {
                        currentOfflineMap = offlineMap
                    }
                }
                // With no matching id nothing is drawn, and the camera keeps the zoom of 16 set
                // above.
                if (currentOfflineMap != null) {
                    val tileProvider = AMapTileProvider(
                        requireContext().filesDir.absolutePath,
                        currentOfflineMap.lyrs,
                        "TR_TILE"
                    )
                    aMap.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider))
                    myLog("offline map $currentOfflineMap")
                    mapTool.moveCamera(
                        Position(currentOfflineMap.centerLat, currentOfflineMap.centerLon),
                        16f
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.textureMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.textureMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.textureMapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The map view is torn down with the fragment's view rather than the fragment, and before
        // the superclass destroys that view.
        binding.textureMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so events are only delivered while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        if (isVisible)
            locationChanged.location?.let {
                // mapTool is only set once the map has loaded
                if (::mapTool.isInitialized && mapTool is AMapTool)
                    (mapTool as AMapTool).onLocationChanged(it)
            }
    }
}

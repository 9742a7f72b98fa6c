/*
 * Screen where the user frames an area on a map and asks for an offline map of it. The map view is
 * created in onViewCreated and gets its lifecycle calls from this fragment's own callbacks, but
 * the map tool is built only once the map finishes loading, so the click handlers that need it
 * check it first. Tapping the download action turns the corners and centre of the overlay
 * container into map coordinates, passes each through GCJ2WGSUtils and opens a naming dialog.
 * Confirming hands everything to the shared view model, whose createLoadState then drives the
 * progress dialog and closes the screen on success.
 */
package com.jalreza.trdog.ui.offline

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.amap.api.maps.AMap
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentSelectAmapBinding
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.GCJ2WGSUtils
import com.jalreza.trdog.views.CreateOfflineMapDialog

/**
 * 下载高德离线地图的地图选择
 */
class SelectAMapFragment : BaseFragment(R.layout.fragment_select_amap), View.OnClickListener {

    private val binding by viewBinding(FragmentSelectAmapBinding::bind)
    private lateinit var mapTool: MapTool
    private lateinit var aMap: AMap
    /**
     * Scoped to the activity, so the create request and its load state belong to the host activity
     * rather than to this fragment.
     */
    private val offlineMapViewModel by activityViewModels<OfflineMapViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.select_area)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // onCreate must run before .map is read, and the map's lifecycle calls are forwarded to
        // the view in onResume, onPause, onSaveInstanceState and onDestroyView.
        binding.textureMapView.onCreate(savedInstanceState)
        aMap = binding.textureMapView.map
        // initMap runs only after the map has loaded, so mapTool stays uninitialised until then.
        aMap.setOnMapLoadedListener {
            initMap()
        }

        binding.actionCompass.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        binding.actionToDownload.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        offlineMapViewModel.createLoadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.Loading -> {
                    showDialog()
                }
                is LoadState.Success -> {
                    dismissDialog()
                    // On success the screen closes itself and returns to the previous one.
                    activity?.onBackPressed()
                }
                is LoadState.Error -> {
                    dismissDialog()
                    // Only code -100 shows a message; any other error just closes the progress
                    // dialog.
                    if (state.code == -100) { // 名称重复
                        showToast(R.string.duplicate_name)
                    }
                }
            }
        }
    }

    private fun initMap() {
        // This is the only place mapTool is assigned, which is why the compass and location
        // handlers check isInitialized first.
        mapTool = MapToolFactory.getAMapTool(requireActivity())
        mapTool.initAMap(aMap, null)
        mapTool.compassView = binding.actionCompass

        mapTool.setOnCameraChangeListener(object : MapTool.OnCameraChangeListener {
            override fun onCameraChangeFinish(newPosition: MyCameraPosition) {
                // The scale bar is redrawn only when camera movement finishes, not on every
                // intermediate change.
                binding.blc.refreshScaleView(aMap)
            }

            override fun onCameraChange(newPosition: MyCameraPosition) {
            }
        })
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
        // Called before super.onDestroyView(), while the binding still refers to this view.
        binding.textureMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionCompass -> {
                // A tap before the map has loaded is ignored.
                if (!::mapTool.isInitialized) return
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }

            R.id.actionToDownload -> {
                // 确定地图范围
                val location = intArrayOf(-1, -1)
                binding.mapContainer.getLocationOnScreen(location)
                val mapLocation = intArrayOf(-1, -1)
                binding.textureMapView.getLocationOnScreen(mapLocation)
                location[0] -= mapLocation[0]
                location[1] -= mapLocation[1]
                val w: Int = binding.mapContainer.width
                val h: Int = binding.mapContainer.height

                // The four corners and the centre of the container are projected, so the area is
                // whatever the frame covers at the current zoom, bearing and tilt.
                val topLeft = aMap.projection.fromScreenLocation(Point(location[0], location[1]))
                val topRight =
                    aMap.projection.fromScreenLocation(Point(location[0] + w, location[1]))
                val bottomLeft =
                    aMap.projection.fromScreenLocation(Point(location[0], location[1] + h))
                val bottomRight =
                    aMap.projection.fromScreenLocation(Point(location[0] + w, location[1] + h))
                // Integer division: a width of 1081 gives a centre x of 540.
                val center = aMap.projection.fromScreenLocation(
                    Point(
                        location[0] + w / 2,
                        location[1] + h / 2
                    )
                )
                // minPosition is the top-left corner, maxPosition the top-right, minPosition1 the
                // bottom-left and maxPosition1 the bottom-right.
                val minPosition = Position(
                    GCJ2WGSUtils.WGSLat(topLeft.latitude, topLeft.longitude),
                    GCJ2WGSUtils.WGSLon(topLeft.latitude, topLeft.longitude)
                )

                val maxPosition = Position(
                    GCJ2WGSUtils.WGSLat(topRight.latitude, topRight.longitude),
                    GCJ2WGSUtils.WGSLon(topRight.latitude, topRight.longitude)
                )

                val minPosition1 = Position(
                    GCJ2WGSUtils.WGSLat(bottomLeft.latitude, bottomLeft.longitude),
                    GCJ2WGSUtils.WGSLon(bottomLeft.latitude, bottomLeft.longitude)
                )

                val maxPosition1 = Position(
                    GCJ2WGSUtils.WGSLat(bottomRight.latitude, bottomRight.longitude),
                    GCJ2WGSUtils.WGSLon(bottomRight.latitude, bottomRight.longitude)
                )

                val centerPosition = Position(
                    GCJ2WGSUtils.WGSLat(center.latitude, center.longitude),
                    GCJ2WGSUtils.WGSLon(center.latitude, center.longitude)
                )

                // The dialog gets only two opposite corners, top-left and bottom-right.
                val dialog = CreateOfflineMapDialog(
                    requireContext(),
                    minPosition,
                    maxPosition1
                )
                dialog.setInputConfirmListener(object :
                    CreateOfflineMapDialog.OnConfirmListener {
                    override fun onConfirm(name: String, lrys: String) {
                        // The view model gets all four corners and the centre. The fragment's
                        // arguments must carry a LYRS_TYPE string, because the !! throws if it is
                        // absent.
                        offlineMapViewModel.createOfflineMap(
                            name,
                            minPosition,
                            maxPosition,
                            minPosition1,
                            maxPosition1,
                            centerPosition,
                            arguments?.getString("LYRS_TYPE")!!,
                            2
                        )
                    }
                })

                // The dialog is shown through XPopup. Its confirm listener was attached first, so
                // it is in place before the user can confirm.
                XPopup.Builder(context).asCustom(dialog).show()
            }

            R.id.actionMyLocation -> {
                if (!::mapTool.isInitialized) return
                mapTool.moveMyLocation()
            }

            R.id.actionChangeLayer -> {
                // Switches between normal and satellite only. Any map type other than normal is
                // switched back to normal.
                if (aMap.mapType == AMap.MAP_TYPE_NORMAL) {
                    aMap.mapType = AMap.MAP_TYPE_SATELLITE
                    binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                } else {
                    aMap.mapType = AMap.MAP_TYPE_NORMAL
                    binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                }
            }
        }
    }
}

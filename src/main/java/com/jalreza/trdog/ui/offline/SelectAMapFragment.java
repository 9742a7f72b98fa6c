/*
 * Lets the user frame an area on an AMap map and turns the frame into a CreateOfflineMapDialog
 * request. onViewCreated starts the map view, keeps its AMap, routes the four buttons to onClick,
 * observes the view model's downloadState and listens for the dialog's fragment result. onClick
 * branches on the view id: it toggles the layer, resets the compass, centres on the location, or
 * projects the two corners of mapContainer to positions for the dialog. The compass and location
 * actions do nothing until mapTool is set.
 */
package com.jalreza.trdog.ui.offline;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import observers.DownloadStateHandler;
import app.ui.ObserverFunctionAdapter;
import app.barking.MapLoadedCallback;
import app.databinding.FragmentSelectAmapBinding;
import app.dialog.CreateOfflineMapDialog;
import app.offlinemap.OfflineMapViewModel;
import app.offlinemap.SelectAMapViewModelSource;
import app.offlinemap.SelectAmapBinder;
import app.ui.EventDispatcher;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.GCJ2WGSUtils;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;

import handlers.FragmentClickListener;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import kotlin.Pair;

import app.map2.MapController;

public final class SelectAMapFragment extends BaseFragment implements View.OnClickListener {
  // Property metadata used by the binding delegate.
  public static final KProperty[] properties;

  public final ViewBindingDelegate binding =
      ExpansionKt.viewBinding(this, SelectAmapBinder.bindingFactory);

  /**
   * Built lazily on the first getValue and cached; this class reads only its downloadState.
   */
  public final ViewModelLazy viewModel =
      new ViewModelLazy(
          Reflection.getOrCreateKotlinClass(OfflineMapViewModel.class),
          new SelectAMapViewModelSource(this, 0),
          new SelectAMapViewModelSource(this, 2),
          new SelectAMapViewModelSource(this, 1));

  /**
   * aMap is assigned in onViewCreated. onClick throws through throwUninitialized if aMap is
   * still null when used; compass and my location do nothing until the map has loaded mapTool.
   */
  public AMap aMap;
  public MapController mapTool;

  /**
   * Registered in onViewCreated on the child fragment manager under the key
   * CreateOfflineMapDialog, the same string used as the dialog's tag in onClick.
   */
  public final EventDispatcher resultListener =
      new EventDispatcher(10, this);

  static {
    PropertyReference1Impl bindingProperty =
        new PropertyReference1Impl(
            SelectAMapFragment.class,
            "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentSelectAmapBinding;",
            0);
    properties = new KProperty[] {bindingProperty};
  }

  public SelectAMapFragment() {
    super(R.layout.fragment_select_amap);
  }

  public final FragmentSelectAmapBinding getBinding() {
    return (FragmentSelectAmapBinding)
        binding.getValue(this, properties[0]);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ConstraintLayout root = getBinding().rootLayout;
    Closeables.applyEdgeToEdge(root);

    getBinding().toolbar.setTitle(getString(R.string.select_area));
    getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(1, this));

    // MapView needs its lifecycle forwarded. That is onCreate here with the saved state, plus
    // onResume, onPause, onSaveInstanceState and onDestroy (from onDestroyView) below.
    getBinding().mapView.onCreate(savedInstanceState);
    // The AMap is taken only after mapView.onCreate and kept in aMap, which onClick reads for the
    // layer and projection work.
    AMap aMap = getBinding().mapView.getMap();

    this.aMap = aMap;
    aMap.setOnMapLoadedListener(new MapLoadedCallback(this, 3));

    getBinding().compassButton.setOnClickListener(this);
    getBinding().toDownloadButton.setOnClickListener(this);
    getBinding().myLocationButton.setOnClickListener(this);
    getBinding().changeLayerButton.setOnClickListener(this);

    // DownloadStateHandler receives each downloadState value while the view is at least started,
    // and it is detached when the view is destroyed.
    LiveData downloadState =
        ((OfflineMapViewModel) viewModel.getValue()).downloadState;
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

    DownloadStateHandler handler =
        new DownloadStateHandler(8, this);
    downloadState.observe(
        viewLifecycleOwner,
        new ObserverFunctionAdapter(handler, 8));

    // Results arrive only while the view lifecycle is at least started, and the listener is
    // removed when the view is destroyed.
    getChildFragmentManager()
        .setFragmentResultListener("CreateOfflineMapDialog", getViewLifecycleOwner(), resultListener);
  }

  @Override
  public final void onClick(View v) {
    // A null view gives a null id, which matches no branch, so onClick returns with no effect.
    Integer id = v != null ? Integer.valueOf(v.getId()) : null;
    MapController mapController = null;
    if (id == null || id.intValue() != R.id.actionCompass) {
      if (id == null || id.intValue() != R.id.actionToDownload) {
        if (id == null || id.intValue() != R.id.actionMyLocation) {
          if (id == null || id.intValue() != R.id.actionChangeLayer) {
            return;
          }

          AMap aMap = this.aMap;
          if (aMap != null) {

            // Map type 1 switches to type 2 and shows the satellite icon. Any other type,
            // including 2, switches back to 1 and shows the normal icon, so repeated taps
            // alternate between the two.
            int mapType = aMap.getMapType();
            AMap aMap2 = this.aMap;
            if (mapType == 1) {
              if (aMap2 != null) {
                aMap2.setMapType(2);
                getBinding().changeLayerButton.setImageResource(R.drawable.map_layer_satellite);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("aMap");
              }
            } else if (aMap2 != null) {
              aMap2.setMapType(1);
              getBinding().changeLayerButton.setImageResource(R.drawable.map_layer_normal);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("aMap");
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("aMap");
          }
          return;
        }

        // Without mapTool the location button does nothing; otherwise the map centres with a null
        // argument.
        MapController mapController2 = this.mapTool;
        if (mapController2 == null) {
          return;
        } else {
          mapController = mapController2;
        }
        mapController.centerOnLocation(null);
        return;
      }

      // Map the visible area's corners to positions for the download dialog.
      int[] geometry = new int[2];
      // The container's top-left position, relative to the map view, plus its size gives the
      // opposite corner. At (0, 200) with 1080x1600, bottom-right is (1080, 1800).
      getBinding().mapContainer.getLocationOnScreen(geometry);
      int[] mapLocation = new int[2];
      getBinding().mapView.getLocationOnScreen(mapLocation);
      // fromScreenLocation expects coordinates inside the map view, so the map view's own screen
      // offset is subtracted. For example, a container on screen at (0, 400) and a map view at (0,
      // 200) give (0, 200).
      geometry[0] -= mapLocation[0];
      geometry[1] -= mapLocation[1];
      int width = getBinding().mapContainer.getWidth();

      int height = getBinding().mapContainer.getHeight();

      // Both corners are projected with the current camera, so the area is whatever is visible at
      // the moment of the click.
      AMap aMap3 = this.aMap;
      if (aMap3 != null) {
        LatLng topLeft =
            aMap3.getProjection().fromScreenLocation(new Point(geometry[0], geometry[1]));

        AMap aMap4 = this.aMap;
        if (aMap4 != null) {
          LatLng bottomRight =
              aMap4.getProjection().fromScreenLocation(
                  new Point(geometry[0] + width, geometry[1] + height));

          // Each corner is converted with GCJ2WGSUtils.WGSLat and WGSLon from the projected
          // latitude and longitude. The remaining constructor arguments are fixed values.
          Position topLeftPosition =
              new Position(
                  GCJ2WGSUtils.WGSLat(topLeft.latitude, topLeft.longitude),
                  GCJ2WGSUtils.WGSLon(topLeft.latitude, topLeft.longitude),
                  0.0,
                  0L,
                  0.0f,
                  0L,
                  60,
                  null);
          Position bottomRightPosition =
              new Position(
                  GCJ2WGSUtils.WGSLat(bottomRight.latitude, bottomRight.longitude),
                  GCJ2WGSUtils.WGSLon(bottomRight.latitude, bottomRight.longitude),
                  0.0,
                  0L,
                  0.0f,
                  0L,
                  60,
                  null);

          // The dialog's arguments carry both corners and SHOW_LAYER_TYPE set to true. It is shown
          // on the child fragment manager, where resultListener waits for its result.
          CreateOfflineMapDialog dialog = new CreateOfflineMapDialog();
          Pair topLeftPair =
              new Pair("TOP_LEFT_POSITION", topLeftPosition);
          Pair bottomRightPair =
              new Pair("BOTTOM_RIGHT_POSITION", bottomRightPosition);
          Pair showLayerPair =
              new Pair("SHOW_LAYER_TYPE", Boolean.TRUE);

          dialog.setArguments(
              BundleKt.bundleOf(topLeftPair, bottomRightPair, showLayerPair));

          dialog.show(getChildFragmentManager(), "CreateOfflineMapDialog");
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("aMap");
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("aMap");
      }
      return;
    }

    // The compass action resets the bearing and then the tilt. It returns early when mapTool is
    // null, so the later null check on mapTool does not trigger.
    MapController map = this.mapTool;
    if (map == null) {
      return;
    }
    map.resetBearing();
    MapController mapController3 = this.mapTool;
    if (mapController3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mapTool");
    } else {
      mapController = mapController3;
    }
    mapController.resetTilt();
  }

  @Override
  public final void onResume() {
    super.onResume();
    getBinding().mapView.onResume();
  }

  @Override
  public final void onPause() {
    super.onPause();
    getBinding().mapView.onPause();
  }

  /**
   * The map view is destroyed with the fragment's view rather than in onDestroy, which pairs with
   * the onCreate in onViewCreated so that each new view gets a fresh map.
   */
  @Override
  public final void onDestroyView() {
    getBinding().mapView.onDestroy();
    super.onDestroyView();
  }

  /**
   * The map view writes its state into the same bundle that comes back as savedInstanceState to
   * mapView.onCreate in onViewCreated.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getBinding().mapView.onSaveInstanceState(outState);
  }

}

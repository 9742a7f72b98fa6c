/*
 * Shows an AMap map view for the offline map whose id arrives in the arguments, and feeds the map
 * live location updates. onViewCreated stores OFFLINE_MAP_ID in offlineMapId, creates the map view
 * and sets a map-loaded callback. Between onStart and onStop the fragment is registered on the
 * default EventBus, and locationChanged passes each non-null location to mapTool on the main
 * thread while the fragment is visible. The map view's lifecycle calls are forwarded from the
 * matching fragment callbacks.
 */
package com.jalreza.trdog.ui.offline;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.barking.MapLoadedCallback;
import app.databinding.MapViewBinding;
import app.offlinemap.OfflineMapViewModel;
import app.offlinemap.ShowAMapViewModelSource;
import app.offlinemap.ShowAmapBinder;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.amap.api.maps.AMap;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.eventbus.LocationChanged;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.map2.MapController;

import handlers.FragmentClickListener;

public final class ShowAMapFragment extends BaseFragment {
  // Property metadata used by the binding delegate.
  public static final KProperty[] properties;

  public final ViewBindingDelegate binding =
      ExpansionKt.viewBinding(this, ShowAmapBinder.bindingFactory);

  public final ViewModelLazy viewModel =
      new ViewModelLazy(
          Reflection.getOrCreateKotlinClass(OfflineMapViewModel.class),
          new ShowAMapViewModelSource(this, 0),
          new ShowAMapViewModelSource(this, 2),
          new ShowAMapViewModelSource(this, 1));

  /**
   * This is null only when the fragment has no arguments at all.
   */
  public Long offlineMapId;
  public MapController mapTool;
  public AMap aMap;

  static {
    PropertyReference1Impl bindingProperty =
        new PropertyReference1Impl(
            ShowAMapFragment.class,
            "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentShowAmapBinding;",
            0);
    properties = new KProperty[] {bindingProperty};
  }

  public ShowAMapFragment() {
    super(R.layout.fragment_show_amap);
  }

  public final MapViewBinding getBinding() {
    return (MapViewBinding)
        binding.getValue(this, properties[0]);
  }

  /**
   * Runs on the main thread because of ThreadMode.MAIN, and only between onStart and onStop. An
   * event is dropped when the fragment is not visible, when the location is null, or when mapTool
   * is unset.
   */
  @Subscribe(
          threadMode = ThreadMode.MAIN)
  public final void locationChanged(LocationChanged event) {
    if (isVisible()) {
      Location location = event.getLocation();
      if (location != null) {
        MapController mapController = this.mapTool;
        if (mapController != null) {
          mapController.onLocationChanged(location);
        }
      }
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ConstraintLayout root = getBinding().rootView;
    Closeables.applyEdgeToEdge(root);

    // Bundle.getLong returns 0 for a missing key, so arguments without OFFLINE_MAP_ID give 0L, not
    // null.
    Bundle args = getArguments();
    Long map = null;
    if (args != null) {
      String key = "OFFLINE_MAP_ID";
      long valueLong = args.getLong(key);
      Long valueOf = Long.valueOf(valueLong);
      map = valueOf;
    }

    offlineMapId = map;
    getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(3, this));

    // mapView.onCreate receives the saved state that onSaveInstanceState filled through the map
    // view.
    getBinding().mapView.onCreate(savedInstanceState);
    AMap aMap = getBinding().mapView.getMap();

    this.aMap = aMap;
    aMap.setOnMapLoadedListener(new MapLoadedCallback(this, 4));
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onStop keeps each registration paired with one
    // removal. EventBus throws if the same subscriber is registered twice.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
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

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getBinding().mapView.onSaveInstanceState(outState);
  }

  /**
   * The map view is destroyed together with the fragment's view, which pairs with the onCreate in
   * onViewCreated.
   */
  @Override
  public final void onDestroyView() {
    getBinding().mapView.onDestroy();
    super.onDestroyView();
  }

}

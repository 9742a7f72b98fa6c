package com.jalreza.trdog.ui.offline;

import delegate.ViewContainer;

import runtime.MutablePropertyReference;
import runtime.Reflection;

import lazy.CacheHolder;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.barking.MapLoadedCallback;
import databinding.FragmentShowAmapBinding;
import app.offlinemap.OfflineMapViewModel;
import app.offlinemap.ShowAMapViewModelSource;
import app.offlinemap.ShowAmapBinder;

import base.BaseFragment;

import com.amap.api.maps.AMap;
import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.eventbus.LocationChanged;

import app.net.tls.Closeables;

import reflect.ControlCommandItem;

import bus.EventBus;
import bus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.map2.MapController;

import handlers.FragmentClickListener;

/**
 * Displays a stored offline map and follows location updates from the event bus.
 */
public final class ShowAMapFragment extends BaseFragment {
  // Property metadata used by the binding delegate.
  public static final ControlCommandItem[] properties;

  public final ViewContainer binding =
      f_2.l0(this, ShowAmapBinder.bindingFactory);

  public final CacheHolder viewModel =
      new CacheHolder(
          Reflection.getOrCreateKotlinClass(OfflineMapViewModel.class),
          new ShowAMapViewModelSource(this, 0),
          new ShowAMapViewModelSource(this, 2),
          new ShowAMapViewModelSource(this, 1));

  public Long offlineMapId;
  public MapController mapTool;
  public AMap aMap;

  static {
    MutablePropertyReference bindingProperty =
        new MutablePropertyReference(
            ShowAMapFragment.class,
            "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentShowAmapBinding;",
            0);
    properties = new ControlCommandItem[] {bindingProperty};
  }

  public ShowAMapFragment() {
    super(R.layout.fragment_show_amap);
  }

  public final FragmentShowAmapBinding getBinding() {
    return (FragmentShowAmapBinding)
        binding.getValue(this, properties[0]);
  }

  /**
   * Delivered on the main thread. The event is ignored while the fragment is not visible, when the
   * location is null, or before mapTool exists.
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

    ConstraintLayout root = getBinding().rootLayout;
    Closeables.applyEdgeToEdge(root);

    // A present bundle without OFFLINE_MAP_ID yields 0 from getLong, not null. offlineMapId is
    // null only when there are no arguments at all.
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

    // MapView must get onCreate with the saved state here, and the remaining lifecycle calls
    // below.
    getBinding().mapView.onCreate(savedInstanceState);
    AMap aMap = getBinding().mapView.getMap();

    this.aMap = aMap;
    aMap.setOnMapLoadedListener(new MapLoadedCallback(this, 4));
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registered in onStart and unregistered in onStop, so location events arrive only while the
    // fragment is started.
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

}

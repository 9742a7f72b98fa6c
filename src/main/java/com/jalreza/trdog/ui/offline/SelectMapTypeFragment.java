package com.jalreza.trdog.ui.offline;

import delegate.ViewContainer;

import runtime.MutablePropertyReference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.FragmentSelectMapTypeBinding;
import app.offlinemap.SelectMapTypeBinder;

import base.BaseFragment;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;

import app.net.tls.Closeables;

import reflect.ControlCommandItem;

import handlers.FragmentClickListener;

import nav.NavigationHelper;

/**
 * Chooses the offline map source. One choice opens AMap's own offline map activity; the other
 * continues to this app's download flow.
 */
public final class SelectMapTypeFragment extends BaseFragment implements View.OnClickListener {
  // Property metadata used by the binding delegate.
  public static final ControlCommandItem[] properties;

  public final ViewContainer binding =
      f_2.l0(this, SelectMapTypeBinder.bindingFactory);

  static {
    MutablePropertyReference bindingProperty =
        new MutablePropertyReference(
            SelectMapTypeFragment.class,
            "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentSelectMapTypeBinding;",
            0);
    properties = new ControlCommandItem[] {bindingProperty};
  }

  public SelectMapTypeFragment() {
    super(R.layout.fragment_select_map_type);
  }

  public final FragmentSelectMapTypeBinding getBinding() {
    return (FragmentSelectMapTypeBinding)
        binding.getValue(this, properties[0]);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ConstraintLayout root = getBinding().rootLayout;
    Closeables.applyEdgeToEdge(root);

    getBinding().toolbar.setTitle(getString(R.string.offline_map_type));
    getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(2, this));

    // onClick acts only on the defaultLayerView and satelliteLayerView ids. Clicks from any other
    // id do nothing.
    getBinding().frameFirst.setOnClickListener(this);
    getBinding().frameSecond.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    Integer id = v != null ? Integer.valueOf(v.getId()) : null;

    if (id != null && id.intValue() == R.id.defaultLayerView) {
      // Leaves this navigation flow for the AMap SDK's OfflineMapActivity.
      Intent intent = new Intent(requireContext(), OfflineMapActivity.class);
      startActivity(intent);
    } else if (id != null && id.intValue() == R.id.satelliteLayerView) {
      Bundle bundle = new Bundle();
      // The offline map screen receives LYRS_TYPE "y" through the navigation arguments.
      bundle.putString("LYRS_TYPE", "y");
      NavigationHelper.findNavController(this)
          .navigate(R.id.action_map_type_to_offline_map, bundle);
    }
  }
}

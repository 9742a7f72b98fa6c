/*
 * Offers two kinds of offline map layer. The default choice starts the AMap SDK's
 * OfflineMapActivity, and the satellite choice navigates through the navigation graph with
 * LYRS_TYPE set to "y". A click on the toolbar's navigation icon goes to a FragmentClickListener
 * built with this fragment.
 */
package com.jalreza.trdog.ui.offline;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FrameBinding;
import app.offlinemap.SelectMapTypeBinder;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import handlers.FragmentClickListener;

import androidx.navigation.fragment.NavHostFragment;

public final class SelectMapTypeFragment extends BaseFragment implements View.OnClickListener {
  // Property metadata used by the binding delegate.
  public static final KProperty[] properties;

  public final ViewBindingDelegate binding =
      ExpansionKt.viewBinding(this, SelectMapTypeBinder.bindingFactory);

  static {
    PropertyReference1Impl bindingProperty =
        new PropertyReference1Impl(
            SelectMapTypeFragment.class,
            "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentSelectMapTypeBinding;",
            0);
    properties = new KProperty[] {bindingProperty};
  }

  public SelectMapTypeFragment() {
    super(R.layout.fragment_select_map_type);
  }

  public final FrameBinding getBinding() {
    return (FrameBinding)
        binding.getValue(this, properties[0]);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ConstraintLayout root = getBinding().rootView;
    Closeables.applyEdgeToEdge(root);

    getBinding().toolbar.setTitle(getString(R.string.offline_map_type));
    getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(2, this));

    // Both frames send their clicks to onClick, which tells them apart only by view id.
    getBinding().frameFirst.setOnClickListener(this);
    getBinding().frameSecond.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    // Only defaultLayerView and satelliteLayerView act; any other id, or a null view, is ignored.
    Integer id = v != null ? Integer.valueOf(v.getId()) : null;

    if (id != null && id.intValue() == R.id.defaultLayerView) {
      // This starts a separate activity outside the navigation graph, and the intent carries no
      // extras.
      Intent intent = new Intent(requireContext(), OfflineMapActivity.class);
      startActivity(intent);
    } else if (id != null && id.intValue() == R.id.satelliteLayerView) {
      // This bundle becomes the arguments of the destination reached through
      // action_map_type_to_offline_map.
      Bundle bundle = new Bundle();
      bundle.putString("LYRS_TYPE", "y");
      NavHostFragment.findNavController(this)
          .navigate(R.id.action_map_type_to_offline_map, bundle);
    }
  }
}

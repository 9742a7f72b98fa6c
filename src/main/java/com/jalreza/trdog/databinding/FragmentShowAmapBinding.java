/*
 * Binds the fragment_show_amap layout: a download button, a FrameLayout container, an AMap
 * TextureMapView and a Toolbar inside a ConstraintLayout root. Callers get a binding either
 * through inflate, which inflates the layout and optionally adds it to a parent, or through bind
 * on an existing view. Both paths end in the same four lookups, which throw when any view is
 * missing.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;

public final class FragmentShowAmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionToDownload;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Holds the map view found in the tree; the binding itself never calls any of the map view's
   * lifecycle methods.
   */
  @NonNull
  public final TextureMapView textureMapView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentShowAmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionToDownload, @NonNull FrameLayout mapContainer,
      @NonNull TextureMapView textureMapView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionToDownload = actionToDownload;
    this.mapContainer = mapContainer;
    this.textureMapView = textureMapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowAmapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionToDownload;
      // findChildViewById is generic, so if a view with this ID exists but is not an
      // AppCompatButton, the assignment throws ClassCastException before the null check runs.
      AppCompatButton actionToDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionToDownload == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.textureMapView;
      TextureMapView textureMapView = ViewBindings.findChildViewById(rootView, id);
      if (textureMapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentShowAmapBinding((ConstraintLayout) rootView, actionToDownload,
          mapContainer, textureMapView, toolbar);
    }
    // Example: a tree with actionToDownload but no mapContainer leaves id at R.id.mapContainer,
    // and the message reads 'Missing required view with ID: com.jalreza.trdog:id/mapContainer'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tile-selection item layout: a LinearLayoutCompat with an image view and a text view
 * for a layer. inflate builds the tree and passes its root to bind. bind finds both children by id
 * and keeps them in final fields. If either id is missing, bind throws instead of returning a
 * binding.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemSelectTileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView layerImage;

  @NonNull
  public final AppCompatTextView layerText;

  /**
   * Private, so both views always come from a lookup in bind that has succeeded.
   */
  private ItemSelectTileLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView layerImage, @NonNull AppCompatTextView layerText) {
    this.rootView = rootView;
    this.layerImage = layerImage;
    this.layerText = layerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done below
    // when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_tile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.layerImage;
      AppCompatImageView layerImage = ViewBindings.findChildViewById(rootView, id);
      if (layerImage == null) {
        break missingId;
      }

      id = R.id.layerText;
      AppCompatTextView layerText = ViewBindings.findChildViewById(rootView, id);
      if (layerText == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other type throws ClassCastException once
      // both lookups have passed.
      return new ItemSelectTileLayoutBinding((LinearLayoutCompat) rootView, layerImage, layerText);
    }
    // If layerImage is missing, the layerText lookup never runs, and the message names
    // package:id/layerImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

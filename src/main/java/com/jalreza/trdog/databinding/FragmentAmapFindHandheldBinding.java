/*
 * Binds the views of layout fragment_amap_find_handheld to typed, final fields. Both inflate
 * overloads create the view tree from that layout and hand its root to bind. bind looks up the
 * nine child views by id and only then calls the private constructor, which also stores the root
 * for getRoot. Since the constructor is private and bind is its only caller, every instance refers
 * to a complete set of views from one inflated tree. An incomplete tree ends in a
 * NullPointerException that names the missing id.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class FragmentAmapFindHandheldBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; its ConstraintLayout type comes
   * from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionChangeLayer;

  @NonNull
  public final AppCompatImageView actionCompass;

  @NonNull
  public final AppCompatImageView actionMyLocation;

  @NonNull
  public final AppCompatImageView actionSpeak;

  /**
   * bind assigns the found view to a MapScaleView local, so a view of another class under this id
   * throws ClassCastException there instead of producing the missing-view error.
   */
  @NonNull
  public final MapScaleView blc;

  @NonNull
  public final TextView countdownTextView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextureMapView textureMapView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAmapFindHandheldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatImageView actionMyLocation, @NonNull AppCompatImageView actionSpeak,
      @NonNull MapScaleView blc, @NonNull TextView countdownTextView,
      @NonNull TextView infoTextView, @NonNull TextureMapView textureMapView,
      @NonNull Toolbar toolbar) {
    // No null checks are made here; the non-null guarantee comes from bind, which tests every
    // argument before calling.
    this.rootView = rootView;
    this.actionChangeLayer = actionChangeLayer;
    this.actionCompass = actionCompass;
    this.actionMyLocation = actionMyLocation;
    this.actionSpeak = actionSpeak;
    this.blc = blc;
    this.countdownTextView = countdownTextView;
    this.infoTextView = infoTextView;
    this.textureMapView = textureMapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmapFindHandheldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmapFindHandheldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which is
    // what bind needs; parent only supplies layout params. Attaching is done separately by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_amap_find_handheld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmapFindHandheldBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups follow field order and stop at the first null, so only one id is reported: if
    // infoTextView and toolbar are both absent, the message names infoTextView.
    missingId: {
      id = R.id.actionChangeLayer;
      AppCompatImageView actionChangeLayer = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeLayer == null) {
        break missingId;
      }

      id = R.id.actionCompass;
      AppCompatImageView actionCompass = ViewBindings.findChildViewById(rootView, id);
      if (actionCompass == null) {
        break missingId;
      }

      id = R.id.actionMyLocation;
      AppCompatImageView actionMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionMyLocation == null) {
        break missingId;
      }

      id = R.id.actionSpeak;
      AppCompatImageView actionSpeak = ViewBindings.findChildViewById(rootView, id);
      if (actionSpeak == null) {
        break missingId;
      }

      id = R.id.blc;
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.countdownTextView;
      TextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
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

      // The cast runs only after all nine lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentAmapFindHandheldBinding((ConstraintLayout) rootView, actionChangeLayer,
          actionCompass, actionMyLocation, actionSpeak, blc, countdownTextView, infoTextView,
          textureMapView, toolbar);
    }
    // The full resource name, e.g. "com.jalreza.trdog:id/toolbar", names the layout entry instead of
    // a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_bing_map_find_handheld layout to typed fields so callers can use its views
 * directly. Inflation goes through one of the inflate methods and always ends in bind, which can
 * also be called on a root the caller inflated. bind checks nine children in a fixed order and
 * throws at the first missing one, so a returned instance has all its fields set.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class FragmentBingMapFindHandheldBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type fails with a
   * ClassCastException.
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

  @NonNull
  public final MapScaleView blc;

  @NonNull
  public final TextView countdownTextView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * This is the AppCompat Toolbar class, so a view of another Toolbar class under this id fails
   * the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentBingMapFindHandheldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatImageView actionMyLocation, @NonNull AppCompatImageView actionSpeak,
      @NonNull MapScaleView blc, @NonNull TextView countdownTextView,
      @NonNull TextView infoTextView, @NonNull FrameLayout mapLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionChangeLayer = actionChangeLayer;
    this.actionCompass = actionCompass;
    this.actionMyLocation = actionMyLocation;
    this.actionSpeak = actionSpeak;
    this.blc = blc;
    this.countdownTextView = countdownTextView;
    this.infoTextView = infoTextView;
    this.mapLayout = mapLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingMapFindHandheldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from a container; the caller supplies them
    // when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingMapFindHandheldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.fragment_bing_map_find_handheld, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after the attach, so a missing child throws after root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBingMapFindHandheldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Because id is set before each lookup, a break leaves it on the failing id; with several
    // views absent, only the first in this order is named.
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

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all nine lookups succeeded; the root cast happens last.
      return new FragmentBingMapFindHandheldBinding((ConstraintLayout) rootView, actionChangeLayer,
          actionCompass, actionMyLocation, actionSpeak, blc, countdownTextView, infoTextView,
          mapLayout, toolbar);
    }
    // The name has the package:type/entry form, for example <package>:id/toolbar when the toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

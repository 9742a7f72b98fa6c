/*
 * Holds typed references to the item_drawer_dog_layout row: a ConstraintLayout root with dog image
 * and name, distance text, battery, stay and track images, and a bottomLine View. Both inflate
 * forms end in bind, which resolves seven children by id in a fixed order and stops at the first
 * missing one. Only then does it build the binding, so all public fields are non-null.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemDrawerDogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryImageView;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  @NonNull
  public final ImageView stayView;

  @NonNull
  public final AppCompatImageView trackImageView;

  /**
   * Private: instances come only from bind.
   */
  private ItemDrawerDogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryImageView, @NonNull View bottomLine,
      @NonNull TextView distanceView, @NonNull AppCompatImageView dogImageView,
      @NonNull AppCompatTextView dogNameView, @NonNull ImageView stayView,
      @NonNull AppCompatImageView trackImageView) {
    this.rootView = rootView;
    this.batteryImageView = batteryImageView;
    this.bottomLine = bottomLine;
    this.distanceView = distanceView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.stayView = stayView;
    this.trackImageView = trackImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerDogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerDogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the inflater returns this root. A true attachToParent is handled by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_dog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerDogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check stores its id first, so when several views are missing the error names the
    // earliest in this order, e.g. batteryImageView before stayView.
    missingId: {
      id = R.id.batteryImageView;
      ImageView batteryImageView = ViewBindings.findChildViewById(rootView, id);
      if (batteryImageView == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      // Any view type matches here, unlike the typed lookups around it.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.distanceView;
      TextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.dogImageView;
      AppCompatImageView dogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImageView == null) {
        break missingId;
      }

      id = R.id.dogNameView;
      AppCompatTextView dogNameView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameView == null) {
        break missingId;
      }

      id = R.id.stayView;
      ImageView stayView = ViewBindings.findChildViewById(rootView, id);
      if (stayView == null) {
        break missingId;
      }

      id = R.id.trackImageView;
      AppCompatImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new ItemDrawerDogLayoutBinding((ConstraintLayout) rootView, batteryImageView,
          bottomLine, distanceView, dogImageView, dogNameView, stayView, trackImageView);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the item_compass_dog_layout views: a FrameLayout root with a nested
 * ConstraintLayout container and dog name, dog image, distance, battery, stay and track views. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves all seven children
 * by id in a fixed order and only then constructs the binding, so every public field is non-null.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemCompassDogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView batteryImageView;

  @NonNull
  public final ConstraintLayout container;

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
   * Private, so the only way in is through bind, after each view has been checked.
   */
  private ItemCompassDogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView batteryImageView, @NonNull ConstraintLayout container,
      @NonNull TextView distanceView, @NonNull AppCompatImageView dogImageView,
      @NonNull AppCompatTextView dogNameView, @NonNull ImageView stayView,
      @NonNull AppCompatImageView trackImageView) {
    this.rootView = rootView;
    this.batteryImageView = batteryImageView;
    this.container = container;
    this.distanceView = distanceView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.stayView = stayView;
    this.trackImageView = trackImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompassDogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes get no container params; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompassDogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root rather than the
    // parent. The optional attach is then done with addView.
    View root = inflater.inflate(R.layout.item_compass_dog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompassDogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null jumps out with id still set. If both
    // container and stayView were missing, only container would be reported.
    missingId: {
      id = R.id.batteryImageView;
      // findChildViewById searches the descendants of rootView, so these views may sit inside
      // container rather than directly under the FrameLayout.
      ImageView batteryImageView = ViewBindings.findChildViewById(rootView, id);
      if (batteryImageView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      return new ItemCompassDogLayoutBinding((FrameLayout) rootView, batteryImageView, container,
          distanceView, dogImageView, dogNameView, stayView, trackImageView);
    }
    // Converts the numeric id to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

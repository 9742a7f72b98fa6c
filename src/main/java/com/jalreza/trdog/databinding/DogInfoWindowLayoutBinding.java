/*
 * Binds the views of the dog_info_window_layout layout, mostly TextViews plus two ImageViews, to
 * public fields under a ConstraintLayout root. The inflate overloads inflate the layout and route
 * the root to bind; callers holding an already inflated view can call bind directly. bind checks
 * ten required ids in a fixed order and throws a NullPointerException naming the first absent one.
 * Only after every lookup succeeds does it call the private constructor, so each field of a live
 * instance is non-null.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class DogInfoWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView dogAltitudeView;

  @NonNull
  public final TextView dogNameView;

  @NonNull
  public final TextView movingDistanceView;

  @NonNull
  public final ImageView navi;

  @NonNull
  public final TextView phoneAltitudeView;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final ImageView stayImage;

  @NonNull
  public final TextView stayTimeText;

  @NonNull
  public final TextView timeView;

  private DogInfoWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceView, @NonNull TextView dogAltitudeView,
      @NonNull TextView dogNameView, @NonNull TextView movingDistanceView, @NonNull ImageView navi,
      @NonNull TextView phoneAltitudeView, @NonNull TextView speedView,
      @NonNull ImageView stayImage, @NonNull TextView stayTimeText, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.distanceView = distanceView;
    this.dogAltitudeView = dogAltitudeView;
    this.dogNameView = dogNameView;
    this.movingDistanceView = movingDistanceView;
    this.navi = navi;
    this.phoneAltitudeView = phoneAltitudeView;
    this.speedView = speedView;
    this.stayImage = stayImage;
    this.stayTimeText = stayTimeText;
    this.timeView = timeView;
  }

  /**
   * Returns the root as ConstraintLayout, the same object that was cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DogInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DogInfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only determines the root's layout parameters here; the view is
    // added to parent below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dog_info_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DogInfoWindowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first gap, so later ids are never checked. Example: if navi is absent,
    // the four TextViews before it are found, id holds R.id.navi at the break, and the message
    // names navi even if timeView is also missing.
    missingId: {
      id = R.id.distanceView;
      TextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.dogAltitudeView;
      TextView dogAltitudeView = ViewBindings.findChildViewById(rootView, id);
      if (dogAltitudeView == null) {
        break missingId;
      }

      id = R.id.dogNameView;
      TextView dogNameView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameView == null) {
        break missingId;
      }

      id = R.id.movingDistanceView;
      TextView movingDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (movingDistanceView == null) {
        break missingId;
      }

      id = R.id.navi;
      ImageView navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.phoneAltitudeView;
      TextView phoneAltitudeView = ViewBindings.findChildViewById(rootView, id);
      if (phoneAltitudeView == null) {
        break missingId;
      }

      id = R.id.speedView;
      TextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.stayImage;
      ImageView stayImage = ViewBindings.findChildViewById(rootView, id);
      if (stayImage == null) {
        break missingId;
      }

      id = R.id.stayTimeText;
      TextView stayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (stayTimeText == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
      // though all ten children were found.
      return new DogInfoWindowLayoutBinding((ConstraintLayout) rootView, distanceView,
          dogAltitudeView, dogNameView, movingDistanceView, navi, phoneAltitudeView, speedView,
          stayImage, stayTimeText, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

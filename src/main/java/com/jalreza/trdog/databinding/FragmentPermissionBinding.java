/*
 * Binds the fragment_permission layout, which holds four parallel groups of views (album, ble,
 * camera and location) plus a toolbar under a ConstraintLayout root. Each group has the same six
 * members: an AppCompatImageView arrow, a description, an ImageView, a status and a title
 * TextView, and a plain View. bind resolves all 25 children by ID, group by group, and constructs
 * the binding only when every one exists. The first absent ID, in that order, is the one named in
 * the thrown NullPointerException. Both inflate overloads feed their inflated root into bind, so
 * every field of any instance is non-null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class FragmentPermissionBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns the exact view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Album group: arrow, description, image, status, title and a plain View; the ble, camera and
   * location groups below repeat these six types in this order.
   */
  @NonNull
  public final AppCompatImageView albumPermissionArrow;

  @NonNull
  public final TextView albumPermissionDes;

  @NonNull
  public final ImageView albumPermissionImage;

  @NonNull
  public final TextView albumPermissionStatus;

  @NonNull
  public final TextView albumPermissionTitle;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup; the same holds
   * for the other groups' PermissionView fields.
   */
  @NonNull
  public final View albumPermissionView;

  /**
   * Ble group, same six types as the album group.
   */
  @NonNull
  public final AppCompatImageView blePermissionArrow;

  @NonNull
  public final TextView blePermissionDes;

  @NonNull
  public final ImageView blePermissionImage;

  @NonNull
  public final TextView blePermissionStatus;

  @NonNull
  public final TextView blePermissionTitle;

  @NonNull
  public final View blePermissionView;

  /**
   * Camera group, same six types as the album group.
   */
  @NonNull
  public final AppCompatImageView cameraPermissionArrow;

  @NonNull
  public final TextView cameraPermissionDes;

  @NonNull
  public final ImageView cameraPermissionImage;

  @NonNull
  public final TextView cameraPermissionStatus;

  @NonNull
  public final TextView cameraPermissionTitle;

  @NonNull
  public final View cameraPermissionView;

  /**
   * Location group, same six types as the album group.
   */
  @NonNull
  public final AppCompatImageView locationPermissionArrow;

  @NonNull
  public final TextView locationPermissionDes;

  @NonNull
  public final ImageView locationPermissionImage;

  @NonNull
  public final TextView locationPermissionStatus;

  @NonNull
  public final TextView locationPermissionTitle;

  @NonNull
  public final View locationPermissionView;

  /**
   * Looked up last in bind, so it is reported missing only when all 24 group views were found.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus 25 children in the same order bind finds them; since several parameters
   * share a type, swapping two TextView arguments here or at bind's call would still compile but
   * bind the wrong view to a field.
   */
  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView albumPermissionArrow, @NonNull TextView albumPermissionDes,
      @NonNull ImageView albumPermissionImage, @NonNull TextView albumPermissionStatus,
      @NonNull TextView albumPermissionTitle, @NonNull View albumPermissionView,
      @NonNull AppCompatImageView blePermissionArrow, @NonNull TextView blePermissionDes,
      @NonNull ImageView blePermissionImage, @NonNull TextView blePermissionStatus,
      @NonNull TextView blePermissionTitle, @NonNull View blePermissionView,
      @NonNull AppCompatImageView cameraPermissionArrow, @NonNull TextView cameraPermissionDes,
      @NonNull ImageView cameraPermissionImage, @NonNull TextView cameraPermissionStatus,
      @NonNull TextView cameraPermissionTitle, @NonNull View cameraPermissionView,
      @NonNull AppCompatImageView locationPermissionArrow, @NonNull TextView locationPermissionDes,
      @NonNull ImageView locationPermissionImage, @NonNull TextView locationPermissionStatus,
      @NonNull TextView locationPermissionTitle, @NonNull View locationPermissionView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.albumPermissionArrow = albumPermissionArrow;
    this.albumPermissionDes = albumPermissionDes;
    this.albumPermissionImage = albumPermissionImage;
    this.albumPermissionStatus = albumPermissionStatus;
    this.albumPermissionTitle = albumPermissionTitle;
    this.albumPermissionView = albumPermissionView;
    this.blePermissionArrow = blePermissionArrow;
    this.blePermissionDes = blePermissionDes;
    this.blePermissionImage = blePermissionImage;
    this.blePermissionStatus = blePermissionStatus;
    this.blePermissionTitle = blePermissionTitle;
    this.blePermissionView = blePermissionView;
    this.cameraPermissionArrow = cameraPermissionArrow;
    this.cameraPermissionDes = cameraPermissionDes;
    this.cameraPermissionImage = cameraPermissionImage;
    this.cameraPermissionStatus = cameraPermissionStatus;
    this.cameraPermissionTitle = cameraPermissionTitle;
    this.cameraPermissionView = cameraPermissionView;
    this.locationPermissionArrow = locationPermissionArrow;
    this.locationPermissionDes = locationPermissionDes;
    this.locationPermissionImage = locationPermissionImage;
    this.locationPermissionStatus = locationPermissionStatus;
    this.locationPermissionTitle = locationPermissionTitle;
    this.locationPermissionView = locationPermissionView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout that bind received, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes layout params, and addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException; the root is attached before bind runs, so it remains attached if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id lives outside the labelled block so that, after any break, it still names the lookup that
    // returned null.
    missingId: {
      id = R.id.albumPermissionArrow;
      // A view with this ID that is not an AppCompatImageView fails the implicit generic cast with
      // ClassCastException, before the null check.
      AppCompatImageView albumPermissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissionArrow == null) {
        break missingId;
      }

      id = R.id.albumPermissionDes;
      TextView albumPermissionDes = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissionDes == null) {
        break missingId;
      }

      id = R.id.albumPermissionImage;
      ImageView albumPermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissionImage == null) {
        break missingId;
      }

      id = R.id.albumPermissionStatus;
      TextView albumPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissionStatus == null) {
        break missingId;
      }

      id = R.id.albumPermissionTitle;
      TextView albumPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissionTitle == null) {
        break missingId;
      }

      id = R.id.albumPermissionView;
      View albumPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissionView == null) {
        break missingId;
      }

      // The album group is complete; the same six-step pattern repeats for ble, camera and
      // location, and the order of these steps decides which ID a layout missing several views
      // reports.
      id = R.id.blePermissionArrow;
      AppCompatImageView blePermissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionArrow == null) {
        break missingId;
      }

      id = R.id.blePermissionDes;
      TextView blePermissionDes = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionDes == null) {
        break missingId;
      }

      id = R.id.blePermissionImage;
      ImageView blePermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionImage == null) {
        break missingId;
      }

      id = R.id.blePermissionStatus;
      TextView blePermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionStatus == null) {
        break missingId;
      }

      id = R.id.blePermissionTitle;
      TextView blePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionTitle == null) {
        break missingId;
      }

      id = R.id.blePermissionView;
      View blePermissionView = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionView == null) {
        break missingId;
      }

      // Camera lookups start only after all twelve album and ble views were found.
      id = R.id.cameraPermissionArrow;
      AppCompatImageView cameraPermissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionArrow == null) {
        break missingId;
      }

      id = R.id.cameraPermissionDes;
      TextView cameraPermissionDes = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionDes == null) {
        break missingId;
      }

      id = R.id.cameraPermissionImage;
      ImageView cameraPermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionImage == null) {
        break missingId;
      }

      id = R.id.cameraPermissionStatus;
      TextView cameraPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionStatus == null) {
        break missingId;
      }

      id = R.id.cameraPermissionTitle;
      TextView cameraPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionTitle == null) {
        break missingId;
      }

      id = R.id.cameraPermissionView;
      View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }

      // Location lookups are the last group; reaching here means 18 group views already resolved.
      id = R.id.locationPermissionArrow;
      AppCompatImageView locationPermissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionArrow == null) {
        break missingId;
      }

      id = R.id.locationPermissionDes;
      TextView locationPermissionDes = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionDes == null) {
        break missingId;
      }

      id = R.id.locationPermissionImage;
      ImageView locationPermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionImage == null) {
        break missingId;
      }

      id = R.id.locationPermissionStatus;
      TextView locationPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionStatus == null) {
        break missingId;
      }

      id = R.id.locationPermissionTitle;
      TextView locationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionTitle == null) {
        break missingId;
      }

      id = R.id.locationPermissionView;
      View locationPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionView == null) {
        break missingId;
      }

      // The toolbar is the 25th and final lookup before construction.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout and runs only after all
      // 25 lookups succeeded; arguments follow the constructor's parameter order.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, albumPermissionArrow,
          albumPermissionDes, albumPermissionImage, albumPermissionStatus, albumPermissionTitle,
          albumPermissionView, blePermissionArrow, blePermissionDes, blePermissionImage,
          blePermissionStatus, blePermissionTitle, blePermissionView, cameraPermissionArrow,
          cameraPermissionDes, cameraPermissionImage, cameraPermissionStatus, cameraPermissionTitle,
          cameraPermissionView, locationPermissionArrow, locationPermissionDes,
          locationPermissionImage, locationPermissionStatus, locationPermissionTitle,
          locationPermissionView, toolbar);
    }
    // For a layout missing both cameraPermissionTitle and toolbar, the camera lookup breaks first,
    // so the message names only cameraPermissionTitle, as a package:id/cameraPermissionTitle
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

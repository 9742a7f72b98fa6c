/*
 * Holds typed references to the views of the fragment_bing_map layout so callers can reach them
 * without their own lookups. A caller either inflates the layout through an inflate method, which
 * always ends in bind, or passes an already inflated root straight to bind. bind looks up sixteen
 * children by id and throws at the first one that is missing, so any instance it returns has every
 * field set. The fields are final, and the root is reached only through getRoot.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class FragmentBingMapBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one or binding
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionAddTag;

  @NonNull
  public final AppCompatImageView actionCompass;

  @NonNull
  public final AppCompatTextView actionDelete;

  @NonNull
  public final AppCompatImageView actionMyLocation;

  @NonNull
  public final AppCompatImageView actionOpenDrawer;

  @NonNull
  public final AppCompatTextView actionResetTrack;

  @NonNull
  public final AppCompatTextView actionToMap;

  /**
   * Typed as MapScaleView; the lookup result is cast on assignment, so a view of another class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final MapScaleView blc;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final RelativeLayout dogListView;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final LinearLayout markerMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tabBle;

  @NonNull
  public final AppCompatTextView tabFeature;

  @NonNull
  public final AppCompatTextView tabMap;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentBingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionAddTag, @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatTextView actionDelete, @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatImageView actionOpenDrawer, @NonNull AppCompatTextView actionResetTrack,
      @NonNull AppCompatTextView actionToMap, @NonNull MapScaleView blc,
      @NonNull LinearLayout bottomView, @NonNull RelativeLayout dogListView,
      @NonNull FrameLayout mapLayout, @NonNull LinearLayout markerMenu,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tabBle,
      @NonNull AppCompatTextView tabFeature, @NonNull AppCompatTextView tabMap) {
    this.rootView = rootView;
    this.actionAddTag = actionAddTag;
    this.actionCompass = actionCompass;
    this.actionDelete = actionDelete;
    this.actionMyLocation = actionMyLocation;
    this.actionOpenDrawer = actionOpenDrawer;
    this.actionResetTrack = actionResetTrack;
    this.actionToMap = actionToMap;
    this.blc = blc;
    this.bottomView = bottomView;
    this.dogListView = dogListView;
    this.mapLayout = mapLayout;
    this.markerMenu = markerMenu;
    this.recyclerView = recyclerView;
    this.tabBle = tabBle;
    this.tabFeature = tabFeature;
    this.tabMap = tabMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was inflated or handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentBingMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no LayoutParams for the root, so the caller must supply
    // them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent is still given so the inflater can build
    // LayoutParams for the root, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bing_map, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBingMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed;
    // lookups run in field order, so only the first missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.actionAddTag;
      AppCompatImageView actionAddTag = ViewBindings.findChildViewById(rootView, id);
      if (actionAddTag == null) {
        break missingId;
      }

      id = R.id.actionCompass;
      AppCompatImageView actionCompass = ViewBindings.findChildViewById(rootView, id);
      if (actionCompass == null) {
        break missingId;
      }

      id = R.id.actionDelete;
      AppCompatTextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.actionMyLocation;
      AppCompatImageView actionMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionMyLocation == null) {
        break missingId;
      }

      id = R.id.actionOpenDrawer;
      AppCompatImageView actionOpenDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionOpenDrawer == null) {
        break missingId;
      }

      id = R.id.actionResetTrack;
      AppCompatTextView actionResetTrack = ViewBindings.findChildViewById(rootView, id);
      if (actionResetTrack == null) {
        break missingId;
      }

      id = R.id.actionToMap;
      AppCompatTextView actionToMap = ViewBindings.findChildViewById(rootView, id);
      if (actionToMap == null) {
        break missingId;
      }

      id = R.id.blc;
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dogListView;
      RelativeLayout dogListView = ViewBindings.findChildViewById(rootView, id);
      if (dogListView == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.markerMenu;
      LinearLayout markerMenu = ViewBindings.findChildViewById(rootView, id);
      if (markerMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabBle;
      AppCompatTextView tabBle = ViewBindings.findChildViewById(rootView, id);
      if (tabBle == null) {
        break missingId;
      }

      id = R.id.tabFeature;
      AppCompatTextView tabFeature = ViewBindings.findChildViewById(rootView, id);
      if (tabFeature == null) {
        break missingId;
      }

      id = R.id.tabMap;
      AppCompatTextView tabMap = ViewBindings.findChildViewById(rootView, id);
      if (tabMap == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast comes after them, so a
      // wrong root type is reported only once every child has been found.
      return new FragmentBingMapBinding((ConstraintLayout) rootView, actionAddTag, actionCompass,
          actionDelete, actionMyLocation, actionOpenDrawer, actionResetTrack, actionToMap, blc,
          bottomView, dogListView, mapLayout, markerMenu, recyclerView, tabBle, tabFeature, tabMap);
    }
    // getResourceName gives the package:type/entry form, so a missing actionDelete is reported as
    // <package>:id/actionDelete.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means a caller never gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

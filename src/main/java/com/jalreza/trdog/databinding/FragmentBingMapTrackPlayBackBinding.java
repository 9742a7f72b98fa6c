/*
 * Gives typed access to the views of the fragment_bing_map_track_play_back layout. The inflate
 * methods inflate that layout and pass the root to bind, which a caller may also use directly on
 * an existing root. bind looks up seventeen children in a fixed order and throws on the first one
 * it cannot find, so it returns only fully populated instances. The fields are final; the root is
 * read through getRoot.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class FragmentBingMapTrackPlayBackBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionChangeLayer;

  @NonNull
  public final AppCompatImageView actionCompass;

  @NonNull
  public final AppCompatImageView actionDogSelect;

  @NonNull
  public final AppCompatImageView actionMyLocation;

  @NonNull
  public final AppCompatImageView actionNext;

  @NonNull
  public final AppCompatImageView actionPlayState;

  @NonNull
  public final AppCompatImageView actionPre;

  /**
   * Typed as TextView, so a TextView or any subclass of it satisfies the cast in bind.
   */
  @NonNull
  public final TextView actionSpeed;

  @NonNull
  public final AppCompatTextView actionTime;

  @NonNull
  public final MapScaleView blc;

  /**
   * Typed as plain View, so any view class under this id passes bind's cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  /**
   * Also a plain View, so any view under the line id passes bind's cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * The lookup result is cast to AppCompatSeekBar on assignment, so a view of another class under
   * this id makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so construction goes through bind, which has checked every argument before this call.
   */
  private FragmentBingMapTrackPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatImageView actionDogSelect, @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatImageView actionNext, @NonNull AppCompatImageView actionPlayState,
      @NonNull AppCompatImageView actionPre, @NonNull TextView actionSpeed,
      @NonNull AppCompatTextView actionTime, @NonNull MapScaleView blc, @NonNull View bottomView,
      @NonNull AppCompatImageView dogImageView, @NonNull AppCompatTextView dogNameView,
      @NonNull View line, @NonNull FrameLayout mapLayout, @NonNull AppCompatSeekBar seekBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionChangeLayer = actionChangeLayer;
    this.actionCompass = actionCompass;
    this.actionDogSelect = actionDogSelect;
    this.actionMyLocation = actionMyLocation;
    this.actionNext = actionNext;
    this.actionPlayState = actionPlayState;
    this.actionPre = actionPre;
    this.actionSpeed = actionSpeed;
    this.actionTime = actionTime;
    this.blc = blc;
    this.bottomView = bottomView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.line = line;
    this.mapLayout = mapLayout;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingMapTrackPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container, so the caller sets them when
    // it attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingMapTrackPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only lets the inflater build the root's LayoutParams, and
    // the attach follows by hand.
    View root = inflater.inflate(R.layout.fragment_bing_map_track_play_back, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBingMapTrackPlayBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before every lookup, so when a lookup fails and breaks out it holds the
    // failing id; lookups run in field order, so if both dogNameView and seekBar are absent only
    // dogNameView is reported.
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

      id = R.id.actionDogSelect;
      AppCompatImageView actionDogSelect = ViewBindings.findChildViewById(rootView, id);
      if (actionDogSelect == null) {
        break missingId;
      }

      id = R.id.actionMyLocation;
      AppCompatImageView actionMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionMyLocation == null) {
        break missingId;
      }

      id = R.id.actionNext;
      AppCompatImageView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.actionPlayState;
      AppCompatImageView actionPlayState = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayState == null) {
        break missingId;
      }

      id = R.id.actionPre;
      AppCompatImageView actionPre = ViewBindings.findChildViewById(rootView, id);
      if (actionPre == null) {
        break missingId;
      }

      id = R.id.actionSpeed;
      TextView actionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (actionSpeed == null) {
        break missingId;
      }

      id = R.id.actionTime;
      AppCompatTextView actionTime = ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.blc;
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // The result is assigned to a View, so unlike the typed lookups this step can only fail when
      // no view carries the id.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the ConstraintLayout cast runs last,
      // after every child was found.
      return new FragmentBingMapTrackPlayBackBinding((ConstraintLayout) rootView, actionChangeLayer,
          actionCompass, actionDogSelect, actionMyLocation, actionNext, actionPlayState, actionPre,
          actionSpeed, actionTime, blc, bottomView, dogImageView, dogNameView, line, mapLayout,
          seekBar, toolbar);
    }
    // getResourceName returns package:type/entry, so a missing line view is reported as
    // <package>:id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

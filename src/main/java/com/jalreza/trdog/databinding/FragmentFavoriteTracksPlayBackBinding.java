/*
 * Holds typed references to the twenty child views of the favourite tracks playback layout, among
 * them a TextureMapView, a MapScaleView, a seek bar and a row of image views, plus the root.
 * inflate creates the view tree and passes its root to bind, which looks up the twenty ids in
 * order and stops at the first one missing with an exception that names it. The layout's top view
 * is stored twice, as the private rootView returned by getRoot and as the public rootLayout, and
 * bind gives both fields the same object.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

/**
 * Holds the views of fragment_favorite_tracks_play_back. The root ConstraintLayout has the id
 * rootLayout.
 */
public final class FragmentFavoriteTracksPlayBackBinding implements ViewBinding {
  /**
   * Same object as rootLayout when built by bind; this copy is the one getRoot returns.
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

  @NonNull
  public final AppCompatImageView actionShare;

  /**
   * The only action field typed as a plain TextView; the other action image fields are
   * AppCompatImageView and actionTime is AppCompatTextView.
   */
  @NonNull
  public final TextView actionSpeed;

  @NonNull
  public final AppCompatImageView actionStaySetting;

  @NonNull
  public final AppCompatTextView actionTime;

  @NonNull
  public final MapScaleView blc;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextureMapView textureMapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView trackTotalDistanceView;

  /**
   * Takes rootView and rootLayout separately; bind passes the same view for both, but a direct
   * caller could pass different ones, and getRoot would then return rootView.
   */
  public FragmentFavoriteTracksPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionChangeLayer,
      @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatImageView actionDogSelect,
      @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatImageView actionNext,
      @NonNull AppCompatImageView actionPlayState,
      @NonNull AppCompatImageView actionPre,
      @NonNull AppCompatImageView actionShare,
      @NonNull TextView actionSpeed,
      @NonNull AppCompatImageView actionStaySetting,
      @NonNull AppCompatTextView actionTime,
      @NonNull MapScaleView blc,
      @NonNull View bottomView,
      @NonNull AppCompatImageView dogImageView,
      @NonNull AppCompatTextView dogNameView,
      @NonNull View line,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatSeekBar seekBar,
      @NonNull TextureMapView textureMapView,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView trackTotalDistanceView) {
    this.rootView = rootView;
    this.actionChangeLayer = actionChangeLayer;
    this.actionCompass = actionCompass;
    this.actionDogSelect = actionDogSelect;
    this.actionMyLocation = actionMyLocation;
    this.actionNext = actionNext;
    this.actionPlayState = actionPlayState;
    this.actionPre = actionPre;
    this.actionShare = actionShare;
    this.actionSpeed = actionSpeed;
    this.actionStaySetting = actionStaySetting;
    this.actionTime = actionTime;
    this.blc = blc;
    this.bottomView = bottomView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.line = line;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.textureMapView = textureMapView;
    this.toolbar = toolbar;
    this.trackTotalDistanceView = trackTotalDistanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteTracksPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; the conditional addView
    // below does that and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_tracks_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteTracksPlayBackBinding bind(@NonNull View rootView) {
    // Every lookup first stores its id here so the throw at the end can name the missing view;
    // e.g. if only seekBar is absent, the sixteen earlier lookups pass and id is R.id.seekBar when
    // the block is left.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw; the block itself
    // always ends in the return.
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

      id = R.id.actionShare;
      AppCompatImageView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.actionSpeed;
      TextView actionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (actionSpeed == null) {
        break missingId;
      }

      id = R.id.actionStaySetting;
      AppCompatImageView actionStaySetting = ViewBindings.findChildViewById(rootView, id);
      if (actionStaySetting == null) {
        break missingId;
      }

      id = R.id.actionTime;
      AppCompatTextView actionTime = ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.blc;
      // findChildViewById is generic, so a view of another class under this id fails here with
      // ClassCastException at the assignment instead of returning null.
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.bottomView;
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

      // This cast sits mid-sequence: a root that is not a ConstraintLayout throws
      // ClassCastException here, before seekBar and the three lookups after it run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      id = R.id.trackTotalDistanceView;
      AppCompatTextView trackTotalDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (trackTotalDistanceView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and rootLayout of the new
      // binding are one object.
      return new FragmentFavoriteTracksPlayBackBinding((ConstraintLayout) rootView,
          actionChangeLayer, actionCompass, actionDogSelect, actionMyLocation, actionNext,
          actionPlayState, actionPre, actionShare, actionSpeed, actionStaySetting, actionTime,
          blc, bottomView, dogImageView, dogNameView, line, rootLayout, seekBar,
          textureMapView, toolbar, trackTotalDistanceView);
    }
    // getResourceName gives the id's full name, package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

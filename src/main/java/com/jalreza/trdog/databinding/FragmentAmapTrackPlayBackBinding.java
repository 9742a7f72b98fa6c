/*
 * Binds the views of layout fragment_amap_track_play_back to typed, final fields. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up each id in field order
 * and calls the constructor only when all lookups succeed; the first failed lookup jumps out to a
 * NullPointerException naming that id. getRoot returns the ConstraintLayout root that bind
 * received. Fields are set once in the constructor, so an instance always refers to the same views
 * of one tree.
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
 * Holds the twenty-one views of fragment_amap_track_play_back. All public fields are non-null because
 * bind refuses to build an instance unless every one of them is found.
 */
public final class FragmentAmapTrackPlayBackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the View returned by the ViewBinding
   * interface to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionAddToFavorites;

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
   * A TextView, unlike the image-view controls around it, so text is set on it directly; bind
   * requires the view under this id to be a TextView or a subclass.
   */
  @NonNull
  public final TextView actionSpeed;

  @NonNull
  public final AppCompatImageView actionStaySetting;

  @NonNull
  public final AppCompatTextView actionTime;

  @NonNull
  public final MapScaleView blc;

  /**
   * Typed only as View, as is line, so bind accepts any view class under these ids and callers get
   * just the View API.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  @NonNull
  public final View line;

  /**
   * Like every field here it is looked up once in bind, so if the view is later replaced in the
   * tree this reference still points at the old one.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Held as a reference only; no method of this class calls anything on it, lifecycle methods
   * included.
   */
  @NonNull
  public final TextureMapView textureMapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView trackTotalDistanceView;

  /**
   * Used by bind and by callers that have looked every view up themselves and checked it for null.
   * Argument order must match the field list, since many adjacent parameters share a type and
   * would swap silently.
   */
  public FragmentAmapTrackPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionAddToFavorites,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatImageView actionDogSelect, @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatImageView actionNext, @NonNull AppCompatImageView actionPlayState,
      @NonNull AppCompatImageView actionPre, @NonNull AppCompatImageView actionShare,
      @NonNull TextView actionSpeed, @NonNull AppCompatImageView actionStaySetting,
      @NonNull AppCompatTextView actionTime, @NonNull MapScaleView blc, @NonNull View bottomView,
      @NonNull AppCompatImageView dogImageView, @NonNull AppCompatTextView dogNameView,
      @NonNull View line, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextureMapView textureMapView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView trackTotalDistanceView) {
    // The @NonNull annotations are not checked at runtime, so a direct caller that passes null
    // gets an instance with a null field; bind never does this, since it tests each view first.
    this.rootView = rootView;
    this.actionAddToFavorites = actionAddToFavorites;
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
    this.seekBar = seekBar;
    this.textureMapView = textureMapView;
    this.toolbar = toolbar;
    this.trackTotalDistanceView = trackTotalDistanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object given to bind, already cast.
    return rootView;
  }

  @NonNull
  public static FragmentAmapTrackPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmapTrackPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; attaching happens
    // through addView instead, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_amap_track_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmapTrackPlayBackBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error below.
    int id;
    // Twenty-one lookups run in field order and stop at the first null, so only one id is ever
    // reported; with both seekBar and toolbar missing, the message names seekBar.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself; if rootView is
      // not a ViewGroup it returns null, so bind throws for actionAddToFavorites, the first id
      // checked.
      id = R.id.actionAddToFavorites;
      AppCompatImageView actionAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (actionAddToFavorites == null) {
        break missingId;
      }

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
      // This assignment casts the generic lookup result, so a view of the wrong class under this
      // id throws ClassCastException instead of taking the null branch.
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
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Any View matches here, so this check fails only when the id is absent.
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

      // Arguments are passed in constructor order. The root cast comes after all lookups succeed
      // and throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAmapTrackPlayBackBinding((ConstraintLayout) rootView, actionAddToFavorites,
          actionChangeLayer,
          actionCompass, actionDogSelect, actionMyLocation, actionNext, actionPlayState, actionPre,
          actionShare, actionSpeed, actionStaySetting, actionTime, blc, bottomView, dogImageView,
          dogNameView, line, seekBar, textureMapView, toolbar, trackTotalDistanceView);
    }
    // getResourceName yields "package:type/entry", e.g. "com.jalreza.trdog:id/seekBar", so the
    // message points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

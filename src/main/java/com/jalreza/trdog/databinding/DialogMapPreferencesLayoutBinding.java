/*
 * Binds the map-preferences dialog layout to typed view references. Either inflate method inflates
 * the layout and passes its root to bind. bind looks up every required child by ID in a fixed
 * order and, if all are found, builds an instance that holds them. If any lookup returns null,
 * bind stops at that view and throws with its resource name, so a caller never gets a partly
 * filled binding. Instances are immutable and own no state beyond the view references taken from
 * one inflated tree.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

/**
 * Each public field is a non-null child of the same inflated tree, so callers can use them without
 * null checks once bind has returned.
 */
public final class DialogMapPreferencesLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; after bind it is the same object as the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final AppCompatTextView cacheSizeTextView;

  @NonNull
  public final View cleanCacheBg;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to the views it references in the
   * layout XML, not just to itself.
   */
  @NonNull
  public final Group cleanCacheGroup;

  @NonNull
  public final AppCompatTextView cleanCacheTitle;

  @NonNull
  public final AppCompatImageView defaultLayerImage;

  @NonNull
  public final AppCompatTextView defaultLayerText;

  /**
   * Also a ConstraintLayout Group; toggling its visibility shows or hides every view it references
   * together.
   */
  @NonNull
  public final Group distanceUnitGroup;

  @NonNull
  public final AppCompatTextView distanceUnitTextView;

  @NonNull
  public final AppCompatTextView distanceUnitTitle;

  @NonNull
  public final View distanceUnitView;

  @NonNull
  public final View layerView;

  @NonNull
  public final TextView mapTypeTextView;

  /**
   * Set from the same cast of the inflated root as rootView_, so it points to the layout root
   * rather than to a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView satelliteLayerImage;

  @NonNull
  public final AppCompatTextView satelliteLayerText;

  @NonNull
  public final View showAudioDialog;

  @NonNull
  public final SwitchCompat showAudioDialogSwitch;

  @NonNull
  public final AppCompatTextView showAudioDialogTitle;

  @NonNull
  public final View showFenceBg;

  @NonNull
  public final SwitchCompat showFenceSwitch;

  @NonNull
  public final AppCompatTextView showFenceTitle;

  @NonNull
  public final View showPhonePolyline;

  @NonNull
  public final SwitchCompat showPhonePolylineSwitch;

  @NonNull
  public final AppCompatTextView showPhonePolylineTitle;

  @NonNull
  public final View showStayNotice;

  @NonNull
  public final SwitchCompat showStayNoticeSwitch;

  @NonNull
  public final AppCompatTextView showStayNoticeTitle;

  @NonNull
  public final View showTagBg;

  @NonNull
  public final SwitchCompat showTagSwitch;

  @NonNull
  public final AppCompatTextView showTagTitle;

  @NonNull
  public final AppCompatImageView terrainLayerImage;

  @NonNull
  public final AppCompatTextView terrainLayerText;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a value here only after
   * every lookup has returned non-null.
   */
  private DialogMapPreferencesLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView arrowRight, @NonNull AppCompatTextView cacheSizeTextView,
      @NonNull View cleanCacheBg, @NonNull Group cleanCacheGroup,
      @NonNull AppCompatTextView cleanCacheTitle, @NonNull AppCompatImageView defaultLayerImage,
      @NonNull AppCompatTextView defaultLayerText, @NonNull Group distanceUnitGroup,
      @NonNull AppCompatTextView distanceUnitTextView,
      @NonNull AppCompatTextView distanceUnitTitle, @NonNull View distanceUnitView,
      @NonNull View layerView, @NonNull TextView mapTypeTextView,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView satelliteLayerImage,
      @NonNull AppCompatTextView satelliteLayerText, @NonNull View showAudioDialog,
      @NonNull SwitchCompat showAudioDialogSwitch,
      @NonNull AppCompatTextView showAudioDialogTitle, @NonNull View showFenceBg,
      @NonNull SwitchCompat showFenceSwitch, @NonNull AppCompatTextView showFenceTitle,
      @NonNull View showPhonePolyline, @NonNull SwitchCompat showPhonePolylineSwitch,
      @NonNull AppCompatTextView showPhonePolylineTitle, @NonNull View showStayNotice,
      @NonNull SwitchCompat showStayNoticeSwitch,
      @NonNull AppCompatTextView showStayNoticeTitle, @NonNull View showTagBg,
      @NonNull SwitchCompat showTagSwitch, @NonNull AppCompatTextView showTagTitle,
      @NonNull AppCompatImageView terrainLayerImage,
      @NonNull AppCompatTextView terrainLayerText) {
    this.rootView_ = rootView_;
    this.arrowRight = arrowRight;
    this.cacheSizeTextView = cacheSizeTextView;
    this.cleanCacheBg = cleanCacheBg;
    this.cleanCacheGroup = cleanCacheGroup;
    this.cleanCacheTitle = cleanCacheTitle;
    this.defaultLayerImage = defaultLayerImage;
    this.defaultLayerText = defaultLayerText;
    this.distanceUnitGroup = distanceUnitGroup;
    this.distanceUnitTextView = distanceUnitTextView;
    this.distanceUnitTitle = distanceUnitTitle;
    this.distanceUnitView = distanceUnitView;
    this.layerView = layerView;
    this.mapTypeTextView = mapTypeTextView;
    // Receives the local rootView_ from bind, which is the root cast to ConstraintLayout; the
    // first constructor argument receives that same object.
    this.rootView = rootView;
    this.satelliteLayerImage = satelliteLayerImage;
    this.satelliteLayerText = satelliteLayerText;
    this.showAudioDialog = showAudioDialog;
    this.showAudioDialogSwitch = showAudioDialogSwitch;
    this.showAudioDialogTitle = showAudioDialogTitle;
    this.showFenceBg = showFenceBg;
    this.showFenceSwitch = showFenceSwitch;
    this.showFenceTitle = showFenceTitle;
    this.showPhonePolyline = showPhonePolyline;
    this.showPhonePolylineSwitch = showPhonePolylineSwitch;
    this.showPhonePolylineTitle = showPhonePolylineTitle;
    this.showStayNotice = showStayNotice;
    this.showStayNoticeSwitch = showStayNoticeSwitch;
    this.showStayNoticeTitle = showStayNoticeTitle;
    this.showTagBg = showTagBg;
    this.showTagSwitch = showTagSwitch;
    this.showTagTitle = showTagTitle;
    this.terrainLayerImage = terrainLayerImage;
    this.terrainLayerText = terrainLayerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding so generic code can reach the root without knowing this class.
    return rootView_;
  }

  @NonNull
  public static DialogMapPreferencesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is
    // attached nowhere; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapPreferencesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so LayoutInflater returns the layout root itself
    // (with attach true it would return the parent); the parent, when given, still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_map_preferences_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound only after any attach, so a missing ID throws after the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogMapPreferencesLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup last attempted, so when a lookup fails it still names the view
    // that was missing when the block is left.
    int id;
    // A labeled block used instead of nested ifs: every failed lookup breaks out of it to the
    // throw at its end, and a full set of lookups returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first null; for example, if arrowRight is
      // found but cacheSizeTextView is not, id ends as R.id.cacheSizeTextView and that name is the
      // one reported.
      id = R.id.arrowRight;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.cacheSizeTextView;
      AppCompatTextView cacheSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTextView == null) {
        break missingId;
      }

      id = R.id.cleanCacheBg;
      View cleanCacheBg = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheBg == null) {
        break missingId;
      }

      id = R.id.cleanCacheGroup;
      Group cleanCacheGroup = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheGroup == null) {
        break missingId;
      }

      id = R.id.cleanCacheTitle;
      AppCompatTextView cleanCacheTitle = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheTitle == null) {
        break missingId;
      }

      id = R.id.defaultLayerImage;
      AppCompatImageView defaultLayerImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayerImage == null) {
        break missingId;
      }

      id = R.id.defaultLayerText;
      AppCompatTextView defaultLayerText = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayerText == null) {
        break missingId;
      }

      id = R.id.distanceUnitGroup;
      Group distanceUnitGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitGroup == null) {
        break missingId;
      }

      id = R.id.distanceUnitTextView;
      AppCompatTextView distanceUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitTextView == null) {
        break missingId;
      }

      id = R.id.distanceUnitTitle;
      AppCompatTextView distanceUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitTitle == null) {
        break missingId;
      }

      id = R.id.distanceUnitView;
      View distanceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitView == null) {
        break missingId;
      }

      id = R.id.layerView;
      View layerView = ViewBindings.findChildViewById(rootView, id);
      if (layerView == null) {
        break missingId;
      }

      id = R.id.mapTypeTextView;
      TextView mapTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeTextView == null) {
        break missingId;
      }

      // The root itself is not looked up by ID; it is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException before any of the later lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.satelliteLayerImage;
      AppCompatImageView satelliteLayerImage = ViewBindings.findChildViewById(rootView, id);
      if (satelliteLayerImage == null) {
        break missingId;
      }

      id = R.id.satelliteLayerText;
      AppCompatTextView satelliteLayerText = ViewBindings.findChildViewById(rootView, id);
      if (satelliteLayerText == null) {
        break missingId;
      }

      id = R.id.showAudioDialog;
      View showAudioDialog = ViewBindings.findChildViewById(rootView, id);
      if (showAudioDialog == null) {
        break missingId;
      }

      id = R.id.showAudioDialogSwitch;
      SwitchCompat showAudioDialogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showAudioDialogSwitch == null) {
        break missingId;
      }

      id = R.id.showAudioDialogTitle;
      AppCompatTextView showAudioDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (showAudioDialogTitle == null) {
        break missingId;
      }

      id = R.id.showFenceBg;
      View showFenceBg = ViewBindings.findChildViewById(rootView, id);
      if (showFenceBg == null) {
        break missingId;
      }

      id = R.id.showFenceSwitch;
      SwitchCompat showFenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFenceSwitch == null) {
        break missingId;
      }

      id = R.id.showFenceTitle;
      AppCompatTextView showFenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (showFenceTitle == null) {
        break missingId;
      }

      id = R.id.showPhonePolyline;
      View showPhonePolyline = ViewBindings.findChildViewById(rootView, id);
      if (showPhonePolyline == null) {
        break missingId;
      }

      id = R.id.showPhonePolylineSwitch;
      SwitchCompat showPhonePolylineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showPhonePolylineSwitch == null) {
        break missingId;
      }

      id = R.id.showPhonePolylineTitle;
      AppCompatTextView showPhonePolylineTitle = ViewBindings.findChildViewById(rootView, id);
      if (showPhonePolylineTitle == null) {
        break missingId;
      }

      id = R.id.showStayNotice;
      View showStayNotice = ViewBindings.findChildViewById(rootView, id);
      if (showStayNotice == null) {
        break missingId;
      }

      id = R.id.showStayNoticeSwitch;
      SwitchCompat showStayNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showStayNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.showStayNoticeTitle;
      AppCompatTextView showStayNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (showStayNoticeTitle == null) {
        break missingId;
      }

      id = R.id.showTagBg;
      View showTagBg = ViewBindings.findChildViewById(rootView, id);
      if (showTagBg == null) {
        break missingId;
      }

      id = R.id.showTagSwitch;
      SwitchCompat showTagSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showTagSwitch == null) {
        break missingId;
      }

      id = R.id.showTagTitle;
      AppCompatTextView showTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTagTitle == null) {
        break missingId;
      }

      id = R.id.terrainLayerImage;
      AppCompatImageView terrainLayerImage = ViewBindings.findChildViewById(rootView, id);
      if (terrainLayerImage == null) {
        break missingId;
      }

      id = R.id.terrainLayerText;
      AppCompatTextView terrainLayerText = ViewBindings.findChildViewById(rootView, id);
      if (terrainLayerText == null) {
        break missingId;
      }

      // The root is cast a second time for the first argument; both casts give the same object,
      // which becomes both rootView_ and rootView.
      return new DialogMapPreferencesLayoutBinding((ConstraintLayout) rootView, arrowRight,
          cacheSizeTextView, cleanCacheBg, cleanCacheGroup, cleanCacheTitle, defaultLayerImage,
          defaultLayerText, distanceUnitGroup, distanceUnitTextView, distanceUnitTitle,
          distanceUnitView, layerView, mapTypeTextView, rootView_, satelliteLayerImage,
          satelliteLayerText, showAudioDialog, showAudioDialogSwitch, showAudioDialogTitle,
          showFenceBg, showFenceSwitch, showFenceTitle, showPhonePolyline,
          showPhonePolylineSwitch, showPhonePolylineTitle, showStayNotice, showStayNoticeSwitch,
          showStayNoticeTitle, showTagBg, showTagSwitch, showTagTitle, terrainLayerImage,
          terrainLayerText);
    }
    // Turns the numeric ID into its full resource name so the message names the view instead of
    // giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a required child is absent, usually because the layout XML and this binding
    // no longer declare the same views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of fragment_amap_add_fence: an AMap TextureMapView, a
 * MapScaleView, three AppCompatImageViews, three AppCompatTextViews, an EditText, a TextView, a
 * LinearLayout, a Toolbar and a plain View. inflate builds the tree from the layout and passes it
 * to bind. bind resolves the thirteen children in a fixed order and throws NullPointerException
 * naming the first id it cannot find. The binding is built only after all thirteen lookups
 * succeed, so one produced by bind has every field set, and the final fields keep it tied to that
 * single tree.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class FragmentAmapAddFenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionChangeLayer;

  @NonNull
  public final AppCompatTextView actionClear;

  @NonNull
  public final AppCompatImageView actionCompass;

  @NonNull
  public final AppCompatImageView actionMyLocation;

  @NonNull
  public final AppCompatTextView actionPre;

  @NonNull
  public final AppCompatTextView actionSaveFence;

  @NonNull
  public final MapScaleView blc;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final EditText fenceEditText;

  @NonNull
  public final TextView tagNameView;

  @NonNull
  public final TextureMapView textureMapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  /**
   * Public and free of checks: it only copies its arguments. Code calling it directly gets none of
   * bind's null checks and must pass views from the same tree, in parameter order.
   */
  public FragmentAmapAddFenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatTextView actionClear,
      @NonNull AppCompatImageView actionCompass, @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatTextView actionPre, @NonNull AppCompatTextView actionSaveFence,
      @NonNull MapScaleView blc, @NonNull LinearLayout bottomView,
      @NonNull EditText fenceEditText, @NonNull TextView tagNameView,
      @NonNull TextureMapView textureMapView, @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.actionChangeLayer = actionChangeLayer;
    this.actionClear = actionClear;
    this.actionCompass = actionCompass;
    this.actionMyLocation = actionMyLocation;
    this.actionPre = actionPre;
    this.actionSaveFence = actionSaveFence;
    this.blc = blc;
    this.bottomView = bottomView;
    this.fenceEditText = fenceEditText;
    this.tagNameView = tagNameView;
    this.textureMapView = textureMapView;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmapAddFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmapAddFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params.
    // Attaching is a separate addView, which throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_amap_add_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmapAddFenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. For example, if fenceEditText is
    // absent, the lookups from tagNameView onward are never made, and id stays R.id.fenceEditText
    // for the error below.
    missingId: {
      id = R.id.actionChangeLayer;
      AppCompatImageView actionChangeLayer = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeLayer == null) {
        break missingId;
      }

      id = R.id.actionClear;
      AppCompatTextView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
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

      id = R.id.actionPre;
      AppCompatTextView actionPre = ViewBindings.findChildViewById(rootView, id);
      if (actionPre == null) {
        break missingId;
      }

      id = R.id.actionSaveFence;
      AppCompatTextView actionSaveFence = ViewBindings.findChildViewById(rootView, id);
      if (actionSaveFence == null) {
        break missingId;
      }

      id = R.id.blc;
      // MapScaleView is a view class of this app. The generic lookup casts at this assignment, so
      // a view of another class with this id throws ClassCastException here.
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fenceEditText;
      EditText fenceEditText = ViewBindings.findChildViewById(rootView, id);
      if (fenceEditText == null) {
        break missingId;
      }

      id = R.id.tagNameView;
      TextView tagNameView = ViewBindings.findChildViewById(rootView, id);
      if (tagNameView == null) {
        break missingId;
      }

      id = R.id.textureMapView;
      // bind only locates the map view and calls none of its methods.
      TextureMapView textureMapView = ViewBindings.findChildViewById(rootView, id);
      if (textureMapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAmapAddFenceBinding((ConstraintLayout) rootView, actionChangeLayer,
          actionClear, actionCompass, actionMyLocation, actionPre, actionSaveFence, blc, bottomView,
          fenceEditText, tagNameView, textureMapView, toolbar, topView);
    }
    // getResourceName converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

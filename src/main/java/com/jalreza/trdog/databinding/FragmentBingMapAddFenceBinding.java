/*
 * Binds the views of layout fragment_bing_map_add_fence to typed, final fields. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up thirteen views by id in
 * field order and calls the private constructor only when none is null; otherwise it throws a
 * NullPointerException naming the first missing id. The map area is held as a FrameLayout, so this
 * binding offers no typed map view, only a container.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class FragmentBingMapAddFenceBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot and typed by the cast in bind.
   */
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

  /**
   * An AppCompatTextView, so this control shows text; bind requires the view under this id to be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView actionPre;

  @NonNull
  public final AppCompatTextView actionSaveFence;

  @NonNull
  public final MapScaleView blc;

  /**
   * A LinearLayout, so callers can work with its children and orientation; topView, by contrast,
   * is typed only as View.
   */
  @NonNull
  public final LinearLayout bottomView;

  /**
   * The only EditText among these fields; the binding never reads or writes its text, leaving that
   * to callers.
   */
  @NonNull
  public final EditText fenceEditText;

  /**
   * A FrameLayout container; anything placed into it at run time is not tracked by these fields.
   */
  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final TextView tagNameView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  private FragmentBingMapAddFenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatTextView actionClear,
      @NonNull AppCompatImageView actionCompass, @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatTextView actionPre, @NonNull AppCompatTextView actionSaveFence,
      @NonNull MapScaleView blc, @NonNull LinearLayout bottomView,
      @NonNull EditText fenceEditText, @NonNull FrameLayout mapLayout,
      @NonNull TextView tagNameView, @NonNull Toolbar toolbar, @NonNull View topView) {
    // No null checks here; the private constructor is reached only from bind, which has already
    // tested every argument.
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
    this.mapLayout = mapLayout;
    this.tagNameView = tagNameView;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingMapAddFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingMapAddFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs; attaching is done
    // by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bing_map_add_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingMapAddFenceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups stop at the first null, so the reported id is the earliest missing one in field
    // order: with both fenceEditText and topView missing, the message names fenceEditText.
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
      // This assignment casts the generic lookup result, so a non-EditText view under this id
      // throws ClassCastException rather than taking the null branch.
      EditText fenceEditText = ViewBindings.findChildViewById(rootView, id);
      if (fenceEditText == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.tagNameView;
      TextView tagNameView = ViewBindings.findChildViewById(rootView, id);
      if (tagNameView == null) {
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

      // Runs only after all thirteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentBingMapAddFenceBinding((ConstraintLayout) rootView, actionChangeLayer,
          actionClear, actionCompass, actionMyLocation, actionPre, actionSaveFence, blc, bottomView,
          fenceEditText, mapLayout, tagNameView, toolbar, topView);
    }
    // Turns the int id into a readable name such as "com.jalreza.trdog:id/fenceEditText" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated control layout in one object whose fields point at its eleven child views
 * plus the root, so callers never look views up themselves. inflate builds the view tree and hands
 * its root to bind, which looks up each id in a fixed order and either builds the binding or
 * throws on the first id it cannot find. Every field refers into the same view tree that getRoot
 * returns.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.jalreza.trdog.R;

/**
 * Typed handles to the views of R.layout.fragment_control. The three level buttons of
 * modeToggleGroup are buttonLight (toggleLow), llb (toggleMedium) and btnb (toggleBetter), the
 * ids ControlModeToggleListener tells apart.
 */
public final class FragmentControlBinding implements ViewBinding {
  /**
   * Kept private, so getRoot is the only way to reach it; the cast in bind means it is always a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView commandTextView;

  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final Button actionSend;

  @NonNull
  public final MaterialButtonToggleGroup modeToggleGroup;

  @NonNull
  public final MaterialButton buttonLight;

  @NonNull
  public final MaterialButton llb;

  @NonNull
  public final MaterialButton btnb;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View shockLayout;

  @NonNull
  public final Slider shockSlider;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private FragmentControlBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView commandTextView,
      @NonNull CheckBox checkboxAll, @NonNull Button actionSend,
      @NonNull MaterialButtonToggleGroup modeToggleGroup, @NonNull MaterialButton buttonLight,
      @NonNull MaterialButton llb, @NonNull MaterialButton btnb, @NonNull View shockLayout,
      @NonNull Slider shockSlider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.commandTextView = commandTextView;
    this.checkboxAll = checkboxAll;
    this.actionSend = actionSend;
    this.modeToggleGroup = modeToggleGroup;
    this.buttonLight = buttonLight;
    this.llb = llb;
    this.btnb = btnb;
    this.shockLayout = shockLayout;
    this.shockSlider = shockSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the root; the add below
    // happens only when asked, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_control, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id that failed; e.g. if
    // toolbar is found but recyclerView is not, id is R.id.recyclerView and the message names that
    // view.
    int id;
    // Any break skips the constructor and falls through to the throw below, so a binding is built
    // only when all eleven lookups succeed.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.commandTextView;
      AppCompatTextView commandTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandTextView == null) {
        break missingId;
      }
      id = R.id.checkboxAll;
      CheckBox checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }
      id = R.id.actionSend;
      Button actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }
      id = R.id.modeToggleGroup;
      MaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }
      id = R.id.toggleLow;
      MaterialButton buttonLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonLight == null) {
        break missingId;
      }
      id = R.id.toggleMedium;
      MaterialButton llb = ViewBindings.findChildViewById(rootView, id);
      if (llb == null) {
        break missingId;
      }
      id = R.id.toggleBetter;
      MaterialButton btnb = ViewBindings.findChildViewById(rootView, id);
      if (btnb == null) {
        break missingId;
      }
      id = R.id.shockLayout;
      View shockLayout = ViewBindings.findChildViewById(rootView, id);
      if (shockLayout == null) {
        break missingId;
      }
      id = R.id.shockSlider;
      Slider shockSlider = ViewBindings.findChildViewById(rootView, id);
      if (shockSlider == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout;
      // that check runs only after all child lookups pass.
      return new FragmentControlBinding((ConstraintLayout) rootView, toolbar, recyclerView,
          commandTextView, checkboxAll, actionSend, modeToggleGroup, buttonLight, llb, btnb,
          shockLayout, shockSlider);
    }
    // getResourceName turns the failed id into its full name, in the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

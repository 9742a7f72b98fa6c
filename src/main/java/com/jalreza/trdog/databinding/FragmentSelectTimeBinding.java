/*
 * Binds a fragment_select_time view tree to typed fields. inflate builds the tree without
 * attaching it, adds it to the parent when asked, then hands it to bind. bind looks up each
 * required child by id and throws with that id's resource name if one is missing. The root is cast
 * to ConstraintLayout and kept twice: as rootView for getRoot and as rootLayout.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.jalreza.trdog.R;

/**
 * Holds the views of fragment_select_time: the back action and the hour range slider. The root
 * ConstraintLayout has the id rootLayout.
 */
public final class FragmentSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionBack;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionBack, @NonNull RangeSlider rangeSlider,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.rangeSlider = rangeSlider;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand makes inflate return the layout's own root;
    // with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_select_time, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the code after
    // the block names exactly that view; actionBack is checked before rangeSlider.
    missingId: {
      id = R.id.actionBack;
      AppCompatTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.rangeSlider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      // rootLayout needs no lookup because the root itself carries that id; a root of any other
      // type throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new FragmentSelectTimeBinding((ConstraintLayout) rootView, actionBack, rangeSlider,
          rootLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message says which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_color_picker layout, including the color
 * picker, alpha tile and brightness slide bar from the skydoves colorpickerview library. inflate
 * builds the tree and passes its root to bind. bind looks up the seven children by id and either
 * returns an instance with all of them set or throws naming the first one missing. The binding
 * only stores the views, and nothing here connects the slide bar or the alpha tile to the picker.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * A view binding for the fragment_color_picker.xml.
 */
public final class FragmentColorPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton actionToConfirm;

  public final AlphaTileView alphaTileView;

  public final BrightnessSlideBar brightnessSlide;

  /**
   * brightnessSlideLayout and brightnessSlide are looked up separately from the root, so each
   * needs its own id even if one is nested in the other.
   */
  public final LinearLayout brightnessSlideLayout;

  public final AppCompatTextView brightnessTextView;

  public final ColorPickerView colorPickerView;

  public final Toolbar toolbar;

  private FragmentColorPickerBinding(ConstraintLayout rootView, AppCompatButton actionToConfirm,
      AlphaTileView alphaTileView, BrightnessSlideBar brightnessSlide,
      LinearLayout brightnessSlideLayout, AppCompatTextView brightnessTextView,
      ColorPickerView colorPickerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionToConfirm = actionToConfirm;
    this.alphaTileView = alphaTileView;
    this.brightnessSlide = brightnessSlide;
    this.brightnessSlideLayout = brightnessSlideLayout;
    this.brightnessTextView = brightnessTextView;
    this.colorPickerView = colorPickerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentColorPickerBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentColorPickerBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionToConfirm;
      AppCompatButton actionToConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actionToConfirm == null) {
        break missingId;
      }

      id = R.id.alphaTileView;
      AlphaTileView alphaTileView = ViewBindings.findChildViewById(rootView, id);
      if (alphaTileView == null) {
        break missingId;
      }

      id = R.id.brightnessSlide;
      // findChildViewById searches the descendants of rootView but not rootView itself, so a view
      // nested inside another bound view is still found.
      BrightnessSlideBar brightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlide == null) {
        break missingId;
      }

      id = R.id.brightnessSlideLayout;
      LinearLayout brightnessSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideLayout == null) {
        break missingId;
      }

      id = R.id.brightnessTextView;
      AppCompatTextView brightnessTextView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTextView == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentColorPickerBinding((ConstraintLayout) rootView, actionToConfirm,
          alphaTileView, brightnessSlide, brightnessSlideLayout, brightnessTextView, colorPickerView,
          toolbar);
    }
    // This is reached only by a break, so id still holds the first failed lookup in the order
    // above. For example, if both brightnessSlide and toolbar are missing, brightnessSlide is the
    // one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_compass layout: two AppCompatTextViews, the
 * app's CompassView and a RecyclerView. inflate builds the tree and hands its root to bind. bind
 * resolves the four children by id and returns an instance, or throws with the name of the first
 * one it could not find.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.CompassView;

/**
 * A view binding for the fragment_compass.xml.
 */
public final class FragmentCompassBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView actionBackToMap;

  public final AppCompatTextView actionToBle;

  /**
   * CompassView is the app's own view class from com.jalreza.trdog.views, and this binding only
   * stores a reference to it.
   */
  public final CompassView compass;

  public final RecyclerView recyclerView;

  private FragmentCompassBinding(ConstraintLayout rootView, AppCompatTextView actionBackToMap,
      AppCompatTextView actionToBle, CompassView compass, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBackToMap = actionBackToMap;
    this.actionToBle = actionToBle;
    this.compass = compass;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCompassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCompassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters, and the explicit addView below does the
    // attaching. addView throws a NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCompassBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionBackToMap;
      AppCompatTextView actionBackToMap = ViewBindings.findChildViewById(rootView, id);
      if (actionBackToMap == null) {
        break missingId;
      }

      id = R.id.actionToBle;
      AppCompatTextView actionToBle = ViewBindings.findChildViewById(rootView, id);
      if (actionToBle == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassView compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast, otherwise a ClassCastException
      // is thrown.
      return new FragmentCompassBinding((ConstraintLayout) rootView, actionBackToMap, actionToBle,
          compass, recyclerView);
    }
    // This is only reached through a break, with id naming the earliest missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

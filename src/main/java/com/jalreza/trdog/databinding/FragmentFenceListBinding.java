/*
 * Builds the fence list layout's binding: inflate creates the layout and bind checks its add
 * button, empty view, list and toolbar by id, throwing for the first one absent. The root
 * ConstraintLayout is held both as the private rootView and the public rootLayout.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

/**
 * A view binding for the fragment_fence_list.xml.
 */
public final class FragmentFenceListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gives it the same object as rootLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView addButton;

  /**
   * A LinearLayout container here, not a single TextView.
   */
  public final LinearLayout emptyView;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  /**
   * No nullness annotations, but bind only reaches this constructor after every lookup returned
   * non-null.
   */
  private FragmentFenceListBinding(ConstraintLayout rootView, TextView addButton,
      LinearLayout emptyView, RecyclerView recyclerView, ConstraintLayout rootLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFenceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater; the check below adds the root to parent only on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFenceListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException here,
      // before the toolbar lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFenceListBinding((ConstraintLayout) rootView, addButton, emptyView,
          recyclerView, rootLayout, toolbar);
    }
    // Reached only through a break, with id set to the lookup that failed; the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_create_tag layout: a save button, a recycler
 * view, a tag-name EditText and TextView, and a toolbar. inflate builds the tree and passes its
 * root to bind. bind resolves the five children by id and either returns an instance with every
 * field set or throws naming the first missing one. The binding neither reads the edit text nor
 * sets an adapter; it only stores the views.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

/**
 * A view binding for the fragment_create_tag.xml.
 */
public final class FragmentCreateTagBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton actionSave;

  public final RecyclerView recyclerView;

  public final EditText tagNameEditText;

  public final TextView tagNameView;

  public final Toolbar toolbar;

  private FragmentCreateTagBinding(ConstraintLayout rootView, AppCompatButton actionSave,
      RecyclerView recyclerView, EditText tagNameEditText, TextView tagNameView, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.recyclerView = recyclerView;
    this.tagNameEditText = tagNameEditText;
    this.tagNameView = tagNameView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCreateTagBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from a container and unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentCreateTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent with a null parent fails with a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_create_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreateTagBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups go in alphabetical field order, so if both actionSave and toolbar are missing,
      // only actionSave is reported.
      id = R.id.actionSave;
      AppCompatButton actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagNameEditText;
      EditText tagNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameEditText == null) {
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

      return new FragmentCreateTagBinding((ConstraintLayout) rootView, actionSave, recyclerView,
          tagNameEditText, tagNameView, toolbar);
    }
    // getResourceName renders id in the package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_bluetooth_help layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id and returns a filled instance, or throws naming the first child it could not find. getRoot
 * hands back the same ConstraintLayout that bind was given.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.shizhefei.view.largeimage.LargeImageView;

/**
 * A view binding for the fragment_bluetooth_help.xml.
 */
public final class FragmentBluetoothHelpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView helpText;

  public final LargeImageView largeImageView;

  public final TextView title;

  public final Toolbar toolbar;

  private FragmentBluetoothHelpBinding(ConstraintLayout rootView, TextView helpText,
      LargeImageView largeImageView, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.helpText = helpText;
    this.largeImageView = largeImageView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBluetoothHelpBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater, so parent only supplies layout parameters here. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bluetooth_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBluetoothHelpBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.largeImageView;
      LargeImageView largeImageView = ViewBindings.findChildViewById(rootView, id);
      if (largeImageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; any other root type fails this cast
      // with a ClassCastException.
      return new FragmentBluetoothHelpBinding((ConstraintLayout) rootView, helpText, largeImageView,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

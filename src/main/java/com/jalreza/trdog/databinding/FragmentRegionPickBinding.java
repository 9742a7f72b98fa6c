/*
 * Binds fragment_region_pick: a RecyclerView, a SideBar and a Toolbar inside a ConstraintLayout
 * root. inflate creates the tree and hands it to bind. bind resolves the three children in the
 * order recyclerView, side, toolbar, and either constructs the binding or throws naming the first
 * ID not found.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.sahooz.library.countryregionpicker.SideBar;

public final class FragmentRegionPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the imported SideBar, so the view carrying R.id.side must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SideBar side;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private FragmentRegionPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SideBar side, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.side = side;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching happens
    // through addView.
    View root = inflater.inflate(R.layout.fragment_region_pick, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionPickBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked second: with both recyclerView and side absent, the error names recyclerView,
      // because its break happens first.
      id = R.id.side;
      SideBar side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout and runs only after all three children were found.
      return new FragmentRegionPickBinding((ConstraintLayout) rootView, recyclerView, side, toolbar);
    }
    // id still holds the failed lookup's ID; getResourceName gives a package:type/name string,
    // e.g. ending in id/side.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sim_info layout: a RecyclerView, a SwipeRefreshLayout, two AppCompatButtons
 * and a Toolbar under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind looks up the five views in order and throws NullPointerException naming the first
 * missing ID, so a binding from bind has all five fields set.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class FragmentSimInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatButton toOrderManager;

  @NonNull
  public final AppCompatButton toRenewal;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSimInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatButton toOrderManager, @NonNull AppCompatButton toRenewal,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toOrderManager = toOrderManager;
    this.toRenewal = toRenewal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; a non-null parent still shapes
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The SwipeRefreshLayout is found by its own ID, and the binding holds it and the
      // RecyclerView as separate fields whatever their nesting in the layout.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toOrderManager;
      AppCompatButton toOrderManager = ViewBindings.findChildViewById(rootView, id);
      if (toOrderManager == null) {
        break missingId;
      }

      id = R.id.toRenewal;
      // R.id.toRenewal is the same resource ID that FragmentSimDetailBinding looks up, because ID
      // names are shared across layouts; each bind searches only its own rootView.
      AppCompatButton toRenewal = ViewBindings.findChildViewById(rootView, id);
      if (toRenewal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSimInfoBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefreshLayout, toOrderManager, toRenewal, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

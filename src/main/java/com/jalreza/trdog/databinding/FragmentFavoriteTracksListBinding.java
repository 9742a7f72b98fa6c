/*
 * Gives the favourite tracks list layout a single object holding its list, empty-state text and
 * toolbar, built either by inflating the layout or by wrapping an already inflated root. bind
 * checks each child id in turn and throws on the first one absent.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

/**
 * Holds the views of fragment_favorite_tracks_list: the empty-list text, the list and the toolbar.
 * The root ConstraintLayout has the id rootLayout.
 */
public final class FragmentFavoriteTracksListBinding implements ViewBinding {
  @NonNull
  public final TextView emptyView;

  /**
   * Doubles as the binding's root: there is no separate rootView field, and bind passes the same
   * view object here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Public, so a binding can be built directly from views; only bind checks that each one exists.
   */
  public FragmentFavoriteTracksListBinding(@NonNull TextView emptyView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.emptyView = emptyView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFavoriteTracksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null and is only used for layout parameters here; addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_tracks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteTracksListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so no id check covers it; a root of another
      // type throws ClassCastException.
      return new FragmentFavoriteTracksListBinding(emptyView, (ConstraintLayout) rootView,
          recyclerView, toolbar);
    }
    // id still holds the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

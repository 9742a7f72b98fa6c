/*
 * Holds typed references to the views of the fragment_cache_manager layout: a clean button, a
 * toolbar, and for each of the audio, kml and map caches a checkbox, a text view and a plain View.
 * inflate builds the tree and passes its root to bind. bind resolves the eleven children one by
 * one and either returns an instance with every field set or throws naming the first missing id.
 * The binding only stores the views and never reads or changes checkbox states.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

/**
 * A view binding for the fragment_cache_manager.xml.
 */
public final class FragmentCacheManagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton actionClean;

  public final CheckBox audioCacheCb;

  public final TextView audioCacheTextView;

  /**
   * Like kmlCacheView and mapCacheView, this is typed as a plain View, so any view class with this
   * id satisfies the lookup and no narrower type is checked.
   */
  public final View audioCacheView;

  public final CheckBox kmlCacheCb;

  public final TextView kmlCacheTextView;

  public final View kmlCacheView;

  public final CheckBox mapCacheCb;

  public final TextView mapCacheTextView;

  public final View mapCacheView;

  public final Toolbar toolbar;

  private FragmentCacheManagerBinding(ConstraintLayout rootView, AppCompatButton actionClean,
      CheckBox audioCacheCb, TextView audioCacheTextView, View audioCacheView, CheckBox kmlCacheCb,
      TextView kmlCacheTextView, View kmlCacheView, CheckBox mapCacheCb,
      TextView mapCacheTextView, View mapCacheView, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionClean = actionClean;
    this.audioCacheCb = audioCacheCb;
    this.audioCacheTextView = audioCacheTextView;
    this.audioCacheView = audioCacheView;
    this.kmlCacheCb = kmlCacheCb;
    this.kmlCacheTextView = kmlCacheTextView;
    this.kmlCacheView = kmlCacheView;
    this.mapCacheCb = mapCacheCb;
    this.mapCacheTextView = mapCacheTextView;
    this.mapCacheView = mapCacheView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCacheManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCacheManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is passed false, so attaching happens only through the explicit addView below.
    // A true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_cache_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCacheManagerBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, not layout order, and stop at the first
      // miss. For example, if both kmlCacheCb and toolbar are absent, only kmlCacheCb is reported.
      id = R.id.actionClean;
      AppCompatButton actionClean = ViewBindings.findChildViewById(rootView, id);
      if (actionClean == null) {
        break missingId;
      }

      id = R.id.audioCacheCb;
      CheckBox audioCacheCb = ViewBindings.findChildViewById(rootView, id);
      if (audioCacheCb == null) {
        break missingId;
      }

      id = R.id.audioCacheTextView;
      TextView audioCacheTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioCacheTextView == null) {
        break missingId;
      }

      id = R.id.audioCacheView;
      View audioCacheView = ViewBindings.findChildViewById(rootView, id);
      if (audioCacheView == null) {
        break missingId;
      }

      id = R.id.kmlCacheCb;
      CheckBox kmlCacheCb = ViewBindings.findChildViewById(rootView, id);
      if (kmlCacheCb == null) {
        break missingId;
      }

      id = R.id.kmlCacheTextView;
      TextView kmlCacheTextView = ViewBindings.findChildViewById(rootView, id);
      if (kmlCacheTextView == null) {
        break missingId;
      }

      id = R.id.kmlCacheView;
      View kmlCacheView = ViewBindings.findChildViewById(rootView, id);
      if (kmlCacheView == null) {
        break missingId;
      }

      id = R.id.mapCacheCb;
      CheckBox mapCacheCb = ViewBindings.findChildViewById(rootView, id);
      if (mapCacheCb == null) {
        break missingId;
      }

      id = R.id.mapCacheTextView;
      TextView mapCacheTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapCacheTextView == null) {
        break missingId;
      }

      id = R.id.mapCacheView;
      View mapCacheView = ViewBindings.findChildViewById(rootView, id);
      if (mapCacheView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCacheManagerBinding((ConstraintLayout) rootView, actionClean, audioCacheCb,
          audioCacheTextView, audioCacheView, kmlCacheCb, kmlCacheTextView, kmlCacheView,
          mapCacheCb, mapCacheTextView, mapCacheView, toolbar);
    }
    // This is reached only through a break, so id holds the failing lookup. getResourceName turns
    // it into the package:id/name form, giving a message that ends in a name such as
    // package:id/kmlCacheCb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

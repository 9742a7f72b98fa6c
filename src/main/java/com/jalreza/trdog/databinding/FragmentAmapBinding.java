/*
 * Gives typed access to the views of fragment_amap: an AMap TextureMapView with a MapScaleView,
 * nine AppCompatImageViews, seven AppCompatTextViews, two RecyclerViews, a ViewPager2, two
 * LinearLayouts and a RelativeLayout. inflate creates the tree from the layout and always passes
 * it through bind. bind resolves the children one by one and builds the binding only when every
 * lookup succeeded. The root is exposed twice, through getRoot and through the public root field,
 * and both refer to the same object when the binding comes from bind. All fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

/**
 * Binding for fragment_amap: twenty-four required views plus the ConstraintLayout root, all resolved
 * once in bind.
 */
public final class FragmentAmapBinding implements ViewBinding {
  /**
   * Returned by getRoot; for a binding made by bind, it is the same object as the root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionAddTag;

  @NonNull
  public final AppCompatImageView actionCalculate;

  @NonNull
  public final AppCompatImageView actionChangeLayer;

  @NonNull
  public final AppCompatImageView actionCompass;

  @NonNull
  public final AppCompatTextView actionDelete;

  @NonNull
  public final AppCompatTextView actionEdit;

  @NonNull
  public final AppCompatImageView actionInstruction;

  @NonNull
  public final AppCompatImageView actionMyLocation;

  @NonNull
  public final AppCompatImageView actionOpenDrawer;

  @NonNull
  public final AppCompatImageView actionPre;

  @NonNull
  public final AppCompatTextView actionResetTrack;

  @NonNull
  public final AppCompatImageView actionToCompass;

  @NonNull
  public final AppCompatTextView actionToMap;

  @NonNull
  public final MapScaleView blc;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * One of two RecyclerViews. Each is only found here, and this class sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView dogBarkingRecyclerView;

  @NonNull
  public final RelativeLayout dogListView;

  /**
   * Not looked up by id: bind fills it with the layout root itself, cast to ConstraintLayout. Code
   * calling the public constructor directly may pass a different layout here.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout markerMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tabBle;

  @NonNull
  public final AppCompatTextView tabFeature;

  @NonNull
  public final AppCompatTextView tabMap;

  /**
   * bind only locates the map view and calls none of its methods.
   */
  @NonNull
  public final TextureMapView textureMapView;

  /**
   * Only found here; this class sets no adapter or pages on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Public and free of checks: it copies its twenty-six arguments as given. Order matters because
   * many neighbours share a type. actionDelete and actionEdit are both AppCompatTextView, so
   * swapping them compiles and binds the wrong views.
   */
  public FragmentAmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionAddTag, @NonNull AppCompatImageView actionCalculate,
      @NonNull AppCompatImageView actionChangeLayer, @NonNull AppCompatImageView actionCompass,
      @NonNull AppCompatTextView actionDelete, @NonNull AppCompatTextView actionEdit,
      @NonNull AppCompatImageView actionInstruction, @NonNull AppCompatImageView actionMyLocation,
      @NonNull AppCompatImageView actionOpenDrawer, @NonNull AppCompatImageView actionPre,
      @NonNull AppCompatTextView actionResetTrack, @NonNull AppCompatImageView actionToCompass,
      @NonNull AppCompatTextView actionToMap, @NonNull MapScaleView blc,
      @NonNull LinearLayout bottomView, @NonNull RecyclerView dogBarkingRecyclerView,
      @NonNull RelativeLayout dogListView, @NonNull ConstraintLayout root,
      @NonNull LinearLayout markerMenu, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tabBle, @NonNull AppCompatTextView tabFeature,
      @NonNull AppCompatTextView tabMap, @NonNull TextureMapView textureMapView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionAddTag = actionAddTag;
    this.actionCalculate = actionCalculate;
    this.actionChangeLayer = actionChangeLayer;
    this.actionCompass = actionCompass;
    this.actionDelete = actionDelete;
    this.actionEdit = actionEdit;
    this.actionInstruction = actionInstruction;
    this.actionMyLocation = actionMyLocation;
    this.actionOpenDrawer = actionOpenDrawer;
    this.actionPre = actionPre;
    this.actionResetTrack = actionResetTrack;
    this.actionToCompass = actionToCompass;
    this.actionToMap = actionToMap;
    this.blc = blc;
    this.bottomView = bottomView;
    this.dogBarkingRecyclerView = dogBarkingRecyclerView;
    this.dogListView = dogListView;
    this.root = root;
    this.markerMenu = markerMenu;
    this.recyclerView = recyclerView;
    this.tabBle = tabBle;
    this.tabFeature = tabFeature;
    this.tabMap = tabMap;
    this.textureMapView = textureMapView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies the root's
    // layout params. Attaching is a separate addView, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmapBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block below is left early it holds the id being
    // sought.
    int id;
    // All twenty-four lookups are required: the first null breaks out with id still holding that
    // view's id, and the rest are skipped. If both actionDelete and tabMap are missing, only
    // actionDelete is reported.
    missingId: {
      id = R.id.actionAddTag;
      // findChildViewById is generic, so the cast to AppCompatImageView happens at this
      // assignment. A view with this id but of another class throws ClassCastException instead of
      // yielding null.
      AppCompatImageView actionAddTag = ViewBindings.findChildViewById(rootView, id);
      if (actionAddTag == null) {
        break missingId;
      }

      id = R.id.actionCalculate;
      AppCompatImageView actionCalculate = ViewBindings.findChildViewById(rootView, id);
      if (actionCalculate == null) {
        break missingId;
      }

      id = R.id.actionChangeLayer;
      AppCompatImageView actionChangeLayer = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeLayer == null) {
        break missingId;
      }

      id = R.id.actionCompass;
      AppCompatImageView actionCompass = ViewBindings.findChildViewById(rootView, id);
      if (actionCompass == null) {
        break missingId;
      }

      id = R.id.actionDelete;
      AppCompatTextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.actionEdit;
      AppCompatTextView actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.actionInstruction;
      AppCompatImageView actionInstruction = ViewBindings.findChildViewById(rootView, id);
      if (actionInstruction == null) {
        break missingId;
      }

      id = R.id.actionMyLocation;
      AppCompatImageView actionMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionMyLocation == null) {
        break missingId;
      }

      id = R.id.actionOpenDrawer;
      AppCompatImageView actionOpenDrawer = ViewBindings.findChildViewById(rootView, id);
      if (actionOpenDrawer == null) {
        break missingId;
      }

      id = R.id.actionPre;
      AppCompatImageView actionPre = ViewBindings.findChildViewById(rootView, id);
      if (actionPre == null) {
        break missingId;
      }

      id = R.id.actionResetTrack;
      AppCompatTextView actionResetTrack = ViewBindings.findChildViewById(rootView, id);
      if (actionResetTrack == null) {
        break missingId;
      }

      id = R.id.actionToCompass;
      AppCompatImageView actionToCompass = ViewBindings.findChildViewById(rootView, id);
      if (actionToCompass == null) {
        break missingId;
      }

      id = R.id.actionToMap;
      AppCompatTextView actionToMap = ViewBindings.findChildViewById(rootView, id);
      if (actionToMap == null) {
        break missingId;
      }

      id = R.id.blc;
      // MapScaleView is a view class of this app. As with every lookup, its type is enforced by
      // the cast at this assignment.
      MapScaleView blc = ViewBindings.findChildViewById(rootView, id);
      if (blc == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dogBarkingRecyclerView;
      RecyclerView dogBarkingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dogBarkingRecyclerView == null) {
        break missingId;
      }

      id = R.id.dogListView;
      RelativeLayout dogListView = ViewBindings.findChildViewById(rootView, id);
      if (dogListView == null) {
        break missingId;
      }

      id = R.id.markerMenu;
      LinearLayout markerMenu = ViewBindings.findChildViewById(rootView, id);
      if (markerMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The second RecyclerView is found independently of dogBarkingRecyclerView, and if it is
      // missing it is reported by its own id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabBle;
      AppCompatTextView tabBle = ViewBindings.findChildViewById(rootView, id);
      if (tabBle == null) {
        break missingId;
      }

      id = R.id.tabFeature;
      AppCompatTextView tabFeature = ViewBindings.findChildViewById(rootView, id);
      if (tabFeature == null) {
        break missingId;
      }

      id = R.id.tabMap;
      // Each of the three tab views has its own lookup. For example, with tabBle present and
      // tabFeature missing, the error names tabFeature and tabMap is never sought.
      AppCompatTextView tabMap = ViewBindings.findChildViewById(rootView, id);
      if (tabMap == null) {
        break missingId;
      }

      id = R.id.textureMapView;
      TextureMapView textureMapView = ViewBindings.findChildViewById(rootView, id);
      if (textureMapView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root is cast once for root and again for rootView in the call below. Both give
      // the same object, and a root that is not a ConstraintLayout throws ClassCastException on
      // the first cast.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Constructor arguments follow the field order, so root goes between dogListView and
      // markerMenu, not first.
      return new FragmentAmapBinding((ConstraintLayout) rootView, actionAddTag, actionCalculate,
          actionChangeLayer, actionCompass, actionDelete, actionEdit, actionInstruction,
          actionMyLocation, actionOpenDrawer, actionPre, actionResetTrack, actionToCompass,
          actionToMap, blc, bottomView, dogBarkingRecyclerView, dogListView, root, markerMenu,
          recyclerView, tabBle, tabFeature, tabMap, textureMapView, viewPager);
    }
    // id names the lookup that failed, and getResourceName gives its full resource name so the
    // message can be read without looking up numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

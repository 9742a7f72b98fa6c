/*
 * Hosts child views in one inner horizontal LinearLayout inside a horizontal scroll container and
 * gives every child the same width. Each addView overload passes only the inner layout itself to
 * the scroll view and moves every other view into the inner layout. On measure, visible children
 * are counted and a shared width is chosen: the minimum width when they would not fit, otherwise
 * an even split of the available width. That width is written into every child's layout params and
 * the view is measured a second time. The minimum width is resolved lazily, once per instance.
 */
package com.yalantis.ucrop.view;

import app.navigation.NavTask;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ranges.RangesKt;
import com.jalreza.trdog.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

/**
 * A horizontal layout that allows all child views to have equal widths.
 */
public final class ControlLayout extends HorizontalScrollView {

  private final LinearLayout linearLayout;
  private final Lazy minChildWidth$delegate;

  /**
   * Returns the minimum control width from resources, in pixels.
   */
  public static int a(@NonNull Context context) {
    return lookupMinChildWidth(context);
  }

  public ControlLayout(@NonNull Context context) {
    // Mask 6 sets bits 2 and 4, so attrs and defStyleAttr are both replaced with their defaults.
    this(context, null, 0, 6, null);
  }

  public ControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Mask 4 defaults only defStyleAttr and keeps the given attrs.
    this(context, attrs, 0, 4, null);
  }

  public ControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LinearLayout linearLayout = new LinearLayout(context);
    this.linearLayout = linearLayout;
    this.minChildWidth$delegate = LazyKt.lazy(new NavTask(6, context));
    // The inner layout wraps its content in width (-2) and matches the parent in height (-1), so
    // it can grow wider than the screen and scroll.
    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setBaselineAligned(false);
    // The field must be assigned before this call so the overridden addView recognises the inner
    // layout and hands it to the scroll view.
    addView(linearLayout);
  }

  // Bits 2 and 4 of defaultMask select the default value for attrs and defStyleAttr.
  public ControlLayout(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
    this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
  }

  /**
   * The first call runs the lazy initializer and later calls reuse the cached value.
   */
  private final int getMinChildWidth() {
    return ((Number) this.minChildWidth$delegate.getValue()).intValue();
  }

  private static final int lookupMinChildWidth(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.ucrop_control_min_width);
  }

  @Override
  public void addView(@NonNull View child) {
    if (Intrinsics.areEqual(child, this.linearLayout)) {
      super.addView(child);
      return;
    }
    this.linearLayout.addView(child);
  }

  @Override
  public void addView(@NonNull View child, int index) {
    if (Intrinsics.areEqual(child, this.linearLayout)) {
      super.addView(child, index);
      return;
    }
    this.linearLayout.addView(child, index);
  }

  @Override
  public void addView(@NonNull View child, @NonNull ViewGroup.LayoutParams params) {
    if (Intrinsics.areEqual(child, this.linearLayout)) {
      super.addView(child, params);
      return;
    }
    // Converting to LinearLayout params keeps the width and height so the inner layout accepts the
    // child.
    this.linearLayout.addView(child, new LinearLayout.LayoutParams(params));
  }

  @Override
  public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
    if (Intrinsics.areEqual(child, this.linearLayout)) {
      super.addView(child, index, params);
      return;
    }
    this.linearLayout.addView(child, index, new LinearLayout.LayoutParams(params));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Uses the spec size whatever the mode. A size of 0 never beats the minimum, so the minimum
    // width is kept.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    Iterable animatorSet = RangesKt.until(0, this.linearLayout.getChildCount());
    Collection linearLayout = new ArrayList(CollectionsKt.collectionSizeOrDefault(animatorSet, 10));
    Iterator arrayList = animatorSet.iterator();
    while (arrayList.hasNext()) {
      linearLayout.add(this.linearLayout.getChildAt(((IntIterator) arrayList).nextInt()));
    }
    final Iterable iterable = (Iterable) linearLayout;
    Collection destination = new ArrayList();
    Iterator<?> iterator = iterable.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (((View) element).getVisibility() == View.VISIBLE) {
        destination.add(element);
      }
    }
    int visibleChildCount = destination.size();
    int childWidth = getMinChildWidth();
    // The count check prevents division by zero. With width 1080, minimum 120 and 4 visible
    // children, 480 < 1080 gives 270 each. With 10 children, 1200 is not below 1080, so each stays
    // 120 and the row scrolls.
    if (visibleChildCount > 0 && getMinChildWidth() * visibleChildCount < width) {
      // Integer division drops the remainder, so 1000 split three ways gives 333 each.
      childWidth = width / visibleChildCount;
    }
    Iterable linearLayout2 = RangesKt.until(0, this.linearLayout.getChildCount());
    Collection viewGroup = new ArrayList(CollectionsKt.collectionSizeOrDefault(linearLayout2, 10));
    Iterator iterator2 = linearLayout2.iterator();
    while (iterator2.hasNext()) {
      viewGroup.add(this.linearLayout.getChildAt(((IntIterator) iterator2).nextInt()));
    }
    // Every child gets the width, hidden ones included, but only visible ones were counted.
    Iterator<?> iterator3 = ((Iterable) viewGroup).iterator();
    // Widths are written after the first super.onMeasure, so the children are measured again
    // below with their new widths.
    while (iterator3.hasNext()) {
      ((View) iterator3.next()).getLayoutParams().width = childWidth;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}

/*
 * Lists offline map areas in a RecyclerView and starts their downloads through a bound
 * DownloadService. onViewCreated wires the toolbar, creates the ViewTypeAdapter that every other
 * method reads, observes the view model's map list and load state plus a DOWNLOAD_MAP value in the
 * back-stack entry, binds the service and then launches the list load. downloadMap and
 * updateProgress index into the adapter's data by position and share the downloading flag, which
 * also blocks the add action. onDestroyView drops this fragment from the binder's listener list.
 */
package com.jalreza.trdog.ui.offline;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import app.offlinemap.LoadOfflineMapListJob;
import app.offlinemap.OfflineMapBindingFactory;
import app.offlinemap.OfflineMapClickListener;
import app.offlinemap.OfflineMapItemListener;
import app.offlinemap.OfflineMapLoadObserver;
import app.offlinemap.OfflineMapServiceConnection;
import app.offlinemap.OfflineMapServiceConnection2;
import app.offlinemap.OfflineMapStateNotifier;
import app.offlinemap.OfflineMapTask;
import app.offlinemap.OfflineMapViewModel;
import app.offlinemap.OfflineMapViewModelSource;
import app.databinding.RecyclerToolbarBinding;
import app.notify.DownloadBinder;
import app.net.tls.Closeables;
import app.ui.ObserverFunctionAdapter;
import app.ui.ViewTypeAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import kotlin.Unit;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.service.DownloadService;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.reflect.KProperty;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;

public final class OfflineMapFragment extends BaseFragment
    implements OnMenuItemClickListener {
  // Property metadata used by the binding delegate.
  public static final KProperty[] properties;

  public final ViewBindingDelegate binding =
      ExpansionKt.viewBinding(this, OfflineMapBindingFactory.INSTANCE);

  /**
   * Created in onViewCreated; setEmptyView, downloadMap and updateProgress throw
   * UninitializedPropertyAccessException naming "adapter" if they run before that.
   */
  public ViewTypeAdapter adapter;

  /**
   * Not assigned by this class's own methods. downloadMap checks it to choose between starting at
   * once and binding the service first, and onDestroyView reads its listeners.
   */
  public DownloadBinder downloadBinder;

  /**
   * Created on the first viewModel.getValue() and reused after that; the three
   * OfflineMapViewModelSource objects fill ViewModelLazy's store, factory and extras producer
   * slots, in that order.
   */
  public final ViewModelLazy viewModel =
      new ViewModelLazy(
          Reflection.getOrCreateKotlinClass(OfflineMapViewModel.class),
          new OfflineMapViewModelSource(this, 0),
          new OfflineMapViewModelSource(this, 2),
          new OfflineMapViewModelSource(this, 1));

  /**
   * Cleared just before navigating with action_add in onMenuItemClick.
   */
  public boolean needsReload;
  /**
   * Set to true when a download starts through an already bound binder, and back to false once
   * updateProgress sees progress equal to the item's count. While it is true, updateProgress posts
   * updates and the add action only shows a toast.
   */
  public boolean downloading;
  public int pendingPosition = -1;

  static {
    PropertyReference1Impl bindingProperty =
        new PropertyReference1Impl(
            OfflineMapFragment.class,
            "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentOfflineMapBinding;",
            0);
    properties = new KProperty[] {bindingProperty};
  }

  public OfflineMapFragment() {
    super(R.layout.fragment_offline_map);
  }

  public final RecyclerToolbarBinding getBinding() {
    return (RecyclerToolbarBinding)
        binding.getValue(this, properties[0]);
  }

  public final void setEmptyView() {
    View view =
        LayoutInflater.from(requireContext()).inflate(R.layout.offline_map_list_empty_view, null);
    ((TextView)
            view.findViewById(R.id.toDownload))
        .setOnClickListener(new OfflineMapClickListener(this, 1));

    ViewTypeAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    adapter.setEmptyView(view);
  }

  /**
   * A null item at the position does nothing. With a bound binder the download starts at once and
   * downloading is set. Otherwise the service is bound through the application context, the
   * position and item go to the connection object, and downloading is left unchanged here.
   */
  public final void downloadMap(int position) {
    ViewTypeAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }

    OfflineMap item = (OfflineMap) adapter.getData().get(position);
    if (item != null) {
      DownloadBinder binder = downloadBinder;
      if (binder != null) {
        binder.start(position, item);
        downloading = true;
      } else {
        requireContext()
            .getApplicationContext()
            .bindService(
                new Intent(requireContext(), DownloadService.class),
                new OfflineMapServiceConnection(this, position, item),
                Context.BIND_AUTO_CREATE);
      }
    }
  }

  /**
   * Negative positions, positions at or past the end of the data, and calls made while downloading
   * is false are all ignored. Otherwise downloading turns false once progress equals the item's
   * count; for example, count 40 with progress 40 ends it, while progress 39 keeps it true.
   */
  public final void updateProgress(int position, int progress) {
    if (position >= 0) {
      ViewTypeAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }
      if (position < adapter.getData().size() && downloading) {
        ViewTypeAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
          throw null;
        }
        int count = ((OfflineMap) adapter2.getData().get(position)).getCount();
        downloading = progress != count;

        // runOnUiThread makes the view work run on the main thread, whatever thread called this.
        requireActivity().runOnUiThread(new OfflineMapTask(this, position, progress, 0));
        return;
      }
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ConstraintLayout root = getBinding().rootView;
    Closeables.applyEdgeToEdge(root);

    // A value stored under DOWNLOAD_MAP in this destination's SavedStateHandle reaches the
    // observer while the view lifecycle is at least started. Without a current back-stack entry,
    // no observer is added.
    NavBackStackEntry currentEntry =
        NavHostFragment.findNavController(this).getCurrentBackStackEntry();
    if (currentEntry != null) {
      SavedStateHandle savedStateHandle =
          currentEntry.getSavedStateHandle();
      if (savedStateHandle != null) {
        LiveData downloadLiveData =
            savedStateHandle.getLiveData("DOWNLOAD_MAP");

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        OfflineMapLoadObserver observer =
            new OfflineMapLoadObserver(
                this, 0);
        downloadLiveData.observe(
            viewLifecycleOwner,
            new ObserverFunctionAdapter(
                observer, 1));
      }
    }

    getBinding().toolbar.setTitle(getString(R.string.offline_map_list));
    getBinding().toolbar.setNavigationOnClickListener(new OfflineMapClickListener(this, 0));
    getBinding().toolbar.inflateMenu(R.menu.offline_map_menu);
    getBinding().toolbar.setOnMenuItemClickListener(this);

    // The adapter has to exist before it is attached to the list and before its click listeners
    // are set; the null checks that follow can only pass because of this assignment.
    adapter =
        new ViewTypeAdapter(3, 6, null);
    RecyclerView recyclerView = getBinding().listView;
    ViewTypeAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    recyclerView.setAdapter(adapter);

    // Change animations are turned off so that a rebound item updates in place instead of
    // cross-fading.
    ItemAnimator itemAnimator = getBinding().listView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    getBinding().listView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    ViewTypeAdapter adapter2 = this.adapter;
    if (adapter2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    adapter2.setOnItemClickListener(new OfflineMapItemListener(this));
    ViewTypeAdapter adapter3 = this.adapter;
    if (adapter3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    adapter3.setOnItemLongClickListener(new OfflineMapItemListener(this));

    // The map list and load state are observed on the view lifecycle. Both observers are removed
    // when the view is destroyed and added again on the next onViewCreated.
    LiveData mapList = ((OfflineMapViewModel)
            viewModel.getValue()).mapList;
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    OfflineMapLoadObserver observer2 =
        new OfflineMapLoadObserver(this, 1);
    mapList.observe(
        viewLifecycleOwner,
        new ObserverFunctionAdapter(
            observer2, 1));

    LiveData loadState =
        ((OfflineMapViewModel) viewModel.getValue()).loadState;
    LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
    OfflineMapLoadObserver observer3 =
        new OfflineMapLoadObserver(this, 2);
    loadState.observe(
        viewLifecycleOwner2,
        new ObserverFunctionAdapter(
            observer3, 1));
    // BIND_AUTO_CREATE creates the service if it is not running. Binding happens again on each
    // view creation, and the application context keeps the binding apart from the activity.
    requireContext()
        .getApplicationContext()
        .bindService(
            new Intent(requireContext(), DownloadService.class),
            new OfflineMapServiceConnection2(this),
            Context.BIND_AUTO_CREATE);

    // The list load is launched last, after the adapter and every observer are in place.
    OfflineMapViewModel value = (OfflineMapViewModel) viewModel.getValue();
    ExpansionKt.launch(
        value,
        new LoadOfflineMapListJob(value, null),
        new OfflineMapStateNotifier(value, 1),
        () -> Unit.INSTANCE);
  }

  /**
   * Returns true for every item, including null, so each menu click is reported as handled. Only
   * action_add acts: it is refused with a toast while downloading, and otherwise navigates with
   * the current arguments passed on unchanged.
   */
  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    if (item != null && item.getItemId() == R.id.action_add) {
      if (downloading) {
        String string = getString(R.string.please_pause_the_downloading_area_first);
        ExpansionKt.showToast(this, string);
      } else {
        needsReload = false;
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_offline_map_to_select_amap, getArguments());
      }
    }
    return true;
  }

  /**
   * Removes this fragment from the binder's listener list when it is there, so the list no longer
   * references the fragment once its view is gone. If the binder is null or the entry is absent,
   * nothing happens.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    DownloadBinder binder = downloadBinder;
    if (binder != null) {
      ArrayList listeners = binder.listeners;
      int index = listeners.indexOf(this);
      if (index >= 0) {
        listeners.remove(index);
      }
    }
  }
}

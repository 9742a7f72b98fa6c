package com.jalreza.trdog.ui.track;

import adapters.BaseItemAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.t0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.databinding.FragmentFavoriteTracksListBinding;
import com.jalreza.trdog.entity.FavoriteTrack;

import core.LazyAdapter;

import delegate.ViewContainer;

import handlers.FragmentClickListener;

import helpers.NavigationHelper;

import app.net.tls.Closeables;

import java.util.ArrayList;
import java.util.List;

import navigation.BackStackEntry;

import observers.NavigationFunction;
import observers.NavigationObserver;

import properties.ControlCommandItem;

import providers.Placeholder;

import reflection.PropertyHandle;

import app.track.FavoriteTrackAdapter;
import app.track.FavoriteTrackClickHandler;
import app.track.FavoriteTracksListBindingFactory;

/**
 * Lists favorite tracks from the local store and reacts to a deletion reported back through the
 * saved state handle.
 */
public final class FavoriteTracksListFragment extends BaseFragment {
    public static final ControlCommandItem[] PROPERTIES;
    public final ViewContainer binding;
    public final LazyAdapter adapter$delegate;
    /**
     * This list is held by the fragment, not the view, so it survives view recreation. The store
     * is read only while the list is empty.
     */
    public final ArrayList tracks;
    public int selectedIndex;

    static {
        PropertyHandle bindingProperty = new PropertyHandle(FavoriteTracksListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentFavoriteTracksListBinding;", 0);
        PROPERTIES = new ControlCommandItem[]{bindingProperty};
    }

    public FavoriteTracksListFragment() {
        super(R.layout.fragment_favorite_tracks_list);
        this.binding = f_2.l0(this, FavoriteTracksListBindingFactory.BINDING_FACTORY);
        this.adapter$delegate = new LazyAdapter(new Placeholder(17));
        this.tracks = new ArrayList();
        // Stays -1 until an entry is chosen.
        this.selectedIndex = -1;
    }

    public final FavoriteTrackAdapter getAdapter() {
        return (FavoriteTrackAdapter) this.adapter$delegate.getValue();
    }

    public final FragmentFavoriteTracksListBinding getBinding() {
        ControlCommandItem[] controlCommandItemArr = PROPERTIES;
        return (FragmentFavoriteTracksListBinding) this.binding.getValue(this, controlCommandItemArr[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        Closeables.applyWindowInsets(constraintLayout);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(18, this));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(1));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().itemClickListener = new FavoriteTrackClickHandler(this);
        getAdapter().itemLongClickListener = new FavoriteTrackClickHandler(this);
        ArrayList arrayList = this.tracks;
        // Once the list is filled, later view recreations reuse it without re-reading the store.
        // Changes to stored tracks reach the screen only through this list.
        if (arrayList.isEmpty()) {
            List<FavoriteTrack> tracks = d_2.b.c(FavoriteTrack.class).e().b().c();
            arrayList.addAll(tracks);
        }
        // Visibility 0 is VISIBLE and 8 is GONE, so the text shows only when there are no tracks.
        if (arrayList.isEmpty()) {
            getBinding().textView.setVisibility(0);
        } else {
            getBinding().textView.setVisibility(8);
            FavoriteTrackAdapter favoriteTrackAdapter = getAdapter();
            BaseItemAdapter.setItems(favoriteTrackAdapter, arrayList);
        }
        // Listen for a track deletion reported back by the previous destination
        BackStackEntry entry = NavigationHelper.getNavHost(this).backStack.getPreviousEntry();
        // This is null when this screen is the first entry on the back stack, and then no deletion
        // is observed.
        if (entry != null) {
            t0_2 savedStateHandle = entry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // The key must match the one the other destination writes.
                f0_2 fli = savedStateHandle.a("DELETE_FAVORITE_TRACK");
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                NavigationFunction navigationFunction = new NavigationFunction(17, this);
                // The observer is bound to the view lifecycle owner, so it is dropped with the
                // view and added again on the next onViewCreated.
                fli.observe(lifecycleOwner, new NavigationObserver(navigationFunction, 14));
            }
        }
    }
}

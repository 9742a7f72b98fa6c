/*
 * Shows the favorite tracks stored in ObjectBox and drops one from the list when a later screen
 * reports it deleted. The tracks field keeps the loaded list across view re-creation, and the
 * adapter is given that same list, so removing through the adapter also shrinks tracks.
 * selectedIndex names the row to drop; the observer on the saved-state flag removes it, updates
 * the empty view and resets the index to -1.
 */
package com.jalreza.trdog.ui.track;


import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.databinding.FragmentFavoriteTracksListBinding;
import com.jalreza.trdog.entity.FavoriteTrack;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.expansion.ViewBindingDelegate;

import handlers.FragmentClickListener;

import androidx.navigation.fragment.NavHostFragment;

import app.net.tls.Closeables;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavBackStackEntry;


import kotlin.reflect.KProperty;


import kotlin.jvm.internal.PropertyReference1Impl;

import app.track.FavoriteTrackAdapter;
import app.track.FavoriteTrackClickHandler;
import com.jalreza.trdog.objectbox.ObjectBox;

import app.track.FavoriteTracksListBindingFactory;

public final class FavoriteTracksListFragment extends BaseFragment {
    public static final KProperty[] $$delegatedProperties;
    public final ViewBindingDelegate binding;
    public final Lazy adapter$delegate;
    /**
     * Filled from the store only while empty, so a fragment kept on the back stack reuses its list
     * when its view is created again.
     */
    public final ArrayList tracks;
    /**
     * -1 means no row is selected; the deletion observer ignores any index outside the list.
     */
    public int selectedIndex;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(FavoriteTracksListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentFavoriteTracksListBinding;", 0);
        $$delegatedProperties = new KProperty[]{bindingProperty};
    }

    public FavoriteTracksListFragment() {
        super(R.layout.fragment_favorite_tracks_list);
        this.binding = ExpansionKt.viewBinding(this, FavoriteTracksListBindingFactory.BINDING_FACTORY);
        this.adapter$delegate = LazyKt.lazy(() -> new FavoriteTrackAdapter(new ArrayList(), 1));
        this.tracks = new ArrayList();
        this.selectedIndex = -1;
    }

    public final FavoriteTrackAdapter getAdapter() {
        return (FavoriteTrackAdapter) this.adapter$delegate.getValue();
    }

    public final FragmentFavoriteTracksListBinding getBinding() {
        KProperty[] controlCommandItemArr = $$delegatedProperties;
        return (FragmentFavoriteTracksListBinding) this.binding.getValue(this, controlCommandItemArr[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        Closeables.applyWindowInsets(constraintLayout);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(18, this));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new FavoriteTrackClickHandler(this));
        getAdapter().setOnItemLongClickListener(new FavoriteTrackClickHandler(this));
        ArrayList arrayList = this.tracks;
        // An empty list is never submitted, so the adapter then keeps its own initial empty list.
        if (arrayList.isEmpty()) {
            List<FavoriteTrack> tracks = ObjectBox.boxStore.boxFor(FavoriteTrack.class).query().build().find();
            arrayList.addAll(tracks);
        }
        if (arrayList.isEmpty()) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            getBinding().emptyView.setVisibility(0);
        } else {
            getBinding().emptyView.setVisibility(8);
            FavoriteTrackAdapter favoriteTrackAdapter = getAdapter();
            favoriteTrackAdapter.submitList(arrayList);
        }
        // Listen for a track deletion reported back by the previous destination
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (entry != null) {
            SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // LiveData hands its latest value to a new observer, so a flag set while this view
                // did not exist is acted on once the view is created again. The observer is tied
                // to the view lifecycle and is added anew in each onViewCreated.
                LiveData<Boolean> fli = savedStateHandle.getLiveData("DELETE_FAVORITE_TRACK");
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                fli.observe(lifecycleOwner, deleted -> {
                    // The track opened from selectedIndex was deleted: it leaves the list (the
                    // adapter's items are this list), and the flag is taken back so that it is
                    // acted on once.
                    if (Boolean.TRUE.equals(deleted) && selectedIndex >= 0 && selectedIndex < arrayList.size()) {
                        getAdapter().removeAt(selectedIndex);
                        getBinding().emptyView.setVisibility(arrayList.isEmpty() ? 0 : 8);
                        selectedIndex = -1;
                        savedStateHandle.remove("DELETE_FAVORITE_TRACK");
                    }
                });
            }
        }
    }
}

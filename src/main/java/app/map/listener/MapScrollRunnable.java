/*
 * Runs deferred work for the map fragment, with the kind chosen at construction. Kind 0 smoothly
 * scrolls the dog list to its last item. Any other kind redraws the handheld marker and its track
 * from DogBle.trackBuffer, but only when the SHOW_HANDHELD_TRACK setting is true.
 */
package app.map.listener;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.ble3.DogBle;

import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.map.AMapFragment;

import com.jalreza.trdog.databinding.FragmentAmapBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MapScrollRunnable implements Runnable {
    public final int classId;
    public final AMapFragment fragment;

    public MapScrollRunnable(AMapFragment aMapFragment, int i) {
        this.classId = i;
        this.fragment = aMapFragment;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                AMapFragment aMapFragment = this.fragment;
                FragmentAmapBinding mapLayoutBinding = aMapFragment.binding;
                mapLayoutBinding.getClass();
                RecyclerView dogListView = mapLayoutBinding.recyclerView;
                BaseQuickAdapter adapter = aMapFragment.dogListAdapter;
                // Throws if the fragment has not yet set up dogListAdapter.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                    throw null;
                }
                // An empty adapter has no last item to scroll to.
                if (adapter.getData().size() > 0) {
                    // The last index is size minus one; with 5 items the list scrolls to position
                    // 4.
                    dogListView.smoothScrollToPosition(adapter.getData().size() - 1);
                }
                return;
            }
            default:
                // The setting defaults to false, so nothing is redrawn until it is turned on; the
                // track also needs a connected dog.
                if (((Boolean) DataStoreUtils.getSyncData("SHOW_HANDHELD_TRACK", Boolean.FALSE)).booleanValue()) {
                    AMapFragment aMapFragment = this.fragment;
                    aMapFragment.updateHandheldMarker();
                    Dog dog = DogBle.connectedDog;
                    if (dog != null) {
                        aMapFragment.drawTrackLines(dog, DogBle.trackBuffer);
                    }
                }
                return;
        }
    }
}

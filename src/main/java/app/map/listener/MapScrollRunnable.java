package app.map.listener;

import ab.j_2;

import androidx.recyclerview.widget.RecyclerView;

import app.ble3.DogBle;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.map.AMapFragment;

import app.databinding.MapLayoutBinding;

import recycler.BaseItemAdapter;

/**
 * classId 0 scrolls the dog list to its last item. Any other value redraws the handheld marker and
 * track when SHOW_HANDHELD_TRACK is on.
 */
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
                MapLayoutBinding mapLayoutBinding = aMapFragment.binding;
                mapLayoutBinding.getClass();
                RecyclerView dogListView = mapLayoutBinding.dogListView;
                BaseItemAdapter adapter = aMapFragment.dogListAdapter;
                if (adapter == null) {
                    j_2.d("dogListAdapter");
                    throw null;
                }
                // With an empty adapter this passes -1.
                dogListView.k0(adapter.items.size() - 1);
                return;
            }
            default:
                if (((Boolean) c_2.A(Boolean.FALSE, "SHOW_HANDHELD_TRACK")).booleanValue()) {
                    AMapFragment aMapFragment = this.fragment;
                    aMapFragment.updateHandheldMarker();
                    // No track is drawn while no dog is connected; the marker is still updated.
                    Dog dog = DogBle.connectedDog;
                    if (dog != null) {
                        aMapFragment.drawTrackLines(dog, DogBle.trackBuffer);
                    }
                }
                return;
        }
    }
}

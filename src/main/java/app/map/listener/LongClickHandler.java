/*
 * Handles long presses on list rows in two modes chosen by kind, and the roles of first and second
 * swap between them. Kind 0 takes the DogInfoAdapter and the DogViewHolder, and any other kind
 * takes the BaseViewHolder and the BaseItemAdapter. In kind 0 the adapter's onTrackListener must
 * be set to reach the fragment. The handler flips the dog's track flag, refreshes the matching
 * rows in both adapters, then either draws the stored track or removes its start marker, polylines
 * and barking markers. Returning true consumes the press.
 */
package app.map.listener;

import android.view.View;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.map.AMapFragment;

import app.ble3.DogBle;
import itemadapter.BaseItemAdapter;
import itemadapter.OnItemLongClickListener;
import mapitem.MapMarker;
import mapitem.MapPolylineItem;
import recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 长按处理：kind 0 切换犬只轨迹的显示；其他情况转发给列表适配器的长按监听。
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;

    public final Object first;

    public final Object second;

    public LongClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                {
                    {
                        DogInfoAdapter adapter = (DogInfoAdapter) this.first;
                        DogViewHolder holder = (DogViewHolder) this.second;
                        MapFragmentHandler handler = adapter.onTrackListener;
                        boolean consumed = false;

                        if (handler != null) {
                            int pos = holder.getPosition();
                            // A holder without a valid position ends handling unconsumed, before
                            // any state changes.
                            if (pos == -1) {
                                return false;
                            }
                            AMapFragment fragment = handler.fragment;
                            ArrayList<Dog> dogs = fragment.dogList;
                            int i = pos;
                            HashMap<String, List<MapMarker>> barkingMarkers = fragment.barkingMarkers;
                            HashMap<String, List<MapPolylineItem>> trackLines = fragment.trackLinesByImei;
                            HashMap<String, MapMarker> trackStartMarkers = fragment.trackStartMarkers;
                            Dog dog = dogs.get(i);
                            // 切换开关
                            dog.setShowTack(!dog.isShowTack());
                            // The barking adapter is indexed by dogList position, but
                            // dogListAdapter may order items differently. Its row is therefore
                            // looked up by the dog object and refreshed only when that index is in
                            // range.
                            fragment.getBarkingAdapter().notifyItemChanged(i);
                            int index = fragment.dogListAdapter.items.indexOf(dog);
                            if (index != -1 && index < fragment.dogListAdapter.getItemCount()) {
                                fragment.dogListAdapter.notifyItemChanged(index);
                            }
                            if (dog.isShowTack()) {
                                // Points come from DogBle.trackPacks under the IMEI. With no
                                // points the flag is still switched on, but nothing is drawn.
                                List points = (List) DogBle.trackPacks.get(dog.getImei());
                                if (points != null && !points.isEmpty()) {
                                    fragment.drawTrackStart(dog, points);
                                    fragment.redrawDogTracks(dog);
                                }
                            } else {
                                // 清除起始标记
                                MapMarker start = trackStartMarkers.get(dog.getImei());
                                if (start != null) {
                                    start.remove();
                                }
                                trackStartMarkers.remove(dog.getImei());
                                // 清除轨迹折线
                                List<MapPolylineItem> lines = trackLines.get(dog.getImei());
                                if (lines != null) {
                                    for (MapPolylineItem item : lines) {
                                        item.remove();
                                    }
                                }
                                trackLines.remove(dog.getImei());
                                // 清除吠叫Marker
                                List<MapMarker> bks = barkingMarkers.get(dog.getImei());
                                if (bks != null) {
                                    for (MapMarker m : bks) {
                                        m.remove();
                                    }
                                }
                                barkingMarkers.remove(dog.getImei());
                            }
                            // The press is consumed only when a listener exists. Without
                            // onTrackListener it passes on and nothing changes.
                            consumed = true;
                        }
                        return consumed;
                    }
                }
            }
            default: {
                {
                    {
                        BaseViewHolder holder = (BaseViewHolder) this.first;
                        BaseItemAdapter adapter = (BaseItemAdapter) this.second;
                        boolean consumed = false;

                        // A binding position of -1, or a missing listener, leaves the press
                        // unconsumed.
                        int pos = holder.getBindingPosition();
                        if (pos != -1) {
                            OnItemLongClickListener listener = adapter.longClickListener;
                            if (listener != null) {
                                int i = pos;
                                // The listener gets the adapter, the pressed view and the
                                // position.
                                listener.onDogItemLongClick(adapter, view, i);
                                consumed = true;
                            }
                        }
                        return consumed;
                    }
                }
            }
        }
    }
}

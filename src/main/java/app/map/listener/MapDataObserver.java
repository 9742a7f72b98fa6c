/*
 * Rebuilds the map fragment's dog markers, lists and camera, and its handheld track, from LiveData
 * emissions. The kind given at construction decides how each value is read. Kind 0 takes a Map.
 * While the fragment's dataLoaded flag is false, it clears every dog and track-start marker,
 * refills the dog list and adapters from the shared DogBle.dogs list, fits the camera and then
 * sets the flag. Later emissions are ignored while the flag stays set. Any other kind takes a List
 * of track points. On its first delivery it picks a handheld dog if none is connected, fills the
 * shared track buffer and draws the track. Both paths draw the handheld track only when the
 * SHOW_HANDHELD_TRACK setting is true.
 */
package app.map.listener;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewTypeAdapter;

import android.view.View;

import androidx.lifecycle.Observer;

import app.barking.DetailLiveDataViewModel;
import app.barking.DogLoadingNotifier;
import app.barking.DogSyncTask;

import app.ble3.DogBle;


import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.map.AMapFragment;

import kotlin.Unit;

import com.jalreza.trdog.databinding.FragmentAmapBinding;

import kotlin.Pair;

import com.jalreza.trdog.map.MapTool;

import app.map.MapImageUtils;

import app.map2.NullSafeCameraCallback;
import app.map2.MapController;

import com.jalreza.trdog.map.model.MyMarker;

import com.jalreza.trdog.expansion.ExpansionKt;

import com.jalreza.trdog.objectbox.ObjectBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapDataObserver implements Observer {
    /**
     * 0 treats the emitted value as a Map; any other value treats it as a List of track points.
     */
    public final int classId;
    public final AMapFragment fragment;

    public MapDataObserver(AMapFragment aMapFragment, int i) {
        this.classId = i;
        this.fragment = aMapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.classId;
        AMapFragment aMapFragment = this.fragment;
        switch (i) {
            case 0: {
                Map map = (Map) obj;
                // getClass() works as a null check: a null emission throws before any marker is
                // touched.
                map.getClass();
                boolean loaded = aMapFragment.dataLoaded;
                ArrayList dogList = aMapFragment.dogList;
                HashMap dogMarkers = aMapFragment.dogMarkers;
                HashMap trackStartMarkers = aMapFragment.trackStartMarkers;
                if (!loaded) {
                    // Markers are removed from the map before their maps are cleared, or they
                    // would stay drawn with no reference left to remove them.
                    Iterator startEntries = trackStartMarkers.entrySet().iterator();
                    while (startEntries.hasNext()) {
                        ((MyMarker) ((Map.Entry) startEntries.next()).getValue()).remove();
                    }
                    trackStartMarkers.clear();
                    Iterator markerEntries = dogMarkers.entrySet().iterator();
                    while (markerEntries.hasNext()) {
                        ((MyMarker) ((Map.Entry) markerEntries.next()).getValue()).remove();
                    }
                    dogMarkers.clear();
                    dogList.clear();
                    // Iterating a CopyOnWriteArrayList reads a snapshot, so changes made elsewhere
                    // during this loop do not break the iteration.
                    Iterator<Dog> dogs = ((CopyOnWriteArrayList<Dog>) DogBle.dogs).iterator();
                    while (dogs.hasNext()) {
                        Dog dog = dogs.next();
                        if (dog.isShow() && !dog.getDelete()) {
                            // A latitude or longitude of exactly 0 counts as having no position.
                            // Such a dog gets no list row, but updateDogMarker is still called for
                            // it.
                            if (dog.getLatitude() != 0.0d && dog.getLongitude() != 0.0d) {
                                dogList.add(dog);
                                // The index given is the last slot of the adapter's own dogs list;
                                // with three entries it is 2.
                                aMapFragment.getBarkingAdapter().notifyItemInserted(aMapFragment.getBarkingAdapter().dogs.size() - 1);
                            }
                            aMapFragment.updateDogMarker(dog);
                        }
                    }
                    FragmentAmapBinding mapLayoutBinding = aMapFragment.binding;
                    mapLayoutBinding.getClass();
                    View view = mapLayoutBinding.actionOpenDrawer;
                    boolean isEmpty = map.isEmpty();
                    // set once a dog with a valid position was added to the bounds
                    boolean included = false;
                    // The drawer button's visibility follows whether the emitted map is empty (0
                    // is VISIBLE, 8 is GONE), not the filtered dogList.
                    view.setVisibility(!isEmpty ? 0 : 8);
                    ViewTypeAdapter viewTypeAdapter = aMapFragment.dogListAdapter;
                    // Throws if the fragment has not yet set up dogListAdapter.
                    if (viewTypeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                        throw null;
                    }
                    CopyOnWriteArrayList allDogs = DogBle.dogs;
                    // This adapter gets the whole DogBle.dogs list, including hidden and deleted
                    // dogs, unlike dogList above.
                    viewTypeAdapter.setNewInstance(allDogs);
                    aMapFragment.scheduleRefresh(0L);
                    MapTool mapControllerBase = aMapFragment.mapTool;
                    // When mapTool is not ready, null is passed instead of the user's position.
                    aMapFragment.updateDogDistances(mapControllerBase != null ? mapControllerBase.myPosition : null);
                    // The camera is moved only when cameraHolder is null; otherwise the current
                    // view is left as it is.
                    if (aMapFragment.cameraHolder == null) {
                        if (!allDogs.isEmpty()) {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (Dog dog : (CopyOnWriteArrayList<Dog>) allDogs) {
                                if (!dog.isShow() || dog.getDelete()) {
                                    continue;
                                }
                                Pair converted = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                                LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(),
                                        ((Number) converted.getSecond()).doubleValue());
                                // The zero check runs on the converted coordinates, so a dog is
                                // skipped if either converted value is exactly 0.
                                if (latLng.latitude == 0.0d || latLng.longitude == 0.0d) {
                                    continue;
                                }
                                builder.include(latLng);
                                included = true;
                            }
                            MapController mapController = aMapFragment.mapTool;
                            // The bounds are built only if at least one point was added. Otherwise
                            // the map is centred with centerOnLocation(null), the same as when
                            // there are no dogs at all.
                            if (included) {
                                if (mapController != null) {
                                    LatLngBounds bounds = builder.build();
                                    // 100 is the padding around the bounds, so the edge markers
                                    // are not drawn at the screen border.
                                    mapController.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), new NullSafeCameraCallback(null));
                                }
                            } else if (mapController != null) {
                                mapController.centerOnLocation(null);
                            }
                        } else {
                            MapController mapController = aMapFragment.mapTool;
                            if (mapController != null) {
                                mapController.centerOnLocation(null);
                            }
                        }
                    }
                    // Setting the flag after the rebuild makes this branch run only once, as long
                    // as nothing clears the flag.
                    aMapFragment.dataLoaded = true;
                    if (((Boolean) DataStoreUtils.getSyncData("SHOW_HANDHELD_TRACK", Boolean.FALSE)).booleanValue()) {
                        ArrayList trackBuffer = DogBle.trackBuffer;
                        // If the shared buffer is empty, a view-model task is launched to load the
                        // track; otherwise the track is drawn at once from the buffered points.
                        if (trackBuffer.isEmpty()) {
                            DetailLiveDataViewModel detailLiveDataViewModel = (DetailLiveDataViewModel) aMapFragment.viewModel.getValue();
                            ExpansionKt.launch(detailLiveDataViewModel, new DogSyncTask(detailLiveDataViewModel, 2), new DogLoadingNotifier(detailLiveDataViewModel, 2), () -> Unit.INSTANCE);
                        } else {
                            aMapFragment.updateHandheldMarker();
                            Dog connectedDog = DogBle.connectedDog;
                            if (connectedDog != null) {
                                aMapFragment.drawTrackLines(connectedDog, trackBuffer);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                List list = (List) obj;
                list.getClass();
                // The flag is set before any work, so later list emissions skip this whole block.
                if (!aMapFragment.handheldInitialized) {
                    aMapFragment.handheldInitialized = true;
                    // A handheld dog is loaded from ObjectBox only when none is connected. It is
                    // marked with offline 0, its track is turned on and it is given a fixed
                    // colour; each step is skipped if the lookup returned null.
                    if (DogBle.connectedDog == null) {
                        Dog dog = ObjectBox.INSTANCE.getShowHandheld();
                        DogBle.connectedDog = dog;
                        if (dog != null) {
                            dog.setOffline(0);
                        }
                        Dog shownDog = DogBle.connectedDog;
                        if (shownDog != null) {
                            shownDog.setShowTack(true);
                        }
                        Dog coloredDog = DogBle.connectedDog;
                        if (coloredDog != null) {
                            coloredDog.setColor("#FF8800");
                        }
                    }
                    ArrayList trackBuffer = DogBle.trackBuffer;
                    // The buffer is filled only when it is empty, so points already collected are
                    // not replaced or added twice.
                    if (trackBuffer.isEmpty()) {
                        trackBuffer.addAll(list);
                    }
                    if (((Boolean) DataStoreUtils.getSyncData("SHOW_HANDHELD_TRACK", Boolean.FALSE)).booleanValue()) {
                        // The old handheld marker is removed from the map and dropped before
                        // updateHandheldMarker runs, so it is not left drawn next to the new one.
                        MyMarker mapMarker = aMapFragment.handheldMarkerOld;
                        if (mapMarker != null) {
                            mapMarker.remove();
                        }
                        aMapFragment.handheldMarkerOld = null;
                        aMapFragment.updateHandheldMarker();
                        Dog connectedDog = DogBle.connectedDog;
                        if (connectedDog != null) {
                            // This draws from the emitted list, not from trackBuffer. If the
                            // buffer already held points, the two can differ.
                            aMapFragment.drawTrackLines(connectedDog, list);
                        }
                    }
                }
                return;
            }
        }
    }
}

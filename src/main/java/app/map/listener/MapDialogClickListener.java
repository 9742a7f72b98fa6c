/*
 * Handles dialog button clicks for the map fragment, with the kind given at construction choosing
 * the action. Kind 0 resets the current tracks. It saves the current time in seconds as
 * RESET_TRACK_TIME and as DogBle.dayStartSeconds, clears DogBle's pending track data, removes
 * every polyline, track-start marker and barking marker from the map, and sets each dog's moving
 * distance to -1. Kind 1 and any other kind do the same thing: they delete the TagEntity attached
 * to the fragment's handheld marker from ObjectBox, then hide and remove the marker.
 */
package app.map.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.ble3.DogBle;

import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.ui.map.AMapFragment;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;

public final class MapDialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final AMapFragment fragment;

    public MapDialogClickListener(AMapFragment aMapFragment, int i) {
        this.classId = i;
        this.fragment = aMapFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object object;
        switch (this.classId) {
            case 0: {
                AMapFragment aMapFragment = this.fragment;
                // isTrackInitialized is true only while the reset runs, and is set back to false
                // at its end.
                aMapFragment.isTrackInitialized = true;
                HashMap barkingMarkers = aMapFragment.barkingMarkers;
                HashMap trackStartMarkers = aMapFragment.trackStartMarkers;
                // Milliseconds are cut down to whole seconds, for example 1700000000123 becomes
                // 1700000000. The same value goes to storage and to DogBle.
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                DataStoreUtils.putSyncData("RESET_TRACK_TIME", currentTimeMillis);
                DogBle.dayStartSeconds = currentTimeMillis;
                DogBle.pendingTracks.clear();
                HashMap trackLines = aMapFragment.trackLinesByImei;
                // Each entry holds a list of polylines. Every line is removed from the map before
                // the map is cleared, so none stay drawn without a reference.
                Iterator lineEntries = trackLines.entrySet().iterator();
                while (lineEntries.hasNext()) {
                    Iterator lines = ((List) ((Map.Entry) lineEntries.next()).getValue()).iterator();
                    while (lines.hasNext()) {
                        ((MyPolyline) lines.next()).remove();
                    }
                }
                trackLines.clear();
                Iterator startEntries = trackStartMarkers.entrySet().iterator();
                while (startEntries.hasNext()) {
                    ((MyMarker) ((Map.Entry) startEntries.next()).getValue()).remove();
                }
                trackStartMarkers.clear();
                // Barking markers are also stored as lists per entry and are removed the same way,
                // before the map is cleared.
                Iterator barkingEntries = barkingMarkers.entrySet().iterator();
                while (barkingEntries.hasNext()) {
                    Iterator markers = ((List) ((Map.Entry) barkingEntries.next()).getValue()).iterator();
                    while (markers.hasNext()) {
                        ((MyMarker) markers.next()).remove();
                    }
                }
                barkingMarkers.clear();
                DogBle.pendingAck.clear();
                DogBle.trackPoints.clear();
                Iterator<Dog> dogs = ((CopyOnWriteArrayList<Dog>) DogBle.dogs).iterator();
                while (dogs.hasNext()) {
                    Dog dog = dogs.next();
                    // -1.0f is the moving distance every dog gets back after a reset.
                    dog.setMovingDistance(-1.0f);
                }
                // The barking adapter is refreshed only when hasTrackPanel is set.
                if (aMapFragment.hasTrackPanel) {
                    aMapFragment.getBarkingAdapter().notifyDataSetChanged();
                }
                DogBle.trackPacks.clear();
                aMapFragment.isTrackInitialized = false;
                return;
            }
            case 1: {
                MyMarker mapMarker = this.fragment.handheldMarker;
                if (mapMarker != null) {
                    Marker marker = mapMarker.getAMarker();
                    // The record is deleted only when the marker's attached object is a TagEntity.
                    // The marker is hidden and removed from the map in any case.
                    if ((marker != null ? marker.getObject() : null) instanceof TagEntity) {
                        if (marker != null) {
                            object = marker.getObject();
                        } else {
                            object = null;
                        }
                        // getClass() works as a null check on the attached object before the cast.
                        object.getClass();
                        TagEntity tagEntity = (TagEntity) object;
                        BoxStore boxStore = ObjectBox.boxStore;
                        // Throws if ObjectBox's store has not been set up yet.
                        if (boxStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                        Box box = boxStore.boxFor(TagEntity.class);
                        box.remove(tagEntity);
                    }
                    mapMarker.hideInfoWindow();
                    mapMarker.remove();
                }
                return;
            }
            // Same as case 1: deletes the handheld marker's TagEntity and removes the marker.
            default: {
                MyMarker mapMarker = this.fragment.handheldMarker;
                if (mapMarker != null) {
                    Marker marker = mapMarker.getAMarker();
                    if ((marker != null ? marker.getObject() : null) instanceof TagEntity) {
                        if (marker != null) {
                            object = marker.getObject();
                        } else {
                            object = null;
                        }
                        object.getClass();
                        TagEntity tagEntity = (TagEntity) object;
                        BoxStore boxStore = ObjectBox.boxStore;
                        if (boxStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                        Box box = boxStore.boxFor(TagEntity.class);
                        box.remove(tagEntity);
                    }
                    mapMarker.hideInfoWindow();
                    mapMarker.remove();
                }
                return;
            }
        }
    }
}

/*
 * Receives Fragment Result API results for the track playback fragment; caseId chooses which
 * result an instance handles: playback speed, the dog list, a selected dog, a stay-point refresh
 * or a map tile type. Each branch writes the fragment's fields and views directly. A branch that
 * needs a bundle value and finds none makes no change. The tile branch is the exception: it falls
 * back to the current tile type and still redraws.
 */
package app.track;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.databinding.FragmentFavoriteTracksPlayBackBinding;
import app.map2.MapController;

import com.jalreza.trdog.map.model.MyCameraPosition;

import kotlin.collections.CollectionsKt;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackResultListener implements FragmentResultListener {
    public final int caseId;
    public final FavoriteTracksPlayBackFragment fragment;

    public PlaybackResultListener(FavoriteTracksPlayBackFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        int caseId = this.caseId;
        FavoriteTracksPlayBackFragment fragment = this.fragment;
        switch (caseId) {
            case 0: {
                // A speed label that is not a key in speedOptions is still shown on the button and
                // stored, but playbackSpeedMs falls back to 1000.
                String speedText = bundle.getString("SPEED_TEXT", null);
                if (speedText != null) {
                    FragmentFavoriteTracksPlayBackBinding playBackBinding = fragment.binding;
                    playBackBinding.actionSpeed.setText(speedText);
                    fragment.speedText = speedText;
                    Long speedMs = (Long) fragment.speedOptions.get(speedText);
                    fragment.playbackSpeedMs = speedMs != null ? speedMs.longValue() : 1000L;
                }
                return;
            }
            case 1: {
                ArrayList<Dog> arrayList = fragment.selectableDogs;
                ArrayList dogs = BundleCompat.getParcelableArrayList(bundle, "DOGS_LIST", Dog.class);
                if (dogs != null) {
                    // The fragment's list is cleared and refilled in place rather than reassigned,
                    // so it stays the same list object.
                    arrayList.clear();
                    arrayList.addAll(dogs);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                    // The loader runs on the IO dispatcher inside the fragment's lifecycle scope,
                    // so it is cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (coroutineScope, continuation) -> new FavoriteTrackLoader(fragment).load(continuation));
                    return;
                }
                return;
            }
            case 2: {
                Dog dog = (Dog) BundleCompat.getParcelable(bundle, "SELECTED_DOG", Dog.class);
                if (dog == null) {
                    return;
                }
                String imei = dog.getImei();
                Dog dog2 = fragment.currentDog;
                // Selecting the dog already shown is ignored, comparing by IMEI. areEqual counts
                // two null IMEIs as equal, so a null IMEI with no current dog is ignored too.
                if (Intrinsics.areEqual(imei, dog2 == null ? null : dog2.getImei())) {
                    return;
                }
                List<DogTrack> list = fragment.dogTracks.get(dog);
                DogTrack dogTrack = list != null ? (DogTrack) CollectionsKt.firstOrNull(list) : null;
                // Without a track list for the dog, or with an empty one, the selection is left
                // unchanged.
                if (dogTrack == null) {
                    return;
                }
                dog.setSelected(true);
                fragment.trackIndex = 0;
                fragment.showDog(dog, dogTrack);
                MyMarker mapMarker = fragment.currentMarker;
                if (mapMarker != null) {
                    Marker marker = mapMarker.getAMarker();
                    MapController mapController = fragment.mapTool;
                    float currentZoom = mapController.getZoom();
                    // The zoom is raised to at least 16 and never lowered: at zoom 12 the map
                    // animates at 16, and at zoom 18 it stays at 18.
                    float zoom = 16.0f;
                    if (!(currentZoom < 16.0f)) {
                        zoom = fragment.mapTool.getZoom();
                    }
                    fragment.mapTool.animateToPosition(new Position(marker.getPosition().latitude, marker.getPosition().longitude, 0.0d, 0L, 0.0f, 0L, 60, null), zoom);
                    return;
                }
                return;
            }
            case 3: {
                // Each stay marker is taken off the map first, then addStayMarkers is called once
                // for each dog in dogList.
                ArrayList<MyMarker> stayMarkers = fragment.stayMarkers;
                int markerCount = stayMarkers.size();
                int markerIndex = 0;
                while (markerIndex < markerCount) {
                    MyMarker stayMarker = stayMarkers.get(markerIndex);
                    markerIndex++;
                    stayMarker.remove();
                }
                ArrayList<Dog> dogList = fragment.dogList;
                int dogCount = dogList.size();
                int dogIndex = 0;
                while (dogIndex < dogCount) {
                    Dog listedDog = dogList.get(dogIndex);
                    dogIndex++;
                    fragment.addStayMarkers(listedDog);
                }
                return;
            }
            default: {
                // getString returns the stored tile type when the key is absent or null, so the
                // current layer is applied again.
                String string = bundle.getString("TILE_TYPE", fragment.tileType);
                fragment.tileType = string;
                switch (string) {
                    // The normal layer uses map type 1, removes the holder polygon and every tile
                    // overlay, and turns the scale bar black. Both satellite keys set map type 4,
                    // add tile overlays and turn the scale bar white; loadingState always matches
                    // the map type set.
                    case "MAP_NORMAL": {
                        FragmentFavoriteTracksPlayBackBinding playBackBinding = fragment.binding;
                        playBackBinding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal);
                        fragment.loadingState = 1;
                        MapController mapController2 = fragment.mapTool;
                        mapController2.setMapType2(1);
                        MyPolygon mapGroundItem = fragment.tileOverlayHolder;
                        if (mapGroundItem != null) {
                            mapGroundItem.remove();
                        }
                        ArrayList<MyTileOverlay> arrayList2 = fragment.tileOverlays;
                        int size = arrayList2.size();
                        int overlayIndex = 0;
                        while (overlayIndex < size) {
                            MyTileOverlay tileOverlay = arrayList2.get(overlayIndex);
                            overlayIndex++;
                            tileOverlay.remove();
                        }
                        FragmentFavoriteTracksPlayBackBinding playBackBinding2 = fragment.binding;
                        playBackBinding2.blc.changeColor(Color.BLACK);
                        break;
                    }
                    case "MAP_SATELLITE_1": {
                        FragmentFavoriteTracksPlayBackBinding playBackBinding5 = fragment.binding;
                        playBackBinding5.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite);
                        fragment.loadingState = 4;
                        MapController mapController4 = fragment.mapTool;
                        mapController4.setMapType2(4);
                        fragment.addTileOverlays();
                        FragmentFavoriteTracksPlayBackBinding playBackBinding6 = fragment.binding;
                        playBackBinding6.blc.changeColor(Color.WHITE);
                        break;
                    }
                    case "MAP_SATELLITE_2": {
                        FragmentFavoriteTracksPlayBackBinding playBackBinding3 = fragment.binding;
                        playBackBinding3.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite);
                        fragment.loadingState = 4;
                        MapController mapController3 = fragment.mapTool;
                        mapController3.setMapType2(4);
                        fragment.addTileOverlays();
                        FragmentFavoriteTracksPlayBackBinding playBackBinding4 = fragment.binding;
                        playBackBinding4.blc.changeColor(Color.WHITE);
                        break;
                    }
                    // An unknown tile type changes no layer settings but still goes through the
                    // redraw below.
                    default:
                        break;
                }
                // Track overlays are cleared and drawn again for each dog after the layer change.
                fragment.clearTrackOverlays();
                ArrayList<Dog> trackDogs = fragment.dogList;
                int trackDogCount = trackDogs.size();
                int trackDogIndex = 0;
                while (trackDogIndex < trackDogCount) {
                    Dog trackDog = trackDogs.get(trackDogIndex);
                    trackDogIndex++;
                    fragment.drawDogTrack(trackDog);
                }
                Dog dog3 = fragment.currentDog;
                if (dog3 != null) {
                    List<DogTrack> list2 = fragment.dogTracks.get(dog3);
                    // The playback position is restored unless trackIndex equals the list size.
                    // With 30 points and trackIndex 5, the seek bar gets max 29, the map moves to
                    // point 5, and progress is set to 5.
                    if (list2 != null && fragment.trackIndex != list2.size()) {
                        FragmentFavoriteTracksPlayBackBinding playBackBinding7 = fragment.binding;
                        playBackBinding7.seekBar.setMax(list2.size() - 1);
                        fragment.moveToTrack(list2.get(fragment.trackIndex));
                        FragmentFavoriteTracksPlayBackBinding playBackBinding8 = fragment.binding;
                        playBackBinding8.seekBar.setProgress(fragment.trackIndex);
                    }
                }
                // The camera saved by onCameraChangeFinish is animated to again, so the view keeps
                // its target and zoom across the layer switch.
                MyCameraPosition cameraState = fragment.cameraState;
                if (cameraState != null) {
                    CameraPosition cameraPosition = cameraState.getACameraPosition();
                    if (cameraPosition != null) {
                        MapController mapController5 = fragment.mapTool;
                        LatLng latLng = cameraPosition.target;
                        mapController5.animateToPosition(new Position(latLng.latitude, latLng.longitude, 0.0d, 0L, 0.0f, 0L, 60, null), cameraPosition.zoom);
                    }
                }
                fragment.reloadTags();
                return;
            }
        }
    }
}

/*
 * Handles map events for the playback fragment by reading and writing its fields directly. A
 * marker click records that marker and opens its info window, and a map click closes it again. A
 * finished camera change stores the camera and refreshes the scale bar. A finished camera
 * animation redraws every dog's track and chooses which dog to show. onCameraChange and onCancel
 * do nothing.
 */
package app.track;

import com.jalreza.trdog.databinding.FragmentFavoriteTracksPlayBackBinding;
import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.MyCancelableCallback;
import com.jalreza.trdog.map.model.MyCameraPosition;
import com.jalreza.trdog.map.model.MyMarker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;
import com.jalreza.trdog.views.MapScaleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlaybackMapCallbacks implements MapTool.OnMarkerClickListener, MapTool.OnCameraChangeListener, MapTool.OnMapClickListener, MyCancelableCallback {
    public final FavoriteTracksPlayBackFragment fragment;

    public PlaybackMapCallbacks(FavoriteTracksPlayBackFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCameraChange(MyCameraPosition cameraState) {
    }

    @Override
    public void onMapClick(Position position) {
        FavoriteTracksPlayBackFragment fragment = this.fragment;
        MyMarker mapMarker = fragment.positionMarker;
        if (mapMarker != null) {
            Marker marker = mapMarker.getAMarker();
            // The marker is only forgotten when its info window is open; a click while the window
            // is closed leaves positionMarker set.
            if (marker != null ? marker.isInfoWindowShown() : false) {
                MyMarker mapMarker2 = fragment.positionMarker;
                if (mapMarker2 != null) {
                    mapMarker2.hideInfoWindow();
                }
                fragment.positionMarker = null;
            }
        }
    }

    @Override
    public void onCameraChangeFinish(MyCameraPosition cameraState) {
        FavoriteTracksPlayBackFragment fragment = this.fragment;
        // The stored camera is what PlaybackResultListener animates back to after a map layer
        // change.
        fragment.cameraState = cameraState;
        FragmentFavoriteTracksPlayBackBinding playBackBinding = fragment.binding;
        MapScaleView mapScaleView = playBackBinding.blc;
        AMap aMap = fragment.aMap;
        mapScaleView.refreshScaleView(aMap);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        FavoriteTracksPlayBackFragment fragment = this.fragment;
        HashMap<Dog, List<DogTrack>> hashMap = fragment.dogTracks;
        HashMap hashMap2 = fragment.trackOverlaysByImei;
        Dog dog = fragment.lastDog;
        ArrayList<Dog> arrayList = fragment.dogList;
        DogTrack dogTrack = null;
        // With no remembered dog, every track is drawn and every dog is deselected. Then the first
        // dog in dogList whose IMEI has a track overlay is shown from its first point, with
        // trackIndex reset to 0.
        if (dog == null) {
            int length = arrayList.size();
            int i = 0;
            while (i < length) {
                Dog listedDog = arrayList.get(i);
                i++;
                fragment.drawDogTrack(listedDog);
                listedDog.setSelected(false);
            }
            int length2 = arrayList.size();
            for (int i1 = 0; i1 < length2; i1++) {
                Dog candidate = arrayList.get(i1);
                // The search stops at the first dog with an overlay, even if that dog's point list
                // is absent or empty; later dogs are not tried.
                if (hashMap2.containsKey(candidate.getImei())) {
                    List<DogTrack> list = hashMap.get(candidate);
                    if (list != null && !list.isEmpty()) {
                        // An empty track list leaves dogTrack null.
                        dogTrack = list.get(0);
                    }
                    if (dogTrack != null) {
                        candidate.setSelected(true);
                        fragment.trackIndex = 0;
                        fragment.showDog(candidate, dogTrack);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // With a remembered dog, tracks are drawn without clearing selection flags. That dog is
        // shown again only if it has an overlay and at least one point.
        int length3 = arrayList.size();
        int i2 = 0;
        while (i2 < length3) {
            Dog listedDog = arrayList.get(i2);
            i2++;
            fragment.drawDogTrack(listedDog);
        }
        Dog dog2 = fragment.lastDog;
        if (dog2 != null && hashMap2.containsKey(dog2.getImei())) {
            List<DogTrack> list = hashMap.get(dog2);
            if (list != null && !list.isEmpty()) {
                dogTrack = list.get(0);
            }
            if (dogTrack != null) {
                dog2.setSelected(true);
                fragment.showDog(dog2, dogTrack);
                // Unlike the first branch, trackIndex is not reset here, so a nonzero index inside
                // the list resumes there. With 50 points and trackIndex 12, the seek bar gets max
                // 49 and progress 12, and the map moves to point 12. An index at or past the end
                // is not restored.
                if (fragment.trackIndex != 0) {
                    List<DogTrack> list2 = hashMap.get(dog2);
                    if (list2 != null && fragment.trackIndex < list2.size()) {
                        FragmentFavoriteTracksPlayBackBinding playBackBinding = fragment.binding;
                        playBackBinding.seekBar.setMax(list2.size() - 1);
                        FragmentFavoriteTracksPlayBackBinding playBackBinding2 = fragment.binding;
                        playBackBinding2.seekBar.setProgress(fragment.trackIndex);
                        fragment.moveToTrack(list2.get(fragment.trackIndex));
                    }
                }
            }
        }
    }

    @Override
    public void onMarkerClick(MyMarker marker) {
        // Stored so that onMapClick can close this marker's info window later.
        this.fragment.positionMarker = marker;
        marker.showInfoWindow();
    }
}

/*
 * Receives the playback fragment's map callbacks and works only on that fragment's fields. Touch
 * down and move set isPaused, and touch up clears it. While it is set, camera changes redraw the
 * current marker's direction ring to suit the map's rotation. When the camera animation ends,
 * every dog's track is drawn and one dog is selected: the previously viewed one if lastDog is set,
 * otherwise the first dog with overlays. Map and marker clicks show or hide a single info window,
 * tracked in lastMarker.
 */
package app.track;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding;
import app.map.MapImageUtils;
import app.map2.MapController;
import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.MyCancelableCallback;
import com.jalreza.trdog.map.model.MyCameraPosition;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;
import com.jalreza.trdog.views.MapScaleView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;
import com.jalreza.trdog.map.model.MyMarker;

import kotlin.jvm.internal.Intrinsics;

public final class TrackMapListener implements MapTool.OnMarkerClickListener, MapTool.OnMapTouchListener, MapTool.OnCameraChangeListener, MapTool.OnMapClickListener, MyCancelableCallback {
    public final AMapTrackPlayBackFragment fragment;

    public TrackMapListener(AMapTrackPlayBackFragment aMapTrackPlayBackFragment) {
        this.fragment = aMapTrackPlayBackFragment;
    }

    @Override
    public void onCameraChange(MyCameraPosition state) {
        CameraPosition cameraPosition = state.getACameraPosition();
        AMapTrackPlayBackFragment aMapTrackPlayBackFragment = this.fragment;
        // Icon redraws happen only while isPaused is true, which the touch callbacks below keep
        // true from touch down until touch up.
        if (aMapTrackPlayBackFragment.isPaused) {
            float f10 = aMapTrackPlayBackFragment.mapZoom;
            // mapZoom holds the camera bearing last applied here. The icon is redrawn when the
            // bearing differs from it, or when it is still 0, provided a current marker exists and
            // lastBearing is not zero (0.0 and -0.0 compare equal, so either skips).
            if ((f10 != cameraPosition.bearing || aMapTrackPlayBackFragment.mapZoom == 0.0f) && aMapTrackPlayBackFragment.currentMarkerOverlay != null && aMapTrackPlayBackFragment.lastBearing != -0.0d) {
                aMapTrackPlayBackFragment.mapZoom = cameraPosition.bearing;
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment2 = this.fragment;
                MapController mapController = aMapTrackPlayBackFragment2.mapTool;
                Object obj = null;
                if (mapController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                double cameraPosition2 = aMapTrackPlayBackFragment2.lastBearing;
                // Heading relative to the rotated map, kept within 0..360
                double d11 = 360.0 - (cameraPosition2 - mapController.getMap().getCameraPosition().bearing);
                // Example: lastBearing 10 with map bearing 50 gives 360 - (-40) = 400, which this
                // loop brings to 40. lastBearing 90 with map bearing 30 gives 300 and is left as
                // is.
                while (d11 > 360.0) {
                    d11 -= 360.0;
                }
                double d12 = d11;
                Drawable drawableZ = null;
                // Type 3 uses hunter icons, type 1 uses the people icon when shared and the
                // handheld icon otherwise, and every other type uses dog icons. The left-facing
                // variant is chosen only when the heading is strictly between 0 and 180, so 40
                // gives left while 300, 0 and 180 give right.
                if (this.fragment.currentDog.getType() == 3) {
                    AMapTrackPlayBackFragment aMapTrackPlayBackFragment3 = this.fragment;
                    drawableZ = AppCompatResources.getDrawable(aMapTrackPlayBackFragment3.requireContext(), d12 > 0.0d && d12 < 180.0d ? R.drawable.hunter_left : R.drawable.hunter_right);
                } else if (this.fragment.currentDog.getType() == 1) {
                    if (this.fragment.currentDog.isShare()) {
                        drawableZ = AppCompatResources.getDrawable(this.fragment.requireContext(), R.drawable.people);
                    } else {
                        drawableZ = AppCompatResources.getDrawable(this.fragment.requireContext(), R.drawable.handheld_orange);
                    }
                } else {
                    AMapTrackPlayBackFragment aMapTrackPlayBackFragment4 = this.fragment;
                    drawableZ = AppCompatResources.getDrawable(aMapTrackPlayBackFragment4.requireContext(), d12 > 0.0d && d12 < 180.0d ? R.drawable.dog_run_left : R.drawable.dog_run_right);
                }
                // With no local image, an unshared type-1 dog gets the plain ring around its icon
                // and every other dog gets the tinted ring. With a local image, the circular photo
                // from files/image/<name> is used instead. Each ring is drawn with the dog's
                // colour, which Color.parseColor must be able to read.
                Bitmap bitmapCreateDirectionRing = this.fragment.currentDog.getLocalImage().length() == 0 ? (this.fragment.currentDog.getType() == 1 && !this.fragment.currentDog.isShare()) ? MapImageUtils.createDirectionRing(this.fragment.requireContext(), DrawableKt.toBitmap(drawableZ, drawableZ.getIntrinsicWidth(), drawableZ.getIntrinsicHeight(), null), d12, Color.parseColor(this.fragment.currentDog.getColor())) : MapImageUtils.createTintedDirectionRing(this.fragment.requireContext(), DrawableKt.toBitmap(drawableZ, drawableZ.getIntrinsicWidth(), drawableZ.getIntrinsicHeight(), null), d12, Color.parseColor(this.fragment.currentDog.getColor())) : MapImageUtils.createDirectionRing(this.fragment.requireContext(), MapImageUtils.loadCircularPhoto(this.fragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + this.fragment.currentDog.getLocalImage()), d12, Color.parseColor(this.fragment.currentDog.getColor()));
                MyMarker mapMarker = this.fragment.currentMarkerOverlay;
                // The icon is applied only when the overlay exists and still wraps a map marker.
                if (mapMarker != null && (obj = mapMarker.getAMarker()) != null) {
                    ((Marker) obj).setIcon(BitmapDescriptorFactory.fromBitmap(bitmapCreateDirectionRing));
                }
            }
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Runs when the camera animation ends; lastDog decides between a fresh selection and restoring
     * the previous one.
     */
    @Override
    public void onFinish() {
        if (this.fragment.lastDog == null) {
            AMapTrackPlayBackFragment aMapTrackPlayBackFragment = this.fragment;
            HashMap<Dog, List<DogTrack>> dogTracks = aMapTrackPlayBackFragment.tracksByDog;
            HashMap trackOverlaysByImei = aMapTrackPlayBackFragment.trackOverlaysByImei;
            AMapTrackPlayBackFragment aMapTrackPlayBackFragment2 = this.fragment;
            Iterable dogList = aMapTrackPlayBackFragment2.dogList;
            Iterator it = dogList.iterator();
            while (it.hasNext()) {
                Dog drawnDog = (Dog) it.next();
                // Every dog's track is drawn and its selection cleared before one dog is chosen
                // below.
                aMapTrackPlayBackFragment2.drawDogTrack(drawnDog);
                drawnDog.setSelected(false);
            }
            // Select the first dog that has drawn track overlays
            Iterator it2 = dogList.iterator();
            while (it2.hasNext()) {
                Dog dog = (Dog) it2.next();
                if (trackOverlaysByImei.containsKey(dog.getImei())) {
                    List<DogTrack> list = dogTracks.get(dog);
                    // The first dog with overlays must have a non-empty track list. If its list is
                    // missing, nothing is selected, but the loop still stops at that dog.
                    DogTrack dogTrack = list != null ? list.get(0) : null;
                    if (dogTrack != null) {
                        dog.setSelected(true);
                        aMapTrackPlayBackFragment2.currentIndex = 0;
                        aMapTrackPlayBackFragment2.showDogTrack(dog, dogTrack);
                    }
                    break;
                }
            }
        } else {
            AMapTrackPlayBackFragment aMapTrackPlayBackFragment3 = this.fragment;
            HashMap<Dog, List<DogTrack>> dogTracks2 = aMapTrackPlayBackFragment3.tracksByDog;
            HashMap trackOverlaysByImei2 = aMapTrackPlayBackFragment3.trackOverlaysByImei;
            AMapTrackPlayBackFragment aMapTrackPlayBackFragment4 = this.fragment;
            Iterable dogList2 = aMapTrackPlayBackFragment3.dogList;
            Iterator it3 = dogList2.iterator();
            while (it3.hasNext()) {
                // Here selection flags are not cleared; only lastDog is marked selected below.
                aMapTrackPlayBackFragment4.drawDogTrack((Dog) it3.next());
            }
            Dog dog2 = aMapTrackPlayBackFragment3.lastDog;
            if (dog2 != null && trackOverlaysByImei2.containsKey(dog2.getImei())) {
                List<DogTrack> list2 = dogTracks2.get(dog2);
                DogTrack dogTrack2 = list2 != null ? list2.get(0) : null;
                if (dogTrack2 != null) {
                    dog2.setSelected(true);
                    aMapTrackPlayBackFragment4.showDogTrack(dog2, dogTrack2);
                    // Restore the previous playback position
                    if (aMapTrackPlayBackFragment4.currentIndex != 0) {
                        List<DogTrack> list3 = dogTracks2.get(dog2);
                        // Example: with 120 points and currentIndex 50, the seek bar gets max 119
                        // and progress 50, and the map moves to point 50; a currentIndex of 120 or
                        // more skips the restore.
                        if (list3 != null && aMapTrackPlayBackFragment4.currentIndex < list3.size()) {
                            FragmentAmapTrackPlayBackBinding playBackBinding = aMapTrackPlayBackFragment4.binding;
                            playBackBinding.seekBar.setMax(list3.size() - 1);
                            FragmentAmapTrackPlayBackBinding playBackBinding2 = aMapTrackPlayBackFragment4.binding;
                            playBackBinding2.seekBar.setProgress(aMapTrackPlayBackFragment4.currentIndex);
                            aMapTrackPlayBackFragment4.moveToTrack(list3.get(aMapTrackPlayBackFragment4.currentIndex));
                        }
                    }
                }
            }
        }
        // Clearing lastDog means the next animation end takes the fresh-selection path unless
        // lastDog is set again.
        this.fragment.lastDog = null;
    }

    @Override
    public void onCameraChangeFinish(MyCameraPosition state) {
        // The final camera state is stored in pendingRequest before the scale view is refreshed.
        this.fragment.pendingRequest = state;
        FragmentAmapTrackPlayBackBinding playBackBinding = this.fragment.binding;
        MapScaleView mapScaleView = playBackBinding.blc;
        AMap aMap = this.fragment.aMap;
        // aMap must have been assigned before any camera change ends, or an uninitialized-property
        // exception is thrown.
        if (aMap != null) {
            mapScaleView.refreshScaleView(aMap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("aMap");
            throw null;
        }
    }

    @Override
    public void onMapClick(Position position) {
        AMapTrackPlayBackFragment aMapTrackPlayBackFragment = this.fragment;
        MyMarker mapMarker = aMapTrackPlayBackFragment.lastMarker;
        if (mapMarker != null) {
            Marker marker = mapMarker.getAMarker();
            boolean zIsInfoWindowShown = marker != null ? marker.isInfoWindowShown() : false;
            // lastMarker is cleared only when its info window was actually showing; otherwise it
            // is kept.
            if (zIsInfoWindowShown) {
                MyMarker mapMarker2 = aMapTrackPlayBackFragment.lastMarker;
                if (mapMarker2 != null) {
                    mapMarker2.hideInfoWindow();
                }
                aMapTrackPlayBackFragment.lastMarker = null;
            }
        }
    }

    @Override
    public void onTouchUp() {
        // Releasing the map stops icon redraws on later camera changes.
        this.fragment.isPaused = false;
    }

    @Override
    public void onTouchMove() {
        this.fragment.isPaused = true;
    }

    @Override
    public void onMarkerClick(MyMarker marker) {
        // The marker is recorded before its window opens, so a later map click can find and hide
        // it.
        this.fragment.lastMarker = marker;
        marker.showInfoWindow();
    }

    @Override
    public void onTouchDown() {
        this.fragment.isPaused = true;
    }
}

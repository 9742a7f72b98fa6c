/*
 * Routes map callbacks from MapTool into state held on AMapFragment, reading and writing the
 * fragment's public fields directly and keeping no state of its own. Touch callbacks switch
 * fragment.following, and onCameraChange uses that flag together with lastBearing to decide when
 * to rebuild dog marker icons so they stay aligned with the map's rotation. Position updates
 * refresh the distances shown on tag markers. A map click dismisses the current marker selection
 * or, while measuring, extends a measured path, and a marker click selects a dog page, a tag or
 * another marker. Long presses open a confirmation dialog for marking a location.
 */
package app.map.listener;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.ui.map.AMapFragment;

import app.ble3.DogBle;
import app.dialog.TagMenuDialogFragment;
import app.map.MapImageUtils;
import app.map2.MapController;
import androidx.core.graphics.drawable.DrawableKt;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.os.BundleKt;
import app.ui.DialogClickListener2;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.model.MyCameraPosition;
import com.jalreza.trdog.map.model.MyMarker;
import kotlin.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 地图事件回调处理，直接读写 AMapFragment 的状态。
 */
public final class AMapEventHandler implements MapTool.OnMapClickListener,
        MapTool.OnInfoWindowClickListener,
        MapTool.OnPositionChangeListener,
        MapTool.OnMapTouchListener,
        MapTool.OnCameraChangeListener,
        MapTool.OnMarkerClickListener, MapTool.OnMapLongClickListener {

    /**
     * All reads and writes go through this reference; the handler holds nothing else.
     */
    public final AMapFragment fragment;

    public AMapEventHandler(AMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(MyCameraPosition cameraState) {
        // The wrapped position is cast to the AMap type, so any MyCameraPosition that does not
        // wrap an AMap CameraPosition throws ClassCastException here.
        CameraPosition position = (CameraPosition) cameraState.getACameraPosition();
        // Icons are redrawn only while following. onTouchDown clears the flag, and
        // onTouchMove and onTouchUp set it again.
        if (fragment.following) {
            // 地图方向角变化（或尚未记录）时才重绘图标
            if (fragment.lastBearing != position.bearing
                    || fragment.lastBearing == 0f) {
                // A redraw happens when the bearing differs from the stored one or when the stored
                // bearing is 0, so a north-up map redraws on every camera change while following.
                // Storing the bearing before the loop gives every dog the same reference value.
                fragment.lastBearing = position.bearing; // 记录上次地图方向
                // Iterates the shared DogBle.dogs list, not fragment.dogList. Only dogs whose
                // getOffline() is 1 and whose status is 2, or 1 with sensor 1, are redrawn. Every
                // other dog keeps its current icon.
                for (Dog dog : DogBle.dogs) {
                    if (dog.getOffline() != 1) continue;
                    if (!(dog.getStatus() == 2
                            || (dog.getStatus() == 1 && dog.getSensor() == 1))) {
                        continue;
                    }
                    HashMap<String, Integer> lastAngles = fragment.lastAngleByImei;
                    HashMap<String, MyMarker> markers = fragment.dogMarkers;
                    Integer storedAngle = lastAngles.get(dog.getImei());
                    // A dog with no stored angle is treated as facing 0.
                    int lastAngle = storedAngle != null ? storedAngle : 0;
                    float rotation = (lastAngle - fragment.lastBearing);
                    rotation = 360 - rotation;
                    // Example: stored angle 90 and bearing 30 give 360 - 60 = 300, which is kept.
                    // Angle 10 and bearing 100 give 360 + 90 = 450, which wraps to 90. A result
                    // strictly between 0 and 180 picks the left-facing drawable, so 90 faces left
                    // and 300, 0 or 360 face right.
                    if (rotation > 360) rotation -= 360;

                    // Type 1 always uses the people drawable. Other types use run art for status 2
                    // and walk art otherwise, each mirrored by rotation.
                    boolean isPeople = dog.getType() == 1;
                    Bitmap newBitmap;
                    // An empty local image name falls back to a bundled drawable passed to the
                    // Tinted ring builders. A non-empty name loads a photo from app storage and
                    // uses the plain ring builders.
                    if (dog.getLocalImage().isEmpty()) {
                        Drawable drawable;
                        if (isPeople) {
                            drawable = AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.people);
                        } else {
                            if (dog.getStatus() == 2) {
                                drawable = AppCompatResources.getDrawable(fragment.requireContext(), (rotation > 0 && rotation < 180) ? R.drawable.dog_run_left : R.drawable.dog_run_right);
                            } else {
                                drawable = AppCompatResources.getDrawable(fragment.requireContext(), (rotation > 0 && rotation < 180) ? R.drawable.dog_walk_left : R.drawable.dog_walk_right);
                            }
                        }
                        Bitmap drawableBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);

                        // labelMode 0 builds a ring without a label, and any other value adds a
                        // label. For type 1 the label is the name in every mode. Other types show
                        // the sort number in mode 1 and the name otherwise.
                        if (dog.getType() == 1) {
                            if (fragment.labelMode == 0) {
                                // Color.parseColor throws IllegalArgumentException for a color
                                // string it cannot parse, which ends the loop for the remaining
                                // dogs.
                                newBitmap = MapImageUtils.createTintedDirectionRing(fragment.requireContext(), drawableBitmap, rotation, Color.parseColor(dog.getColor()));
                            } else {
                                String mode = fragment.labelMode == 1 ? dog.getName() : dog.getName();
                                newBitmap = MapImageUtils.createTintedDirectionRingWithLabel(fragment.requireContext(), drawableBitmap, rotation, mode, Color.parseColor(dog.getColor()));
                            }
                        } else {
                            if (fragment.labelMode == 0) {
                                newBitmap = MapImageUtils.createTintedDirectionRing(fragment.requireContext(), drawableBitmap, rotation, Color.parseColor(dog.getColor()));
                            } else {
                                String mode = fragment.labelMode == 1 ? String.valueOf(dog.getSort()) : dog.getName();
                                newBitmap = MapImageUtils.createTintedDirectionRingWithLabel(fragment.requireContext(), drawableBitmap, rotation, mode, Color.parseColor(dog.getColor()));
                            }
                        }
                    } else {
                        // Resolves the image name under the "image" folder of the app's files
                        // directory.
                        String imageUrl = fragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + dog.getLocalImage();

                        Bitmap bitmap = MapImageUtils.loadCircularPhoto(imageUrl);
                        if (dog.getType() == 1) {
                            if (fragment.labelMode == 0) {
                                newBitmap = MapImageUtils.createDirectionRing(fragment.requireContext(), bitmap, rotation, Color.parseColor(dog.getColor()));
                            } else {
                                String mode = fragment.labelMode == 1 ? dog.getName() : dog.getName();
                                newBitmap = MapImageUtils.createDirectionRingWithLabel(fragment.requireContext(), bitmap, rotation, mode, Color.parseColor(dog.getColor()));
                            }
                        } else {
                            if (fragment.labelMode == 0) {
                                newBitmap = MapImageUtils.createDirectionRing(fragment.requireContext(), bitmap, rotation, Color.parseColor(dog.getColor()));
                            } else {
                                String mode = fragment.labelMode == 1 ? String.valueOf(dog.getSort()) : dog.getName();
                                newBitmap = MapImageUtils.createDirectionRingWithLabel(fragment.requireContext(), bitmap, rotation, mode, Color.parseColor(dog.getColor()));
                            }
                        }
                    }

                    // Only existing markers in dogMarkers, keyed by IMEI, get the new icon. A dog
                    // without a marker has its bitmap built and then dropped, and no marker is
                    // created here.
                    MyMarker mapMarker = markers.get(dog.getImei());
                    if (mapMarker != null) {
                        Marker marker = mapMarker.getAMarker();
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(newBitmap));
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onTouchDown() {
        fragment.following = false;
    }

    @Override
    public void onPosition(Position position) {
        // The fragment updates dog distances first, then the loop rewrites the snippet of every
        // tag marker.
        fragment.updateDogDistances(position);
        // 更新所有“距离自己”的距离（固定在 Marker 的 snippet 中）
        for (Map.Entry<Long, MyMarker> entry : fragment.tagMarkers.entrySet()) {
            MapTool mapTool = fragment.mapTool;
            MyMarker myMarker = entry.getValue();
            // Without a known own position the snippet is set to an empty string, which clears any
            // older distance.
            String distance = "";
            if (mapTool.myPosition != null) {
                LatLng you = mapTool.myPosition.toAMapLatLng();
                LatLng tag = entry.getValue().getAMarker().getPosition();
                float dist = AMapUtils.calculateLineDistance(you, tag); // 米
                distance = MapTool.Companion.formatDistance(dist);
            }
            myMarker.getAMarker().setSnippet(distance);
        }
    }

    @Override
    public void onMapClick(Position position) {
        ArrayList<MyMarker> measureMarkers = fragment.measureMarkers;
        // The marker selected by onMarkerClick has its info window hidden only while the window is
        // still shown, and only then is the reference dropped.
        if (fragment.handheldMarker != null && fragment.handheldMarker.getAMarker() != null
                && fragment.handheldMarker.getAMarker().isInfoWindowShown()) {
            if (fragment.handheldMarker != null) {
                fragment.handheldMarker.hideInfoWindow();
            }
            fragment.handheldMarker = null;
        }
        // Tag selection and the marker menu are cleared on every map click, whether or not
        // measuring is active.
        fragment.selectedTagId = null;
        fragment.binding.markerMenu.setVisibility(View.GONE);
        if (fragment.isMeasuring) {
            // Measuring appends the tapped point and adds a view marker. The first marker gets the
            // red start icon and later ones the end icon.
            fragment.measureLines.add(position);
            MapController mapTool = fragment.mapTool;
            View customView = View.inflate(fragment.requireContext(), R.layout.view_calculate_distance_marker, null);
            if (measureMarkers.isEmpty()) {
                ImageView imagePoint = customView.findViewById(R.id.imagePoint);
                imagePoint.setImageResource(R.drawable.track_start);
                imagePoint.setImageTintList(ColorStateList.valueOf(fragment.requireContext().getColor(R.color.red)));
            } else {
                ImageView imagePoint = customView.findViewById(R.id.imagePoint);
                imagePoint.setImageResource(R.drawable.track_end);
            }
            if (!measureMarkers.isEmpty()) {
                // The label shows the total path length up to the new point, found by walking back
                // from the click through every existing marker. Example: with markers A and B,
                // clicking C sums |C-B| and then |B-A|. The first marker gets no distance text.
                float totalDistance = 0f;
                Position point3 = position;
                for (int i = measureMarkers.size() - 1; i > -1; i--) {
                    double latitude = point3.getLat();
                    double longitude = point3.getLng();
                    double latitude2 = measureMarkers.get(i).getAMarker().getPosition().latitude;
                    double longitude2 = measureMarkers.get(i).getAMarker().getPosition().longitude;
                    float[] result = new float[1];
                    Location.distanceBetween(latitude, longitude, latitude2, longitude2, result);
                    totalDistance += result[0];
                    double lat = measureMarkers.get(i).getAMarker().getPosition().latitude;
                    double lng = measureMarkers.get(i).getAMarker().getPosition().longitude;
                    // point3 moves to the marker just measured, so the next pass measures the
                    // segment before it.
                    point3 = new Position(lat, lng, 0.0, 0, 0.0f, 0, 60, null);
                }
                ((TextView) customView.findViewById(R.id.distanceView)).setText(MapTool.Companion.formatDistance(totalDistance));
            }
            // The marker is added only after the distance loop, so the loop never measures the new
            // point against itself.
            measureMarkers.add(mapTool.addViewMarker(position, customView));
            // The old polyline is replaced by a red line of width 4 through all markers in
            // insertion order, so the drawn path always matches measureMarkers.
            if (fragment.measureLine != null) {
                fragment.measureLine.remove();
            }
            ArrayList<Position> outPoints = new ArrayList<>();
            for (MyMarker mapMarker : measureMarkers) {
                double latitude = mapMarker.getAMarker().getPosition().latitude;
                double longitude = mapMarker.getAMarker().getPosition().longitude;
                outPoints.add(new Position(latitude, longitude, 0.0, 0, 0.0f, 0, 60, null));
            }

            MapController mapTool2 = fragment.mapTool;
            fragment.measureLine = mapTool2.addPolyline2(outPoints, Color.RED, 4f);
        }
    }

    @Override
    public void onInfoWindowClick(MyMarker mapMarker) {
        // Only markers whose AMap object is a TagEntity open the tag menu. Other markers, and
        // wrappers with no AMap marker, ignore the click.
        Object obj = mapMarker.getAMarker() != null ? mapMarker.getAMarker().getObject() : null;
        if (obj instanceof TagEntity) {
            TagMenuDialogFragment dialog = new TagMenuDialogFragment();
            Marker marker = mapMarker.getAMarker();
            TagEntity tagData = obj instanceof TagEntity ? (TagEntity) obj : (marker != null ? (TagEntity) marker.getObject() : null);
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
            // the TagEntity must be one it accepts.
            Bundle args = BundleKt.bundleOf(
                    new Pair<>("TAG_ENTITY", tagData)
            );
            dialog.setArguments(args);
            dialog.show(fragment.getChildFragmentManager(), "TagMenuDialog");
        }
    }

    @Override
    public void onTouchMove() {
        fragment.following = true;
    }

    @Override
    public void onTouchUp() {
        fragment.following = true;
        // Unlike onTouchMove, lifting the finger also resets follow mode on the fragment.
        fragment.resetFollowMode();
    }

    @Override
    public void onCameraChangeFinish(MyCameraPosition position) {
        // Before the map is loaded no camera position is stored. The log prints the previous zoom,
        // or null when none is stored.
        if (fragment.mapLoaded) {
            ExpansionKt.myLog(new Object[]{"onCameraChangeFinish curCameraPosition:" +
                    (fragment.cameraHolder != null && fragment.cameraHolder.getACameraPosition() != null
                            ? ((CameraPosition) fragment.cameraHolder.getACameraPosition()).zoom : null)});
            fragment.cameraHolder = position;
        }
        // The scale bar is refreshed after every camera change, whether the map is loaded or not.
        fragment.binding.blc.refreshScaleView(fragment.aMap);
    }

    @Override
    public void onMarkerClick(MyMarker mapMarker) {
        Marker marker = mapMarker.getAMarker();
        if ("distance".equals(marker.getTitle())) {
            // 标记地图上的距离，点击不应该触发逻辑（置顶、展示列表等）
            return;
        }
        if (marker.getObject() instanceof Dog) {
            Dog dog = marker.getObject() instanceof Dog ? (Dog) marker.getObject() : null;
            // indexOf uses Dog equality. A dog not found in dogList (-1) leaves the pager and
            // adapter untouched.
            int position = fragment.dogList.indexOf(dog);
            if (position != -1) {
                fragment.binding.viewPager.setVisibility(View.VISIBLE);
                fragment.hasTrackPanel = true;
                // Posting defers the page change to a later pass of the pager's message queue,
                // after the visibility change above.
                fragment.binding.viewPager.post(new PagePositionRunnable(fragment, position, 1));
                DogInfoAdapter adapter = fragment.getBarkingAdapter();
                boolean connected = DogBle.isConnected();
                // selected copies the BLE connection state at click time, and the whole list is
                // rebound.
                adapter.selected = connected;
                adapter.notifyDataSetChanged();
            }
        } else if (marker.getObject() instanceof TagEntity) {
            TagEntity tagData = marker.getObject() instanceof TagEntity ? (TagEntity) marker.getObject() : null;
            // handheldMarker is the marker whose info window onMapClick later hides.
            fragment.selectedTagId = tagData.getId();
            fragment.handheldMarker = mapMarker;
            mapMarker.showInfoWindow();
            fragment.resetFollowMode();
        } else {
            fragment.handheldMarker = mapMarker;
            mapMarker.showInfoWindow();
            fragment.resetFollowMode();
        }
    }

    @Override
    public void onLongClick(Position position) {
        // getContext is null once the fragment is detached, and the long press is then ignored.
        Context context = fragment.getContext();
        if (context != null) {
            // Confirming hands the pressed position to DialogClickListener2 with 1. Cancel only
            // dismisses.
            DialogClickListener2 dialogClickListener2 = new DialogClickListener2(1, position, fragment);
            AlertDialog.Builder confrim = new AlertDialog.Builder(context);
            confrim.setTitle(R.string.hint);
            confrim.setMessage(R.string.whether_to_mark_the_location);
            confrim.setPositiveButton(R.string.ok, dialogClickListener2);
            confrim.setNegativeButton(R.string.cancel, null);
            confrim.show();
        }
    }
}

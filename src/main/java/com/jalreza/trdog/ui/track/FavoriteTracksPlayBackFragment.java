/*
 * Plays back saved dog tracks on an AMap view. Each dog's route is drawn as solid and dashed
 * polylines with start, end and stay-point markers, and then one moving marker steps through the
 * selected dog's points. showDogTracks stores the per-dog track lists and fits the camera to them,
 * drawDogTrack and addStayMarkers build the overlays, showDog picks a dog and places its marker,
 * and moveToTrack moves that marker to the point at trackIndex. trackIndex, the seek bar progress
 * and pendingTrack together form the playback cursor; the previous and next buttons, the seek bar
 * and messages queued on playHandler move it. The map view's lifecycle is forwarded by hand from
 * the fragment's callbacks, and the fragment listens to DogBle from attach to destroy and to
 * EventBus from start to stop.
 */
package com.jalreza.trdog.ui.track;

import app.ui.DialogClickListener;
import app.ui.SuspendTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.ble3.DogEventListener;
import app.ble3.DogBle;

import app.track.PlaybackMapCallbacks;
import app.track.PlaybackResultListener;

import com.jalreza.trdog.map.model.MyCameraPosition;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.bumptech.glide.RequestBuilder;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.PositionPack;
import com.jalreza.trdog.entity.StayPoint;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.views.MapScaleView;

import kotlinx.coroutines.BuildersKt;

import com.jalreza.trdog.databinding.FragmentFavoriteTracksPlayBackBinding;

import com.clj.fastble.data.BleDevice;

import app.dialog.SelectDogDialog;
import app.dialog.TileSelectDialog;
import app.dialog.StayTimePreferenceDialog;
import app.dialog.TrackDogListDialogFragment;
import app.dialog.TrackSpeedDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.net.tls.Closeables;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import java.util.Date;
import kotlin.collections.CollectionsKt;

import app.ble.DispatchHandler;

import app.map.MapImageUtils;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import handlers.FragmentClickListener;

import app.barking.MapLoadedCallback;

import app.map2.UrlTileProvider;
import app.map2.CameraCallbackRelay;
import app.map2.MapController;

import com.jalreza.trdog.map.MapTool;

import com.google.maps.android.SphericalUtil;
import com.jalreza.trdog.utils.UIUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.jalreza.trdog.map.model.MyTileOverlay;

import app.track.TagListConsumer;

import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.io.ByteStreamsKt;
import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.objectbox.ObjectBox;
import androidx.core.graphics.drawable.DrawableKt;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;
import com.jalreza.trdog.map.model.MyPolygon;


public final class FavoriteTracksPlayBackFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, DogEventListener {

    /**
     * Gate for showDogTracks: while this is false, incoming track data is dropped without touching
     * the map or the stored lists.
     */
    public boolean isReady;

    /**
     * Built by hand in onCreateView and set to null in onDestroyView. Every method that reads it,
     * including resetPlayState and onPause, assumes the view exists.
     */
    public FragmentFavoriteTracksPlayBackBinding binding;

    public FavoriteTrack favoriteTrack;

    /**
     * Map helper used for every marker, polyline, polygon and camera call. onDestroy and
     * onDestroyView dereference it without a null check.
     */
    public MapController mapTool;

    public AMap aMap;

    /**
     * Rebuilt by showDogTracks and handed to TrackDogListDialogFragment when the header image is
     * tapped.
     */
    public final ArrayList<Dog> dogList = new ArrayList<>();//保存的狗列表

    public final ArrayList<Dog> selectableDogs = new ArrayList<>();//可选狗列表

    /**
     * Keyed by IMEI string rather than by Dog, so drawDogTrack can find and remove a dog's earlier
     * polylines before it redraws them.
     */
    public final HashMap<String, List<MyPolyline>> trackOverlaysByImei = new HashMap<>();//每个狗的轨迹

    /**
     * Start, end and stay markers from every drawn dog pile up in these three lists until
     * clearTrackOverlays removes them from the map and empties the lists.
     */
    public final ArrayList<MyMarker> startMarkers = new ArrayList<>();

    public final ArrayList<MyMarker> endMarkers = new ArrayList<>();

    public final ArrayList<MyMarker> stayMarkers = new ArrayList<>();//停留点

    /**
     * Filled by showDogTracks. A list's size bounds trackIndex and sets the seek bar maximum (size
     * minus one) in showDog, onClick and onStopTrackingTouch. Lookups depend on Dog's equals and
     * hashCode.
     */
    public final HashMap<Dog, List<DogTrack>> dogTracks = new HashMap<>();//不同狗运动轨迹map

    /**
     * Set to true on each showDogTracks call that passes the isReady check, including the call
     * that brings no tracks.
     */
    public boolean tracksLoaded;

    public HashMap<Dog, List<StayPoint>> stayPointsByDog = new HashMap<>();//停留点集合

    /**
     * The single moving playback marker. showDog removes the old one before adding a new one;
     * moveToTrack only repositions and restyles it.
     */
    public MyMarker currentMarker;

    public Dog currentDog;

    /**
     * Playback cursor into the current dog's track list, kept equal to the seek bar progress.
     * Callers update it before calling moveToTrack, which reads it for the distance snippet and
     * the end-of-track check.
     */
    public int trackIndex;

    public long lastTimestamp = -1L;

    public MyCameraPosition cameraState;

    /**
     * Insertion-ordered map from speed label to per-step delay in milliseconds. Each delay is 700
     * divided by the multiplier, truncated.
     */
    public final LinkedHashMap<String, Long> speedOptions;

    public String speedText;

    /**
     * Delay that belongs to the label in speedText. It starts at 87 for 8X; 1000 is used only if
     * the label has no entry in speedOptions.
     */
    public long playbackSpeedMs;

    /**
     * Set to currentDog in onDestroyView. While it is non-null, showDogTracks keeps the existing
     * dogList and dogTracks instead of rebuilding them from its argument.
     */
    public Dog lastDog;

    /**
     * The previous point passed to moveToTrack, used as the origin of the heading for the
     * direction icon. It is cleared when the last point is reached, so a later move does not take
     * a heading from the end of the track.
     */
    public DogTrack pendingTrack;

    public int loadingState = 4;

    /**
     * Per-dog running distances that moveToTrack reads at trackIndex, so each list needs at least
     * as many entries as that dog's track list.
     */
    public final LinkedHashMap<Dog, List<Float>> distanceByDog;

    /**
     * Transparent polygon covering the world, added by addTileOverlays, which removes the previous
     * one on each call.
     */
    public MyPolygon tileOverlayHolder;

    public final ArrayList<MyTileOverlay> tileOverlays = new ArrayList<>();

    /**
     * Distance in metres, from the DASHED_MIN_DISTANCE setting (default 400). A hop at or above it
     * makes drawDogTrack start a dashed segment between the two points.
     */
    public final float splitDistance;

    /**
     * moveToTrack reopens this marker's info window whenever the marker is non-null.
     */
    public MyMarker positionMarker;

    /**
     * Tag markers. reloadTags removes every one of them from the map and empties this map before
     * it queries the tags again.
     */
    public final HashMap<Dog, MyMarker> dogMarkers = new HashMap<>();

    /**
     * Tile choice passed to TileSelectDialog. addTileOverlays picks the TR_TILE provider key only
     * for MAP_SATELLITE_1.
     */
    public String tileType;

    /**
     * The message what code for playback steps: the play button sends it, while resetPlayState and
     * the previous and next buttons remove queued copies of it.
     */
    public final int progressMessageWhat;

    /**
     * Runs on the main looper, so playback messages are handled on the UI thread, in order with
     * the click and seek handlers.
     */
    public final DispatchHandler playHandler;

    public final LinkedHashMap overlayOptions;

    /**
     * Builds the speed table and reads stored settings synchronously. If the stored
     * DASHED_MIN_DISTANCE is not numeric, Float.parseFloat throws a NumberFormatException and the
     * fragment cannot be constructed.
     */
    public FavoriteTracksPlayBackFragment() {
        super(R.layout.fragment_favorite_tracks_play_back);
        LinkedHashMap<String, Long> linkedHashMap = new LinkedHashMap<>();
        // Example: 3X gives 700 / 3 = 233.33, stored as 233, and 8X gives 700 / 8 = 87.5, stored
        // as 87.
        linkedHashMap.put("1X", 700L);
        linkedHashMap.put("2X", 350L);
        linkedHashMap.put("3X", 233L);
        linkedHashMap.put("4X", 175L);
        linkedHashMap.put("5X", 140L);
        linkedHashMap.put("6X", 116L);
        linkedHashMap.put("7X", 100L);
        linkedHashMap.put("8X", 87L);
        speedOptions = linkedHashMap;
        speedText = "8X";
        // Playback starts at the fastest entry.
        Long l = speedOptions.get("8X");
        playbackSpeedMs = l == null ? 1000L : l;
        distanceByDog = new LinkedHashMap<>();
        // The setting is stored as a string and parsed once into a final field, so changing it
        // later does not affect an existing fragment.
        String dashedMinDistance = (String) DataStoreUtils.getSyncData("DASHED_MIN_DISTANCE", "400");
        splitDistance = Float.parseFloat(dashedMinDistance);
        tileType = "MAP_SATELLITE_1";
        overlayOptions = new LinkedHashMap<>();
        progressMessageWhat = 1;
        playHandler = new DispatchHandler(this, Looper.getMainLooper(), 11);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (binding != null) {
            binding.textureMapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with the removal in onDestroy, so DogBle callbacks can arrive while the fragment
        // has no view.
        DogBle.addListener(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so locationChanged can only run between start
        // and stop.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Among the DogEventListener callbacks in this class, only onRecordAdded has a body, and it
     * only logs; the others ignore their events.
     */
    @Override
    public final void onReady() {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onStatus(String arg0) {
    }

    /**
     * Puts the UI in the paused state. A selected play button means not playing, and removing the
     * queued progress messages stops further steps. Called from showDog, onPause and the play
     * button.
     */
    public final void resetPlayState() {
        binding.actionPlayState.setSelected(true);
        playHandler.removeMessages(progressMessageWhat);
    }

    @Override
    public final void onDisplay(String arg0) {
    }

    @Override
    public final void onCompleted() {
    }

    /**
     * Makes dog the current dog, shows its name, total distance and image, rewinds the seek bar
     * and pauses playback, then replaces the moving marker at dogTrack. The header image and the
     * marker bitmap are chosen by two separate branch sets over the same cases: type 3, type 1
     * shared, type 1 not shared, and any other type with or without a local photo.
     * Color.parseColor throws IllegalArgumentException if the dog's colour string cannot be
     * parsed.
     */
    public final void showDog(Dog dog, DogTrack dogTrack) {
        binding.dogImageView.setEnabled(true);
        currentDog = dog;
        binding.dogNameView.setText(dog.getName());
        binding.trackTotalDistanceView.setText(MapTool.Companion.formatDistance(dog.getTotalDistance()));
        ProgressBar progressBar = binding.seekBar;
        List<DogTrack> tracks = dogTracks.get(dog);
        // The maximum is the last valid index, so a 10-point list allows progress 0 to 9. A dog
        // with no list gets 0.
        progressBar.setMax(tracks != null ? tracks.size() - 1 : 0);
        binding.seekBar.setProgress(0);
        // Stops any playback of the previous dog before the new dog's marker is placed.
        resetPlayState();

        Bitmap dogBitmap;

        // Header image. Drawables are tinted with the dog's colour. Local photos are loaded by
        // Glide from filesDir/image/<localImage>, cropped to a circle with a border of width 4 in
        // that colour.
        if (dog.getType() == 3) {
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right);
            if (drawable != null) {
                drawable.setTint(Color.parseColor(dog.getColor()));
                binding.dogImageView.setImageDrawable(drawable);
            }
        } else if (dog.getType() == 1) {
            // For type 1, isShare chooses between a photo or a tinted people icon and the fixed,
            // untinted handheld resource.
            if (dog.isShare()) {
                if (dog.getLocalImage().length() != 0) {
                    FragmentActivity activity = requireActivity();
                    RequestBuilder requestBuilder = (RequestBuilder) Glide.with(activity)
                            .load(new File(requireContext().getFilesDir().getAbsolutePath()
                                    + File.separator + "image" + File.separator + dog.getLocalImage()))
                            .transform(new CropCircleWithBorderTransformation(4, Color.parseColor(dog.getColor())));
                    requestBuilder.into(binding.dogImageView);
                } else {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                    if (drawable != null) {
                        drawable.setTint(Color.parseColor(dog.getColor()));
                        binding.dogImageView.setImageDrawable(drawable);
                    }
                }
            } else {
                binding.dogImageView.setImageResource(R.drawable.handheld_orange);
            }
        } else if (dog.getLocalImage().length() != 0) {
            FragmentActivity activity2 = requireActivity();
            RequestBuilder requestBuilder2 = (RequestBuilder) Glide.with(activity2)
                    .load(new File(requireContext().getFilesDir().getAbsolutePath()
                            + File.separator + "image" + File.separator + dog.getLocalImage()))
                    .transform(new CropCircleWithBorderTransformation(4, Color.parseColor(dog.getColor())));
            requestBuilder2.into(binding.dogImageView);
        } else {
            Drawable drawable2 = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
            if (drawable2 != null) {
                drawable2.setTint(Color.parseColor(dog.getColor()));
                binding.dogImageView.setImageDrawable(drawable2);
            }
        }

        // Marker bitmap for the same cases as the header image. It is built synchronously here
        // because the marker needs a Bitmap straight away, while the Glide loads above finish
        // asynchronously.
        if (dog.getType() == 3) {
            Drawable drawable3 = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right);
            Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable3, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight(), null);
            dogBitmap = MapImageUtils.tintBitmap(Color.parseColor(dog.getColor()), drawableToBitmap);
        } else if (dog.getType() == 1) {
            if (dog.isShare()) {
                if (dog.getLocalImage().length() != 0) {
                    dogBitmap = MapImageUtils.loadCircularPhoto(requireContext().getFilesDir().getAbsolutePath()
                            + File.separator + "image" + File.separator + dog.getLocalImage());
                } else {
                    Drawable drawable4 = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                    Bitmap drawableToBitmap2 = DrawableKt.toBitmap(drawable4, drawable4.getIntrinsicWidth(), drawable4.getIntrinsicHeight(), null);
                    dogBitmap = MapImageUtils.createCircleAvatar(requireContext(), drawableToBitmap2,
                            Color.parseColor(dog.getColor()));
                }
            } else {
                Drawable drawable5 = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange);
                dogBitmap = DrawableKt.toBitmap(drawable5, drawable5.getIntrinsicWidth(), drawable5.getIntrinsicHeight(), null);
            }
        } else if (dog.getLocalImage().length() != 0) {
            Bitmap bitmap3 = MapImageUtils.loadCircularPhoto(requireContext().getFilesDir().getAbsolutePath()
                    + File.separator + "image" + File.separator + dog.getLocalImage());
            dogBitmap = MapImageUtils.createCircleAvatar(requireContext(), bitmap3, Color.parseColor(dog.getColor()));
        } else {
            Drawable drawable6 = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
            Bitmap drawableToBitmap3 = DrawableKt.toBitmap(drawable6, drawable6.getIntrinsicWidth(), drawable6.getIntrinsicHeight(), null);
            dogBitmap = MapImageUtils.createCircleAvatar(requireContext(), drawableToBitmap3,
                    Color.parseColor(dog.getColor()));
        }
        // The point is stored raw and passed through wgs84ToGcj02 before it is placed on the map,
        // as drawDogTrack and addStayMarkers also do.
        Pair z = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
        LatLng latLng1 = new LatLng(((Number) z.getFirst()).doubleValue(), ((Number) z.getSecond()).doubleValue());
        Position position = new Position(latLng1.latitude, latLng1.longitude, 0.0, 0L, 0.0F, 0L, 60, null);
        // Only one moving marker exists at a time: the previous dog's marker is removed before the
        // new one is added.
        MyMarker oldMarker = currentMarker;
        if (oldMarker != null) {
            oldMarker.remove();
        }
        // Track times are treated as seconds and multiplied by 1000 for Date.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(dogTrack.getTime() * 1000));
        String movedDistance = getString(R.string.moved_distance);
        // The snippet starts at 0m. moveToTrack replaces it with the stored distance at
        // trackIndex.
        currentMarker = mapTool.addMarker(position, dogBitmap, time,
                String.format(movedDistance, Arrays.copyOf(new Object[]{"0m"}, 1)), false);
        currentMarker.showInfoWindow();
    }

    /**
     * Moves the single playback marker to dogTrack and refreshes its icon, title and distance
     * snippet. The direction icon changes only when pendingTrack holds a previous point; otherwise
     * the icon stays as it is. The method reads currentDog and trackIndex, so callers must set
     * trackIndex to the index of dogTrack first.
     */
    public final void moveToTrack(DogTrack dogTrack) {
        if (pendingTrack != null) {
            DogTrack pt = pendingTrack;
            Position position = new Position(pt.getLatitude(), pt.getLongitude(), 0.0, 0L, 0.0F, 0L, 60, null);

            Position p1 = new Position(dogTrack.getLatitude(), dogTrack.getLongitude(), 0.0, 0L, 0.0F, 0L, 60, null);

            // computeHeading returns degrees clockwise from north, from -180 to 180. It is taken
            // on the raw coordinates of the previous point and the new point.
            double radian = SphericalUtil.computeHeading(new com.google.android.gms.maps.model.LatLng(position.getLat(), position.getLng()),
                    new com.google.android.gms.maps.model.LatLng(p1.getLat(), p1.getLng()));
            double fullCircle = 360;
            // Turns the heading into an angle relative to the map's rotation. With the camera at
            // bearing 0, heading 90 (east) gives 360 - 90 = 270, and heading -90 (west) gives 450.
            double bearing = fullCircle - (radian - mapTool.getMap().getCameraPosition().bearing);

            // Before this loop the value lies from 180 up to just under 900. The loop brings it
            // above 0 and no higher than 360, so the 450 of the west example becomes 90.
            while (bearing > 360.0) {
                bearing -= fullCircle;
            }

            Dog dog3 = currentDog;

            Drawable drawable;
            // Angles strictly between 0 and 180 pick the left-facing art and all others the
            // right-facing art. In the example above, east (270) faces right and west (90) faces
            // left. Type 1 icons have no direction variant.
            if (dog3.getType() == 3) {
                drawable = AppCompatResources.getDrawable(requireContext(),
                        (bearing > 0.0 && bearing < 180.0) ? R.drawable.hunter_left : R.drawable.hunter_right);
            } else if (dog3.getType() == 1) {
                if (dog3.isShare()) {
                    drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                } else {
                    drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange);
                }
            } else {
                drawable = AppCompatResources.getDrawable(requireContext(),
                        (bearing > 0.0 && bearing < 180.0) ? R.drawable.dog_run_left : R.drawable.dog_run_right);
            }

            Bitmap bitmap;
            // Without a local photo, createTintedDirectionRing is used, except for type 1 not
            // shared, which uses createDirectionRing. With a photo, the circular photo always goes
            // to createDirectionRing. The computed bearing is passed to both builders.
            if (dog3.getLocalImage().length() == 0) {
                if (dog3.getType() == 1 && !dog3.isShare()) {
                    bitmap = MapImageUtils.createDirectionRing(requireContext(), DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null),
                            bearing, Color.parseColor(dog3.getColor()));
                } else {
                    bitmap = MapImageUtils.createTintedDirectionRing(requireContext(),
                            DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null), bearing, Color.parseColor(dog3.getColor()));
                }
            } else {
                Bitmap avatar = MapImageUtils.loadCircularPhoto(requireContext().getFilesDir().getAbsolutePath()
                        + File.separator + "image" + File.separator + dog3.getLocalImage());
                bitmap = MapImageUtils.createDirectionRing(requireContext(), avatar, bearing, Color.parseColor(dog3.getColor()));
            }

            MyMarker e = currentMarker;
            if (e != null) {
                Marker marker = e.getAMarker();
                if (marker != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }
        }

        // The marker moves even when the icon above was left alone, so a null pendingTrack skips
        // only the restyle.
        Pair z = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
        double doubleValue = ((Number) z.getFirst()).doubleValue();
        double doubleValue2 = ((Number) z.getSecond()).doubleValue();
        LatLng lngLat = new LatLng(doubleValue, doubleValue2);

        double d = lngLat.latitude;
        double d2 = lngLat.longitude;

        Position position2 = new Position(d, d2, 0.0, 0L, 0.0F, 0L, 60, null);

        MyMarker e2 = currentMarker;
        if (e2 != null) {
            e2.position(position2);
        }
        MyMarker e3 = currentMarker;
        if (e3 != null) {
            // The title shows the point's time, converted from seconds like the initial title in
            // showDog.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(dogTrack.getTime() * 1000));
            Marker marker2 = e3.getAMarker();
            if (marker2 != null) {
                marker2.setTitle(format);
            }
        }

        // The snippet uses the stored distance at trackIndex rather than anything taken from
        // dogTrack. If trackIndex does not match the point being shown, the text disagrees with
        // the position.
        Dog dog5 = currentDog;
        if (dog5 != null) {
            List<Float> list = distanceByDog.get(dog5);
            if (list != null) {
                String distanceFormatted = MapTool.Companion.formatDistance(((Number) list.get(this.trackIndex)).floatValue());
                MyMarker e4 = currentMarker;
                if (e4 != null) {
                    String moved_distance = getString(R.string.moved_distance);
                    String distanceMovedFormat = String.format(moved_distance,
                            Arrays.copyOf(new Object[]{distanceFormatted}, 1));
                    Marker marker3 = e4.getAMarker();
                    if (marker3 != null) {
                        marker3.setSnippet(distanceMovedFormat);
                    }
                }
            }
        }

        MyMarker e5 = positionMarker;
        if (e5 != null) {
            e5.showInfoWindow();
        }
        // At the last index the moving marker switches to a static end icon with no direction, and
        // pendingTrack is cleared. Otherwise dogTrack becomes the origin of the next heading.
        // Example: in a 5-point list the end icon appears when trackIndex is 4.
        Dog dog6 = currentDog;
        if (dog6 != null) {
            List<DogTrack> list2 = dogTracks.get(dog6);
            // A dog with no track list is compared against 0, so index 0 counts as its end.
            if (trackIndex == (list2 != null ? list2.size() - 1 : 0)) {
                Dog dog7 = dog6;

                Bitmap endPointBitmap;

                if (dog7.getType() == 3) {
                    Drawable drawable12 = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right);
                    Bitmap drawableToBitmap5 = DrawableKt.toBitmap(drawable12, drawable12.getIntrinsicWidth(), drawable12.getIntrinsicHeight(), null);
                    endPointBitmap = MapImageUtils.tintBitmap(Color.parseColor(dog7.getColor()), drawableToBitmap5);
                } else if (dog7.getType() == 1) {
                    if (dog7.isShare()) {
                        if (dog7.getLocalImage().length() == 0) {
                            endPointBitmap = MapImageUtils.createCircleAvatar(requireContext(),
                                    UIUtils.INSTANCE.drawableToBitmap(
                                            AppCompatResources.getDrawable(requireContext(), R.drawable.people)),
                                    Color.parseColor(dog7.getColor()));
                        } else {
                            endPointBitmap = MapImageUtils.loadCircularPhotoDp(requireContext(),
                                    requireContext().getFilesDir().getAbsolutePath()
                                            + File.separator + "image" + File.separator + dog7.getLocalImage());
                        }
                    } else {
                        Drawable drawable15 = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange);
                        endPointBitmap = DrawableKt.toBitmap(drawable15, drawable15.getIntrinsicWidth(), drawable15.getIntrinsicHeight(), null);
                    }
                } else if (dog7.getLocalImage().length() == 0) {
                    Drawable drawable16 = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
                    endPointBitmap = MapImageUtils.createCircleAvatar(requireContext(),
                            DrawableKt.toBitmap(drawable16, drawable16.getIntrinsicWidth(), drawable16.getIntrinsicHeight(), null), Color.parseColor(dog7.getColor()));
                } else {
                    endPointBitmap = MapImageUtils.createCircleAvatar(requireContext(),
                            MapImageUtils.loadCircularPhoto(requireContext().getFilesDir().getAbsolutePath()
                                    + File.separator + "image" + File.separator + dog7.getLocalImage()),
                            Color.parseColor(dog7.getColor()));
                }
                MyMarker e6 = currentMarker;
                if (e6 != null) {
                    Marker marker4 = e6.getAMarker();
                    if (marker4 != null) {
                        marker4.setIcon(BitmapDescriptorFactory.fromBitmap(endPointBitmap));
                    }
                }
                // Returning here skips storing dogTrack, so pendingTrack stays null for the next
                // call.
                pendingTrack = null;
                return;
            }
            pendingTrack = dogTrack;
        }
    }

    /**
     * Removes every tag marker from the map and empties dogMarkers. It then reads all TagEntity
     * rows from ObjectBox synchronously on the calling thread and passes the list to a
     * TagListConsumer built with this fragment.
     */
    public final void reloadTags() {
        //刷新标签内容
        HashMap map = dogMarkers;
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            ((MyMarker) ((Map.Entry) iterator.next()).getValue()).remove();
        }
        map.clear();
        TagListConsumer tagsChangeConsumer = new TagListConsumer(18, this);
        BoxStore boxStore = ObjectBox.boxStore;
        List list = boxStore.boxFor(TagEntity.class).query().build().find();
        tagsChangeConsumer.accept(list);
    }

    @Override
    public final void onListUpdated(CopyOnWriteArrayList arg0, boolean arg1) {
    }

    @Override
    public final void onDogRemoved(Dog arg0) {
    }

    @Override
    public final void onDogUpdated(Dog arg0) {
    }

    @Override
    public final void onDogConnected(Dog arg0) {
    }

    @Override
    public final void onListLoaded(List dogs) {
    }

    /**
     * Logs the two string arguments and ignores the int and long ones.
     */
    @Override
    public final void onRecordAdded(int i, String str, String str2, long j) {
        ExpansionKt.myLog(new Object[]{str, str2});
    }

    @Override
    public final void onListReceived(List arg0) {
    }

    @Override
    public final void onBytesReceived(byte[] arg0) {
    }

    @Override
    public final void onResult(String arg0, boolean arg1) {
    }

    @Override
    public final void onNameChanged(String arg0) {
    }

    @Override
    public final void onSync() {
    }

    @Override
    public final void onMessage(String str) {
    }

    @Override
    public final void onNotify(String notificationMessage) {
    }

    @Override
    public final void onCommand(int resultCode, String resultMessage) {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onTrackSelected(DogTrack track, int index) {
    }

    @Override
    public final void onBusy() {
    }

    @Override
    public final void onTagRead(TagEntity entity) {
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onTrainAudioLoaded(TrainAudio audio) {
    }

    @Override
    public final void onTrackDataChanged(DogTrack track, int index) {
    }

    @Override
    public final void onErrorCode(int mode) {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onEnabled() {
    }

    @Override
    public final void onHeartbeat() {
    }

    @Override
    public final void onMapLoaded(HashMap map) {
    }

    @Override
    public final void onTrackChanged(DogTrack track) {
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onReadyFlagChanged() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onDogStateChanged(Dog dog, int state) {
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onDataReceived(int code, String message) {
    }

    @Override
    public final void onSessionEnd(BleDevice device) {
    }

    @Override
    public final void onSessionStart(BleDevice device) {
    }

    /**
     * Adds a tinted marker for each of the dog's stay points that has non-zero latitude and
     * longitude and a stay time of at least the STAY_TIME_PREFERENCE threshold (default 60). With
     * the default, a stay time of 45 is skipped while 60 and 120 are drawn. A point with exactly
     * 0.0 on either axis is skipped whatever its stay time. A dog with no entry in stayPointsByDog
     * adds nothing.
     */
    public final void addStayMarkers(Dog dog) {
        int intValue = ((Number) DataStoreUtils.getSyncData("STAY_TIME_PREFERENCE", 60)).intValue();
        List<StayPoint> list = stayPointsByDog.get(dog);
        if (list != null) {
            for (StayPoint stayPoint : list) {
                if (stayPoint.getLat() != 0.0d && stayPoint.getLng() != 0.0d && stayPoint.getStayTime() >= intValue) {
                    Pair z = MapImageUtils.wgs84ToGcj02(stayPoint.getLat(), stayPoint.getLng());
                    LatLng latLng2 = new LatLng(((Number) z.getFirst()).doubleValue(), ((Number) z.getSecond()).doubleValue());
                    // The icon is decoded and tinted again for every point that passes the filter.
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track_stay_point);
                    Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    int iColorStringToInt = Color.parseColor(dog.getColor());
                    Bitmap bitmapCreateBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(),
                            drawableToBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    // SRC_IN keeps only the icon's alpha shape and fills it with the dog's colour.
                    // It draws onto a fresh ARGB_8888 bitmap, so the decoded bitmap is not
                    // changed.
                    paint.setColorFilter(new PorterDuffColorFilter(iColorStringToInt, PorterDuff.Mode.SRC_IN));
                    Canvas canvas = new Canvas(bitmapCreateBitmap);
                    Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
                    canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
                    // Added to stayMarkers so clearTrackOverlays can remove it later. The title is
                    // getDate, treated as seconds and formatted.
                    stayMarkers.add(mapTool.addMarker(
                            new Position(latLng2.latitude, latLng2.longitude, 0.0, 0L, 0.0F, 0L, 60, null),
                            bitmapCreateBitmap,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    .format(new Date(stayPoint.getDate() * 1000)),
                            stayPoint.getStayTime(), 1.0F, false));
                }
            }
        }
    }

    /**
     * Draws one dog's route as polylines split at long hops, then adds start, end and stay
     * markers. Polylines already stored under the dog's IMEI are removed first, so redrawing a dog
     * replaces its line. Start, end and stay markers are only appended and stay on the map until
     * clearTrackOverlays runs.
     */
    public final void drawDogTrack(Dog dog) {
        String imei = dog.getImei();
        HashMap<String, List<MyPolyline>> hashMap = trackOverlaysByImei;
        if (hashMap.containsKey(imei)) {
            List<MyPolyline> list = hashMap.get(dog.getImei());
            if (list != null) {
                Iterator<MyPolyline> it = list.iterator();
                while (it.hasNext()) {
                    it.next().remove();
                }
            }
            hashMap.remove(dog.getImei());
        }
        List<DogTrack> dogTrackList = dogTracks.get(dog);
        ExpansionKt.myLog(new Object[]{"dogTrackList size==" + String.valueOf(dogTrackList != null
                ? Integer.valueOf(dogTrackList.size()) : null)});
        // Points are grouped into packs of consecutive positions, each with a segment type; every
        // pack becomes one polyline.
        ArrayList<PositionPack> packs = new ArrayList<>();
        if (dogTrackList != null) {
            ArrayList<Position> positions = new ArrayList<>();
            if (!dogTrackList.isEmpty()) {
                // previousTrack starts as the first point itself, so the first step measures a
                // distance of 0 and opens a solid run that contains the first point.
                DogTrack previousTrack = dogTrackList.get(0);
                Iterator<DogTrack> it2 = dogTrackList.iterator();
                int index = 0;
                // -1: no segment yet, 0: dashed segment, 1: solid segment
                int type = -1;
                while (it2.hasNext()) {
                    DogTrack track = it2.next();
                    int nextIndex = index + 1;
                    // Guards against the counter wrapping past Integer.MAX_VALUE; index only
                    // counts iterations.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Pair z2 = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                    LatLng latLng = new LatLng(((Number) z2.getFirst()).doubleValue(), ((Number) z2.getSecond()).doubleValue());
                    Pair z3 = MapImageUtils.wgs84ToGcj02(previousTrack.getLatitude(), previousTrack.getLongitude());
                    LatLng previousLatLng = new LatLng(((Number) z3.getFirst()).doubleValue(),
                            ((Number) z3.getSecond()).doubleValue());
                    // The distance in metres is computed on the raw coordinates, while the stored
                    // positions use the converted ones.
                    float[] results = new float[1];
                    Location.distanceBetween(track.getLatitude(), track.getLongitude(), previousTrack.getLatitude(),
                            previousTrack.getLongitude(), results);
                    float dis = results[0];
                    float limit = splitDistance;
                    // Short hop where neither point is imported and the previous point is not
                    // flagged as lost signal.
                    if (!previousTrack.isLostSignal() && !previousTrack.isImport() && !track.isImport() && dis < limit) {
                        // In a solid or not-yet-started run, the new point is appended. After a
                        // dashed run, the dashed pack is closed (only if it holds at least two
                        // points) and a new run starts with the previous and current points, so
                        // neighbouring polylines share an endpoint and leave no gap.
                        if (type == 1 || type == -1) {
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        if (type == 0) {
                            if (positions.size() > 1) {
                                packs.add(new PositionPack(0, positions));
                            }
                            positions = new ArrayList<>();
                            positions.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                    previousTrack.getTime(), -1.0F, 0L));
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        type = 1;
                    } else if (!(dis < limit)) {
                        if (type == 0 || type == -1) {
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        if (type == 1) {
                            if (positions.size() > 1) {
                                packs.add(new PositionPack(1, positions));
                            }
                            positions = new ArrayList<>();
                            positions.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                    previousTrack.getTime(), -1.0F, 0L));
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        type = 0;
                    } else {
                        if (type == 1 || type == -1) {
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        if (type == 0) {
                            if (positions.size() > 1) {
                                packs.add(new PositionPack(0, positions));
                            }
                            positions = new ArrayList<>();
                            positions.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                    previousTrack.getTime(), -1.0F, 0L));
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        type = 1;
                    }
                    previousTrack = track;
                    index = nextIndex;
                }
                // Flushes the open run as the last pack. The run is never empty here, so a
                // one-point list yields one solid pack holding that single point.
                if (!positions.isEmpty()) {
                    packs.add(new PositionPack(type, positions));
                }
            }
            if (!packs.isEmpty()) {
                ArrayList<MyPolyline> polylines = new ArrayList<>();
                int size = packs.size();
                int positionCount = 0;
                int i = 0;
                // Type 0 packs get the float 10 and the flag set; type 1 packs get 8 and the flag
                // clear; all use the dog's colour. positionCount adds up the points of all packs
                // and counts each shared boundary point twice.
                while (i < size) {
                    PositionPack pack = packs.get(i);
                    i++;
                    positionCount += pack.getPositions().size();
                    polylines.add(mapTool.addStyledPolyline(pack.getPositions(), Color.parseColor(dog.getColor()),
                            pack.getType() == 0 ? 10.0F : 8.0F, pack.getType() == 0));
                }
                // Stored under the IMEI, so the next drawDogTrack for this dog, or
                // clearTrackOverlays, can remove these polylines.
                hashMap.put(dog.getImei(), polylines);
                Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track_start);
                Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                Bitmap startBitmap = MapImageUtils.tintBitmapCopy(Color.parseColor(dog.getColor()), drawableToBitmap);
                // The start marker sits on the first position of the first pack, which is the
                // first track point after conversion.
                Position position = (Position) packs.get(0).getPositions().get(0);
                long time = ((Position) packs.get(0).getPositions().get(0)).getTime();
                long l = 1000;
                MyMarker markerCircle = mapTool.addMarker(position, startBitmap,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()).format(new Date(time * l)), 0.0F, false);
                startMarkers.add(markerCircle);
                // The end marker needs more than one position in total, so a one-point track gets
                // only a start marker. The end marker sits on the last position of the last pack.
                if (positionCount > 1) {
                    List<Position> lastPositions = ((PositionPack) packs.get(packs.size() - 1)).getPositions();
                    Drawable drawable1 = AppCompatResources.getDrawable(requireContext(), R.drawable.track_end);
                    Bitmap drawableToBitmap2 = DrawableKt.toBitmap(drawable1, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight(), null);
                    Bitmap endBitmap = MapImageUtils.tintBitmapCopy(Color.parseColor(dog.getColor()), drawableToBitmap2);
                    MyMarker markerCircle2 = mapTool.addMarker(
                            lastPositions.get(lastPositions.size() - 1), endBitmap,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    .format(new Date(lastPositions.get(lastPositions.size() - 1).getTime() * l)), 0.0F, false);
                    endMarkers.add(markerCircle2);
                }
                // Stay markers are drawn only for dogs whose track list produced at least one
                // pack.
                addStayMarkers(dog);
            }
        }
    }

    @Override
    public final void onDogTrackAssigned(Dog arg0, DogTrack arg1) {
    }

    /**
     * Takes the loaded per-dog tracks and clears all drawn overlays. With no tracks it resets the
     * screen; otherwise it fits the camera to every stored point. The tracks are copied into
     * dogList and dogTracks only while lastDog is null. After the view has been recreated, the
     * stored lists are kept and the argument's entries are ignored, though the argument still
     * decides the empty case.
     */
    public final void showDogTracks(LinkedHashMap<Dog, List<DogTrack>> linkedHashMap) {
        if (!isReady) {
            return;
        }
        tracksLoaded = true;
        clearTrackOverlays();
        // No tracks at all: shows a toast, clears the stored lists and the header, removes the
        // moving marker and calls centerOnLocation with null.
        if (linkedHashMap.isEmpty()) {
            String noTrackMessage = getString(R.string.all_dog_no_track);
            ExpansionKt.showToast(this, noTrackMessage);
            dogList.clear();
            dogTracks.clear();
            binding.dogImageView.setImageDrawable(null);
            binding.dogImageView.setEnabled(false);
            binding.dogNameView.setText("");
            for (Map.Entry<String, List<MyPolyline>> entry : trackOverlaysByImei.entrySet()) {
                List<MyPolyline> value = entry.getValue();
                Iterator<MyPolyline> it = value.iterator();
                while (it.hasNext()) {
                    it.next().remove();
                }
            }
            MyMarker e = currentMarker;
            if (e != null) {
                e.remove();
            }
            clearTrackOverlays();
            mapTool.centerOnLocation(null);
            return;
        }
        if (lastDog == null) {
            dogList.clear();
            dogTracks.clear();
            for (Map.Entry<Dog, List<DogTrack>> entry2 : linkedHashMap.entrySet()) {
                Dog key = entry2.getKey();
                List<DogTrack> dogTrackList = entry2.getValue();
                dogList.add(key);
                dogTracks.put(key, dogTrackList);
            }
        }

        // The bounds include every converted point of every stored dog, with a padding of 100.
        // PlaybackMapCallbacks is handed the camera callbacks through CameraCallbackRelay.
        if (!dogTracks.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Map.Entry<Dog, List<DogTrack>> entry3 : dogTracks.entrySet()) {
                List<DogTrack> dogTrackList2 = entry3.getValue();
                for (DogTrack dogTrack : dogTrackList2) {
                    Pair z = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
                    builder.include(new LatLng(((Number) z.getFirst()).doubleValue(), ((Number) z.getSecond()).doubleValue()));
                }
            }
            LatLngBounds latLngBounds = builder.build();
            PlaybackMapCallbacks callback = new PlaybackMapCallbacks(this);
            mapTool.getMap().animateCamera(
                    CameraUpdateFactory.newLatLngBounds(latLngBounds, 100),
                    new CameraCallbackRelay(callback)
            );
        }
    }

    /**
     * Removes every polyline and every start, end and stay marker from the map, then empties the
     * four collections. Removal has to come first: clearing a collection only drops the
     * references, and the map keeps drawing the overlays. The moving marker and the tag markers
     * are left alone.
     */
    public final void clearTrackOverlays() {
        Iterator<Map.Entry<String, List<MyPolyline>>> it = trackOverlaysByImei.entrySet().iterator();
        while (it.hasNext()) {
            Iterator<MyPolyline> it2 = it.next().getValue().iterator();
            while (it2.hasNext()) {
                it2.next().remove();
            }
        }
        Iterator<MyMarker> it3 = startMarkers.iterator();
        while (it3.hasNext()) {
            it3.next().remove();
        }
        Iterator<MyMarker> it4 = endMarkers.iterator();
        while (it4.hasNext()) {
            it4.next().remove();
        }
        Iterator<MyMarker> it5 = stayMarkers.iterator();
        while (it5.hasNext()) {
            it5.next().remove();
        }
        trackOverlaysByImei.clear();
        startMarkers.clear();
        endMarkers.clear();
        stayMarkers.clear();
    }

    /**
     * Removes the previous holder polygon and each stored tile overlay, then adds a transparent
     * polygon spanning latitudes ±84.9 and longitudes ±179.9 and two tile overlays. The two
     * providers differ only in the last argument: the asset image bytes for the first, null for
     * the second. Any failure, including the checked IOException from opening the asset, is
     * rethrown as-is through rethrowUnchecked.
     */
    public final void addTileOverlays() {
        try {
            MyPolygon mapGroundItem = tileOverlayHolder;
            if (mapGroundItem != null) {
                mapGroundItem.remove();
            }
            Iterator<MyTileOverlay> it = tileOverlays.iterator();
            while (it.hasNext()) {
                it.next().remove();
            }
            ArrayList<Position> positions = new ArrayList<>();
            positions.add(new Position(84.9d, -179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            positions.add(new Position(84.9d, 179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            positions.add(new Position(-84.9d, 179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            positions.add(new Position(-84.9d, -179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            // #00D0D0D0 has alpha 00, so the polygon's fill is invisible.
            tileOverlayHolder = mapTool.addPolygon2(Color.parseColor("#00D0D0D0"), positions);

            loadingState = 4;
            byte[] bytes;
            // try-with-resources closes the asset stream even when reading fails.
            try (InputStream inputStream = requireContext().getAssets().open("loading_amap.png")) {
                bytes = ByteStreamsKt.readBytes(inputStream);
            }

            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            String googleTile = "GOOGLE_CN_TILE";
            // MAP_SATELLITE_1 selects the TR_TILE key for both layers; any other tileType selects
            // the other key.
            TileOverlayOptions baseOptions = tileOverlayOptions.tileProvider(new UrlTileProvider(
                    Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()), "y",
                    Objects.equals(tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", bytes));
            TileOverlay baseOverlay = mapTool.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(baseOptions.getTileProvider()));
            MyTileOverlay baseLayer = new MyTileOverlay(baseOverlay);

            TileOverlayOptions overlay3 = new TileOverlayOptions().tileProvider(new UrlTileProvider(
                    Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()), "y",
                    Objects.equals(tileType, "MAP_SATELLITE_1") ? "TR_TILE" : googleTile, null));
            TileOverlay tileOverlay = mapTool.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(overlay3.getTileProvider()));
            MyTileOverlay layer = new MyTileOverlay(tileOverlay);
            // Both layers are appended, base first, so the removal loop of the next call reaches
            // them.
            tileOverlays.add(baseLayer);
            tileOverlays.add(layer);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View inflated = inflater.inflate(R.layout.fragment_favorite_tracks_play_back, container, false);
        // i always holds the ID being looked up. When any lookup returns null, control falls
        // through the nesting to the exception, which names that ID. The binding is assigned only
        // when every lookup succeeds.
        int i = R.id.actionChangeLayer;
        View viewFindChildViewById = ViewBindings.findChildViewById(inflated, R.id.actionChangeLayer);
        if (viewFindChildViewById != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) viewFindChildViewById;
            i = R.id.actionCompass;
            View viewFindChildViewById2 = ViewBindings.findChildViewById(inflated, R.id.actionCompass);
            if (viewFindChildViewById2 != null) {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) viewFindChildViewById2;
                i = R.id.actionDogSelect;
                View viewFindChildViewById3 = ViewBindings.findChildViewById(inflated, R.id.actionDogSelect);
                if (viewFindChildViewById3 != null) {
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) viewFindChildViewById3;
                    i = R.id.actionMyLocation;
                    View viewFindChildViewById4 = ViewBindings.findChildViewById(inflated, R.id.actionMyLocation);
                    if (viewFindChildViewById4 != null) {
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) viewFindChildViewById4;
                        i = R.id.actionNext;
                        View viewFindChildViewById5 = ViewBindings.findChildViewById(inflated, R.id.actionNext);
                        if (viewFindChildViewById5 != null) {
                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) viewFindChildViewById5;
                            i = R.id.actionPlayState;
                            View viewFindChildViewById6 = ViewBindings.findChildViewById(inflated, R.id.actionPlayState);
                            if (viewFindChildViewById6 != null) {
                                AppCompatImageView appCompatImageView6 = (AppCompatImageView) viewFindChildViewById6;
                                i = R.id.actionPre;
                                View viewFindChildViewById7 = ViewBindings.findChildViewById(inflated, R.id.actionPre);
                                if (viewFindChildViewById7 != null) {
                                    AppCompatImageView appCompatImageView7 = (AppCompatImageView) viewFindChildViewById7;
                                    i = R.id.actionShare;
                                    View viewFindChildViewById8 = ViewBindings.findChildViewById(inflated, R.id.actionShare);
                                    if (viewFindChildViewById8 != null) {
                                        AppCompatImageView appCompatImageView8 = (AppCompatImageView) viewFindChildViewById8;
                                        i = R.id.actionSpeed;
                                        View viewFindChildViewById9 = ViewBindings.findChildViewById(inflated, R.id.actionSpeed);
                                        if (viewFindChildViewById9 != null) {
                                            TextView textView = (TextView) viewFindChildViewById9;
                                            i = R.id.actionStaySetting;
                                            View viewFindChildViewById10 = ViewBindings.findChildViewById(inflated, R.id.actionStaySetting);
                                            if (viewFindChildViewById10 != null) {
                                                AppCompatImageView appCompatImageView9 = (AppCompatImageView) viewFindChildViewById10;
                                                i = R.id.actionTime;
                                                View viewFindChildViewById11 = ViewBindings.findChildViewById(inflated, R.id.actionTime);
                                                if (viewFindChildViewById11 != null) {
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) viewFindChildViewById11;
                                                    i = R.id.blc;
                                                    View viewFindChildViewById12 = ViewBindings.findChildViewById(inflated, R.id.blc);
                                                    if (viewFindChildViewById12 != null) {
                                                        MapScaleView mapScaleView = (MapScaleView) viewFindChildViewById12;
                                                        i = R.id.bottomView;
                                                        View viewFindChildViewById13 = ViewBindings.findChildViewById(inflated, R.id.bottomView);
                                                        if (viewFindChildViewById13 != null) {
                                                            i = R.id.dogImageView;
                                                            View viewFindChildViewById14 = ViewBindings.findChildViewById(inflated, R.id.dogImageView);
                                                            if (viewFindChildViewById14 != null) {
                                                                AppCompatImageView appCompatImageView10 = (AppCompatImageView) viewFindChildViewById14;
                                                                i = R.id.dogNameView;
                                                                View viewFindChildViewById15 = ViewBindings.findChildViewById(inflated, R.id.dogNameView);
                                                                if (viewFindChildViewById15 != null) {
                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) viewFindChildViewById15;
                                                                    i = R.id.line;
                                                                    View viewFindChildViewById16 = ViewBindings.findChildViewById(inflated, R.id.line);
                                                                    if (viewFindChildViewById16 != null) {
                                                                        // The root ConstraintLayout is passed to the binding
                                                                        // twice, as the root and as rootLayout. bottomView
                                                                        // and line are kept as plain Views.
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                                                                        i = R.id.seekBar;
                                                                        View viewFindChildViewById17 = ViewBindings.findChildViewById(inflated, R.id.seekBar);
                                                                        if (viewFindChildViewById17 != null) {
                                                                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) viewFindChildViewById17;
                                                                            i = R.id.textureMapView;
                                                                            View viewFindChildViewById18 = ViewBindings.findChildViewById(inflated, R.id.textureMapView);
                                                                            if (viewFindChildViewById18 != null) {
                                                                                TextureMapView textureMapView = (TextureMapView) viewFindChildViewById18;
                                                                                i = R.id.toolbar;
                                                                                View viewFindChildViewById19 = ViewBindings.findChildViewById(inflated, R.id.toolbar);
                                                                                if (viewFindChildViewById19 != null) {
                                                                                    Toolbar toolbar = (Toolbar) viewFindChildViewById19;
                                                                                    i = R.id.trackTotalDistanceView;
                                                                                    View viewFindChildViewById20 = ViewBindings.findChildViewById(inflated, R.id.trackTotalDistanceView);
                                                                                    if (viewFindChildViewById20 != null) {
                                                                                        this.binding = new FragmentFavoriteTracksPlayBackBinding(constraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, textView, appCompatImageView9, appCompatTextView, mapScaleView, viewFindChildViewById13, appCompatImageView10, appCompatTextView2, viewFindChildViewById16, constraintLayout, appCompatSeekBar, textureMapView, toolbar, (AppCompatTextView) viewFindChildViewById20);
                                                                                        return constraintLayout;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Forwards onCreate to the map view before its map is fetched, applies insets and sets the
        // toolbar menu. It then makes this fragment the handler for every click and seek event and
        // registers result listeners for the dialogs opened in onClick.
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout rootLayout = (ConstraintLayout) binding.rootLayout;
        Closeables.applyInsets(rootLayout);
        // The map view must receive onCreate with the saved state before getMap is called below.
        binding.textureMapView.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(new FragmentClickListener(19, this));
        binding.toolbar.inflateMenu(R.menu.favorite_tracks_play_back_menu);
        // 0 and 8 are View.VISIBLE and View.GONE. The share button is hidden only when
        // SWITCH_SHARE_TRACE is stored as "0"; the default "1" or any other value shows it.
        binding.actionShare.setVisibility(
                !Objects.equals(DataStoreUtils.getSyncData("SWITCH_SHARE_TRACE", "1"), "0") ? 0 : 8);
        binding.toolbar.setOnMenuItemClickListener(this);
        binding.dogImageView.setOnClickListener(this);
        binding.actionPlayState.setOnClickListener(this);
        binding.actionPre.setOnClickListener(this);
        binding.actionNext.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.actionCompass.setOnClickListener(this);
        binding.actionChangeLayer.setOnClickListener(this);
        binding.actionMyLocation.setOnClickListener(this);
        binding.actionDogSelect.setOnClickListener(this);
        binding.actionSpeed.setOnClickListener(this);
        binding.actionShare.setOnClickListener(this);
        binding.actionStaySetting.setOnClickListener(this);
        // Starts in the paused state, the same state resetPlayState sets.
        binding.actionPlayState.setSelected(true);
        binding.actionSpeed.setText(speedText);
        AMap aMap2 = binding.textureMapView.getMap();
        aMap = aMap2;
        aMap2.setOnMapLoadedListener(new MapLoadedCallback(this, 7));
        // Bound to the view lifecycle owner, so these listeners are dropped when the view is
        // destroyed and registered again when it is recreated. Each PlaybackResultListener gets an
        // index from 0 to 4 that goes with its result key.
        getChildFragmentManager().setFragmentResultListener("SPEED_TEXT", getViewLifecycleOwner(), new PlaybackResultListener(this, 0));
        getChildFragmentManager().setFragmentResultListener("SelectDogDialog", getViewLifecycleOwner(), new PlaybackResultListener(this, 1));
        getChildFragmentManager().setFragmentResultListener("TrackDogListDialog", getViewLifecycleOwner(), new PlaybackResultListener(this, 2));
        getChildFragmentManager().setFragmentResultListener("StayTimePreferenceDialog", getViewLifecycleOwner(), new PlaybackResultListener(this, 3));
        getChildFragmentManager().setFragmentResultListener("SelectTileDialog", getViewLifecycleOwner(), new PlaybackResultListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops location tracking and removes the DogBle listener added in onAttach. This runs
        // after onDestroyView, so it uses mapTool and does not use binding.
        mapTool.stopLocationTracking();
        DogBle.removeListener(this);
    }

    @Override
    public final void onDestroyView() {
        // Detaches the camera change listener and remembers the current dog in lastDog, so
        // showDogTracks keeps the stored tracks when the view returns. It then destroys the map
        // view and drops the binding, which stays null until the next onCreateView.
        super.onDestroyView();
        MapTool tool = mapTool;
        tool.onCameraChangeListener = null;
        lastDog = currentDog;
        binding.textureMapView.onDestroy();
        binding = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Only the delete item reacts, by asking for confirmation; the yes button's
        // DialogClickListener performs the action. A null item falls through.
        if (menuItem != null && menuItem.getItemId() == R.id.action_delete_favorite_track) {
            Context context2 = getContext();
            if (context2 != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
                alertDialogBuilder.setTitle(R.string.hint);
                alertDialogBuilder.setMessage(R.string.delete_track_hint);
                alertDialogBuilder.setNegativeButton(R.string.no, null);
                alertDialogBuilder.setPositiveButton(R.string.yes, new DialogClickListener(this, 4));
                alertDialogBuilder.show();
            }
        }
        // Returns true for every item, so the toolbar treats each click as handled.
        return true;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Jumps playback only when the finger is lifted, since onProgressChanged does nothing. The
     * marker moves once to the chosen point rather than following the drag.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Integer progress = seekBar != null ? seekBar.getProgress() : null;
        Dog dog = currentDog;
        if (dog != null) {
            List<DogTrack> list = dogTracks.get(dog);
            if (list != null) {
                // A null seek bar counts as progress 0. trackIndex is set before moveToTrack reads
                // it, and the maximum is reset to the list's last index.
                trackIndex = progress != null ? progress : 0;
                if (trackIndex != list.size()) {
                    binding.seekBar.setMax(list.size() - 1);
                    moveToTrack(list.get(trackIndex));
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses both the map view and playback, so no progress messages run while the fragment is
        // paused. onResume does not restart playback.
        binding.textureMapView.onPause();
        resetPlayState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.textureMapView.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with the unregister call in onStop.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. Events are ignored while the fragment is not visible, when the
     * location is null or when mapTool is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged locationChanged) {
        if (isVisible()) {
            Location location2 = locationChanged.getLocation();
            if (location2 != null) {
                MapController mapController = mapTool;
                if (mapController != null) {
                    mapController.onLocationChanged(location2);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Playback steps go to playHandler as messages whose what equals progressMessageWhat.
        Handler playHandler = this.playHandler;
        int i = this.progressMessageWhat;
        // The dialog gets the saved dog list; its choice comes back through the TrackDogListDialog
        // result listener.
        if (id == R.id.dogImageView) {
            TrackDogListDialogFragment trackDogListDialogFragment = new TrackDogListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DOGS_LIST", dogList);
            trackDogListDialogFragment.setArguments(bundle);
            trackDogListDialogFragment.show(getChildFragmentManager(), "TrackDogListDialog");
            return;
        }
        if (id == R.id.actionPlayState) {
            // Selected means paused. Pressing while paused clears the selection and posts one
            // progress message to start playback; pressing while playing calls resetPlayState.
            if (binding.actionPlayState.isSelected()) {
                binding.actionPlayState.setSelected(false);
                playHandler.sendEmptyMessage(i);
                return;
            }
            resetPlayState();
            return;
        }
        if (id == R.id.actionPre) {
            // Stepping back cancels queued playback messages, but the play button keeps its state.
            // At index 0 nothing else happens.
            playHandler.removeMessages(i);
            if (this.trackIndex == 0) {
                return;
            }
            Dog dog = this.currentDog;
            if (dog != null) {
                List<DogTrack> list = this.dogTracks.get(dog);
                if (list == null) {
                    return;
                }
                binding.seekBar.setMax(list.size() - 1);
                // trackIndex is decremented before moveToTrack reads it; the move and the seek bar
                // update are skipped if the new index falls outside the list.
                int i2 = this.trackIndex - 1;
                this.trackIndex = i2;
                if (i2 < 0 || i2 >= list.size()) {
                    return;
                }
                moveToTrack(list.get(this.trackIndex));
                binding.seekBar.setProgress(this.trackIndex);
                return;
            }
            return;
        }
        if (id == R.id.actionNext) {
            playHandler.removeMessages(i);
            Dog dog2 = this.currentDog;
            if (dog2 != null) {
                List<DogTrack> list2 = this.dogTracks.get(dog2);
                if (list2 == null) {
                    return;
                }
                // Steps forward only when another point exists. With 5 points and trackIndex 4, 5
                // < 5 fails and nothing moves.
                if (this.trackIndex + 1 < list2.size()) {
                    this.trackIndex++;
                    binding.seekBar.setMax(list2.size() - 1);
                    moveToTrack(list2.get(this.trackIndex));
                    binding.seekBar.setProgress(this.trackIndex);
                    return;
                }
                return;
            }
            return;
        }
        if (id == R.id.actionChangeLayer) {
            TileSelectDialog selectTileDialog = new TileSelectDialog();
            Bundle bundle2 = new Bundle();
            // The dialog gets the current tileType; its choice comes back through the
            // SelectTileDialog result listener.
            bundle2.putString("TILE_TYPE", this.tileType);
            selectTileDialog.setArguments(bundle2);
            selectTileDialog.show(getChildFragmentManager(), "SelectTileDialog");
            return;
        }
        if (id == R.id.actionCompass) {
            // Returns the map to north-up and flat.
            mapTool.resetBearing();
            mapTool.resetTilt();
            return;
        }
        if (id == R.id.actionMyLocation) {
            this.mapTool.centerOnLocation(null);
            return;
        }
        if (id == R.id.actionDogSelect) {
            SelectDogDialog selectDogDialog = new SelectDogDialog();
            Bundle bundle3 = new Bundle();
            // The selectable dogs are sent with IS_IMPORT set to false.
            bundle3.putParcelableArrayList("DOGS_LIST", this.selectableDogs);
            bundle3.putBoolean("IS_IMPORT", false);
            selectDogDialog.setArguments(bundle3);
            selectDogDialog.show(getChildFragmentManager(), "SelectDogDialog");
            return;
        }
        if (id == R.id.actionSpeed) {
            TrackSpeedDialog trackSpeedDialog = new TrackSpeedDialog();
            Bundle bundle4 = new Bundle();
            // The label currently on the speed button is sent to the dialog.
            bundle4.putString("SPEED_TEXT", binding.actionSpeed.getText().toString());
            trackSpeedDialog.setArguments(bundle4);
            trackSpeedDialog.show(getChildFragmentManager(), "TrackSpeedDialog");
            return;
        }
        if (id == R.id.actionStaySetting) {
            new StayTimePreferenceDialog().show(getChildFragmentManager(), "StayTimePreferenceDialog");
        } else if (id == R.id.actionShare) {
            // The share task runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, null, 14));
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged,
        // checked or not. The RuntimeException return type only lets callers write throw in front
        // of the call.
        throw (T) thrown;
    }
}

/*
 * Replays recorded dog and handheld tracks on an AMap view. It loads points for a time range,
 * draws a dog's path as solid and dashed polylines with start, end, stay-point and barking
 * markers, and steps one moving marker along a single dog's points. Playback state is shared
 * through currentDog, currentIndex, tracksByDog and the seek bar. The previous and next buttons
 * and seek-bar drags update currentIndex before calling moveToTrack. Dialogs report back through
 * fragment-result listeners registered in onViewCreated. The map view's lifecycle is forwarded by
 * hand, and showTracks draws nothing until mapLoaded is true.
 */
package com.jalreza.trdog.ui.track;

import app.ui.DialogClickListener2;
import app.ui.SuspendTask;
import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.ui.base.BaseFragment;
import app.ble3.DogBle;
import app.ble3.DogEventListener;
import app.ble3.FragmentUpdateTask;
import com.clj.fastble.data.BleDevice;
import app.track.TagListConsumer;
import kotlinx.coroutines.BuildersKt;
import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding;
import app.dialog.ImportTrackDialog;
import app.dialog.ImportTrackDialogFragment;
import app.dialog.QueryTrackDialog;
import app.dialog.SelectDogDialog;
import app.dialog.StayTimePreferenceDialog;
import app.dialog.TileSelectDialog;
import app.dialog.TrackDogListDialogFragment;
import app.dialog.TrackSpeedDialog;
import kotlinx.coroutines.Dispatchers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlinx.coroutines.CoroutineStart;
import app.ble.DispatchHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import app.map2.CameraCallbackRelay;
import app.map2.MapController;
import app.map2.UrlTileProvider;
import com.jalreza.trdog.map.MapTool;
import app.barking.MapLoadedCallback;
import kotlin.collections.MapsKt;
import app.map.MapImageUtils;
import androidx.navigation.fragment.NavHostFragment;
import com.jalreza.trdog.map.model.MyTileOverlay;
import app.track.TrackMapListener;
import app.track.ConsumeTouchListener;
import app.track.DogTrackLoader;
import app.track.PlayBackFragmentListener;
import app.track.TrackPlaybackClickListener;
import com.google.maps.android.SphericalUtil;
import com.jalreza.trdog.map.model.MyCameraPosition;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import java.util.Date;

import android.app.Activity;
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
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.PositionPack;
import com.jalreza.trdog.entity.StayPoint;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrackPack;
import com.jalreza.trdog.entity.TrackType;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.views.MapScaleView;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.io.ByteStreamsKt;
import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.utils.DataStoreUtils;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import androidx.core.graphics.drawable.DrawableKt;
import kotlin.Pair;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;
import com.jalreza.trdog.map.model.MyPolygon;

import org.greenrobot.eventbus.ThreadMode;

public final class AMapTrackPlayBackFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, DogEventListener {
    public MyCameraPosition pendingRequest;
    /**
     * Previous point passed to moveToTrack; the heading from it to the new point decides which way
     * the marker faces. It is reset to null on reaching the last point, so the next move skips the
     * heading step instead of turning from the end of the track.
     */
    public DogTrack lastTrack;
    /**
     * Set when the map view is destroyed before navigating to the favourites list, so
     * onDestroyView does not call onDestroy on the same map view a second time.
     */
    public boolean mapDestroyed;
    public boolean isLoading;
    /**
     * Copy of currentDog taken in onDestroyView. While it is non-null, showTracks keeps the
     * existing dogList and tracksByDog instead of rebuilding them from newly loaded data.
     */
    public Dog lastDog;
    public AlertDialog pendingTask;
    public boolean isPaused;
    public float mapZoom;
    /**
     * Index of the played point within tracksByDog.get(currentDog). It mirrors the seek-bar
     * progress and also indexes distancesByDog for the moved-distance snippet, so callers set it
     * before calling moveToTrack.
     */
    public int currentIndex;
    /**
     * The one moving playback marker. showDogTrack replaces it; moveToTrack moves it, swaps its
     * icon and rewrites its title and snippet.
     */
    public MyMarker currentMarkerOverlay;
    public FragmentAmapTrackPlayBackBinding binding;
    public AMap aMap;
    public Dog currentDog;
    /**
     * Map wrapper through which markers, polylines and polygons are added and camera helpers such
     * as resetBearing and centerOnLocation are called.
     */
    public MapController mapTool;
    /**
     * Gate for showTracks: while false, any track data handed to it is ignored.
     */
    public boolean mapLoaded;
    /**
     * Set to the same marker as currentMarkerOverlay in showDogTrack; moveToTrack calls
     * showInfoWindow on it so the changed title and snippet are shown.
     */
    public MyMarker lastMarker;
    /**
     * Query range start in seconds, stored by loadTrackData together with endTime.
     */
    public long startTime;
    public long endTime;
    public long timeCursor;
    /**
     * Transparent world-sized polygon from applyTileLayer, removed and re-added on every call of
     * that method.
     */
    public MyPolygon maskOverlay;
    /**
     * Dogs that had track data in the last load, in load order; passed to the dog-list dialog
     * opened from the dog image.
     */
    public final ArrayList<Dog> dogList = new ArrayList<>();
    /**
     * Dogs offered for querying. onViewCreated fills it from the database only while it is empty,
     * so it survives view recreation. It is sent to the query and dog-selection dialogs.
     */
    public final ArrayList<Dog> selectedDogs = new ArrayList<>();
    /**
     * IMEI to the polylines drawn for that dog's main path. The map is raw, so readers cast each
     * value to a List of MyPolyline.
     */
    public final HashMap trackOverlaysByImei = new HashMap<>();
    /**
     * Start, end, stay and barking markers share one rule: clearTrackOverlays removes each marker
     * from the map and then empties its list.
     */
    public final ArrayList startMarkers = new ArrayList<>();
    public final ArrayList endMarkers = new ArrayList<>();
    public final ArrayList<MyMarker> stayMarkers = new ArrayList<>();
    public final ArrayList barkingMarkers = new ArrayList<>();
    /**
     * IMEI to extra track packs that drawDogTrack draws over the dog's main path, each pack as its
     * own polyline.
     */
    public final HashMap<String, List<TrackPack>> trackPacksByImei = new HashMap<>();
    /**
     * IMEI to the polylines drawn from trackPacksByImei; cleared with the other overlays in
     * clearTrackOverlays.
     */
    public final HashMap packOverlaysByImei = new HashMap<>();
    /**
     * Points per dog in playback order. For a dog with n points the seek bar runs from 0 to n - 1.
     */
    public final HashMap<Dog, List<DogTrack>> tracksByDog = new HashMap<>();
    /**
     * Stay points per dog, drawn by drawStayPoints after filtering by the stay-time preference.
     */
    public HashMap<Dog, List<StayPoint>> stayPointsByDog = new HashMap<>();
    /**
     * Barking points per dog, drawn as small tinted markers by drawDogTrack.
     */
    public HashMap<Dog, List<DogTrack>> barkingTracksByDog = new HashMap<>();
    /**
     * Selected day in milliseconds. -1 means unset, and onViewCreated then replaces it with the
     * current time.
     */
    public long selectedTime = -1L;
    public int layerState = 4;
    /**
     * Tile overlays added by applyTileLayer, kept so the next call can remove them from the map.
     */
    public final ArrayList<MyTileOverlay> tileOverlays = new ArrayList<>();
    /**
     * Tag markers. loadTagMarkers removes every one from the map and empties the map before
     * reloading tags.
     */
    public final HashMap tagMarkers = new HashMap<>();
    /**
     * Speed label to step delay. Insertion order keeps the labels in 1X to 8X order.
     */
    public final LinkedHashMap<String, Long> speedOptions;
    public String selectedSpeedText;
    /**
     * Step delay in milliseconds for the chosen speed; it starts at the 8X value, 43.
     */
    public long playbackInterval;
    /**
     * Moved distances per dog, indexed like that dog's track list; moveToTrack formats the entry
     * at currentIndex into the marker snippet.
     */
    public final LinkedHashMap<Dog, List<Float>> distancesByDog;
    /**
     * Gap in metres, as returned by Location.distanceBetween. drawDogTrack starts a dashed segment
     * at or above this gap and a solid one below it.
     */
    public final float dashedMinDistance;
    /**
     * Tile choice. applyTileLayer uses the TR_TILE provider for MAP_SATELLITE_1 and GOOGLE_CN_TILE
     * for any other value.
     */
    public String tileType;
    public final LinkedHashMap tracksCache;
    /**
     * Heading in degrees last computed by moveToTrack, within -180 to 180. It starts as negative
     * zero.
     */
    public double lastBearing;
    /**
     * Handler on the main looper, so its messages run on the UI thread. Message 1 is the playback
     * step: the play button posts it and stopPlayAnimation removes it.
     */
    public final DispatchHandler playHandler;

    /**
     * Builds the speed table, reads the dashed-gap preference synchronously during construction,
     * and creates the playback handler on the main looper.
     */
    public AMapTrackPlayBackFragment() {
        // The layout id is also given to the base class, but onCreateView inflates the same layout
        // itself and builds the binding by hand.
        super(R.layout.fragment_amap_track_play_back);
        // Playback speed label -> delay between steps in milliseconds
        Long interval1 = 700L;
        Pair speed1 = new Pair("1X", interval1);
        Long interval2 = 350L;
        Pair speed2 = new Pair("2X", interval2);
        Long interval3 = 233L;
        Pair speed3 = new Pair("3X", interval3);
        Long interval4 = 175L;
        Pair speed4 = new Pair("4X", interval4);
        Long interval5 = 140L;
        Pair speed5 = new Pair("5X", interval5);
        Long interval6 = 116L;
        Pair speed6 = new Pair("6X", interval6);
        Long interval7 = 100L;
        Pair speed7 = new Pair("7X", interval7);
        Long interval8 = 43L;
        Pair speed8 = new Pair("8X", interval8);
        // 1X to 7X are 700 ms divided by the multiplier and rounded down, for example 700 / 3 =
        // 233 and 700 / 6 = 116; 8X is 43.
        Pair[] speeds = new Pair[8];
        int index = 0;
        speeds[0] = speed1;
        speeds[1] = speed2;
        speeds[2] = speed3;
        speeds[3] = speed4;
        speeds[4] = speed5;
        speeds[5] = speed6;
        speeds[6] = speed7;
        speeds[7] = speed8;
        // mapCapacity sizes the map so that all 8 entries fit without a rehash; the linked map
        // keeps the labels in insertion order.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(8));
        for (; index < 8; index++) {
            Pair pair = speeds[index];
            map.put(pair.getFirst(), pair.getSecond());
        }
        speedOptions = map;
        selectedSpeedText = "8X";
        Long interval = (Long) speedOptions.get("8X");
        // Falls back to 1000 ms if the 8X key were absent; with the table above the value is 43.
        playbackInterval = interval != null ? interval.longValue() : 1000L;
        distancesByDog = new LinkedHashMap<>();
        // The preference is stored as text with default "400", so an unset value gives 400.0
        // metres. A stored value that is not a number makes parseFloat throw NumberFormatException
        // while the fragment is being constructed.
        dashedMinDistance = Float.parseFloat((String) DataStoreUtils.getSyncData("DASHED_MIN_DISTANCE", "400"));
        tileType = "MAP_SATELLITE_1";
        tracksCache = new LinkedHashMap<>();
        lastBearing = -0.0;
        Looper mainLooper = Looper.getMainLooper();
        playHandler = new DispatchHandler(this, mainLooper, 10);
    }

    /**
     * DogEventListener callbacks that this screen has no use for have empty bodies; onResult and
     * onRecordAdded are the ones that act.
     */
    @Override
    public final void onTrackSelected(DogTrack track, int index) {}

    @Override
    public final void onClear() {}

    @Override
    public final void onTagRead(TagEntity entity) {}

    @Override
    public final void onDetached() {}

    @Override
    public final void onDogConnected(Dog dog) {}

    @Override
    public final void onTrainAudioLoaded(TrainAudio audio) {}

    @Override
    public final void onListLoaded(List list) {}

    @Override
    public final void onTrackDataChanged(DogTrack track, int index) {}

    @Override
    public final void onErrorCode(int errorCode) {}

    @Override
    public final void onEnabled() {}

    @Override
    public final void onHeartbeat() {}

    @Override
    public final void onReadyFlagChanged() {}

    @Override
    public final void onMapLoaded(HashMap states) {}

    @Override
    public final void onMessage(String message) {}

    @Override
    public final void onListUpdated(CopyOnWriteArrayList dogs, boolean changed) {}

    @Override
    public final void onTrackChanged(DogTrack track) {}

    @Override
    public final void onReset() {}

    @Override
    public final void onDisplay(String name) {}

    @Override
    public final void onDogTrackAssigned(Dog dog, DogTrack track) {}

    @Override
    public final void onRelease() {}

    @Override
    public final void onDogRemoved(Dog dog) {}

    @Override
    public final void onInit() {}

    @Override
    public final void onBusy() {}

    @Override
    public final void onUpdate() {}

    @Override
    public final void onCancelled() {}

    @Override
    public final void onCompleted() {}

    /**
     * Rebuilds the base layers. It drops the old mask and tile overlays, adds a transparent world
     * polygon, then adds two tile overlays over it. The first overlay is given the bytes of the
     * loading_amap.png asset and the second gets null in that place. Both pick their tile set from
     * tileType.
     */
    public final void applyTileLayer() {
        try {
            // Old layers are removed first so that repeated calls, for example after changing the
            // tile type, do not stack overlays.
            MyPolygon mask = maskOverlay;
            if (mask != null) {
                mask.remove();
            }
            ArrayList overlays = tileOverlays;
            int size = overlays.size();
            int index = 0;
            while (index < size) {
                Object item = overlays.get(index);
                index++;
                ((MyTileOverlay) item).remove();
            }
            // Corners at ±84.9 latitude and ±179.9 longitude cover nearly the whole map; the Web
            // Mercator projection used by map tiles ends near ±85 degrees.
            ArrayList corners = new ArrayList<>();
            corners.add(new Position(84.9, -179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            corners.add(new Position(84.9, 179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            corners.add(new Position(-84.9, 179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            corners.add(new Position(-84.9, -179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            // "#00D0D0D0" has alpha 00, so the polygon is fully transparent.
            maskOverlay = mapTool.addPolygon2(Color.parseColor("#00D0D0D0"), corners);
            layerState = 4;
            byte[] loadingTile;
            // try-with-resources closes the asset stream even when readBytes fails. An IOException
            // from opening or reading the asset is caught below and rethrown unchanged.
            try (InputStream stream = requireContext().getAssets().open("loading_amap.png")) {
                loadingTile = ByteStreamsKt.readBytes(stream);
            }
            TileOverlayOptions options = new TileOverlayOptions();
            String googleTile = "GOOGLE_CN_TILE";
            // The wrapper options only carry the provider, which is copied into fresh options when
            // the overlay is added.
            TileOverlayOptions loadingOptions = options.tileProvider(new UrlTileProvider(Objects.requireNonNull(requireContext()
                    .getFilesDir().getAbsolutePath()), "y",
                    Objects.equals(tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", loadingTile));
            TileOverlay loadingOverlay = mapTool.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(loadingOptions.getTileProvider()));
            MyTileOverlay loadingItem = new MyTileOverlay(loadingOverlay);
            // Second provider with the same files directory and tile set as the first, but with
            // null in place of the loading bytes.
            TileOverlayOptions tileOptions = new TileOverlayOptions()
                    .tileProvider(new UrlTileProvider(Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()),
                    "y", Objects.equals(tileType, "MAP_SATELLITE_1") ? "TR_TILE" : googleTile, null));
            TileOverlay tileOverlay = mapTool.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(tileOptions.getTileProvider()));
            MyTileOverlay tileItem = new MyTileOverlay(tileOverlay);
            // Both overlays are recorded so that the next call removes them from the map.
            overlays.add(loadingItem);
            overlays.add(tileItem);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFinished() {}

    /**
     * Takes every polyline and marker of the track layer off the map: main paths, start, end, stay
     * and barking markers, and pack lines. The moving marker, tag markers and tile layers are left
     * alone.
     */
    public final void clearTrackOverlays() {
        HashMap trackOverlays = trackOverlaysByImei;
        for (Map.Entry entry : (Set<Map.Entry>) trackOverlays.entrySet()) {
            Iterator iterator = ((List) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                ((MyPolyline) iterator.next()).remove();
            }
        }
        ArrayList starts = startMarkers;
        int startCount = starts.size();
        int barkingIndex = 0;
        int startIndex = 0;
        while (startIndex < startCount) {
            Object item = starts.get(startIndex);
            startIndex++;
            ((MyMarker) item).remove();
        }
        ArrayList ends = endMarkers;
        int endCount = ends.size();
        int endIndex = 0;
        while (endIndex < endCount) {
            Object item = ends.get(endIndex);
            endIndex++;
            ((MyMarker) item).remove();
        }
        ArrayList stays = stayMarkers;
        int stayCount = stays.size();
        int stayIndex = 0;
        while (stayIndex < stayCount) {
            Object item = stays.get(stayIndex);
            stayIndex++;
            ((MyMarker) item).remove();
        }
        ArrayList barkings = barkingMarkers;
        int barkingCount = barkings.size();
        while (barkingIndex < barkingCount) {
            Object item = barkings.get(barkingIndex);
            barkingIndex++;
            ((MyMarker) item).remove();
        }
        HashMap packOverlays = this.packOverlaysByImei;
        for (Map.Entry entry : (Set<Map.Entry>) packOverlays.entrySet()) {
            Iterator iterator = ((List) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                ((MyPolyline) iterator.next()).remove();
            }
        }
        // The collections are emptied only after their overlays have been removed from the map, so
        // no overlay loses its last reference while it is still shown.
        trackOverlays.clear();
        starts.clear();
        ends.clear();
        stays.clear();
        barkings.clear();
        packOverlays.clear();
    }

    @Override
    public final void onDogStateChanged(Dog dog, int state) {}

    /**
     * Makes a dog the one being played. It fills the header name, total distance and image, resets
     * the seek bar to the dog's point count, and stops any running playback. It then replaces the
     * moving marker with a new one at the given point, using the dog's static avatar.
     */
    public final void showDogTrack(Dog dog, DogTrack track) {
        ((AppCompatImageView) binding.dogImageView).setEnabled(true);
        this.currentDog = dog;
        TextView nameView = binding.dogNameView;
        String name;
        // A type 1 entry that is not shared and whose name equals its IMEI shows the localized
        // handheld label; every other entry shows its own name.
        if (dog.getType() == 1) {
            if (dog.isShare()) {
                name = dog.getName();
            } else {
                if (Objects.equals(dog.getImei(), dog.getName())) {
                    name = getString(R.string.handheld);
                } else {
                    name = dog.getName();
                }
            }
        } else {
            name = dog.getName();
        }
        nameView.setText(name);
        binding.trackTotalDistanceView.setText(MapTool.Companion.formatDistance(dog.getTotalDistance()));
        ProgressBar seekBar = binding.seekBar;
        List trackList = (List) tracksByDog.get(dog);
        // With 120 points the range is 0 to 119; without a list for the dog the maximum is 0.
        seekBar.setMax(trackList != null ? trackList.size() - 1 : 0);
        binding.seekBar.setProgress(0);
        // Stopping here cancels a pending step message so it does not advance the new dog's marker
        // from an index that belonged to the previous dog.
        stopPlayAnimation();
        // Header image: type 3 uses a tinted hunter icon. Type 1 uses the people icon or a
        // circular photo when shared, and the handheld icon otherwise. Any other type uses a
        // tinted dog icon, or the stored photo when a local image name is set.
        if (dog.getType() == 3) {
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right);
            if (drawable != null) {
                drawable.setTint(Color.parseColor(dog.getColor()));
                ((AppCompatImageView) binding.dogImageView).setImageDrawable(drawable);
            }
        } else if (dog.getType() == 1) {
            if (dog.isShare()) {
                if (dog.getLocalImage().length() == 0) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                    if (drawable != null) {
                        drawable.setTint(Color.parseColor(dog.getColor()));
                        ((AppCompatImageView) binding.dogImageView).setImageDrawable(drawable);
                    }
                } else {
                    FragmentActivity activity = requireActivity();
                    String separator = File.separator;
                    RequestBuilder<Drawable> request = Glide.with(activity)
                            .load(new File(requireContext().getFilesDir().getAbsolutePath() + separator + "image" + separator + dog.getLocalImage()))
                            .transform(new CropCircleWithBorderTransformation(4, Color.parseColor(dog.getColor())));
                    // Glide loads the photo asynchronously, so the header image may appear after
                    // this method returns.
                    request.into((AppCompatImageView) binding.dogImageView);
                }
            } else {
                ((AppCompatImageView) binding.dogImageView).setImageResource(R.drawable.handheld_orange);
            }
        } else if (dog.getLocalImage().length() == 0) {
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
            if (drawable != null) {
                drawable.setTint(Color.parseColor(dog.getColor()));
                ((AppCompatImageView) binding.dogImageView).setImageDrawable(drawable);
            }
        } else {
            FragmentActivity activity = requireActivity();
            String separator = File.separator;
            RequestBuilder<Drawable> request = Glide.with(activity)
                    .load(new File(requireContext().getFilesDir().getAbsolutePath() + separator + "image" + separator + dog.getLocalImage()))
                    .transform(new CropCircleWithBorderTransformation(4, Color.parseColor(dog.getColor())));
            request.into((AppCompatImageView) binding.dogImageView);
        }
        // Bitmap for the map marker, chosen by the same type, share and photo rules as the header
        // image, but drawn synchronously through MapImageUtils.
        Bitmap bitmap;
        if (dog.getType() == 3) {
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right);
            Bitmap source = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
            bitmap = MapImageUtils.tintBitmap(Color.parseColor(dog.getColor()), source);
        } else if (dog.getType() == 1) {
            if (dog.isShare()) {
                if (dog.getLocalImage().length() == 0) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                    Context context = requireContext();
                    bitmap = MapImageUtils.createCircleAvatar(context, DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null),
                            Color.parseColor(dog.getColor()));
                } else {
                    String absolutePath = requireContext().getFilesDir().getAbsolutePath();
                    String separator = File.separator;
                    bitmap = MapImageUtils.loadCircularPhoto(absolutePath + separator + "image" + separator
                            + dog.getLocalImage());
                }
            } else {
                Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange);
                bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
            }
        } else if (dog.getLocalImage().length() == 0) {
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
            Context context = requireContext();
            bitmap = MapImageUtils.createCircleAvatar(context, DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null),
                    Color.parseColor(dog.getColor()));
        } else {
            String absolutePath = requireContext().getFilesDir().getAbsolutePath();
            String separator = File.separator;
            Bitmap photo = MapImageUtils.loadCircularPhoto(absolutePath + separator + "image" + separator
                    + dog.getLocalImage());
            Context context = requireContext();
            bitmap = MapImageUtils.createCircleAvatar(context, photo, Color.parseColor(dog.getColor()));
        }
        // Stored coordinates go through wgs84ToGcj02 before every map use in this class, while
        // distance and heading are computed on the stored values.
        Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
        LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(), ((Number) converted.getSecond()).doubleValue());
        Position position = new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null);
        // The old marker is removed first so only one moving marker is on the map.
        MyMarker oldMarker = currentMarkerOverlay;
        if (oldMarker != null) {
            oldMarker.remove();
        }
        // Track times are stored in seconds and multiplied by 1000 for Date, which takes
        // milliseconds.
        String title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(track.getTime() * 1000));
        String movedDistance = getString(R.string.moved_distance);
        (currentMarkerOverlay = mapTool.addMarker(position, bitmap, title,
                String.format(movedDistance, Arrays.copyOf(new Object[]{"0m"}, 1)), false)).showInfoWindow();
        lastMarker = currentMarkerOverlay;
    }

    @Override
    public final void onStarted() {}

    /**
     * Records the query range in seconds and starts a coroutine that runs DogTrackLoader for that
     * range on the IO dispatcher.
     */
    public final void loadTrackData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Multiplying by 1000 converts the start from seconds to the milliseconds Calendar
        // expects; the formatted value is only used for the log line.
        calendar.setTimeInMillis(1000 * startTime);
        String startText = format.format(calendar.getTime());
        ExpansionKt.myLog(new Object[]{"load track data:".concat(startText)});
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new DogTrackLoader(this, startTime, endTime).load(continuation));
    }

    @Override
    public final void onDogUpdated(Dog dog) {}

    /**
     * Replaces the drawn tracks with a new load, keyed by dog. An empty result resets the screen.
     * Otherwise the camera is fitted to every point, and the TrackMapListener given to the camera
     * animation receives its completion callback.
     */
    public final void showTracks(LinkedHashMap dogTracks) {
        // Nothing happens at all, not even clearing, until the map has reported that it is loaded.
        if (mapLoaded) {
            clearTrackOverlays();
            boolean empty = dogTracks.isEmpty();
            ArrayList dogs = dogList;
            HashMap tracks = this.tracksByDog;
            // With no tracks for any dog, the screen is reset: lists, header, moving marker,
            // currentDog and currentIndex are cleared, and the camera goes back to the user's
            // location.
            if (empty) {
                String message = getString(R.string.all_dog_no_track);
                ExpansionKt.showToast(this, message);
                dogs.clear();
                tracks.clear();
                ((AppCompatImageView) binding.dogImageView).setImageDrawable(null);
                ((AppCompatImageView) binding.dogImageView).setEnabled(false);
                binding.dogNameView.setText("");
                binding.trackTotalDistanceView.setText("");
                for (Map.Entry entry : (Set<Map.Entry>) trackOverlaysByImei.entrySet()) {
                    Iterator iterator = ((List) entry.getValue()).iterator();
                    while (iterator.hasNext()) {
                        ((MyPolyline) iterator.next()).remove();
                    }
                }
                MyMarker marker = currentMarkerOverlay;
                if (marker != null) {
                    marker.remove();
                }
                currentDog = null;
                currentIndex = 0;
                clearTrackOverlays();
                // Passing null to centerOnLocation is also how the my-location button recentres
                // the map.
                mapTool.centerOnLocation(null);
                return;
            }
            // Rebuilt only when no dog was carried over from a previous view; the linked input map
            // keeps dogs in load order.
            if (lastDog == null) {
                dogs.clear();
                tracks.clear();
                for (Map.Entry entry : (Set<Map.Entry>) dogTracks.entrySet()) {
                    Dog key = (Dog) entry.getKey();
                    List value = (List) entry.getValue();
                    dogs.add(key);
                    tracks.put(key, value);
                }
            }
            // If a carried-over dog left tracksByDog empty, the method ends without moving the
            // camera.
            if (!tracks.isEmpty()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                Iterator iterator = tracks.entrySet().iterator();
                while (iterator.hasNext()) {
                    for (DogTrack track : (List<DogTrack>) ((Map.Entry) iterator.next()).getValue()) {
                        // Every point of every dog is converted and added, so the camera frames
                        // all loaded tracks together.
                        Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                        builder.include(new LatLng(((Number) converted.getFirst()).doubleValue(),
                                ((Number) converted.getSecond()).doubleValue()));
                    }
                }
                LatLngBounds bounds = builder.build();
                TrackMapListener callback = new TrackMapListener(this);
                // 100 is the padding around the bounds in pixels.
                mapTool.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100),
                        new CameraCallbackRelay(callback));
                return;
            }
        }
    }

    /**
     * Opens the import list for a date given in milliseconds after resetting the import state of
     * every dog in the import list to 0.
     */
    public final void showImportDialog(long selectedDate) {
        ArrayList importDogs = DogBle.importList;
        int size = importDogs.size();
        int index = 0;
        while (index < size) {
            Object item = importDogs.get(index);
            index++;
            ((Dog) item).setImportState(0);
        }
        ImportTrackDialogFragment dialog = new ImportTrackDialogFragment();
        Long date = selectedDate;
        // The dialog reads the date from the SELECTED_DATE argument as a Long.
        dialog.setArguments(BundleKt.bundleOf(new Pair("SELECTED_DATE", date)));
        dialog.show(getChildFragmentManager(), "ImportListDialog");
    }

    @Override
    public final void onSync() {}

    /**
     * Reloads tag markers. It removes every existing one, then reads all TagEntity rows and hands
     * the whole list to TagListConsumer.
     */
    public final void loadTagMarkers() {
        HashMap markers = tagMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) markers.entrySet()) {
            ((MyMarker) entry.getValue()).remove();
        }
        markers.clear();
        TagListConsumer consumer = new TagListConsumer(16, this);
        BoxStore boxStore = ObjectBox.boxStore;
        // The database query runs synchronously on the calling thread.
        List tags = boxStore.boxFor(TagEntity.class).query().build().find();
        consumer.accept(tags);
    }

    /**
     * Adds one tinted marker per stay point of the dog that passes the stay-time filter, and
     * records each marker in stayMarkers.
     */
    public final void drawStayPoints(Dog dog) {
        // Preference defaults to 60.
        int minStayTime = ((Number) DataStoreUtils.getSyncData("STAY_TIME_PREFERENCE", 60)).intValue();
        Iterable stayPoints = (List) stayPointsByDog.get(dog);
        if (stayPoints != null) {
            for (StayPoint point : (Iterable<StayPoint>) stayPoints) {
                // A latitude or longitude of exactly 0.0 is treated as no fix and skipped. With
                // the threshold at 60, a stay time of 45 is skipped and 90 is drawn.
                if (point.getLat() == 0.0 || point.getLng() == 0.0 || point.getStayTime() < minStayTime) {
                    continue;
                }
                Pair converted = MapImageUtils.wgs84ToGcj02(point.getLat(), point.getLng());
                LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(), ((Number) converted.getSecond()).doubleValue());
                Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track_stay_point);
                Bitmap source = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                int color = Color.parseColor(dog.getColor());
                // SRC_IN keeps the icon's alpha and replaces its colour, so every visible pixel
                // takes the dog's colour.
                Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                Canvas canvas = new Canvas(tinted);
                Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
                canvas.drawBitmap(source, rect, rect, paint);
                // The title is the stay's start time, converted from seconds; the stay time itself
                // is also passed to the marker.
                MyMarker marker = mapTool.addMarker(
                        new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null),
                        tinted,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(point.getDate() * 1000)), point.getStayTime(), 1.0F, false);
                stayMarkers.add(marker);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread while the fragment is registered, between onStart
     * and onStop. Updates are dropped when the fragment is not visible or the map wrapper is not
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged event) {
        if (isVisible()) {
            Location location = event.getLocation();
            if (location != null) {
                MapController tool = this.mapTool;
                if (tool != null) {
                    tool.onLocationChanged(location);
                }
            }
        }
    }

    @Override
    public final void onProgress(int progress) {}

    /**
     * Draws one dog's full path from tracksByDog. It splits the points into packs by the gap
     * between neighbours, draws each pack as a polyline and adds start, end, stay and barking
     * markers. It then draws any extra packs stored for the dog's IMEI. An empty or missing point
     * list draws nothing.
     */
    public final void drawDogTrack(Dog dog) {
        String imei = dog.getImei();
        HashMap trackOverlays = trackOverlaysByImei;
        // The dog's previous polylines are removed first so redrawing one dog does not leave its
        // old path behind.
        if (trackOverlays.containsKey(imei)) {
            Iterable polylines = (List) trackOverlays.get(dog.getImei());
            if (polylines != null) {
                for (MyPolyline polyline : (Iterable<MyPolyline>) polylines) {
                    polyline.remove();
                }
            }
            trackOverlays.remove(dog.getImei());
        }
        List trackList = (List) tracksByDog.get(dog);
        ExpansionKt.myLog(new Object[]{"dogTrackList size==" + String.valueOf(trackList != null ? Integer.valueOf(trackList.size()) : null)});
        ArrayList packs = new ArrayList<>();
        if (trackList != null) {
            ArrayList positions = new ArrayList<>();
            if (!trackList.isEmpty()) {
                // Consecutive points closer than dashedMinDistance form type 1 segments, larger gaps type 0 (dashed)
                Object previous = trackList.get(0);
                Iterator iterator = trackList.iterator();
                // segmentType: -1 before any point, 1 while building a solid run, 0 while building
                // a dashed run. With a 400 m threshold and gaps P0-P1 50 m, P1-P2 600 m and P2-P3
                // 30 m, the result is solid [P0,P1], dashed [P1,P2] and solid [P2,P3].
                int segmentType = -1;
                while (iterator.hasNext()) {
                    DogTrack track = (DogTrack) iterator.next();
                    Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                    LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(), ((Number) converted.getSecond()).doubleValue());
                    DogTrack previousTrack = (DogTrack) previous;
                    Pair previousConverted = MapImageUtils.wgs84ToGcj02(previousTrack.getLatitude(),
                            previousTrack.getLongitude());
                    LatLng previousLatLng = new LatLng(((Number) previousConverted.getFirst()).doubleValue(),
                            ((Number) previousConverted.getSecond()).doubleValue());
                    double latitude = track.getLatitude();
                    double longitude = track.getLongitude();
                    double previousLatitude = previousTrack.getLatitude();
                    double previousLongitude = previousTrack.getLongitude();
                    float[] results = new float[1];
                    // The gap is measured on the stored coordinates, not on the converted ones
                    // used for drawing.
                    Location.distanceBetween(latitude, longitude, previousLatitude, previousLongitude, results);
                    float distance = results[0];
                    boolean lostSignal = previousTrack.isLostSignal();
                    float minDistance = dashedMinDistance;
                    if (!lostSignal && !previousTrack.isImport() && !track.isImport() && distance < minDistance) {
                        LatLng current;
                        // While already solid, or at the first point, the point just extends the
                        // current run.
                        if (segmentType != 1 && segmentType != -1) {
                            current = latLng;
                        } else {
                            positions.add(new Position((current = latLng).latitude, current.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        // Switching from dashed to solid: the dashed run is kept if it has at
                        // least two points, and the new run starts at the previous point so the
                        // two lines meet.
                        if (segmentType == 0) {
                            if (positions.size() > 1) {
                                packs.add(new PositionPack(0, positions));
                            }
                            positions = new ArrayList<>();
                            positions.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                    previousTrack.getTime(), -1.0F, 0L));
                            positions.add(new Position(current.latitude, current.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        segmentType = 1;
                    } else if (distance < minDistance) {
                        ArrayList segment;
                        if (segmentType != 1 && segmentType != -1) {
                            segment = positions;
                        } else {
                            (segment = positions)
                                    .add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        if (segmentType == 0) {
                            if (segment.size() > 1) {
                                packs.add(new PositionPack(0, segment));
                            }
                            positions = new ArrayList<>();
                            positions.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                    previousTrack.getTime(), -1.0F, 0L));
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        } else {
                            positions = segment;
                        }
                        segmentType = 1;
                    } else {
                        if (segmentType == 0 || segmentType == -1) {
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        if (segmentType == 1) {
                            if (positions.size() > 1) {
                                packs.add(new PositionPack(1, positions));
                            }
                            positions = new ArrayList<>();
                            positions.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                    previousTrack.getTime(), -1.0F, 0L));
                            positions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                        }
                        segmentType = 0;
                    }
                    previous = track;
                }
                // The run still open at the end is kept with its current type, even if it holds a
                // single point.
                if (!positions.isEmpty()) {
                    packs.add(new PositionPack(segmentType, positions));
                }
            }
            if (!packs.isEmpty()) {
                ArrayList polylines = new ArrayList<>();
                int size = packs.size();
                int pointCount = 0;
                int index = 0;
                while (index < size) {
                    Object item = packs.get(index);
                    index++;
                    PositionPack pack = (PositionPack) item;
                    // pointCount sums points across packs, counting the shared joint points twice,
                    // so it exceeds 1 as soon as any pack has two points or there are two packs.
                    pointCount += pack.getPositions().size();
                    // Type 0 packs are drawn 10 wide with the final flag true, type 1 packs 8 wide
                    // with it false, all in the dog's colour.
                    polylines.add(mapTool.addPolyline(pack.getPositions(), Color.parseColor(dog.getColor()),
                            pack.getType() == 0 ? 10.0F : 8.0F, pack.getType() == 0));
                }
                trackOverlays.put(dog.getImei(), polylines);
                Drawable startDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track_start);
                Bitmap startSource = DrawableKt.toBitmap(startDrawable, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight(), null);
                Bitmap startBitmap = MapImageUtils.tintBitmapCopy(Color.parseColor(dog.getColor()), startSource);
                // The start marker sits on the first point of the first pack and shows that
                // point's time.
                Position startPosition = (Position) ((PositionPack) packs.get(0)).getPositions().get(0);
                long startTime = ((Position) ((PositionPack) packs.get(0)).getPositions().get(0)).getTime();
                long millisPerSecond = 1000;
                MyMarker startMarker = mapTool.addMarker(startPosition, startBitmap,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(startTime * millisPerSecond)), 0.0F, false);
                startMarkers.add(startMarker);
                // A one-point track gets only the start marker; otherwise an end marker goes on
                // the last point of the last pack.
                if (pointCount > 1) {
                    List<Position> endPositions = ((PositionPack) packs.get(packs.size() - 1)).getPositions();
                    Drawable endDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track_end);
                    Bitmap endSource = DrawableKt.toBitmap(endDrawable, endDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicHeight(), null);
                    Bitmap endBitmap = MapImageUtils.tintBitmapCopy(Color.parseColor(dog.getColor()), endSource);
                    MyMarker endMarker = mapTool.addMarker(
                            endPositions.get(endPositions.size() - 1), endBitmap,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            .format(new Date(endPositions.get(endPositions.size() - 1).getTime() * millisPerSecond)), 0.0F, false);
                    endMarkers.add(endMarker);
                }
                drawStayPoints(dog);
                Iterable barkingTracks = (List) barkingTracksByDog.get(dog);
                if (barkingTracks != null) {
                    for (DogTrack track : (Iterable<DogTrack>) barkingTracks) {
                        // Points with a latitude or longitude of exactly 0.0 are skipped as having
                        // no fix.
                        if (track.getLatitude() == 0.0 || track.getLongitude() == 0.0) {
                            continue;
                        }
                        Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                        LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(),
                                ((Number) converted.getSecond()).doubleValue());
                        Drawable barkDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog_barking_point);
                        // The barking icon is rasterized at 30 by 30 pixels rather than its own
                        // size, then tinted with SRC_IN like the stay icons.
                        Bitmap barkSource = DrawableKt.toBitmap(barkDrawable, 30, 30, null);
                        int color = Color.parseColor(dog.getColor());
                        Bitmap tinted = Bitmap.createBitmap(barkSource.getWidth(), barkSource.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Paint paint = new Paint();
                        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        Canvas canvas = new Canvas(tinted);
                        Rect rect = new Rect(0, 0, barkSource.getWidth(), barkSource.getHeight());
                        canvas.drawBitmap(barkSource, rect, rect, paint);
                        MyMarker barkingMarker = mapTool.addMarker(
                                new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), tinted,
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                .format(new Date(track.getTime() * millisPerSecond)), 0.0F, false);
                        barkingMarkers.add(barkingMarker);
                    }
                }
                String packImei = dog.getImei();
                HashMap trackPacks = this.trackPacksByImei;
                // Extra packs are drawn only when the dog's IMEI has an entry; the drawn lines
                // then replace the IMEI's entry in packOverlaysByImei.
                if (trackPacks.containsKey(packImei)) {
                    ArrayList packPolylines = new ArrayList<>();
                    Iterable dogPacks = (List) trackPacks.get(dog.getImei());
                    if (dogPacks != null) {
                        for (TrackPack pack : (Iterable<TrackPack>) dogPacks) {
                            TrackType trackType = pack.getTrackType();
                            int trackCount = pack.getTracks().size();
                            boolean archive = pack.isArchive();
                            ExpansionKt.myLog(new Object[]{"trackPack>>>>" + trackType + "|" + trackCount + "|" + archive});
                            // Packs with fewer than two points cannot form a line and are logged
                            // but not drawn.
                            if (pack.getTracks().size() > 1) {
                                ArrayList packPositions = new ArrayList<>();
                                for (DogTrack track : pack.getTracks()) {
                                    Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                                    LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(),
                                            ((Number) converted.getSecond()).doubleValue());
                                    packPositions.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), -1.0F, 0L));
                                }
                                // Pack lines use the fixed colour value -256 rather than the dog's
                                // colour, width 10, with the final flag true only for DOTTED_LINE
                                // packs.
                                packPolylines.add(mapTool.addPolyline(packPositions, -256, 10.0F,
                                        pack.getTrackType() == TrackType.DOTTED_LINE));
                            }
                        }
                    }
                    packOverlaysByImei.put(dog.getImei(), packPolylines);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCommand(int code, String message) {}

    /**
     * On the play button, the selected state means stopped. Removing message 1 cancels the pending
     * step so playback halts at the current point.
     */
    public final void stopPlayAnimation() {
        binding.actionPlayState.setSelected(true);
        playHandler.removeMessages(1);
    }

    @Override
    public final void onNotify(String message) {}

    /**
     * Moves the playback marker to a point. When a previous point exists, the marker icon is first
     * rebuilt to face the direction of travel. The marker's position, title and moved-distance
     * snippet are then updated. At the last point the static avatar is restored and lastTrack is
     * cleared.
     */
    public final void moveToTrack(DogTrack track) {
        // With no previous point, for example right after showDogTrack or after reaching the end,
        // the icon keeps its current look.
        if (lastTrack != null) {
            double previousLatitude = lastTrack.getLatitude();
            double previousLongitude = lastTrack.getLongitude();
            Position from = new Position(previousLatitude, previousLongitude, 0.0, 0L, 0.0F, 0L, 60, null);
            double latitude = track.getLatitude();
            double longitude = track.getLongitude();
            // computeHeading gives degrees clockwise from north in -180 to 180, here between the
            // stored coordinates of the two points.
            double bearing = lastBearing = SphericalUtil.computeHeading(new com.google.android.gms.maps.model.LatLng(from.getLat(), from.getLng()),
                    new com.google.android.gms.maps.model.LatLng(latitude, longitude));
            double fullCircle = 360;
            // The heading is made relative to the camera. A heading of 90 with camera bearing 0
            // gives 270, which uses the right-facing icon; a heading of -90 gives 450, reduced to
            // 90, which uses the left-facing one.
            double angle = fullCircle - (bearing - mapTool.getMap().getCameraPosition().bearing);
            while (angle > 360.0) {
                angle -= fullCircle;
            }
            Drawable drawable;
            // Hunters and dogs get left or right running icons by angle, while handheld and shared
            // entries use a single icon.
            if (currentDog.getType() == 3) {
                drawable = AppCompatResources.getDrawable(requireContext(),
                        angle > 0.0 && angle < 180.0 ? R.drawable.hunter_left : R.drawable.hunter_right);
            } else if (currentDog.getType() == 1) {
                if (currentDog.isShare()) {
                    drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                } else {
                    drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange);
                }
            } else {
                drawable = AppCompatResources.getDrawable(requireContext(),
                        angle > 0.0 && angle < 180.0 ? R.drawable.dog_run_left : R.drawable.dog_run_right);
            }
            Bitmap bitmap;
            // Without a photo, a non-shared type 1 entry uses createDirectionRing and any other
            // entry createTintedDirectionRing. With a photo, the circular photo is ringed with
            // createDirectionRing and the drawable chosen above is unused.
            if (currentDog.getLocalImage().length() == 0) {
                if (currentDog.getType() == 1 && !currentDog.isShare()) {
                    Context context = requireContext();
                    Bitmap source = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    bitmap = MapImageUtils.createDirectionRing(context, source, angle,
                            Color.parseColor(currentDog.getColor()));
                } else {
                    Context context = requireContext();
                    Bitmap source = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    bitmap = MapImageUtils.createTintedDirectionRing(context, source, angle,
                            Color.parseColor(currentDog.getColor()));
                }
            } else {
                String absolutePath = requireContext().getFilesDir().getAbsolutePath();
                String separator = File.separator;
                Bitmap photo = MapImageUtils.loadCircularPhoto(absolutePath + separator + "image" + separator
                        + currentDog.getLocalImage());
                Context context = requireContext();
                bitmap = MapImageUtils.createDirectionRing(context, photo, angle, Color.parseColor(currentDog.getColor()));
            }
            MyMarker marker = currentMarkerOverlay;
            if (marker != null) {
                Marker amapMarker = marker.getAMarker();
                if (amapMarker != null) {
                    amapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }
        }
        // The marker is moved to the converted point after any icon change.
        Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
        double convertedLatitude = ((Number) converted.getFirst()).doubleValue();
        double convertedLongitude = ((Number) converted.getSecond()).doubleValue();
        LatLng latLng = new LatLng(convertedLatitude, convertedLongitude);
        Position position = new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null);
        MyMarker marker = currentMarkerOverlay;
        if (marker != null) {
            marker.position(position);
        }
        String title;
        // Points flagged as barking get a localized suffix after the timestamp in the marker
        // title.
        if (track.getBarking() == 1) {
            long millis = track.getTime() * 1000;
            Locale locale = Locale.getDefault();
            title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(new Date(millis))
                    + getString(R.string.dog_barking_suffix);
        } else {
            long millis = track.getTime() * 1000;
            Locale locale = Locale.getDefault();
            title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(new Date(millis));
        }
        MyMarker titleMarker = currentMarkerOverlay;
        if (titleMarker != null) {
            Marker amapMarker = titleMarker.getAMarker();
            if (amapMarker != null) {
                amapMarker.setTitle(title);
            }
        }
        Dog dog = this.currentDog;
        if (dog != null) {
            List distances = (List) distancesByDog.get(dog);
            if (distances != null) {
                // Reads the moved distance for currentIndex, so the caller must have updated
                // currentIndex to this point's index first.
                String distanceText = MapTool.Companion.formatDistance(((Number) distances.get(currentIndex)).floatValue());
                MyMarker snippetMarker = currentMarkerOverlay;
                if (snippetMarker != null) {
                    String movedDistance = getString(R.string.moved_distance);
                    String snippet = String.format(movedDistance, Arrays.copyOf(new Object[]{distanceText}, 1));
                    Marker amapMarker = snippetMarker.getAMarker();
                    if (amapMarker != null) {
                        amapMarker.setSnippet(snippet);
                    }
                }
            }
        }
        // Showing the info window again lets the new title and snippet appear.
        MyMarker last = this.lastMarker;
        if (last != null) {
            last.showInfoWindow();
        }
        Dog selected = this.currentDog;
        if (selected != null) {
            List tracks = (List) tracksByDog.get(selected);
            // With no list for the dog, only index 0 counts as the end.
            if (currentIndex == (tracks != null ? tracks.size() - 1 : 0)) {
                Bitmap bitmap;
                // At the end of the track the marker gets the static avatar again, chosen by the
                // same rules as in showDogTrack. A shared entry's photo is loaded with
                // loadCircularPhotoDp here.
                if (selected.getType() == 3) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right);
                    Bitmap source = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    bitmap = MapImageUtils.tintBitmap(Color.parseColor(selected.getColor()), source);
                } else if (selected.getType() == 1) {
                    if (selected.isShare()) {
                        if (selected.getLocalImage().length() == 0) {
                            Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
                            Context context = requireContext();
                            bitmap = MapImageUtils.createCircleAvatar(context, DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null),
                                    Color.parseColor(selected.getColor()));
                        } else {
                            Context context = requireContext();
                            String absolutePath = requireContext().getFilesDir().getAbsolutePath();
                            String separator = File.separator;
                            bitmap = MapImageUtils.loadCircularPhotoDp(context,
                                    absolutePath + separator + "image" + separator + selected.getLocalImage());
                        }
                    } else {
                        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange);
                        bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    }
                } else if (selected.getLocalImage().length() == 0) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
                    Context context = requireContext();
                    bitmap = MapImageUtils.createCircleAvatar(context, DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null),
                            Color.parseColor(selected.getColor()));
                } else {
                    String absolutePath = requireContext().getFilesDir().getAbsolutePath();
                    String separator = File.separator;
                    Bitmap photo = MapImageUtils.loadCircularPhoto(absolutePath + separator + "image" + separator
                            + selected.getLocalImage());
                    Context context = requireContext();
                    bitmap = MapImageUtils.createCircleAvatar(context, photo, Color.parseColor(selected.getColor()));
                }
                MyMarker iconMarker = currentMarkerOverlay;
                if (iconMarker != null) {
                    Marker amapMarker = iconMarker.getAMarker();
                    if (amapMarker != null) {
                        amapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }
                }
                // Clearing lastTrack means a later move, for example after seeking back, does not
                // compute a heading from the final point.
                lastTrack = null;
                return;
            }
            lastTrack = track;
        }
    }

    /**
     * Registers with DogBle for BLE events; the matching removal is in onDestroy, not onDetach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        DogBle.addListener(this);
    }

    /**
     * Routes each button by view id. Previous, next and the seek bar cancel pending playback
     * before moving the marker themselves, and dialogs return their choices through the listeners
     * set in onViewCreated.
     */
    @Override
    public final void onClick(View view) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        HashMap tracks = this.tracksByDog;
        ArrayList dogs = this.selectedDogs;
        Handler handler = playHandler;
        // Favouriting needs at least one loaded dog track; otherwise a toast explains that no dog
        // has a track.
        if (id != null && id.intValue() == R.id.actionAddToFavorites) {
            if (tracks.isEmpty()) {
                String message = getString(R.string.all_dog_no_track);
                ExpansionKt.showToast(this, message);
                return;
            }
            Context context = getContext();
            if (context != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.hint);
                builder.setMessage(R.string.do_you_want_to_favorite_the_currently_displayed_track);
                builder.setNegativeButton(R.string.no, null);
                // Only the positive button acts, through DialogClickListener2; the negative button
                // just closes the dialog.
                builder.setPositiveButton(R.string.yes, new DialogClickListener2(4, context, this));
                builder.show();
            }
        } else if (id != null && id.intValue() == R.id.actionTime) {
            QueryTrackDialog dialog = new QueryTrackDialog();
            Bundle bundle = new Bundle();
            // The dialog receives the selected day in milliseconds and the dogs that may be
            // queried.
            bundle.putLong("SELECTED_TIME", selectedTime);
            bundle.putParcelableArrayList("DOGS_LIST", dogs);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "QueryTrackDialog");
        } else if (id != null && id.intValue() == R.id.dogImageView) {
            TrackDogListDialogFragment dialog = new TrackDogListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DOGS_LIST", dogList);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "TrackDogListDialog");
        } else if (id != null && id.intValue() == R.id.actionPlayState) {
            // Selected means stopped: the first tap clears it and posts one step message, and a
            // second tap stops playback.
            if (binding.actionPlayState.isSelected()) {
                binding.actionPlayState.setSelected(false);
                handler.sendEmptyMessage(1);
                return;
            }
            stopPlayAnimation();
        } else if (id != null && id.intValue() == R.id.actionPre) {
            // Any pending step is cancelled so playback does not advance while the user steps by
            // hand.
            handler.removeMessages(1);
            if (currentIndex != 0) {
                Dog dog = this.currentDog;
                if (dog != null) {
                    List trackList = (List) tracks.get(dog);
                    if (trackList != null) {
                        binding.seekBar.setMax(trackList.size() - 1);
                        // From index 5 this moves to 4. The bounds check guards against an index
                        // past the end of a shorter list after the dog changed.
                        int index = currentIndex - 1;
                        currentIndex = index;
                        if (index >= 0 && index < trackList.size()) {
                            moveToTrack((DogTrack) trackList.get(currentIndex));
                            binding.seekBar.setProgress(currentIndex);
                        }
                    }
                }
            }
        } else if (id != null && id.intValue() == R.id.actionNext) {
            // With 10 points and currentIndex 9, currentIndex + 1 is 10, which is not below 10, so
            // nothing moves.
            handler.removeMessages(1);
            Dog dog = this.currentDog;
            if (dog != null) {
                List trackList = (List) tracks.get(dog);
                if (trackList != null && currentIndex + 1 < trackList.size()) {
                    currentIndex++;
                    binding.seekBar.setMax(trackList.size() - 1);
                    moveToTrack((DogTrack) trackList.get(currentIndex));
                    binding.seekBar.setProgress(currentIndex);
                }
            }
        } else if (id != null && id.intValue() == R.id.actionCompass) {
            // Returns the camera to north-up and flat.
            mapTool.resetBearing();
            mapTool.resetTilt();
        } else if (id != null && id.intValue() == R.id.actionChangeLayer) {
            TileSelectDialog dialog = new TileSelectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("TILE_TYPE", tileType);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "SelectTileDialog");
        } else if (id != null && id.intValue() == R.id.actionMyLocation) {
            mapTool.centerOnLocation(null);
        } else if (id != null && id.intValue() == R.id.actionDogSelect) {
            SelectDogDialog dialog = new SelectDogDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DOGS_LIST", dogs);
            bundle.putBoolean("IS_IMPORT", false);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "SelectDogDialog");
        } else if (id != null && id.intValue() == R.id.actionSpeed) {
            TrackSpeedDialog dialog = new TrackSpeedDialog();
            Bundle bundle = new Bundle();
            // The dialog gets the label currently shown on the speed button so it can mark the
            // current choice.
            bundle.putString("SPEED_TEXT", binding.actionSpeed.getText().toString());
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "TrackSpeedDialog");
        } else if (id != null && id.intValue() == R.id.actionStaySetting) {
            new StayTimePreferenceDialog().show(getChildFragmentManager(), "StayTimePreferenceDialog");
        } else if (id != null && id.intValue() == R.id.actionShare) {
            // Sharing runs as a coroutine in the fragment's lifecycle scope, so it is cancelled if
            // the fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, null, 13));
        }
    }

    /**
     * Inflates the layout and builds the view binding by hand. Each required child is looked up in
     * turn, and the first one missing stops the chain.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amap_track_play_back, container, false);
        // missingId is set to each id before its lookup, so the exception below names the first
        // view that was absent.
        int missingId = R.id.actionAddToFavorites;
        AppCompatImageView addToFavoritesView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionAddToFavorites);
        if (addToFavoritesView != null) {
            missingId = R.id.actionChangeLayer;
            AppCompatImageView changeLayerView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionChangeLayer);
            if (changeLayerView != null) {
                missingId = R.id.actionCompass;
                AppCompatImageView compassView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionCompass);
                if (compassView != null) {
                    missingId = R.id.actionDogSelect;
                    AppCompatImageView dogSelectView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionDogSelect);
                    if (dogSelectView != null) {
                        missingId = R.id.actionMyLocation;
                        AppCompatImageView myLocationView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionMyLocation);
                        if (myLocationView != null) {
                            missingId = R.id.actionNext;
                            AppCompatImageView nextView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionNext);
                            if (nextView != null) {
                                missingId = R.id.actionPlayState;
                                AppCompatImageView playStateView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionPlayState);
                                if (playStateView != null) {
                                    missingId = R.id.actionPre;
                                    AppCompatImageView preView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionPre);
                                    if (preView != null) {
                                        missingId = R.id.actionShare;
                                        AppCompatImageView shareView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionShare);
                                        if (shareView != null) {
                                            missingId = R.id.actionSpeed;
                                            TextView speedView = (TextView) ViewBindings.findChildViewById(view, R.id.actionSpeed);
                                            if (speedView != null) {
                                                missingId = R.id.actionStaySetting;
                                                AppCompatImageView staySettingView = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                        R.id.actionStaySetting);
                                                if (staySettingView != null) {
                                                    missingId = R.id.actionTime;
                                                    AppCompatTextView timeView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.actionTime);
                                                    if (timeView != null) {
                                                        missingId = R.id.blc;
                                                        MapScaleView scaleView = (MapScaleView) ViewBindings.findChildViewById(view, R.id.blc);
                                                        if (scaleView != null) {
                                                            missingId = R.id.bottomView;
                                                            View bottomView = ViewBindings.findChildViewById(view, R.id.bottomView);
                                                            if (bottomView != null) {
                                                                missingId = R.id.dogImageView;
                                                                AppCompatImageView dogImageView = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                        R.id.dogImageView);
                                                                if (dogImageView != null) {
                                                                    missingId = R.id.dogNameView;
                                                                    AppCompatTextView dogNameView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                            R.id.dogNameView);
                                                                    if (dogNameView != null) {
                                                                        missingId = R.id.line;
                                                                        View lineView = ViewBindings.findChildViewById(view, R.id.line);
                                                                        if (lineView != null) {
                                                                            // The root view must be a ConstraintLayout; the
                                                                            // binding takes it as such.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            missingId = R.id.seekBar;
                                                                            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view,
                                                                                    R.id.seekBar);
                                                                            if (seekBar != null) {
                                                                                missingId = R.id.textureMapView;
                                                                                TextureMapView mapView = (TextureMapView) ViewBindings.findChildViewById(view,
                                                                                        R.id.textureMapView);
                                                                                if (mapView != null) {
                                                                                    missingId = R.id.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                                                            R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        missingId = R.id.trackTotalDistanceView;
                                                                                        AppCompatTextView trackTotalDistanceView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                                R.id.trackTotalDistanceView);
                                                                                        if (trackTotalDistanceView != null) {
                                                                                            this.binding = new FragmentAmapTrackPlayBackBinding(root, addToFavoritesView,
                                                                                                    changeLayerView, compassView, dogSelectView,
                                                                                                    myLocationView, nextView, playStateView, preView,
                                                                                                    shareView, speedView, staySettingView, timeView,
                                                                                                    scaleView, bottomView, dogImageView, dogNameView,
                                                                                                    lineView, seekBar, mapView, toolbar,
                                                                                                    trackTotalDistanceView);
                                                                                            return root;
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
        }
        // Reached only when a lookup returned null; the message holds the resource name of that
        // view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Stops the wrapper's location tracking and unregisters from DogBle, pairing with the
     * registration in onAttach.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        mapTool.stopLocationTracking();
        DogBle.removeListener(this);
    }

    /**
     * Detaches the camera listener, saves the current dog for the next view, and destroys the map
     * view unless that was already done before navigating away.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MapTool controller = this.mapTool;
        controller.onCameraChangeListener = null;
        // Carrying the dog over makes showTracks keep the loaded lists when the view is created
        // again.
        lastDog = currentDog;
        if (!mapDestroyed) {
            binding.textureMapView.onDestroy();
        }
        // The binding is dropped because the view is gone; binding-based calls before the next
        // onCreateView would fail.
        this.binding = null;
    }

    /**
     * Handles the toolbar menu and always reports the click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item != null && item.getItemId() == R.id.action_import) {
            if (DogBle.isConnected()) {
                long importStart = DogBle.importStartTime;
                // importStartTime is in seconds and is passed on in milliseconds. A value of 0
                // falls through to the plain import dialog.
                if (importStart != 0L) {
                    showImportDialog(importStart * 1000);
                    return true;
                }
            }
            if (DogBle.isConnected()) {
                new ImportTrackDialog().show(getChildFragmentManager(), "ImportTrackDialog");
                return true;
            }
            // Without a BLE connection neither dialog is opened and a toast explains why.
            String message = getString(R.string.bluetooth_not_connected);
            ExpansionKt.showToast(this, message);
            return true;
        }
        if (item != null && item.getItemId() == R.id.action_favorite_tracks_list) {
            // The map view is destroyed before navigating, and the flag stops onDestroyView from
            // destroying it again.
            mapDestroyed = true;
            binding.textureMapView.onDestroy();
            NavHostFragment.findNavController(this).navigate(R.id.action_track_to_favorite_tracks_list, null);
        }
        return true;
    }

    /**
     * Pauses the map view and stops playback, so steps do not run while the screen is not in the
     * foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        binding.textureMapView.onPause();
        stopPlayAnimation();
    }

    /**
     * Seeks to a dragged position. Only user drags act; progress set from code falls through
     * without doing anything.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            Integer position;
            if (seekBar != null) {
                position = seekBar.getProgress();
            } else {
                position = null;
            }
            Dog dog = this.currentDog;
            if (dog != null) {
                List trackList = (List) tracksByDog.get(dog);
                if (trackList != null) {
                    int index;
                    if (position != null) {
                        index = position;
                    } else {
                        index = 0;
                    }
                    currentIndex = index;
                    // The seek bar's maximum is size - 1, so this only guards the one-past-end
                    // index.
                    if (index != trackList.size()) {
                        binding.seekBar.setMax(trackList.size() - 1);
                        DogTrack track = (DogTrack) trackList.get(currentIndex);
                        moveToTrack(track);
                        Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                        LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(),
                                ((Number) converted.getSecond()).doubleValue());
                        Position target = new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null);
                        // The camera jumps without animation so it keeps up with fast dragging.
                        mapTool.getMap().moveCamera(CameraUpdateFactory.newLatLng(target.toAMapLatLng()));
                    }
                }
            }
        }
    }

    /**
     * Forwards resume to the map view, which needs its lifecycle calls passed by hand.
     */
    @Override
    public final void onResume() {
        super.onResume();
        binding.textureMapView.onResume();
    }

    /**
     * Registers for EventBus events such as LocationChanged; unregistered in onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Touching the seek bar stops playback so the user's drag is not overwritten by a step.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        stopPlayAnimation();
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * Wires up the screen. It starts the map view, fills the dog list once from the database,
     * attaches click and seek listeners, shows the selected day and registers fragment-result
     * listeners for each dialog. PlayBackFragmentListener is used for window insets as variant 0
     * and for dialog results as variants 1 to 7.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlayBackFragmentListener insetsListener = new PlayBackFragmentListener(this, 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
        // The map view needs the saved state passed to its onCreate before it is used.
        binding.textureMapView.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(new TrackPlaybackClickListener(this, 1));
        binding.toolbar.inflateMenu(R.menu.track_menu);
        ArrayList dogs = this.selectedDogs;
        // Skipped when the list is already filled, as happens when the view is recreated.
        if (dogs.isEmpty()) {
            BoxStore boxStore = ObjectBox.boxStore;
            QueryBuilder builder = boxStore.boxFor(Dog.class).query();
            builder.equal(Dog_.delete, false);
            builder.equal(Dog_.isShow, true);
            builder.order(Dog_.sort);
            Iterable found = builder.build().find();
            for (Dog dog : (Iterable<Dog>) found) {
                // Kept entries are those of type 2 and any shared entry; for example an unshared
                // type 1 entry is skipped and a shared one kept.
                if (dog.getType() != 2 && !dog.isShare()) {
                    continue;
                }
                dogs.add(dog);
            }
            // The handheld entry, if any, is added last with its colour set to "#FF8800" on the
            // returned object.
            Dog selfDog = ObjectBox.INSTANCE.getShowHandheld();
            if (selfDog != null) {
                selfDog.setColor("#FF8800");
                dogs.add(selfDog);
            }
            // The first entry starts selected, so the query dialog has a default dog.
            if (!dogs.isEmpty()) {
                ((Dog) dogs.get(0)).setSelected(true);
            }
        }
        // The share button is hidden only when the stored switch is "0"; the default "1" shows it.
        binding.actionShare.setVisibility(Objects.equals(DataStoreUtils.getSyncData("SWITCH_SHARE_TRACE", "1"), "0") ? View.GONE : View.VISIBLE);
        binding.toolbar.setOnMenuItemClickListener(this);
        binding.actionTime.setOnClickListener(this);
        ((AppCompatImageView) binding.dogImageView).setOnClickListener(this);
        binding.actionPlayState.setOnClickListener(this);
        binding.actionNext.setOnClickListener(this);
        binding.actionPre.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.actionCompass.setOnClickListener(this);
        binding.actionChangeLayer.setOnClickListener(this);
        binding.actionDogSelect.setOnClickListener(this);
        binding.actionMyLocation.setOnClickListener(this);
        binding.actionSpeed.setOnClickListener(this);
        binding.actionShare.setOnClickListener(this);
        binding.actionStaySetting.setOnClickListener(this);
        binding.actionAddToFavorites.setOnClickListener(this);
        // Selected means stopped, so the screen starts paused.
        binding.actionPlayState.setSelected(true);
        binding.actionSpeed.setText(selectedSpeedText);
        // The bottom panel consumes touches so they do not reach the map beneath it.
        binding.bottomView.setOnTouchListener(new ConsumeTouchListener());
        // On first creation the day defaults to now; on a recreated view the stored day is shown
        // again.
        if (selectedTime == -1L) {
            TextView timeView = binding.actionTime;
            long currentTimeMillis = System.currentTimeMillis();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            String dateText = format.format(calendar.getTime());
            timeView.setText(dateText);
            this.selectedTime = System.currentTimeMillis();
        } else {
            TextView timeView = binding.actionTime;
            long time = this.selectedTime;
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            String dateText = format.format(calendar.getTime());
            timeView.setText(dateText);
        }
        AMap map = binding.textureMapView.getMap();
        aMap = map;
        // The map's loaded callback is routed through MapLoadedCallback variant 6.
        map.setOnMapLoadedListener(new MapLoadedCallback(this, 6));
        // Result listeners are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again with the next view.
        getChildFragmentManager().setFragmentResultListener("SPEED_TEXT", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 3));
        getChildFragmentManager().setFragmentResultListener("SELECTED_TIME", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 4));
        getChildFragmentManager().setFragmentResultListener("QueryTrackDialog", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 5));
        getChildFragmentManager().setFragmentResultListener("SelectDogDialog", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 6));
        getChildFragmentManager().setFragmentResultListener("TrackDogListDialog", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 7));
        getChildFragmentManager().setFragmentResultListener("StayTimePreferenceDialog", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 1));
        getChildFragmentManager().setFragmentResultListener("SelectTileDialog", getViewLifecycleOwner(), new PlayBackFragmentListener(this, 2));
    }

    /**
     * Logs the import result and posts a FragmentUpdateTask with the success flag. runOnUiThread
     * lets this callback arrive on any thread; with no activity attached the result is dropped.
     */
    @Override
    public final void onResult(String result, boolean isSuccess) {
        ExpansionKt.myLog(new Object[]{"导入完成：" + result + "|" + isSuccess});
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new FragmentUpdateTask(isSuccess, this));
        }
    }

    @Override
    public final void onDataReceived(int code, String message) {}

    @Override
    public final void onStatus(String status) {}

    @Override
    public final void onRefresh() {}

    @Override
    public final void onSessionStart(BleDevice info) {}

    @Override
    public final void onListReceived(List list) {}

    /**
     * Only the message and log text are written to the log; the index and timestamp are not used.
     */
    @Override
    public final void onRecordAdded(int recordIndex, String message, String logMessage, long timestamp) {
        ExpansionKt.myLog(new Object[]{message, logMessage});
    }

    @Override
    public final void onSessionEnd(BleDevice info) {}

    @Override
    public final void onReady() {}

    @Override
    public final void onBytesReceived(byte[] data) {}

    @Override
    public final void onNameChanged(String version) {}

    /**
     * Generic erasure makes the cast to T unchecked, so the original Throwable, checked or not, is
     * thrown unchanged. The return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

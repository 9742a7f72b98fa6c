/*
 * Drives the main map screen, keeping map markers and polylines for each tracked dog, a handheld
 * unit, tags, fences and distance measuring in step with the shared state held in DogBle and with
 * the phone's location. Data arrives through DogEventListener callbacks, EventBus subscriptions
 * registered between onStart and onStop, and view-model LiveData. It flows into updateDogMarker,
 * drawTrackLines, drawTrackStart, showDogTrack and redrawDogTracks, which convert coordinates with
 * MapImageUtils.wgs84ToGcj02 before drawing. Each drawn object is kept in a per-IMEI map or list
 * so later calls can remove or replace it, and per-IMEI snapshots decide when a dog icon must be
 * rebuilt. The binding exists only from onCreateView to onDestroyView, and most drawing paths need
 * mapTool, which no method here assigns, so they either test it first or throw.
 */
package com.jalreza.trdog.ui.map;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalreza.trdog.ui.base.BaseFragment;

import kotlin.KotlinVersion;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import com.clj.fastble.data.BleDevice;

import kotlin.collections.CollectionsKt;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.PositionPack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrackPack;
import com.jalreza.trdog.entity.TrackType;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.EmptyDogList;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.entity.eventbus.Move2Tag;
import com.jalreza.trdog.entity.eventbus.RequestPermissions;
import com.jalreza.trdog.views.MapScaleView;

import app.ui.DispatchHelper;
import app.ui.SuspendTask;
import app.ui.ViewTypeAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.jalreza.trdog.databinding.FragmentAmapBinding;

import app.barking.DetailLiveDataViewModel;
import app.barking.DogLoadingNotifier;
import app.barking.DogSyncTask;
import app.barking.MapLoadedCallback;


import app.dialog.MapPreferencesDialogFragment;
import app.dialog.SelectMapDialog;
import app.dialog.TileSelectDialog;

import androidx.core.graphics.drawable.DrawableKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

import androidx.lifecycle.ViewModelLazy;

import app.ui.input.ClickActionListener;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dog.DogStateTask;

import app.barking.DogListAdapter;
import app.map.listener.CenterOnLocationCallback;
import com.chad.library.adapter.base.BaseQuickAdapter.AnimationType;
import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jalreza.trdog.map.MapTool;

import app.map2.MapController;
import app.map2.RotationSensorListener;
import app.map2.UrlTileProvider;

import app.map.MapImageUtils;

import com.jalreza.trdog.map.model.MyCameraPosition;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyPolyline;
import com.jalreza.trdog.map.model.MyTileOverlay;

import app.map.listener.CallbackDispatcher;
import app.map.listener.DogInfoAdapter;
import app.map.listener.MapAnimatorListener;
import app.map.listener.MapDataObserver;
import app.map.listener.MapDialogClickListener;
import app.map.listener.MapFragmentHandler;
import app.map.listener.ViewModelProvider;
import app.map.listener.MapInitCoroutine;
import app.map.listener.MapScrollRunnable;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.SimpleItemAnimator;

import tasks.TaskRunner;


import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.jalreza.trdog.expansion.ExpansionKt;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.App;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import kotlin.io.ByteStreamsKt;

/**
 * Receives each view click through onClick and each DogBle event through the DogEventListener
 * methods; many of those listener methods have empty bodies. Instance fields outlive the view, so
 * flags such as isFollowMode, isMoveCenter and isMeasuring carry over when the view is destroyed
 * and rebuilt, and onViewCreated restores the button icons from them.
 */
public final class AMapFragment extends BaseFragment implements View.OnClickListener, DogEventListener {
    public MyMarker extraMarker;
    /**
     * True while the map is centred on the phone. The first press of actionMyLocation sets it, and
     * resetFollowMode or the start of follow mode clears it. While it is set and follow mode is
     * off, locationChanged moves the camera to each new location at the current zoom.
     * onViewCreated tints the location button blue when it is set.
     */
    public boolean isMoveCenter;
    /**
     * Follow mode flag. While true, locationChanged turns the camera to the GPS bearing, onResume
     * leaves the rotation sensor off, and actionToCompass and actionAddTag zoom in and out instead
     * of navigating. It excludes isMoveCenter: each path in onClick that sets one of them clears
     * the other.
     */
    public boolean isFollowMode;
    public boolean following;
    /**
     * Passed to MapController.initMap when the map loads (true keeps the rotation sensor off); when
     * true, the controller's last position is also pushed to the fragment at once. Nothing sets it.
     */
    public boolean locateOnStart;
    /**
     * Compass marker that updateMyPosition draws at the phone's position. That method removes it
     * before adding a new one, and onClick and resetFollowMode remove it when the location mode
     * changes.
     */
    public MyMarker myPositionMarker;
    /**
     * Set by onDestroyView. The next onResume then renotifies both adapters. When no handheld is
     * connected, it also resets each dog's offline, status and sensor values to 0 and redraws its
     * marker.
     */
    public boolean needsRefresh;
    /**
     * Last heading in degrees used for the compass marker. updateMyPosition reuses it when a
     * position carries a negative bearing, and a value of exactly 0 makes it read the rotation
     * sensor's angle instead. Follow mode stores each accepted GPS bearing here, and entering
     * follow mode resets it to 0.
     */
    public float lastBearing;
    /**
     * Guards the one-time centring in locationChanged. With no dogs known, the first location
     * update outside both location modes calls centerOnLocation, and later updates do not.
     */
    public boolean hasCenteredInitial;
    /**
     * Set by releaseMapView, which destroys the map view before navigating away, so onDestroyView
     * skips a second textureMapView.onDestroy call. onViewCreated clears it for the new view.
     */
    public boolean isDestroyed;
    public boolean mapLoaded;
    public boolean handheldInitialized;
    /**
     * Measuring mode, toggled by actionCalculate. While it is set, the calculate button shows its
     * cancel icon and actionPre is visible. resetMeasurement clears it along with the measuring
     * markers and line.
     */
    public boolean isMeasuring;
    /**
     * Polyline through the measuring markers. actionPre replaces it after dropping the last point,
     * and resetMeasurement removes it from the map.
     */
    public MyPolyline measureLine;
    /**
     * Drawer state for the dog list. onClick opens the drawer and sets this when it is false, and
     * calls hideDogList when it is true.
     */
    public boolean isDrawerOpen;
    public Long selectedTagId;
    public boolean dataLoaded;
    /**
     * Handheld marker owned by updateHandheldMarker. onListUpdated and onDestroyView remove it and
     * set it to null, so the next updateHandheldMarker call creates a fresh marker instead of
     * moving this one.
     */
    public MyMarker handheldMarkerOld;
    /**
     * Offline value of the connected handheld when its icon was last chosen. updateHandheldMarker
     * swaps the icon only when the current value differs from this.
     */
    public int handheldOffline;
    /**
     * Read by showDogTrack: while false, that method draws and extends the shown dog's track
     * packs, and while true it skips them.
     */
    public boolean isTrackInitialized;
    /**
     * Dog whose marker is raised. updateDogMarker gives the marker with this dog's IMEI z-index 4
     * and every other dog marker 3.
     */
    public Dog selectedDog;
    /**
     * View binding, built by onCreateView and set to null at the end of onDestroyView. Each use
     * calls getClass() on it first, which throws NullPointerException when a callback arrives
     * while no view exists.
     */
    public FragmentAmapBinding binding;
    /**
     * Map controller that draws markers, polylines and overlays and tracks the phone's position.
     * The Kotlin-style checks throw UninitializedPropertyAccessException while it is null, so
     * callbacks that may arrive early test it for null before drawing.
     */
    public MapController mapTool;
    /**
     * Map object of textureMapView, stored in onViewCreated when the map-loaded listener is
     * attached.
     */
    public AMap aMap;
    /**
     * Marker that the marker menu acts on. actionEdit reads its TagEntity object and removes it,
     * and actionToMap hands its position and title to the map app dialog. Dog and handheld updates
     * show its info window again after changing an icon.
     */
    public MyMarker handheldMarker;
    /**
     * When true, onListUpdated shows viewPager only while dogList has entries.
     * clearDogMarkersAndTracks hides viewPager and resets this to false.
     */
    public boolean hasTrackPanel;
    /**
     * Bottom window inset handed to the viewPager adapter in onViewCreated; the value is copied at
     * that moment.
     */
    public int bottomInset;
    /**
     * Transparent polygon spanning nearly the whole map, added by addMapOverlays. Each call
     * removes the previous one first.
     */
    public MyPolygon mapOverlay;
    /**
     * Marker label rule read by updateDogMarker and passed to addDogMarker for new markers; the
     * values are explained at their use.
     */
    public int labelMode;
    /**
     * Source of the current camera position. Its zoom is kept when the camera follows the phone,
     * and updateMyPosition raises it to at least 17.
     */
    public MyCameraPosition cameraHolder;
    /**
     * List adapter for recyclerView, created in onViewCreated. showDogTrack reads dogs from its
     * data by row, and onDogStateChanged and updateDogDistances refresh single rows. Any use
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    public ViewTypeAdapter dogListAdapter;
    public boolean mapToolCreated;
    public float bearingOffset;
    /**
     * Lazily created DetailLiveDataViewModel. onViewCreated observes its selectedItem and
     * resultState, and onListUpdated launches a load through it when the handheld track buffer is
     * empty.
     */
    public final ViewModelLazy viewModel;
    /**
     * Track polylines per dog IMEI. The code here takes the lines off the map before it drops an
     * entry or draws new lines for that IMEI, except that showDogTrack appends to an existing
     * list.
     */
    public final HashMap<String, List<MyPolyline>> trackLinesByImei;
    /**
     * One track start marker per dog IMEI, added by drawTrackLines, drawTrackStart and
     * showDogTrack. The last two add one only when the IMEI has none yet.
     */
    public final HashMap<String, MyMarker> trackStartMarkers;
    /**
     * Dog markers per IMEI, created and updated by updateDogMarker and removed in bulk by
     * onListUpdated and clearDogMarkersAndTracks.
     */
    public final HashMap<String, MyMarker> dogMarkers;
    /**
     * Bark point markers per IMEI. onDogTrackAssigned appends one per DogTrack, and
     * redrawDogTracks removes the whole list and rebuilds it from DogBle.barkSegments.
     */
    public final HashMap<String, List<MyMarker>> barkingMarkers;
    /**
     * Tile overlays added by addMapOverlays, two per call.
     */
    public final ArrayList<MyTileOverlay> tileOverlays;
    /**
     * Tag markers keyed by tag id; clearTagMarkers removes them all from the map and empties this
     * map.
     */
    public final HashMap<Long, MyMarker> tagMarkers;
    /**
     * Fence polygons, rebuilt as a whole by reloadFences.
     */
    public final ArrayList<MyPolygon> fenceOverlays;
    /**
     * Map type, starting at 4 and set back to 4 by addMapOverlays. onViewCreated chooses the layer
     * button icon by whether it equals 4, and shows the dog panel's empty view unless it equals 1.
     */
    public int mapType;
    /**
     * Per-IMEI snapshots of status, sensor, angle and offline from the last updateDogMarker call.
     * They are compared with the dog's current values to decide whether its icon must be rebuilt.
     * onListUpdated replaces these four maps with empty ones.
     */
    public HashMap lastStatusByImei;
    public HashMap lastSensorByImei;
    public HashMap lastAngleByImei;
    public HashMap lastOfflineByImei;
    /**
     * Barking snapshot per IMEI, read like the four maps above but final and not replaced by
     * onListUpdated.
     */
    public final HashMap lastBarkingByImei;
    /**
     * Label map received by onMapLoaded. Its contents are replaced in place there, so the same map
     * instance is kept.
     */
    public final HashMap dogLabelsByImei;
    /**
     * Distance threshold in metres, the unit Location.distanceBetween returns, used by
     * drawTrackLines. Consecutive points closer than this are joined in a solid run, and points at
     * least this far apart form a dotted jump run.
     */
    public float fenceRadius;
    public final ArrayList<MyPolyline> measurePoints;
    /**
     * Tile type handed to TileSelectDialog. addMapOverlays picks its tile key by whether this
     * equals MAP_SATELLITE_1. It starts empty.
     */
    public String tileType;
    /**
     * Measuring point markers in tap order; actionPre removes the last one and resetMeasurement
     * removes them all.
     */
    public final ArrayList measureMarkers;
    public final ArrayList measureLines;
    /**
     * Dogs with non-zero latitude and longitude, shown as pages in viewPager. onViewCreated and
     * clearDogMarkersAndTracks assign this same list to the viewPager adapter's dogs field, so a
     * change here needs only a notify call on that adapter.
     */
    public final ArrayList dogList;
    /**
     * Lazily created DogInfoAdapter behind viewPager; getBarkingAdapter returns it.
     */
    public final Lazy barkingAdapterHolder;
    /**
     * Observers of the view model's selectedItem (this one) and resultState (the next one).
     * onViewCreated attaches them to the view lifecycle, so they stop with the view.
     */
    public final MapDataObserver trackObserver;
    public final MapDataObserver tagObserver;
    /**
     * Lazily created DogListAdapter behind dogBarkingRecyclerView; getDogListAdapter returns it.
     * onDogConnected adds dogs to it and onDogRemoved removes them.
     */
    public final Lazy dogListAdapterHolder;
    /**
     * Fragment result listeners registered in onViewCreated for the SelectTileDialog key (this
     * one) and the PreferencesDrawerPopupView key (the next one). Both keys equal the tags onClick
     * uses to show those dialogs.
     */
    public final MapFragmentHandler tileDialogListener;
    public final MapFragmentHandler preferencesListener;

    /**
     * Passes the layout id to BaseFragment and sets up the lazy view model, the lazy adapters and
     * empty per-IMEI collections. Nothing here touches views, which exist only after onCreateView.
     */
    public AMapFragment() {
        super(com.jalreza.trdog.R.layout.fragment_amap);
        KClass kclass = Reflection.getOrCreateKotlinClass(DetailLiveDataViewModel.class);
        ViewModelProvider viewModelProducer = new ViewModelProvider(this, 0);
        ViewModelProvider viewModelProducer2 = new ViewModelProvider(this, 1);
        ViewModelProvider viewModelProducer3 = new ViewModelProvider(this, 2);
        // ViewModelLazy takes the class followed by producers for the store, the factory and the
        // creation extras. Producer 0 therefore supplies the store, producer 2 the factory and
        // producer 1 the extras.
        this.viewModel = new ViewModelLazy(kclass, viewModelProducer, viewModelProducer3, viewModelProducer2);
        this.trackLinesByImei = new HashMap<>();
        this.trackStartMarkers = new HashMap<>();
        this.dogMarkers = new HashMap<>();
        this.barkingMarkers = new HashMap<>();
        this.tileOverlays = new ArrayList<>();
        this.tagMarkers = new HashMap<>();
        this.fenceOverlays = new ArrayList<>();
        this.mapType = 4;
        this.lastStatusByImei = new HashMap<>();
        this.lastSensorByImei = new HashMap<>();
        this.lastAngleByImei = new HashMap<>();
        this.lastOfflineByImei = new HashMap<>();
        this.lastBarkingByImei = new HashMap<>();
        this.dogLabelsByImei = new HashMap<>();
        this.fenceRadius = 400.0F;
        this.measurePoints = new ArrayList<>();
        this.tileType = "";
        this.measureMarkers = new ArrayList<>();
        this.measureLines = new ArrayList<>();
        this.dogList = new ArrayList<>();
        this.barkingAdapterHolder = LazyKt.lazy(DogInfoAdapter::new);
        this.trackObserver = new MapDataObserver(this, 0);
        this.tagObserver = new MapDataObserver(this, 1);
        this.dogListAdapterHolder = LazyKt.lazy(() -> new DogListAdapter());
        this.tileDialogListener = new MapFragmentHandler(this, 4);
        this.preferencesListener = new MapFragmentHandler(this, 5);
    }

    /**
     * Both track callbacks pass a row index into dogListAdapter's data to showDogTrack; the
     * DogTrack argument itself is not read.
     */
    @Override
    public final void onTrackSelected(DogTrack dogTrack, int i) {
        showDogTrack(i);
    }

    /**
     * Interface callbacks with empty bodies, like this one, satisfy DogEventListener and ignore
     * their events.
     */
    @Override
    public final void onStarted() {
    }

    @Override
    public final void onTagRead(TagEntity tagEntity) {
    }

    @Override
    public final void onClear() {
    }

    /**
     * Takes the dog out of the dog panel, then lets updateDogMarker refresh its map marker, which
     * stays on the map. The full notify on dogListAdapter throws
     * UninitializedPropertyAccessException if the view was never created.
     */
    @Override
    public final void onDogRemoved(Dog dog) {
        ExpansionKt.myLog(new Object[]{dog.getName() + "狗叫了.....延时停止"});
        getDogListAdapter().remove(dog);
        updateDogMarker(dog);
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataSetChanged();
    }

    @Override
    public final void onTrainAudioLoaded(TrainAudio trainAudio) {
    }

    @Override
    public final void onListLoaded(List list) {
        // Calling getClass() on a value serves only as a null check: it throws
        // NullPointerException for null and its result is discarded. The same pattern guards
        // binding and other values throughout this class.
        list.getClass();
    }

    @Override
    public final void onTrackDataChanged(DogTrack dogTrack, int i) {
        showDogTrack(i);
    }

    @Override
    public final void onProgress(int i) {
    }

    /**
     * Runs when the handheld link resets. The Bluetooth tab turns unselected and red, each dog
     * marker is redrawn and both adapters refresh. The connected handheld is then marked offline 0
     * and its marker updated.
     */
    @Override
    public final void onReset() {
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.tabBle.setSelected(false);
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        binding2.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.red));
        // DogBle.dogs is a CopyOnWriteArrayList, so this loop iterates a snapshot and concurrent
        // changes do not disturb it.
        for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
            dog.getClass();
            updateDogMarker(dog);
        }
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataSetChanged();
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.selected = false;
        barkingAdapter.notifyDataSetChanged();
        // With offline set to 0 first, updateHandheldMarker picks the offline drawable when its
        // stored handheldOffline value differs.
        Dog connectedDog = DogBle.connectedDog;
        if (connectedDog != null) {
            connectedDog.setOffline(0);
        }
        updateHandheldMarker();
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onCompleted() {
    }

    /**
     * Replaces the label map's contents with the received map, then runs task 9 with the same map
     * on the UI thread. With no activity, only the label map is updated.
     */
    @Override
    public final void onMapLoaded(HashMap map) {
        map.getClass();
        HashMap labels = this.dogLabelsByImei;
        labels.clear();
        labels.putAll(map);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TaskRunner(9, this, map));
        }
    }

    @Override
    public final void onMessage(String str) {
    }

    /**
     * Rebuilds dog state on the map when the dog list changes. An add only refreshes the list and
     * scrolls. Any other change removes dog and bark markers, clears snapshots, drops tracks of
     * dogs no longer listed and redraws each remaining dog with its track and bark points. It then
     * updates the drawer controls and the handheld track.
     */
    @Override
    public final void onListUpdated(CopyOnWriteArrayList list, boolean isAdd) {
        list.getClass();
        ExpansionKt.myLog(new Object[]{"onDogListData CallBack " + list.size() + "|isAdd=" + isAdd + "|isDetached="
                + isDetached() + "|isRemoving=" + isRemoving()});
        // Nothing below runs while the fragment is detached or being removed, since the rest reads
        // the binding and draws on the map.
        if (isDetached() || isRemoving()) {
            return;
        }
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataSetChanged();
        // On an add, markers are left as they are. The scroll is posted to the recycler view, so
        // it runs after this callback returns and the notify has been handled.
        if (isAdd) {
            FragmentAmapBinding binding = this.binding;
            binding.getClass();
            binding.recyclerView.post(new MapScrollRunnable(this, 0));
            return;
        }
        // Full rebuild: each dog marker and bark point marker is removed from the map before its
        // map is cleared, so no marker is left without a reference.
        HashMap markers = this.dogMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) markers.entrySet()) {
            ((MyMarker) entry.getValue()).remove();
        }
        markers.clear();
        HashMap barking = this.barkingMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) barking.entrySet()) {
            Iterator iterator = ((List) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                ((MyMarker) iterator.next()).remove();
            }
        }
        barking.clear();
        // Fresh snapshot maps make the status, sensor, angle and offline lookups in
        // updateDogMarker return null, so each dog's state counts as changed and its icon is built
        // anew.
        this.lastStatusByImei = new HashMap<>();
        this.lastSensorByImei = new HashMap<>();
        this.lastAngleByImei = new HashMap<>();
        this.lastOfflineByImei = new HashMap<>();
        ArrayList dogList = this.dogList;
        dogList.clear();
        CopyOnWriteArrayList dogs = DogBle.dogs;
        // Collects the IMEIs of the current dogs. An IMEI that has track lines but is missing from
        // this set is stale.
        ArrayList imeis = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dogs, 10));
        for (Dog dog : (CopyOnWriteArrayList<Dog>) dogs) {
            imeis.add(dog.getImei());
        }
        Collection imeiSet = CollectionsKt.toSet(imeis);
        HashMap trackLines = this.trackLinesByImei;
        Set keys = trackLines.keySet();
        keys.getClass();
        // Track lines of dogs that are no longer in the list
        Iterable staleImeis;
        // Both branches build a separate set instead of iterating keys, which is a live view of
        // trackLines; removing entries while iterating it would throw
        // ConcurrentModificationException. Example: trackLines keys {A, B} and dogs {B, C} give
        // staleImeis {A}. With no dogs at all, both A and B are stale.
        if (imeiSet.isEmpty()) {
            staleImeis = CollectionsKt.toSet(keys);
        } else {
            LinkedHashSet stale;
            if (imeiSet instanceof Set) {
                stale = new LinkedHashSet<>();
                for (Object key : keys) {
                    if (!((Set) imeiSet).contains(key)) {
                        stale.add(key);
                    }
                }
            } else {
                stale = new LinkedHashSet<>(keys);
                stale.removeAll(imeiSet);
            }
            staleImeis = stale;
        }
        // Each stale IMEI loses its polylines and start marker from the map and its entries in
        // both maps.
        HashMap startMarkers = this.trackStartMarkers;
        Iterator staleIterator = staleImeis.iterator();
        while (staleIterator.hasNext()) {
            String imei = (String) staleIterator.next();
            Iterable lines = (List) trackLines.get(imei);
            if (lines != null) {
                for (MyPolyline line : (Iterable<MyPolyline>) lines) {
                    line.remove();
                }
            }
            trackLines.remove(imei);
            MyMarker startMarker = (MyMarker) startMarkers.get(imei);
            if (startMarker != null) {
                startMarker.remove();
            }
            startMarkers.remove(imei);
        }
        // Re-adds each listed dog. Dogs with both coordinates non-zero join dogList and are
        // signalled to the viewPager adapter at its last index: with 2 dogs already in dogList, a
        // third is signalled at index 2. Each dog, with or without coordinates, goes through
        // updateDogMarker, which itself skips zero coordinates.
        for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
            if (dog.getLatitude() != 0.0 && dog.getLongitude() != 0.0) {
                dogList.add(dog);
                getBarkingAdapter().notifyItemInserted(getBarkingAdapter().dogs.size() - 1);
            }
            updateDogMarker(dog);
            // Dogs with isShowTack true and stored track packs get their lines from
            // DogBle.trackPacks plus their bark points. Dogs with isShowTack true but no packs are
            // not changed by this step.
            if (dog.isShowTack()) {
                List packs = (List) DogBle.trackPacks.get(dog.getImei());
                if (packs != null && !packs.isEmpty()) {
                    // When this dog has track packs but no lines yet, this dog's start marker is
                    // cleared first. After that only this dog's packs are drawn from trackPacks.
                    if (!trackLines.containsKey(dog.getImei())) {
                        MyMarker oldStart = (MyMarker) startMarkers.remove(dog.getImei());
                        if (oldStart != null) {
                            oldStart.remove();
                        }
                        drawTrackStart(dog, packs);
                    }
                    // redrawDogTracks replaces this dog's bark point markers with ones built from
                    // DogBle.barkSegments. It runs whether or not drawTrackStart ran.
                    redrawDogTracks(dog);
                }
                continue;
            }
            // A dog whose track is switched off loses any lines and start marker it still has.
            if (trackLines.containsKey(dog.getImei())) {
                Iterable lines = (List) trackLines.get(dog.getImei());
                if (lines != null) {
                    for (MyPolyline line : (Iterable<MyPolyline>) lines) {
                        line.remove();
                    }
                }
                trackLines.remove(dog.getImei());
                MyMarker startMarker = (MyMarker) startMarkers.get(dog.getImei());
                if (startMarker != null) {
                    startMarker.remove();
                }
                startMarkers.remove(dog.getImei());
            }
        }
        // With the track panel active, viewPager is shown (0, View.VISIBLE) only when some dog has
        // coordinates, and is hidden (8, View.GONE) otherwise.
        if (this.hasTrackPanel) {
            FragmentAmapBinding binding2 = this.binding;
            binding2.getClass();
            binding2.viewPager.setVisibility(!dogList.isEmpty() ? 0 : 8);
            getBarkingAdapter().notifyDataSetChanged();
        }
        // Starts DogStateTask in the view's lifecycle scope with a delay argument of 500.
        scheduleRefresh(500L);
        // An empty incoming list hides the drawer and its open button, and clears dog markers and
        // tracks. A non-empty list shows the open button.
        if (list.isEmpty()) {
            hideDogList();
            FragmentAmapBinding binding3 = this.binding;
            binding3.getClass();
            binding3.actionOpenDrawer.setVisibility(8);
            clearDogMarkersAndTracks();
        } else {
            FragmentAmapBinding binding4 = this.binding;
            binding4.getClass();
            binding4.actionOpenDrawer.setVisibility(0);
        }
        // The handheld marker is dropped here, so updateHandheldMarker below creates a new one
        // from current data.
        MyMarker mapMarker = this.handheldMarkerOld;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        this.handheldMarkerOld = null;
        // The SHOW_HANDHELD_TRACK setting defaults to false. When it is on and the handheld track
        // buffer is empty, a view-model load starts and the method returns before the marker is
        // redrawn. Otherwise the handheld marker and the connected handheld's lines are drawn from
        // the buffer.
        if ((Boolean) DataStoreUtils.getSyncData("SHOW_HANDHELD_TRACK", Boolean.FALSE)) {
            ArrayList trackBuffer = DogBle.trackBuffer;
            if (trackBuffer.isEmpty()) {
                DetailLiveDataViewModel detailLiveDataViewModel = (DetailLiveDataViewModel) this.viewModel.getValue();
                ExpansionKt.launch(detailLiveDataViewModel,
                        new DogSyncTask(detailLiveDataViewModel, 2),
                        new DogLoadingNotifier(detailLiveDataViewModel, 2), () -> Unit.INSTANCE);
                return;
            }
            updateHandheldMarker();
            Dog connectedDog = DogBle.connectedDog;
            if (connectedDog != null) {
                drawTrackLines(connectedDog, trackBuffer);
            }
        }
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread and posts it otherwise. No
     * task runs once the fragment has no activity.
     */
    @Override
    public final void onTrackChanged(DogTrack dogTrack) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MapScrollRunnable(this, 1));
        }
    }

    @Override
    public final void onReadyFlagChanged() {
    }

    @Override
    public final void onStatus(String str) {
    }

    /**
     * Adds one bark point marker when the dog's track is shown. The marker is a 30 by 30 pixel
     * copy of the bark point drawable tinted with the dog's colour, placed at the track's
     * converted coordinates, with the track time as its text.
     */
    @Override
    public final void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
        if (dog.isShowTack()) {
            Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
            Position position = new Position(((Number) wgs84ToGcj02.getFirst()).doubleValue(),
                    ((Number) wgs84ToGcj02.getSecond()).doubleValue(), 0.0, 0L, -1.0F, 0L);
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), com.jalreza.trdog.R.drawable.dog_barking_point);
            drawable.getClass();
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            // The SRC_IN colour filter keeps the drawable's alpha and replaces each colour with
            // the dog's colour, so the shape stays and only the tint changes. Color.parseColor
            // throws IllegalArgumentException for a colour string it cannot parse.
            Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, 30, 30, null);
            int parseColor = Color.parseColor(dog.getColor());
            drawableToBitmap.getClass();
            Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(createBitmap);
            Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
            canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
            // DogTrack time is in seconds and Date takes milliseconds, hence the factor 1000: a
            // time of 90 becomes 90000 ms. The pattern is formatted in the device locale.
            MyMarker createMarkerWithSnippet = mapController.addMarker( position,
                    createBitmap, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dogTrack.getTime() * 1000)), 0F, false);
            String imei = dogTrack.getImei();
            // The first marker for an IMEI starts a new list and later ones are appended, so
            // redrawDogTracks can remove them together.
            HashMap markers = this.barkingMarkers;
            if (!markers.containsKey(imei)) {
                markers.put(dogTrack.getImei(), CollectionsKt.arrayListOf(new MyMarker[]{createMarkerWithSnippet}));
                return;
            }
            List list = (List) markers.get(dogTrack.getImei());
            if (list != null) {
                list.add(createMarkerWithSnippet);
            }
        }
    }

    @Override
    public final void onRelease() {
    }

    /**
     * After a null check, dog updates are handed to task 10 on the UI thread, or dropped when the
     * activity is gone.
     */
    @Override
    public final void onDogUpdated(Dog dog) {
        dog.getClass();
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TaskRunner(10, this, dog));
        }
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onBusy() {
    }

    @Override
    public final void onEnabled() {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onDetached() {
    }

    /**
     * Replaces the compass marker at the given position and moves the camera there, choosing a
     * heading and a zoom as traced below.
     */
    public final void updateMyPosition(Position position) {
        ExpansionKt.myLog(new Object[]{"myPosition.bearing " + position.getBearing()});
        MyMarker mapMarker = this.myPositionMarker;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        float currentZoom = 0.0F;
        float bearing;
        // A bearing of 0 or more on the position wins. Otherwise lastBearing is reused, and if
        // that is exactly 0 the rotation sensor's angle is read, or 0 when there is no sensor
        // listener. Example: bearing -1, lastBearing 0 and sensor angle 45 give 45; bearing -1 and
        // lastBearing 120 give 120.
        if (position.getBearing() >= 0.0F) {
            bearing = position.getBearing();
        } else {
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            RotationSensorListener rotationSensorListener = mapController.locationTracker;
            ExpansionKt.myLog(new Object[]{"myPosition.bearing Degrees():"
                    + (rotationSensorListener != null ? rotationSensorListener.angle : 0.0F)});
            bearing = this.lastBearing;
            if (bearing == 0.0F) {
                MapController mapController2 = this.mapTool;
                if (mapController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                RotationSensorListener rotationSensorListener2 = mapController2.locationTracker;
                bearing = rotationSensorListener2 != null ? rotationSensorListener2.angle : 0.0F;
            }
        }
        this.lastBearing = bearing;
        // The marker bitmap needs a context, so with the fragment detached no marker is drawn,
        // though the camera still moves below.
        Context context = getContext();
        if (context != null) {
            MapController mapController3 = this.mapTool;
            if (mapController3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            this.myPositionMarker = mapController3.addCenteredMarker(position,
                    MapImageUtils.createCompassBitmap(context, bearing));
        }
        // currentZoom stays 0 without a camera position, which is below 17 and so zooms to 17.
        // Example: zoom 15 becomes 17, and zoom 18.5 is kept.
        MyCameraPosition cameraState = this.cameraHolder;
        if (cameraState != null) {
            CameraPosition cameraPosition = (CameraPosition) cameraState.getACameraPosition();
            if (cameraPosition != null) {
                currentZoom = cameraPosition.zoom;
            }
        }
        // Zoom in to at least 17 when centering on the own position
        float zoom = 17.0F;
        if (!(currentZoom < 17.0F) && cameraState != null) {
            CameraPosition cameraPosition = (CameraPosition) cameraState.getACameraPosition();
            if (cameraPosition != null) {
                zoom = cameraPosition.zoom;
            }
        }
        MapController mapController4 = this.mapTool;
        if (mapController4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
        }
        // Moves the camera to the position with the chosen zoom and heading in one animation.
        mapController4.animateToPose(position, zoom, bearing);
    }

    /**
     * Sticky events are delivered again on each register in onStart, so removing this one makes a
     * single posted event clear the map once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void emptyDogList(EmptyDogList emptyDogList) {
        emptyDogList.getClass();
        EventBus.getDefault().removeStickyEvent(emptyDogList);
        clearDogMarkersAndTracks();
    }

    @Override
    public final void onSync() {
    }

    /**
     * Rebuilds the map's base layers. It removes the previous polygon and each tile overlay in
     * tileOverlays, draws a transparent polygon over nearly the whole map, adds two URL tile
     * overlays and sets mapType to 4.
     */
    public final void addMapOverlays() {
        try {
            MyPolygon mapGroundItem = this.mapOverlay;
            if (mapGroundItem != null) {
                mapGroundItem.remove();
            }
            // Each overlay already in tileOverlays is taken off the map.
            ArrayList overlays = this.tileOverlays;
            int size = overlays.size();
            int index = 0;
            while (index < size) {
                Object overlay = overlays.get(index);
                index++;
                ((MyTileOverlay) overlay).remove();
            }
            ArrayList arrayList = new ArrayList<>();
            // Corners at latitude ±84.9 and longitude ±179.9 span nearly the whole map. The colour
            // string has alpha 00, so the polygon fill is fully transparent.
            arrayList.add(new Position(84.9, -179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            arrayList.add(new Position(84.9, 179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            arrayList.add(new Position(-84.9, 179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            arrayList.add(new Position(-84.9, -179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            this.mapOverlay = mapController.addPolygon2(Color.parseColor("#00D0D0D0"), arrayList);
            this.mapType = 4;
            // Reads the whole asset into memory. The stream is closed in finally even when reading
            // throws.
            InputStream open = requireContext().getAssets().open("loading_amap.png");
            open.getClass();
            byte[] readBytes;
            try {
                readBytes = ByteStreamsKt.readBytes(open);
            } finally {
                open.close();
            }
            MapController mapController2 = this.mapTool;
            if (mapController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            TileOverlayOptions options = new TileOverlayOptions();
            String defaultTile = "GOOGLE_CN_TILE";
            // The first overlay's provider gets the asset bytes and the second gets null. Both get
            // the files directory path, the string y, and a tile key: TR_TILE when tileType equals
            // MAP_SATELLITE_1, the other key otherwise. requireContext throws
            // IllegalStateException when the fragment is detached.
            TileOverlayOptions tileProvider = options.tileProvider(new UrlTileProvider(
                    Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()), "y",
                    Intrinsics.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", readBytes));
            tileProvider.getClass();
            // Only the provider is taken from the built options and placed in fresh
            // TileOverlayOptions, which are added straight to the map.
            TileOverlay addTileOverlay = mapController2.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider.getTileProvider()));
            MyTileOverlay tileOverlay = new MyTileOverlay(addTileOverlay);
            MapController mapController3 = this.mapTool;
            if (mapController3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            TileOverlayOptions tileProvider2 = new TileOverlayOptions().tileProvider(new UrlTileProvider(
                    Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()), "y",
                    Intrinsics.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : defaultTile, null));
            tileProvider2.getClass();
            TileOverlay addTileOverlay2 = mapController3.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider2.getTileProvider()));
            MyTileOverlay tileOverlay2 = new MyTileOverlay(addTileOverlay2);
            // The byte-backed overlay is stored first and the other one second.
            overlays.add(tileOverlay);
            overlays.add(tileOverlay2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * i is the dog's row in dogListAdapter; only that row is refreshed after the marker.
     */
    @Override
    public final void onDogStateChanged(Dog dog, int i) {
        updateDogMarker(dog);
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyItemChanged(i);
    }

    /**
     * The task runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
     * getViewLifecycleOwner throws IllegalStateException when no view exists.
     */
    public final void scheduleRefresh(long delay) {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new DogStateTask(delay, this));
    }

    @Override
    public final void onHeartbeat() {
    }

    /**
     * Removes dog markers, track start markers and track polylines from the map before clearing
     * their maps. It then hides the drawer button and viewPager, empties dogList and resets
     * hasTrackPanel.
     */
    public final void clearDogMarkersAndTracks() {
        ExpansionKt.myLog(new Object[]{"clearDogMarkerAndTrack"});
        for (Map.Entry entry : (Set<Map.Entry>) (Set) this.dogMarkers.entrySet()) {
            ((MyMarker) entry.getValue()).remove();
        }
        for (Map.Entry entry : (Set<Map.Entry>) (Set) this.trackStartMarkers.entrySet()) {
            ((MyMarker) entry.getValue()).remove();
        }
        for (Map.Entry entry : (Set<Map.Entry>) (Set) this.trackLinesByImei.entrySet()) {
            Iterator iterator = ((List) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                ((MyPolyline) iterator.next()).remove();
            }
        }
        this.dogMarkers.clear();
        this.trackStartMarkers.clear();
        this.trackLinesByImei.clear();
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.actionOpenDrawer.setVisibility(8);
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataSetChanged();
        // dogList is emptied and assigned again to the viewPager adapter, so both keep sharing one
        // list.
        ArrayList list = this.dogList;
        list.clear();
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.getClass();
        list.getClass();
        barkingAdapter.dogs = list;
        barkingAdapter.notifyDataSetChanged();
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        binding2.viewPager.setVisibility(8);
        this.hasTrackPanel = false;
    }

    /**
     * Adds a newly connected dog to the dog panel only when three tests pass: the handheld
     * firmware is newer than 12.0.0, the current dog's device type is 010, and the panel does not
     * hold the dog yet. Example: firmware 12.0.0 compares equal and adds nothing, while 12.1.0
     * passes. A null firmwareVersion throws NullPointerException.
     */
    @Override
    public final void onDogConnected(Dog dog) {
        ExpansionKt.myLog(new Object[]{dog.getName() + "狗叫了....."});
        KotlinVersion firmwareVersion = DogBle.firmwareVersion;
        KotlinVersion minVersion = new KotlinVersion(12, 0, 0);
        firmwareVersion.getClass();
        if (firmwareVersion.compareTo(minVersion) > 0) {
            Dog dog2 = DogBle.currentDog;
            if (Intrinsics.areEqual(dog2 != null ? dog2.getDeviceType() : null, "010")
                    && !getDogListAdapter().getData().contains(dog)) {
                DogListAdapter dogListAdapter = getDogListAdapter();
                dogListAdapter.getClass();
                dogListAdapter.getData().getClass();
                // The dog is appended and the insert notice is sent at the last index.
                dogListAdapter.addData(dog);
            }
        }
    }

    /**
     * Creates the DogInfoAdapter on the first call and returns the same instance afterwards;
     * getDogListAdapter below does the same for DogListAdapter.
     */
    public final DogInfoAdapter getBarkingAdapter() {
        return (DogInfoAdapter) this.barkingAdapterHolder.getValue();
    }

    public final DogListAdapter getDogListAdapter() {
        return (DogListAdapter) this.dogListAdapterHolder.getValue();
    }

    @Override
    public final void onUpdate() {
    }

    /**
     * Slides the drawer closed over 200 ms. The open button moves from -width back to 0 while the
     * list moves from 0 to +width, the reverse of the opening animation in onClick. Listeners 0
     * and 1 receive the animations' events.
     */
    public final void hideDogList() {
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        // width is a third of the map view's width: a map 1080 px wide gives 356.4 px.
        float width = binding.textureMapView.getWidth() * 0.33F;
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding2.actionOpenDrawer, "translationX", new float[]{-width, 0.0F});
        animator.setDuration(200L);
        animator.addListener(new MapAnimatorListener(this, 0));
        animator.start();
        FragmentAmapBinding binding3 = this.binding;
        binding3.getClass();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding3.dogListView, "translationX", new float[]{0.0F, width});
        animator2.setDuration(200L);
        animator2.addListener(new MapAnimatorListener(this, 1));
        animator2.start();
    }

    /**
     * Removes each tag marker from the map, then empties the map of markers.
     */
    public final void clearTagMarkers() {
        HashMap markers = this.tagMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) markers.entrySet()) {
            ((MyMarker) entry.getValue()).remove();
        }
        markers.clear();
    }

    /**
     * Handles each location update from the phone. It builds a Position and refreshes the
     * viewPager's current page. It then follows with bearing, centres without bearing, or only
     * informs the map controller, as traced below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged locationChanged) {
        locationChanged.getClass();
        // Updates are ignored while the fragment is not visible. They are also ignored with no
        // location or no map controller, which keeps the mapTool checks below from throwing.
        if (!isVisible()) {
            return;
        }
        Location location = locationChanged.getLocation();
        if (location == null || this.mapTool == null) {
            return;
        }
        // When the location has no altitude, the controller's last known position supplies one, or
        // 0.0 when there is none.
        double altitude;
        if (location.hasAltitude()) {
            altitude = location.getAltitude();
        } else {
            MapTool mapControllerBase = this.mapTool;
            if (mapControllerBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            Position lastPosition = mapControllerBase.myPosition;
            altitude = lastPosition != null ? lastPosition.getAltitude() : 0.0;
        }
        // -1 marks a missing bearing; updateMyPosition treats any negative bearing as absent.
        float locationBearing = location.hasBearing() ? location.getBearing() : -1.0F;
        Position position = new Position(location.getLatitude(), location.getLongitude(), altitude, 0L, locationBearing,
                0L);
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        // While viewPager is visible (0), its adapter receives the new position. Unless the
        // adapter's enabled flag is set, its current page is redrawn.
        if (binding.viewPager.getVisibility() == 0) {
            DogInfoAdapter barkingAdapter = getBarkingAdapter();
            FragmentAmapBinding binding2 = this.binding;
            binding2.getClass();
            int currentItem = binding2.viewPager.getCurrentItem();
            barkingAdapter.getClass();
            barkingAdapter.setPosition(position);
            if (!barkingAdapter.enabled) {
                barkingAdapter.notifyItemChanged(currentItem);
            }
        }
        // Bearing accuracy exists only from API 26. Before that it stays 0, which passes the
        // accuracy test in follow mode.
        float bearingAccuracyDegrees = 0.0F;
        if (Build.VERSION.SDK_INT >= 26 && location.hasBearingAccuracy()) {
            bearingAccuracyDegrees = location.getBearingAccuracyDegrees();
        }
        // Example in follow mode: a location with a bearing, 30° accuracy and 1.2 m/s speed moves
        // the marker, redraws its compass at the GPS bearing and turns the camera to it. A
        // location at 0.2 m/s or with 120° accuracy changes nothing, and the controller is not
        // told either. Follow mode returns in both cases.
        if (this.isFollowMode) {
            // Follow only reliable headings while moving
            if (location.hasBearing() && bearingAccuracyDegrees < 90.0F && location.getSpeed() >= 0.3) {
                this.lastBearing = location.getBearing();
                MyMarker mapMarker = this.myPositionMarker;
                if (mapMarker != null) {
                    mapMarker.position(position);
                }
                Context context = getContext();
                if (context != null) {
                    MyMarker mapMarker2 = this.myPositionMarker;
                    if (mapMarker2 != null) {
                        Marker marker = mapMarker2.getAMarker();
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    MapImageUtils.createCompassBitmap(context, location.getBearing())));
                        }
                    }
                }
                // The camera keeps the current zoom from cameraHolder, or the controller's zoom
                // when no camera position is known.
                MapController mapController = this.mapTool;
                if (mapController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                MyCameraPosition cameraState = this.cameraHolder;
                CameraPosition cameraPosition;
                float zoom;
                if (cameraState != null && (cameraPosition = (CameraPosition) cameraState.getACameraPosition()) != null) {
                    zoom = cameraPosition.zoom;
                } else {
                    zoom = mapController.getZoom();
                }
                mapController.animateToPose(position, zoom, location.getBearing());
                MapController mapController2 = this.mapTool;
                if (mapController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapController2.onLocationChanged(location);
            }
            return;
        }
        // Centred mode: animateToPosition, which takes no heading, moves the camera to each
        // location at the current zoom, and the controller is then told of the location.
        boolean moveCenter = this.isMoveCenter;
        MapController mapController = this.mapTool;
        if (moveCenter) {
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            MyCameraPosition cameraState = this.cameraHolder;
            CameraPosition cameraPosition;
            float zoom;
            if (cameraState != null && (cameraPosition = (CameraPosition) cameraState.getACameraPosition()) != null) {
                zoom = cameraPosition.zoom;
            } else {
                zoom = mapController.getZoom();
            }
            mapController.animateToPosition(position, zoom);
            MapController mapController2 = this.mapTool;
            if (mapController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            mapController2.onLocationChanged(location);
            return;
        }
        // Free mode: only the controller is told of the location.
        if (mapController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
        }
        mapController.onLocationChanged(location);
        // With no dogs known, the first free-mode update centres the map once; hasCenteredInitial
        // stops later updates from doing so.
        if (DogBle.dogs.isEmpty() && !this.hasCenteredInitial) {
            MapController mapController3 = this.mapTool;
            if (mapController3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            mapController3.centerOnLocation(null);
            this.hasCenteredInitial = true;
        }
    }

    @Override
    public final void onErrorCode(int i) {
    }

    /**
     * Destroys the map view ahead of navigating away and records that, so onDestroyView does not
     * destroy it again.
     */
    public final void releaseMapView() {
        this.isDestroyed = true;
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.textureMapView.onDestroy();
    }

    /**
     * Consumes the sticky Move2Tag event so a later register does not deliver it again, then hands
     * it to a SuspendTask in the view lifecycle scope.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void move2Tag(Move2Tag move2Tag) {
        move2Tag.getClass();
        EventBus.getDefault().removeStickyEvent(move2Tag);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SuspendTask(move2Tag, this, null, 10));
    }

    /**
     * Refreshes the whole list, and refreshes the viewPager pages only while viewPager is visible.
     */
    @Override
    public final void onDataReceived(int i, String str) {
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataSetChanged();
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        if (binding.viewPager.getVisibility() == 0) {
            getBarkingAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Leaves measuring mode. It resets the calculate icon, hides actionPre (8, View.GONE), and
     * removes each measuring marker and the measuring line from the map.
     */
    public final void resetMeasurement() {
        this.isMeasuring = false;
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement);
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        binding2.actionPre.setVisibility(8);
        ArrayList markers = this.measureMarkers;
        int size = markers.size();
        int index = 0;
        while (index < size) {
            Object marker = markers.get(index);
            index++;
            ((MyMarker) marker).remove();
        }
        markers.clear();
        MyPolyline mapPolylineItem = this.measureLine;
        if (mapPolylineItem != null) {
            mapPolylineItem.remove();
        }
        this.measureLines.clear();
    }

    @Override
    public final void onDisplay(String str) {
    }

    /**
     * Returns to free mode. The rotation sensor is registered again, both location flags are
     * cleared and the compass and calculate buttons are shown. The compass marker is removed, and
     * the buttons get their free-mode icons, with the location button tinted gray.
     */
    public final void resetFollowMode() {
        MapController mapController = this.mapTool;
        if (mapController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
        }
        RotationSensorListener rotationSensorListener = mapController.locationTracker;
        if (rotationSensorListener != null) {
            rotationSensorListener.registerRotationSensor();
        }
        this.isMoveCenter = false;
        this.isFollowMode = false;
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.actionCompass.setVisibility(0);
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        binding2.actionCalculate.setVisibility(0);
        MyMarker mapMarker = this.myPositionMarker;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        Context context = getContext();
        if (context != null) {
            Drawable drawable = AppCompatResources.getDrawable(context, com.jalreza.trdog.R.drawable.map_my_place_btn);
            if (drawable != null) {
                drawable.setTint(context.getColor(com.jalreza.trdog.R.color.compass_gray));
                FragmentAmapBinding binding3 = this.binding;
                binding3.getClass();
                binding3.actionMyLocation.setImageDrawable(drawable);
            }
        }
        FragmentAmapBinding binding4 = this.binding;
        binding4.getClass();
        binding4.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.map_compass);
        FragmentAmapBinding binding5 = this.binding;
        binding5.getClass();
        binding5.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.map_tag);
    }

    /**
     * Dispatches by view id. A null view gives a null id, which matches no branch. Each branch
     * returns after handling its button.
     */
    @Override
    public final void onClick(View view) {
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // Resetting the track asks first. The positive button runs dialog listener 0, and the
        // negative one only closes the dialog.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionResetTrack) {
            Context context = getContext();
            if (context != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(com.jalreza.trdog.R.string.hint);
                alertDialogBuilder.setMessage(com.jalreza.trdog.R.string.reset_track_hint);
                alertDialogBuilder.setNegativeButton(com.jalreza.trdog.R.string.cancel, null);
                alertDialogBuilder.setPositiveButton(com.jalreza.trdog.R.string.ok, new MapDialogClickListener(this, 0));
                alertDialogBuilder.show();
            }
            return;
        }
        // With the drawer open, this button closes it through hideDogList. When opening, the list
        // becomes visible, the button slides left by a third of the map width and the list slides
        // in from the right over 200 ms. Listener 2 receives the button animation's events.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionOpenDrawer) {
            if (this.isDrawerOpen) {
                hideDogList();
                return;
            }
            FragmentAmapBinding binding = this.binding;
            binding.getClass();
            float width = binding.textureMapView.getWidth() * 0.33F;
            FragmentAmapBinding binding2 = this.binding;
            binding2.getClass();
            binding2.dogListView.setVisibility(0);
            this.isDrawerOpen = true;
            FragmentAmapBinding binding3 = this.binding;
            binding3.getClass();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding3.actionOpenDrawer, "translationX", new float[]{0.0F, -width});
            animator.setDuration(200L);
            animator.addListener(new MapAnimatorListener(this, 2));
            animator.start();
            FragmentAmapBinding binding4 = this.binding;
            binding4.getClass();
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding4.dogListView, "translationX", new float[]{width, 0.0F});
            animator2.setDuration(200L);
            animator2.start();
            return;
        }
        // Opens the map preferences with MAP_TYPE set to the controller's current map type. The
        // show tag equals the result key registered in onViewCreated. A null mapTool throws
        // UninitializedPropertyAccessException.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.tabMap) {
            MapPreferencesDialogFragment mapPreferencesDialogFragment = new MapPreferencesDialogFragment();
            MapTool mapControllerBase = this.mapTool;
            if (mapControllerBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            Integer mapTypeValue = mapControllerBase.curMapType;
            mapPreferencesDialogFragment.setArguments(BundleKt.bundleOf(new Pair("MAP_TYPE", mapTypeValue)));
            mapPreferencesDialogFragment.show(getChildFragmentManager(), "PreferencesDrawerPopupView");
            return;
        }
        // From API 31, Bluetooth needs BLUETOOTH_CONNECT and BLUETOOTH_SCAN; below that it needs
        // BLUETOOTH and BLUETOOTH_ADMIN. -1 is PackageManager.PERMISSION_DENIED. If any permission
        // is denied, a RequestPermissions event is posted and the screen stays.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.tabBle) {
            if (Build.VERSION.SDK_INT >= 31
                    ? ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT") == -1
                    || ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_SCAN") == -1
                    : ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH") == -1
                    || ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_ADMIN") == -1) {
                EventBus.getDefault().post(new RequestPermissions());
                return;
            }
            // The map view is destroyed first. NavController throws IllegalArgumentException when
            // the action is not available from the current destination, and findNavController
            // throws IllegalStateException when no controller is found; both are ignored here.
            try {
                releaseMapView();
                NavHostFragment.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_bluetooth, null);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
            return;
        }
        // Same pattern as the Bluetooth tab, without a permission check.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.tabFeature) {
            try {
                releaseMapView();
                NavHostFragment.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_features, null);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
            return;
        }
        // The location button needs both fine and coarse location granted (0 is
        // PERMISSION_GRANTED). Otherwise permission is requested and nothing else happens.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionMyLocation) {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0
                    || ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                EventBus.getDefault().post(new RequestPermissions());
                return;
            }
            ExpansionKt.myLog(new Object[]{"followMode:" + this.isFollowMode + "|isMoveCenter:" + this.isMoveCenter});
            // Until DogBle has a location and the map has loaded, only a locating message is
            // shown and the mode stays unchanged.
            if (DogBle.myLocation == null || this.mapTool == null) {
                ExpansionKt.showToast(this, com.jalreza.trdog.R.string.locating);
                return;
            }
            // Mode cycle starting from free: the first press centres (isMoveCenter), the second
            // enters follow mode, and a third returns to centred, giving free, centred, follow,
            // centred. Leaving follow mode here registers again the rotation sensor that follow
            // mode turned off.
            boolean wasFollowMode = this.isFollowMode;
            if (wasFollowMode || !this.isMoveCenter) {
                if (wasFollowMode) {
                    this.isFollowMode = false;
                    MapController mapController2 = this.mapTool;
                    if (mapController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    RotationSensorListener rotationSensorListener = mapController2.locationTracker;
                    if (rotationSensorListener != null) {
                        rotationSensorListener.registerRotationSensor();
                    }
                }
                MyMarker mapMarker = this.myPositionMarker;
                if (mapMarker != null) {
                    mapMarker.remove();
                }
                this.isMoveCenter = true;
                MapController mapController3 = this.mapTool;
                if (mapController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                // The callback receives whether follow mode was active before this press.
                CenterOnLocationCallback callback = new CenterOnLocationCallback(this, wasFollowMode);
                mapController3.centerOnLocation(callback);
                // The location button is tinted blue, and the tag and compass buttons get their
                // normal icons and visibility back.
                Context context2 = getContext();
                if (context2 != null) {
                    Drawable drawable = AppCompatResources.getDrawable(context2, com.jalreza.trdog.R.drawable.map_my_place_btn);
                    if (drawable != null) {
                        drawable.setTint(context2.getColor(com.jalreza.trdog.R.color.blue));
                        FragmentAmapBinding binding5 = this.binding;
                        binding5.getClass();
                        binding5.actionMyLocation.setImageDrawable(drawable);
                    }
                }
                FragmentAmapBinding binding6 = this.binding;
                binding6.getClass();
                binding6.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.map_compass);
                FragmentAmapBinding binding7 = this.binding;
                binding7.getClass();
                binding7.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.map_tag);
                FragmentAmapBinding binding8 = this.binding;
                binding8.getClass();
                binding8.actionCompass.setVisibility(0);
                FragmentAmapBinding binding9 = this.binding;
                binding9.getClass();
                binding9.actionCalculate.setVisibility(0);
                return;
            }
            // Entering follow mode needs the controller's last position; without one the press
            // changes nothing.
            MapTool mapControllerBase = this.mapTool;
            if (mapControllerBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            Position position = mapControllerBase.myPosition;
            if (position != null) {
                ExpansionKt.myLog(new Object[]{"my position bearing:" + position.getBearing()});
                MapController mapController4 = this.mapTool;
                if (mapController4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                // The rotation sensor is turned off, since follow mode takes its heading from GPS
                // in locationChanged.
                RotationSensorListener rotationSensorListener2 = mapController4.locationTracker;
                if (rotationSensorListener2 != null) {
                    rotationSensorListener2.sensorManager.unregisterListener(rotationSensorListener2);
                }
                // Follow mode gives the compass-page and add-tag buttons zoom in and zoom out
                // icons. It hides the compass (4, View.INVISIBLE) and the measuring buttons (8,
                // View.GONE) and ends measuring.
                this.isMoveCenter = false;
                this.isFollowMode = true;
                FragmentAmapBinding binding10 = this.binding;
                binding10.getClass();
                binding10.actionMyLocation.setImageResource(com.jalreza.trdog.R.drawable.map_track);
                FragmentAmapBinding binding11 = this.binding;
                binding11.getClass();
                binding11.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.plus);
                FragmentAmapBinding binding12 = this.binding;
                binding12.getClass();
                binding12.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.reduce);
                FragmentAmapBinding binding13 = this.binding;
                binding13.getClass();
                binding13.actionCompass.setVisibility(4);
                FragmentAmapBinding binding14 = this.binding;
                binding14.getClass();
                binding14.actionCalculate.setVisibility(8);
                FragmentAmapBinding binding15 = this.binding;
                binding15.getClass();
                binding15.actionPre.setVisibility(8);
                resetMeasurement();
                // lastBearing 0 makes updateMyPosition fall back to the sensor listener's angle
                // when the position's bearing is negative.
                this.lastBearing = 0.0F;
                updateMyPosition(position);
            }
            return;
        }
        // Resets bearing and tilt. Unlike other branches, this one returns quietly when mapTool is
        // null.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionCompass) {
            MapController mapController7 = this.mapTool;
            if (mapController7 == null) {
                return;
            }
            mapController7.resetBearing();
            MapController mapController8 = this.mapTool;
            if (mapController8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            mapController8.resetTilt();
            return;
        }
        // In follow mode this button zooms out. Otherwise it opens tag creation at the
        // controller's last position, passed as LATITUDE and LONGITUDE; without a position nothing
        // happens.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionAddTag) {
            MapController mapController6 = this.mapTool;
            if (mapController6 != null) {
                if (this.isFollowMode) {
                    mapController6.getMap().animateCamera(CameraUpdateFactory.zoomOut());
                } else {
                    Position position2 = mapController6.myPosition;
                    if (position2 != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putDouble("LATITUDE", position2.getLat());
                        bundle2.putDouble("LONGITUDE", position2.getLng());
                        // The map view is destroyed before navigating, and a navigation that
                        // throws IllegalArgumentException is ignored.
                        releaseMapView();
                        try {
                            NavHostFragment.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_create_tag,
                                    bundle2);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }
            }
            return;
        }
        // Hides the marker menu and asks before deleting; dialog listener 1 carries out the
        // deletion.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionDelete) {
            FragmentAmapBinding binding20 = this.binding;
            binding20.getClass();
            binding20.markerMenu.setVisibility(8);
            Context context3 = getContext();
            if (context3 != null) {
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context3);
                alertDialogBuilder2.setTitle(com.jalreza.trdog.R.string.hint);
                alertDialogBuilder2.setMessage(com.jalreza.trdog.R.string.whether_to_delete_tag);
                alertDialogBuilder2.setNegativeButton(com.jalreza.trdog.R.string.cancel, null);
                alertDialogBuilder2.setPositiveButton(com.jalreza.trdog.R.string.ok, new MapDialogClickListener(this, 1));
                alertDialogBuilder2.show();
            }
            return;
        }
        // Hides the marker menu. When handheldMarker carries a TagEntity, tag creation opens with
        // TAG_ENTITY_ID set to its id. The marker's info window is hidden and the marker removed
        // whether or not it is a tag.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionEdit) {
            FragmentAmapBinding binding19 = this.binding;
            binding19.getClass();
            binding19.markerMenu.setVisibility(8);
            MyMarker mapMarker3 = this.handheldMarker;
            if (mapMarker3 != null) {
                Marker marker = mapMarker3.getAMarker();
                if ((marker != null ? marker.getObject() : null) instanceof TagEntity) {
                    try {
                        NavController router = NavHostFragment.findNavController(this);
                        Bundle bundle4 = new Bundle();
                        Object object = marker != null ? marker.getObject() : null;
                        object.getClass();
                        bundle4.putLong("TAG_ENTITY_ID", ((TagEntity) object).getId());
                        router.navigate(com.jalreza.trdog.R.id.action_map_to_create_tag, bundle4);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                mapMarker3.hideInfoWindow();
                mapMarker3.remove();
            }
            return;
        }
        // Offers navigation to the marker's position through SelectMapDialog, passing LATITUDE,
        // LONGITUDE and SHOW_TITLE from the marker. With neither checked map app installed, only a
        // hint toast is shown.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionToMap) {
            FragmentAmapBinding binding21 = this.binding;
            binding21.getClass();
            binding21.markerMenu.setVisibility(8);
            MyMarker mapMarker4 = this.handheldMarker;
            if (mapMarker4 != null) {
                Marker marker2 = mapMarker4.getAMarker();
                if (marker2 != null) {
                    // Navigation needs an installed Amap or Baidu map app
                    checkMapApps:
                    {
                        // getPackageInfo throws NameNotFoundException when a package is not
                        // installed. The exception is printed and the next package is checked. A
                        // found package breaks out of the block straight to the dialog.
                        Context requireContext = requireContext();
                        try {
                            if (requireContext.getPackageManager().getPackageInfo("com.autonavi.minimap", 0) != null) {
                                break checkMapApps;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        Context requireContext2 = requireContext();
                        try {
                            if (requireContext2.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0) != null) {
                                break checkMapApps;
                            }
                        } catch (PackageManager.NameNotFoundException e2) {
                            e2.printStackTrace();
                        }
                        String string = getString(com.jalreza.trdog.R.string.no_map_app_hint);
                        string.getClass();
                        ExpansionKt.showToast(this, string);
                        return;
                    }
                    SelectMapDialog selectMapDialog = new SelectMapDialog();
                    Double latitude = marker2.getPosition().latitude;
                    Pair latitudePair = new Pair("LATITUDE", latitude);
                    Double longitude = marker2.getPosition().longitude;
                    Pair longitudePair = new Pair("LONGITUDE", longitude);
                    String title = marker2.getTitle();
                    selectMapDialog.setArguments(BundleKt.bundleOf(latitudePair, longitudePair,
                            new Pair("SHOW_TITLE", title)));
                    selectMapDialog.show(getChildFragmentManager(), "SelectMapDialog");
                }
            }
            return;
        }
        // In follow mode this button zooms in. Otherwise it destroys the map view and opens the
        // compass screen, ignoring navigation exceptions.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionToCompass) {
            if (this.isFollowMode) {
                MapController mapController5 = this.mapTool;
                if (mapController5 != null) {
                    mapController5.getMap().animateCamera(CameraUpdateFactory.zoomIn());
                }
                return;
            }
            try {
                releaseMapView();
                NavHostFragment.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_compass, null);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
            return;
        }
        // The tile dialog gets the current tileType as TILE_TYPE, and its result reaches
        // tileDialogListener through the matching key.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionChangeLayer) {
            TileSelectDialog tileSelectDialog = new TileSelectDialog();
            Bundle bundle3 = new Bundle();
            bundle3.putString("TILE_TYPE", this.tileType);
            tileSelectDialog.setArguments(bundle3);
            tileSelectDialog.show(getChildFragmentManager(), "SelectTileDialog");
            return;
        }
        // The control screen opens only while a handheld is connected; otherwise a toast asks the
        // user to connect first.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionInstruction) {
            if (DogBle.isConnected()) {
                releaseMapView();
                NavHostFragment.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_control, null);
                return;
            }
            ExpansionKt.showToast(this,
                    com.jalreza.trdog.R.string.please_connect_the_handheld_bluetooth_before_sending_the_command);
            return;
        }
        // Toggles measuring. A second press ends it through resetMeasurement, and the first press
        // shows the cancel icon and the undo button.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionCalculate) {
            if (this.isMeasuring) {
                resetMeasurement();
                return;
            }
            this.isMeasuring = true;
            FragmentAmapBinding binding17 = this.binding;
            binding17.getClass();
            binding17.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement_cancel);
            FragmentAmapBinding binding18 = this.binding;
            binding18.getClass();
            binding18.actionPre.setVisibility(0);
            return;
        }
        // Example: with three measuring markers, undo removes the third and draws a new line
        // through the first two. Positions are read back from the remaining markers, which are
        // already in map coordinates, so no conversion is applied. With no markers the press does
        // nothing.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionPre) {
            // Undo the last measuring point and redraw the measuring line
            ArrayList markers = this.measureMarkers;
            if (!markers.isEmpty()) {
                ((MyMarker) markers.get(markers.size() - 1)).remove();
                markers.remove(markers.size() - 1);
                MyPolyline line = this.measureLine;
                if (line != null) {
                    line.remove();
                }
                ArrayList positions = new ArrayList<>();
                int size = markers.size();
                int index = 0;
                while (index < size) {
                    Object item = markers.get(index);
                    index++;
                    MyMarker mapMarker = (MyMarker) item;
                    Marker marker = mapMarker.getAMarker();
                    marker.getClass();
                    double latitude = marker.getPosition().latitude;
                    Marker marker2 = mapMarker.getAMarker();
                    marker2.getClass();
                    double longitude = marker2.getPosition().longitude;
                    positions.add(new Position(latitude, longitude, 0.0, 0L, 0.0F, 0L, 60, null));
                }
                MapController mapController = this.mapTool;
                if (mapController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                // The new line has width 4 and replaces measureLine. With one marker left, it is
                // built from that single point.
                this.measureLine = mapController.addPolyline2(positions, -65536, 4.0F);
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child by id. The binding is built only when
     * all are found; otherwise the method throws.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(com.jalreza.trdog.R.layout.fragment_amap, viewGroup, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // missing view. Example: when actionCompass is absent, the message carries actionCompass's
        // resource name.
        int missingId = com.jalreza.trdog.R.id.actionAddTag;
        AppCompatImageView actionAddTag = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                com.jalreza.trdog.R.id.actionAddTag);
        if (actionAddTag != null) {
            missingId = com.jalreza.trdog.R.id.actionCalculate;
            AppCompatImageView actionCalculate = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                    com.jalreza.trdog.R.id.actionCalculate);
            if (actionCalculate != null) {
                missingId = com.jalreza.trdog.R.id.actionChangeLayer;
                AppCompatImageView actionChangeLayer = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                        com.jalreza.trdog.R.id.actionChangeLayer);
                if (actionChangeLayer != null) {
                    missingId = com.jalreza.trdog.R.id.actionCompass;
                    AppCompatImageView actionCompass = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                            com.jalreza.trdog.R.id.actionCompass);
                    if (actionCompass != null) {
                        missingId = com.jalreza.trdog.R.id.actionDelete;
                        AppCompatTextView actionDelete = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                com.jalreza.trdog.R.id.actionDelete);
                        if (actionDelete != null) {
                            missingId = com.jalreza.trdog.R.id.actionEdit;
                            AppCompatTextView actionEdit = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                    com.jalreza.trdog.R.id.actionEdit);
                            if (actionEdit != null) {
                                missingId = com.jalreza.trdog.R.id.actionInstruction;
                                AppCompatImageView actionInstruction = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                        com.jalreza.trdog.R.id.actionInstruction);
                                if (actionInstruction != null) {
                                    missingId = com.jalreza.trdog.R.id.actionMyLocation;
                                    AppCompatImageView actionMyLocation = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                            com.jalreza.trdog.R.id.actionMyLocation);
                                    if (actionMyLocation != null) {
                                        missingId = com.jalreza.trdog.R.id.actionOpenDrawer;
                                        AppCompatImageView actionOpenDrawer = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                                com.jalreza.trdog.R.id.actionOpenDrawer);
                                        if (actionOpenDrawer != null) {
                                            missingId = com.jalreza.trdog.R.id.actionPre;
                                            AppCompatImageView actionPre = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                                    com.jalreza.trdog.R.id.actionPre);
                                            if (actionPre != null) {
                                                missingId = com.jalreza.trdog.R.id.actionResetTrack;
                                                AppCompatTextView actionResetTrack = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                                        com.jalreza.trdog.R.id.actionResetTrack);
                                                if (actionResetTrack != null) {
                                                    missingId = com.jalreza.trdog.R.id.actionToCompass;
                                                    AppCompatImageView actionToCompass = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                                            com.jalreza.trdog.R.id.actionToCompass);
                                                    if (actionToCompass != null) {
                                                        missingId = com.jalreza.trdog.R.id.actionToMap;
                                                        AppCompatTextView actionToMap = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                                                com.jalreza.trdog.R.id.actionToMap);
                                                        if (actionToMap != null) {
                                                            missingId = com.jalreza.trdog.R.id.blc;
                                                            MapScaleView blc = (MapScaleView) ViewBindings.findChildViewById(inflate,
                                                                    com.jalreza.trdog.R.id.blc);
                                                            if (blc != null) {
                                                                missingId = com.jalreza.trdog.R.id.bottomView;
                                                                LinearLayout bottomView = (LinearLayout) ViewBindings.findChildViewById(inflate,
                                                                        com.jalreza.trdog.R.id.bottomView);
                                                                if (bottomView != null) {
                                                                    missingId = com.jalreza.trdog.R.id.dogBarkingRecyclerView;
                                                                    RecyclerView dogBarkingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate,
                                                                            com.jalreza.trdog.R.id.dogBarkingRecyclerView);
                                                                    if (dogBarkingRecyclerView != null) {
                                                                        missingId = com.jalreza.trdog.R.id.dogListView;
                                                                        RelativeLayout dogListView = (RelativeLayout) ViewBindings.findChildViewById(inflate,
                                                                                com.jalreza.trdog.R.id.dogListView);
                                                                        if (dogListView != null) {
                                                                            // The root itself is the ConstraintLayout and fills
                                                                            // two binding slots.
                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                            missingId = com.jalreza.trdog.R.id.markerMenu;
                                                                            LinearLayout markerMenu = (LinearLayout) ViewBindings.findChildViewById(inflate,
                                                                                    com.jalreza.trdog.R.id.markerMenu);
                                                                            if (markerMenu != null) {
                                                                                missingId = com.jalreza.trdog.R.id.recyclerView;
                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate,
                                                                                        com.jalreza.trdog.R.id.recyclerView);
                                                                                if (recyclerView != null) {
                                                                                    missingId = com.jalreza.trdog.R.id.tabBle;
                                                                                    AppCompatTextView tabBle = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                                                                            com.jalreza.trdog.R.id.tabBle);
                                                                                    if (tabBle != null) {
                                                                                        missingId = com.jalreza.trdog.R.id.tabFeature;
                                                                                        AppCompatTextView tabFeature = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                                                                                com.jalreza.trdog.R.id.tabFeature);
                                                                                        if (tabFeature != null) {
                                                                                            missingId = com.jalreza.trdog.R.id.tabMap;
                                                                                            AppCompatTextView tabMap = (AppCompatTextView) ViewBindings.findChildViewById(inflate,
                                                                                                    com.jalreza.trdog.R.id.tabMap);
                                                                                            if (tabMap != null) {
                                                                                                missingId = com.jalreza.trdog.R.id.textureMapView;
                                                                                                TextureMapView textureMapView = (TextureMapView) ViewBindings.findChildViewById(inflate,
                                                                                                        com.jalreza.trdog.R.id.textureMapView);
                                                                                                if (textureMapView != null) {
                                                                                                    missingId = com.jalreza.trdog.R.id.viewPager;
                                                                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(inflate,
                                                                                                            com.jalreza.trdog.R.id.viewPager);
                                                                                                    if (viewPager != null) {
                                                                                                        this.binding = new FragmentAmapBinding(root, actionAddTag,
                                                                                                                actionCalculate, actionChangeLayer, actionCompass,
                                                                                                                actionDelete, actionEdit, actionInstruction,
                                                                                                                actionMyLocation, actionOpenDrawer, actionPre,
                                                                                                                actionResetTrack, actionToCompass, actionToMap, blc,
                                                                                                                bottomView, dogBarkingRecyclerView, dogListView, root,
                                                                                                                markerMenu, recyclerView, tabBle, tabFeature, tabMap,
                                                                                                                textureMapView, viewPager);
                                                                                                        root.getClass();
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Stops location tracking when the fragment itself is destroyed, which the lifecycle runs
     * after onDestroyView. The controller is used only if it was ever set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MapController mapController = this.mapTool;
        if (mapController != null) {
            mapController.stopLocationTracking();
        }
    }

    /**
     * Undoes onViewCreated for the old view. The light status bar appearance is turned back on,
     * the controller's position and click listeners are cleared, and the fragment leaves DogBle's
     * listeners. The handheld marker is removed, and the map view is destroyed unless
     * releaseMapView already did so.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // The insets controller picks the implementation for the API level.
                WindowCompat.getInsetsController(window, decorView)
                        .setAppearanceLightStatusBars(true);
            }
        }
        MapTool mapControllerBase = this.mapTool;
        if (mapControllerBase != null) {
            mapControllerBase.onPositionChangeListener = null;
            mapControllerBase.onMapClickListener = null;
        }
        DogBle.removeListener(this);
        // The view comes back with an empty map: when it loads, the dogs, their tracks and the lists are rebuilt.
        this.needsRefresh = true;
        MyMarker mapMarker = this.handheldMarkerOld;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        this.handheldMarkerOld = null;
        if (!this.isDestroyed) {
            FragmentAmapBinding binding = this.binding;
            binding.getClass();
            binding.textureMapView.onDestroy();
        }
        // binding becomes null last because the map view step above reads it; later callbacks that
        // touch it throw NullPointerException.
        this.binding = null;
    }

    /**
     * Pauses the map view and unregisters the rotation sensor, so the sensor sends no readings
     * while the fragment is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.textureMapView.onPause();
        MapController mapController = this.mapTool;
        if (mapController != null) {
            RotationSensorListener rotationSensorListener = mapController.locationTracker;
            if (rotationSensorListener != null) {
                rotationSensorListener.sensorManager.unregisterListener(rotationSensorListener);
            }
        }
    }

    /**
     * Resumes the map view and restyles the Bluetooth tab by whether device info exists: selected
     * and black when it does, red otherwise. After onDestroyView has set needsRefresh, the
     * adapters refresh. Without a connection, each dog's offline, status and sensor are also set
     * to 0 and its marker redrawn.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.textureMapView.onResume();
        boolean connected = DogBle.getDeviceInfo() != null;
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        binding2.tabBle.setSelected(connected);
        FragmentAmapBinding binding3 = this.binding;
        if (connected) {
            binding3.getClass();
            binding3.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.black));
            DogInfoAdapter barkingAdapter = getBarkingAdapter();
            barkingAdapter.selected = true;
            barkingAdapter.notifyDataSetChanged();
            if (this.needsRefresh) {
                BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
                if (baseAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                    throw null;
                }
                baseAdapter2.notifyDataSetChanged();
                FragmentAmapBinding binding4 = this.binding;
                binding4.getClass();
                if (binding4.viewPager.getVisibility() == 0) {
                    getBarkingAdapter().notifyDataSetChanged();
                }
            }
        } else {
            binding3.getClass();
            binding3.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.red));
            DogInfoAdapter barkingAdapter2 = getBarkingAdapter();
            barkingAdapter2.selected = false;
            barkingAdapter2.notifyDataSetChanged();
            if (this.needsRefresh) {
                for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
                    dog.setOffline(0);
                    dog.setStatus(0);
                    dog.setSensor(0);
                    updateDogMarker(dog);
                }
                BaseQuickAdapter baseAdapter22 = this.dogListAdapter;
                if (baseAdapter22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                    throw null;
                }
                baseAdapter22.notifyDataSetChanged();
                FragmentAmapBinding binding5 = this.binding;
                binding5.getClass();
                if (binding5.viewPager.getVisibility() == 0) {
                    getBarkingAdapter().notifyDataSetChanged();
                }
            }
        }
        // Outside follow mode the rotation sensor comes back; follow mode keeps it off and uses
        // the GPS bearing.
        if (!this.isFollowMode) {
            MapController mapController = this.mapTool;
            if (mapController != null) {
                RotationSensorListener rotationSensorListener = mapController.locationTracker;
                if (rotationSensorListener != null) {
                    rotationSensorListener.registerRotationSensor();
                }
            }
        }
    }

    /**
     * Subscriptions are registered from start to stop, so they run only while the fragment is
     * started. Sticky events posted meanwhile arrive at the next register.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the new view: insets, status bar, map view creation, observers and both adapters. It
     * then starts four init coroutines, sets click listeners and mode-dependent button state, and
     * attaches the map-loaded listener and the dialog result listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // A new view has a live map view, so an earlier release no longer applies.
        this.isDestroyed = false;
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        ConstraintLayout root = binding.root;
        // Window insets for the root view are handled by handler 6.
        MapFragmentHandler insetsHandler = new MapFragmentHandler(this, 6);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsHandler);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Light status bar appearance stays off while the map is shown; onDestroyView
                // turns it back on.
                WindowCompat.getInsetsController(window, decorView)
                        .setAppearanceLightStatusBars(false);
            }
        }
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        // The map view receives the saved state before the observers are attached and the map
        // object is fetched.
        binding2.textureMapView.onCreate(bundle);
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // a new view gets fresh ones.
        ViewModelLazy viewModelHolder = this.viewModel;
        ((DetailLiveDataViewModel) viewModelHolder.getValue()).selectedItem.observe(getViewLifecycleOwner(), this.trackObserver);
        ((DetailLiveDataViewModel) viewModelHolder.getValue()).resultState.observe(getViewLifecycleOwner(), this.tagObserver);
        int currentMapType = this.mapType;
        FragmentAmapBinding binding3 = this.binding;
        if (currentMapType == 4) {
            binding3.getClass();
            binding3.actionChangeLayer.setImageResource(com.jalreza.trdog.R.drawable.map_layer_satellite);
        } else {
            binding3.getClass();
            binding3.actionChangeLayer.setImageResource(com.jalreza.trdog.R.drawable.map_layer_normal);
        }
        // The list adapter is created anew for each view, then set as recyclerView's adapter with
        // click and long-click handlers 8 and 9.
        this.dogListAdapter = new ViewTypeAdapter(3, 2, null);
        FragmentAmapBinding binding5 = this.binding;
        binding5.getClass();
        RecyclerView recyclerView = binding5.recyclerView;
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        recyclerView.setAdapter(baseAdapter2);
        FragmentAmapBinding binding6 = this.binding;
        binding6.getClass();
        // Change animations are switched off, so the frequent single-row refreshes from
        // updateDogDistances and onDogStateChanged redraw rows without a cross-fade.
        if (binding6.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            FragmentAmapBinding binding7 = this.binding;
            binding7.getClass();
            RecyclerView.ItemAnimator itemAnimator = binding7.recyclerView.getItemAnimator();
            itemAnimator.getClass();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        BaseQuickAdapter baseItemAdapter = this.dogListAdapter;
        if (baseItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseItemAdapter.setOnItemClickListener(new MapFragmentHandler(this, 8));
        baseItemAdapter.setOnItemLongClickListener(new MapFragmentHandler(this, 9));
        FragmentAmapBinding binding8 = this.binding;
        binding8.getClass();
        // viewPager gets the DispatchHelper(26) page transformer and the DogInfoAdapter, whose
        // bottomInset is set from the field at this moment.
        binding8.viewPager.setPageTransformer(new DispatchHelper(26));
        FragmentAmapBinding binding9 = this.binding;
        binding9.getClass();
        binding9.viewPager.setAdapter(getBarkingAdapter());
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.bottomInset = this.bottomInset;
        barkingAdapter.notifyDataSetChanged();
        FragmentAmapBinding binding10 = this.binding;
        binding10.getClass();
        ViewPager2 viewPager2 = binding10.viewPager;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this);
        // Page changes go to CallbackDispatcher, which is given this fragment.
        viewPager2.registerOnPageChangeCallback(callbackDispatcher);
        DogInfoAdapter barkingAdapter2 = getBarkingAdapter();
        barkingAdapter2.getClass();
        ArrayList list = this.dogList;
        list.getClass();
        // The adapter shares dogList itself rather than a copy, so onListUpdated and showDogTrack
        // change its data by editing dogList and notifying.
        barkingAdapter2.dogs = list;
        barkingAdapter2.notifyDataSetChanged();
        DogInfoAdapter barkingAdapter3 = getBarkingAdapter();
        // Handlers 0, 1 and 2 receive the adapter's item, stay and track events.
        MapFragmentHandler mapFragmentHandler2 = new MapFragmentHandler(this, 0);
        barkingAdapter3.getClass();
        barkingAdapter3.onItemListener = mapFragmentHandler2;
        DogInfoAdapter barkingAdapter4 = getBarkingAdapter();
        MapFragmentHandler mapFragmentHandler3 = new MapFragmentHandler(this, 1);
        barkingAdapter4.getClass();
        barkingAdapter4.onStayListener = mapFragmentHandler3;
        DogInfoAdapter barkingAdapter5 = getBarkingAdapter();
        MapFragmentHandler mapFragmentHandler4 = new MapFragmentHandler(this, 2);
        barkingAdapter5.getClass();
        barkingAdapter5.onTrackListener = mapFragmentHandler4;
        FragmentAmapBinding binding11 = this.binding;
        binding11.getClass();
        RecyclerView dogBarkingRecyclerView = binding11.dogBarkingRecyclerView;
        requireContext();
        // The dog panel is a vertical list (orientation 1) backed by DogListAdapter, with alpha
        // fade-in item animations.
        dogBarkingRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        FragmentAmapBinding binding12 = this.binding;
        binding12.getClass();
        binding12.dogBarkingRecyclerView.setAdapter(getDogListAdapter());
        BaseQuickAdapter panelAdapter = getDogListAdapter();
        panelAdapter.getClass();
        panelAdapter.setAnimationEnable(true);
        panelAdapter.setAnimationWithDefault(AnimationType.AlphaIn);
        getDogListAdapter().setAnimationEnable(true);
        DogListAdapter dogListPanelAdapter = getDogListAdapter();
        // The panel shows its empty view for every mapType except 1.
        dogListPanelAdapter.setUseEmpty(this.mapType != 1);
        dogListPanelAdapter.notifyDataSetChanged();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        // Init coroutines 0 to 3 start in the view lifecycle scope and are cancelled with the
        // view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new MapInitCoroutine(this, 0));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        viewLifecycleOwner2.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new MapInitCoroutine(this, 1));
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        viewLifecycleOwner3.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner3), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new MapInitCoroutine(this, 2));
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        viewLifecycleOwner4.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner4), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new MapInitCoroutine(this, 3));
        FragmentAmapBinding binding13 = this.binding;
        binding13.getClass();
        // Each button routes to onClick, which tells them apart by id.
        binding13.actionResetTrack.setOnClickListener(this);
        FragmentAmapBinding binding14 = this.binding;
        binding14.getClass();
        binding14.actionOpenDrawer.setOnClickListener(this);
        FragmentAmapBinding binding15 = this.binding;
        binding15.getClass();
        binding15.tabMap.setOnClickListener(this);
        FragmentAmapBinding binding16 = this.binding;
        binding16.getClass();
        binding16.tabBle.setOnClickListener(this);
        FragmentAmapBinding binding17 = this.binding;
        binding17.getClass();
        binding17.tabFeature.setOnClickListener(this);
        FragmentAmapBinding binding18 = this.binding;
        binding18.getClass();
        binding18.actionMyLocation.setOnClickListener(this);
        FragmentAmapBinding binding19 = this.binding;
        binding19.getClass();
        binding19.actionCompass.setOnClickListener(this);
        FragmentAmapBinding binding20 = this.binding;
        binding20.getClass();
        binding20.actionAddTag.setOnClickListener(this);
        FragmentAmapBinding binding21 = this.binding;
        binding21.getClass();
        binding21.actionDelete.setOnClickListener(this);
        FragmentAmapBinding binding22 = this.binding;
        binding22.getClass();
        binding22.actionEdit.setOnClickListener(this);
        FragmentAmapBinding binding23 = this.binding;
        binding23.getClass();
        binding23.actionToMap.setOnClickListener(this);
        FragmentAmapBinding binding24 = this.binding;
        binding24.getClass();
        binding24.actionToCompass.setOnClickListener(this);
        FragmentAmapBinding binding25 = this.binding;
        binding25.getClass();
        binding25.actionChangeLayer.setOnClickListener(this);
        FragmentAmapBinding binding26 = this.binding;
        binding26.getClass();
        binding26.actionCalculate.setOnClickListener(this);
        FragmentAmapBinding binding27 = this.binding;
        binding27.getClass();
        binding27.actionPre.setOnClickListener(this);
        binding27.actionInstruction.setOnClickListener(this);
        FragmentAmapBinding binding28 = this.binding;
        binding28.getClass();
        // A long press on the features tab runs click action 1.
        binding28.tabFeature.setOnLongClickListener(new ClickActionListener(1, this));
        // Restores the buttons for the mode kept in the fields. Follow mode hides compass,
        // calculate and undo (4, View.INVISIBLE), shows zoom icons and ends measuring. Otherwise
        // the compass is shown, the measuring buttons follow isMeasuring, and the location button
        // is tinted blue when centred and gray when free.
        if (this.isFollowMode) {
            FragmentAmapBinding binding29 = this.binding;
            binding29.getClass();
            binding29.actionMyLocation.setImageResource(com.jalreza.trdog.R.drawable.map_track);
            FragmentAmapBinding binding30 = this.binding;
            binding30.getClass();
            binding30.actionCompass.setVisibility(4);
            FragmentAmapBinding binding31 = this.binding;
            binding31.getClass();
            binding31.actionCalculate.setVisibility(4);
            FragmentAmapBinding binding32 = this.binding;
            binding32.getClass();
            binding32.actionPre.setVisibility(4);
            FragmentAmapBinding binding33 = this.binding;
            binding33.getClass();
            binding33.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.plus);
            FragmentAmapBinding binding34 = this.binding;
            binding34.getClass();
            binding34.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.reduce);
            resetMeasurement();
        } else {
            FragmentAmapBinding binding35 = this.binding;
            binding35.getClass();
            binding35.actionCompass.setVisibility(0);
            if (this.isMeasuring) {
                FragmentAmapBinding binding36 = this.binding;
                binding36.getClass();
                binding36.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement_cancel);
                FragmentAmapBinding binding37 = this.binding;
                binding37.getClass();
                binding37.actionPre.setVisibility(0);
            } else {
                FragmentAmapBinding binding38 = this.binding;
                binding38.getClass();
                binding38.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement);
                FragmentAmapBinding binding39 = this.binding;
                binding39.getClass();
                binding39.actionPre.setVisibility(8);
            }
            Context context = getContext();
            if (context != null) {
                Drawable drawable = AppCompatResources.getDrawable(context, com.jalreza.trdog.R.drawable.map_my_place_btn);
                if (drawable != null) {
                    if (this.isMoveCenter) {
                        drawable.setTint(context.getColor(com.jalreza.trdog.R.color.blue));
                    } else {
                        drawable.setTint(context.getColor(com.jalreza.trdog.R.color.compass_gray));
                    }
                    FragmentAmapBinding binding40 = this.binding;
                    binding40.getClass();
                    binding40.actionMyLocation.setImageDrawable(drawable);
                }
            }
            FragmentAmapBinding binding41 = this.binding;
            binding41.getClass();
            binding41.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.map_compass);
            FragmentAmapBinding binding42 = this.binding;
            binding42.getClass();
            binding42.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.map_tag);
        }
        FragmentAmapBinding binding43 = this.binding;
        binding43.getClass();
        // The map object is stored and the loaded listener, callback 2, is attached;
        // MapInitCoroutine 6 then starts in the view scope.
        AMap map = binding43.textureMapView.getMap();
        map.getClass();
        this.aMap = map;
        map.setOnMapLoadedListener(new MapLoadedCallback(this, 2));
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        viewLifecycleOwner5.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner5), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new MapInitCoroutine(this, 6));
        // Result listeners are bound to the view lifecycle. The tile and preferences keys match
        // the tags onClick uses to show those dialogs, and the TagMenuDialog and CollarMenuDialog
        // keys go to handlers 3 and 7.
        getChildFragmentManager().setFragmentResultListener("SelectTileDialog", getViewLifecycleOwner(), this.tileDialogListener);
        getChildFragmentManager().setFragmentResultListener("PreferencesDrawerPopupView", getViewLifecycleOwner(),
                this.preferencesListener);
        getChildFragmentManager().setFragmentResultListener("TagMenuDialog", getViewLifecycleOwner(),
                new MapFragmentHandler(this, 3));
        getChildFragmentManager().setFragmentResultListener("CollarMenuDialog", getViewLifecycleOwner(),
                new MapFragmentHandler(this, 7));
    }

    @Override
    public final void onResult(String str, boolean enabled) {
    }

    /**
     * Replaces a dog's bark point markers. It removes each marker stored for the IMEI, then adds
     * one tinted 30 by 30 marker, labelled with the track time, per DogTrack in
     * DogBle.barkSegments for that IMEI. With no segments for the dog, it is left with none.
     */
    public final void redrawDogTracks(Dog dog) {
        String imei = dog.getImei();
        HashMap markers = this.barkingMarkers;
        Iterable oldMarkers = (List) markers.get(imei);
        if (oldMarkers != null) {
            for (MyMarker mapMarker : (Iterable<MyMarker>) oldMarkers) {
                mapMarker.remove();
            }
        }
        markers.remove(dog.getImei());
        HashMap barkSegments = DogBle.barkSegments;
        if (!barkSegments.isEmpty()) {
            Iterable tracks = (List) barkSegments.get(dog.getImei());
            if (tracks != null) {
                for (DogTrack dogTrack : (Iterable<DogTrack>) tracks) {
                    Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
                    Position position = new Position(((Number) wgs84ToGcj02.getFirst()).doubleValue(),
                            ((Number) wgs84ToGcj02.getSecond()).doubleValue(), 0.0, 0L, -1.0F, 0L);
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(),
                            com.jalreza.trdog.R.drawable.dog_barking_point);
                    drawable.getClass();
                    MapController mapController = this.mapTool;
                    if (mapController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, 30, 30, null);
                    int parseColor = Color.parseColor(dog.getColor());
                    drawableToBitmap.getClass();
                    Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
                    Canvas canvas = new Canvas(createBitmap);
                    Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
                    canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
                    MyMarker barkingMarker = mapController.addMarker( position,
                            createBitmap, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dogTrack.getTime() * 1000)), 0F, false);
                    // The first new marker starts the IMEI's list and the rest are appended.
                    // Example: three segments for one dog leave a list of three markers.
                    if (markers.containsKey(dog.getImei())) {
                        List list = (List) markers.get(dog.getImei());
                        if (list != null) {
                            list.add(barkingMarker);
                        }
                        continue;
                    }
                    markers.put(dog.getImei(), CollectionsKt.arrayListOf(new MyMarker[]{barkingMarker}));
                }
            }
        }
    }

    @Override
    public final void onCommand(int i, String str) {
    }

    /**
     * Rebuilds the fence polygons. It removes each one from the map and empties the list, then
     * queries every FenceEntity from ObjectBox on the calling thread and adds one polygon per
     * fence in the fence colour. It throws UninitializedPropertyAccessException when boxStore is
     * null, or when mapTool is null and any fence exists.
     */
    public final void reloadFences() {
        ArrayList overlays = this.fenceOverlays;
        int size = overlays.size();
        int index = 0;
        while (index < size) {
            Object overlay = overlays.get(index);
            index++;
            ((MyPolygon) overlay).remove();
        }
        overlays.clear();
        BoxStore boxStore = ObjectBox.boxStore;
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        Iterable fences = boxStore.boxFor(FenceEntity.class).query().build().find();
        fences.getClass();
        for (FenceEntity fenceEntity : (Iterable<FenceEntity>) fences) {
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            overlays.add(mapController.addPolygonFromPositions(fenceEntity.getPositions(),
                    requireContext().getColor(com.jalreza.trdog.R.color.fence_color)));
        }
    }

    @Override
    public final void onNotify(String str) {
        str.getClass();
    }

    /**
     * Removes the current tag markers at once, then runs MapInitCoroutine 7 in the view scope.
     */
    public final void reloadTags() {
        clearTagMarkers();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new MapInitCoroutine(this, 7));
    }

    @Override
    public final void onRefresh() {
    }

    /**
     * Turns a dog's raw track points into solid and dotted polylines plus a start marker. It runs
     * only with a map controller and an attached context. With isShowTack false, it only removes
     * the dog's lines, leaving the start marker, and returns.
     */
    public final void drawTrackLines(Dog dog, List list) {
        if (this.mapTool != null && getContext() != null) {
            boolean showTack = dog.isShowTack();
            HashMap trackLines = this.trackLinesByImei;
            if (!showTack) {
                Iterable lines = (List) trackLines.get(dog.getImei());
                if (lines != null) {
                    for (MyPolyline line : (Iterable<MyPolyline>) lines) {
                        line.remove();
                    }
                }
                trackLines.remove(dog.getImei());
                return;
            }
            // Existing lines are removed so the dog is redrawn from scratch.
            if (trackLines.containsKey(dog.getImei())) {
                Iterable lines = (List) trackLines.get(dog.getImei());
                if (lines != null) {
                    for (MyPolyline line : (Iterable<MyPolyline>) lines) {
                        line.remove();
                    }
                }
                trackLines.remove(dog.getImei());
            }
            ArrayList packs = new ArrayList<>();
            long startTime = 0L;
            // Points at or before RESET_TRACK_TIME (default 0) are skipped, as are points with a
            // zero latitude or longitude, and a skipped point never becomes previous.
            long resetTime = ((Number) DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)).longValue();
            // Fewer than two points draw nothing: packs stays empty, so below only the old start
            // marker is removed.
            if (list.size() > 1) {
                Object previous = list.get(0);
                ArrayList<Position> segment = new ArrayList<>();
                Iterator iterator = list.iterator();
                startTime = 0L;
                int index = 0;
                // Line type of the current segment: -1 none yet, 1 solid, 0 jump (dotted)
                int lineType = -1;
                // Each accepted point is compared with the previous accepted one, or with the
                // list's first point before any is accepted. A gap under fenceRadius continues or
                // starts a solid run (type 1), and a gap of at least fenceRadius continues or
                // starts a jump run (type 0). On a switch, the open segment is saved as a pack if
                // it has two or more points, and the new segment starts with the previous and
                // current points.
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    DogTrack track = (DogTrack) next;
                    // Example with fenceRadius 400 and points A, B 100 m on, C 900 m on, D 50 m
                    // on. A is compared with itself (0 m) and opens solid [A], and B joins it as
                    // [A, B]. C saves solid [A, B] and opens jump [B, C]. D saves jump [B, C] and
                    // opens solid [C, D], which the end step saves. Result: solid A-B, dotted B-C,
                    // solid C-D.
                    if (track.getLatitude() != 0.0 && track.getLongitude() != 0.0 && track.getTime() > resetTime) {
                        Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                        LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(),
                                ((Number) converted.getSecond()).doubleValue());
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
                        Location.distanceBetween(latitude, longitude, previousLatitude, previousLongitude, results);
                        float distance = results[0];
                        // When a close point follows a lost-signal point, or either point is
                        // imported, control reaches the final else, which adds the point just as
                        // this branch does.
                        if (!previousTrack.isLostSignal() && !previousTrack.isImport() && !track.isImport()
                                && distance < this.fenceRadius) {
                            if (lineType == 1 || lineType == -1) {
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            if (lineType == 0) {
                                if (segment.size() > 1) {
                                    packs.add(new PositionPack(0, segment));
                                }
                                segment = new ArrayList<>();
                                segment.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                        previousTrack.getTime(), 0.0F, 0L, 52, null));
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            lineType = 1;
                        } else if (!(distance < this.fenceRadius)) {
                            // A gap of at least fenceRadius: consecutive jumps extend one dotted
                            // segment, so jumps B-C then C-E give a single dotted pack [B, C, E].
                            if (lineType == 0 || lineType == -1) {
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            if (lineType == 1) {
                                if (segment.size() > 1) {
                                    packs.add(new PositionPack(1, segment));
                                }
                                segment = new ArrayList<>();
                                segment.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                        previousTrack.getTime(), 0.0F, 0L, 52, null));
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            lineType = 0;
                        } else {
                            if (lineType == 1 || lineType == -1) {
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            if (lineType == 0) {
                                if (segment.size() > 1) {
                                    packs.add(new PositionPack(0, segment));
                                }
                                segment = new ArrayList<>();
                                segment.add(new Position(previousLatLng.latitude, previousLatLng.longitude, 0.0,
                                        previousTrack.getTime(), 0.0F, 0L, 52, null));
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            lineType = 1;
                        }
                        // startTime keeps the time of the first accepted point, shown on the start
                        // marker.
                        if (startTime == 0L) {
                            startTime = track.getTime();
                        }
                        previous = track;
                    }
                    index = nextIndex;
                }
                // The last segment is saved with the current type even with a single point,
                // whereas packs saved on a switch need two.
                if (!segment.isEmpty()) {
                    packs.add(new PositionPack(lineType, segment));
                }
            }
            // Any old start marker is removed before a new one may be placed.
            String imei = dog.getImei();
            HashMap startMarkers = this.trackStartMarkers;
            MyMarker oldStart = (MyMarker) startMarkers.get(imei);
            if (oldStart != null) {
                oldStart.remove();
            }
            if (startMarkers.containsKey(dog.getImei())) {
                startMarkers.remove(dog.getImei());
            }
            // The start marker goes at the first position of the first pack, tinted with the dog's
            // colour at the drawable's own size, with the start time as MM-dd HH:mm:ss.
            if (!packs.isEmpty()) {
                Drawable drawable = AppCompatResources.getDrawable(requireContext(), com.jalreza.trdog.R.drawable.track_start);
                drawable.getClass();
                Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                int parseColor = Color.parseColor(dog.getColor());
                drawableToBitmap.getClass();
                Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
                Canvas canvas = new Canvas(createBitmap);
                Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
                canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
                MapController mapController = this.mapTool;
                if (mapController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                MyMarker startMarker = mapController.addMarker(
                        (Position) ((PositionPack) packs.get(0)).getPositions().get(0), createBitmap,
                        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(startTime * 1000)), 0F, false);
                startMarkers.put(dog.getImei(), startMarker);
                ArrayList lines = new ArrayList<>();
                int size = packs.size();
                int index = 0;
                while (index < size) {
                    Object item = packs.get(index);
                    index++;
                    PositionPack pack = (PositionPack) item;
                    MapController mapController2 = this.mapTool;
                    if (mapController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    // Jump packs (type 0) are drawn 10 wide with the last flag true, and solid
                    // packs 8 wide with it false, all in the dog's colour.
                    lines.add(mapController2.addStyledPolyline(pack.getPositions(), Color.parseColor(dog.getColor()),
                            pack.getType() == 0 ? 10.0F : 8.0F, pack.getType() == 0));
                }
                // Lines are stored only when packs exist, so a dog with no drawable points has no
                // trackLinesByImei entry.
                trackLines.put(dog.getImei(), lines);
            }
        }
    }

    @Override
    public final void onSessionEnd(BleDevice bluetoothDeviceInfo) {
    }

    /**
     * Draws a dog's stored TrackPacks. It places a start marker at the first track of the first
     * pack when the IMEI has none, then draws one polyline per pack and stores the new lines for
     * the IMEI in place of any entry. onListUpdated calls it only when no entry exists.
     */
    public final void drawTrackStart(Dog dog, List list) {
        String imei = dog.getImei();
        HashMap startMarkers = this.trackStartMarkers;
        if (!startMarkers.containsKey(imei) && !list.isEmpty()
                && !((TrackPack) CollectionsKt.first(list)).getTracks().isEmpty()) {
            DogTrack dogTrack = (DogTrack) CollectionsKt.first(((TrackPack) CollectionsKt.first(list)).getTracks());
            Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
            LatLng latLng = new LatLng(((Number) wgs84ToGcj02.getFirst()).doubleValue(),
                    ((Number) wgs84ToGcj02.getSecond()).doubleValue());
            Drawable drawable = AppCompatResources.getDrawable(requireContext(), com.jalreza.trdog.R.drawable.track_start);
            drawable.getClass();
            Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
            int parseColor = Color.parseColor(dog.getColor());
            drawableToBitmap.getClass();
            Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(createBitmap);
            Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
            canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            MyMarker createMarkerWithSnippet = mapController.addMarker(
                    new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), createBitmap,
                    new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dogTrack.getTime() * 1000)), 0F, false);
            startMarkers.put(dog.getImei(), createMarkerWithSnippet);
        }
        ArrayList lines = new ArrayList<>();
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TrackPack trackPack = (TrackPack) next;
            MapController mapController2 = this.mapTool;
            if (mapController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            Iterable tracks = trackPack.getTracks();
            ArrayList positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
            for (DogTrack track : (Iterable<DogTrack>) tracks) {
                Pair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                positions.add(new Position(((Number) converted.getFirst()).doubleValue(),
                        ((Number) converted.getSecond()).doubleValue(), 0.0, track.getTime(), -1.0F, 0L));
            }
            // Barking packs are drawn with the ARGB value -256, and other packs in the dog's
            // colour. DOTTED_LINE packs get width 10 and the last flag true, others width 8.
            int color = trackPack.isBarking() ? -256 : Color.parseColor(dog.getColor());
            TrackType trackType = trackPack.getTrackType();
            TrackType dotted = TrackType.DOTTED_LINE;
            lines.add(mapController2.addStyledPolyline(positions, color, trackType == dotted ? 10.0F : 8.0F,
                    trackPack.getTrackType() == dotted));
            // Each pack is marked added so showDogTrack does not draw it again. Each pack but the
            // last is marked archived, leaving only the last one for showDogTrack to extend.
            // Example: three packs leave packs 0 and 1 archived and pack 2 open.
            trackPack.setAdd(true);
            if (index < list.size() - 1) {
                trackPack.setArchive(true);
            }
            index = nextIndex;
        }
        this.trackLinesByImei.put(dog.getImei(), lines);
    }

    @Override
    public final void onListReceived(List list) {
        list.getClass();
    }

    /**
     * For each dog with coordinates, sets its distance in metres from the given position and the
     * phone altitude truncated to an int, so 12.9 becomes 12. It stores the dog on its marker and
     * refreshes its list row and viewPager page. A null position does nothing.
     */
    public final void updateDogDistances(Position position) {
        if (position == null) {
            return;
        }
        int i = 0;
        // i counts each dog in DogBle.dogs, including those skipped for zero coordinates, and is
        // used as the dogListAdapter row to refresh.
        for (Object o : DogBle.dogs) {
            int index = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Dog dog = (Dog) o;
            if (dog.getLatitude() != 0.0 && dog.getLongitude() != 0.0) {
                Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                double doubleValue = ((Number) wgs84ToGcj02.getFirst()).doubleValue();
                double doubleValue2 = ((Number) wgs84ToGcj02.getSecond()).doubleValue();
                double lat = position.getLat();
                double lng = position.getLng();
                float[] fArr = new float[1];
                Location.distanceBetween(doubleValue, doubleValue2, lat, lng, fArr);
                dog.setDistance(fArr[0]);
                dog.setPhoneAltitude((int) position.getAltitude());
                MyMarker mapMarker = (MyMarker) this.dogMarkers.get(dog.getImei());
                if (mapMarker != null) {
                    Marker marker = mapMarker.getAMarker();
                    if (marker != null) {
                        marker.setObject(dog);
                    }
                }
                BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
                if (baseAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                    throw null;
                }
                baseAdapter2.notifyItemChanged(i);
                FragmentAmapBinding binding = this.binding;
                binding.getClass();
                // The page is found by the dog's index in dogList and refreshed only while
                // viewPager is visible.
                if (binding.viewPager.getVisibility() == 0) {
                    int indexOf = this.dogList.indexOf(dog);
                    getBarkingAdapter().notifyItemChanged(indexOf);
                }
            }
            i = index;
        }
    }

    @Override
    public final void onRecordAdded(int i, String str, String str2, long j) {
        ExpansionKt.myLog(new Object[]{str, str2});
    }

    /**
     * Creates or updates one dog's map marker. Dogs with a zero coordinate are skipped, as are
     * calls without a controller or context or while detached. The icon is rebuilt only when the
     * state changed or a moving dog turned; otherwise only position, object and z-index change.
     */
    public final void updateDogMarker(Dog dog) {
        if (dog.getLatitude() != 0.0 && dog.getLongitude() != 0.0 && this.mapTool != null && !isDetached()
                && getContext() != null) {
            float fullTurn = 360;
            float dogAngle = dog.getAngle();
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
            // Heading relative to the current map rotation
            float angle = fullTurn - (dogAngle - mapController.getMap().getCameraPosition().bearing);
            // The heading is turned into map space by subtracting the camera bearing, mirrored
            // from 360 and wrapped once. Example: dog angle 90 with bearing 0 gives 270; dog angle
            // 30 with bearing 60 gives 390, wrapped to 30.
            if (angle > 360.0F) {
                angle -= fullTurn;
            }
            Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
            LatLng latLng = new LatLng(((Number) wgs84ToGcj02.getFirst()).doubleValue(),
                    ((Number) wgs84ToGcj02.getSecond()).doubleValue());
            // moving holds only for offline 1 with status 2, or for offline 1 with status 1 and
            // sensor 1. Example: offline 1, status 1, sensor 0 is not moving.
            boolean moving = dog.getOffline() == 1
                    && (dog.getStatus() == 2 || dog.getStatus() == 1 && dog.getSensor() == 1);
            // The previous snapshot is read before the current values are stored, so the
            // comparison below sees the last call's state.
            Integer lastStatus = (Integer) this.lastStatusByImei.get(dog.getImei());
            Integer lastSensor = (Integer) this.lastSensorByImei.get(dog.getImei());
            Integer lastAngle = (Integer) this.lastAngleByImei.get(dog.getImei());
            Integer lastOffline = (Integer) this.lastOfflineByImei.get(dog.getImei());
            String imei = dog.getImei();
            HashMap barkingStates = this.lastBarkingByImei;
            Integer lastBarking = (Integer) barkingStates.get(imei);
            this.lastStatusByImei.put(dog.getImei(), dog.getStatus());
            this.lastSensorByImei.put(dog.getImei(), dog.getSensor());
            this.lastAngleByImei.put(dog.getImei(), dog.getAngle());
            this.lastOfflineByImei.put(dog.getImei(), dog.getOffline());
            barkingStates.put(dog.getImei(), dog.getBarking());
            // stateChanged is true when any of status, sensor, offline or barking differs from its
            // snapshot or has none, and also whenever offline is 0. An offline-0 dog's icon is
            // therefore rebuilt on each call. Example: a first call finds no snapshots and counts
            // as changed.
            boolean stateChanged = !(lastStatus != null && lastStatus.intValue() == dog.getStatus()
                    && lastSensor != null && lastSensor.intValue() == dog.getSensor()
                    && lastOffline != null && lastOffline.intValue() == dog.getOffline()
                    && lastBarking != null && lastBarking.intValue() == dog.getBarking()
                    && dog.getOffline() != 0);
            // angleChanged is true when no angle is stored or the stored one differs.
            boolean angleChanged = lastAngle == null || lastAngle.intValue() != dog.getAngle();
            HashMap markers = this.dogMarkers;
            boolean contains = markers.containsKey(dog.getImei());
            // The icon is kept only when a marker exists, the state is unchanged, and the angle is
            // unchanged or the dog is not moving. Example: a dog that is not moving keeps its icon
            // when it turns, while a moving dog that turns gets a new one.
            boolean needsIcon = !(contains && !stateChanged && (!angleChanged || !moving));
            if (contains) {
                Object existing = markers.get(dog.getImei());
                existing.getClass();
                Marker marker = ((MyMarker) existing).getAMarker();
                if (marker != null) {
                    marker.setPosition(latLng);
                }
                if (marker != null) {
                    marker.setObject(dog);
                }
                // With the icon kept, only position, object and z-index were updated, so the
                // method ends here.
                if (!needsIcon) {
                    if (marker != null) {
                        Dog dog2 = this.selectedDog;
                        marker.setZIndex(Intrinsics.areEqual(dog2 != null ? dog2.getImei() : null, dog.getImei()) ? 4.0F : 3.0F);
                    }
                    return;
                }
            }
            // labelMode 0 shows no label. Mode 1 shows the name for type-1 entries and the sort
            // number for all others. Any other mode shows the name.
            int mode = this.labelMode;
            String name;
            if (mode != 0) {
                if (mode != 1) {
                    name = dog.getName();
                } else if (dog.getType() == 1) {
                    name = dog.getName();
                } else {
                    name = String.valueOf(dog.getSort());
                }
            } else {
                name = null;
            }
            int parseColor = Color.parseColor(dog.getColor());
            Bitmap bitmap;
            // A dog with a local image uses its circular photo from files/image/<name>. Moving
            // dogs get a direction ring turned by angle and others a circle avatar, each with a
            // label when name is set.
            if (dog.getLocalImage().length() > 0) {
                String absolutePath = new File(requireContext().getFilesDir(),
                        "image/" + dog.getLocalImage()).getAbsolutePath();
                absolutePath.getClass();
                Bitmap photo = MapImageUtils.loadCircularPhoto(absolutePath);
                if (moving) {
                    if (name == null) {
                        bitmap = MapImageUtils.createDirectionRing(requireContext(), photo, angle, parseColor);
                    } else {
                        bitmap = MapImageUtils.createDirectionRingWithLabel(requireContext(), photo, angle, name, parseColor);
                    }
                } else if (name == null) {
                    bitmap = MapImageUtils.createCircleAvatar(requireContext(), photo, parseColor);
                } else {
                    bitmap = MapImageUtils.createCircleAvatarWithLabel(requireContext(), photo, name, parseColor);
                }
            } else {
                // Without a photo the drawable is chosen as follows: type 1 uses people, and
                // offline 0 uses dog. Otherwise a barking dog shows a barking drawable, a dog
                // neither moving nor barking shows still_right, and a moving dog uses run
                // drawables for status 2 and walk drawables otherwise, the left ones when
                // pointsLeft holds. Example: offline 1, status 2, angle 90, not barking gives
                // dog_run_left.
                boolean barking = dog.getBarking() == 1;
                // pointsLeft is true only for angles strictly between 0 and 180, so 0 and 180 take
                // the right-hand drawables.
                boolean pointsLeft = angle > 0.0F && angle < 180.0F;
                int drawableId;
                if (dog.getType() == 1) {
                    drawableId = com.jalreza.trdog.R.drawable.people;
                } else if (dog.getOffline() == 0) {
                    drawableId = com.jalreza.trdog.R.drawable.dog;
                } else {
                    drawableId = com.jalreza.trdog.R.drawable.dog_barking_right;
                    if (!moving) {
                        if (!barking) {
                            drawableId = com.jalreza.trdog.R.drawable.dog_still_right;
                        }
                    } else if (dog.getStatus() == 2) {
                        if (!pointsLeft) {
                            if (!barking) {
                                drawableId = com.jalreza.trdog.R.drawable.dog_run_right;
                            }
                        } else if (!barking) {
                            drawableId = com.jalreza.trdog.R.drawable.dog_run_left;
                        } else {
                            drawableId = com.jalreza.trdog.R.drawable.dog_barking_left;
                        }
                    } else if (!pointsLeft) {
                        if (!barking) {
                            drawableId = com.jalreza.trdog.R.drawable.dog_walk_right;
                        }
                    } else if (!barking) {
                        drawableId = com.jalreza.trdog.R.drawable.dog_walk_left;
                    } else {
                        drawableId = com.jalreza.trdog.R.drawable.dog_barking_left;
                    }
                }
                Drawable drawable = AppCompatResources.getDrawable(requireContext(), drawableId);
                drawable.getClass();
                Bitmap icon = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                // Moving dogs get a tinted ring turned by angle and others a tinted padded bitmap,
                // each with a label when name is set.
                if (moving) {
                    if (name == null) {
                        bitmap = MapImageUtils.createTintedDirectionRing(requireContext(), icon, angle, parseColor);
                    } else {
                        bitmap = MapImageUtils.createTintedDirectionRingWithLabel(requireContext(), icon, angle, name,
                                parseColor);
                    }
                } else if (name == null) {
                    bitmap = MapImageUtils.createTintedPaddedBitmap(requireContext(), icon, parseColor);
                } else {
                    bitmap = MapImageUtils.createTintedPaddedBitmapWithLabel(requireContext(), icon, name, parseColor);
                }
            }
            // An existing marker has its rotation reset to 0 when the dog is not moving and gets
            // the new icon; handheldMarker's info window is then shown again.
            if (contains) {
                Object existing = markers.get(dog.getImei());
                existing.getClass();
                MyMarker mapMarker = (MyMarker) existing;
                if (!moving) {
                    mapMarker.rotate(0F);
                }
                Marker marker = mapMarker.getAMarker();
                if (marker != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
                MyMarker clickedMarker = this.handheldMarker;
                if (clickedMarker != null) {
                    clickedMarker.showInfoWindow();
                }
            } else {
                // A new marker receives labelMode so it is created with the same label rule as the
                // bitmap.
                MapController mapController2 = this.mapTool;
                if (mapController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                MyMarker addDogMarker = mapController2.addDogMarker(
                        new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), bitmap, dog,
                        this.labelMode);
                if (!moving) {
                    addDogMarker.rotate(0F);
                }
                markers.put(dog.getImei(), addDogMarker);
            }
            // The selected dog's marker is drawn above the others, with z-index 4 against 3.
            MyMarker current = (MyMarker) markers.get(dog.getImei());
            if (current != null) {
                Marker marker = current.getAMarker();
                if (marker != null) {
                    Dog dog3 = this.selectedDog;
                    marker.setZIndex(Intrinsics.areEqual(dog3 != null ? dog3.getImei() : null, dog.getImei()) ? 4.0F : 3.0F);
                }
            }
        }
    }

    /**
     * A new handheld session marks the Bluetooth tab selected in black and sets the viewPager
     * adapter's selected flag.
     */
    @Override
    public final void onSessionStart(BleDevice bluetoothDeviceInfo) {
        FragmentAmapBinding binding = this.binding;
        binding.getClass();
        binding.tabBle.setSelected(true);
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        binding2.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.black));
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.selected = true;
        barkingAdapter.notifyDataSetChanged();
    }

    /**
     * Draws or moves the handheld marker when the SHOW_HANDHELD_TRACK setting is on and a handheld
     * is connected; otherwise it does nothing.
     */
    public final void updateHandheldMarker() {
        if ((Boolean) DataStoreUtils.getSyncData("SHOW_HANDHELD_TRACK", Boolean.FALSE)) {
            Dog dog = DogBle.connectedDog;
            if (dog != null) {
                Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                double doubleValue = ((Number) wgs84ToGcj02.getFirst()).doubleValue();
                double doubleValue2 = ((Number) wgs84ToGcj02.getSecond()).doubleValue();
                MyMarker existing = this.handheldMarkerOld;
                int offlineIcon = com.jalreza.trdog.R.drawable.map_handheld_offline;
                // On the first call the marker is created with a 120 by 120 icon: orange when
                // offline is 1 and the offline drawable otherwise. Its title is the handheld
                // string when the name equals the IMEI, else the name, and its snippet is the
                // time. handheldOffline records the offline value used.
                if (existing == null) {
                    this.handheldOffline = dog.getOffline();
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(),
                            dog.getOffline() == 1 ? com.jalreza.trdog.R.drawable.handheld_orange : offlineIcon);
                    drawable.getClass();
                    MapController mapController = this.mapTool;
                    if (mapController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    Position position = new Position(doubleValue, doubleValue2, 0.0, 0L, 0.0F, 0L, 60, null);
                    Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, 120, 120, null);
                    String string;
                    if (Intrinsics.areEqual(dog.getName(), dog.getImei())) {
                        string = getString(com.jalreza.trdog.R.string.handheld);
                    } else {
                        string = dog.getName();
                    }
                    string.getClass();
                    this.handheldMarkerOld = mapController.addMarker(position,
                            drawableToBitmap, string, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dog.getTime() * 1000)), false);
                    return;
                }
                // Later calls swap the icon only when the offline value changed. They always move
                // the marker and update its time snippet.
                if (this.handheldOffline != dog.getOffline()) {
                    this.handheldOffline = dog.getOffline();
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(),
                            dog.getOffline() == 1 ? com.jalreza.trdog.R.drawable.handheld_orange : offlineIcon);
                    drawable.getClass();
                    MyMarker mapMarker = this.handheldMarkerOld;
                    if (mapMarker != null) {
                        Marker marker = mapMarker.getAMarker();
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    DrawableKt.toBitmap(drawable, 120, 120, null)));
                        }
                    }
                }
                MyMarker mapMarker2 = this.handheldMarkerOld;
                if (mapMarker2 != null) {
                    mapMarker2.position(new Position(doubleValue, doubleValue2, 0.0, 0L, -1.0F, 0L));
                }
                MyMarker mapMarker3 = this.handheldMarkerOld;
                if (mapMarker3 != null) {
                    String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dog.getTime() * 1000));
                    Marker marker = mapMarker3.getAMarker();
                    if (marker != null) {
                        marker.setSnippet(format);
                    }
                }
                // handheldMarker's info window is shown again after the update.
                MyMarker mapMarker4 = this.handheldMarker;
                if (mapMarker4 != null) {
                    mapMarker4.showInfoWindow();
                }
            }
        }
    }

    @Override
    public final void onReady() {
    }

    /**
     * Refreshes one dog by its row in dogListAdapter. The row and marker are updated, and its
     * stored track packs are drawn or extended while isTrackInitialized is false. A start marker
     * is added if missing, and the dog is added to dogList or its page refreshed.
     */
    public final void showDogTrack(int i) {
        BaseQuickAdapter baseItemAdapter = this.dogListAdapter;
        if (baseItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        // Out-of-range rows return before anything changes; with no controller only the row is
        // refreshed.
        if (baseItemAdapter.getItemCount() <= 0) {
            return;
        }
        BaseQuickAdapter baseItemAdapter2 = this.dogListAdapter;
        if (baseItemAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        if (i >= baseItemAdapter2.getItemCount()) {
            return;
        }
        BaseQuickAdapter baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyItemChanged(i);
        if (this.mapTool == null) {
            return;
        }
        BaseQuickAdapter baseItemAdapter3 = this.dogListAdapter;
        if (baseItemAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
            throw null;
        }
        Dog dog = (Dog) baseItemAdapter3.getData().get(i);
        updateDogMarker(dog);
        if (!this.isTrackInitialized && dog.isShowTack()) {
            List packs = (List) DogBle.trackPacks.get(dog.getImei());
            if (packs != null) {
                for (TrackPack trackPack : (List<TrackPack>) packs) {
                    // A pack not yet added that holds more than one track becomes a new polyline,
                    // appended to the IMEI's lines, and is marked added.
                    boolean added = trackPack.isAdd();
                    HashMap trackLines = this.trackLinesByImei;
                    if (!added && trackPack.getTracks().size() > 1) {
                        MapController mapController = this.mapTool;
                        if (mapController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        Iterable tracks = trackPack.getTracks();
                        ArrayList positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                        for (DogTrack dogTrack : (Iterable<DogTrack>) tracks) {
                            Pair converted = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
                            positions.add(new Position(((Number) converted.getFirst()).doubleValue(),
                                    ((Number) converted.getSecond()).doubleValue(), 0.0, dogTrack.getTime(), -1.0F, 0L));
                        }
                        int color = trackPack.isBarking() ? -256 : Color.parseColor(dog.getColor());
                        TrackType trackType = trackPack.getTrackType();
                        TrackType dotted = TrackType.DOTTED_LINE;
                        MyPolyline addStyledPolyline = mapController.addStyledPolyline(positions, color,
                                trackType == dotted ? 10.0F : 8.0F, trackPack.getTrackType() == dotted);
                        if (trackLines.containsKey(dog.getImei())) {
                            List lines = (List) trackLines.get(dog.getImei());
                            if (lines != null) {
                                lines.add(addStyledPolyline);
                            }
                        } else {
                            trackLines.put(dog.getImei(), CollectionsKt.arrayListOf(new MyPolyline[]{addStyledPolyline}));
                        }
                        trackPack.setAdd(true);
                    } else if (!trackPack.isArchive()) {
                        // The open pack keeps growing: update the points of the last line
                        List lines = (List) trackLines.get(dog.getImei());
                        // Example: an open pack drawn with 5 tracks that now holds 6 has the last
                        // line's points replaced by all 6, converted. The line is raised to
                        // z-index 2 and made visible.
                        if (lines != null && !lines.isEmpty()) {
                            Polyline polyline = ((MyPolyline) CollectionsKt.last(lines)).getAPolyline();
                            if (polyline != null) {
                                Iterable tracks = trackPack.getTracks();
                                ArrayList<LatLng> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                                for (DogTrack dogTrack : (Iterable<DogTrack>) tracks) {
                                    Pair converted = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(),
                                            dogTrack.getLongitude());
                                    points.add(new LatLng(((Number) converted.getFirst()).doubleValue(),
                                            ((Number) converted.getSecond()).doubleValue()));
                                }
                                polyline.setPoints(points);
                            }
                            Polyline polyline2 = ((MyPolyline) CollectionsKt.last(lines)).getAPolyline();
                            if (polyline2 != null) {
                                polyline2.setZIndex(2.0F);
                            }
                            Polyline polyline3 = ((MyPolyline) CollectionsKt.last(lines)).getAPolyline();
                            if (polyline3 != null) {
                                polyline3.setVisible(true);
                            }
                        }
                    }
                }
                // The start marker is added only when none exists for the IMEI and the first pack
                // has tracks, using the first track's time as MM-dd HH:mm:ss.
                String imei = dog.getImei();
                HashMap startMarkers = this.trackStartMarkers;
                if (!startMarkers.containsKey(imei) && !packs.isEmpty()
                        && !((TrackPack) CollectionsKt.first(packs)).getTracks().isEmpty()) {
                    DogTrack dogTrack3 = (DogTrack) CollectionsKt.first(((TrackPack) CollectionsKt.first(packs)).getTracks());
                    Pair converted = MapImageUtils.wgs84ToGcj02(dogTrack3.getLatitude(), dogTrack3.getLongitude());
                    LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(),
                            ((Number) converted.getSecond()).doubleValue());
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), com.jalreza.trdog.R.drawable.track_start);
                    drawable.getClass();
                    Bitmap drawableToBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    int parseColor = Color.parseColor(dog.getColor());
                    drawableToBitmap.getClass();
                    Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
                    Canvas canvas = new Canvas(createBitmap);
                    Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
                    canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
                    MapController mapController2 = this.mapTool;
                    if (mapController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    MyMarker createMarkerWithSnippet = mapController2.addMarker(
                            new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), createBitmap,
                            new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dogTrack3.getTime() * 1000)), 0F, false);
                    startMarkers.put(dog.getImei(), createMarkerWithSnippet);
                }
            }
        }
        // A dog already in dogList only has its page refreshed.
        ArrayList list = this.dogList;
        int indexOf = list.indexOf(dog);
        if (indexOf != -1) {
            FragmentAmapBinding binding = this.binding;
            binding.getClass();
            if (binding.viewPager.getVisibility() == 0) {
                getBarkingAdapter().notifyItemChanged(indexOf);
            }
            return;
        }
        // Otherwise the dog is inserted at row i, or appended when i exceeds the list size.
        // Example: with 2 dogs in dogList, i = 1 inserts at index 1, and i = 2 and i = 5 both land
        // at index 2.
        if (i > list.size()) {
            list.add(dog);
        } else {
            list.add(i, dog);
        }
        FragmentAmapBinding binding2 = this.binding;
        binding2.getClass();
        // The insert is signalled to the viewPager adapter only while viewPager is visible.
        if (binding2.viewPager.getVisibility() == 0) {
            getBarkingAdapter().notifyItemInserted(list.indexOf(dog));
        }
    }

    @Override
    public final void onBytesReceived(byte[] bytes) {
    }

    @Override
    public final void onNameChanged(String str) {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the throwable propagates unchanged, checked
        // or not. The RuntimeException return type only lets callers write throw sneakyThrow(...)
        // to end the path.
        throw (T) thrown;
    }
}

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

import base.BaseFragment;

import basics.LazyValue;
import basics.ValuePair;
import basics.Version;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import app.bluetooth.BluetoothDeviceInfo;

import collections.CollectionSizeUtils;
import collections.CollectionUtils;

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

import coroutines.CoroutineLauncher;

import app.databinding.MapLayoutBinding;

import app.barking.DetailLiveDataViewModel;
import app.barking.DogLoadingNotifier;
import app.barking.DogSyncTask;
import app.barking.MapLoadedCallback;

import diagnostics.Logger2;

import app.dialog.MapPreferencesDialogFragment;
import app.dialog.SelectMapDialog;
import app.dialog.TileSelectDialog;

import app.net.tls.Closeables;

import events.EventHub;
import events.OnEvent;

import formatting.DateFormatter;

import holders.CacheHolder;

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

import lambdas.Placeholder;

import lang.Checks;
import lang.ClassToken;
import lang.ClassTokens;

import listbase.BaseItemAdapter;

import mapbase.MapControllerBase;

import app.map2.MapController;
import app.map2.RotationSensorListener;
import mapcontrol.TileCacheProvider;

import app.map.MapImageUtils;

import mapitems.MapGroundItem;
import mapitems.MapLayerListener;
import mapitems.MapMarker;
import mapitems.MapPolylineItem;

import app.map.listener.CallbackDispatcher;
import app.map.listener.DogInfoAdapter;
import mapui.DogListPanelAdapter;
import mapui.FragmentViewModelProducer;
import app.map.listener.MapAnimatorListener;
import app.map.listener.MapDataObserver;
import app.map.listener.MapDialogClickListener;
import app.map.listener.MapFragmentHandler;
import app.map.listener.MapInitCoroutine;
import app.map.listener.MapScrollRunnable;

import navhelper.NavigationHelper;

import navigation.NavRouter;

import org.greenrobot.eventbus.ThreadMode;

import permissions.PermissionCheck;

import recycler.BaseAdapter2;
import recycler.ItemAnimatorBase;
import recycler.NoChangeItemAnimator;

import tasks.TaskRunner;

import text.BuilderUtil;

import viewcompat.InsetsController26;
import viewcompat.InsetsController30;
import viewcompat.InsetsController35;
import viewcompat.InsetsControllerBase;
import viewcompat.ValueBox;
import viewcompat.ViewCompatHolder;
import viewcompat.WindowInsetsHelper;

import vmtasks.DistanceFormatter;

import widgets.AlertDialogBuilder;
import widgets.CenterOnLocationCallback;
import widgets.ImageLoadUtils;

/**
 * Map screen showing dogs from DogBle on an AMap TextureMapView. All marker and line maps are
 * keyed by imei string. The last*ByImei maps hold the values last drawn for each dog, so
 * updateDogMarker can skip rebuilding icons.
 */
public final class AMapFragment extends BaseFragment implements View.OnClickListener, DogEventListener {
    public MapMarker extraMarker;
    public boolean isMoveCenter;
    public boolean isFollowMode;
    public MapMarker myPositionMarker;
    public boolean needsRefresh;
    public float lastBearing;
    public boolean hasCenteredInitial;
    public boolean isDestroyed;
    public boolean isLoaded;
    public boolean isPending;
    public boolean isMeasuring;
    public MapPolylineItem measureLine;
    public boolean isDrawerOpen;
    public Long resetTrackTime;
    public boolean pendingMeasure;
    public MapMarker handheldMarkerOld;
    public int handheldOffline;
    public boolean isTrackInitialized;
    public Dog selectedDog;
    public MapLayoutBinding binding;
    public MapController mapTool;
    public AMap aMap;
    public MapMarker handheldMarker;
    public boolean hasTrackPanel;
    public int mapTypeIndex;
    public MapGroundItem mapOverlay;
    public int nameMode;
    public ValueBox cameraHolder;
    public ViewTypeAdapter dogListAdapter;
    public boolean isLoading;
    public float bearingOffset;
    public final CacheHolder viewModel;
    public final HashMap trackLinesByImei;
    public final HashMap trackStartMarkers;
    public final HashMap dogMarkers;
    public final HashMap barkingMarkers;
    public final ArrayList tileOverlays;
    public final HashMap tagMarkers;
    public final ArrayList fenceOverlays;
    public int mapType;
    public HashMap lastStatusByImei;
    public HashMap lastSensorByImei;
    public HashMap lastAngleByImei;
    public HashMap lastOfflineByImei;
    public final HashMap lastBarkingByImei;
    public final HashMap dogLabelsByImei;
    public float fenceRadius;
    public final ArrayList measurePoints;
    public String tileType;
    public final ArrayList measureMarkers;
    public final ArrayList measureLines;
    public final ArrayList dogList;
    public final LazyValue barkingAdapterHolder;
    public final MapDataObserver trackObserver;
    public final MapDataObserver tagObserver;
    public final LazyValue dogListAdapterHolder;
    public final MapFragmentHandler tileDialogListener;
    public final MapFragmentHandler preferencesListener;

    /**
     * Sets up the lazily created view model and empty marker and line stores. The view itself is
     * built in onCreateView.
     */
    public AMapFragment() {
        super(com.jalreza.trdog.R.layout.fragment_amap);
        ClassToken kclass = ClassTokens.of(DetailLiveDataViewModel.class);
        FragmentViewModelProducer viewModelProducer = new FragmentViewModelProducer(this, 0);
        FragmentViewModelProducer viewModelProducer2 = new FragmentViewModelProducer(this, 1);
        FragmentViewModelProducer viewModelProducer3 = new FragmentViewModelProducer(this, 2);
        this.viewModel = new CacheHolder(kclass, viewModelProducer, viewModelProducer3, viewModelProducer2);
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
        // fenceRadius is a distance in metres. A gap at least this long between track points is
        // drawn as a jump segment.
        this.fenceRadius = 400.0F;
        this.measurePoints = new ArrayList<>();
        // An empty tileType selects the GOOGLE_CN_TILE source in addMapOverlays.
        this.tileType = "";
        this.measureMarkers = new ArrayList<>();
        this.measureLines = new ArrayList<>();
        this.dogList = new ArrayList<>();
        this.barkingAdapterHolder = new LazyValue(new Placeholder(8));
        this.trackObserver = new MapDataObserver(this, 0);
        this.tagObserver = new MapDataObserver(this, 1);
        this.dogListAdapterHolder = new LazyValue(new Placeholder(9));
        this.tileDialogListener = new MapFragmentHandler(this, 4);
        this.preferencesListener = new MapFragmentHandler(this, 5);
    }

    @Override
    public final void onTrackSelected(DogTrack dogTrack, int i) {
        showDogTrack(i);
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onTagRead(TagEntity tagEntity) {
    }

    @Override
    public final void onScanStarted() {
    }

    /**
     * Removes the dog from the panel list and redraws its marker.
     */
    @Override
    public final void onDogRemoved(Dog dog) {
        com.bumptech.glide.e_2.K(new Object[]{BuilderUtil.buildMessage(dog.getName(), "狗叫了.....延时停止")});
        BaseItemAdapter.removeItem(getDogListAdapter(), dog);
        updateDogMarker(dog);
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            // throwUninitialized throws. The following throw null only ends the branch for the
            // compiler.
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataChanged();
    }

    @Override
    public final void onTrainAudioLoaded(TrainAudio trainAudio) {
    }

    @Override
    public final void onListLoaded(List list) {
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
     * Called when the Bluetooth link resets: the tab is shown unselected in red and every dog
     * marker is redrawn.
     */
    @Override
    public final void onReset() {
        MapLayoutBinding binding = this.binding;
        // The getClass() calls on fields throw NullPointerException when the value is null. After
        // onDestroyView clears binding, every later call reaching these lines fails there.
        binding.getClass();
        binding.tabBle.setSelected(false);
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        binding2.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.red));
        for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
            dog.getClass();
            updateDogMarker(dog);
        }
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataChanged();
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.selected = false;
        barkingAdapter.notifyDataChanged();
        // The connected dog's offline value is set to 0 before updateHandheldMarker runs, so the
        // handheld marker switches to the offline icon.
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
     * The label map is replaced on the calling thread. The UI work is posted to the UI thread and
     * is skipped when there is no activity.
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
     * Called when the list of dogs in DogBle changes. It ends at once while the fragment is
     * detached or being removed. An add only refreshes and scrolls the list; every other change
     * rebuilds the map state from DogBle.dogs.
     */
    @Override
    public final void onListUpdated(CopyOnWriteArrayList list, boolean isAdd) {
        list.getClass();
        com.bumptech.glide.e_2.K(new Object[]{"onDogListData CallBack " + list.size() + "|isAdd=" + isAdd + "|isDetached="
                + isDetached() + "|isRemoving=" + isRemoving()});
        if (isDetached() || isRemoving()) {
            return;
        }
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataChanged();
        if (isAdd) {
            MapLayoutBinding binding = this.binding;
            binding.getClass();
            binding.recyclerView.post(new MapScrollRunnable(this, 0));
            return;
        }
        // All dog and barking markers are dropped. Their maps are then cleared so that
        // updateDogMarker creates fresh markers below.
        HashMap markers = this.dogMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) markers.entrySet()) {
            ((MapMarker) entry.getValue()).remove();
        }
        markers.clear();
        HashMap barking = this.barkingMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) barking.entrySet()) {
            Iterator iterator = ((List) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                ((MapMarker) iterator.next()).remove();
            }
        }
        barking.clear();
        // The last-state maps are replaced with empty ones, so updateDogMarker treats every dog as
        // changed and builds a new icon. lastBarkingByImei is final and keeps its entries.
        this.lastStatusByImei = new HashMap<>();
        this.lastSensorByImei = new HashMap<>();
        this.lastAngleByImei = new HashMap<>();
        this.lastOfflineByImei = new HashMap<>();
        ArrayList dogList = this.dogList;
        dogList.clear();
        CopyOnWriteArrayList dogs = DogBle.dogs;
        ArrayList imeis = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(dogs, 10));
        for (Dog dog : (CopyOnWriteArrayList<Dog>) dogs) {
            imeis.add(dog.getImei());
        }
        Collection imeiSet = CollectionUtils.toSet(imeis);
        HashMap trackLines = this.trackLinesByImei;
        Set keys = trackLines.keySet();
        keys.getClass();
        // Track lines of dogs that are no longer in the list
        Iterable staleImeis;
        // Track lines whose imei is no longer in DogBle.dogs are stale. With no dogs left, every
        // drawn line is stale.
        if (imeiSet.isEmpty()) {
            staleImeis = CollectionUtils.toSet(keys);
        } else {
            LinkedHashSet stale;
            // toSet may hand back a Set, which allows a membership test per key. Otherwise the
            // keys are copied and the imeis are subtracted.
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
        HashMap startMarkers = this.trackStartMarkers;
        Iterator staleIterator = staleImeis.iterator();
        while (staleIterator.hasNext()) {
            String imei = (String) staleIterator.next();
            Iterable lines = (List) trackLines.get(imei);
            if (lines != null) {
                for (MapPolylineItem line : (Iterable<MapPolylineItem>) lines) {
                    line.remove();
                }
            }
            trackLines.remove(imei);
            MapMarker startMarker = (MapMarker) startMarkers.get(imei);
            if (startMarker != null) {
                startMarker.remove();
            }
            startMarkers.remove(imei);
        }
        for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
            // Only dogs with non-zero latitude and longitude enter dogList, which backs the view
            // pager. A dog at exactly 0 on either axis counts as having no position.
            if (dog.getLatitude() != 0.0 && dog.getLongitude() != 0.0) {
                dogList.add(dog);
                // barkingAdapter.dogs is the same list as dogList, so size minus 1 is the index of
                // the dog just added.
                getBarkingAdapter().notifyInserted(getBarkingAdapter().dogs.size() - 1);
            }
            updateDogMarker(dog);
            if (dog.isShowTack()) {
                List packs = (List) DogBle.trackPacks.get(dog.getImei());
                if (packs != null && !packs.isEmpty()) {
                    // When this dog has track packs but no lines yet, the lines and start markers
                    // of all dogs are cleared first. After that only this dog's packs are drawn
                    // from trackPacks.
                    if (!trackLines.containsKey(dog.getImei())) {
                        for (Map.Entry entry : (Set<Map.Entry>) trackLines.entrySet()) {
                            Iterator iterator = ((List) entry.getValue()).iterator();
                            while (iterator.hasNext()) {
                                ((MapPolylineItem) iterator.next()).remove();
                            }
                        }
                        trackLines.clear();
                        for (Map.Entry entry : (Set<Map.Entry>) startMarkers.entrySet()) {
                            ((MapMarker) entry.getValue()).remove();
                        }
                        startMarkers.clear();
                        drawTrackStart(dog, packs);
                    }
                    // The barking markers are rebuilt whenever the track is shown and packs exist,
                    // even if the lines were already drawn.
                    redrawDogTracks(dog);
                }
                continue;
            }
            // A dog with hidden tracks loses its lines and start marker.
            if (trackLines.containsKey(dog.getImei())) {
                Iterable lines = (List) trackLines.get(dog.getImei());
                if (lines != null) {
                    for (MapPolylineItem line : (Iterable<MapPolylineItem>) lines) {
                        line.remove();
                    }
                }
                trackLines.remove(dog.getImei());
                MapMarker startMarker = (MapMarker) startMarkers.get(dog.getImei());
                if (startMarker != null) {
                    startMarker.remove();
                }
                startMarkers.remove(dog.getImei());
            }
        }
        if (this.hasTrackPanel) {
            MapLayoutBinding binding2 = this.binding;
            binding2.getClass();
            // Visibility values are the View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is
            // GONE. The pager is shown only while some dog has a position.
            binding2.viewPager.setVisibility(!dogList.isEmpty() ? 0 : 8);
            getBarkingAdapter().notifyDataChanged();
        }
        // After 500 ms a refresh is scheduled on the view lifecycle.
        scheduleRefresh(500L);
        // The dog list passed in decides the drawer button. An empty list hides the drawer and
        // removes every dog marker and track.
        if (list.isEmpty()) {
            hideDogList();
            MapLayoutBinding binding3 = this.binding;
            binding3.getClass();
            binding3.actionOpenDrawer.setVisibility(8);
            clearDogMarkersAndTracks();
        } else {
            MapLayoutBinding binding4 = this.binding;
            binding4.getClass();
            binding4.actionOpenDrawer.setVisibility(0);
        }
        // The handheld marker is always removed. It is drawn again only in the SHOW_HANDHELD_TRACK
        // branch below.
        MapMarker mapMarker = this.handheldMarkerOld;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        this.handheldMarkerOld = null;
        if ((Boolean) com.bumptech.glide.c_2.A(Boolean.FALSE, "SHOW_HANDHELD_TRACK")) {
            ArrayList trackBuffer = DogBle.trackBuffer;
            // With an empty trackBuffer the detail data is collected through the view model and
            // the method returns. The handheld marker is not rebuilt in this call.
            if (trackBuffer.isEmpty()) {
                DetailLiveDataViewModel detailLiveDataViewModel = (DetailLiveDataViewModel) this.viewModel.getValue();
                DistanceFormatter.collectDetail(detailLiveDataViewModel,
                        new DogSyncTask(detailLiveDataViewModel, null, 2),
                        new DogLoadingNotifier(detailLiveDataViewModel, 2), new Placeholder(19));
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
     * The refresh is posted to the UI thread and dropped when there is no activity.
     */
    @Override
    public final void onTrackChanged(DogTrack dogTrack) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MapScrollRunnable(this, 1));
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onStatus(String str) {
    }

    /**
     * Adds a barking point for this track position, but only while the dog's track is shown.
     */
    @Override
    public final void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
        if (dog.isShowTack()) {
            ValuePair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
            Position position = new Position(((Number) wgs84ToGcj02.first).doubleValue(),
                    ((Number) wgs84ToGcj02.second).doubleValue(), 0.0, 0L, 0.0F, 0L, 60, null);
            Drawable drawable = com.bumptech.glide.f_2.z(requireContext(), com.jalreza.trdog.R.drawable.dog_barking_point);
            drawable.getClass();
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            // The 30x30 icon is tinted with SRC_IN: its alpha is kept and its colour becomes the
            // dog's colour. Color.parseColor throws if the dog's colour string cannot be parsed.
            Bitmap drawableToBitmap = Closeables.drawableToBitmap(drawable, 30, 30, 4);
            int parseColor = Color.parseColor(dog.getColor());
            drawableToBitmap.getClass();
            Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(createBitmap);
            Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
            canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
            // getTime() is multiplied by 1000 before formatting, so the time is taken as seconds.
            MapMarker createMarkerWithSnippet = MapControllerBase.createMarkerWithSnippet(mapController, position,
                    createBitmap, DateFormatter.format(dogTrack.getTime() * 1000,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), 16);
            String imei = dogTrack.getImei();
            HashMap markers = this.barkingMarkers;
            // The first marker for an imei creates its list. Later ones are appended.
            if (!markers.containsKey(imei)) {
                markers.put(dogTrack.getImei(), com.bumptech.glide.e_2.P(new MapMarker[]{createMarkerWithSnippet}));
                return;
            }
            List list = (List) markers.get(dogTrack.getImei());
            if (list != null) {
                list.add(createMarkerWithSnippet);
            }
        }
    }

    @Override
    public final void onVersionChanged() {
    }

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
     * Replaces the own-position compass marker and moves the camera to it.
     */
    public final void updateMyPosition(Position position) {
        com.bumptech.glide.e_2.K(new Object[]{"myPosition.bearing " + position.getBearing()});
        MapMarker mapMarker = this.myPositionMarker;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        float currentZoom = 0.0F;
        float bearing;
        // A bearing of 0 or more is used as given. A negative one means none, and then lastBearing
        // is used. When lastBearing is 0 the rotation sensor azimuth is used, or 0 if there is no
        // sensor.
        if (position.getBearing() >= 0.0F) {
            bearing = position.getBearing();
        } else {
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            RotationSensorListener rotationSensorListener = mapController.locationTracker;
            com.bumptech.glide.e_2.K(new Object[]{"myPosition.bearing Degrees():"
                    + (rotationSensorListener != null ? rotationSensorListener.lastAzimuth : 0.0F)});
            bearing = this.lastBearing;
            if (bearing == 0.0F) {
                MapController mapController2 = this.mapTool;
                if (mapController2 == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                RotationSensorListener rotationSensorListener2 = mapController2.locationTracker;
                bearing = rotationSensorListener2 != null ? rotationSensorListener2.lastAzimuth : 0.0F;
            }
        }
        this.lastBearing = bearing;
        Context context = getContext();
        if (context != null) {
            MapController mapController3 = this.mapTool;
            if (mapController3 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            this.myPositionMarker = mapController3.addDogMarkerForSelf(position,
                    MapImageUtils.createCompassBitmap(context, bearing));
        }
        ValueBox cameraState = this.cameraHolder;
        if (cameraState != null) {
            CameraPosition cameraPosition = (CameraPosition) cameraState.value;
            if (cameraPosition != null) {
                currentZoom = cameraPosition.zoom;
            }
        }
        // Zoom in to at least 17 when centering on the own position
        float zoom = 17.0F;
        // Worked example: a current zoom of 14 gives 17, a zoom of 18.5 stays 18.5, and without
        // cameraHolder the zoom is 17.
        if (!(currentZoom < 17.0F) && cameraState != null) {
            CameraPosition cameraPosition = (CameraPosition) cameraState.value;
            if (cameraPosition != null) {
                zoom = cameraPosition.zoom;
            }
        }
        MapController mapController4 = this.mapTool;
        if (mapController4 == null) {
            Checks.throwUninitialized("mapTool");
            throw null;
        }
        mapController4.animateToPose(position, zoom, bearing);
    }

    /**
     * The sticky event is removed after it is handled, so it is not delivered again at the next
     * register in onStart.
     */
    @OnEvent(sticky = true, threadMode = ThreadMode.MAIN)
    public final void emptyDogList(EmptyDogList emptyDogList) {
        emptyDogList.getClass();
        EventHub.getDefault().removeStickyEvent(emptyDogList);
        clearDogMarkersAndTracks();
    }

    @Override
    public final void onStopped() {
    }

    /**
     * Replaces the ground polygon and the two tile overlays. Any exception, including the
     * IOException from reading the asset, is rethrown unchecked.
     */
    public final void addMapOverlays() {
        try {
            MapGroundItem mapGroundItem = this.mapOverlay;
            if (mapGroundItem != null) {
                mapGroundItem.remove();
            }
            ArrayList overlays = this.tileOverlays;
            int size = overlays.size();
            int index = 0;
            while (index < size) {
                Object overlay = overlays.get(index);
                index++;
                ((MapLayerListener) overlay).remove();
            }
            // The polygon spans latitude ±84.9 and longitude ±179.9. Its colour has alpha 00, so
            // it is fully transparent.
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(new Position(84.9, -179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            arrayList.add(new Position(84.9, 179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            arrayList.add(new Position(-84.9, 179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            arrayList.add(new Position(-84.9, -179.9, 0.0, 0L, 0.0F, 0L, 60, null));
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            this.mapOverlay = mapController.addPolygon2(Color.parseColor("#00D0D0D0"), arrayList);
            this.mapType = 4;
            // The bytes of loading_amap.png go only to the first tile provider. The second one
            // gets null.
            InputStream open = requireContext().getAssets().open("loading_amap.png");
            open.getClass();
            byte[] readBytes = com.bumptech.glide.f_2.S(open);
            MapController mapController2 = this.mapTool;
            if (mapController2 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            TileOverlayOptions options = new TileOverlayOptions();
            String defaultTile = "GOOGLE_CN_TILE";
            // The MAP_SATELLITE_1 tile type selects TR_TILE; every other value, including the
            // empty default, selects GOOGLE_CN_TILE.
            TileOverlayOptions tileProvider = options.tileProvider(new TileCacheProvider(
                    Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()), "y",
                    Checks.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", readBytes));
            tileProvider.getClass();
            TileOverlay addTileOverlay = mapController2.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider.getTileProvider()));
            MapLayerListener mapLayerListener = new MapLayerListener();
            mapLayerListener.tileOverlay = addTileOverlay;
            MapController mapController3 = this.mapTool;
            if (mapController3 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            TileOverlayOptions tileProvider2 = new TileOverlayOptions().tileProvider(new TileCacheProvider(
                    Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()), "y",
                    Checks.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : defaultTile, null));
            tileProvider2.getClass();
            TileOverlay addTileOverlay2 = mapController3.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider2.getTileProvider()));
            MapLayerListener mapLayerListener2 = new MapLayerListener();
            mapLayerListener2.tileOverlay = addTileOverlay2;
            // Both overlays are kept in tileOverlays so the next call can remove them.
            overlays.add(mapLayerListener);
            overlays.add(mapLayerListener2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onGroupStateChanged(Dog dog, int i) {
        updateDogMarker(dog);
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyItemChanged(i);
    }

    /**
     * Runs DogStateTask after the given delay. It runs in the view lifecycle scope, so it is
     * cancelled with the view. getViewLifecycleOwner throws when there is no view.
     */
    public final void scheduleRefresh(long delay) {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null,
                new DogStateTask(delay, this, null), 3);
    }

    @Override
    public final void onHeartbeat() {
    }

    /**
     * Removes dog markers, start markers and track lines from the map, empties dogList and hides
     * the pager and drawer button.
     */
    public final void clearDogMarkersAndTracks() {
        com.bumptech.glide.e_2.K(new Object[]{"clearDogMarkerAndTrack"});
        for (Map.Entry entry : (Set<Map.Entry>) this.dogMarkers.entrySet()) {
            ((MapMarker) entry.getValue()).remove();
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.trackStartMarkers.entrySet()) {
            ((MapMarker) entry.getValue()).remove();
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.trackLinesByImei.entrySet()) {
            Iterator iterator = ((List) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                ((MapPolylineItem) iterator.next()).remove();
            }
        }
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        binding.actionOpenDrawer.setVisibility(8);
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataChanged();
        ArrayList list = this.dogList;
        list.clear();
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.getClass();
        list.getClass();
        // The pager adapter is pointed back at dogList, so it shows the now empty list.
        barkingAdapter.dogs = list;
        barkingAdapter.notifyDataChanged();
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        binding2.viewPager.setVisibility(8);
        this.hasTrackPanel = false;
    }

    /**
     * Adds a dog that came online to the panel list. This happens only when firmwareVersion is
     * above 12.0.0, the current dog's device type is "010", and the dog is not already listed.
     */
    @Override
    public final void onOnline(Dog dog) {
        com.bumptech.glide.e_2.K(new Object[]{BuilderUtil.buildMessage(dog.getName(), "狗叫了.....")});
        Version firmwareVersion = DogBle.firmwareVersion;
        Version minVersion = new Version(12, 0, 0);
        firmwareVersion.getClass();
        if (firmwareVersion.number - minVersion.number > 0) {
            Dog dog2 = DogBle.currentDog;
            if (Checks.areEqual(dog2 != null ? dog2.getDeviceType() : null, "010")
                    && !getDogListAdapter().items.contains(dog)) {
                DogListPanelAdapter dogListAdapter = getDogListAdapter();
                dogListAdapter.getClass();
                dogListAdapter.items.getClass();
                // getDogSet().add rejects duplicates, so the insert notice is sent only for a new
                // dog, at the last index.
                if (dogListAdapter.getDogSet().add(dog)) {
                    dogListAdapter.notifyInserted(dogListAdapter.items.size() - 1);
                }
            }
        }
    }

    public final DogInfoAdapter getBarkingAdapter() {
        return (DogInfoAdapter) this.barkingAdapterHolder.getValue();
    }

    public final DogListPanelAdapter getDogListAdapter() {
        return (DogListPanelAdapter) this.dogListAdapterHolder.getValue();
    }

    @Override
    public final void onSyncDone() {
    }

    /**
     * Slides the drawer out over 200 ms. The width is 33% of the map width, so a 1080 px map moves
     * it by 356.4 px.
     */
    public final void hideDogList() {
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        float width = binding.textureMapView.getWidth() * 0.33F;
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding2.actionOpenDrawer, "translationX", new float[]{-width, 0.0F});
        animator.setDuration(200L);
        animator.addListener(new MapAnimatorListener(this, 0));
        animator.start();
        MapLayoutBinding binding3 = this.binding;
        binding3.getClass();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding3.dogListView, "translationX", new float[]{0.0F, width});
        animator2.setDuration(200L);
        animator2.addListener(new MapAnimatorListener(this, 1));
        animator2.start();
    }

    public final void clearTagMarkers() {
        HashMap markers = this.tagMarkers;
        for (Map.Entry entry : (Set<Map.Entry>) markers.entrySet()) {
            ((MapMarker) entry.getValue()).remove();
        }
        markers.clear();
    }

    /**
     * Handles phone location updates on the main thread. It does nothing while the fragment is not
     * visible, and nothing before a location or mapTool exists.
     */
    @OnEvent(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged locationChanged) {
        locationChanged.getClass();
        if (!isVisible()) {
            return;
        }
        Location location = locationChanged.getLocation();
        if (location == null || this.mapTool == null) {
            return;
        }
        double altitude;
        // When the fix has no altitude, the altitude of the last known position is kept, or 0 if
        // there is none.
        if (location.hasAltitude()) {
            altitude = location.getAltitude();
        } else {
            MapControllerBase mapControllerBase = this.mapTool;
            if (mapControllerBase == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            Position lastPosition = mapControllerBase.lastPosition;
            altitude = lastPosition != null ? lastPosition.getAltitude() : 0.0;
        }
        // A missing bearing is passed as -1. Any negative bearing tells updateMyPosition to fall
        // back to the stored or sensor heading.
        float locationBearing = location.hasBearing() ? location.getBearing() : -1.0F;
        Position position = new Position(location.getLatitude(), location.getLongitude(), altitude, 0L, locationBearing,
                0L, 40, null);
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        // The visible pager page gets the new own position for its distance display. It is redrawn
        // only while the adapter is not enabled.
        if (binding.viewPager.getVisibility() == 0) {
            DogInfoAdapter barkingAdapter = getBarkingAdapter();
            MapLayoutBinding binding2 = this.binding;
            binding2.getClass();
            int currentItem = binding2.viewPager.getCurrentItem();
            barkingAdapter.getClass();
            barkingAdapter.myPosition = position;
            if (!barkingAdapter.enabled) {
                barkingAdapter.notifyItemChanged(currentItem);
            }
        }
        // Bearing accuracy exists only from API 26. Below that it stays 0 and always passes the
        // check under 90 degrees.
        float bearingAccuracyDegrees = 0.0F;
        if (Build.VERSION.SDK_INT >= 26 && location.hasBearingAccuracy()) {
            bearingAccuracyDegrees = location.getBearingAccuracyDegrees();
        }
        // In follow mode nothing moves unless the fix has a bearing, that bearing is accurate to
        // under 90 degrees, and the speed is at least 0.3 m/s.
        if (this.isFollowMode) {
            // Follow only reliable headings while moving
            if (location.hasBearing() && bearingAccuracyDegrees < 90.0F && location.getSpeed() >= 0.3) {
                this.lastBearing = location.getBearing();
                MapMarker mapMarker = this.myPositionMarker;
                if (mapMarker != null) {
                    mapMarker.moveTo(position);
                }
                Context context = getContext();
                if (context != null) {
                    MapMarker mapMarker2 = this.myPositionMarker;
                    if (mapMarker2 != null) {
                        Marker marker = mapMarker2.marker;
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    MapImageUtils.createCompassBitmap(context, location.getBearing())));
                        }
                    }
                }
                MapController mapController = this.mapTool;
                if (mapController == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                ValueBox cameraState = this.cameraHolder;
                CameraPosition cameraPosition;
                float zoom;
                // The zoom kept in cameraHolder is preferred over the map's current zoom, so the
                // user's zoom survives following.
                if (cameraState != null && (cameraPosition = (CameraPosition) cameraState.value) != null) {
                    zoom = cameraPosition.zoom;
                } else {
                    zoom = mapController.getZoom();
                }
                mapController.animateToPose(position, zoom, location.getBearing());
                MapController mapController2 = this.mapTool;
                if (mapController2 == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                mapController2.centerOnLocation(location);
            }
            return;
        }
        // In move-center mode the camera follows the position at the current zoom but does not
        // rotate.
        boolean moveCenter = this.isMoveCenter;
        MapController mapController = this.mapTool;
        if (moveCenter) {
            if (mapController == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            ValueBox cameraState = this.cameraHolder;
            CameraPosition cameraPosition;
            float zoom;
            if (cameraState != null && (cameraPosition = (CameraPosition) cameraState.value) != null) {
                zoom = cameraPosition.zoom;
            } else {
                zoom = mapController.getZoom();
            }
            mapController.animateToPosition(position, zoom);
            MapController mapController2 = this.mapTool;
            if (mapController2 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            mapController2.centerOnLocation(location);
            return;
        }
        // Outside both modes only the location layer is updated. The camera moves to the phone
        // once, on the first fix, and only while no dogs are listed.
        if (mapController == null) {
            Checks.throwUninitialized("mapTool");
            throw null;
        }
        mapController.centerOnLocation(location);
        if (DogBle.dogs.isEmpty() && !this.hasCenteredInitial) {
            MapController mapController3 = this.mapTool;
            if (mapController3 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            mapController3.moveToMyLocation(null);
            this.hasCenteredInitial = true;
        }
    }

    @Override
    public final void onSelected(int i) {
    }

    /**
     * Destroys the map view before navigating away. isDestroyed tells onDestroyView not to destroy
     * it a second time.
     */
    public final void releaseMapView() {
        this.isDestroyed = true;
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        binding.textureMapView.onDestroy();
    }

    /**
     * Consumes the sticky event once and moves to the tag in the view lifecycle scope.
     */
    @OnEvent(sticky = true, threadMode = ThreadMode.MAIN)
    public final void move2Tag(Move2Tag move2Tag) {
        move2Tag.getClass();
        EventHub.getDefault().removeStickyEvent(move2Tag);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null,
                new SuspendTask(move2Tag, this, null, 10), 3);
    }

    @Override
    public final void onDataReceived(int i, String str) {
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyDataChanged();
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        if (binding.viewPager.getVisibility() == 0) {
            getBarkingAdapter().notifyDataChanged();
        }
    }

    /**
     * Leaves measuring mode: the icon is restored, the undo button hidden, and the point markers
     * and measuring line removed.
     */
    public final void resetMeasurement() {
        this.isMeasuring = false;
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        binding.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement);
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        binding2.actionPre.setVisibility(8);
        ArrayList markers = this.measureMarkers;
        int size = markers.size();
        int index = 0;
        while (index < size) {
            Object marker = markers.get(index);
            index++;
            ((MapMarker) marker).remove();
        }
        markers.clear();
        MapPolylineItem mapPolylineItem = this.measureLine;
        if (mapPolylineItem != null) {
            mapPolylineItem.remove();
        }
        this.measureLines.clear();
    }

    @Override
    public final void onDisplay(String str) {
    }

    /**
     * Returns to the idle state from follow or move-center: the rotation sensor is switched on
     * again and the default buttons restored.
     */
    public final void resetFollowMode() {
        MapController mapController = this.mapTool;
        if (mapController == null) {
            Checks.throwUninitialized("mapTool");
            throw null;
        }
        RotationSensorListener rotationSensorListener = mapController.locationTracker;
        if (rotationSensorListener != null) {
            rotationSensorListener.registerRotationSensor();
        }
        this.isMoveCenter = false;
        this.isFollowMode = false;
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        binding.actionCompass.setVisibility(0);
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        binding2.actionCalculate.setVisibility(0);
        MapMarker mapMarker = this.myPositionMarker;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        Context context = getContext();
        if (context != null) {
            Drawable drawable = com.bumptech.glide.f_2.z(context, com.jalreza.trdog.R.drawable.map_my_place_btn);
            if (drawable != null) {
                drawable.setTint(context.getColor(com.jalreza.trdog.R.color.compass_gray));
                MapLayoutBinding binding3 = this.binding;
                binding3.getClass();
                binding3.actionMyLocation.setImageDrawable(drawable);
            }
        }
        MapLayoutBinding binding4 = this.binding;
        binding4.getClass();
        binding4.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.map_compass);
        MapLayoutBinding binding5 = this.binding;
        binding5.getClass();
        binding5.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.map_tag);
    }

    @Override
    public final void onClick(View view) {
        // A null view yields a null id, which matches no branch.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionResetTrack) {
            Context context = getContext();
            if (context != null) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                alertDialogBuilder.setTitle(com.jalreza.trdog.R.string.hint);
                alertDialogBuilder.setMessage(com.jalreza.trdog.R.string.reset_track_hint);
                alertDialogBuilder.setNegativeButton(com.jalreza.trdog.R.string.cancel, null);
                alertDialogBuilder.setPositiveButton(com.jalreza.trdog.R.string.ok, new MapDialogClickListener(this, 0));
                alertDialogBuilder.show();
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionOpenDrawer) {
            // The drawer toggles: when it is open, the same button closes it.
            if (this.isDrawerOpen) {
                hideDogList();
                return;
            }
            MapLayoutBinding binding = this.binding;
            binding.getClass();
            float width = binding.textureMapView.getWidth() * 0.33F;
            MapLayoutBinding binding2 = this.binding;
            binding2.getClass();
            binding2.dogListView.setVisibility(0);
            this.isDrawerOpen = true;
            MapLayoutBinding binding3 = this.binding;
            binding3.getClass();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding3.actionOpenDrawer, "translationX", new float[]{0.0F, -width});
            animator.setDuration(200L);
            animator.addListener(new MapAnimatorListener(this, 2));
            animator.start();
            MapLayoutBinding binding4 = this.binding;
            binding4.getClass();
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding4.dogListView, "translationX", new float[]{width, 0.0F});
            animator2.setDuration(200L);
            animator2.start();
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.tabMap) {
            MapPreferencesDialogFragment mapPreferencesDialogFragment = new MapPreferencesDialogFragment();
            MapControllerBase mapControllerBase = this.mapTool;
            if (mapControllerBase == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            Integer mapTypeValue = mapControllerBase.mapType;
            mapPreferencesDialogFragment.setArguments(com.bumptech.glide.d_2.f(new ValuePair("MAP_TYPE", mapTypeValue)));
            mapPreferencesDialogFragment.show(getChildFragmentManager(), "PreferencesDrawerPopupView");
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.tabBle) {
            // From API 31 the scan and connect permissions are checked, before that BLUETOOTH and
            // BLUETOOTH_ADMIN. -1 is PERMISSION_DENIED. Any denied permission posts a request
            // instead of navigating.
            if (Build.VERSION.SDK_INT >= 31
                    ? PermissionCheck.check(requireContext(), "android.permission.BLUETOOTH_CONNECT") == -1
                    || PermissionCheck.check(requireContext(), "android.permission.BLUETOOTH_SCAN") == -1
                    : PermissionCheck.check(requireContext(), "android.permission.BLUETOOTH") == -1
                    || PermissionCheck.check(requireContext(), "android.permission.BLUETOOTH_ADMIN") == -1) {
                EventHub.getDefault().post(new RequestPermissions());
                return;
            }
            // Navigation failures are ignored. releaseMapView has already run by then.
            try {
                releaseMapView();
                NavigationHelper.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_bluetooth, null);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.tabFeature) {
            try {
                releaseMapView();
                NavigationHelper.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_features, null);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionMyLocation) {
            // Both fine and coarse location must be granted (0 is PERMISSION_GRANTED).
            if (PermissionCheck.check(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0
                    || PermissionCheck.check(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                EventHub.getDefault().post(new RequestPermissions());
                return;
            }
            com.bumptech.glide.e_2.K(new Object[]{"followMode:" + this.isFollowMode + "|isMoveCenter:" + this.isMoveCenter});
            // Until DogBle has a location, only a locating message is shown and the mode stays
            // unchanged.
            if (DogBle.lastLocation == null) {
                com.bumptech.glide.f_2.a0(this, com.jalreza.trdog.R.string.locating);
                return;
            }
            // The location button cycles through three states: follow or idle goes to move-center,
            // and move-center goes to follow.
            boolean wasFollowMode = this.isFollowMode;
            if (wasFollowMode || !this.isMoveCenter) {
                // Leaving follow mode switches the rotation sensor back on.
                if (wasFollowMode) {
                    this.isFollowMode = false;
                    MapController mapController2 = this.mapTool;
                    if (mapController2 == null) {
                        Checks.throwUninitialized("mapTool");
                        throw null;
                    }
                    RotationSensorListener rotationSensorListener = mapController2.locationTracker;
                    if (rotationSensorListener != null) {
                        rotationSensorListener.registerRotationSensor();
                    }
                }
                // The compass marker is removed because move-center uses the map's own location
                // display.
                MapMarker mapMarker = this.myPositionMarker;
                if (mapMarker != null) {
                    mapMarker.remove();
                }
                this.isMoveCenter = true;
                MapController mapController3 = this.mapTool;
                if (mapController3 == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                CenterOnLocationCallback callback = new CenterOnLocationCallback();
                callback.wasFollowMode = wasFollowMode;
                callback.fragment = this;
                mapController3.moveToMyLocation(callback);
                Context context2 = getContext();
                if (context2 != null) {
                    Drawable drawable = com.bumptech.glide.f_2.z(context2, com.jalreza.trdog.R.drawable.map_my_place_btn);
                    if (drawable != null) {
                        drawable.setTint(context2.getColor(com.jalreza.trdog.R.color.blue));
                        MapLayoutBinding binding5 = this.binding;
                        binding5.getClass();
                        binding5.actionMyLocation.setImageDrawable(drawable);
                    }
                }
                MapLayoutBinding binding6 = this.binding;
                binding6.getClass();
                binding6.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.map_compass);
                MapLayoutBinding binding7 = this.binding;
                binding7.getClass();
                binding7.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.map_tag);
                MapLayoutBinding binding8 = this.binding;
                binding8.getClass();
                binding8.actionCompass.setVisibility(0);
                MapLayoutBinding binding9 = this.binding;
                binding9.getClass();
                binding9.actionCalculate.setVisibility(0);
                return;
            }
            // Follow mode needs a last position. Without one the click does nothing.
            MapControllerBase mapControllerBase = this.mapTool;
            if (mapControllerBase == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            Position position = mapControllerBase.lastPosition;
            if (position != null) {
                com.bumptech.glide.e_2.K(new Object[]{"my position bearing:" + position.getBearing()});
                MapController mapController4 = this.mapTool;
                if (mapController4 == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                // In follow mode the heading comes from location bearings, so the rotation sensor
                // is switched off.
                RotationSensorListener rotationSensorListener2 = mapController4.locationTracker;
                if (rotationSensorListener2 != null) {
                    rotationSensorListener2.sensorManager.unregisterListener(rotationSensorListener2);
                }
                this.isMoveCenter = false;
                this.isFollowMode = true;
                MapLayoutBinding binding10 = this.binding;
                binding10.getClass();
                binding10.actionMyLocation.setImageResource(com.jalreza.trdog.R.drawable.map_track);
                MapLayoutBinding binding11 = this.binding;
                binding11.getClass();
                binding11.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.plus);
                MapLayoutBinding binding12 = this.binding;
                binding12.getClass();
                binding12.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.reduce);
                MapLayoutBinding binding13 = this.binding;
                binding13.getClass();
                // In follow mode the tag and compass buttons become zoom out and zoom in, and
                // measuring is cancelled.
                binding13.actionCompass.setVisibility(4);
                MapLayoutBinding binding14 = this.binding;
                binding14.getClass();
                binding14.actionCalculate.setVisibility(8);
                MapLayoutBinding binding15 = this.binding;
                binding15.getClass();
                binding15.actionPre.setVisibility(8);
                resetMeasurement();
                // lastBearing is cleared so updateMyPosition picks a fresh heading.
                this.lastBearing = 0.0F;
                updateMyPosition(position);
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionCompass) {
            MapController mapController7 = this.mapTool;
            if (mapController7 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            mapController7.resetBearing();
            MapController mapController8 = this.mapTool;
            if (mapController8 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            mapController8.resetTilt();
            return;
        }
        // In follow mode this button zooms out. Otherwise it opens tag creation at the last
        // position, and does nothing without one.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionAddTag) {
            MapController mapController6 = this.mapTool;
            if (mapController6 != null) {
                if (this.isFollowMode) {
                    mapController6.getMap().animateCamera(CameraUpdateFactory.zoomOut());
                } else {
                    Position position2 = mapController6.lastPosition;
                    if (position2 != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putDouble("LATITUDE", position2.getLat());
                        bundle2.putDouble("LONGITUDE", position2.getLng());
                        releaseMapView();
                        try {
                            NavigationHelper.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_create_tag,
                                    bundle2);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionDelete) {
            MapLayoutBinding binding20 = this.binding;
            binding20.getClass();
            binding20.markerMenu.setVisibility(8);
            Context context3 = getContext();
            if (context3 != null) {
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(context3);
                alertDialogBuilder2.setTitle(com.jalreza.trdog.R.string.hint);
                alertDialogBuilder2.setMessage(com.jalreza.trdog.R.string.whether_to_delete_tag);
                alertDialogBuilder2.setNegativeButton(com.jalreza.trdog.R.string.cancel, null);
                alertDialogBuilder2.setPositiveButton(com.jalreza.trdog.R.string.ok, new MapDialogClickListener(this, 1));
                alertDialogBuilder2.show();
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionEdit) {
            MapLayoutBinding binding19 = this.binding;
            binding19.getClass();
            binding19.markerMenu.setVisibility(8);
            MapMarker mapMarker3 = this.handheldMarker;
            if (mapMarker3 != null) {
                Marker marker = mapMarker3.marker;
                // Only a marker carrying a TagEntity opens the tag editor. The marker is
                // deselected and removed either way.
                if ((marker != null ? marker.getObject() : null) instanceof TagEntity) {
                    try {
                        NavRouter router = NavigationHelper.findNavController(this);
                        Bundle bundle4 = new Bundle();
                        Object object = marker != null ? marker.getObject() : null;
                        object.getClass();
                        bundle4.putLong("TAG_ENTITY_ID", ((TagEntity) object).getId());
                        router.navigate(com.jalreza.trdog.R.id.action_map_to_create_tag, bundle4);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                mapMarker3.deselect();
                mapMarker3.remove();
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionToMap) {
            MapLayoutBinding binding21 = this.binding;
            binding21.getClass();
            binding21.markerMenu.setVisibility(8);
            MapMarker mapMarker4 = this.handheldMarker;
            if (mapMarker4 != null) {
                Marker marker2 = mapMarker4.marker;
                if (marker2 != null) {
                    // Navigation needs an installed Amap or Baidu map app
                    checkMapApps:
                    {
                        // Each check leaves the block through break as soon as one of the two map
                        // apps is installed. A missing package shows up as NameNotFoundException.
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
                        // With neither app installed only a hint is shown and no dialog opens.
                        String string = getString(com.jalreza.trdog.R.string.no_map_app_hint);
                        string.getClass();
                        com.bumptech.glide.f_2.b0(this, string);
                        return;
                    }
                    SelectMapDialog selectMapDialog = new SelectMapDialog();
                    Double latitude = marker2.getPosition().latitude;
                    ValuePair latitudePair = new ValuePair("LATITUDE", latitude);
                    Double longitude = marker2.getPosition().longitude;
                    ValuePair longitudePair = new ValuePair("LONGITUDE", longitude);
                    String title = marker2.getTitle();
                    selectMapDialog.setArguments(com.bumptech.glide.d_2.f(latitudePair, longitudePair,
                            new ValuePair("SHOW_TITLE", title)));
                    selectMapDialog.show(getChildFragmentManager(), "SelectMapDialog");
                }
            }
            return;
        }
        // In follow mode this button zooms in. Otherwise it opens the compass screen.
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
                NavigationHelper.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_compass, null);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionChangeLayer) {
            TileSelectDialog tileSelectDialog = new TileSelectDialog();
            Bundle bundle3 = new Bundle();
            bundle3.putString("TILE_TYPE", this.tileType);
            tileSelectDialog.setArguments(bundle3);
            tileSelectDialog.show(getChildFragmentManager(), "SelectTileDialog");
            return;
        }
        // The control screen opens only while Bluetooth is connected.
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionInstruction) {
            if (DogBle.isConnected()) {
                releaseMapView();
                NavigationHelper.findNavController(this).navigate(com.jalreza.trdog.R.id.action_map_to_control, null);
                return;
            }
            com.bumptech.glide.f_2.a0(this,
                    com.jalreza.trdog.R.string.please_connect_the_handheld_bluetooth_before_sending_the_command);
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionCalculate) {
            if (this.isMeasuring) {
                resetMeasurement();
                return;
            }
            this.isMeasuring = true;
            MapLayoutBinding binding17 = this.binding;
            binding17.getClass();
            binding17.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement_cancel);
            MapLayoutBinding binding18 = this.binding;
            binding18.getClass();
            binding18.actionPre.setVisibility(0);
            return;
        }
        if (id != null && id.intValue() == com.jalreza.trdog.R.id.actionPre) {
            // Undo the last measuring point and redraw the measuring line
            ArrayList markers = this.measureMarkers;
            if (!markers.isEmpty()) {
                ((MapMarker) DateFormatter.fromEnd(1, markers)).remove();
                markers.remove(markers.size() - 1);
                MapPolylineItem line = this.measureLine;
                if (line != null) {
                    line.remove();
                }
                // The line is rebuilt from the positions of the remaining markers.
                ArrayList positions = new ArrayList<>();
                int size = markers.size();
                int index = 0;
                while (index < size) {
                    Object item = markers.get(index);
                    index++;
                    MapMarker mapMarker = (MapMarker) item;
                    Marker marker = mapMarker.marker;
                    marker.getClass();
                    double latitude = marker.getPosition().latitude;
                    Marker marker2 = mapMarker.marker;
                    marker2.getClass();
                    double longitude = marker2.getPosition().longitude;
                    positions.add(new Position(latitude, longitude, 0.0, 0L, 0.0F, 0L, 60, null));
                }
                MapController mapController = this.mapTool;
                if (mapController == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                // -65536 is Color.RED, and the line is 4 wide.
                this.measureLine = mapController.addPolyline(positions, -65536, 4.0F);
            }
        }
    }

    /**
     * Binds every required view by id. missingId holds the id being looked up, so a failed lookup
     * logs that id by name and returns no view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(com.jalreza.trdog.R.layout.fragment_amap, viewGroup, false);
        int missingId = com.jalreza.trdog.R.id.actionAddTag;
        AppCompatImageView actionAddTag = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                com.jalreza.trdog.R.id.actionAddTag);
        if (actionAddTag != null) {
            missingId = com.jalreza.trdog.R.id.actionCalculate;
            AppCompatImageView actionCalculate = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                    com.jalreza.trdog.R.id.actionCalculate);
            if (actionCalculate != null) {
                missingId = com.jalreza.trdog.R.id.actionChangeLayer;
                AppCompatImageView actionChangeLayer = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                        com.jalreza.trdog.R.id.actionChangeLayer);
                if (actionChangeLayer != null) {
                    missingId = com.jalreza.trdog.R.id.actionCompass;
                    AppCompatImageView actionCompass = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                            com.jalreza.trdog.R.id.actionCompass);
                    if (actionCompass != null) {
                        missingId = com.jalreza.trdog.R.id.actionDelete;
                        AppCompatTextView actionDelete = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                com.jalreza.trdog.R.id.actionDelete);
                        if (actionDelete != null) {
                            missingId = com.jalreza.trdog.R.id.actionEdit;
                            AppCompatTextView actionEdit = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                    com.jalreza.trdog.R.id.actionEdit);
                            if (actionEdit != null) {
                                missingId = com.jalreza.trdog.R.id.actionInstruction;
                                AppCompatImageView actionInstruction = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                                        com.jalreza.trdog.R.id.actionInstruction);
                                if (actionInstruction != null) {
                                    missingId = com.jalreza.trdog.R.id.actionMyLocation;
                                    AppCompatImageView actionMyLocation = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                                            com.jalreza.trdog.R.id.actionMyLocation);
                                    if (actionMyLocation != null) {
                                        missingId = com.jalreza.trdog.R.id.actionOpenDrawer;
                                        AppCompatImageView actionOpenDrawer = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                                                com.jalreza.trdog.R.id.actionOpenDrawer);
                                        if (actionOpenDrawer != null) {
                                            missingId = com.jalreza.trdog.R.id.actionPre;
                                            AppCompatImageView actionPre = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                                                    com.jalreza.trdog.R.id.actionPre);
                                            if (actionPre != null) {
                                                missingId = com.jalreza.trdog.R.id.actionResetTrack;
                                                AppCompatTextView actionResetTrack = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                                        com.jalreza.trdog.R.id.actionResetTrack);
                                                if (actionResetTrack != null) {
                                                    missingId = com.jalreza.trdog.R.id.actionToCompass;
                                                    AppCompatImageView actionToCompass = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate,
                                                            com.jalreza.trdog.R.id.actionToCompass);
                                                    if (actionToCompass != null) {
                                                        missingId = com.jalreza.trdog.R.id.actionToMap;
                                                        AppCompatTextView actionToMap = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                                                com.jalreza.trdog.R.id.actionToMap);
                                                        if (actionToMap != null) {
                                                            missingId = com.jalreza.trdog.R.id.blc;
                                                            MapScaleView blc = (MapScaleView) com.bumptech.glide.c_2.q(inflate,
                                                                    com.jalreza.trdog.R.id.blc);
                                                            if (blc != null) {
                                                                missingId = com.jalreza.trdog.R.id.bottomView;
                                                                LinearLayout bottomView = (LinearLayout) com.bumptech.glide.c_2.q(inflate,
                                                                        com.jalreza.trdog.R.id.bottomView);
                                                                if (bottomView != null) {
                                                                    missingId = com.jalreza.trdog.R.id.dogBarkingRecyclerView;
                                                                    RecyclerView dogBarkingRecyclerView = (RecyclerView) com.bumptech.glide.c_2.q(inflate,
                                                                            com.jalreza.trdog.R.id.dogBarkingRecyclerView);
                                                                    if (dogBarkingRecyclerView != null) {
                                                                        missingId = com.jalreza.trdog.R.id.dogListView;
                                                                        RelativeLayout dogListView = (RelativeLayout) com.bumptech.glide.c_2.q(inflate,
                                                                                com.jalreza.trdog.R.id.dogListView);
                                                                        if (dogListView != null) {
                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                            missingId = com.jalreza.trdog.R.id.markerMenu;
                                                                            LinearLayout markerMenu = (LinearLayout) com.bumptech.glide.c_2.q(inflate,
                                                                                    com.jalreza.trdog.R.id.markerMenu);
                                                                            if (markerMenu != null) {
                                                                                missingId = com.jalreza.trdog.R.id.recyclerView;
                                                                                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.q(inflate,
                                                                                        com.jalreza.trdog.R.id.recyclerView);
                                                                                if (recyclerView != null) {
                                                                                    missingId = com.jalreza.trdog.R.id.tabBle;
                                                                                    AppCompatTextView tabBle = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                                                                            com.jalreza.trdog.R.id.tabBle);
                                                                                    if (tabBle != null) {
                                                                                        missingId = com.jalreza.trdog.R.id.tabFeature;
                                                                                        AppCompatTextView tabFeature = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                                                                                com.jalreza.trdog.R.id.tabFeature);
                                                                                        if (tabFeature != null) {
                                                                                            missingId = com.jalreza.trdog.R.id.tabMap;
                                                                                            AppCompatTextView tabMap = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate,
                                                                                                    com.jalreza.trdog.R.id.tabMap);
                                                                                            if (tabMap != null) {
                                                                                                missingId = com.jalreza.trdog.R.id.textureMapView;
                                                                                                TextureMapView textureMapView = (TextureMapView) com.bumptech.glide.c_2.q(inflate,
                                                                                                        com.jalreza.trdog.R.id.textureMapView);
                                                                                                if (textureMapView != null) {
                                                                                                    missingId = com.jalreza.trdog.R.id.viewPager;
                                                                                                    ViewPager2 viewPager = (ViewPager2) com.bumptech.glide.c_2.q(inflate,
                                                                                                            com.jalreza.trdog.R.id.viewPager);
                                                                                                    if (viewPager != null) {
                                                                                                        this.binding = new MapLayoutBinding(root, actionAddTag,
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
        // Returning null leaves the fragment without a view.
        Logger2.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Location tracking stops only when the fragment itself is destroyed, not when just its view
     * goes.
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
     * Undoes onViewCreated: status bar icons are set back to light and listeners are detached so
     * nothing calls into this view after it is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                ValueBox decorHolder = new ValueBox(decorView);
                // The insets controller is chosen by API level: 35, 30, 26 or the base one.
                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 35 ? new InsetsController35(window, decorHolder)
                        : sdkInt >= 30 ? new InsetsController30(window, decorHolder)
                        : sdkInt >= 26 ? new InsetsController26(window, decorHolder)
                        : new InsetsControllerBase(window, decorHolder))
                        .setLightStatusBars(true);
            }
        }
        MapControllerBase mapControllerBase = this.mapTool;
        if (mapControllerBase != null) {
            mapControllerBase.locationListener = null;
            mapControllerBase.mapListener = null;
        }
        // The fragment stops receiving DogBle events from here on.
        DogBle.removeListener(this);
        MapMarker mapMarker = this.handheldMarkerOld;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        this.handheldMarkerOld = null;
        // The map view is destroyed here unless releaseMapView already did it.
        if (!this.isDestroyed) {
            MapLayoutBinding binding = this.binding;
            binding.getClass();
            binding.textureMapView.onDestroy();
        }
        this.binding = null;
    }

    /**
     * The rotation sensor is switched off while the fragment is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MapLayoutBinding binding = this.binding;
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
     * Forwards onResume to the map view and restores the connection state. A non-null device info
     * counts as connected.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        binding.textureMapView.onResume();
        boolean connected = DogBle.getDeviceInfo() != null;
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        binding2.tabBle.setSelected(connected);
        MapLayoutBinding binding3 = this.binding;
        if (connected) {
            binding3.getClass();
            binding3.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.black));
            DogInfoAdapter barkingAdapter = getBarkingAdapter();
            barkingAdapter.selected = true;
            barkingAdapter.notifyDataChanged();
            if (this.needsRefresh) {
                BaseAdapter2 baseAdapter2 = this.dogListAdapter;
                if (baseAdapter2 == null) {
                    Checks.throwUninitialized("dogListAdapter");
                    throw null;
                }
                baseAdapter2.notifyDataChanged();
                MapLayoutBinding binding4 = this.binding;
                binding4.getClass();
                if (binding4.viewPager.getVisibility() == 0) {
                    getBarkingAdapter().notifyDataChanged();
                }
            }
        } else {
            binding3.getClass();
            binding3.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.red));
            DogInfoAdapter barkingAdapter2 = getBarkingAdapter();
            barkingAdapter2.selected = false;
            barkingAdapter2.notifyDataChanged();
            // When disconnected and needsRefresh is set, every dog's offline, status and sensor
            // values are reset to 0 and its marker redrawn.
            if (this.needsRefresh) {
                for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
                    dog.setOffline(0);
                    dog.setStatus(0);
                    dog.setSensor(0);
                    updateDogMarker(dog);
                }
                BaseAdapter2 baseAdapter22 = this.dogListAdapter;
                if (baseAdapter22 == null) {
                    Checks.throwUninitialized("dogListAdapter");
                    throw null;
                }
                baseAdapter22.notifyDataChanged();
                MapLayoutBinding binding5 = this.binding;
                binding5.getClass();
                if (binding5.viewPager.getVisibility() == 0) {
                    getBarkingAdapter().notifyDataChanged();
                }
            }
        }
        // The sensor is switched back on only outside follow mode, because follow mode uses
        // location bearings.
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
     * Event subscriptions last from onStart to onStop. Sticky events are delivered at register.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventHub.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventHub.getDefault().unregister(this);
    }

    /**
     * Rebuilds the view state from fields that outlive the view: mode flags, measuring state and
     * map type.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // A new map view exists, so releaseMapView may run again.
        this.isDestroyed = false;
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        ConstraintLayout root = binding.root;
        MapFragmentHandler insetsHandler = new MapFragmentHandler(this, 6);
        WeakHashMap tagStore = ViewCompatHolder.tagStore;
        WindowInsetsHelper.setOnApplyWindowInsetsListener(root, insetsHandler);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                ValueBox decorHolder = new ValueBox(decorView);
                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 35 ? new InsetsController35(window, decorHolder)
                        : sdkInt >= 30 ? new InsetsController30(window, decorHolder)
                        : sdkInt >= 26 ? new InsetsController26(window, decorHolder)
                        : new InsetsControllerBase(window, decorHolder))
                        .setLightStatusBars(false);
            }
        }
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        // The TextureMapView must be created with the saved state before getMap is used below.
        binding2.textureMapView.onCreate(bundle);
        CacheHolder viewModelHolder = this.viewModel;
        ((DetailLiveDataViewModel) viewModelHolder.getValue()).trackLiveData.observe(getViewLifecycleOwner(), this.trackObserver);
        ((DetailLiveDataViewModel) viewModelHolder.getValue()).tagLiveData.observe(getViewLifecycleOwner(), this.tagObserver);
        // mapType 4 shows the satellite layer icon. Any other value shows the normal one.
        int currentMapType = this.mapType;
        MapLayoutBinding binding3 = this.binding;
        if (currentMapType == 4) {
            binding3.getClass();
            binding3.actionChangeLayer.setImageResource(com.jalreza.trdog.R.drawable.map_layer_satellite);
        } else {
            binding3.getClass();
            binding3.actionChangeLayer.setImageResource(com.jalreza.trdog.R.drawable.map_layer_normal);
        }
        this.dogListAdapter = new ViewTypeAdapter(3, 2, null);
        MapLayoutBinding binding5 = this.binding;
        binding5.getClass();
        RecyclerView recyclerView = binding5.recyclerView;
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        recyclerView.setAdapter(baseAdapter2);
        MapLayoutBinding binding6 = this.binding;
        binding6.getClass();
        // Change animations are turned off so that notifyItemChanged redraws rows without one.
        if (binding6.recyclerView.getItemAnimator() instanceof NoChangeItemAnimator) {
            MapLayoutBinding binding7 = this.binding;
            binding7.getClass();
            ItemAnimatorBase itemAnimator = binding7.recyclerView.getItemAnimator();
            itemAnimator.getClass();
            ((NoChangeItemAnimator) itemAnimator).supportsChangeAnimations = false;
        }
        BaseItemAdapter baseItemAdapter = this.dogListAdapter;
        if (baseItemAdapter == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseItemAdapter.onItemClickListener = new MapFragmentHandler(this, 8);
        baseItemAdapter.onItemLongClickListener = new MapFragmentHandler(this, 9);
        MapLayoutBinding binding8 = this.binding;
        binding8.getClass();
        binding8.viewPager.setPageTransformer(new DispatchHelper(26));
        MapLayoutBinding binding9 = this.binding;
        binding9.getClass();
        binding9.viewPager.setAdapter(getBarkingAdapter());
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.heightOffset = this.mapTypeIndex;
        barkingAdapter.notifyDataChanged();
        MapLayoutBinding binding10 = this.binding;
        binding10.getClass();
        ViewPager2 viewPager2 = binding10.viewPager;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this);
        ((ArrayList) viewPager2.c.b).add(callbackDispatcher);
        DogInfoAdapter barkingAdapter2 = getBarkingAdapter();
        barkingAdapter2.getClass();
        ArrayList list = this.dogList;
        list.getClass();
        // The pager adapter shares dogList itself, so edits to dogList must be followed by a
        // notify.
        barkingAdapter2.dogs = list;
        barkingAdapter2.notifyDataChanged();
        DogInfoAdapter barkingAdapter3 = getBarkingAdapter();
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
        MapLayoutBinding binding11 = this.binding;
        binding11.getClass();
        RecyclerView dogBarkingRecyclerView = binding11.dogBarkingRecyclerView;
        requireContext();
        dogBarkingRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        MapLayoutBinding binding12 = this.binding;
        binding12.getClass();
        binding12.dogBarkingRecyclerView.setAdapter(getDogListAdapter());
        BaseItemAdapter panelAdapter = getDogListAdapter();
        panelAdapter.getClass();
        ValueBox animation = new ValueBox(16);
        panelAdapter.animationEnabled = true;
        panelAdapter.animation = animation;
        getDogListAdapter().animationEnabled = true;
        DogListPanelAdapter dogListPanelAdapter = getDogListAdapter();
        // The panel shows status for every mapType except 1.
        dogListPanelAdapter.showStatus = this.mapType != 1;
        dogListPanelAdapter.notifyDataChanged();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null,
                new MapInitCoroutine(this, null, 0), 3);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        viewLifecycleOwner2.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), null,
                new MapInitCoroutine(this, null, 1), 3);
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        viewLifecycleOwner3.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner3), null,
                new MapInitCoroutine(this, null, 2), 3);
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        viewLifecycleOwner4.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner4), null,
                new MapInitCoroutine(this, null, 3), 3);
        MapLayoutBinding binding13 = this.binding;
        binding13.getClass();
        binding13.actionResetTrack.setOnClickListener(this);
        MapLayoutBinding binding14 = this.binding;
        binding14.getClass();
        binding14.actionOpenDrawer.setOnClickListener(this);
        MapLayoutBinding binding15 = this.binding;
        binding15.getClass();
        binding15.tabMap.setOnClickListener(this);
        MapLayoutBinding binding16 = this.binding;
        binding16.getClass();
        binding16.tabBle.setOnClickListener(this);
        MapLayoutBinding binding17 = this.binding;
        binding17.getClass();
        binding17.tabFeature.setOnClickListener(this);
        MapLayoutBinding binding18 = this.binding;
        binding18.getClass();
        binding18.actionMyLocation.setOnClickListener(this);
        MapLayoutBinding binding19 = this.binding;
        binding19.getClass();
        binding19.actionCompass.setOnClickListener(this);
        MapLayoutBinding binding20 = this.binding;
        binding20.getClass();
        binding20.actionAddTag.setOnClickListener(this);
        MapLayoutBinding binding21 = this.binding;
        binding21.getClass();
        binding21.actionDelete.setOnClickListener(this);
        MapLayoutBinding binding22 = this.binding;
        binding22.getClass();
        binding22.actionEdit.setOnClickListener(this);
        MapLayoutBinding binding23 = this.binding;
        binding23.getClass();
        binding23.actionToMap.setOnClickListener(this);
        MapLayoutBinding binding24 = this.binding;
        binding24.getClass();
        binding24.actionToCompass.setOnClickListener(this);
        MapLayoutBinding binding25 = this.binding;
        binding25.getClass();
        binding25.actionChangeLayer.setOnClickListener(this);
        MapLayoutBinding binding26 = this.binding;
        binding26.getClass();
        binding26.actionCalculate.setOnClickListener(this);
        MapLayoutBinding binding27 = this.binding;
        binding27.getClass();
        binding27.actionPre.setOnClickListener(this);
        MapLayoutBinding binding28 = this.binding;
        binding28.getClass();
        binding28.tabFeature.setOnLongClickListener(new ClickActionListener(1, this));
        // In follow mode the zoom buttons and hidden measuring controls come back, and any
        // measurement is cleared.
        if (this.isFollowMode) {
            MapLayoutBinding binding29 = this.binding;
            binding29.getClass();
            binding29.actionMyLocation.setImageResource(com.jalreza.trdog.R.drawable.map_track);
            MapLayoutBinding binding30 = this.binding;
            binding30.getClass();
            binding30.actionCompass.setVisibility(4);
            MapLayoutBinding binding31 = this.binding;
            binding31.getClass();
            binding31.actionCalculate.setVisibility(4);
            MapLayoutBinding binding32 = this.binding;
            binding32.getClass();
            binding32.actionPre.setVisibility(4);
            MapLayoutBinding binding33 = this.binding;
            binding33.getClass();
            binding33.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.plus);
            MapLayoutBinding binding34 = this.binding;
            binding34.getClass();
            binding34.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.reduce);
            resetMeasurement();
        } else {
            MapLayoutBinding binding35 = this.binding;
            binding35.getClass();
            binding35.actionCompass.setVisibility(0);
            if (this.isMeasuring) {
                MapLayoutBinding binding36 = this.binding;
                binding36.getClass();
                binding36.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement_cancel);
                MapLayoutBinding binding37 = this.binding;
                binding37.getClass();
                binding37.actionPre.setVisibility(0);
            } else {
                MapLayoutBinding binding38 = this.binding;
                binding38.getClass();
                binding38.actionCalculate.setImageResource(com.jalreza.trdog.R.drawable.map_measurement);
                MapLayoutBinding binding39 = this.binding;
                binding39.getClass();
                binding39.actionPre.setVisibility(8);
            }
            Context context = getContext();
            if (context != null) {
                Drawable drawable = com.bumptech.glide.f_2.z(context, com.jalreza.trdog.R.drawable.map_my_place_btn);
                if (drawable != null) {
                    if (this.isMoveCenter) {
                        drawable.setTint(context.getColor(com.jalreza.trdog.R.color.blue));
                    } else {
                        drawable.setTint(context.getColor(com.jalreza.trdog.R.color.compass_gray));
                    }
                    MapLayoutBinding binding40 = this.binding;
                    binding40.getClass();
                    binding40.actionMyLocation.setImageDrawable(drawable);
                }
            }
            MapLayoutBinding binding41 = this.binding;
            binding41.getClass();
            binding41.actionToCompass.setImageResource(com.jalreza.trdog.R.drawable.map_compass);
            MapLayoutBinding binding42 = this.binding;
            binding42.getClass();
            binding42.actionAddTag.setImageResource(com.jalreza.trdog.R.drawable.map_tag);
        }
        MapLayoutBinding binding43 = this.binding;
        binding43.getClass();
        AMap map = binding43.textureMapView.getMap();
        map.getClass();
        this.aMap = map;
        // Work that needs a loaded map is started from the map-loaded callback.
        map.setOnMapLoadedListener(new MapLoadedCallback(this, 2));
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        viewLifecycleOwner5.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner5), null,
                new MapInitCoroutine(this, null, 6), 3);
        // The result keys match the tags that onClick passes to show() for these dialogs.
        getChildFragmentManager().setFragmentResultListener("SelectTileDialog", getViewLifecycleOwner(), this.tileDialogListener);
        getChildFragmentManager().setFragmentResultListener("PreferencesDrawerPopupView", getViewLifecycleOwner(),
                this.preferencesListener);
        getChildFragmentManager().setFragmentResultListener("TagMenuDialog", getViewLifecycleOwner(),
                new MapFragmentHandler(this, 3));
        getChildFragmentManager().setFragmentResultListener("CollarMenuDialog", getViewLifecycleOwner(),
                new MapFragmentHandler(this, 7));
    }

    @Override
    public final void onSwitchChanged(String str, boolean enabled) {
    }

    /**
     * Removes this dog's barking markers and builds a new one for each entry in
     * DogBle.barkSegments. Track lines are not touched.
     */
    public final void redrawDogTracks(Dog dog) {
        String imei = dog.getImei();
        HashMap markers = this.barkingMarkers;
        Iterable oldMarkers = (List) markers.get(imei);
        if (oldMarkers != null) {
            for (MapMarker mapMarker : (Iterable<MapMarker>) oldMarkers) {
                mapMarker.remove();
            }
        }
        markers.remove(dog.getImei());
        HashMap barkSegments = DogBle.barkSegments;
        if (!barkSegments.isEmpty()) {
            Iterable tracks = (List) barkSegments.get(dog.getImei());
            if (tracks != null) {
                for (DogTrack dogTrack : (Iterable<DogTrack>) tracks) {
                    ValuePair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
                    Position position = new Position(((Number) wgs84ToGcj02.first).doubleValue(),
                            ((Number) wgs84ToGcj02.second).doubleValue(), 0.0, 0L, 0.0F, 0L, 60, null);
                    Drawable drawable = com.bumptech.glide.f_2.z(requireContext(),
                            com.jalreza.trdog.R.drawable.dog_barking_point);
                    drawable.getClass();
                    MapController mapController = this.mapTool;
                    if (mapController == null) {
                        Checks.throwUninitialized("mapTool");
                        throw null;
                    }
                    Bitmap drawableToBitmap = Closeables.drawableToBitmap(drawable, 30, 30, 4);
                    int parseColor = Color.parseColor(dog.getColor());
                    drawableToBitmap.getClass();
                    Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
                    Canvas canvas = new Canvas(createBitmap);
                    Rect rect = new Rect(0, 0, drawableToBitmap.getWidth(), drawableToBitmap.getHeight());
                    canvas.drawBitmap(drawableToBitmap, rect, rect, paint);
                    MapMarker barkingMarker = MapControllerBase.createMarkerWithSnippet(mapController, position,
                            createBitmap, DateFormatter.format(dogTrack.getTime() * 1000,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), 16);
                    // The first marker for an imei creates its list. Later ones are appended.
                    if (markers.containsKey(dog.getImei())) {
                        List list = (List) markers.get(dog.getImei());
                        if (list != null) {
                            list.add(barkingMarker);
                        }
                        continue;
                    }
                    markers.put(dog.getImei(), com.bumptech.glide.e_2.P(new MapMarker[]{barkingMarker}));
                }
            }
        }
    }

    @Override
    public final void onTrackStateChanged(int i, String str) {
    }

    /**
     * Replaces every fence polygon with those stored in the BoxStore. The query runs synchronously
     * on the calling thread.
     */
    public final void reloadFences() {
        ArrayList overlays = this.fenceOverlays;
        int size = overlays.size();
        int index = 0;
        while (index < size) {
            Object overlay = overlays.get(index);
            index++;
            ((MapGroundItem) overlay).remove();
        }
        overlays.clear();
        BoxStore boxStore = com.bumptech.glide.d_2.b;
        if (boxStore == null) {
            Checks.throwUninitialized("boxStore");
            throw null;
        }
        Iterable fences = boxStore.boxFor(FenceEntity.class).query().build().find();
        fences.getClass();
        for (FenceEntity fenceEntity : (Iterable<FenceEntity>) fences) {
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            overlays.add(mapController.addPolygonFromPositions(fenceEntity.getPositions(),
                    requireContext().getColor(com.jalreza.trdog.R.color.fence_color)));
        }
    }

    @Override
    public final void onPrefsChanged(String str) {
        str.getClass();
    }

    /**
     * Tag markers are cleared at once. The new ones load in the view lifecycle scope.
     */
    public final void reloadTags() {
        clearTagMarkers();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null,
                new MapInitCoroutine(this, null, 7), 3);
    }

    @Override
    public final void onSyncStarted() {
    }

    /**
     * Rebuilds one dog's track from a flat list of DogTrack points, splitting it into solid and
     * jump segments. It does nothing at all until mapTool exists and the fragment has a context.
     */
    public final void drawTrackLines(Dog dog, List list) {
        if (this.mapTool != null && getContext() != null) {
            boolean showTack = dog.isShowTack();
            HashMap trackLines = this.trackLinesByImei;
            // When the dog's track is hidden, only its lines are removed. The start marker is left
            // in place.
            if (!showTack) {
                Iterable lines = (List) trackLines.get(dog.getImei());
                if (lines != null) {
                    for (MapPolylineItem line : (Iterable<MapPolylineItem>) lines) {
                        line.remove();
                    }
                }
                trackLines.remove(dog.getImei());
                return;
            }
            // Existing lines for this dog are removed first, so each call redraws the track from
            // scratch.
            if (trackLines.containsKey(dog.getImei())) {
                Iterable lines = (List) trackLines.get(dog.getImei());
                if (lines != null) {
                    for (MapPolylineItem line : (Iterable<MapPolylineItem>) lines) {
                        line.remove();
                    }
                }
                trackLines.remove(dog.getImei());
            }
            ArrayList packs = new ArrayList<>();
            long startTime = 0L;
            // resetTime is a cut-off in the same units as DogTrack.getTime(). Only points later
            // than it are drawn, so a reset hides everything recorded before it.
            long resetTime = ((Number) com.bumptech.glide.c_2.A(0L, "RESET_TRACK_TIME")).longValue();
            // With fewer than two points no segment is built. packs stays empty and nothing is
            // drawn.
            if (list.size() > 1) {
                // previous starts as the first element. The first kept point is therefore compared
                // with itself at distance 0, and so always opens a solid segment.
                Object previous = list.get(0);
                ArrayList<Position> segment = new ArrayList<>();
                Iterator iterator = list.iterator();
                startTime = 0L;
                int index = 0;
                // Line type of the current segment: -1 none yet, 1 solid, 0 jump (dotted)
                int lineType = -1;
                // Worked example with the default fenceRadius of 400: take kept points A, B 50 m
                // from A, C 900 m from B, and D 30 m from C. A is measured against itself and
                // opens a solid segment, and B extends it. C closes solid [A,B] and opens jump
                // [B,C]. D closes jump [B,C] and opens solid [C,D], which the final step after the
                // loop adds. Neighbouring segments share an end point, so the drawn track has no
                // gaps.
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        com.bumptech.glide.e_2.f0();
                        throw null;
                    }
                    DogTrack track = (DogTrack) next;
                    // A point is skipped if its latitude or longitude is exactly 0, or if its time
                    // is not later than resetTime. A skipped point never becomes previous, so the
                    // next distance is measured from the last point that was kept.
                    if (track.getLatitude() != 0.0 && track.getLongitude() != 0.0 && track.getTime() > resetTime) {
                        ValuePair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                        LatLng latLng = new LatLng(((Number) converted.first).doubleValue(),
                                ((Number) converted.second).doubleValue());
                        DogTrack previousTrack = (DogTrack) previous;
                        ValuePair previousConverted = MapImageUtils.wgs84ToGcj02(previousTrack.getLatitude(),
                                previousTrack.getLongitude());
                        LatLng previousLatLng = new LatLng(((Number) previousConverted.first).doubleValue(),
                                ((Number) previousConverted.second).doubleValue());
                        double latitude = track.getLatitude();
                        double longitude = track.getLongitude();
                        double previousLatitude = previousTrack.getLatitude();
                        double previousLongitude = previousTrack.getLongitude();
                        float[] results = new float[1];
                        // The distance is measured in metres on the raw track coordinates. Only
                        // the points that are drawn go through wgs84ToGcj02.
                        Location.distanceBetween(latitude, longitude, previousLatitude, previousLongitude, results);
                        float distance = results[0];
                        // A point stays on a solid line when it is closer than fenceRadius to the
                        // previous point, neither point is imported, and the previous point did
                        // not lose signal.
                        if (!previousTrack.isLostSignal() && !previousTrack.isImport() && !track.isImport()
                                && distance < this.fenceRadius) {
                            if (lineType == 1 || lineType == -1) {
                                segment.add(new Position(latLng.latitude, latLng.longitude, 0.0, track.getTime(), 0.0F, 0L,
                                        52, null));
                            }
                            // When a jump segment turns solid, the jump segment is closed, but
                            // only if it holds at least two points. The new segment starts with
                            // the previous and current points so it joins the end of the jump.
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
                            // A point that is close but follows a lost signal or touches an
                            // imported point is still drawn solid. It is handled exactly like the
                            // first branch.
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
                        // startTime is the time of the first kept point, not of list.get(0). The
                        // start marker label uses it.
                        if (startTime == 0L) {
                            startTime = track.getTime();
                        }
                        previous = track;
                    }
                    index = nextIndex;
                }
                // The last open segment is added with whatever type it ended on, even when it
                // holds only one point.
                if (!segment.isEmpty()) {
                    packs.add(new PositionPack(lineType, segment));
                }
            }
            String imei = dog.getImei();
            HashMap startMarkers = this.trackStartMarkers;
            // The old start marker is always removed here. When no packs were built the dog is
            // left with neither lines nor a start marker.
            MapMarker oldStart = (MapMarker) startMarkers.get(imei);
            if (oldStart != null) {
                oldStart.remove();
            }
            if (startMarkers.containsKey(dog.getImei())) {
                startMarkers.remove(dog.getImei());
            }
            if (!packs.isEmpty()) {
                Drawable drawable = com.bumptech.glide.f_2.z(requireContext(), com.jalreza.trdog.R.drawable.track_start);
                drawable.getClass();
                Bitmap drawableToBitmap = Closeables.drawableToBitmap(drawable, 0, 0, 7);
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
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                // The start marker sits on the first point of the first pack. That point is
                // already converted, so it matches the drawn line.
                MapMarker startMarker = MapControllerBase.createMarkerWithSnippet(mapController,
                        (Position) ((PositionPack) packs.get(0)).getPositions().get(0), createBitmap,
                        DateFormatter.format(startTime * 1000, new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())),
                        24);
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
                        Checks.throwUninitialized("mapTool");
                        throw null;
                    }
                    // Jump packs (type 0) are drawn 10 wide and dashed. Solid packs are drawn 8
                    // wide. Every line uses the dog's own colour.
                    lines.add(mapController2.addStyledPolyline(pack.getPositions(), Color.parseColor(dog.getColor()),
                            pack.getType() == 0 ? 10.0F : 8.0F, pack.getType() == 0));
                }
                trackLines.put(dog.getImei(), lines);
            }
        }
    }

    @Override
    public final void onSessionStart(BluetoothDeviceInfo bluetoothDeviceInfo) {
    }

    /**
     * Draws a start marker and one line per TrackPack for a dog. Existing lines are not removed:
     * put replaces the stored list, so callers clear the old lines first, as onListUpdated does.
     */
    public final void drawTrackStart(Dog dog, List list) {
        String imei = dog.getImei();
        HashMap startMarkers = this.trackStartMarkers;
        // The start marker is created only once per imei, and only when the first pack has at
        // least one point.
        if (!startMarkers.containsKey(imei) && !list.isEmpty()
                && !((TrackPack) CollectionUtils.first(list)).getTracks().isEmpty()) {
            DogTrack dogTrack = (DogTrack) CollectionUtils.first(((TrackPack) CollectionUtils.first(list)).getTracks());
            ValuePair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
            LatLng latLng = new LatLng(((Number) wgs84ToGcj02.first).doubleValue(),
                    ((Number) wgs84ToGcj02.second).doubleValue());
            Drawable drawable = com.bumptech.glide.f_2.z(requireContext(), com.jalreza.trdog.R.drawable.track_start);
            drawable.getClass();
            Bitmap drawableToBitmap = Closeables.drawableToBitmap(drawable, 0, 0, 7);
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
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            MapMarker createMarkerWithSnippet = MapControllerBase.createMarkerWithSnippet(mapController,
                    new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), createBitmap,
                    DateFormatter.format(dogTrack.getTime() * 1000,
                    new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())), 24);
            startMarkers.put(dog.getImei(), createMarkerWithSnippet);
        }
        ArrayList lines = new ArrayList<>();
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                com.bumptech.glide.e_2.f0();
                throw null;
            }
            TrackPack trackPack = (TrackPack) next;
            MapController mapController2 = this.mapTool;
            if (mapController2 == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            Iterable tracks = trackPack.getTracks();
            ArrayList positions = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(tracks, 10));
            for (DogTrack track : (Iterable<DogTrack>) tracks) {
                ValuePair converted = MapImageUtils.wgs84ToGcj02(track.getLatitude(), track.getLongitude());
                positions.add(new Position(((Number) converted.first).doubleValue(),
                        ((Number) converted.second).doubleValue(), 0.0, track.getTime(), 0.0F, 0L, 52, null));
            }
            // Barking packs are drawn in Color.YELLOW (-256), all others in the dog's colour.
            // DOTTED_LINE packs are 10 wide and dashed.
            int color = trackPack.isBarking() ? -256 : Color.parseColor(dog.getColor());
            TrackType trackType = trackPack.getTrackType();
            TrackType dotted = TrackType.DOTTED_LINE;
            lines.add(mapController2.addStyledPolyline(positions, color, trackType == dotted ? 10.0F : 8.0F,
                    trackPack.getTrackType() == dotted));
            // Every pack is marked as drawn, and all but the last are archived. The last pack
            // stays open so showDogTrack can extend its line in place.
            trackPack.setAdd(true);
            if (index < list.size() - 1) {
                trackPack.setArchive(true);
            }
            index = nextIndex;
        }
        this.trackLinesByImei.put(dog.getImei(), lines);
    }

    @Override
    public final void onItemsLoaded(List list) {
        list.getClass();
    }

    /**
     * Updates each dog's distance in metres from the given position, and the phone altitude. A
     * null position is ignored.
     */
    public final void updateDogDistances(Position position) {
        if (position == null) {
            return;
        }
        int i = 0;
        for (Object o : DogBle.dogs) {
            int index = i + 1;
            // i is below 0 only after the counter overflows.
            if (i < 0) {
                com.bumptech.glide.e_2.f0();
                throw null;
            }
            Dog dog = (Dog) o;
            if (dog.getLatitude() != 0.0 && dog.getLongitude() != 0.0) {
                ValuePair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                double doubleValue = ((Number) wgs84ToGcj02.first).doubleValue();
                double doubleValue2 = ((Number) wgs84ToGcj02.second).doubleValue();
                double lat = position.getLat();
                double lng = position.getLng();
                float[] fArr = new float[1];
                Location.distanceBetween(doubleValue, doubleValue2, lat, lng, fArr);
                dog.setDistance(fArr[0]);
                dog.setPhoneAltitude((int) position.getAltitude());
                MapMarker mapMarker = (MapMarker) this.dogMarkers.get(dog.getImei());
                if (mapMarker != null) {
                    Marker marker = mapMarker.marker;
                    if (marker != null) {
                        marker.setObject(dog);
                    }
                }
                BaseAdapter2 baseAdapter2 = this.dogListAdapter;
                if (baseAdapter2 == null) {
                    Checks.throwUninitialized("dogListAdapter");
                    throw null;
                }
                // i is the dog's index in DogBle.dogs, used as the list position, so the list must
                // follow DogBle.dogs order.
                baseAdapter2.notifyItemChanged(i);
                MapLayoutBinding binding = this.binding;
                binding.getClass();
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
        DateFormatter.logRecord(str, str2);
    }

    /**
     * Creates or updates the map marker of one dog. It does nothing for a dog whose latitude or
     * longitude is exactly 0, and nothing while mapTool is unset, the fragment is detached or has
     * no context.
     */
    public final void updateDogMarker(Dog dog) {
        if (dog.getLatitude() != 0.0 && dog.getLongitude() != 0.0 && this.mapTool != null && !isDetached()
                && getContext() != null) {
            float fullTurn = 360;
            float dogAngle = dog.getAngle();
            MapController mapController = this.mapTool;
            if (mapController == null) {
                Checks.throwUninitialized("mapTool");
                throw null;
            }
            // Heading relative to the current map rotation
            float angle = fullTurn - (dogAngle - mapController.getMap().getCameraPosition().bearing);
            // Worked example: a dog angle of 90 with a map bearing of 0 gives 360 - 90 = 270. An
            // angle of 10 with a bearing of 30 gives 380, which is then reduced to 20.
            if (angle > 360.0F) {
                angle -= fullTurn;
            }
            ValuePair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
            LatLng latLng = new LatLng(((Number) wgs84ToGcj02.first).doubleValue(),
                    ((Number) wgs84ToGcj02.second).doubleValue());
            // A dog counts as moving only when getOffline() is 1 and it either has status 2, or
            // has status 1 with sensor 1.
            boolean moving = dog.getOffline() == 1
                    && (dog.getStatus() == 2 || dog.getStatus() == 1 && dog.getSensor() == 1);
            // The values last drawn are read before the new ones are stored just below. Swapping
            // these two steps would make every comparison see "unchanged".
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
            // stateChanged is true if any remembered value is missing or differs. It is also
            // always true for a dog whose getOffline() is 0, so such a dog gets a new icon on
            // every call.
            boolean stateChanged = !(lastStatus != null && lastStatus.intValue() == dog.getStatus()
                    && lastSensor != null && lastSensor.intValue() == dog.getSensor()
                    && lastOffline != null && lastOffline.intValue() == dog.getOffline()
                    && lastBarking != null && lastBarking.intValue() == dog.getBarking()
                    && dog.getOffline() != 0);
            // The angle only matters for moving dogs, because only their icons show direction.
            boolean angleChanged = lastAngle == null || lastAngle.intValue() != dog.getAngle();
            HashMap markers = this.dogMarkers;
            boolean contains = markers.containsKey(dog.getImei());
            // The icon is rebuilt unless the marker exists, the state is unchanged, and either the
            // angle is unchanged or the dog is not moving.
            boolean needsIcon = !(contains && !stateChanged && (!angleChanged || !moving));
            if (contains) {
                Object existing = markers.get(dog.getImei());
                existing.getClass();
                Marker marker = ((MapMarker) existing).marker;
                if (marker != null) {
                    marker.setPosition(latLng);
                }
                if (marker != null) {
                    marker.setObject(dog);
                }
                // Fast path: the marker is moved and re-tagged with the dog, but the bitmap is
                // kept. The selected dog gets z-index 4, every other dog 3, so the selected dog
                // draws on top.
                if (!needsIcon) {
                    if (marker != null) {
                        Dog dog2 = this.selectedDog;
                        marker.setZIndex(Checks.areEqual(dog2 != null ? dog2.getImei() : null, dog.getImei()) ? 4.0F : 3.0F);
                    }
                    return;
                }
            }
            // nameMode 0 shows no label. Mode 1 shows the name for type-1 entries and the sort
            // number for all others. Any other mode shows the name.
            int mode = this.nameMode;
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
            // A dog with a local image is drawn as its circular photo, with a direction ring while
            // moving. A dog without one is drawn from the drawables below.
            if (dog.getLocalImage().length() > 0) {
                String absolutePath = new File(requireContext().getFilesDir(),
                        ImageLoadUtils.buildPath("image/", dog.getLocalImage())).getAbsolutePath();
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
                boolean barking = dog.getBarking() == 1;
                // pointsLeft is true when angle is strictly between 0 and 180. Exactly 0 and
                // exactly 180 use the right-facing drawables.
                boolean pointsLeft = angle > 0.0F && angle < 180.0F;
                int drawableId;
                // Type 1 always uses the people icon, and a dog with getOffline() 0 always uses
                // the plain dog icon. Otherwise barking wins over still, run and walk. Run is used
                // for status 2 and walk for other moving states, each in a left or right variant.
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
                Drawable drawable = com.bumptech.glide.f_2.z(requireContext(), drawableId);
                drawable.getClass();
                Bitmap icon = Closeables.drawableToBitmap(drawable, 0, 0, 7);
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
            // An existing marker keeps its identity, and only its icon is swapped. The marker in
            // handheldMarker is refreshed afterwards so it shows the new state.
            if (contains) {
                Object existing = markers.get(dog.getImei());
                existing.getClass();
                MapMarker mapMarker = (MapMarker) existing;
                // markStill is applied on both paths whenever the dog is not moving.
                if (!moving) {
                    mapMarker.markStill();
                }
                Marker marker = mapMarker.marker;
                if (marker != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
                MapMarker clickedMarker = this.handheldMarker;
                if (clickedMarker != null) {
                    clickedMarker.refresh();
                }
            } else {
                // A new marker receives nameMode so it is created with the same label rule as the
                // bitmap.
                MapController mapController2 = this.mapTool;
                if (mapController2 == null) {
                    Checks.throwUninitialized("mapTool");
                    throw null;
                }
                MapMarker addDogMarker = mapController2.addDogMarker(
                        new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), bitmap, dog,
                        this.nameMode);
                if (!moving) {
                    addDogMarker.markStill();
                }
                markers.put(dog.getImei(), addDogMarker);
            }
            // The z-index is reapplied after both paths, so a change of selectedDog takes effect
            // at the next update of each dog.
            MapMarker current = (MapMarker) markers.get(dog.getImei());
            if (current != null) {
                Marker marker = current.marker;
                if (marker != null) {
                    Dog dog3 = this.selectedDog;
                    marker.setZIndex(Checks.areEqual(dog3 != null ? dog3.getImei() : null, dog.getImei()) ? 4.0F : 3.0F);
                }
            }
        }
    }

    @Override
    public final void onPeerChanged(BluetoothDeviceInfo bluetoothDeviceInfo) {
        MapLayoutBinding binding = this.binding;
        binding.getClass();
        binding.tabBle.setSelected(true);
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        binding2.tabBle.setTextColor(requireContext().getColor(com.jalreza.trdog.R.color.black));
        DogInfoAdapter barkingAdapter = getBarkingAdapter();
        barkingAdapter.selected = true;
        barkingAdapter.notifyDataChanged();
    }

    /**
     * Draws or updates the handheld marker, only when SHOW_HANDHELD_TRACK holds and a dog is
     * connected.
     */
    public final void updateHandheldMarker() {
        if ((Boolean) com.bumptech.glide.c_2.A(Boolean.FALSE, "SHOW_HANDHELD_TRACK")) {
            Dog dog = DogBle.connectedDog;
            if (dog != null) {
                ValuePair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                double doubleValue = ((Number) wgs84ToGcj02.first).doubleValue();
                double doubleValue2 = ((Number) wgs84ToGcj02.second).doubleValue();
                MapMarker existing = this.handheldMarkerOld;
                int offlineIcon = com.jalreza.trdog.R.drawable.map_handheld_offline;
                // The marker is created once at 120x120. The orange icon is used when getOffline()
                // is 1, the offline icon otherwise. A name equal to the imei shows the handheld
                // string.
                if (existing == null) {
                    this.handheldOffline = dog.getOffline();
                    Drawable drawable = com.bumptech.glide.f_2.z(requireContext(),
                            dog.getOffline() == 1 ? com.jalreza.trdog.R.drawable.handheld_orange : offlineIcon);
                    drawable.getClass();
                    MapController mapController = this.mapTool;
                    if (mapController == null) {
                        Checks.throwUninitialized("mapTool");
                        throw null;
                    }
                    Position position = new Position(doubleValue, doubleValue2, 0.0, 0L, 0.0F, 0L, 60, null);
                    Bitmap drawableToBitmap = Closeables.drawableToBitmap(drawable, 120, 120, 4);
                    String string;
                    if (Checks.areEqual(dog.getName(), dog.getImei())) {
                        string = getString(com.jalreza.trdog.R.string.handheld);
                    } else {
                        string = dog.getName();
                    }
                    string.getClass();
                    this.handheldMarkerOld = MapControllerBase.createTitledMarker(mapController, position,
                            drawableToBitmap, string, DateFormatter.format(dog.getTime() * 1000,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                    return;
                }
                // The icon is rebuilt only when the offline value changed. Position and time
                // snippet are updated on every call.
                if (this.handheldOffline != dog.getOffline()) {
                    this.handheldOffline = dog.getOffline();
                    Drawable drawable = com.bumptech.glide.f_2.z(requireContext(),
                            dog.getOffline() == 1 ? com.jalreza.trdog.R.drawable.handheld_orange : offlineIcon);
                    drawable.getClass();
                    MapMarker mapMarker = this.handheldMarkerOld;
                    if (mapMarker != null) {
                        Marker marker = mapMarker.marker;
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    Closeables.drawableToBitmap(drawable, 120, 120, 4)));
                        }
                    }
                }
                MapMarker mapMarker2 = this.handheldMarkerOld;
                if (mapMarker2 != null) {
                    mapMarker2.moveTo(new Position(doubleValue, doubleValue2, 0.0, 0L, 0.0F, 0L, 60, null));
                }
                MapMarker mapMarker3 = this.handheldMarkerOld;
                if (mapMarker3 != null) {
                    String format = DateFormatter.format(dog.getTime() * 1000,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                    Marker marker = mapMarker3.marker;
                    if (marker != null) {
                        marker.setSnippet(format);
                    }
                }
                MapMarker mapMarker4 = this.handheldMarker;
                if (mapMarker4 != null) {
                    mapMarker4.refresh();
                }
            }
        }
    }

    @Override
    public final void onDisconnected() {
    }

    /**
     * Refreshes the list row at position i and draws that dog's marker and new track packs. An
     * empty adapter or an i at or past the item count ends the call first.
     */
    public final void showDogTrack(int i) {
        BaseItemAdapter baseItemAdapter = this.dogListAdapter;
        if (baseItemAdapter == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        if (baseItemAdapter.getItemCount() <= 0) {
            return;
        }
        BaseItemAdapter baseItemAdapter2 = this.dogListAdapter;
        if (baseItemAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        if (i >= baseItemAdapter2.getItemCount()) {
            return;
        }
        BaseAdapter2 baseAdapter2 = this.dogListAdapter;
        if (baseAdapter2 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        baseAdapter2.notifyItemChanged(i);
        // Without mapTool the list row is still refreshed, but nothing is drawn.
        if (this.mapTool == null) {
            return;
        }
        BaseItemAdapter baseItemAdapter3 = this.dogListAdapter;
        if (baseItemAdapter3 == null) {
            Checks.throwUninitialized("dogListAdapter");
            throw null;
        }
        Dog dog = (Dog) baseItemAdapter3.items.get(i);
        updateDogMarker(dog);
        // New packs are drawn only while isTrackInitialized is false and the dog shows its track.
        if (!this.isTrackInitialized && dog.isShowTack()) {
            List packs = (List) DogBle.trackPacks.get(dog.getImei());
            if (packs != null) {
                for (TrackPack trackPack : (List<TrackPack>) packs) {
                    boolean added = trackPack.isAdd();
                    HashMap trackLines = this.trackLinesByImei;
                    // A pack not yet drawn that has at least two points becomes a new line,
                    // appended to the dog's lines. setAdd marks it so it is drawn only once.
                    if (!added && trackPack.getTracks().size() > 1) {
                        MapController mapController = this.mapTool;
                        if (mapController == null) {
                            Checks.throwUninitialized("mapTool");
                            throw null;
                        }
                        Iterable tracks = trackPack.getTracks();
                        ArrayList positions = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(tracks, 10));
                        for (DogTrack dogTrack : (Iterable<DogTrack>) tracks) {
                            ValuePair converted = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
                            positions.add(new Position(((Number) converted.first).doubleValue(),
                                    ((Number) converted.second).doubleValue(), 0.0, dogTrack.getTime(), 0.0F, 0L, 52, null));
                        }
                        // -256 is Color.YELLOW, used for barking packs. Jump (dotted) packs are 10
                        // wide, all others 8.
                        int color = trackPack.isBarking() ? -256 : Color.parseColor(dog.getColor());
                        TrackType trackType = trackPack.getTrackType();
                        TrackType dotted = TrackType.DOTTED_LINE;
                        MapPolylineItem addStyledPolyline = mapController.addStyledPolyline(positions, color,
                                trackType == dotted ? 10.0F : 8.0F, trackPack.getTrackType() == dotted);
                        if (trackLines.containsKey(dog.getImei())) {
                            List lines = (List) trackLines.get(dog.getImei());
                            if (lines != null) {
                                lines.add(addStyledPolyline);
                            }
                        } else {
                            trackLines.put(dog.getImei(), com.bumptech.glide.e_2.P(new MapPolylineItem[]{addStyledPolyline}));
                        }
                        trackPack.setAdd(true);
                    } else if (!trackPack.isArchive()) {
                        // The open pack keeps growing: update the points of the last line
                        List lines = (List) trackLines.get(dog.getImei());
                        // The last line in the list is taken to belong to the open pack. Its
                        // points are replaced, not appended, so the line always matches the whole
                        // pack. It is then raised to z-index 2 and made visible.
                        if (lines != null && !lines.isEmpty()) {
                            Polyline polyline = ((MapPolylineItem) CollectionUtils.last(lines)).polyline;
                            if (polyline != null) {
                                Iterable tracks = trackPack.getTracks();
                                ArrayList<LatLng> points = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(tracks, 10));
                                for (DogTrack dogTrack : (Iterable<DogTrack>) tracks) {
                                    ValuePair converted = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(),
                                            dogTrack.getLongitude());
                                    points.add(new LatLng(((Number) converted.first).doubleValue(),
                                            ((Number) converted.second).doubleValue()));
                                }
                                polyline.setPoints(points);
                            }
                            Polyline polyline2 = ((MapPolylineItem) CollectionUtils.last(lines)).polyline;
                            if (polyline2 != null) {
                                polyline2.setZIndex(2.0F);
                            }
                            Polyline polyline3 = ((MapPolylineItem) CollectionUtils.last(lines)).polyline;
                            if (polyline3 != null) {
                                polyline3.setVisible(true);
                            }
                        }
                    }
                }
                // A start marker is created only if this dog has none and its first pack has at
                // least one point.
                String imei = dog.getImei();
                HashMap startMarkers = this.trackStartMarkers;
                if (!startMarkers.containsKey(imei) && !packs.isEmpty()
                        && !((TrackPack) CollectionUtils.first(packs)).getTracks().isEmpty()) {
                    DogTrack dogTrack3 = (DogTrack) CollectionUtils.first(((TrackPack) CollectionUtils.first(packs)).getTracks());
                    ValuePair converted = MapImageUtils.wgs84ToGcj02(dogTrack3.getLatitude(), dogTrack3.getLongitude());
                    LatLng latLng = new LatLng(((Number) converted.first).doubleValue(),
                            ((Number) converted.second).doubleValue());
                    Drawable drawable = com.bumptech.glide.f_2.z(requireContext(), com.jalreza.trdog.R.drawable.track_start);
                    drawable.getClass();
                    Bitmap drawableToBitmap = Closeables.drawableToBitmap(drawable, 0, 0, 7);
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
                        Checks.throwUninitialized("mapTool");
                        throw null;
                    }
                    MapMarker createMarkerWithSnippet = MapControllerBase.createMarkerWithSnippet(mapController2,
                            new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0F, 0L, 60, null), createBitmap,
                            DateFormatter.format(dogTrack3.getTime() * 1000,
                            new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())), 24);
                    startMarkers.put(dog.getImei(), createMarkerWithSnippet);
                }
            }
        }
        // A dog already in dogList only has its pager page refreshed.
        ArrayList list = this.dogList;
        int indexOf = list.indexOf(dog);
        if (indexOf != -1) {
            MapLayoutBinding binding = this.binding;
            binding.getClass();
            if (binding.viewPager.getVisibility() == 0) {
                getBarkingAdapter().notifyItemChanged(indexOf);
            }
            return;
        }
        // Otherwise the dog is inserted at i, or appended when i is past the end of the list.
        if (i > list.size()) {
            list.add(dog);
        } else {
            list.add(i, dog);
        }
        MapLayoutBinding binding2 = this.binding;
        binding2.getClass();
        if (binding2.viewPager.getVisibility() == 0) {
            getBarkingAdapter().notifyInserted(i);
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
        throw (T) thrown;
    }
}

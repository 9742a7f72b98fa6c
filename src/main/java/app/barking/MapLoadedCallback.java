/*
 * Finishes map setup for eight map screens once AMap reports its map has loaded, with kind
 * choosing which fragment target is and which branch runs. Most branches follow one order: create
 * a MapController, call initMap with the fragment's saved camera state, attach the compass view,
 * pick the map type and tile overlays, replay the app's cached location, then install the screen's
 * map listeners. Each branch reads and writes the target fragment's fields directly, so those
 * fields are the state shared between this callback and the fragment. Several branches also start
 * loading screen data (dogs, fences, tracks, offline maps) only after these map steps are done.
 */
package app.barking;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.BaseBundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalreza.trdog.ui.base.BaseFragment;
import app.ble3.DogBle;
import app.callbacks.MultiAdapter;
import app.databinding.ImageGalleryBinding;
import app.databinding.LoginFormBinding;
import app.databinding.MapBinding;
import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding;
import com.jalreza.trdog.databinding.FragmentFavoriteTracksPlayBackBinding;
import app.map.listener.AMapEventHandler;
import app.map.listener.MapInitCoroutine;
import app.map2.MapController;
import app.map2.MarkerInfoWindowAdapter;
/* The controller's base type is MapTool (imported below):
import app.mapbase.MapControllerBase;
*/
import app.navigation.FragmentAction;
import app.ui.ObserverFunctionAdapter;
import app.offlinemap.OfflineMapViewModel;
import app.track.PlaybackMapCallbacks;
import app.track.TrackMapListener;
import app.track.FavoriteTrackLoader;
import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.databinding.FragmentAmapBinding;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;
import app.ui.ViewTypeAdapter;
/* Listener lambdas R8 parked in an SDK class; their lines below are kept as text only:
import com.amap.api.col.util.a1_2;
import com.amap.api.col.util.i1_2;
*/
import com.jalreza.trdog.databinding.FragmentAmapAddFenceBinding;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.jalreza.trdog.App;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.FenceEntity_;
import com.jalreza.trdog.entity.LastLocation;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;
import com.jalreza.trdog.ui.fence.AMapAddFenceFragment;
import com.jalreza.trdog.ui.map.AMapFragment;
import com.jalreza.trdog.ui.offline.SelectAMapFragment;
import com.jalreza.trdog.ui.offline.ShowAMapFragment;
import com.jalreza.trdog.ui.tag.CustomTagFragment;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;
import handlers.AMapCallbacks;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.jalreza.trdog.objectbox.ObjectBox;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.jalreza.trdog.utils.DataStoreUtils;
import kotlin.text.StringsKt;
import kotlin.reflect.KProperty;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements AMap's loaded listener. One instance serves one fragment, and kind is fixed at
 * construction, so the same class can finish setup for whichever screen created it.
 */
public final class MapLoadedCallback implements AMap.OnMapLoadedListener {

    /**
     * Branch selector for onMapLoaded. Values 0 to 6 each pick one fragment type, and any other
     * value falls to the favorite-tracks branch. It must match target's real class, or the cast at
     * the top of that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * The fragment whose fields each branch casts to and then reads and writes.
     */
    public final BaseFragment target;

    public MapLoadedCallback(BaseFragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    /**
     * Every branch reads fields such as aMap, mapTool and boxStore through checks that throw
     * UninitializedPropertyAccessException naming the field. A screen that reaches this callback
     * before assigning its map therefore fails with that exception rather than a
     * NullPointerException.
     */
    @Override
    public final void onMapLoaded() {
        // kind selects the fragment whose map has finished loading
        switch (this.kind) {
            // Handheld-finding screen. It sets isMoveCenter to true unconditionally, unlike the
            // fence and tag screens, which set it only when no uid argument was passed.
            case 0: {
                AMapFindHandheldFragment fragment = (AMapFindHandheldFragment) this.target;
                FragmentActivity activity = fragment.requireActivity();
                // A new MapController is created on every load and replaces any earlier one.
                fragment.mapTool = new MapController(activity);
                AMap map = fragment.map;
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                Context context = fragment.requireContext();
                Objects.requireNonNull(context);
                map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context));
                MapController mapTool = fragment.mapTool;
                if (mapTool == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool.isMoveCenter = true;
                AMap map2 = fragment.map;
                if (map2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                // initMap gets the fragment's stored camera position and false. Every branch
                // passes false except the main map, which passes locateOnStart.
                mapTool.initMap(map2, fragment.curCameraPosition, false);
                // A loadStage of 4 adds tile overlays, and the same value then goes to setMapType.
                // The overlays are therefore added before the type is applied.
                if (fragment.loadStage == 4) {
                    fragment.initTileOverlays();
                }
                MapController mapTool2 = fragment.mapTool;
                if (mapTool2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool2.setMapType(fragment.loadStage);
                fragment.ready = true;
                MapTool mapTool3 = fragment.mapTool;
                if (mapTool3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                MapBinding mapBinding = fragment.binding;
                mapTool3.compassView = (AppCompatImageView) mapBinding.imageSecond;
                App app = App.instance;
                // Replays the most recent location the App has cached, so the screen can use it at
                // once instead of waiting for the next update. When it is null, no location has
                // arrived yet and the step is skipped.
                LocationChanged locationChanged = App.instance.locationChanged;
                if (locationChanged != null) {
                    fragment.locationChanged(locationChanged);
                }
                MapTool mapTool4 = fragment.mapTool;
                if (mapTool4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool4.onPositionChangeListener = new MapInteractionListener(fragment);
                mapTool4.onInfoWindowClickListener = new MapInteractionListener(fragment);
                /* An empty marker-click listener (a lambda R8 parked in an SDK class); no listener does the same:
                mapTool4.mapTouchListener = new a1_2();
                */
                mapTool4.onCameraChangeListener = new MapInteractionListener(fragment);
                /* A map-click lambda R8 parked in an SDK class that hides a tag's info window; this screen shows no
                   tag windows, so it is kept as text only:
                mapTool4.mapClickListener = new i1_2(13, fragment);
                */
                // With no IMEI there is nothing to restore, but the distance and track calls after
                // this block still run.
                String str = fragment.dogImei;
                if (str != null) {
                    // The stored value is three '#'-separated fields, with an empty-string default
                    // when the key is absent. Example: "22.5#113.9#1700" splits into ["22.5",
                    // "113.9", "1700"]. 113.9 goes to LastLocation's second argument, 22.5 to its
                    // third and 1700 to its last. Fewer than three fields throws
                    // IndexOutOfBoundsException, and a non-numeric field throws
                    // NumberFormatException; neither is caught here.
                    String str2 = (String) DataStoreUtils.getSyncData("LAST_PHONE_LOCATION_".concat(str), "");
                    if (!Intrinsics.areEqual(str2, "")) {
                        List parts = StringsKt.split(str2, new String[]{"#"}, false, 0);
                        double parseDouble = Double.parseDouble((String) parts.get(0));
                        double parseDouble2 = Double.parseDouble((String) parts.get(1));
                        long parseLong = Long.parseLong((String) parts.get(2));
                        fragment.lastLocation = new LastLocation(str, parseDouble2, parseDouble, 0, 0, 0, 0, parseLong);
                        fragment.drawHandheld();
                        fragment.drawTrackLine();
                        fragment.updateDistanceInfo();
                    }
                }
                fragment.updateDistanceInfo();
                fragment.drawTrackLine();
                // BLE registration comes after mapTool and the map are set up, so BLE callbacks
                // into the fragment arrive after the map is ready.
                DogBle.addListener(fragment);
                // Results from the child dialogs are delivered only while the view lifecycle owner
                // is at least started. The listeners are dropped when that view is destroyed.
                fragment.getChildFragmentManager().setFragmentResultListener("SelectTileDialog", fragment.getViewLifecycleOwner(), new HandheldResultListener(fragment, 1));
                fragment.getChildFragmentManager().setFragmentResultListener("HandheldSelectDialog", fragment.getViewLifecycleOwner(), fragment.mapLoadedListener);
                return;
            }
            case 1: {
                // Fence editor. A FENCE_UID of -1, or no arguments at all, means a new fence; any
                // other value loads that fence from ObjectBox.
                AMapAddFenceFragment fragment2 = (AMapAddFenceFragment) this.target;
                FragmentActivity activity2 = fragment2.requireActivity();
                fragment2.mapTool = new MapController(activity2);
                BaseBundle arguments = fragment2.getArguments();
                long j = arguments != null ? arguments.getLong("FENCE_UID", -1L) : -1L;
                MapTool mapTool5 = fragment2.mapTool;
                if (mapTool5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                boolean z = true;
                if (j != -1) {
                    z = false;
                }
                // isMoveCenter is true only for a new fence. Example: editing fence 42 sets it to
                // false and leaves the camera to the bounds fit further down, while uid -1 leaves
                // it true.
                mapTool5.isMoveCenter = z;
                AMap map3 = fragment2.map;
                if (map3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                Context context2 = fragment2.requireContext();
                Objects.requireNonNull(context2);
                map3.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context2));
                MapController mapTool6 = fragment2.mapTool;
                if (mapTool6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                AMap map4 = fragment2.map;
                if (map4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                mapTool6.initMap(map4, fragment2.curCameraPosition, false);
                MapTool mapTool7 = fragment2.mapTool;
                if (mapTool7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                FragmentAmapAddFenceBinding loginFormBinding = fragment2.binding;
                mapTool7.compassView = loginFormBinding.actionCompass;
                App app2 = App.instance;
                LocationChanged locationChanged2 = App.instance.locationChanged;
                if (locationChanged2 != null) {
                    fragment2.locationChanged(locationChanged2);
                }
                MapTool mapTool8 = fragment2.mapTool;
                if (mapTool8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                // Five listener slots each get their own AMapCallbacks instance. Among the
                // branches here, only the fence editor wires the marker drag listener.
                mapTool8.onInfoWindowClickListener = new AMapCallbacks(fragment2);
                mapTool8.onMapClickListener = new AMapCallbacks(fragment2);
                mapTool8.onCameraChangeListener = new AMapCallbacks(fragment2);
                mapTool8.onMarkerClickListener = new AMapCallbacks(fragment2);
                mapTool8.onMarkerDragListener = new AMapCallbacks(fragment2);
                // Dogs are drawn for both new and existing fences, before any fence is loaded.
                fragment2.showDogs();
                if (j != -1) {
                    Property uidProperty = FenceEntity_.uid;
                    // getBoxStore can return null before ObjectBox is set up, which throws here
                    // naming boxStore.
                    BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                    if (boxStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                    // findFirst returns only the first match, or null when no fence has that uid.
                    // In the null case the branch returns with the map set up, no fence drawn and
                    // no name length filter applied.
                    QueryBuilder query = boxStore.boxFor(FenceEntity.class).query();
                    query.equal(uidProperty, j);
                    FenceEntity fenceEntity = (FenceEntity) query.build().findFirst();
                    if (fenceEntity != null) {
                        fragment2.fence = fenceEntity;
                        // fence and fenceEntity both refer to the same loaded entity.
                        fragment2.fenceEntity = fenceEntity;
                        ((EditText) loginFormBinding.fenceEditText).setText(fragment2.fenceEntity.getName());
                        fragment2.redrawPositions();
                        // The camera is fitted to every fence vertex with 100 pixels of padding.
                        // moveCamera makes it jump there without animation.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        Iterator<Position> it = fenceEntity.getPositions().iterator();
                        while (it.hasNext()) {
                            builder.include(it.next().toAMapLatLng());
                        }
                        MapController mapTool9 = fragment2.mapTool;
                        if (mapTool9 != null) {
                            mapTool9.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                    }
                    return;
                }
                // Only a new fence gets the name length filter: 10 characters when the default
                // locale's language contains "zh", 20 otherwise. Example: a zh_CN device yields
                // "zh" and a 10-character limit, while en_US yields "en" and 20.
                EditText editText = (EditText) loginFormBinding.fenceEditText;
                String language = Locale.getDefault().getLanguage();
                String lowerCase = language.toLowerCase(Locale.ROOT);
                editText.setFilters(StringsKt.contains(lowerCase, "zh", false) ? new InputFilter[]{new InputFilter.LengthFilter(10)} : new InputFilter[]{new InputFilter.LengthFilter(20)});
                return;
            }
            case 2: {
                // Main map screen. MapController creation is guarded by mapToolCreated, so a
                // repeated load keeps the existing controller. mapLoaded and needsRefresh gate the
                // work that must run once or only on a rebuild.
                AMapFragment fragment3 = (AMapFragment) this.target;
                boolean z2 = fragment3.mapToolCreated;
                // Local aliases to the fragment's own marker and line collections. The clears
                // below empty the fragment's collections themselves.
                HashMap hashMap = fragment3.dogMarkers;
                HashMap hashMap2 = fragment3.trackStartMarkers;
                ArrayList arrayList = fragment3.dogList;
                HashMap hashMap3 = fragment3.trackLinesByImei;
                ArrayList arrayList2 = fragment3.measureMarkers;
                FragmentAmapBinding mapLayoutBinding = fragment3.binding;
                if (!z2) {
                    fragment3.mapToolCreated = true;
                    FragmentActivity activity3 = fragment3.requireActivity();
                    fragment3.mapTool = new MapController(activity3);
                }
                AMap aMap = fragment3.aMap;
                if (aMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                Context context3 = fragment3.requireContext();
                Objects.requireNonNull(context3);
                aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context3));
                AMap aMap2 = fragment3.aMap;
                if (aMap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                // The map's two approval-number strings are stored on the App instance in userName
                // and userToken, replacing what those fields held.
                String mapContentApprovalNumber = aMap2.getMapContentApprovalNumber();
                AMap aMap3 = fragment3.aMap;
                if (aMap3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                String satelliteImageApprovalNumber = aMap3.getSatelliteImageApprovalNumber();
                App app3 = App.instance;
                App currentApp = App.instance;
                currentApp.userName = mapContentApprovalNumber;
                App currentApp2 = App.instance;
                currentApp2.userToken = satelliteImageApprovalNumber;
                MapController mapTool10 = fragment3.mapTool;
                if (mapTool10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                AMap aMap4 = fragment3.aMap;
                if (aMap4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                // locateOnStart goes to initMap and also decides whether the controller's
                // myPosition, when already known, is pushed to the fragment right away.
                mapTool10.initMap(aMap4, fragment3.cameraHolder, fragment3.locateOnStart);
                if (fragment3.locateOnStart) {
                    MapController mapTool11 = fragment3.mapTool;
                    if (mapTool11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    Position position = mapTool11.myPosition;
                    if (position != null) {
                        fragment3.updateMyPosition(position);
                    }
                }
                MapController mapTool12 = fragment3.mapTool;
                if (mapTool12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool12.initMaxZoom();
                // Normal map: type 1, the ground overlay and tile overlays are removed, and the
                // scale bar is opaque black.
                if (Intrinsics.areEqual(fragment3.tileType, "MAP_NORMAL")) {
                    // mapType is recorded on the fragment only in this branch; the satellite
                    // branch below leaves it unchanged.
                    fragment3.mapType = 1;
                    MapController mapTool13 = fragment3.mapTool;
                    if (mapTool13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    mapTool13.setMapType(1);
                    MyPolygon mapGroundItem = fragment3.mapOverlay;
                    if (mapGroundItem != null) {
                        mapGroundItem.remove();
                    }
                    for (MyTileOverlay tileOverlay : fragment3.tileOverlays) {
                        tileOverlay.remove();
                    }
                    // changeColor sets the scale bar colour: black over the normal map, white over
                    // type 4 in the other branch.
                    mapLayoutBinding.blc.changeColor(Color.BLACK);
                } else {
                    // tileType is reassigned before addMapOverlays runs, so the overlays use the
                    // new value. The scale bar turns opaque white.
                    fragment3.tileType = (String) DataStoreUtils.getSyncData("TILE_TYPE_AMAP", "MAP_SATELLITE_1");
                    MapController mapTool14 = fragment3.mapTool;
                    if (mapTool14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    // Any tileType other than MAP_NORMAL ends up here with map type 4. The stored
                    // TILE_TYPE_AMAP value defaults to MAP_SATELLITE_1 when unset.
                    mapTool14.setMapType(4);
                    fragment3.addMapOverlays();
                    mapLayoutBinding.blc.changeColor(Color.WHITE);
                }
                MapController mapTool15 = fragment3.mapTool;
                if (mapTool15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool15.compassView = mapLayoutBinding.actionCompass;
                App app4 = App.instance;
                LocationChanged locationChanged3 = App.instance.locationChanged;
                if (locationChanged3 != null) {
                    fragment3.locationChanged(locationChanged3);
                }
                MapController mapTool16 = fragment3.mapTool;
                if (mapTool16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool16.onMarkerClickListener = new AMapEventHandler(fragment3);
                mapTool16.onInfoWindowClickListener = new AMapEventHandler(fragment3);
                mapTool16.onMapLongClickListener = new AMapEventHandler(fragment3);
                mapTool16.onPositionChangeListener = new AMapEventHandler(fragment3);
                mapTool16.onCameraChangeListener = new AMapEventHandler(fragment3);
                mapTool16.onMapTouchListener = new AMapEventHandler(fragment3);
                mapTool16.onMapClickListener = new AMapEventHandler(fragment3);
                mapTool16.onPositionChangeListener = new AMapEventHandler(fragment3);
                // Tags and fences are redrawn only when their stored toggles are true. Both
                // toggles default to false when unset.
                if (((Boolean) DataStoreUtils.getSyncData("SHOW_TAG", Boolean.FALSE)).booleanValue()) {
                    fragment3.reloadTags();
                }
                if (((Boolean) DataStoreUtils.getSyncData("SHOW_FENCE", Boolean.FALSE)).booleanValue()) {
                    fragment3.reloadFences();
                }
                // mapLoaded limits the dog sync launch to the first load. ExpansionKt.launch gets
                // two task objects built on the view model and a lambda that only returns Unit.
                if (!fragment3.mapLoaded) {
                    fragment3.mapLoaded = true;
                    DetailLiveDataViewModel value = (DetailLiveDataViewModel) fragment3.viewModel.getValue();
                    ExpansionKt.launch(value, new DogSyncTask(value, 0), new DogLoadingNotifier(value, 0), () -> Unit.INSTANCE);
                }
                // A rebuild first removes every track polyline, track start marker and dog marker
                // from the map and clears the maps that index them. It then redraws from
                // DogBle.dogs, so nothing drawn for an earlier map is left over.
                if (fragment3.needsRefresh) {
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap3.entrySet()) {
                        Iterator it2 = ((List) entry.getValue()).iterator();
                        while (it2.hasNext()) {
                            ((MyPolyline) it2.next()).remove();
                        }
                    }
                    hashMap3.clear();
                    Iterator it3 = hashMap2.entrySet().iterator();
                    while (it3.hasNext()) {
                        ((MyMarker) ((Map.Entry) it3.next()).getValue()).remove();
                    }
                    hashMap2.clear();
                    for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                        ((MyMarker) entry2.getValue()).remove();
                    }
                    hashMap.clear();
                    ViewTypeAdapter viewTypeAdapter = fragment3.dogListAdapter;
                    if (viewTypeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                        throw null;
                    }
                    // The list adapter receives the live DogBle.dogs list itself. dogList, by
                    // contrast, is rebuilt to hold only dogs whose latitude and longitude are both
                    // non-zero, and the barking adapter is told of each insertion at its last
                    // index.
                    CopyOnWriteArrayList dogs = DogBle.dogs;
                    viewTypeAdapter.setNewInstance(dogs);
                    arrayList.clear();
                    for (Dog dog : (CopyOnWriteArrayList<Dog>) dogs) {
                        // Example: a dog at (0.0, 114.3) is left out of dogList, but its marker is
                        // still updated just below.
                        if (dog.getLatitude() != 0.0d && dog.getLongitude() != 0.0d) {
                            arrayList.add(dog);
                            fragment3.getBarkingAdapter().notifyItemInserted(fragment3.getBarkingAdapter().dogs.size() - 1);
                        }
                        fragment3.updateDogMarker(dog);
                        // A dog with tracks on and a non-empty packet list gets a start marker and
                        // redrawn tracks. A dog with tracks off has any leftover lines removed and
                        // its imei key dropped from hashMap3.
                        if (dog.isShowTack()) {
                            List list = (List) DogBle.trackPacks.get(dog.getImei());
                            if (list != null && !list.isEmpty()) {
                                fragment3.drawTrackStart(dog, list);
                                fragment3.redrawDogTracks(dog);
                            }
                        } else if (hashMap3.containsKey(dog.getImei())) {
                            List<MyPolyline> list2 = (List) hashMap3.get(dog.getImei());
                            if (list2 != null) {
                                for (MyPolyline mapPolylineItem : list2) {
                                    mapPolylineItem.remove();
                                }
                            }
                            hashMap3.remove(dog.getImei());
                        }
                    }
                    fragment3.scheduleRefresh(0L);
                    // The pager index comes from dogList, the filtered list. A selected dog
                    // without coordinates is not in it, so the pager is hidden.
                    if (fragment3.hasTrackPanel) {
                        Dog dog2 = fragment3.selectedDog;
                        if (dog2 != null) {
                            int indexOf = arrayList.indexOf(dog2);
                            if (indexOf != -1) {
                                mapLayoutBinding.viewPager.setVisibility(0);
                                mapLayoutBinding.viewPager.setCurrentItem(indexOf);
                            } else {
                                mapLayoutBinding.viewPager.setVisibility(8);
                            }
                        }
                    }
                    // The pager is hidden when there are no dogs at all. Otherwise, and separately
                    // when a tag is selected, a coroutine starts in the view lifecycle scope; both
                    // coroutines are cancelled when the view is destroyed.
                    if (DogBle.dogs.isEmpty()) {
                        mapLayoutBinding.viewPager.setVisibility(8);
                    } else {
                        LifecycleOwner viewLifecycleOwner = fragment3.getViewLifecycleOwner();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapInitCoroutine(fragment3, null, 4));
                    }
                    if (fragment3.selectedTagId != null) {
                        LifecycleOwner viewLifecycleOwner2 = fragment3.getViewLifecycleOwner();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapInitCoroutine(fragment3, null, 5));
                    }
                }
                // Rebuild the distance-measuring markers and the line joining them
                if (fragment3.isMeasuring) {
                    // The old measure markers and line are removed first. Each stored point in
                    // measureLines is then re-added in order, so the marker list ends one-to-one
                    // with measureLines.
                    Iterator it4 = arrayList2.iterator();
                    while (it4.hasNext()) {
                        ((MyMarker) it4.next()).remove();
                    }
                    arrayList2.clear();
                    MyPolyline mapPolylineItem2 = fragment3.measureLine;
                    if (mapPolylineItem2 != null) {
                        mapPolylineItem2.remove();
                    }
                    fragment3.measureLine = null;
                    Iterator<Position> it5 = fragment3.measureLines.iterator();
                    while (it5.hasNext()) {
                        Position next = it5.next();
                        MapController mapTool17 = fragment3.mapTool;
                        if (mapTool17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        View inflate = View.inflate(fragment3.requireContext(), R.layout.view_calculate_distance_marker, null);
                        // The first point gets the start icon tinted red and no distance label.
                        // Every later point gets the end icon.
                        if (arrayList2.isEmpty()) {
                            ImageView imageView = (ImageView) inflate.findViewById(R.id.imagePoint);
                            imageView.setImageResource(R.drawable.track_start);
                            imageView.setImageTintList(ColorStateList.valueOf(fragment3.requireContext().getColor(R.color.red)));
                        } else {
                            ((ImageView) inflate.findViewById(R.id.imagePoint)).setImageResource(R.drawable.track_end);
                        }
                        if (!arrayList2.isEmpty()) {
                            // Sum the path length back through all earlier markers
                            float f = 0.0f;
                            Position previous = next;
                            // The walk starts at the new point and steps back through each earlier
                            // marker, adding Location.distanceBetween results in metres. Example:
                            // markers A and B are 100 m apart and the new point C is 50 m from B.
                            // C to B adds 50 and B to A adds 100, so C's label shows 150 m,
                            // formatted.
                            for (int size = arrayList2.size() - 1; -1 < size; size--) {
                                float[] fArr = new float[1];
                                Location.distanceBetween(previous.getLat(), previous.getLng(), ((MyMarker) arrayList2.get(size)).getAMarker().getPosition().latitude, ((MyMarker) arrayList2.get(size)).getAMarker().getPosition().longitude, fArr);
                                f += fArr[0];
                                // previous moves to the marker just measured, so each step adds
                                // one leg of the path rather than a straight line from the new
                                // point.
                                previous = new Position(((MyMarker) arrayList2.get(size)).getAMarker().getPosition().latitude, ((MyMarker) arrayList2.get(size)).getAMarker().getPosition().longitude, 0.0d, 0L, 0.0f, 0L, 60, null);
                            }
                            ((TextView) inflate.findViewById(R.id.distanceView)).setText(MapTool.Companion.formatDistance(f));
                        }
                        arrayList2.add(mapTool17.addViewMarker(next, inflate));
                        // After each added marker, the line is rebuilt through all markers so far.
                        // Only the last line, through every point, stays on the map.
                        MyPolyline mapPolylineItem3 = fragment3.measureLine;
                        if (mapPolylineItem3 != null) {
                            mapPolylineItem3.remove();
                        }
                        ArrayList arrayList3 = new ArrayList();
                        Iterator it6 = arrayList2.iterator();
                        while (it6.hasNext()) {
                            MyMarker mapMarker = (MyMarker) it6.next();
                            arrayList3.add(new Position(mapMarker.getAMarker().getPosition().latitude, mapMarker.getAMarker().getPosition().longitude, 0.0d, 0L, 0.0f, 0L, 60, null));
                        }
                        MapController mapTool18 = fragment3.mapTool;
                        if (mapTool18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        fragment3.measureLine = mapTool18.addPolyline2(arrayList3, -65536, 4.0f);
                    }
                }
                // BLE registration runs on every load of this screen, after the rebuild and
                // measuring steps.
                DogBle.addListener(fragment3);
                return;
            }
            case 3: {
                // Offline-map area picker. It uses a fresh controller with no saved camera, takes
                // the myLocationButton view as the compass view and adds a camera-change listener.
                // No info-window adapter or map type is set.
                SelectAMapFragment fragment4 = (SelectAMapFragment) this.target;
                KProperty[] properties = SelectAMapFragment.properties;
                FragmentActivity activity4 = fragment4.requireActivity();
                MapController mapController = new MapController(activity4);
                fragment4.mapTool = mapController;
                AMap aMap5 = fragment4.aMap;
                if (aMap5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                mapController.initMap(aMap5, null, false);
                MapTool mapTool19 = fragment4.mapTool;
                if (mapTool19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool19.compassView = fragment4.getBinding().myLocationButton;
                MapTool mapTool20 = fragment4.mapTool;
                if (mapTool20 != null) {
                    mapTool20.onCameraChangeListener = new MultiAdapter(6, fragment4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
            }
            case 4: {
                // Offline-map viewer. It creates a fresh controller with no saved camera and then
                // zooms the map to 16.
                ShowAMapFragment fragment5 = (ShowAMapFragment) this.target;
                KProperty[] properties2 = ShowAMapFragment.properties;
                FragmentActivity activity5 = fragment5.requireActivity();
                MapController mapController2 = new MapController(activity5);
                fragment5.mapTool = mapController2;
                AMap aMap6 = fragment5.aMap;
                if (aMap6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                mapController2.initMap(aMap6, null, false);
                AMap aMap7 = fragment5.aMap;
                if (aMap7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                // zoomTo is absolute and animated: it sets zoom 16 whatever the current zoom is.
                aMap7.animateCamera(CameraUpdateFactory.zoomTo(16.0f));
                androidx.lifecycle.LiveData mapList = ((OfflineMapViewModel) fragment5.viewModel.getValue()).mapList;
                LifecycleOwner viewLifecycleOwner3 = fragment5.getViewLifecycleOwner();
                // Observing with the view lifecycle owner delivers the current list once the view
                // is started and stops updates when the view is destroyed.
                mapList.observe(viewLifecycleOwner3, new ObserverFunctionAdapter(new FragmentAction(9, fragment5), 9));
                return;
            }
            case 5: {
                // Custom tag screen. It reads the same FENCE_UID argument as the fence editor,
                // with -1 meaning none, and sets isMoveCenter by the same rule.
                CustomTagFragment fragment6 = (CustomTagFragment) this.target;
                FragmentActivity activity6 = fragment6.requireActivity();
                fragment6.mapTool = new MapController(activity6);
                BaseBundle arguments2 = fragment6.getArguments();
                long j2 = arguments2 != null ? arguments2.getLong("FENCE_UID", -1L) : -1L;
                MapTool mapTool21 = fragment6.mapTool;
                if (mapTool21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                boolean z3 = true;
                if (j2 != -1) {
                    z3 = false;
                }
                mapTool21.isMoveCenter = z3;
                AMap map5 = fragment6.map;
                if (map5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                Context context4 = fragment6.requireContext();
                Objects.requireNonNull(context4);
                map5.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context4));
                MapController mapTool22 = fragment6.mapTool;
                if (mapTool22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                AMap map6 = fragment6.map;
                if (map6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                mapTool22.initMap(map6, fragment6.curCameraPosition, false);
                MapTool mapTool23 = fragment6.mapTool;
                if (mapTool23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                ImageGalleryBinding imageGalleryBinding = fragment6.binding;
                mapTool23.compassView = (AppCompatImageView) imageGalleryBinding.imageSecond;
                // A loadState of 4 picks the satellite layer icon and reloads tile overlays after
                // setMapType. Any other value shows the normal icon with no overlays.
                int i4 = fragment6.loadState;
                if (i4 == 4) {
                    ((AppCompatImageView) imageGalleryBinding.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                } else {
                    ((AppCompatImageView) imageGalleryBinding.imageFirst).setImageResource(R.drawable.map_layer_normal);
                }
                MapController mapTool24 = fragment6.mapTool;
                if (mapTool24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool24.setMapType(fragment6.loadState);
                if (fragment6.loadState == 4) {
                    fragment6.reloadTileOverlays();
                }
                App app5 = App.instance;
                LocationChanged locationChanged4 = App.instance.locationChanged;
                if (locationChanged4 != null) {
                    fragment6.locationChanged(locationChanged4);
                }
                MapTool mapTool25 = fragment6.mapTool;
                if (mapTool25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                /* An empty marker-click listener (a lambda R8 parked in an SDK class); no listener does the same:
                mapTool25.markerClickListener = new i1_2(21);
                */
                mapTool25.onCameraChangeListener = new MultiAdapter(9, fragment6);
                // The tag marker is positioned only after every earlier map step and the camera
                // listener are in place.
                fragment6.updateMarkerPosition();
                return;
            }
            case 6: {
                // Track playback. mapDestroyed is reset before anything else on load, and
                // mapLoaded is set true only after the layer and scale bar are applied.
                AMapTrackPlayBackFragment fragment7 = (AMapTrackPlayBackFragment) this.target;
                fragment7.mapDestroyed = false;
                FragmentActivity activity7 = fragment7.requireActivity();
                MapController mapController3 = new MapController(activity7);
                fragment7.mapTool = mapController3;
                AMap aMap8 = fragment7.aMap;
                if (aMap8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                mapController3.initMap(aMap8, fragment7.pendingRequest, false);
                AMap aMap9 = fragment7.aMap;
                if (aMap9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                Context context5 = fragment7.requireContext();
                Objects.requireNonNull(context5);
                aMap9.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context5));
                MapController mapTool27 = fragment7.mapTool;
                if (mapTool27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool27.initMaxZoom();
                FragmentAmapTrackPlayBackBinding playBackBinding = fragment7.binding;
                // A layerState of 4 gets the satellite icon and, after setMapType, the tile layer.
                // Any other value gets the normal icon only.
                if (fragment7.layerState == 4) {
                    playBackBinding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite);
                } else {
                    playBackBinding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal);
                }
                MapController mapTool28 = fragment7.mapTool;
                if (mapTool28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool28.setMapType(fragment7.layerState);
                if (fragment7.layerState == 4) {
                    fragment7.applyTileLayer();
                }
                // The scale bar is opaque white for either map type on this screen.
                playBackBinding.blc.changeColor(Color.WHITE);
                fragment7.mapLoaded = true;
                MapTool mapTool29 = fragment7.mapTool;
                if (mapTool29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool29.compassView = playBackBinding.actionCompass;
                App app6 = App.instance;
                LocationChanged locationChanged5 = App.instance.locationChanged;
                if (locationChanged5 != null) {
                    fragment7.locationChanged(locationChanged5);
                }
                MapTool mapTool30 = fragment7.mapTool;
                if (mapTool30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool30.onMapTouchListener = new TrackMapListener(fragment7);
                mapTool30.onMarkerClickListener = new TrackMapListener(fragment7);
                mapTool30.onCameraChangeListener = new TrackMapListener(fragment7);
                mapTool30.onMapClickListener = new TrackMapListener(fragment7);
                if (((Boolean) DataStoreUtils.getSyncData("SHOW_TAG", Boolean.FALSE)).booleanValue()) {
                    fragment7.loadTagMarkers();
                }
                // When isLoading is false, today's tracks are requested; otherwise the cached
                // tracks are drawn directly.
                if (!fragment7.isLoading) {
                    // Today's range in seconds, starting at local midnight
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTimeMillis);
                    // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                    // these four calls truncate the current time to local midnight.
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    long timeInMillis = calendar.getTimeInMillis() / 1000;
                    // The end is 86400 seconds after the start. Example: midnight at 1,700,000,000
                    // s gives the range 1,700,000,000 to 1,700,086,400.
                    fragment7.loadTrackData(timeInMillis, 86400 + timeInMillis);
                } else {
                    fragment7.showTracks(fragment7.tracksCache);
                }
                return;
            }
            default: {
                // Favorite track playback. It also receives any kind outside 0 to 6, and the cast
                // fails if target is another fragment type.
                FavoriteTracksPlayBackFragment fragment8 = (FavoriteTracksPlayBackFragment) this.target;
                FragmentActivity activity8 = fragment8.requireActivity();
                MapController mapController4 = new MapController(activity8);
                fragment8.mapTool = mapController4;
                AMap aMap19 = fragment8.aMap;
                if (aMap19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                mapController4.initMap(aMap19, fragment8.cameraState, false);
                MapController mapTool32 = fragment8.mapTool;
                if (mapTool32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool32.initMaxZoom();
                FragmentFavoriteTracksPlayBackBinding playBackBinding2 = fragment8.binding;
                if (fragment8.loadingState == 4) {
                    playBackBinding2.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite);
                } else {
                    playBackBinding2.actionChangeLayer.setImageResource(R.drawable.map_layer_normal);
                }
                MapController mapTool33 = fragment8.mapTool;
                if (mapTool33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool33.setMapType(fragment8.loadingState);
                if (fragment8.loadingState == 4) {
                    fragment8.addTileOverlays();
                }
                // The scale bar is opaque white for either map type on this screen too.
                playBackBinding2.blc.changeColor(Color.WHITE);
                fragment8.isReady = true;
                MapTool mapTool34 = fragment8.mapTool;
                if (mapTool34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool34.compassView = playBackBinding2.actionCompass;
                App app7 = App.instance;
                LocationChanged locationChanged6 = App.instance.locationChanged;
                if (locationChanged6 != null) {
                    fragment8.locationChanged(locationChanged6);
                }
                MapTool mapTool35 = fragment8.mapTool;
                if (mapTool35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
                mapTool35.onMarkerClickListener = new PlaybackMapCallbacks(fragment8);
                mapTool35.onCameraChangeListener = new PlaybackMapCallbacks(fragment8);
                mapTool35.onMapClickListener = new PlaybackMapCallbacks(fragment8);
                if (((Boolean) DataStoreUtils.getSyncData("SHOW_TAG", Boolean.FALSE)).booleanValue()) {
                    fragment8.reloadTags();
                }
                // When tracksLoaded is false, tracks are loaded on the IO dispatcher in the
                // fragment's lifecycle scope, not the view's. When it is true, tracks are redrawn
                // from overlayOptions instead.
                if (!fragment8.tracksLoaded) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment8);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (coroutineScope, continuation) -> new FavoriteTrackLoader(fragment8).load(continuation));
                    return;
                }
                fragment8.showDogTracks(fragment8.overlayOptions);
                return;
            }
        }
    }
}

/*
 * Routes callbacks from fragment results, list item clicks, pull-to-refresh, calendar month
 * changes and window insets to one of several screens, dialogs or views. Each instance pairs an
 * integer kind with a target object. Every callback method switches on kind, casts target to the
 * type that branch expects and then reads or changes that object's fields directly. Any kind a
 * method does not list falls into that method's default branch, so a kind only works with the
 * callback it was written for. Branches also feed each other: the tile dialog's item click sends
 * the TILE_TYPE result that the fence map branch reads, and the BLE branches push commands onto
 * the shared DogBle queue and handler.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateHandle;

import callbacks.ActionHandler;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import bytes.ParsableBytes;
import caption.CaptionUtil;
import codec.CodecInfo;
import codec.CodecUtil;
import collect.FixedCollection;
import collect.FixedList;
import collect.FixedListBuilder;
*/
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.CountryRegion;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.TrainItem;
import com.jalreza.trdog.ui.app.SplashActivity;
import com.jalreza.trdog.ui.compass.CompassFragment;
/* Used only by kind 3 (ControlFragment), which nothing builds now (kept as text only):
import com.jalreza.trdog.ui.control.ControlFragment;
*/
import com.jalreza.trdog.ui.control.TrainAudioFragment;
import com.jalreza.trdog.ui.dog.DogFeaturesFragment;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.fence.AMapAddFenceFragment;
import com.jalreza.trdog.ui.offline.SelectAMapFragment;
import com.jalreza.trdog.ui.order.OrderDetailFragment;
import com.jalreza.trdog.ui.order.OrderListFragment;
import com.jalreza.trdog.ui.sim.CountryPickFragment;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;
import com.jalreza.trdog.ui.sim.PackageListFragment;
import com.tencent.bugly.crashreport.CrashReport;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
*/
import kotlinx.coroutines.BuildersKt;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import cue.CueCodec;
*/
import com.jalreza.trdog.databinding.FragmentCompassBinding;
import app.databinding.LoginFormBinding;
import com.jalreza.trdog.databinding.FragmentAmapAddFenceBinding;
import com.jalreza.trdog.map.model.MyCameraPosition;
import app.ble3.DogBle;
import app.dialog.ImportTrackDialog;
import app.dialog.InputTextDialog;
import app.dialog.MapDogMarkerTitleDialog;
import app.dialog.QueryTrackDialog;
import app.dialog.TileSelectDialog;
import app.dialog.TrackSpeedDialog;
import app.barking.DogViewModel;
import app.barking.SimInfoLoader;
import androidx.core.graphics.Insets;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.map2.MapController;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import media.MediaGroup;
import media.ViewHolderHelper;
*/
import androidx.navigation.NavBackStackEntry;
import app.offlinemap.AddOfflineMapJob;
import app.offlinemap.OfflineMapStateNotifier;
import app.offlinemap.OfflineMapViewModel;
import app.order.OrderManagementViewModel;
import app.order.StatusDispatchFunction;
import app.order.SimComboLoader;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;
import com.haibin.calendarview.CalendarView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.internal.Intrinsics;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import selection.SelectionParameters;
import selection.TrackInfo;
*/
import com.google.android.material.bottomsheet.BottomSheetDialog;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import subtitle.EncodedSample;
import subtitle.SubtitleTrackExtractor;
import subtitle.TimedCues;
*/
/* Used only by kind 3 (ControlFragment), which nothing builds now (kept as text only):
import app.command.coroutines.ControlTimerCoroutine;
*/
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import ts.SeiParser;
*/
import kotlin.Pair;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.DataStoreUtils;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.jalreza.trdog.utils.GCJ2WGSUtils;

/**
 * One class implements five listener interfaces, and the screen it drives depends on kind, which
 * is read again on every call. Both fields are final, so an instance stays bound to one target for
 * its whole life and keeps a reference to it.
 */
public final class EventDispatcher
        implements FragmentResultListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        CalendarView.OnMonthChangeListener, OnApplyWindowInsetsListener {

    // Selects which callback behaviour applies and how target is cast.
    public final int kind;
    /**
     * The fragment, dialog or view that a branch casts and changes. Its runtime type must match
     * the cast in the branch chosen by kind, or the cast throws ClassCastException when the
     * callback fires.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a wrong kind and target pairing only fails later,
     * when a callback runs and casts target.
     */
    public EventDispatcher(int n, Object obj) {
        this.kind = n;
        this.target = obj;
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    @Override
    public void onTimeChanged(long time, ParsableBytes state) {
        SeiParser owner = (SeiParser) target;
        CaptionUtil.consume(time, state, owner.outputs);
    }
    */

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // No branch looks at the request key str. The kind alone decides what happens, so the same
        // code runs for whatever key this listener is registered under.
        switch (kind) {
            case 0:
                // Handles the agreement result on the splash screen: it records consent, starts
                // crash reporting, saves the flag, and then replaces the splash with the main
                // activity.
                SplashActivity splashActivity = (SplashActivity) target;
                int i = SplashActivity.DEFAULT_VALUE;
                // Both privacy calls use the application context and run before MainActivity is
                // launched, so any map screen opened from there is created after these calls.
                MapsInitializer.updatePrivacyShow(splashActivity.getApplicationContext(), true, true);
                MapsInitializer.updatePrivacyAgree(splashActivity.getApplicationContext(), true);
                CrashReport.initCrashReport(splashActivity.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                // IS_AGREE is saved as true through the synchronous DataStore helper before the
                // activity switch starts.
                DataStoreUtils.putSyncData("IS_AGREE", Boolean.TRUE);
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                // finish() runs after startActivity, so the splash screen leaves the back stack
                // and Back from the main screen does not return to it.
                splashActivity.finish();
                return;

            /* The Kotlin ControlFragment listens for its own INSTRUCTION result, so nothing builds kind 3; kept as text only:
            case 3:
                ControlFragment controlFragment = (ControlFragment) target;
                // The hash comparison only short-circuits; equals decides. Any other request key
                // is ignored.
                if (str.hashCode() == -1840480146 && str.equals("INSTRUCTION")) {
                    controlFragment.commandType = bundle.getInt("INSTRUCTION");
                    controlFragment.updateCommandUi();
                    LifecycleOwner l = controlFragment.getViewLifecycleOwner();
                    // The timer coroutine runs in the view lifecycle scope, so it is cancelled
                    // when the fragment's view is destroyed rather than the fragment itself.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(l), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new ControlTimerCoroutine(controlFragment, null, 3));
                }
                return;

            */
            case 4:
                // Renames a training audio item on the device. It takes the entered name, encodes
                // it as hex, wraps it in a framed command and queues it on DogBle.
                TrainAudioFragment trainAudioFragment = (TrainAudioFragment) target;
                String string = bundle.getString("INPUT_TEXT");
                // An empty name only shows a toast and sends nothing.
                if (string.length() == 0) {
                    String string2 = trainAudioFragment.getString(R.string.please_enter_a_name);
                    ExpansionKt.showToast(trainAudioFragment, string2);
                } else {
                    TrainItem trainItem = trainAudioFragment.trainItem;
                    // If there is no trainItem, the method returns before the loading indicator is
                    // shown or any state changes.
                    if (trainItem == null) {
                        return;
                    }
                    trainAudioFragment.showLoading();
                    // The requested name is saved on the fragment before the command is queued.
                    trainAudioFragment.trainName = string;
                    BleManager bleManager = DogBle.bleManager;
                    String imei = trainItem.getImei();
                    int id = trainItem.getId();
                    // The name is encoded as UTF-8, so each non-ASCII character adds several bytes
                    // to the payload and several more hex digits.
                    Charset forName = Charset.forName("UTF-8");
                    byte[] bytes = string.getBytes(forName);
                    String j = ExpansionKt.toHex(bytes);
                    // Pads the hex payload with '0' up to at least 8 characters. For example, a
                    // 4-character hex string becomes that string plus "0000".
                    while (j.length() < 8) {
                        j = j.concat("0");
                    }
                    // A payload already 8 or more characters long is not padded by the loop, so an
                    // odd length such as 9 gets one more '0' here, giving 10. This keeps the
                    // string a whole number of bytes for decodeHex.
                    if (j.length() % 2 != 0) {
                        j = j.concat("0");
                    }
                    // The frame is a fixed prefix, then a length field (payload bytes plus 9, as
                    // two uppercase hex digits), the imei exactly as stored, the item id as two
                    // uppercase hex digits, the padded payload, and a fixed suffix. For an 8-digit
                    // payload the length is 8/2+9 = 13, written "0D"; an id of 5 is written "05".
                    String command = new StringBuilder()
                            .append("71797321").append(String.join("",
                                    String.format("%02X", Integer.valueOf((j.length() / 2) + 9)),
                                    imei,
                                    String.format("%02X", Integer.valueOf(id)), j))
                            .append("717965")
                            .toString();
                    ExpansionKt.myLog(new Object[]{"修改训练音频名称:" + command});
                    // lastKey holds the hex text of the latest command and is set before the bytes
                    // are queued.
                    DogBle.lastKey = command;
                    // The whole frame, prefix and suffix included, is turned back into bytes, and
                    // those bytes are what goes onto sendQueue.
                    byte[] v = ExpansionKt.decodeHex(command);
                    DogBle.sendQueue.add(v);
                    // scanStatus is reset and paused is cleared at the same moment the command
                    // joins the queue.
                    DogBle.scanStatus = 0;
                    DogBle.paused = false;
                    // Nothing is written to the device in this method. The bytes wait in
                    // sendQueue, and message 139 is posted to DogBle.handler after 2500 ms.
                    DogBle.handler.sendEmptyMessageDelayed(139, 2500L);
                }
                return;

            case 5:
                // Sends a name change to the dog device, but only over an active BLE connection.
                DogFeaturesFragment dogFeaturesFragment = (DogFeaturesFragment) target;
                // Both conditions are needed. A missing connection or a null importDate falls
                // through to the hint toast below.
                if (DogBle.isConnected()) {
                    String importDate = DogBle.importDate;
                    if (importDate != null) {
                        String string3 = bundle.getString("INPUT_TEXT");
                        // The stored importDate goes in as the first argument and the entered text
                        // as the second. The return skips the toast.
                        DogBle.sendCommand(importDate, string3);
                        return;
                    }
                }
                String string4 = dogFeaturesFragment.getString(R.string.change_name_not_connect_ble_hint);
                ExpansionKt.showToast(dogFeaturesFragment, string4);
                return;

            case 8:
                // Applies the tile type chosen in the tile dialog to the fence map. It then
                // redraws positions, restores the camera and shows the dogs again.
                AMapAddFenceFragment aMapAddFenceFragment = (AMapAddFenceFragment) target;
                // The current mapType is the default, so a bundle without TILE_TYPE keeps the
                // layer as it is. The value is stored on the fragment before the switch.
                String string5 = bundle.getString("TILE_TYPE", aMapAddFenceFragment.mapType);
                aMapAddFenceFragment.mapType = string5;
                // Only the three listed values change the layer icon, map type or overlays. Any
                // other value, such as MAP_TERRAIN or MAP_SATELLITE_3 sent by the kind-27 dialog,
                // changes none of these, but the steps after the switch still run.
                switch (string5) {
                    // Normal map: it sets the normal layer icon and map type 1, removes the
                    // loading overlay and every tile overlay, and turns the scale bar black so it
                    // stands out on the light map.
                    case "MAP_NORMAL":
                        FragmentAmapAddFenceBinding binding17 = aMapAddFenceFragment.binding;
                        binding17.actionChangeLayer.setImageResource(R.drawable.map_layer_normal);
                        MapController mapController = aMapAddFenceFragment.mapTool;
                        if (mapController == null) {
                            // An uninitialised mapTool throws here, so the next line is never
                            // reached. The same check guards mapTool and aMap throughout this
                            // file.
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        mapController.setMapType2(1);
                        MyPolygon mapGroundItem = aMapAddFenceFragment.loadingOverlay;
                        if (mapGroundItem != null) {
                            mapGroundItem.remove();
                        }
                        // Calls remove on each entry by index, but the tileLayers list keeps all
                        // its entries.
                        ArrayList tileLayers = aMapAddFenceFragment.tileLayers;
                        int layerCount = tileLayers.size();
                        int layerIndex = 0;
                        while (layerIndex < layerCount) {
                            Object layer = tileLayers.get(layerIndex);
                            layerIndex++;
                            ((MyTileOverlay) layer).remove();
                        }
                        aMapAddFenceFragment.binding.blc.changeColor(Color.BLACK);
                        break;
                    // Both satellite values take the same steps here: map type 4, tile layers
                    // shown, and a white scale bar. showTileLayers runs after mapType has already
                    // been updated.
                    case "MAP_SATELLITE_1":
                        FragmentAmapAddFenceBinding binding172 = aMapAddFenceFragment.binding;
                        binding172.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite);
                        MapController mapController2 = aMapAddFenceFragment.mapTool;
                        if (mapController2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        mapController2.setMapType2(4);
                        aMapAddFenceFragment.showTileLayers();
                        aMapAddFenceFragment.binding.blc.changeColor(Color.WHITE);
                        break;
                    case "MAP_SATELLITE_2":
                        FragmentAmapAddFenceBinding binding173 = aMapAddFenceFragment.binding;
                        binding173.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite);
                        MapController mapController3 = aMapAddFenceFragment.mapTool;
                        if (mapController3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        mapController3.setMapType2(4);
                        aMapAddFenceFragment.showTileLayers();
                        aMapAddFenceFragment.binding.blc.changeColor(Color.WHITE);
                        break;
                }
                // This runs for every tile value, listed or not, after the layer change.
                aMapAddFenceFragment.redrawPositions();
                // When a camera position has been saved, the map animates back to its target at
                // the same zoom. Without one, the camera stays where it is.
                MyCameraPosition cameraState = aMapAddFenceFragment.curCameraPosition;
                if (cameraState != null) {
                    CameraPosition cameraPosition = cameraState.getACameraPosition();
                    if (cameraPosition != null) {
                        MapController mapController4 = aMapAddFenceFragment.mapTool;
                        if (mapController4 != null) {
                            LatLng latLng = cameraPosition.target;
                            // The camera target's latitude and longitude go into Position
                            // unchanged. Unlike the offline map branch below, no WGSLat or WGSLon
                            // step is applied.
                            mapController4.animateToPosition(new Position(latLng.latitude, latLng.longitude, 0.0d, 0L, 0.0f, 0L, 60, null), cameraPosition.zoom);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                    }
                }
                aMapAddFenceFragment.showDogs();
                return;

            default:
                // Any kind not listed above lands here. It treats target as the offline map picker
                // and turns the visible selection frame into five map points.
                SelectAMapFragment selectAMapFragment = (SelectAMapFragment) target;
                // iArr starts as mapContainer's screen position and becomes its offset inside
                // mapView, which is the coordinate space the projection uses. For example, a
                // container at (100,300) over a map at (0,200) gives an offset of (100,100).
                int[] iArr = new int[2];
                selectAMapFragment.getBinding().mapContainer.getLocationOnScreen(iArr);
                int[] mapLocation = new int[2];
                selectAMapFragment.getBinding().mapView.getLocationOnScreen(mapLocation);
                iArr[0] -= mapLocation[0];
                iArr[1] -= mapLocation[1];
                // With that offset and a 400×300 container, the projected points are (100,100),
                // (500,100), (100,400), (500,400) and the centre (300,250), in that order.
                int width = selectAMapFragment.getBinding().mapContainer.getWidth();
                int height = selectAMapFragment.getBinding().mapContainer.getHeight();
                AMap aMap = selectAMapFragment.aMap;
                if (aMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                LatLng fromScreenLocation =
                        aMap.getProjection().fromScreenLocation(new Point(iArr[0], iArr[1]));
                AMap aMap2 = selectAMapFragment.aMap;
                if (aMap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                LatLng fromScreenLocation2 =
                        aMap2.getProjection().fromScreenLocation(new Point(iArr[0] + width, iArr[1]));
                AMap aMap3 = selectAMapFragment.aMap;
                if (aMap3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                LatLng fromScreenLocation3 =
                        aMap3.getProjection().fromScreenLocation(new Point(iArr[0], iArr[1] + height));
                AMap aMap4 = selectAMapFragment.aMap;
                if (aMap4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                LatLng fromScreenLocation4 =
                        aMap4.getProjection().fromScreenLocation(new Point(iArr[0] + width, iArr[1] + height));
                AMap aMap5 = selectAMapFragment.aMap;
                if (aMap5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aMap");
                    throw null;
                }
                LatLng fromScreenLocation5 =
                        aMap5.getProjection().fromScreenLocation(new Point(iArr[0] + (width / 2), iArr[1] + (height / 2)));
                // Each projected point goes through GCJ2WGSUtils, and both latitude and longitude
                // are passed to each helper. The five Positions keep the corner order top-left,
                // top-right, bottom-left, bottom-right, then centre.
                Position v0 = new Position(GCJ2WGSUtils.WGSLat(fromScreenLocation.latitude, fromScreenLocation.longitude),
                        GCJ2WGSUtils.WGSLon(fromScreenLocation.latitude, fromScreenLocation.longitude),
                        0.0d, 0L, 0.0f, 0L, 60, null);
                Position v12 = new Position(GCJ2WGSUtils.WGSLat(fromScreenLocation2.latitude, fromScreenLocation2.longitude),
                        GCJ2WGSUtils.WGSLon(fromScreenLocation2.latitude, fromScreenLocation2.longitude),
                        0.0d, 0L, 0.0f, 0L, 60, null);
                Position v22 = new Position(GCJ2WGSUtils.WGSLat(fromScreenLocation3.latitude, fromScreenLocation3.longitude),
                        GCJ2WGSUtils.WGSLon(fromScreenLocation3.latitude, fromScreenLocation3.longitude),
                        0.0d, 0L, 0.0f, 0L, 60, null);
                Position v3 = new Position(GCJ2WGSUtils.WGSLat(fromScreenLocation4.latitude, fromScreenLocation4.longitude),
                        GCJ2WGSUtils.WGSLon(fromScreenLocation4.latitude, fromScreenLocation4.longitude),
                        0.0d, 0L, 0.0f, 0L, 60, null);
                Position v4 = new Position(GCJ2WGSUtils.WGSLat(fromScreenLocation5.latitude, fromScreenLocation5.longitude),
                        GCJ2WGSUtils.WGSLon(fromScreenLocation5.latitude, fromScreenLocation5.longitude),
                        0.0d, 0L, 0.0f, 0L, 60, null);
                OfflineMapViewModel offlineMapViewModel = (OfflineMapViewModel) selectAMapFragment.viewModel.getValue();
                // Bundle.getString returns null for a missing key, so an absent name or layer type
                // reaches AddOfflineMapJob as null.
                String string8 = bundle.getString("OFFLINE_MAP_NAME");
                String string9 = bundle.getString("LAYER_TYPE");
                // The job, a state notifier built with 0, and a no-op final callback are handed to
                // ExpansionKt.launch on the view model.
                ExpansionKt.launch(offlineMapViewModel,
                        new AddOfflineMapJob(offlineMapViewModel, string8, v0, v12, v22, v3, v4, string9, null),
                        new OfflineMapStateNotifier(offlineMapViewModel, 0), () -> Unit.INSTANCE);
                return;
        }
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    @Override
    public FixedCollection buildItems(int i, MediaGroup lower, int[] offsets) {
        SelectionParameters parameters = (SelectionParameters) target;
        FixedListBuilder b = FixedList.builder();
        // Yields one TrackInfo per element of the group, in order. offsets must hold at least
        // lower.length entries.
        for (int i2 = 0; i2 < lower.length; i2++) {
            b.add(new TrackInfo(i, lower, i2, parameters, offsets[i2]));
        }
        return b.build();
    }
    */

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    @Override
    public int matches(Object obj) {
        ViewHolderHelper viewHolderHelper = (ViewHolderHelper) target;
        CodecInfo codecInfo = (CodecInfo) obj;
        if (codecInfo.mimeType.equals(viewHolderHelper.mimeType) || codecInfo.mimeType.equals(CodecUtil.alternativeMimeType(viewHolderHelper))) {
            return codecInfo.supports(viewHolderHelper, false) && codecInfo.supportsFully(viewHolderHelper) ? 1 : 0;
        }
        return 0;
    }
    */

    @Override
    public void onRefresh() {
        // Pull-to-refresh entry point. Each branch only starts a reload on its target, and any
        // kind not listed falls through to the package list.
        switch (kind) {
            case 6:
                SimInfoFragment simInfoFragment = (SimInfoFragment) target;
                // Takes the lazily created DogViewModel, then runs the SIM info load through it
                // with an ActionHandler of kind 7 as the second callback.
                DogViewModel dogViewModel = (DogViewModel) simInfoFragment.viewModel.getValue();
                ExpansionKt.launch(dogViewModel, (scope, cont) -> SimInfoLoader.INSTANCE.load(dogViewModel, cont),
                        new ActionHandler(7, dogViewModel), () -> Unit.INSTANCE);
                return;

            case 12:
                ((OrderDetailFragment) target).loadOrderDetail();
                return;

            case 13:
                ((OrderListFragment) target).loadNextPage();
                return;

            case 16:
                CurrentPackageInfoFragment currentPackageInfoFragment = (CurrentPackageInfoFragment) target;
                // The view model comes from the fragment's lazy holder, and SimComboLoader runs
                // with StatusDispatchFunction 3 as its second callback.
                OrderManagementViewModel orderManagementViewModel = (OrderManagementViewModel) currentPackageInfoFragment.viewModelLazy.getValue();
                ExpansionKt.launch(orderManagementViewModel, (scope, cont) -> new SimComboLoader(orderManagementViewModel).load(cont),
                        new StatusDispatchFunction(orderManagementViewModel, 3), () -> Unit.INSTANCE);
                return;

            case 17:
                OrderManagementFragment orderManagementFragment = (OrderManagementFragment) target;
                ExpansionKt.myLog(new Object[]{"swipeRefreshLayout 刷新"});
                // refresh runs before stopTimer.
                orderManagementFragment.refresh();
                orderManagementFragment.stopTimer();
                return;

            default:
                // Reloads packages for the countryCode stored on the fragment.
                PackageListFragment packageListFragment2 = (PackageListFragment) target;
                packageListFragment2.getViewModel().loadPackages(packageListFragment2.countryCode);
                return;
        }
    }

    /**
     * n is the year and n2 is the month counted from 1, as the comparison with Calendar.MONTH + 1
     * below shows.
     */
    @Override
    public void onMonthChange(int n, int n2) {
        switch (kind) {
            case 22: {
                ImportTrackDialog importTrackDialog = (ImportTrackDialog) target;
                // An unset dateTextView or actionNextView throws the lateinit exception instead of
                // skipping the update.
                TextView textView = importTrackDialog.dateTextView;
                if (textView != null) {
                    // The header shows year and month with no zero padding, so month 3 appears as
                    // "-3" after the year.
                    textView.setText(n + "-" + n2);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Calendar.get(1) is the YEAR field. A different year always re-enables the
                    // next arrow.
                    if (n == calendar.get(1)) {
                        // Calendar.MONTH starts at 0, so adding 1 matches n2. For example, MONTH 2
                        // gives 3.
                        int i = calendar.get(2) + 1;
                        if (n2 == i) {
                            ImageView imageView = importTrackDialog.actionNextView;
                            if (imageView != null) {
                                // When the shown month is the current month, the plain arrow icon
                                // is set and the view is disabled, so the calendar cannot be moved
                                // forward from there.
                                imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24);
                                View view = importTrackDialog.actionNextView;
                                if (view != null) {
                                    view.setEnabled(false);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                throw null;
                            }
                        } else {
                            ImageView imageView2 = importTrackDialog.actionNextView;
                            if (imageView2 != null) {
                                // Any earlier month in the current year gets the black arrow icon
                                // and the view is enabled again.
                                imageView2.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                                View view2 = importTrackDialog.actionNextView;
                                if (view2 != null) {
                                    view2.setEnabled(true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                throw null;
                            }
                        }
                    } else {
                        // A different year takes the same enabled path. Only the current year and
                        // month disable the arrow.
                        ImageView imageView3 = importTrackDialog.actionNextView;
                        if (imageView3 != null) {
                            imageView3.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                            View view3 = importTrackDialog.actionNextView;
                            if (view3 != null) {
                                view3.setEnabled(true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
            }
            return;

            default: {
                // Same steps as above for the query dialog. Any kind other than 22 is treated as
                // this dialog.
                QueryTrackDialog queryTrackDialog = (QueryTrackDialog) target;
                TextView textView2 = queryTrackDialog.dateTextView;
                if (textView2 != null) {
                    textView2.setText(n + "-" + n2);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(System.currentTimeMillis());
                    if (n == calendar2.get(1)) {
                        int i2 = calendar2.get(2) + 1;
                        if (n2 == i2) {
                            ImageView imageView4 = queryTrackDialog.actionNextView;
                            if (imageView4 != null) {
                                imageView4.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24);
                                View view4 = queryTrackDialog.actionNextView;
                                if (view4 != null) {
                                    view4.setEnabled(false);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                throw null;
                            }
                        } else {
                            ImageView imageView5 = queryTrackDialog.actionNextView;
                            if (imageView5 != null) {
                                imageView5.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                                View view5 = queryTrackDialog.actionNextView;
                                if (view5 != null) {
                                    view5.setEnabled(true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                throw null;
                            }
                        }
                    } else {
                        ImageView imageView6 = queryTrackDialog.actionNextView;
                        if (imageView6 != null) {
                            imageView6.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                            View view6 = queryTrackDialog.actionNextView;
                            if (view6 != null) {
                                view6.setEnabled(true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
            }
            return;
        }
    }

    /**
     * Only two kinds are expected here. Kind 23 reacts to the keyboard, and every other kind
     * treats target as a root View.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        if (kind == 23) {
            DialogFragment dialogFragment = (InputTextDialog) target;
            // Type 8 is WindowInsetsCompat.Type.ime(), so this runs only while the soft keyboard
            // is showing.
            if (windowInsetsCompat.isVisible(8)) {
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. The input sheet is fully expanded
                // whenever the keyboard appears, and a dialog that is not a BottomSheetDialog is
                // left as it is.
                Dialog dialog = dialogFragment.getDialog();
                if (dialog instanceof BottomSheetDialog) {
                    ((BottomSheetDialog) dialog).getBehavior().setState(3);
                }
            }
            // The insets are returned unconsumed in both branches, so child views still receive
            // them.
            return windowInsetsCompat;
        } else {
            View view = (View) target;
            // Reads the insets for type mask 647 and copies their top, right and bottom values
            // into the drawer container's padding. Left padding is always 0.
            Insets insets = windowInsetsCompat.getInsets(647);
            view.findViewById(R.id.drawerContentContainer)
                    .setPadding(0, insets.top, insets.right, insets.bottom);
            return windowInsetsCompat;
        }
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    @Override
    public void accept(Object obj) {
        if (kind == 19) {
            SubtitleTrackExtractor extractor = (SubtitleTrackExtractor) target;
            TimedCues timedCues = (TimedCues) obj;
            long startTimeUs = timedCues.startTimeUs;
            byte[] encoded = CueCodec.encode(timedCues.cues, timedCues.durationUs);
            EncodedSample sample = new EncodedSample(encoded, startTimeUs);
            extractor.samples.add(sample);
            long seekTimeUs = extractor.seekTimeUs;
            // Every decoded cue is kept in samples, but it is written out only when no seek time
            // is set (the sentinel Long.MIN_VALUE + 1) or when the cue ends at or after the seek
            // time. Cues that end before a seek target are stored but not emitted.
            if (seekTimeUs == -9223372036854775807L || timedCues.endTimeUs >= seekTimeUs) {
                extractor.writeSample(sample);
            }
        } else {
            ((FixedListBuilder) target).add((TimedCues) obj);
        }
    }
    */

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // str is only used by the tile selection branch.
        String str;
        switch (kind) {
            case 2:
                CompassFragment compassFragment = (CompassFragment) target;
                // Tapping the entry already selected, or getting position -1 (RecyclerView's
                // no-position value), changes nothing.
                if (i == compassFragment.selectedIndex || i == -1) return;
                // Indexes straight into the shared DogBle.dogs list, so i must be within its
                // current size. Positions past the end are ignored.
                CopyOnWriteArrayList dataList = DogBle.dogs;
                if (i < dataList.size()) {
                    FragmentCompassBinding binding = compassFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The compass point is selected first. The previous entry is then cleared and
                    // redrawn, and the new one is marked and redrawn, so the adapter shows exactly
                    // one selected row.
                    binding.compass
                            .selectPoint(((Dog) dataList.get(i)).getImei());
                    ((Dog) dataList.get(compassFragment.selectedIndex)).setSelected(false);
                    compassFragment.getAdapter().notifyItemChanged(compassFragment.selectedIndex);
                    ((Dog) dataList.get(i)).setSelected(true);
                    compassFragment.getAdapter().notifyItemChanged(i);
                    // Both the index and the imei are updated, and they stay consistent only
                    // because both come from the same list entry.
                    compassFragment.selectedIndex = i;
                    compassFragment.selectedImei = ((Dog) dataList.get(i)).getImei();
                    return;
                }
                return;

            case 15:
                CountryPickFragment countryPickFragment = (CountryPickFragment) target;
                // Reads the country code for the tapped row from the adapter's data.
                String code = ((CountryRegion) countryPickFragment.getAdapter().getData().get(i)).getCode();
                // The code goes into the previous back stack entry's SavedStateHandle under
                // COUNTRY_OR_REGION before the pop, so it is already there when that screen
                // resumes.
                NavBackStackEntry entry = NavHostFragment.findNavController(countryPickFragment).getPreviousBackStackEntry();
                if (entry != null) {
                    SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("COUNTRY_OR_REGION", code);
                    }
                }
                FragmentActivity context = countryPickFragment.getActivity();
                if (context != null) {
                    // Leaves the picker through the back-press dispatcher. Without an activity,
                    // the code is stored but the screen stays open.
                    OnBackPressedDispatcher dispatcher = context.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;

            case 24:
                MapDogMarkerTitleDialog mapDogMarkerTitleDialog = (MapDogMarkerTitleDialog) target;
                // Only the titles "0", "1" and "2" are saved, as the matching integers. Any other
                // title saves nothing, but the dialog still closes.
                if (Intrinsics.areEqual(mapDogMarkerTitleDialog.titles.get(i), "0")) {
                    DataStoreUtils.putSyncData("MAP_DOG_MARKER_TITLE_TYPE", 0);
                } else if (Intrinsics.areEqual(mapDogMarkerTitleDialog.titles.get(i), "1")) {
                    DataStoreUtils.putSyncData("MAP_DOG_MARKER_TITLE_TYPE", 1);
                } else if (Intrinsics.areEqual(mapDogMarkerTitleDialog.titles.get(i), "2")) {
                    DataStoreUtils.putSyncData("MAP_DOG_MARKER_TITLE_TYPE", 2);
                }
                mapDogMarkerTitleDialog.dismiss();
                return;

            case 27:
                TileSelectDialog tileSelectDialog = (TileSelectDialog) target;
                // The tapped label is compared with localized strings, so the match depends on the
                // current resource texts.
                String str2 = (String) tileSelectDialog.tileTypes.get(i);
                if (Intrinsics.areEqual(str2, tileSelectDialog.getString(R.string.normal_map))) {
                    str = "MAP_NORMAL";
                } else if (Intrinsics.areEqual(str2, tileSelectDialog.getString(R.string.terrain_map))) {
                    str = "MAP_TERRAIN";
                } else if (Intrinsics.areEqual(str2, tileSelectDialog.getString(R.string.satellite_map_1)) || Intrinsics.areEqual(str2, tileSelectDialog.getString(R.string.satellite_map))) {
                    str = "MAP_SATELLITE_1";
                } else if (Intrinsics.areEqual(str2, tileSelectDialog.getString(R.string.satellite_map_2))) {
                    str = "MAP_SATELLITE_2";
                } else if (Intrinsics.areEqual(str2, tileSelectDialog.getString(R.string.satellite_map_3))) {
                    str = "MAP_SATELLITE_3";
                } else {
                    str = "MAP_NORMAL";
                }
                // Sends the key under request key "SelectTileDialog" in the TILE_TYPE entry, which
                // is the value the fence map branch reads with getString("TILE_TYPE").
                FragmentKt.setFragmentResult(tileSelectDialog, "SelectTileDialog",
                        BundleKt.bundleOf(new Pair("TILE_TYPE", str)));
                tileSelectDialog.dismiss();
                return;

            default:
                // Every kind not listed above is treated as the speed dialog.
                TrackSpeedDialog trackSpeedDialog = (TrackSpeedDialog) target;
                Object speed = trackSpeedDialog.speedList.get(i);
                // The chosen entry is sent as-is, and "SPEED_TEXT" is used both as the request key
                // and as the bundle key. The dialog closes right after.
                FragmentKt.setFragmentResult(trackSpeedDialog, "SPEED_TEXT",
                        BundleKt.bundleOf(new Pair("SPEED_TEXT", speed)));
                trackSpeedDialog.dismiss();
                return;
        }
    }
}

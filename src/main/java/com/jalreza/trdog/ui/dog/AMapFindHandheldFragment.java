/*
 * Shows a map that locates a dog-training handheld relative to this phone, draws a marker for it
 * and a red line between the two, and reports their distance and when the handheld was last
 * positioned. The handheld position arrives over Bluetooth through onTrackChanged and is stored in
 * lastLocation. The phone position arrives as EventBus LocationChanged events and is stored in
 * devicePosition. Each handheld update redraws the marker, then the line, then the info text, and
 * the line and distance appear only once both positions are known. Timers started in onResume and
 * cancelled in onPause drive periodic tasks, and the toolbar menu lets the user pick another
 * handheld when more than one is stored.
 */
package com.jalreza.trdog.ui.dog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.barking.LoadErrorHandler;
import app.barking.ActionViewModel;
import app.barking.CountdownTask;
import app.barking.DeviceStatusTask;
import app.barking.HandheldResultListener;
import app.barking.HandheldStateObserver;
import app.barking.MapLoadedCallback;
import app.barking.MapActivityViewModelSource;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import com.clj.fastble.data.BleDevice;

import app.databinding.MapBinding;

import app.dialog.HandheldSelectDialog;
import app.dialog.TileSelectDialog;

import app.map2.MapController;
import app.map2.UrlTileProvider;

import app.ui.NavigationClickListener;

import com.jalreza.trdog.ui.base.BaseFragment;

import kotlin.Unit;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.objectbox.ObjectBox;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.LastLocation;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.SingleLiveEvent;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.views.MapScaleView;

import androidx.appcompat.content.res.AppCompatResources;

import app.net.tls.Closeables;

import androidx.core.graphics.drawable.DrawableKt;

import app.map.MapImageUtils;

import kotlin.text.StringsKt;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.io.ByteStreamsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.jalreza.trdog.map.model.MyCameraPosition;

import kotlin.UninitializedPropertyAccessException;
import kotlin.KotlinVersion;
import kotlin.Pair;

import com.jalreza.trdog.map.MapTool;

import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;

/**
 * Registered as a Bluetooth listener in onViewCreated and removed in both onDestroyView and
 * onDestroy. Of the listener callbacks, only onTrackChanged does any work here.
 */
public final class AMapFindHandheldFragment extends BaseFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener, DogEventListener {
   /**
    * Set in onCreateView and cleared in onDestroyView, so view work after onDestroyView would
    * dereference null. onSaveInstanceState is the only method here that checks it first.
    */
   public MapBinding binding;
   public AMap map;
   public MapController mapTool;
   /**
    * Latest handheld fix as received, not yet converted. drawHandheld, drawTrackLine and
    * updateDistanceInfo each convert it to GCJ-02 before use.
    */
   public LastLocation lastLocation;
   /**
    * Phone position from the latest LocationChanged event, stored as the event gives it, with no
    * conversion, and used as the line's second point and the distance target.
    */
   public Position devicePosition;
   public MyPolyline pathOverlay;
   public MyMarker handheldMarker;
   public MyPolygon coverageOverlay;
   public Timer pollTimer;
   public Timer locationTimer;
   public Timer countdownTimer;
   public String dogImei;
   public boolean ready;
   /**
    * Makes the camera fit in drawHandheld happen only once per fragment instance, even as later
    * handheld updates arrive.
    */
   public boolean boundsFitted;
   /**
    * True while pollTimer holds scheduled work. onPause resets it, so the next startPolling builds
    * a fresh Timer, because a cancelled java.util.Timer rejects new tasks.
    */
   public boolean pollScheduled;
   /**
    * Starts at 1 and initTileOverlays sets it to 4.
    */
   public int loadStage = 1;
   /**
    * Tile layers added by initTileOverlays, which removes each of them from the map before adding
    * new ones.
    */
   public final ArrayList overlays = new ArrayList();
   /**
    * Set from dogImei in onViewCreated. onMenuItemClick lists it first and excludes it from the
    * other dogs it offers.
    */
   public String currentImei;
   public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ActionViewModel.class), new MapActivityViewModelSource(this, 0), new MapActivityViewModelSource(this, 2), new MapActivityViewModelSource(this, 1));
   /**
    * Both values start at 60000 and neither is changed by the code shown here.
    */
   public final int refreshInterval = 60000;
   public int countdownRemaining = 60000;
   /**
    * Dogs whose type field equals 1, loaded from ObjectBox in onViewCreated. When there are two or
    * more, the toolbar menu for switching handhelds is shown.
    */
   public List dogs = (List)(new ArrayList());
   public String searchKeyword = "";
   public MyCameraPosition curCameraPosition;
   /**
    * Chooses the tile source in initTileOverlays and is passed to TileSelectDialog under
    * TILE_TYPE.
    */
   public String tileType = "MAP_NORMAL";
   /**
    * These three observers share one class and differ only by the index they are given.
    * onViewCreated attaches them to the view model's loadState, stateHolder and errorEvent.
    */
   public final HandheldStateObserver eventObserver = new HandheldStateObserver(this, 0);
   public final HandheldStateObserver stateObserver = new HandheldStateObserver(this, 1);
   public final HandheldStateObserver trackObserver = new HandheldStateObserver(this, 2);
   public final HandheldResultListener mapLoadedListener = new HandheldResultListener(this, 0);

   public AMapFindHandheldFragment() {
      super(R.layout.fragment_amap_find_handheld);
   }

   public final ActionViewModel getViewModel() {
      return (ActionViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * Schedules CountdownTask(this, 1) to run first after 2000 ms and then every 8000 ms.
    */
   public final void startPolling() {
      // A new Timer is built only when none is live. A repeat call while polling is active adds a
      // second task to the existing timer.
      if (!this.pollScheduled) {
         this.pollTimer = new Timer();
      }

      this.pollScheduled = true;
      Timer timer = this.pollTimer;
      if (timer != null) {
         timer.schedule(new CountdownTask(this, 1), 2000L, 8000L);
      }

   }

   @Override
   public void onTrackSelected(DogTrack position, int simCardId) {
   }

   @Override
   public void onBusy() {
   }

   @Override
   public void onTagRead(TagEntity config) {
   }

   @Override
   public void onClear() {
   }

   @Override
   public void onDogConnected(Dog device) {
   }

   @Override
   public void onTrainAudioLoaded(TrainAudio audios) {
   }

   @Override
   public void onListReceived(List bleDevices) {
   }

   @Override
   public void onTrackDataChanged(DogTrack position, int simCardId) {
   }

   @Override
   public void onErrorCode(int battery) {
   }

   @Override
   public void onCompleted() {
   }

   @Override
   public void onDetached() {
   }

   @Override
   public void onEnabled() {
   }

   @Override
   public void onMapLoaded(HashMap handshakeInfo) {
   }

   @Override
   public void onDisplay(String cmd) {
   }

   @Override
   public void onListUpdated(CopyOnWriteArrayList positions, boolean pltEnd) {
   }

   /**
    * Handles a Bluetooth position report from the handheld.
    */
   @Override
   public void onTrackChanged(DogTrack position) {
      ExpansionKt.myLog(new Object[]{"收到蓝牙手持机位置更新[" + position.getLatitude() + ',' + position.getLongitude() + ']'});
      // LastLocation takes longitude before latitude here. The four zero arguments fill fields
      // that this fragment never reads.
      this.lastLocation = new LastLocation(position.getImei(), position.getLongitude(), position.getLatitude(), 0, 0, 0, 0, position.getTime());
      // Runs in this order: marker, then line, then text. The last two return early, or show "?",
      // until a phone position exists.
      this.drawHandheld();
      this.drawTrackLine();
      this.updateDistanceInfo();
   }

   @Override
   public void onFinished() {
   }

   @Override
   public void onNotify(String cmd) {
   }

   @Override
   public void onDogTrackAssigned(Dog device, DogTrack position) {
   }

   @Override
   public void onHeartbeat() {
   }

   @Override
   public void onDogUpdated(Dog device) {
   }

   @Override
   public void onInit() {
   }

   @Override
   public void onReadyFlagChanged() {
   }

   @Override
   public void onRelease() {
   }

   @Override
   public void onReset() {
   }

   @Override
   public void onStarted() {
   }

   @Override
   public void onSync() {
   }

   @Override
   public void onDogStateChanged(Dog deleteDog, int statu) {
   }

   @Override
   public void onUpdate() {
   }

   @Override
   public void onDogRemoved(Dog devices) {
   }

   // Transparent world-wide polygon, then a placeholder tile layer and the real tile layer.
   public final void initTileOverlays() {
      try {
         // Removes the old polygon and tile layers first, so calling this again does not stack
         // duplicate overlays on the map.
         MyPolygon coverage = this.coverageOverlay;
         if (coverage != null) {
            coverage.remove();
         }

         for (Object layer : this.overlays) {
            ((MyTileOverlay)layer).remove();
         }

         // The corners sit just inside ±85° latitude and ±180° longitude, so the polygon spans
         // almost the whole projected map without touching its edges.
         ArrayList polygonPoints = new ArrayList();
         polygonPoints.add(new Position(84.9D, -179.9D, 0.0D, 0L, 0.0F, 0L, 60, null));
         polygonPoints.add(new Position(84.9D, 179.9D, 0.0D, 0L, 0.0F, 0L, 60, null));
         polygonPoints.add(new Position(-84.9D, 179.9D, 0.0D, 0L, 0.0F, 0L, 60, null));
         polygonPoints.add(new Position(-84.9D, -179.9D, 0.0D, 0L, 0.0F, 0L, 60, null));
         MapController controller = this.mapTool;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
         }

         // The ARGB value has alpha 00, so the polygon covers the map without showing any colour.
         this.coverageOverlay = controller.addPolygon2(Color.parseColor("#00D0D0D0"), polygonPoints);
         this.loadStage = 4;
         // Reads the placeholder image from the app's assets. A missing asset throws IOException,
         // which sneakyThrow rethrows unchanged.
         InputStream loadingImage = this.requireContext().getAssets().open("loading_amap.png");
         byte[] bytes;
         try {
            bytes = ByteStreamsKt.readBytes(loadingImage);
         } finally {
            // Closes the asset stream even when readBytes fails.
            loadingImage.close();
         }
         MapController loadingController = this.mapTool;
         if (loadingController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
         }

         // Builds the placeholder provider with the image bytes and the app's files directory. The
         // source key is "TR_TILE" only when tileType is "MAP_SATELLITE_1", and the second key for
         // every other value. Only its provider is reused, wrapped in a fresh TileOverlayOptions.
         TileOverlayOptions tileOptions = (new TileOverlayOptions()).tileProvider(new UrlTileProvider(Objects.requireNonNull(this.requireContext().getFilesDir().getAbsolutePath()), "y", Intrinsics.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", bytes));
         TileOverlay loadingOverlay = loadingController.getMap().addTileOverlay((new TileOverlayOptions()).tileProvider(tileOptions.getTileProvider()));
         MyTileOverlay loadingLayer = new MyTileOverlay(loadingOverlay);
         MapController tileController = this.mapTool;
         if (tileController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
         }

         // Builds the second provider the same way, but with null in place of the image bytes.
         tileOptions = (new TileOverlayOptions()).tileProvider(new UrlTileProvider(Objects.requireNonNull(this.requireContext().getFilesDir().getAbsolutePath()), "y", Intrinsics.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", null));
         TileOverlay tileOverlay = tileController.getMap().addTileOverlay((new TileOverlayOptions()).tileProvider(tileOptions.getTileProvider()));
         MyTileOverlay tileLayer = new MyTileOverlay(tileOverlay);
         // Stores both layers so the next call can remove them. The placeholder layer comes first
         // in the list.
         this.overlays.add(loadingLayer);
         this.overlays.add(tileLayer);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Does nothing until a handheld fix exists. Otherwise it replaces the handheld marker and may
    * fit the camera once.
    */
   public final void drawHandheld() {
      LastLocation location = this.lastLocation;
      if (location != null) {
         MyMarker marker = this.handheldMarker;
         if (marker != null) {
            marker.remove();
         }

         // Converts the WGS-84 fix to GCJ-02 before plotting. The marker, the line and the
         // distance all use the converted point.
         Pair converted = MapImageUtils.wgs84ToGcj02(location.getLat(), location.getLng());
         double latitude = ((Number)converted.getFirst()).doubleValue();
         double longitude = ((Number)converted.getSecond()).doubleValue();
         LatLng latLng = new LatLng(latitude, longitude);
         Drawable drawable = AppCompatResources.getDrawable(this.requireContext(), R.drawable.handheld_orange);

         // An uninitialized map controller only skips the marker.
         try {
            MapController controller = this.mapTool;
            if (controller == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapTool");
               throw null;
            }

            Position position = new Position(latLng.latitude, latLng.longitude, 0.0D, 0L, 0.0F, 0L, 60, null);
            // Renders the drawable at its intrinsic size. The 0.5F passed to addMarker goes with
            // the bitmap.
            Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
            String title = this.getString(R.string.handheld);
            this.handheldMarker = controller.addMarker(position, bitmap, title, 0.5F, false);
         } catch (UninitializedPropertyAccessException ignored) {
         }

         // The camera fit below needs the controller's own position. Without a controller this
         // throws, unlike the skipped marker above.
         MapTool controller = this.mapTool;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
         }

         // Fit the camera once to show both the handheld and the own position.
         if (controller.myPosition != null && !this.boundsFitted) {
            // Set before the camera moves, so the fit runs at most once even when later fixes
            // arrive.
            this.boundsFitted = true;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng);
            MapTool latController = this.mapTool;
            if (latController == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapTool");
               throw null;
            }

            double myLat = latController.myPosition.getLat();
            MapTool lngController = this.mapTool;
            if (lngController == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapTool");
               throw null;
            }

            double myLng = lngController.myPosition.getLng();
            builder.include(new LatLng(myLat, myLng));
            MapController cameraController = this.mapTool;
            if (cameraController == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapTool");
               throw null;
            }

            LatLngBounds bounds = builder.build();
            // Moves the camera without animation so both points are visible, with 100 pixels of
            // padding around the bounds.
            cameraController.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
         }
      }
   }

   public final void drawTrackLine() {
      // Needs both positions. Without them, any existing line stays as it is.
      if (this.devicePosition != null && this.lastLocation != null) {
         MyPolyline line = this.pathOverlay;
         if (line != null) {
            line.remove();
         }

         ArrayList points = new ArrayList();
         double lat = this.lastLocation.getLat();
         Pair converted = MapImageUtils.wgs84ToGcj02(lat, this.lastLocation.getLng());
         LatLng latLng = new LatLng(((Number)converted.getFirst()).doubleValue(), ((Number)converted.getSecond()).doubleValue());
         // The handheld point is converted to GCJ-02. devicePosition is added as stored.
         points.add(new Position(latLng.latitude, latLng.longitude, 0.0D, 0L, 0.0F, 0L, 60, null));
         points.add(this.devicePosition);

         try {
            MapController controller = this.mapTool;
            if (controller == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapTool");
               throw null;
            }

            // The line is 2 dp wide, converted to pixels for the current screen density.
            this.pathOverlay = controller.addPolyline2(points, Color.parseColor("#FF0000"), ExpansionKt.dp2px(this, 2));
         } catch (UninitializedPropertyAccessException ignored) {
         }
      }
   }

   /**
    * Builds a two-line text with the distance and the time of the handheld's last fix.
    */
   public final void updateDistanceInfo() {
      LastLocation location;
      String distance;
      if (this.devicePosition != null && (location = this.lastLocation) != null) {
         double lat = location.getLat();
         Pair converted = MapImageUtils.wgs84ToGcj02(lat, this.lastLocation.getLng());
         double handheldLat = ((Number)converted.getFirst()).doubleValue();
         double handheldLng = ((Number)converted.getSecond()).doubleValue();
         double deviceLat = this.devicePosition.getLat();
         double deviceLng = this.devicePosition.getLng();
         float[] results = new float[1];
         // Location.distanceBetween writes the distance in metres into results[0]. That value is
         // passed to formatDistance.
         Location.distanceBetween(handheldLat, handheldLng, deviceLat, deviceLng, results);
         distance = MapTool.Companion.formatDistance(results[0]);
      } else {
         // Used when either position is missing.
         distance = "?";
      }

      // Without a handheld fix, the text keeps the "?" placeholders set in onViewCreated.
      LastLocation last = this.lastLocation;
      if (last != null) {
         // The stored timestamp is in seconds, so it is multiplied by 1000 for Date. For example,
         // 60 becomes 60000 ms, which is one minute after the epoch, shown in the default time
         // zone.
         String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(last.getTimestamp() * 1000));
         TextView infoText = this.binding.subtitleText;
         Locale locale = Locale.getDefault();
         infoText.setText(String.format(locale, "%s:%s\n%s:\n%s", this.getString(R.string.distance_from_the_handheld), distance, this.getString(R.string.last_time_the_handheld_was_positioned), time));
      }
   }

   @Override
   public void onRefresh() {
   }

   /**
    * Delivered on the main thread, and only between onStart and onStop, since the fragment
    * registers and unregisters with EventBus there.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void locationChanged(LocationChanged event) {
      Location location = event.getLocation();
      if (location != null) {
         // The phone position is stored even while the fragment is hidden. It does not redraw the
         // line or text; the next handheld update does.
         this.devicePosition = new Position(location.getLatitude(), location.getLongitude(), 0.0D, 0L, 0.0F, 0L, 60, null);
      }

      if (this.isVisible()) {
         Location current = event.getLocation();
         if (current != null) {
            MapController controller = this.mapTool;
            if (controller != null) {
               // The fix reaches the map controller only while the fragment is visible.
               controller.onLocationChanged(current);
            }
         }
      }

   }

   @Override
   public void onProgress(int status) {
   }

   @Override
   public void onCommand(int userID, String deviceName) {
   }

   @Override
   public void onNameChanged(String tlv) {
   }

   /**
    * Dispatches on the clicked view's id. A null view or an unknown id does nothing.
    */
   @Override
   public void onClick(View v) {
      Integer id = v != null ? v.getId() : null;
      if (id == null || id != R.id.actionCompass) {
         if (id == null || id != R.id.actionChangeLayer) {
            if (id == null || id != R.id.actionMyLocation) {
               // The speak button tries Bluetooth first and falls back to a network request.
               if (id != null && id == R.id.actionSpeak) {
                  if (DogBle.isConnected()) {
                     Dog dog = DogBle.currentDog;
                     KotlinVersion deviceVersion;
                     // With no current dog, or no version, the version counts as 0.0.0, which
                     // takes the network path.
                     if (dog == null || (deviceVersion = dog.getDeviceVersion()) == null) {
                        deviceVersion = new KotlinVersion(0, 0, 0);
                     }

                     // Firmware above 8.0.0 takes the command over Bluetooth.
                     KotlinVersion minVersion = new KotlinVersion(8, 0, 0);
                     // The check is strict: 8.0.1 sends over Bluetooth, while 8.0.0 exactly falls
                     // through to the network request.
                     if (deviceVersion.compareTo(minVersion) > 0) {
                        // Returns right away, so the network request is skipped when the Bluetooth
                        // command is sent.
                        DogBle.buildCommand(7, 0, "000000");
                        return;
                     }
                  }

                  // The network request goes through the view model and is skipped when no
                  // DOG_IMEI argument was given. LoadErrorHandler handles failures, and the
                  // completion callback does nothing.
                  String imei = this.dogImei;
                  if (imei != null) {
                     ActionViewModel viewModel = this.getViewModel();
                     ExpansionKt.launch(viewModel, (scope, cont) -> new DeviceStatusTask(viewModel, imei).execute(cont), new LoadErrorHandler(viewModel, 1), () -> Unit.INSTANCE);
                  }
               }

               return;
            }

            MapController controller = this.mapTool;
            if (controller == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapTool");
               throw null;
            }

            // Recentres through the controller, passing null.
            controller.centerOnLocation(null);
            return;
         }

         TileSelectDialog dialog = new TileSelectDialog();
         Bundle args = new Bundle();
         // Passes the current tile type so the dialog can show which one is selected.
         args.putString("TILE_TYPE", this.tileType);
         dialog.setArguments(args);
         dialog.show(this.getChildFragmentManager(), "SelectTileDialog");
         return;
      }

      // The compass button resets the rotation first, then the tilt.
      MapController controller = this.mapTool;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mapTool");
         throw null;
      }

      controller.resetBearing();
      MapController tiltController = this.mapTool;
      if (tiltController == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mapTool");
         throw null;
      }

      tiltController.resetTilt();
   }

   /**
    * Inflates the layout and looks up each required child by hand before building MapBinding from
    * them.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_amap_find_handheld, container, false);
      // Tracks the id being looked up, so the exception below names the first view that is
      // missing.
      int missingId = R.id.actionChangeLayer;
      AppCompatImageView changeLayerButton = (AppCompatImageView)ViewBindings.findChildViewById(root, R.id.actionChangeLayer);
      if (changeLayerButton != null) {
         missingId = R.id.actionCompass;
         AppCompatImageView compassButton = (AppCompatImageView)ViewBindings.findChildViewById(root, R.id.actionCompass);
         if (compassButton != null) {
            missingId = R.id.actionMyLocation;
            AppCompatImageView myLocationButton = (AppCompatImageView)ViewBindings.findChildViewById(root, R.id.actionMyLocation);
            if (myLocationButton != null) {
               missingId = R.id.actionSpeak;
               AppCompatImageView speakButton = (AppCompatImageView)ViewBindings.findChildViewById(root, R.id.actionSpeak);
               if (speakButton != null) {
                  missingId = R.id.blc;
                  MapScaleView scaleView = (MapScaleView)ViewBindings.findChildViewById(root, R.id.blc);
                  if (scaleView != null) {
                     missingId = R.id.countdownTextView;
                     TextView countdownText = (TextView)ViewBindings.findChildViewById(root, R.id.countdownTextView);
                     if (countdownText != null) {
                        missingId = R.id.infoTextView;
                        TextView infoText = (TextView)ViewBindings.findChildViewById(root, R.id.infoTextView);
                        if (infoText != null) {
                           ConstraintLayout rootLayout = (ConstraintLayout)root;
                           missingId = R.id.textureMapView;
                           TextureMapView mapView = (TextureMapView)ViewBindings.findChildViewById(root, R.id.textureMapView);
                           if (mapView != null) {
                              missingId = R.id.toolbar;
                              Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(root, R.id.toolbar);
                              if (toolbar != null) {
                                 this.binding = new MapBinding(rootLayout, changeLayerButton, compassButton, myLocationButton, speakButton, scaleView, countdownText, infoText, rootLayout, mapView, toolbar);
                                 return rootLayout;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returns null. It throws with the resource name of that missing
      // id.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      MapController controller = this.mapTool;
      if (controller != null) {
         // Stops location tracking on the map controller, if one was set.
         controller.stopLocationTracking();
      }

      // Also removed in onDestroyView. This call covers the case where the view was never created.
      DogBle.removeListener(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      MapTool controller = this.mapTool;
      if (controller != null) {
         // Detaches the controller's position callback so it no longer fires after the view is
         // gone.
         controller.onPositionChangeListener = null;
      }

      DogBle.removeListener(this);
      ((TextureMapView)this.binding.mapView).onDestroy();
      // countdownTimer is cancelled only here. pollTimer and locationTimer are cancelled in
      // onPause.
      Timer timer = this.countdownTimer;
      if (timer != null) {
         timer.cancel();
      }

      // Cleared last, after the map view has used it.
      this.binding = null;
   }

   /**
    * Opens a dialog listing the current handheld first, then every other stored dog, each without
    * one leading "0". For example, currentImei "0123" with dogs "0123" and "0456" gives ["123",
    * "456"].
    */
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      ArrayList imeiList = new ArrayList();
      String current = this.currentImei;
      // Throws NullPointerException if currentImei was never set.
      Objects.requireNonNull(current);
      imeiList.add(StringsKt.removePrefix(current, "0"));
      Iterable dogList = this.dogs;
      ArrayList allImeis = new ArrayList(CollectionsKt.collectionSizeOrDefault(dogList, 10));
      for (Dog dog : (Iterable<Dog>)dogList) {
         allImeis.add(dog.getImei());
      }

      ArrayList otherImeis = new ArrayList();
      // Compares the untrimmed IMEIs, so the current dog is left out before its prefix is removed.
      for (Object imei : allImeis) {
         if (!Intrinsics.areEqual((String)imei, this.currentImei)) {
            otherImeis.add(imei);
         }
      }

      ArrayList trimmedImeis = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherImeis, 10));
      for (Object imei : otherImeis) {
         trimmedImeis.add(StringsKt.removePrefix((String)imei, "0"));
      }

      imeiList.addAll(trimmedImeis);
      HandheldSelectDialog dialog = new HandheldSelectDialog();
      Pair imeiListArg = new Pair("IMEI_LIST", imeiList);
      String imei = this.dogImei;
      // The selected entry comes from dogImei, trimmed the same way, and may be null.
      String currentArg = imei != null ? StringsKt.removePrefix(imei, "0") : null;
      dialog.setArguments(BundleKt.bundleOf(imeiListArg, new Pair("CURRENT_IMEI", currentArg)));
      dialog.show(this.getChildFragmentManager(), "HandheldSelectDialog");
      // Reports the click as handled.
      return true;
   }

   @Override
   public void onPause() {
      super.onPause();
      ((TextureMapView)this.binding.mapView).onPause();
      // Stops both periodic timers while the fragment is paused. onResume creates new ones.
      Timer timer = this.locationTimer;
      if (timer != null) {
         timer.cancel();
      }

      // Reset before cancelling, so startPolling in onResume builds a new Timer rather than
      // reusing the cancelled one.
      this.pollScheduled = false;
      timer = this.pollTimer;
      if (timer != null) {
         timer.cancel();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      ((TextureMapView)this.binding.mapView).onResume();
      (this.locationTimer = new Timer()).schedule(new CountdownTask(this, 2), 0L, 30000L);
      // Location work starts at once and then repeats every 30000 ms. Polling starts after 2000 ms
      // and repeats every 8000 ms.
      this.startPolling();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Can run after onDestroyView has cleared binding, so it is checked here.
      if (this.binding != null) {
         ((TextureMapView)this.binding.mapView).onSaveInstanceState(outState);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // Paired with unregister in onStop, so locationChanged only runs while the fragment is
      // started.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ConstraintLayout rootLayout = this.binding.rootView;
      // Applies the window insets to the root layout before the map view is created.
      Closeables.applyInsets(rootLayout);
      ((TextureMapView)this.binding.mapView).onCreate(savedInstanceState);
      this.binding.toolbar.setTitle(this.getString(R.string.find_handheld));
      this.binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(22, this));
      BaseBundle arguments = this.getArguments();
      // DOG_IMEI may be missing. A null here disables the network request for the speak button.
      this.dogImei = arguments != null ? arguments.getString("DOG_IMEI") : null;
      BoxStore boxStore = ObjectBox.boxStore;
      if (boxStore == null) {
         Intrinsics.throwUninitializedPropertyAccessException("boxStore");
         throw null;
      }

      // Runs a blocking ObjectBox query on the main thread for dogs whose type equals 1.
      QueryBuilder builder = boxStore.boxFor(Dog.class).query();
      builder.equal(Dog_.type, 1L);
      List dogList = builder.build().find();
      this.dogs = dogList;
      this.currentImei = this.dogImei;
      // The handheld-switch menu appears only when there are at least two such dogs.
      if (dogList.size() > 1) {
         this.binding.toolbar.inflateMenu(R.menu.find_handheld_menu);
         this.binding.toolbar.setOnMenuItemClickListener(this);
      }

      TextView infoText = this.binding.subtitleText;
      Locale locale = Locale.getDefault();
      infoText.setText(String.format(locale, "%s:?\n%s:?", this.getString(R.string.distance_from_the_handheld), this.getString(R.string.last_time_the_handheld_was_positioned)));
      // Each observer is bound to the view lifecycle, so it stops receiving updates when the view
      // is destroyed.
      this.getViewModel().stateHolder.observe(this.getViewLifecycleOwner(), this.stateObserver);
      SingleLiveEvent errorEvent = this.getViewModel().errorEvent;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      errorEvent.observe(owner, this.trackObserver);
      SingleLiveEvent loadState = this.getViewModel().loadState;
      LifecycleOwner loadOwner = this.getViewLifecycleOwner();
      loadState.observe(loadOwner, this.eventObserver);
      ((AppCompatImageView)this.binding.imageSecond).setOnClickListener(this);
      ((AppCompatImageView)this.binding.imageFirst).setOnClickListener(this);
      ((AppCompatImageView)this.binding.imageThird).setOnClickListener(this);
      ((AppCompatImageView)this.binding.imageFourth).setOnClickListener(this);
      // Starts Bluetooth callbacks such as onTrackChanged.
      DogBle.addListener(this);
      AMap amap = ((TextureMapView)this.binding.mapView).getMap();
      this.map = amap;
      // Further map setup is left to MapLoadedCallback, which runs after the map reports it has
      // loaded.
      amap.setOnMapLoadedListener(new MapLoadedCallback(this, 0));
   }

   @Override
   public void onResult(String errorImei, boolean success) {
   }

   @Override
   public void onDataReceived(int ackSN, String imei) {
   }

   @Override
   public void onStatus(String imei) {
   }

   @Override
   public void onReady() {
   }

   @Override
   public void onSessionStart(BleDevice device) {
   }

   @Override
   public void onListLoaded(List nameList) {
   }

   @Override
   public void onRecordAdded(int percent, String downloadSpeed, String rtcResult, long bleWriteTimestamp) {
   }

   @Override
   public void onSessionEnd(BleDevice device) {
   }

   @Override
   public void onCancelled() {
   }

   @Override
   public void onBytesReceived(byte[] data) {
   }

   @Override
   public void onMessage(String msg) {
   }

   // Rethrows checked exceptions (the asset read) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so the checked exception escapes
      // without a throws clause. The RuntimeException return type lets callers write "throw
      // sneakyThrow(...)".
      throw (T)thrown;
   }
}

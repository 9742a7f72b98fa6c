/*
 * Lets the user tap out the corners of a fence on an AMap map and save them, with a name, to
 * ObjectBox. The points live in fenceEntity; each clear or undo edits that list and calls
 * redrawPositions, which rebuilds the pin markers and, from three points up, the filled polygon,
 * and updates the button states. The map view's lifecycle is forwarded by hand from the fragment
 * callbacks, and EventBus location events reach the map controller only between onStart and
 * onStop. showDogs and showTileLayers draw their overlays through the mapTool controller, so they
 * need it set first. Picking another layer opens TileSelectDialog, whose answer comes back through
 * a fragment result listener.
 */
package com.jalreza.trdog.ui.fence;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.views.MapScaleView;

import com.jalreza.trdog.map.amap.AMapTileProvider;
import app.map2.MapController;

import com.jalreza.trdog.map.model.MyCameraPosition;

import app.ui.EventDispatcher;

import com.jalreza.trdog.databinding.FragmentAmapAddFenceBinding;

import app.dialog.TileSelectDialog;

import app.net.tls.Closeables;

import handlers.FragmentClickListener;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.InputStream;
import kotlin.io.ByteStreamsKt;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.barking.MapLoadedCallback;

import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;

import com.jalreza.trdog.map.MapTool;

import app.map.MapImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.viewbinding.ViewBindings;

import app.ui.input.InputTextWatcher;
import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Handles every button click itself through onClick, which tells the buttons apart by view id.
 */
public final class AMapAddFenceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by onCreateView and set back to null in onDestroyView, so it is only usable while the
     * view exists.
     */
    public FragmentAmapAddFenceBinding binding;

    /**
     * The fence being drawn: its positions list is what the clear and undo buttons edit,
     * redrawPositions draws, and the save button stores.
     */
    public FenceEntity fenceEntity = new FenceEntity();

    /**
     * When non-null, redrawPositions treats the screen as editing an existing fence and only marks
     * save as ready after edited is set.
     */
    public FenceEntity fence;

    public AMapAddFenceFragment() {
        super(R.layout.fragment_amap_add_fence);
    }

    public AMap map;
    public MapController mapTool;

    /**
     * Holds one marker per drawn point; redrawPositions removes every marker in it before adding
     * the new ones.
     */
    public final ArrayList positionMarkers = new ArrayList<>();

    public MyPolygon polygonOverlay;
    public boolean edited;

    public MyMarker pendingMarker;
    public MyCameraPosition curCameraPosition;

    public final ArrayList dogMarkers = new ArrayList<>();

    public final ArrayList tileLayers = new ArrayList<>();

    public MyPolygon loadingOverlay;

    /**
     * Picks the tile source in showTileLayers: "MAP_SATELLITE_1" selects "TR_TILE", any other
     * value "GOOGLE_CN_TILE"; it is also passed to the tile dialog as the current choice.
     */
    public String mapType = "MAP_NORMAL";

    /**
     * Removes the dog markers drawn before, then adds one marker for each dog in the database that
     * is shown.
     */
    public final void showDogs() {
        ArrayList dogMarkers = this.dogMarkers;
        int size = dogMarkers.size();
        for (int index = 0; index < size; index++) {
            ((MyMarker) dogMarkers.get(index)).remove();
        }
        // Matches dogs with type 2 that are not deleted and have isShow set, ordered by their sort
        // value.
        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
        Box box = boxStore.boxFor(Dog.class);
        Property type = Dog_.type;
        QueryBuilder builder = box.query();
        builder.equal(type, 2);
        builder.equal(Dog_.delete, false);
        builder.equal(Dog_.isShow, true);
        builder.order(Dog_.sort);
        Iterable dogs = builder.build().find();
        for (Dog dog : (Iterable<Dog>) dogs) {
            Bitmap bitmapLoad;
            // An empty local image name falls back to the bundled dog drawable tinted with the
            // dog's colour; otherwise the photo is loaded from the image folder under the app's
            // files directory and drawn as a circle.
            if (dog.getLocalImage().length() == 0) {
                Drawable d = AppCompatResources.getDrawable(requireContext(), R.drawable.dog);
                Bitmap dogBitmap = DrawableKt.toBitmap(d, d.getIntrinsicWidth(), d.getIntrinsicHeight(), null);
                bitmapLoad = MapImageUtils.tintBitmap(Color.parseColor(dog.getColor()), dogBitmap);
            } else {
                bitmapLoad = MapImageUtils.loadCircularPhoto(requireContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + dog.getLocalImage());
            }
            // The stored WGS-84 position is converted with wgs84ToGcj02 before plotting; the first
            // value of the pair is the latitude and the second the longitude.
            Pair pair = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
            LatLng latLng = new LatLng(((Number) pair.getFirst()).doubleValue(), ((Number) pair.getSecond()).doubleValue());
            MapController mapObbTool = this.mapTool;
            // The marker's second text is the dog's time formatted as date and time; getTime is
            // multiplied by 1000 because Date takes milliseconds, so it is read as seconds.
            dogMarkers.add(mapObbTool.addMarker(new Position(latLng.latitude, latLng.longitude, 0.0d, 0L, -1.0f, 0L), bitmapLoad, dog.getName(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dog.getTime() * 1000)), false));
        }
    }

    /**
     * Replaces the map's tile overlays: it removes the old background polygon and tile layers,
     * then adds a new polygon and two tile layers built from mapType.
     */
    public final void showTileLayers() {
        try {
            MyPolygon mapGroundItem = this.loadingOverlay;
            if (mapGroundItem != null) {
                mapGroundItem.remove();
            }
            ArrayList tileLayers = this.tileLayers;
            int size = tileLayers.size();
            for (int index = 0; index < size; index++) {
                ((MyTileOverlay) tileLayers.get(index)).remove();
            }
            // The four corners sit at latitude ±84.9 and longitude ±179.9, so the polygon spans
            // nearly the whole map without touching the poles or the antimeridian.
            ArrayList positions = new ArrayList<>();
            positions.add(new Position(84.9d, -179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            positions.add(new Position(84.9d, 179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            positions.add(new Position(-84.9d, 179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            positions.add(new Position(-84.9d, -179.9d, 0.0d, 0L, 0.0f, 0L, 60, null));
            MapController mapObbTool = this.mapTool;
            // The leading 00 alpha byte makes the polygon fill fully transparent.
            this.loadingOverlay = mapObbTool.addPolygon2(Color.parseColor("#00D0D0D0"), positions);
            byte[] loadingTile;
            // try-with-resources closes the asset stream even if reading fails; the bytes become
            // the first provider's loading tile.
            try (InputStream stream = requireContext().getAssets().open("loading_amap.png")) {
                loadingTile = ByteStreamsKt.readBytes(stream);
            }
            // First layer uses the bundled loading image, second layer has none
            TileOverlayOptions loadingOptions = new TileOverlayOptions().tileProvider(new AMapTileProvider(Objects.requireNonNull(requireContext()
                    .getFilesDir().getAbsolutePath()), "y",
                    Objects.equals(mapType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", loadingTile));
            // Only the provider is taken from the options built above and put into a fresh
            // TileOverlayOptions before it is added to the map.
            TileOverlay loadingTileOverlay = mapObbTool.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(loadingOptions.getTileProvider()));
            MyTileOverlay loadingLayer = new MyTileOverlay(loadingTileOverlay);
            TileOverlayOptions tileOptions = new TileOverlayOptions()
                    .tileProvider(new AMapTileProvider(Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath()),
                    "y", Objects.equals(mapType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE", null));
            TileOverlay tileOverlay = mapObbTool.getMap()
                    .addTileOverlay(new TileOverlayOptions().tileProvider(tileOptions.getTileProvider()));
            MyTileOverlay tileLayer = new MyTileOverlay(tileOverlay);
            // The loading layer is kept at index 0 and the real tile layer at index 1, so the next
            // call removes both.
            tileLayers.add(loadingLayer);
            tileLayers.add(tileLayer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs on the main thread and only while registered, that is between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged event) {
        // Events are dropped while the fragment is hidden, when they carry no location, or before
        // mapTool is set.
        if (isVisible()) {
            Location location = event.getLocation();
            if (location != null) {
                MapController mapObbTool = this.mapTool;
                if (mapObbTool != null) {
                    mapObbTool.onLocationChanged(location);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, so none of the branches below match and the click does
        // nothing.
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        if (num != null && num.intValue() == R.id.actionClear) {
            this.edited = true;
            this.fenceEntity.getPositions().clear();
            redrawPositions();
            return;
        }
        if (num != null && num.intValue() == R.id.actionPre) {
            this.edited = true;
            // Undo on an empty list still sets edited but skips the redraw, since there is nothing
            // to remove.
            if (!this.fenceEntity.getPositions().isEmpty()) {
                this.fenceEntity.getPositions().remove(this.fenceEntity.getPositions().size() - 1);
                redrawPositions();
            }
            return;
        }
        if (num != null && num.intValue() == R.id.actionSaveFence) {
            // Saving needs at least three points, the least that can enclose an area; with two
            // points only a toast is shown.
            if (this.fenceEntity.getPositions().size() < 3) {
                ExpansionKt.showToast(this, getString(R.string.set_fence_hint));
                return;
            }
            // The name is trimmed first, so a name of only spaces counts as empty and is refused.
            String name = StringsKt.trim(((EditText) this.binding.fenceEditText).getText().toString()).toString();
            if (name.length() == 0) {
                ExpansionKt.showToast(this, getString(R.string.please_enter_a_name));
                return;
            }
            this.fenceEntity.setName(name);
            // Each position is put before the fence that lists them.
            for (Position next : this.fenceEntity.getPositions()) {
                BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                Box box = boxStore.boxFor(Position.class);
                box.put(next);
            }
            // The fence is put after its positions, as the comment above says, and then the screen
            // pops back through the activity's back dispatcher.
            FenceEntity fenceEntity = this.fenceEntity;
            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
            Box box = boxStore.boxFor(FenceEntity.class);
            box.put(fenceEntity);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
            }
            return;
        }
        // Resets both bearing and tilt so the map faces north with a flat view again.
        if (num != null && num.intValue() == R.id.actionCompass) {
            MapController mapObbTool = this.mapTool;
            mapObbTool.resetBearing();
            MapController mapObbTool2 = this.mapTool;
            mapObbTool2.resetTilt();
            return;
        }
        // Passes the current mapType under "TILE_TYPE"; the listener that onViewCreated registers
        // uses the same "SelectTileDialog" string as its request key.
        if (num != null && num.intValue() == R.id.actionChangeLayer) {
            TileSelectDialog dialog = new TileSelectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("TILE_TYPE", this.mapType);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "SelectTileDialog");
            return;
        }
        // Calls centerOnLocation with null.
        if (num != null && num.intValue() == R.id.actionMyLocation) {
            MapController mapObbTool = this.mapTool;
            mapObbTool.centerOnLocation(null);
        }
    }

    /**
     * Builds FragmentAmapAddFenceBinding by hand, looking each required child up by id and giving
     * up on the first one it cannot find.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup p1, Bundle viewGroupOrNone) {
        View inflate = inflater.inflate(R.layout.fragment_amap_add_fence, p1, false);
        // id is set before each lookup, so when a view is missing the exception below names that
        // view's resource.
        int id = R.id.actionChangeLayer;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.actionChangeLayer);
        if (appCompatImageView != null) {
            id = R.id.actionClear;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.actionClear);
            if (appCompatTextView != null) {
                id = R.id.actionCompass;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.actionCompass);
                if (appCompatImageView2 != null) {
                    id = R.id.actionMyLocation;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.actionMyLocation);
                    if (appCompatImageView3 != null) {
                        id = R.id.actionPre;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.actionPre);
                        if (appCompatTextView2 != null) {
                            id = R.id.actionSaveFence;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.actionSaveFence);
                            if (appCompatTextView3 != null) {
                                id = R.id.blc;
                                MapScaleView mapScaleView = (MapScaleView) ViewBindings.findChildViewById(inflate, R.id.blc);
                                if (mapScaleView != null) {
                                    id = R.id.bottomView;
                                    LinearLayout bottomView = ViewBindings.findChildViewById(inflate, R.id.bottomView);
                                    if (bottomView != null) {
                                        id = R.id.fenceEditText;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.fenceEditText);
                                        if (editText != null) {
                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                            id = R.id.tagNameView;
                                            TextView tagNameView = ViewBindings.findChildViewById(inflate, R.id.tagNameView);
                                            if (tagNameView != null) {
                                                id = R.id.textureMapView;
                                                TextureMapView textureMapView = (TextureMapView) ViewBindings.findChildViewById(inflate, R.id.textureMapView);
                                                if (textureMapView != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        id = R.id.topView;
                                                        View view = ViewBindings.findChildViewById(inflate, R.id.topView);
                                                        if (view != null) {
                                                            this.binding = new FragmentAmapAddFenceBinding(constraintLayout, appCompatImageView, appCompatTextView, appCompatImageView2, appCompatImageView3, appCompatTextView2, appCompatTextView3, mapScaleView, bottomView, editText, tagNameView, textureMapView, toolbar, view);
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
        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Location tracking is stopped here, in onDestroy, not in onDestroyView, so it lasts as long
     * as the fragment does, not just its view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MapController mapObbTool = this.mapTool;
        if (mapObbTool != null) {
            mapObbTool.stopLocationTracking();
        }
    }

    /**
     * Clears the controller's position listener and destroys the map view before binding is
     * dropped; after this the binding-based callbacks must not run.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MapTool mapObbTool = this.mapTool;
        if (mapObbTool != null) {
            mapObbTool.onPositionChangeListener = null;
        }
        ((TextureMapView) this.binding.textureMapView).onDestroy();
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((TextureMapView) this.binding.textureMapView).onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TextureMapView) this.binding.textureMapView).onResume();
    }

    /**
     * The null check covers state saved after onDestroyView has cleared binding.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.binding != null) {
            ((TextureMapView) this.binding.textureMapView).onSaveInstanceState(outState);
        }
    }

    /**
     * Registers for the locationChanged events; onStop unregisters, so the two must stay paired.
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
     * The map view's onCreate gets the saved state so it can restore what onSaveInstanceState
     * stored.
     */
    @Override
    public final void onViewCreated(View bag, Bundle version) {
        super.onViewCreated(bag, version);
        ConstraintLayout constraintLayout = this.binding.getRoot();
        Closeables.applyInsets(constraintLayout);
        ((TextureMapView) this.binding.textureMapView).onCreate(version);
        // Starting state: clear and undo are disabled because no points exist yet, while save is
        // enabled but not selected; redrawPositions updates these.
        this.binding.toolbar.setTitle(getString(R.string.add_fence));
        this.binding.toolbar.setNavigationOnClickListener(new FragmentClickListener(0, this));
        ((AppCompatTextView) this.binding.actionClear).setOnClickListener(this);
        ((AppCompatTextView) this.binding.actionPre).setOnClickListener(this);
        ((AppCompatTextView) this.binding.actionSaveFence).setOnClickListener(this);
        ((AppCompatImageView) this.binding.actionCompass).setOnClickListener(this);
        ((AppCompatImageView) this.binding.actionChangeLayer).setOnClickListener(this);
        ((AppCompatImageView) this.binding.actionMyLocation).setOnClickListener(this);
        ((AppCompatTextView) this.binding.actionClear).setEnabled(false);
        ((AppCompatTextView) this.binding.actionPre).setEnabled(false);
        ((AppCompatTextView) this.binding.actionSaveFence).setEnabled(true);
        ((AppCompatTextView) this.binding.actionSaveFence).setSelected(false);
        ((EditText) this.binding.fenceEditText).addTextChangedListener(new InputTextWatcher(1, this));
        // The map is kept in a field, and the loaded callback is registered on it.
        AMap map = ((TextureMapView) this.binding.textureMapView).getMap();
        this.map = map;
        map.setOnMapLoadedListener(new MapLoadedCallback(this, 1));
        // Bound to the view lifecycle owner, so the listener is removed together with the view.
        getChildFragmentManager().setFragmentResultListener("SelectTileDialog", getViewLifecycleOwner(), new EventDispatcher(8, this));
    }

    /**
     * Rebuilds every overlay from fenceEntity's positions and syncs the buttons; callers run it
     * after each change to the list.
     */
    public final void redrawPositions() {
        MyPolygon mapGroundItem = this.polygonOverlay;
        if (mapGroundItem != null) {
            mapGroundItem.remove();
        }
        ArrayList positionMarkers = this.positionMarkers;
        int size = positionMarkers.size();
        for (int index = 0; index < size; index++) {
            ((MyMarker) positionMarkers.get(index)).remove();
        }
        // Each marker's title is its place in the list, so three points get titles "0", "1" and
        // "2".
        int i = 0;
        for (Position position : this.fenceEntity.getPositions()) {
            MapController mapObbTool = this.mapTool;
            String title = String.valueOf(i);
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin_lift)).position(position.toAMapLatLng()).anchor(0.5f, 0.5f).title(title).draggable(true).zIndex(3.0f);
            positionMarkers.add(new MyMarker(mapObbTool.getMap().addMarker(markerOptions)));
            i++;
        }
        ((AppCompatTextView) this.binding.actionClear).setEnabled(!this.fenceEntity.getPositions().isEmpty());
        ((AppCompatTextView) this.binding.actionPre).setEnabled(!this.fenceEntity.getPositions().isEmpty());
        // Save shows as selected only when there are at least three points and the name box is not
        // empty; when editing an existing fence (fence non-null) edited must also be true. With
        // two points and a name it stays unselected.
        boolean selected = false;
        if (this.fence != null) {
            View appCompatTextView = (AppCompatTextView) this.binding.actionSaveFence;
            if (this.fenceEntity.getPositions().size() >= 3) {
                CharSequence text = ((EditText) this.binding.fenceEditText).getText();
                if (text.length() > 0 && this.edited) {
                    selected = true;
                }
            }
            appCompatTextView.setSelected(selected);
        } else {
            View appCompatTextView2 = (AppCompatTextView) this.binding.actionSaveFence;
            if (this.fenceEntity.getPositions().size() >= 3) {
                CharSequence text = ((EditText) this.binding.fenceEditText).getText();
                if (text.length() > 0) {
                    selected = true;
                }
            }
            appCompatTextView2.setSelected(selected);
        }
        // The fill polygon is drawn from three points up, matching the minimum the save action
        // checks.
        if (this.fenceEntity.getPositions().size() >= 3) {
            MapController mapObbTool2 = this.mapTool;
            this.polygonOverlay = mapObbTool2.addPolygonFromPositions(this.fenceEntity.getPositions(), requireContext().getColor(R.color.fence_color));
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable passes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

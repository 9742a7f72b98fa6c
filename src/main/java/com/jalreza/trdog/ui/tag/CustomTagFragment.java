/*
 * Lets the user fine-tune one point's latitude and longitude on an AMap map and hands the result
 * back to the previous navigation destination. onCreateView finds the views and builds the
 * binding. onViewCreated fills the two text fields from the arguments and wires the listeners.
 * reloadTileOverlays and updateMarkerPosition redraw the base tiles and the marker through
 * mapTool. Coordinates entered as BD09 or WGS84, chosen in the radio group, are turned into GCJ02
 * before they are drawn or saved, while GCJ02 passes through unchanged. The binding is live only
 * between onCreateView and onDestroyView, and location events arrive only between onStart and
 * onStop.
 */
package com.jalreza.trdog.ui.tag;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.SavedStateHandle;

import app.dialog.TileSelectDialog;
import app.databinding.ImageGalleryBinding;
import app.map2.MapController;
import com.jalreza.trdog.map.amap.AMapTileProvider;
import app.map.MapImageUtils;
import app.tag.CustomTagRadioListener;
import app.tag.DecimalPointWatcher;
import app.tag.KeyboardAnimationCallback;
import app.tag.TagFragmentCallbacks;
import app.barking.MapLoadedCallback;
import handlers.FragmentClickListener;

import androidx.activity.OnBackPressedDispatcher;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.io.ByteStreamsKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.views.MapScaleView;

import androidx.core.graphics.drawable.DrawableKt;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.view.ViewCompat;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.jalreza.trdog.map.MapTool;

import com.jalreza.trdog.map.model.MyCameraPosition;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;

/**
 * @ClassName CustomTagFragment
 * @Description 坐标点微调
 */
public final class CustomTagFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set in onCreateView and nulled in onDestroyView, so each binding.getClass() below acts as a
     * null check and throws a NullPointerException when a method runs with no view.
     */
    public ImageGalleryBinding binding;
    public int requestCode;
    /**
     * Taken from the map view in onViewCreated, only after the view's onCreate has run.
     */
    public AMap map;
    /**
     * The marker currently on the map; updateMarkerPosition removes it before adding the next one,
     * so one marker shows at a time.
     */
    public MyMarker markerOverlay;
    /**
     * Both coordinates keep the values from the arguments, in whichever system the radio group
     * selects; they are converted only when drawn.
     */
    public double longitude;
    public double latitude;
    /**
     * Full-map polygon added by reloadTileOverlays and replaced on each reload.
     */
    public MyPolygon maskOverlay;
    public MyCameraPosition curCameraPosition;
    /**
     * Receives the tile dialog result under "SelectTileDialog"; onViewCreated registers a separate
     * TagFragmentCallbacks instance as the insets listener.
     */
    public final TagFragmentCallbacks windowInsetsListener = new TagFragmentCallbacks(this);
    /**
     * Used for markers, polygons, tile overlays, camera and location; the methods that draw or
     * move the camera throw when it is null, while locationChanged, onDestroy and onDestroyView
     * just skip it.
     */
    public MapController mapTool;
    /**
     * reloadTileOverlays resets it to 4, the same value it starts with.
     */
    public int loadState = 4;
    /**
     * Picks the tile server: "MAP_SATELLITE_1" maps to "TR_TILE" and any other value to
     * "GOOGLE_CN_TILE"; it is also sent to the tile dialog as the current choice.
     */
    public String tileType = "MAP_SATELLITE_1";
    /**
     * Filled by reloadTileOverlays, two overlays per call.
     */
    public final ArrayList tileOverlays = new ArrayList<>();

    public CustomTagFragment() {
        // The layout passed here is the same one onCreateView inflates by hand.
        super(R.layout.fragment_custom_tag);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View fragment = layoutInflater.inflate(R.layout.fragment_custom_tag, parent, false);
        // id always holds the view being looked up, so when a lookup fails the exception below
        // names that view.
        int id = R.id.actionChangeLayer;
        AppCompatImageView actionChangeLayer = (AppCompatImageView) ViewBindings.findChildViewById(fragment, id);
        if (actionChangeLayer != null) {
            id = R.id.actionCompass;
            AppCompatImageView actionCompass = (AppCompatImageView) ViewBindings.findChildViewById(fragment, id);
            if (actionCompass != null) {
                id = R.id.actionMyLocation;
                AppCompatImageView actionMyLocation = (AppCompatImageView) ViewBindings.findChildViewById(fragment, id);
                if (actionMyLocation != null) {
                    id = R.id.actionSave;
                    Button actionSave = (Button) ViewBindings.findChildViewById(fragment, id);
                    if (actionSave != null) {
                        id = R.id.blc;
                        MapScaleView blc = (MapScaleView) ViewBindings.findChildViewById(fragment, id);
                        if (blc != null) {
                            id = R.id.bottomView;
                            ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(fragment, id);
                            if (bottomView != null) {
                                id = R.id.coordinateSystemText;
                                TextView coordinateSystemText = (TextView) ViewBindings.findChildViewById(fragment, id);
                                if (coordinateSystemText != null) {
                                    id = R.id.guideline;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(fragment, id);
                                    if (guideline != null) {
                                        id = R.id.latitudeEditText;
                                        EditText latitudeEditText = (EditText) ViewBindings.findChildViewById(fragment, id);
                                        if (latitudeEditText != null) {
                                            id = R.id.latitudeTitleView;
                                            TextView latitudeTitleView = (TextView) ViewBindings.findChildViewById(fragment, id);
                                            if (latitudeTitleView != null) {
                                                id = R.id.longitudeEditText;
                                                EditText longitudeEditText = (EditText) ViewBindings.findChildViewById(fragment, id);
                                                if (longitudeEditText != null) {
                                                    id = R.id.longitudeTitleView;
                                                    TextView longitudeTitleView = (TextView) ViewBindings.findChildViewById(fragment, id);
                                                    if (longitudeTitleView != null) {
                                                        // The root itself becomes the binding's content
                                                        // view, so the layout root must be a LinearLayout or
                                                        // this cast throws.
                                                        LinearLayout contentView = (LinearLayout) fragment;
                                                        id = R.id.radioBD09;
                                                        // The three radio buttons, the title views, the
                                                        // guideline and the coordinate-system label are only
                                                        // checked for presence; none of them is passed into
                                                        // the binding.
                                                        RadioButton radioBD09 = (RadioButton) ViewBindings.findChildViewById(fragment, id);
                                                        if (radioBD09 != null) {
                                                            id = R.id.radioGCJ02;
                                                            RadioButton radioGCJ02 = (RadioButton) ViewBindings.findChildViewById(fragment, id);
                                                            if (radioGCJ02 != null) {
                                                                id = R.id.radioGroup;
                                                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(fragment, id);
                                                                if (radioGroup != null) {
                                                                    id = R.id.radioWGS84;
                                                                    RadioButton radioWGS84 = (RadioButton) ViewBindings.findChildViewById(fragment, id);
                                                                    if (radioWGS84 != null) {
                                                                        id = R.id.textureMapView;
                                                                        TextureMapView textureMapView = (TextureMapView) ViewBindings.findChildViewById(fragment, id);
                                                                        if (textureMapView != null) {
                                                                            id = R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(fragment, id);
                                                                            if (toolbar != null) {
                                                                                this.binding = new ImageGalleryBinding(contentView, actionChangeLayer, actionCompass, actionMyLocation, actionSave, blc, bottomView, latitudeEditText, longitudeEditText, radioGroup, textureMapView, toolbar);
                                                                                return contentView;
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
        // Reached only when a lookup returned null; for example, a layout without R.id.blc fails
        // with that id's resource name in the message.
        String missingId = fragment.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The map view's onCreate must run first, before getMap below and before the other
        // lifecycle calls are forwarded to it.
        ImageGalleryBinding binding = this.binding;
        binding.getClass();
        ((TextureMapView)binding.groupThird).onCreate(bundle);
        binding = this.binding;
        binding.getClass();
        ((Toolbar)binding.viewSixth).setTitle(getString(R.string.modify_marker_points));
        // The toolbar's navigation icon is handled by FragmentClickListener; its first argument is
        // passed through as it stands.
        binding = this.binding;
        binding.getClass();
        ((Toolbar)binding.viewSixth).setNavigationOnClickListener(new FragmentClickListener(17,this));
        // The three image buttons and the save button all share onClick, which branches on the
        // view id.
        binding = this.binding;
        binding.getClass();
        ((AppCompatImageView)binding.imageSecond).setOnClickListener(this);
        binding = this.binding;
        binding.getClass();
        ((AppCompatImageView)binding.imageFirst).setOnClickListener(this);
        binding = this.binding;
        binding.getClass();
        ((AppCompatImageView)binding.viewFirst).setOnClickListener(this);
        binding = this.binding;
        binding.getClass();
        ((Button)binding.viewSecond).setOnClickListener(this);
        // Bundle.getDouble returns 0.0 for a missing key, so arguments without LATITUDE set the
        // field and text to 0.0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            double d = arguments.getDouble("LATITUDE");
            this.latitude = d;
            binding = this.binding;
            binding.getClass();
            ((EditText)binding.viewFourth).setText(String.valueOf(d));
        }

        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            double d2 = arguments2.getDouble("LONGITUDE");
            this.longitude = d2;
            binding = this.binding;
            binding.getClass();
            ((EditText)binding.viewFifth).setText(String.valueOf(d2));
        }

        // Watchers are attached after the initial setText calls, so filling the fields does not
        // trigger them.
        binding = this.binding;
        binding.getClass();
        ((EditText)binding.viewFourth).addTextChangedListener(new DecimalPointWatcher(this, 0));
        binding = this.binding;
        binding.getClass();
        ((EditText)binding.viewFifth).addTextChangedListener(new DecimalPointWatcher(this, 1));
        // The checked id set here is read later by updateMarkerPosition and by the save branch of
        // onClick.
        binding = this.binding;
        binding.getClass();
        ((RadioGroup)binding.groupSecond).setOnCheckedChangeListener(new CustomTagRadioListener(this));
        binding = this.binding;
        binding.getClass();
        // getMap's result is used directly, so the map view must already have been created above.
        AMap map = ((TextureMapView)binding.groupThird).getMap();
        this.map = map;
        map.setOnMapLoadedListener(new MapLoadedCallback(this, 5));
        // Listens for the dialog that onClick shows under the same tag; the listener is bound to
        // the view lifecycle and stops with the view.
        getChildFragmentManager().setFragmentResultListener("SelectTileDialog",getViewLifecycleOwner(), this.windowInsetsListener);
        binding = this.binding;
        binding.getClass();
        // The keyboard animation callback goes on the bottom panel, while the insets listener goes
        // on the root view.
        ViewCompat.setWindowInsetsAnimationCallback((ConstraintLayout)binding.groupFirst,new KeyboardAnimationCallback(this));
        ViewCompat.setOnApplyWindowInsetsListener(view, new TagFragmentCallbacks(this));
    }

    /**
     * Swaps out the mask polygon and tile overlays: it removes the old ones, adds a transparent
     * polygon over the whole map, then adds two tile overlays chosen by tileType. Any failure,
     * including an IOException from the asset or a null mapTool, is rethrown unchecked through
     * sneakyThrow.
     */
    public final void reloadTileOverlays() {
        try {
            MyPolygon mapGroundItem = this.maskOverlay;
            if (mapGroundItem != null) {
                mapGroundItem.remove();
            }
            // Every overlay recorded by earlier calls is taken off the map here.
            Iterator it = this.tileOverlays.iterator();
            while (it.hasNext()) {
                ((MyTileOverlay)it.next()).remove();
            }
            // Transparent polygon covering the whole map
            ArrayList arrayList = new ArrayList();
            // The corners run north-west, north-east, south-east, south-west and stop at ±84.9 and
            // ±179.9, just inside the latitude and longitude limits.
            arrayList.add(new Position(84.9, -179.9, 0.0, 0L, -1.0f, 0L));
            arrayList.add(new Position(84.9, 179.9, 0.0, 0L, -1.0f, 0L));
            arrayList.add(new Position(-84.9, 179.9, 0.0, 0L, -1.0f, 0L));
            arrayList.add(new Position(-84.9, -179.9, 0.0, 0L, -1.0f, 0L));
            MapController mapController = this.mapTool;
            if (mapController != null) {
                this.maskOverlay = mapController.addPolygon2(Color.parseColor("#00D0D0D0"), arrayList);
                this.loadState = 4;
                byte[] readBytes;
                // try-with-resources closes the asset stream even if reading fails; the whole
                // image is read into memory for the first provider.
                try (InputStream assetStream = requireContext().getAssets().open("loading_amap.png")) {
                    readBytes = ByteStreamsKt.readBytes(assetStream);
                }
                MapController mapController2 = this.mapTool;
                if (mapController2 != null) {
                    String absolutePath = Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath());
                    // Both providers get the files directory and the same locType.
                    String locType = "y";
                    // Example: tileType "MAP_SATELLITE_1" gives "TR_TILE"; any other string from
                    // the dialog gives "GOOGLE_CN_TILE".
                    String tileServer = Intrinsics.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE";
                    AMapTileProvider urlTileProvider = new AMapTileProvider(absolutePath, locType, tileServer, readBytes);
                    // These options only carry the provider; a fresh TileOverlayOptions holding
                    // the same provider is what gets added to the map.
                    TileOverlayOptions tileProvider = new TileOverlayOptions().tileProvider(urlTileProvider);
                    tileProvider.getClass();
                    TileOverlay addTileOverlay = mapController2.getMap().addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider.getTileProvider()));
                    MyTileOverlay tileOverlay = new MyTileOverlay(addTileOverlay);
                    ArrayList arrayList2 = this.tileOverlays;
                    MapController mapController3 = this.mapTool;
                    if (mapController3 != null) {
                        String absolutePath2 = Objects.requireNonNull(requireContext().getFilesDir().getAbsolutePath());
                        String tileServer2 = Intrinsics.areEqual(this.tileType, "MAP_SATELLITE_1") ? "TR_TILE" : "GOOGLE_CN_TILE";
                        // The second overlay is built the same way but with null instead of the
                        // loading image bytes.
                        AMapTileProvider urlTileProvider2 = new AMapTileProvider(absolutePath2, locType, tileServer2, null);
                        TileOverlayOptions tileProvider2 = new TileOverlayOptions().tileProvider(urlTileProvider2);
                        tileProvider2.getClass();
                        TileOverlay addTileOverlay2 = mapController3.getMap().addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider2.getTileProvider()));
                        MyTileOverlay tileOverlay2 = new MyTileOverlay(addTileOverlay2);
                        // Both are recorded only after both were added, so the next reload can
                        // remove the pair.
                        arrayList2.add(tileOverlay);
                        arrayList2.add(tileOverlay2);
                        return;
                    }
                }
            }
            // Reached when mapTool is null at any of the three checks; by then the old mask and
            // overlays have already been removed.
            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
            throw null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Converts the stored coordinates to GCJ02 according to the checked radio button, replaces the
     * marker and jumps the camera to it. Throws when mapTool is null.
     */
    public final void updateMarkerPosition() {
        double d;
        double d2 = this.latitude;
        double d3 = this.longitude;
        ImageGalleryBinding binding = this.binding;
        binding.getClass();
        if (((RadioGroup)binding.groupSecond).getCheckedRadioButtonId() == R.id.radioBD09) {
            // BD09 -> GCJ02
            double d4 = d3 - 0.0065;
            double d5 = d2 - 0.006;
            double sqrt = Math.sqrt((d4 * d4) + (d5 * d5)) - (Math.sin(d5 * 52.35987755982988) * 2.0E-5d);
            double atan2 = Math.atan2(d5, d4) - (Math.cos(d4 * 52.35987755982988) * 3.0E-6d);
            // In every branch, d ends up as the longitude and d2 as the latitude.
            d = sqrt * Math.cos(atan2);
            d2 = sqrt * Math.sin(atan2);
        } else {
            double d6 = d3;
            binding = this.binding;
            binding.getClass();
            if (((RadioGroup)binding.groupSecond).getCheckedRadioButtonId() == R.id.radioWGS84) {
                // The pair goes in and comes out as latitude first, longitude second.
                Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(d2, d6);
                d2 = ((Number) wgs84ToGcj02.getFirst()).doubleValue();
                d = ((Number) wgs84ToGcj02.getSecond()).doubleValue();
            } else {
                // GCJ02, or no button checked at all, leaves the values unchanged.
                d = d6;
            }
        }
        MyMarker mapMarker = this.markerOverlay;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        MapController mapController = this.mapTool;
        if (mapController != null) {
            Drawable marker = requireContext().getDrawable(R.drawable.red_tag_marker);
            // The drawable is drawn into a bitmap at its intrinsic size; the marker title is
            // empty.
            this.markerOverlay = mapController.addMarker(new Position(d2, d, 0.0, 0L, -1.0f, 0L), DrawableKt.toBitmap(marker, marker.getIntrinsicWidth(), marker.getIntrinsicHeight(), null), "", 0.5f, false);
            ExpansionKt.myLog(new Object[]{"更新标记点并移动地图"});
            MapController mapController2 = this.mapTool;
            if (mapController2 != null) {
                // moveCamera jumps without animation to the same converted point the marker uses.
                mapController2.getMap().moveCamera(CameraUpdateFactory.newLatLng(new Position(d2, d, 0.0, 0L, -1.0f, 0L).toAMapLatLng()));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
        throw null;
    }

    /**
     * Delivered on the main thread only while registered (onStart to onStop); ignored when the
     * fragment is hidden or the event carries no location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged locationChanged) {
        if (isVisible()) {
            Location location = locationChanged.getLocation();
            if (location != null) {
                MapController mapController = this.mapTool;
                if (mapController != null) {
                    mapController.onLocationChanged(location);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives null, which fails every id test and reaches the final return without
        // doing anything.
        Integer valueOf = view != null ? view.getId() : null;
        // The branches nest by id: compass is handled at the bottom, then change layer, then my
        // location, with save innermost.
        if (valueOf == null || valueOf.intValue() != R.id.actionCompass) {
            if (valueOf == null || valueOf.intValue() != R.id.actionChangeLayer) {
                if (valueOf == null || valueOf.intValue() != R.id.actionMyLocation) {
                    if (valueOf != null && valueOf.intValue() == R.id.actionSave) {
                        ImageGalleryBinding binding = this.binding;
                        binding.getClass();
                        Editable text = ((EditText)binding.viewFourth).getText();
                        text.getClass();
                        // Empty fields stop with a toast before any parsing.
                        if (text.length() == 0) {
                            ExpansionKt.showToast(this, R.string.please_enter_latitude);
                            return;
                        }
                        ImageGalleryBinding binding3 = this.binding;
                        binding3.getClass();
                        Editable text2 = ((EditText)binding3.viewFifth).getText();
                        text2.getClass();
                        if (text2.length() == 0) {
                            ExpansionKt.showToast(this, R.string.please_enter_longitude);
                            return;
                        }
                        ImageGalleryBinding binding6 = this.binding;
                        binding6.getClass();
                        double parseDouble;
                        try {
                            // Spaces are stripped first, so "39. 9" parses as 39.9; text that is
                            // still not a number shows the same toast as an empty field.
                            parseDouble = Double.parseDouble(((EditText)binding6.viewFourth).getText().toString().replace(
                                    " ", ""));
                        } catch (NumberFormatException e) {
                            ExpansionKt.showToast(this, R.string.please_enter_latitude);
                            return;
                        }
                        ImageGalleryBinding binding8 = this.binding;
                        binding8.getClass();
                        double parseDouble2;
                        try {
                            parseDouble2 = Double.parseDouble(((EditText)binding8.viewFifth).getText().toString().replace(
                                    " ", ""));
                        } catch (NumberFormatException e) {
                            ExpansionKt.showToast(this, R.string.please_enter_longitude);
                            return;
                        }
                        ImageGalleryBinding binding10 = this.binding;
                        binding10.getClass();
                        // The same conversion as in updateMarkerPosition, applied to the parsed
                        // values so the saved pair is always GCJ02.
                        if (((RadioGroup)binding10.groupSecond).getCheckedRadioButtonId() == R.id.radioBD09) {
                            // BD09 -> GCJ02
                            double d = parseDouble2 - 0.0065;
                            double d2 = parseDouble - 0.006;
                            double sqrt = Math.sqrt((d * d) + (d2 * d2)) - (Math.sin(d2 * 52.35987755982988) * 2.0E-5d);
                            double atan2 = Math.atan2(d2, d) - (Math.cos(d * 52.35987755982988) * 3.0E-6d);
                            Double valueOf2 = Double.valueOf(sqrt * Math.cos(atan2));
                            parseDouble = Double.valueOf(sqrt * Math.sin(atan2));
                            parseDouble2 = valueOf2.doubleValue();
                        } else {
                            ImageGalleryBinding binding12 = this.binding;
                            binding12.getClass();
                            if (((RadioGroup)binding12.groupSecond).getCheckedRadioButtonId() == R.id.radioWGS84) {
                                Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(parseDouble, parseDouble2);
                                parseDouble = ((Number) wgs84ToGcj02.getFirst()).doubleValue();
                                parseDouble2 = ((Number) wgs84ToGcj02.getSecond()).doubleValue();
                            }
                        }
                        // Hand the coordinates back to the previous screen
                        NavBackStackEntry previousEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
                        if (previousEntry != null) {
                            SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
                            if (savedStateHandle != null) {
                                savedStateHandle.set("LATITUDE", parseDouble);
                            }
                        }
                        NavBackStackEntry previousEntry2 = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
                        if (previousEntry2 != null) {
                            SavedStateHandle savedStateHandle = previousEntry2.getSavedStateHandle();
                            if (savedStateHandle != null) {
                                savedStateHandle.set("LONGITUDE", parseDouble2);
                            }
                        }
                        // The back press runs after both values are stored, so the previous screen
                        // finds them when it returns; with no activity the values are stored but
                        // this screen stays.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                            if (onBackPressedDispatcher != null) {
                                onBackPressedDispatcher.onBackPressed();
                            }
                        }
                    }
                    return;
                }
                // Centers the map on the current location, passing null.
                MapController mapController = this.mapTool;
                if (mapController != null) {
                    mapController.centerOnLocation(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                    throw null;
                }
            }
            // The current tileType goes to the dialog as TILE_TYPE; the show tag matches the
            // result key registered in onViewCreated.
            TileSelectDialog tileSelectDialog = new TileSelectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("TILE_TYPE", this.tileType);
            tileSelectDialog.setArguments(bundle);
            tileSelectDialog.show(getChildFragmentManager(), "SelectTileDialog");
            return;
        }
        // The compass button resets the bearing, then the tilt.
        MapController mapController = this.mapTool;
        if (mapController != null) {
            mapController.resetBearing();
            MapController mapController2 = this.mapTool;
            if (mapController2 != null) {
                mapController2.resetTilt();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
        throw null;
    }

    @Override
    public void onDestroy() {
        // Location tracking stops when the fragment itself is destroyed, not just its view.
        super.onDestroy();
        MapController mapController = this.mapTool;
        if (mapController != null) {
            mapController.stopLocationTracking();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mapTool's position listener before the map view is destroyed.
        MapTool mapControllerBase = this.mapTool;
        if (mapControllerBase != null) {
            mapControllerBase.onPositionChangeListener = null;
        }
        ImageGalleryBinding binding = this.binding;
        binding.getClass();
        ((TextureMapView)binding.groupThird).onDestroy();
        // Cleared last; any later binding access throws at its getClass check.
        this.binding = null;
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded so the map view follows the fragment lifecycle.
        super.onPause();
        ImageGalleryBinding binding = this.binding;
        binding.getClass();
        ((TextureMapView)binding.groupThird).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageGalleryBinding binding = this.binding;
        binding.getClass();
        ((TextureMapView)binding.groupThird).onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ImageGalleryBinding binding = this.binding;
        // Unlike the other callbacks this one checks for null, because state can be saved after
        // onDestroyView has cleared the binding.
        if (binding != null) {
            ((TextureMapView)binding.groupThird).onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events are only received while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and after erasure the cast is not
        // checked, so the original throwable is thrown unchanged, checked or not; the return type
        // lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}

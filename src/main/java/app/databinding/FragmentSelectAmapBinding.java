/*
 * Gathers the area-selection map screen's views as final fields set once by the constructor: the
 * map control buttons, the scale view, the map and its frame, and the toolbar. getRoot returns
 * rootLayout, the same object as the public field.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.views.MapScaleView;

/**
 * The views of fragment_select_amap: the map's buttons (layer, compass, my location, download),
 * its scale, the frame of the area to select and the map.
 */
public final class FragmentSelectAmapBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView changeLayerButton;

    public final AppCompatImageView compassButton;

    public final AppCompatImageView myLocationButton;

    public final AppCompatButton toDownloadButton;

    public final MapScaleView scaleView;

    public final ConstraintLayout rootLayout;

    public final FrameLayout mapContainer;

    /**
     * An AMap TextureMapView needs its lifecycle methods, such as onCreate, onResume, onPause and
     * onDestroy, called by the screen that owns it. Holding it here does none of that.
     */
    public final TextureMapView mapView;

    public final Toolbar toolbar;

    /**
     * Three arguments are AppCompatImageView, so swapping changeLayerButton, compassButton and
     * myLocationButton compiles but attaches clicks to the wrong icon.
     */
    public FragmentSelectAmapBinding(AppCompatImageView changeLayerButton, AppCompatImageView compassButton,
            AppCompatImageView myLocationButton, AppCompatButton toDownloadButton, MapScaleView scaleView,
            ConstraintLayout rootLayout, FrameLayout mapContainer, TextureMapView mapView, Toolbar toolbar) {
        this.changeLayerButton = changeLayerButton;
        this.compassButton = compassButton;
        this.myLocationButton = myLocationButton;
        this.toDownloadButton = toDownloadButton;
        this.scaleView = scaleView;
        this.rootLayout = rootLayout;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

/*
 * Holds a TextureMapView and a toolbar under a ConstraintLayout root, which getRoot returns. The
 * map can be reached through a field without a view lookup.
 */
package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;

public final class MapViewBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final TextureMapView mapView;

    public final Toolbar toolbar;

    public MapViewBinding(ConstraintLayout rootView, TextureMapView mapView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

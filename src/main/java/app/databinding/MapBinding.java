/*
 * Holds references for a map screen in two variants. One has a TextureMapView, a MapScaleView and
 * four AppCompatImageViews; the other is built from plain views and text views. Both constructors
 * fill the same ten fields, several typed as View so either variant fits, and getRoot returns the
 * rootView argument in both.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.views.MapScaleView;

public final class MapBinding implements androidx.viewbinding.ViewBinding {
    public final TextView titleText;

    /**
     * One of four image slots typed as View. The first form gives each an AppCompatImageView,
     * while the second gives imageThird a TextView.
     */
    public final View imageFirst;

    public final TextView subtitleText;

    public final View imageSecond;

    public final View imageThird;

    public final View imageFourth;

    /**
     * Holds a MapScaleView in the first form and a TextView in the second, so cast it only after
     * checking.
     */
    public final View mapScaleView;

    /**
     * Holds a TextureMapView in the first form and a plain View in the second.
     */
    public final View mapView;

    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public MapBinding(ConstraintLayout layout, AppCompatImageView imageFirst, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, AppCompatImageView imageFourth, MapScaleView mapScaleView,
            TextView titleText, TextView subtitleText, ConstraintLayout rootView, TextureMapView mapView,
            Toolbar toolbar) {
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.mapScaleView = mapScaleView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootView = rootView;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

    /**
     * Arguments come in a different order than in the first constructor, but each still goes to
     * the field of the same name.
     */
    public MapBinding(ConstraintLayout layout, TextView titleText, View imageFirst, TextView subtitleText,
            View imageSecond, TextView imageThird, View imageFourth, TextView mapScaleView, View mapView,
            ConstraintLayout rootView, Toolbar toolbar) {
        this.titleText = titleText;
        this.imageFirst = imageFirst;
        this.subtitleText = subtitleText;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.mapScaleView = mapScaleView;
        this.mapView = mapView;
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

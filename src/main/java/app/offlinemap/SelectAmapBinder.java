/*
 * Turns an inflated select-map layout into a FragmentSelectAmapBinding. invoke looks up each
 * required child by id in a fixed order, nesting each check inside the previous one, and builds
 * the binding only when all are found. The first missing child leads to a NullPointerException
 * naming its resource. The single bindingFactory instance is what callers pass where a
 * View-to-binding function is needed.
 */
package app.offlinemap;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;
import app.databinding.FragmentSelectAmapBinding;
import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.MapScaleView;

public final class SelectAmapBinder extends FunctionReferenceImpl implements Function1 {

    /**
     * These arguments describe the referenced bind(View) method; invoke below does the actual
     * work.
     */
    public static final SelectAmapBinder bindingFactory = new SelectAmapBinder(1, FragmentSelectAmapBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentSelectAmapBinding;", 0);

    public SelectAmapBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        // Throws on a null view before any lookup.
        view.getClass();
        // i always holds the id being looked up, so the final throw names the first missing view;
        // if actionCompass is absent, the chain falls through with i set to its id.
        int i = R.id.actionChangeLayer;
        AppCompatImageView actionChangeLayer = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionChangeLayer);
        if (actionChangeLayer != null) {
            i = R.id.actionCompass;
            AppCompatImageView actionCompass = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionCompass);
            if (actionCompass != null) {
                i = R.id.actionMyLocation;
                AppCompatImageView actionMyLocation = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.actionMyLocation);
                if (actionMyLocation != null) {
                    i = R.id.actionToDownload;
                    AppCompatButton actionToDownload = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionToDownload);
                    if (actionToDownload != null) {
                        i = R.id.blc;
                        MapScaleView mapScaleView = (MapScaleView) ViewBindings.findChildViewById(view, R.id.blc);
                        if (mapScaleView != null) {
                            // The root is cast rather than looked up, so a root of another type
                            // fails with ClassCastException instead.
                            ConstraintLayout root = (ConstraintLayout) view;
                            i = R.id.mapContainer;
                            FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.mapContainer);
                            if (mapContainer != null) {
                                i = R.id.textureMapView;
                                TextureMapView textureMapView = (TextureMapView) ViewBindings.findChildViewById(view, R.id.textureMapView);
                                if (textureMapView != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        // The root is passed alongside the eight children found by
                                        // id.
                                        return new FragmentSelectAmapBinding(actionChangeLayer, actionCompass, actionMyLocation, actionToDownload, mapScaleView, root, mapContainer, textureMapView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

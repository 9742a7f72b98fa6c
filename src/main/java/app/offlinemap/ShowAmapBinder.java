/*
 * Binds an inflated show-map layout to a MapViewBinding after checking that four children exist,
 * in the order actionToDownload, mapContainer, textureMapView, toolbar. The first one missing ends
 * in a NullPointerException with its resource name.
 */
package app.offlinemap;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;
import app.databinding.MapViewBinding;
import com.amap.api.maps.TextureMapView;
import com.jalreza.trdog.R;

public final class ShowAmapBinder extends FunctionReferenceImpl implements Function1 {

    /**
     * Shared instance passed where a View-to-binding function is needed.
     */
    public static final ShowAmapBinder bindingFactory = new ShowAmapBinder(1, MapViewBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentShowAmapBinding;", 0);

    public ShowAmapBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        view.getClass();
        // i is updated before each lookup, so the throw reports the id that failed.
        int i = R.id.actionToDownload;
        AppCompatButton actionToDownload = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionToDownload);
        if (actionToDownload != null) {
            // Taken by cast, not lookup, so the root must be a ConstraintLayout.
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
                        // Only the root, map view and toolbar are kept; the button and container
                        // are required but not stored.
                        return new MapViewBinding(root, textureMapView, toolbar);
                    }
                }
            }
        }
        // Reached only when a lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

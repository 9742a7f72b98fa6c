/*
 * Binds an inflated map-type selection layout to a FrameBinding. It checks seven children by id in
 * a fixed order and throws a NullPointerException that names the first one missing. Only the two
 * layer frames and the toolbar are handed to the binding together with the root; the image and
 * text views must exist but are not kept.
 */
package app.offlinemap;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;
import app.databinding.FrameBinding;
import com.jalreza.trdog.R;

public final class SelectMapTypeBinder extends FunctionReferenceImpl implements Function1 {

    /**
     * The shared instance callers use as the View-to-binding function for this layout.
     */
    public static final SelectMapTypeBinder bindingFactory = new SelectMapTypeBinder(1, FrameBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentSelectMapTypeBinding;", 0);

    public SelectMapTypeBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        // A null view throws here, before i is used.
        view.getClass();
        // i tracks the current id; if defaultLayerText were missing, i would already hold its id
        // when the chain falls through to the throw.
        int i = R.id.defaultLayerImage;
        AppCompatImageView defaultLayerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.defaultLayerImage);
        if (defaultLayerImage != null) {
            i = R.id.defaultLayerText;
            AppCompatTextView defaultLayerText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.defaultLayerText);
            if (defaultLayerText != null) {
                i = R.id.defaultLayerView;
                FrameLayout defaultLayerView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.defaultLayerView);
                if (defaultLayerView != null) {
                    // Cast rather than found: the root itself must be a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    i = R.id.satelliteLayerImage;
                    AppCompatImageView satelliteLayerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.satelliteLayerImage);
                    if (satelliteLayerImage != null) {
                        i = R.id.satelliteLayerText;
                        AppCompatTextView satelliteLayerText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.satelliteLayerText);
                        if (satelliteLayerText != null) {
                            i = R.id.satelliteLayerView;
                            FrameLayout satelliteLayerView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.satelliteLayerView);
                            if (satelliteLayerView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // Arguments go in the binding's order: default frame, root,
                                    // satellite frame, toolbar.
                                    return new FrameBinding(defaultLayerView, root, satelliteLayerView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries that id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

package app.offlinemap;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.Logger2;
import app.databinding.FrameBinding;
import com.jalreza.trdog.R;

/**
 * Binds the map type layout, and the first missing child is reported by its resource name.
 */
public final class SelectMapTypeBinder extends ab.i implements za.l_2 {

    public static final SelectMapTypeBinder bindingFactory = new SelectMapTypeBinder(1, FrameBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentSelectMapTypeBinding;", 0);

    public SelectMapTypeBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object a(Object o) {
        View view = (View) o;
        view.getClass();
        // i is set before each lookup, so on failure it names the missing view.
        int i = R.id.defaultLayerImage;
        // The image and text views must exist but are not kept in the binding. FrameBinding
        // receives only both layer frames, the root and the toolbar.
        AppCompatImageView defaultLayerImage = (AppCompatImageView) com.bumptech.glide.c_2.q(view, R.id.defaultLayerImage);
        if (defaultLayerImage != null) {
            i = R.id.defaultLayerText;
            AppCompatTextView defaultLayerText = (AppCompatTextView) com.bumptech.glide.c_2.q(view, R.id.defaultLayerText);
            if (defaultLayerText != null) {
                i = R.id.defaultLayerView;
                FrameLayout defaultLayerView = (FrameLayout) com.bumptech.glide.c_2.q(view, R.id.defaultLayerView);
                if (defaultLayerView != null) {
                    // The passed view itself is the root and must be a ConstraintLayout, or the
                    // cast throws.
                    ConstraintLayout root = (ConstraintLayout) view;
                    i = R.id.satelliteLayerImage;
                    AppCompatImageView satelliteLayerImage = (AppCompatImageView) com.bumptech.glide.c_2.q(view, R.id.satelliteLayerImage);
                    if (satelliteLayerImage != null) {
                        i = R.id.satelliteLayerText;
                        AppCompatTextView satelliteLayerText = (AppCompatTextView) com.bumptech.glide.c_2.q(view, R.id.satelliteLayerText);
                        if (satelliteLayerText != null) {
                            i = R.id.satelliteLayerView;
                            FrameLayout satelliteLayerView = (FrameLayout) com.bumptech.glide.c_2.q(view, R.id.satelliteLayerView);
                            if (satelliteLayerView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.q(view, R.id.toolbar);
                                if (toolbar != null) {
                                    return new FrameBinding(defaultLayerView, root, satelliteLayerView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If Logger2.fail returns, the caller receives null.
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}

package app.offlinemap;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import databinding.FragmentOfflineMapBinding;

import util.Logger2;

/**
 * Builds FragmentOfflineMapBinding from an inflated view whose root must be a ConstraintLayout.
 */
public final class OfflineMapBindingFactory extends ab.i implements za.l_2 {
    public static final OfflineMapBindingFactory INSTANCE = new OfflineMapBindingFactory(1, FragmentOfflineMapBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentOfflineMapBinding;", 0);

    public OfflineMapBindingFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object a(Object obj) {
        View view = (View) obj;
        ConstraintLayout root = (ConstraintLayout) view;
        // i tracks the id being looked up, so the failure message names the first missing view.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.q(view, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.q(view, R.id.toolbar);
            if (toolbar != null) {
                return new FragmentOfflineMapBinding(root, recyclerView, toolbar);
            }
        }
        // When either view is missing, the failure is logged and null is returned.
        String resourceName = view.getResources().getResourceName(i);
        Logger2.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }
}

/*
 * Builds a FragmentPackageInfoBinding from the inflated package-info screen by checking twelve
 * child views by ID in a fixed order. Nine of the found children, plus the root cast to
 * ConstraintLayout, go into the binding constructor. The other three are only required to exist.
 * Before each lookup, i is set to that view's ID, so a miss throws a NullPointerException naming
 * exactly that view.
 */
package app.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;

import app.databinding.FragmentPackageInfoBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;

public final class PackageInfoBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference of arity 1 that targets the binding class's static bind method.
     * The descriptor string only names that target.
     */
    public static final PackageInfoBindingFactory INSTANCE = new PackageInfoBindingFactory(1, FragmentPackageInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentPackageInfoBinding;", 0);

    public PackageInfoBindingFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Dereferences the argument so that a null view fails immediately with a
        // NullPointerException.
        view.getClass();
        int i = R.id.actionToBuy;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionToBuy);
        if (button != null) {
            i = R.id.dogImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.dogImageView);
            if (imageView != null) {
                i = R.id.dogImeiView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dogImeiView);
                if (textView != null) {
                    i = R.id.dogNameView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.dogNameView);
                    if (textView2 != null) {
                        // The root is cast only after the first four lookups succeed. A root that
                        // is not a ConstraintLayout fails here with a ClassCastException rather
                        // than the missing-view exception.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.noPackageInfo;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.noPackageInfo);
                        if (textView3 != null) {
                            i = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                i = R.id.space1;
                                // space1, statusTextView and topView only have to be present; the
                                // views found for them are not handed to the binding constructor.
                                if (((Space) ViewBindings.findChildViewById(view, R.id.space1)) != null) {
                                    i = R.id.statusTextView;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.statusTextView)) != null) {
                                        i = R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                                        if (swipeRefreshLayout != null) {
                                            i = R.id.tabLayout;
                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                            if (tabLayout != null) {
                                                i = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    i = R.id.topView;
                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topView)) != null) {
                                                        return new FragmentPackageInfoBinding(button, imageView, textView, textView2, constraintLayout, textView3, recyclerView, swipeRefreshLayout, tabLayout, toolbar);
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
        // i holds the ID of the first lookup that returned null. For example, it is R.id.space1
        // when every view before it was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

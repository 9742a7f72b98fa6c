/*
 * Binds the dog-features layout the same way: required children are found by id in a fixed order,
 * and the first missing one ends in a NullPointerException that names the id held in id2. The
 * views found go into FragmentDogFeaturesBinding, together with the root cast to ConstraintLayout.
 */
package app.barking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import app.databinding.FragmentDogFeaturesBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DogFeaturesBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function instance that describes the static bind method; invoke does the actual
     * lookups.
     */
    public static final DogFeaturesBinder BINDER = new DogFeaturesBinder(1, FragmentDogFeaturesBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentDogFeaturesBinding;", 0);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id;
        View p0 = (View) obj;
        p0.getClass();
        int id2 = R.id.actionToInfo;
        View q = ViewBindings.findChildViewById(p0, R.id.actionToInfo);
        if (q != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) q;
            id2 = R.id.actionToSimInfo;
            View q2 = ViewBindings.findChildViewById(p0, R.id.actionToSimInfo);
            if (q2 != null) {
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) q2;
                id2 = R.id.arrowRight;
                // arrowRight must exist, but its result is discarded and is not a constructor
                // argument.
                if (((AppCompatImageView) ViewBindings.findChildViewById(p0, R.id.arrowRight)) != null) {
                    id2 = R.id.handleName;
                    View q3 = ViewBindings.findChildViewById(p0, R.id.handleName);
                    if (q3 != null) {
                        TextView textView = (TextView) q3;
                        // The root is cast here, after four child lookups, so a root that is not a
                        // ConstraintLayout fails with ClassCastException only when those four
                        // children are present.
                        ConstraintLayout constraintLayout = (ConstraintLayout) p0;
                        id2 = R.id.nameTextView;
                        // nameTextView, like arrowRight, is only checked for presence and is not
                        // passed on.
                        if (((AppCompatTextView) ViewBindings.findChildViewById(p0, R.id.nameTextView)) != null) {
                            id2 = R.id.nameView;
                            View q4 = ViewBindings.findChildViewById(p0, R.id.nameView);
                            // nameView and nameViewLine are passed as plain Views, so their widget
                            // type is not enforced.
                            if (q4 != null) {
                                id2 = R.id.nameViewGroup;
                                View q5 = ViewBindings.findChildViewById(p0, R.id.nameViewGroup);
                                if (q5 != null) {
                                    Group group = (Group) q5;
                                    id2 = R.id.nameViewLine;
                                    View q6 = ViewBindings.findChildViewById(p0, R.id.nameViewLine);
                                    if (q6 != null) {
                                        id2 = R.id.toolbar;
                                        View q7 = ViewBindings.findChildViewById(p0, R.id.toolbar);
                                        if (q7 != null) {
                                            // The eight arguments follow the binding constructor's
                                            // order; the toolbar is cast inline and must be an
                                            // androidx Toolbar.
                                            return new FragmentDogFeaturesBinding(appCompatTextView, appCompatTextView2, textView, constraintLayout, q4, group, q6, (Toolbar) q7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing nameViewGroup leaves
        // id2 at R.id.nameViewGroup, and the message names that resource.
        id = id2;
        throw new NullPointerException("Missing required view with ID: ".concat(p0.getResources().getResourceName(id)));
    }

    public DogFeaturesBinder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

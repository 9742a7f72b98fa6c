/*
 * Binds the create-tag fragment's layout root to a FragmentCreateTagBinding, acting as a function
 * reference to that class's bind method. invoke looks up each required child by id in a fixed
 * order and builds the binding only when all are found; the first absent one ends the search and
 * raises an exception naming it. BINDER is the single shared instance, created when the class
 * loads.
 */
package app.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.databinding.FragmentCreateTagBinding;
import kotlin.jvm.functions.Function1;

public final class CreateTagBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final CreateTagBindingFactory BINDER;

    static {
        // The arguments describe the referenced function: one parameter, the owner class, the name
        // bind and its JVM signature.
        CreateTagBindingFactory factory = new CreateTagBindingFactory(1, FragmentCreateTagBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentCreateTagBinding;", 0);
        BINDER = factory;
    }

    public CreateTagBindingFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Tracks the id being looked up, so after any failed check it still holds the id of the
        // view that was missing.
        int i;

        View view = (View) p0;
        // Dereferences the view first, so a null argument fails here instead of inside the
        // lookups.
        view.getClass();
        i = R.id.actionSave;
        AppCompatButton actionSave = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionSave);
        if (actionSave != null) {
            i = R.id.coordinateSystemTitle;
            // The title TextViews are only checked for presence; they are not passed to the
            // binding.
            if (((TextView) ViewBindings.findChildViewById(view, R.id.coordinateSystemTitle)) != null) {
                i = R.id.latitudeEditText;
                EditText latitudeEditText = (EditText) ViewBindings.findChildViewById(view, R.id.latitudeEditText);
                if (latitudeEditText != null) {
                    i = R.id.latitudeTitleView;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.latitudeTitleView)) != null) {
                        i = R.id.longitudeEditText;
                        EditText longitudeEditText = (EditText) ViewBindings.findChildViewById(view, R.id.longitudeEditText);
                        if (longitudeEditText != null) {
                            i = R.id.longitudeTitleView;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.longitudeTitleView)) != null) {
                                // The root itself is the main layout; a root that is not a
                                // ConstraintLayout fails this cast with a ClassCastException
                                // rather than the missing-view error.
                                ConstraintLayout main = (ConstraintLayout) view;
                                i = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                if (recyclerView != null) {
                                    i = R.id.tagNameEditText;
                                    EditText tagNameEditText = (EditText) ViewBindings.findChildViewById(view, R.id.tagNameEditText);
                                    if (tagNameEditText != null) {
                                        i = R.id.tagNameView;
                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tagNameView)) != null) {
                                            i = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                return new FragmentCreateTagBinding(actionSave, latitudeEditText, longitudeEditText, main, recyclerView, tagNameEditText, toolbar);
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
        // If latitudeEditText is absent, i still holds R.id.latitudeEditText, so the message ends
        // with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

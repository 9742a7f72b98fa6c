/*
 * Builds an about-screen view binding from an already inflated root view, and is reached through
 * the shared INSTANCE as a one-argument Kotlin function. invoke looks up six required children by
 * ID in a fixed order and uses the root itself as the ConstraintLayout. It then returns an
 * ItemViewsBinding that holds all of them. The first child that cannot be found stops the build
 * with a NullPointerException naming that view's resource.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.ItemView;

import app.databinding.ItemViewsBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;

public final class AboutBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance. The arguments are the arity (one parameter), the owning class, and
     * the function name and JVM signature that FunctionReferenceImpl reports for reflection and
     * equality, plus zero flags.
     */
    public static final AboutBindingFactory INSTANCE = new AboutBindingFactory(1, ItemViewsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentAboutBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        // Resource ID placed in the exception message. It is assigned only on the failure paths.
        int missingId;
        View view = (View) obj;
        // id follows the lookup in progress. This lets the three innermost failures (logo,
        // toolbar, version text) share one assignment further down instead of each naming its own
        // ID.
        int id = R.id.actionAboutMap;
        ItemView aboutMapItem = (ItemView) ViewBindings.findChildViewById(view, R.id.actionAboutMap);
        if (aboutMapItem != null) {
            id = R.id.actionContactUs;
            ItemView contactUsItem = (ItemView) ViewBindings.findChildViewById(view, R.id.actionContactUs);
            if (contactUsItem != null) {
                id = R.id.actionPrivacy;
                ItemView privacyItem = (ItemView) ViewBindings.findChildViewById(view, R.id.actionPrivacy);
                if (privacyItem != null) {
                    id = R.id.actionUserAgreement;
                    ItemView userAgreementItem = (ItemView) ViewBindings.findChildViewById(view, R.id.actionUserAgreement);
                    if (userAgreementItem != null) {
                        id = R.id.logoImageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logoImageView);
                        if (imageView != null) {
                            // The root becomes the ConstraintLayout field. A root of any other
                            // type fails here with ClassCastException rather than the missing-view
                            // exception.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                id = R.id.versionTextView;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.versionTextView);
                                if (textView != null) {
                                    return new ItemViewsBinding(aboutMapItem, contactUsItem, privacyItem, userAgreementItem, constraintLayout, toolbar, textView);
                                }
                            }
                        }
                        // Reached when the logo, toolbar or version text lookup returns null. id
                        // still holds the ID of that lookup; for example, a null toolbar leaves id
                        // at R.id.toolbar, so the message names the toolbar.
                        missingId = id;
                    } else {
                        missingId = R.id.actionUserAgreement;
                    }
                } else {
                    missingId = R.id.actionPrivacy;
                }
            } else {
                missingId = R.id.actionContactUs;
            }
        } else {
            missingId = R.id.actionAboutMap;
        }
        // getResourceName expands the numeric ID into its full package:type/name form, so the
        // message says which view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public AboutBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

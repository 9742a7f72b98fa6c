/*
 * Builds the checkout screen's binding from an inflated root view by looking up each required
 * child by id in a fixed order. Before each lookup it records the id it is about to try. When a
 * lookup returns null, the nested checks all fall through to one exception that names exactly that
 * id. Only when every child is found does it construct the binding, passing the root itself as the
 * layout field.
 */
package app.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import app.databinding.FragmentCheckoutBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binds the checkout layout; reports the first missing view.
public final class CheckoutBindingFactory extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * A single stateless instance describing a one-argument reference to the binding's bind
     * method. invoke does not read the stored owner, name or signature, so one instance serves
     * every inflation.
     */
    public static final app.order.CheckoutBindingFactory INSTANCE = new app.order.CheckoutBindingFactory(1, app.databinding.FragmentCheckoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentCheckoutBinding;", 0);

    public CheckoutBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Throws NullPointerException on a null root before any lookup is attempted.
        view.getClass();
        // id always holds the id tried most recently. It starts at the first required view, so a
        // failure there is reported with this id.
        int id = R.id.actionSubmitOrder;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionSubmitOrder);
        if (button != null) {
            id = R.id.bottomView;
            View viewQ = ViewBindings.findChildViewById(view, R.id.bottomView);
            if (viewQ != null) {
                id = R.id.goodsListContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.goodsListContainer);
                if (linearLayout != null) {
                    // The root is cast rather than searched for. A root that is not a
                    // ConstraintLayout fails with ClassCastException instead of the missing-view
                    // message.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.payMethodView;
                    View viewQ2 = ViewBindings.findChildViewById(view, R.id.payMethodView);
                    if (viewQ2 != null) {
                        id = R.id.paypalLogoImageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.paypalLogoImageView);
                        if (imageView != null) {
                            id = R.id.paypalSelectedView;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.paypalSelectedView);
                            if (imageView2 != null) {
                                id = R.id.paypalTextView;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.paypalTextView);
                                if (textView != null) {
                                    id = R.id.selectPayMethod;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.selectPayMethod);
                                    if (textView2 != null) {
                                        id = R.id.stripeLogoImageView;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.stripeLogoImageView);
                                        if (imageView3 != null) {
                                            id = R.id.stripeSelectedView;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.stripeSelectedView);
                                            if (imageView4 != null) {
                                                id = R.id.stripeTextView;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.stripeTextView);
                                                if (textView3 != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        id = R.id.totalGoodsCountTextView;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.totalGoodsCountTextView);
                                                        if (textView4 != null) {
                                                            id = R.id.totalPriceTextView;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.totalPriceTextView);
                                                            if (textView5 != null) {
                                                                // Arguments must follow the binding constructor's
                                                                // parameter order. The root goes fourth, between the
                                                                // goods list container and the payment method view.
                                                                return new FragmentCheckoutBinding(button, viewQ, linearLayout, constraintLayout, viewQ2, imageView, imageView2, textView, imageView3, imageView4, textView3, toolbar, textView4, textView5);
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
            }
        }
        // Reached only when some lookup returned null. For example, if the submit button is found
        // but bottomView is not, id was last set to bottomView, and the message carries that
        // view's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Binds the order-detail fragment layout. Given the inflated root view, it looks up each required
 * child by id and builds a FragmentOrderDetail2Binding from them. It is a Kotlin function
 * reference of arity one, so the shared INSTANCE can be passed wherever a Function1 from View to
 * binding is expected, and calling invoke stands in for calling the binding's bind. Lookups run in
 * a fixed order and stop at the first absent view, which the thrown exception then names.
 */
package app.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.R;
import androidx.viewbinding.ViewBindings;

import app.databinding.FragmentOrderDetail2Binding;

public final class OrderDetailBindingFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Single shared instance. The constructor arguments give the reference arity 1, the owning
     * binding class, the target name bind and its JVM signature, with flags 0. It keeps no
     * per-call state of its own.
     */
    public static final OrderDetailBindingFunction INSTANCE = new OrderDetailBindingFunction(1, FragmentOrderDetail2Binding.class, "bind",
            "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentOrderDetail2Binding;", 0);

    /**
     * Hands the reflection metadata straight to FunctionReferenceImpl and stores nothing else.
     */
    public OrderDetailBindingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a View; anything else fails here with ClassCastException before any
        // lookup runs.
        View view = (View) obj;
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null it still holds the absent view's id. For example, if actionPay is missing,
        // actionCopy and actionDelete were found and missingId ends as R.id.actionPay.
        int missingId = R.id.actionCopy;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.actionCopy);
        if (imageView != null) {
            missingId = R.id.actionDelete;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.actionDelete);
            if (textView != null) {
                missingId = R.id.actionPay;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.actionPay);
                if (textView2 != null) {
                    missingId = R.id.bottomView;
                    // bottomView is only checked for presence and is not passed to the binding
                    // constructor. The same holds for orderDateTitle, orderPayTypeTitle and
                    // orderSnTitle below.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomView)) != null) {
                        missingId = R.id.countdownTextView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.countdownTextView);
                        if (textView3 != null) {
                            missingId = R.id.goodsListContainer;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.goodsListContainer);
                            if (linearLayout != null) {
                                // The root itself becomes the ConstraintLayout argument without a
                                // lookup. A root of any other class throws ClassCastException here
                                // rather than the missing-view error.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                missingId = R.id.orderCreateTimeTextView;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.orderCreateTimeTextView);
                                if (textView4 != null) {
                                    missingId = R.id.orderDateTitle;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.orderDateTitle)) != null) {
                                        missingId = R.id.orderPayTextView;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.orderPayTextView);
                                        if (textView5 != null) {
                                            missingId = R.id.orderPayTimeTextView;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.orderPayTimeTextView);
                                            if (textView6 != null) {
                                                missingId = R.id.orderPayTimeTitle;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.orderPayTimeTitle);
                                                if (textView7 != null) {
                                                    missingId = R.id.orderPayTypeTitle;
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.orderPayTypeTitle)) != null) {
                                                        missingId = R.id.orderSnTextView;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.orderSnTextView);
                                                        if (textView8 != null) {
                                                            missingId = R.id.orderSnTitle;
                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.orderSnTitle)) != null) {
                                                                missingId = R.id.orderStatusTextView;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.orderStatusTextView);
                                                                if (textView9 != null) {
                                                                    missingId = R.id.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        missingId = R.id.totalPriceTextView;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.totalPriceTextView);
                                                                        if (textView10 != null) {
                                                                            // Reached only when every lookup above found its
                                                                            // view. The fourteen arguments follow the
                                                                            // constructor's order, with the root in sixth place.
                                                                            return new FragmentOrderDetail2Binding(imageView, textView, textView2, textView3, linearLayout, constraintLayout, textView4, textView5, textView6, textView7, textView8, textView9, toolbar, textView10);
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
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Keeps the checkout screen's views as final fields that the constructor sets once: the goods list
 * and count, the total price, two payment choices, the submit button and the toolbar. Each payment
 * choice has its own logo, selection mark and label. getRoot returns contentLayout.
 */
package app.databinding;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_checkout, made by CheckoutBindingFactory.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
    public final Button actionSubmitOrder;
    public final View bottomView;
    public final LinearLayout goodsLayout;
    public final ConstraintLayout contentLayout;
    public final View payMethodView;
    public final ImageView paypalLogoImageView;
    public final ImageView paypalSelectedView;
    public final TextView paypalTextView;
    public final ImageView stripeLogoImageView;
    public final ImageView stripeSelectedView;
    public final TextView stripeTextView;
    public final Toolbar toolbar;
    public final TextView goodsCountTextView;
    public final TextView totalPriceTextView;

    /**
     * The fourteen views arrive in a fixed order, and many share a type: four ImageViews, four
     * TextViews and two plain Views. Swapping two of the same type at a call site still compiles
     * but binds the wrong view. For example, exchanging paypalSelectedView and stripeSelectedView
     * would mark the wrong method as chosen.
     */
    public FragmentCheckoutBinding(Button actionSubmitOrder, View bottomView, LinearLayout goodsLayout, ConstraintLayout contentLayout, View payMethodView, ImageView paypalLogoImageView, ImageView paypalSelectedView, TextView paypalTextView, ImageView stripeLogoImageView, ImageView stripeSelectedView, TextView stripeTextView, Toolbar toolbar, TextView goodsCountTextView, TextView totalPriceTextView) {
        this.actionSubmitOrder = actionSubmitOrder;
        this.bottomView = bottomView;
        this.goodsLayout = goodsLayout;
        this.contentLayout = contentLayout;
        this.payMethodView = payMethodView;
        this.paypalLogoImageView = paypalLogoImageView;
        this.paypalSelectedView = paypalSelectedView;
        this.paypalTextView = paypalTextView;
        this.stripeLogoImageView = stripeLogoImageView;
        this.stripeSelectedView = stripeSelectedView;
        this.stripeTextView = stripeTextView;
        this.toolbar = toolbar;
        this.goodsCountTextView = goodsCountTextView;
        this.totalPriceTextView = totalPriceTextView;
    }

    /**
     * contentLayout is both a named field and the root, so the same view is reached either way.
     */
    @Override
    public ConstraintLayout getRoot() {
        return contentLayout;
    }
}

/*
 * Holds the order-detail screen's views: the action buttons, the status texts, the payment and
 * time fields, the goods container and the toolbar. Each field is set once by the constructor.
 * getRoot returns contentView, so that public field and the root are the same object.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_order_detail2, made by OrderDetailBindingFunction.
 */
public final class FragmentOrderDetail2Binding implements ViewBinding {
    public final ImageView actionCopy;
    public final TextView actionDelete;
    public final TextView actionPay;
    public final TextView statusHint;
    /**
     * A plain LinearLayout, so its children stack in the order they were added, along its
     * orientation, and nothing recycles them.
     */
    public final LinearLayout goodsListContainer;
    public final ConstraintLayout contentView;
    public final TextView createTime;
    public final TextView payType;
    public final TextView payTime;
    public final TextView payTimeLabel;
    public final TextView orderSn;
    public final TextView statusTitle;
    public final Toolbar toolbar;
    public final TextView price;

    /**
     * Ten of the fourteen arguments are TextView, so the compiler cannot catch two of them swapped
     * in order, such as payTime and payTimeLabel. Such a swap would put the time in the label's
     * place.
     */
    public FragmentOrderDetail2Binding(ImageView actionCopy, TextView actionDelete, TextView actionPay, TextView statusHint, LinearLayout goodsListContainer, ConstraintLayout contentView, TextView createTime, TextView payType, TextView payTime, TextView payTimeLabel, TextView orderSn, TextView statusTitle, Toolbar toolbar, TextView price) {
        this.actionCopy = actionCopy;
        this.actionDelete = actionDelete;
        this.actionPay = actionPay;
        this.statusHint = statusHint;
        this.goodsListContainer = goodsListContainer;
        this.contentView = contentView;
        this.createTime = createTime;
        this.payType = payType;
        this.payTime = payTime;
        this.payTimeLabel = payTimeLabel;
        this.orderSn = orderSn;
        this.statusTitle = statusTitle;
        this.toolbar = toolbar;
        this.price = price;
    }

    @Override
    public ConstraintLayout getRoot() {
        return contentView;
    }
}

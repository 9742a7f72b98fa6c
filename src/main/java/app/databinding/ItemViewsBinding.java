/*
 * Holds references to four ItemView rows, a status TextView and a toolbar inside a
 * ConstraintLayout root. A screen can fill each row and the status line through these fields, and
 * getRoot returns the root.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.views.ItemView;

public final class ItemViewsBinding implements androidx.viewbinding.ViewBinding {
    public final ItemView firstItem;

    public final ItemView secondItem;

    public final ItemView thirdItem;

    public final ItemView fourthItem;

    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public final TextView statusText;

    /**
     * Each argument maps onto the field of the same name. The four ItemView arguments share a
     * type, so swapping two of them at a call site compiles but swaps which row each field names.
     */
    public ItemViewsBinding(ItemView firstItem, ItemView secondItem,
            ItemView thirdItem, ItemView fourthItem, ConstraintLayout rootView, Toolbar toolbar,
            TextView statusText) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

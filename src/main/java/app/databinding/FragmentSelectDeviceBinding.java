/*
 * Holds the device-selection screen's views: the list, the select-all control, the package name
 * and total price texts, the settle button and the toolbar. Each field is set once in the
 * constructor. getRoot returns clRoot, the same object as that public field.
 */
package app.databinding;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_select_device, made by SelectDeviceBindingFactory.
 */
public final class FragmentSelectDeviceBinding implements ViewBinding {
    public final Button actionSettleAccounts;
    public final TextView allSelect;
    public final View bottomView;
    public final ConstraintLayout clRoot;
    public final TextView packageNameText;
    public final RecyclerView recyclerView;
    public final ImageView selectAllImageView;
    public final Toolbar toolbar;
    public final TextView totalPriceText;

    /**
     * allSelect, packageNameText and totalPriceText are all TextView, so their positions here must
     * match the parameter list. A swap would, for example, print the total in the package name's
     * place.
     */
    public FragmentSelectDeviceBinding(Button actionSettleAccounts, TextView allSelect, View bottomView, ConstraintLayout clRoot, TextView packageNameText, RecyclerView recyclerView, ImageView selectAllImageView, Toolbar toolbar, TextView totalPriceText) {
        this.actionSettleAccounts = actionSettleAccounts;
        this.allSelect = allSelect;
        this.bottomView = bottomView;
        this.clRoot = clRoot;
        this.packageNameText = packageNameText;
        this.recyclerView = recyclerView;
        this.selectAllImageView = selectAllImageView;
        this.toolbar = toolbar;
        this.totalPriceText = totalPriceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return clRoot;
    }
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalreza.trdog.views.ItemView2;

/**
 * The views of fragment_account: the avatar (imageFirst), the back arrow (imageSecond), the login
 * text (viewFirst), the rows about, account, help, order and permission (viewSecond to viewFifth,
 * groupSecond), the cache row (groupFirst), the version row (groupThird) and the top view.
 */
public final class FragmentAccountBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final TextView viewFirst;

    public final ItemView2 viewSecond;

    public final ItemView2 viewThird;

    public final ItemView2 groupFirst;

    public final ItemView2 viewFourth;

    public final ItemView2 viewFifth;

    public final ItemView2 groupSecond;

    public final ItemView2 groupThird;

    public final View topView;

    public FragmentAccountBinding(NestedScrollView rootView, ImageView accountImageView, ImageView actionBack,
            TextView actionToLogin, ItemView2 itemAbout, ItemView2 itemAccount, ItemView2 itemCache,
            ItemView2 itemHelp, ItemView2 itemOrder, ItemView2 itemPermission, ItemView2 itemVersion, View topView) {
        this.rootView = rootView;
        this.imageFirst = accountImageView;
        this.imageSecond = actionBack;
        this.viewFirst = actionToLogin;
        this.viewSecond = itemAbout;
        this.viewThird = itemAccount;
        this.groupFirst = itemCache;
        this.viewFourth = itemHelp;
        this.viewFifth = itemOrder;
        this.groupSecond = itemPermission;
        this.groupThird = itemVersion;
        this.topView = topView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}

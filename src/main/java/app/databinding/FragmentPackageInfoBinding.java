/*
 * Exposes the package-info screen's views as final fields that the constructor sets once: the buy
 * button, the device header, the tabs, the list and the refresh layout. getRoot returns container,
 * the same object as its public field.
 */
package app.databinding;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_package_info, made by PackageInfoBindingFactory.
 */
public final class FragmentPackageInfoBinding implements ViewBinding {
    public final Button actionToBuy;
    public final ImageView deviceImage;
    public final TextView imeiText;
    public final TextView deviceName;
    public final ConstraintLayout container;
    public final TextView noPackageInfo;
    public final RecyclerView recyclerView;
    /**
     * Its refresh indicator stays visible until setRefreshing(false) is called on it, including
     * after a failed load.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * imeiText, deviceName and noPackageInfo are all TextView, so the compiler cannot check their
     * order here. A swap compiles but shows a text in the wrong place.
     */
    public FragmentPackageInfoBinding(Button actionToBuy, ImageView deviceImage, TextView imeiText, TextView deviceName, ConstraintLayout container, TextView noPackageInfo, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, Toolbar toolbar) {
        this.actionToBuy = actionToBuy;
        this.deviceImage = deviceImage;
        this.imeiText = imeiText;
        this.deviceName = deviceName;
        this.container = container;
        this.noPackageInfo = noPackageInfo;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}

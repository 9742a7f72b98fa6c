/*
 * On confirmation, packs the chosen package, the fragment's current country code and the device
 * list into a bundle, then navigates from the package list to device selection. The PACKAGE_INFO
 * and DEVICE_LIST keys match the names CheckoutDialogClickListener reads from its fragment's
 * arguments.
 */
package app.order;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.ui.sim.PackageListFragment;

import java.util.ArrayList;

import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;

// Opens device selection with the chosen package, region and devices.
public final class PackageConfirmClickListener implements DialogInterface.OnClickListener {

    public final PackageInfo packageInfo;

    public final PackageListFragment fragment;

    public final ArrayList deviceList;

    public PackageConfirmClickListener(PackageInfo packageInfo, PackageListFragment fragment, ArrayList deviceList) {
        this.packageInfo = packageInfo;
        this.fragment = fragment;
        this.deviceList = deviceList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KProperty[] controlCommandItemArr = PackageListFragment.$$delegatedProperties;
        Bundle bundle = new Bundle();
        bundle.putParcelable("PACKAGE_INFO", packageInfo);
        PackageListFragment packageListFragment = fragment;
        // countryCode is read at click time, so it reflects the region most recently stored on the
        // fragment, not the one current when the listener was built.
        bundle.putString("COUNTRY_OR_REGION", packageListFragment.countryCode);
        bundle.putParcelableArrayList("DEVICE_LIST", deviceList);
        int destinationId = R.id.action_package_list_to_select_device;
        NavHostFragment.findNavController(packageListFragment).navigate(destinationId, bundle);
    }
}

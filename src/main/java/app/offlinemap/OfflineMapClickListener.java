/*
 * Handles the two clickable controls of the offline-map screen, chosen by kind. Kind 0 acts as a
 * back button through the hosting activity's back dispatcher. Any other kind opens the
 * map-selection destination and passes along the fragment's own arguments.
 */
package app.offlinemap;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

public final class OfflineMapClickListener implements View.OnClickListener {
    public final int kind;
    public final OfflineMapFragment fragment;

    public OfflineMapClickListener(OfflineMapFragment offlineMapFragment, int i) {
        this.kind = i;
        this.fragment = offlineMapFragment;
    }

    @Override
    public final void onClick(View view) {
        OfflineMapFragment offlineMapFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A null activity means the fragment is not attached, and the click is dropped.
                ComponentActivity activity = offlineMapFragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Cleared before leaving, so a list load seen while the flag is still unset does
                // not auto-start downloading the last map.
                offlineMapFragment.needsReload = false;
                NavHostFragment.findNavController(offlineMapFragment).navigate(R.id.action_offline_map_to_select_amap, offlineMapFragment.getArguments());
                return;
        }
    }
}

package observers;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.offlinemap.OfflineMapViewModel;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.offline.SelectAMapFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The area screen's observer of the new offline map's state (kind 8): loading shows the dialog;
 * success sets DOWNLOAD_MAP on the map list's entry and goes back to it, which then downloads the
 * new map; an error closes the dialog and tells a name already taken (-100).
 */
public final class DownloadStateHandler implements Function1 {
    public final int kind;
    public final SelectAMapFragment fragment;

    public DownloadStateHandler(int kind, SelectAMapFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LoadState state = (LoadState) obj;
        if (state instanceof LoadState.Loading) {
            fragment.showDialog();
        } else if (state instanceof LoadState.Success) {
            fragment.dismissDialog();
            // taken once: the activity's state outlives this screen, and the next area's screen
            // would otherwise go back at once on this same success
            ((OfflineMapViewModel) fragment.viewModel.getValue()).downloadState.setValue(null);
            NavController navController = NavHostFragment.findNavController(fragment);
            NavBackStackEntry previous = navController.getPreviousBackStackEntry();
            if (previous != null) {
                previous.getSavedStateHandle().set("DOWNLOAD_MAP", Boolean.TRUE);
            }
            navController.popBackStack();
        } else if (state instanceof LoadState.Error) {
            fragment.dismissDialog();
            if (state.getCode() == -100) {
                ExpansionKt.showToast(fragment, R.string.duplicate_name);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Handles taps and long presses on the favourite-track list. A tap navigates to playback, passing
 * the item's id under FAVORITE_TRACK_ID, and records the tapped position in the fragment. A long
 * press asks for confirmation, and Yes hands the position to OfflineMapDialogListener in mode 1.
 */
package app.track;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.offlinemap.OfflineMapDialogListener;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.ui.track.FavoriteTracksListFragment;

public final class FavoriteTrackClickHandler implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {
    public final FavoriteTracksListFragment fragment;

    public FavoriteTrackClickHandler(FavoriteTracksListFragment favoriteTracksListFragment) {
        this.fragment = favoriteTracksListFragment;
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the fragment's own adapter, not the adapter passed in, so the two
        // must hold the same list for the position to match.
        FavoriteTrack favoriteTrack = (FavoriteTrack) this.fragment.getAdapter().getItems().get(position);
        if (favoriteTrack != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("FAVORITE_TRACK_ID", favoriteTrack.getId());
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_favorite_tracks_list_favorite_tracks_play_back, bundle);
            // selectedIndex is updated only when the item is non-null, after navigation has been
            // requested.
            this.fragment.selectedIndex = position;
        }
    }

    @Override
    public boolean onLongClick(BaseQuickAdapter adapter, View view, int position) {
        Context context = this.fragment.getContext();
        // Without a context (fragment detached) no dialog is shown, but the long press is still
        // reported as handled.
        if (context != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.cancel_track_favorites_item);
            final FavoriteTracksListFragment favoriteTracksListFragment = this.fragment;
            // The No button has no listener, so it only closes the dialog.
            alertDialogBuilder.setNegativeButton(R.string.no, null);
            alertDialogBuilder.setPositiveButton(R.string.yes, new OfflineMapDialogListener(favoriteTracksListFragment, position, 1));
            alertDialogBuilder.show();
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}

package app.track;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.adapters.BaseItemAdapter;
import app.adapters.OnItemClickListener;
import app.adapters.OnItemLongClickListener;
import app.dialog.AlertDialogBuilder;
import app.offlinemap.OfflineMapDialogListener;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.ui.track.FavoriteTracksListFragment;

public final class FavoriteTrackClickHandler implements OnItemLongClickListener, OnItemClickListener {
    public final FavoriteTracksListFragment fragment;

    public FavoriteTrackClickHandler(FavoriteTracksListFragment favoriteTracksListFragment) {
        this.fragment = favoriteTracksListFragment;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // position must index the adapter's items. A null entry is ignored, so it neither
        // navigates nor records a position.
        FavoriteTrack favoriteTrack = (FavoriteTrack) this.fragment.getAdapter().items.get(position);
        if (favoriteTrack != null) {
            Bundle bundle = new Bundle();
            // The playback destination reads the track by this key, so both sides must use the
            // same key name.
            bundle.putLong("FAVORITE_TRACK_ID", favoriteTrack.getId());
            a.a_2.s(this.fragment).c(R.id.action_favorite_tracks_list_favorite_tracks_play_back, bundle);
            // The clicked position is recorded only after navigation has been requested.
            this.fragment.clickedPosition = position;
        }
    }

    @Override
    public void onItemLongClick(BaseItemAdapter adapter, View view, int position) {
        Context context = this.fragment.getContext();
        // A fragment with no context shows no dialog, so the long press does nothing.
        if (context != null) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.cancel_track_favorites_item);
            final FavoriteTracksListFragment favoriteTracksListFragment = this.fragment;
            alertDialogBuilder.setNegativeButton(R.string.no, null);
            // Only the positive button acts. It receives the fragment and the long-pressed
            // position.
            alertDialogBuilder.setPositiveButton(R.string.yes, new OfflineMapDialogListener(favoriteTracksListFragment, position, 1));
            alertDialogBuilder.show();
        }
    }
}

package app.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.map2.MapController;

import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;
import com.jalreza.trdog.utils.UIUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Puts the stored tags on a playback map and keeps their markers by tag id: kind 16 on the day
 * playback screen, any other kind on the favourite track playback screen. A tag with a photo of
 * its own shows it in a white ring; any other shows its bundled icon.
 */
public final class TagListConsumer {
    public final int kind;
    public final Object fragment;

    public TagListConsumer(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void accept(List tags) {
        MapController mapTool;
        HashMap markers;
        Context context;
        if (this.kind == 16) {
            AMapTrackPlayBackFragment playBackFragment = (AMapTrackPlayBackFragment) this.fragment;
            mapTool = playBackFragment.mapTool;
            markers = playBackFragment.tagMarkers;
            context = playBackFragment.requireContext();
        } else {
            FavoriteTracksPlayBackFragment favoritesFragment = (FavoriteTracksPlayBackFragment) this.fragment;
            mapTool = favoritesFragment.mapTool;
            markers = favoritesFragment.dogMarkers;
            context = favoritesFragment.requireContext();
        }
        for (Object item : tags) {
            TagEntity tag = (TagEntity) item;
            Position position = new Position(tag.getLatitude(), tag.getLongitude(), 0.0, 0L, -1.0F, 0L);
            MyMarker marker;
            if (tag.getLocalImage() != null) {
                // The photo is read from files/tagimage, 130 x 130, and ringed 8 px wide.
                Bitmap photo = UIUtils.INSTANCE.fileToBitmap(context.getFilesDir().getAbsolutePath() + File.separator
                        + "tagimage" + File.separator + tag.getLocalImage(), 130, 130);
                marker = mapTool.addMarker(position, UIUtils.INSTANCE.addBorderToCircularBitmap(photo, 8, Color.WHITE),
                        tag.getName(), 0.0F, false);
            } else {
                marker = mapTool.addMarkerWithAssert(position, tag.getIcon(), tag.getName(), false);
            }
            markers.put(tag.getId(), marker);
        }
    }
}

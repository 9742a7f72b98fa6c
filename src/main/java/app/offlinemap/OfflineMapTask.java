package app.offlinemap;

import camera.CameraState;

import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

import e4.k0_2;

import host.MapHost;

import itemadapter.BaseItemAdapter;

import presenter.MapPresenter;

import viewholder.ViewHolderBuilder;
import viewholder.ViewHolderHelper;

/**
 * Posted work selected by kind: 0 applies download progress to one list row, and any other kind
 * pushes position and progress into the map presenter.
 */
public final class OfflineMapTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final int downloaded;

    public OfflineMapTask(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.position = i;
        this.downloaded = i2;
    }

    @Override
    public final void run() {
        int i = this.downloaded;
        int i2 = this.position;
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // apply the download progress to one list item
                OfflineMapFragment offlineMapFragment = (OfflineMapFragment) obj;
                BaseItemAdapter baseItemAdapter = offlineMapFragment.adapter;
                ((OfflineMap) baseItemAdapter.data.get(i2)).setDownloaded(i == ((OfflineMap) baseItemAdapter.data.get(i2)).getCount());
                BaseItemAdapter baseItemAdapter2 = offlineMapFragment.adapter;
                ((OfflineMap) baseItemAdapter2.data.get(i2)).setDownloading(i != ((OfflineMap) baseItemAdapter2.data.get(i2)).getCount());
                BaseItemAdapter baseItemAdapter3 = offlineMapFragment.adapter;
                ((OfflineMap) baseItemAdapter3.data.get(i2)).setDownloadCount(i);
                k0_2 baseAdapter2 = offlineMapFragment.adapter;
                baseAdapter2.g(i2);
                break;
            }
            default: {
                MapHost mapHost = (MapHost) ((CameraState) obj).host;
                MapPresenter mapPresenter = mapHost.presenter;
                ViewHolderBuilder builder = mapPresenter.helper.toBuilder();
                // The helper is rebuilt from a copy and replaced rather than changed in place.
                builder.position = i2;
                builder.downloaded = i;
                mapPresenter.helper = new ViewHolderHelper(builder);
                mapPresenter.refresh();
                break;
            }
        }
    }
}

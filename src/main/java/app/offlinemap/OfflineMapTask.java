package app.offlinemap;

import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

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
                // the download's row now: a delete above it since this was posted has moved it up
                i2 = offlineMapFragment.downloadBinder.taskIndex;
                List items = offlineMapFragment.adapter.getData();
                ((OfflineMap) items.get(i2)).setDownloaded(i == ((OfflineMap) items.get(i2)).getCount());
                List items2 = offlineMapFragment.adapter.getData();
                ((OfflineMap) items2.get(i2)).setDownloading(i != ((OfflineMap) items2.get(i2)).getCount());
                List items3 = offlineMapFragment.adapter.getData();
                ((OfflineMap) items3.get(i2)).setDownloadCount(i);
                RecyclerView.Adapter baseAdapter2 = offlineMapFragment.adapter;
                baseAdapter2.notifyItemChanged(i2);
                break;
            }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app
               builds it, so it is kept here as text only:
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
            */
        }
    }
}

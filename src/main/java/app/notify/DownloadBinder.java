/*
 * Tracks one offline map's tile download and reports its progress. start resets the per-task
 * fields, copies the map's tiles into three lists and passes this binder, a main scope and the IO
 * dispatcher to launchTileDownloads. download queues work on a pool of three threads. Each
 * onTileDownloaded call raises downloadedCount, writes it to the stored OfflineMap entity and
 * tells every listener, while saveProgress only writes it. start must run first, because the other
 * methods read offlineMap, which is null until then.
 */
package app.notify;

import com.jalreza.trdog.objectbox.ObjectBox;

import android.os.Binder;

import androidx.fragment.app.z1_2;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.OfflineMap_;
import com.jalreza.trdog.service.DownloadService;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

public final class DownloadBinder extends Binder{
    public final DownloadService service;
    /**
     * Stays -1 until start sets it; it is the index handed to each listener along with the
     * progress count.
     */
    public int taskIndex;
    public int runFinishCount;
    public int downloadedCount;
    /**
     * Set by start and cleared by onTileDownloaded once the count reaches the stored total.
     */
    public boolean started;
    public boolean stopped;
    public OfflineMap offlineMap;
    /**
     * Each element is cast to OfflineMapFragment when progress is reported, so any other object
     * added here causes a ClassCastException.
     */
    public final ArrayList listeners;
    public final ArrayList errorList;
    public final ArrayList tileList1;
    public final ArrayList tileList2;
    public final ArrayList tileList3;
    public final ExecutorService executor;

    public DownloadBinder(DownloadService service, DownloadService downloadService) {
        this.service = service;
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);
        this.executor = newFixedThreadPool;
        this.listeners = new ArrayList();
        this.errorList = new ArrayList();
        this.tileList1 = new ArrayList();
        this.tileList2 = new ArrayList();
        this.tileList3 = new ArrayList();
        this.taskIndex = -1;
    }

    /**
     * Tiles are split by integer division. With 10 tiles, third is 3, so list1 holds positions 0
     * to 2, list2 holds 3 to 5 and list3 holds 6 to 9, taking the remainder. With fewer than 3
     * tiles, third is 0 and every tile goes to list3.
     */
    public final void start(int index, OfflineMap offlineMap) {
        this.started = true;
        this.taskIndex = index;
        this.runFinishCount = 0;
        this.errorList.clear();
        this.stopped = false;
        this.offlineMap = offlineMap;
        // Counting resumes from the persisted count rather than zero, so a restarted map keeps its
        // earlier progress.
        this.downloadedCount = offlineMap.getDownloadCount();
        this.tileList1.clear();
        this.tileList2.clear();
        this.tileList3.clear();
        // Split the tiles into three roughly equal lists
        int size = this.offlineMap.getTiles().size();
        int third = size / 3;
        for (int position = 0; position < third; position++) {
            this.tileList1.add(this.offlineMap.getTiles().get(position));
        }
        int twoThirds = third * 2;
        for (int position = third; position < twoThirds; position++) {
            this.tileList2.add(this.offlineMap.getTiles().get(position));
        }
        for (int position = twoThirds; position < size; position++) {
            this.tileList3.add(this.offlineMap.getTiles().get(position));
        }
        Object[] logArgs = new Object[1];
        StringBuilder sb = new StringBuilder("list1 size:");
        sb.append(this.tileList1.size());
        sb.append(new StringBuilder("|list2 size:").append(this.tileList2.size()).toString());
        sb.append(new StringBuilder("|list3 size:").append(this.tileList3.size()).toString());
        logArgs[0] = sb.toString();
        ExpansionKt.myLog(logArgs);
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        // The value is not used
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        TileDownloadUrlKt.launchTileDownloads(this, scope, Dispatchers.getIO());
    }

    /**
     * Synchronized so the increment and the read-modify-write of the stored entity do not
     * interleave between callers; it shares this lock with saveProgress.
     */
    public final synchronized void onTileDownloaded() {
        this.downloadedCount++;
        Property idProperty = OfflineMap_.id;
        OfflineMap offlineMap = this.offlineMap;
        // The entity is fetched again by id on each call. If none is found, the in-memory count
        // still rises and listeners are still told, but nothing is saved and started keeps its
        // value.
        OfflineMap storedMap = (OfflineMap) ObjectBox.INSTANCE.getUniqueEntity(OfflineMap.class, idProperty, offlineMap.getId());
        if (storedMap != null) {
            // With a total of 100, the 99th tile leaves downloaded false and downloading true; the
            // 100th flips both.
            storedMap.setDownloaded(this.downloadedCount == storedMap.getCount());
            storedMap.setDownloading(this.downloadedCount != storedMap.getCount());
            storedMap.setDownloadCount(this.downloadedCount);
            ObjectBox.INSTANCE.putEntity(OfflineMap.class, storedMap);
            // the last tile ends the download, so a later list no longer counts it as running
            this.started = this.downloadedCount != storedMap.getCount();
        }
        // Listeners run on whichever thread called this method, while the lock is still held.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((OfflineMapFragment) it.next()).updateProgress(this.taskIndex, this.downloadedCount);
        }
    }

    /**
     * Returns at once; the z1_2 built from this binder and the arguments runs later on one of the
     * three pool threads.
     */
    public final void download(List list, String str, String otherStr, int i) {
        this.executor.execute(new z1_2(this, list, str, otherStr, i));
    }

    /**
     * Writes the same fields as onTileDownloaded without changing the count, started or listeners,
     * and does nothing if the entity is missing.
     */
    public final synchronized void saveProgress() {
        Property idProperty = OfflineMap_.id;
        OfflineMap offlineMap = this.offlineMap;
        OfflineMap storedMap = (OfflineMap) ObjectBox.INSTANCE.getUniqueEntity(OfflineMap.class, idProperty, offlineMap.getId());
        if (storedMap != null) {
            storedMap.setDownloaded(this.downloadedCount == storedMap.getCount());
            storedMap.setDownloading(this.downloadedCount != storedMap.getCount());
            storedMap.setDownloadCount(this.downloadedCount);
            ObjectBox.INSTANCE.putEntity(OfflineMap.class, storedMap);
        }
    }
}

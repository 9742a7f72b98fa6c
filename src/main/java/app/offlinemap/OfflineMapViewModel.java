package app.offlinemap;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.i0_2;

/**
 * loadState and mapList come from the list job; downloadState and currentMap come from the add
 * job.
 */
public final class OfflineMapViewModel extends c1_2 {
    public final i0_2 loadState = new i0_2();
    public final i0_2 downloadState = new i0_2();
    public final i0_2 mapList = new i0_2();
    public final i0_2 currentMap = new i0_2();

}

/*
 * Shared LiveData for the offline-map screens: the list job writes loadState and mapList, and the
 * add job writes downloadState and currentMap.
 */
package app.offlinemap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OfflineMapViewModel extends ViewModel {
    public final MutableLiveData loadState = new MutableLiveData();
    public final MutableLiveData downloadState = new MutableLiveData();
    public final MutableLiveData mapList = new MutableLiveData();
    public final MutableLiveData currentMap = new MutableLiveData();

}

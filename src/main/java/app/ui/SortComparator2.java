package app.ui;

import android.view.View;

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import com.amap.api.col.util.gb_2;
*/
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.jalreza.trdog.entity.CountryOrRegion;
import com.jalreza.trdog.entity.Device;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.entity.TagEntity;

import com.clj.fastble.bluetooth.BleBluetooth;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * The comparison rule is picked by sortKind. Each kind casts both arguments to one type, so
 * passing other types throws ClassCastException.
 */
public final class SortComparator2 implements Comparator {
    public final int sortKind;

    public SortComparator2(int n) {
        this.sortKind = n;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.sortKind) {
            case 19: {
                return ((Comparable)first).compareTo(((Comparable)second));
            }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 18: {
                v.f_2 entry = (v.f_2)first;
                return entry.b - ((v.f_2)second).b;
            }
            case 17: {
                int[] secondArray = (int[])second;
                return ((int[])first)[0] - secondArray[0];
            }
            case 16: {
                p4.d_2 params = (p4.d_2)((View)first).getLayoutParams();
                p4.d_2 params1 = (p4.d_2)((View)second).getLayoutParams();
                // Views whose params.a is true sort after those where it is false. Ties are
                // ordered by e, ascending.
                if (params.a != params1.a) {
                    return params.a ? 1 : -1;
                }
                return params.e - params1.e;
            }
            case 15: {
                p4.c_2 item = (p4.c_2)first;
                return item.b - ((p4.c_2)second).b;
            }
            */
            case 14: {
                return ComparisonsKt.compareValues(((Dog)first).getSort(), ((Dog)second).getSort());
            }
            case 13: {
                return ComparisonsKt.compareValues(((DogTrack)first).getTime(), ((DogTrack)second).getTime());
            }
            case 12: {
                // The arguments are swapped, so the newest creation time comes first, the same as
                // kind 11.
                return ComparisonsKt.compareValues(((TagEntity)second).getCreateTime(), ((TagEntity)first).getCreateTime());
            }
            case 11: {
                return ComparisonsKt.compareValues(((TagEntity)second).getCreateTime(), ((TagEntity)first).getCreateTime());
            }
            case 10: {
                return ComparisonsKt.compareValues(((PackageInfo)first).getTotalDay(), ((PackageInfo)second).getTotalDay());
            }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 9: {
                e4.s_2 task = (e4.s_2)first;
                e4.s_2 task1 = (e4.s_2)second;
                // The task with non-null d comes first, then a == true, then larger b, then
                // smaller c. For example, b values 5 and 2 put the 5 first.
                if ((task.d == null) != (task1.d == null)) {
                    if (task.d != null) {
                        return -1;
                    }
                    return 1;
                }
                if (task.a != task1.a) {
                    if (task.a) {
                        return -1;
                    }
                    return 1;
                }
                int diff = task1.b - task.b;
                if (diff != 0) {
                    return diff;
                }
                diff = task.c - task1.c;
                if (diff != 0) {
                    return diff;
                }
                return 0;
            }
            case 8: {
                float z = q0.i0_2.f((View)first);
                float z1 = q0.i0_2.f((View)second);
                // The larger z comes first. NaN compares equal to everything here.
                return !(z > z1) ? (!(z < z1) ? 0 : 1) : -1;
            }
            */
            case 7: {
                // The most recently modified file comes first. lastModified() returns 0 for a
                // missing file, so such files sort last.
                return Long.compare(((File)second).lastModified(), ((File)first).lastModified());
            }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 6: {
                // The arguments are swapped, so the order is descending by c.
                return ((gb_2)second).c - ((gb_2)first).c;
            }
            */
            case 5: {
                OfflineMapCity city1 = (OfflineMapCity)second;
                OfflineMapCity city = (OfflineMapCity)first;
                return city.getJianpin().compareTo(city1.getJianpin());
            }
            case 4: {
                // A pair that is not two Markers counts as equal. Markers sort ascending by
                // z-index.
                if ((first instanceof Marker) && (second instanceof Marker)) {
                    return Float.compare(((Marker)first).getZIndex(), ((Marker)second).getZIndex());
                }
                return 0;
            }
            case 3: {
                // The arguments are swapped, so the order is descending by RSSI.
                return ComparisonsKt.compareValues(((Device)second).getRssi(), ((Device)first).getRssi());
            }
            case 2: {
                // Ascending by device name, ignoring case. Devices with no name come first.
                String name = ((BleBluetooth)first).getDevice().getName();
                String name1 = ((BleBluetooth)second).getDevice().getName();
                if (name == null || name1 == null) {
                    return name == null ? (name1 == null ? 0 : -1) : 1;
                }
                return name.compareToIgnoreCase(name1);
            }
            case 1: {
                return ComparisonsKt.compareValues(((CountryOrRegion)first).getLocale(), ((CountryOrRegion)second).getLocale());
            }
            case 0: {
                // The arguments are swapped, so the newest date comes first. Both sides are scaled
                // by 1000, which leaves the order unchanged.
                return ComparisonsKt.compareValues(((RecordItem)second).getDate() * 1000L, ((RecordItem)first).getDate() * 1000L);
            }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            default: {
                // Any unlisted kind orders views by top edge, ascending.
                return ((View)first).getTop() - ((View)second).getTop();
            }
            */
        }
        return 0;
    }
}

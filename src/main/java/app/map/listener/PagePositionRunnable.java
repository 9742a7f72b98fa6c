/*
 * Moves the map fragment's view pager to a stored page when run. Both kinds do the same thing.
 */
package app.map.listener;

import com.jalreza.trdog.databinding.FragmentAmapBinding;

import com.jalreza.trdog.ui.map.AMapFragment;

public final class PagePositionRunnable implements Runnable {
    public final int classId;
    public final AMapFragment fragment;
    /**
     * The page index passed to setCurrentItem.
     */
    public final int position;

    /**
     * The page index comes second and the kind third, the reverse of the field order.
     */
    public PagePositionRunnable(AMapFragment aMapFragment, int i, int i2) {
        this.classId = i2;
        this.fragment = aMapFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                FragmentAmapBinding mapLayoutBinding = this.fragment.binding;
                mapLayoutBinding.getClass();
                mapLayoutBinding.viewPager.setCurrentItem(this.position);
                return;
            }
            default: {
                FragmentAmapBinding mapLayoutBinding = this.fragment.binding;
                mapLayoutBinding.getClass();
                mapLayoutBinding.viewPager.setCurrentItem(this.position);
                return;
            }
        }
    }
}

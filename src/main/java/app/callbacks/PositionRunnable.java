package app.callbacks;

import com.jalreza.trdog.ui.sim.OrderManagementFragment;

/**
 * Redraws one row of the order list when run, on the UI thread. Kind 2 is the order list; the map
 * pager's kinds are PagePositionRunnable.
 */
public final class PositionRunnable implements Runnable {
    public final int kind;
    public final OrderManagementFragment fragment;
    public final int position;

    public PositionRunnable(OrderManagementFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        this.fragment.getAdapter().notifyItemChanged(this.position);
    }
}

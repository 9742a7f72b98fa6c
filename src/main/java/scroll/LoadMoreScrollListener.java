package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.order.OrderListFragment;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

/**
 * Scroll listeners of the paged lists, chosen by kind: 1 is OrderListFragment and 2 is
 * OrderManagementFragment. Each asks for the next page once the last row shows, unless a page is
 * already on its way.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public LoadMoreScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() != layoutManager.getItemCount() - 1) {
            return;
        }
        switch (this.kind) {
            case 1: {
                OrderListFragment fragment = (OrderListFragment) this.target;
                if (!fragment.isLoading) {
                    fragment.loadNextPage();
                }
                return;
            }
            default: {
                OrderManagementFragment fragment = (OrderManagementFragment) this.target;
                if (!(fragment.getViewModel().loadState.getValue() instanceof LoadState.Loading)) {
                    fragment.page++;
                    fragment.getViewModel().queryOrderPage(fragment.selectedTab, fragment.page);
                }
                return;
            }
        }
    }
}

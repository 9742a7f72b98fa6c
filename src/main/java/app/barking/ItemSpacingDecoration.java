/*
 * Sets only the top and bottom offsets of RecyclerView items; left and right stay untouched.
 * Amounts of 16 and 8 are passed through ExpansionKt.dp2px together with the owning fragment. Type
 * 0 uses a SimInfoFragment and any other type uses an OrderListFragment, with identical spacing
 * rules.
 */
package app.barking;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;
import com.jalreza.trdog.expansion.ExpansionKt;

import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.order.OrderListFragment;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.State;

// Vertical item spacing: wider gaps before the first and after the last item
public final class ItemSpacingDecoration extends ItemDecoration {
    /**
     * Decides which fragment subclass the fragment is cast to. A mismatch throws
     * ClassCastException on the first layout pass.
     */
    public final int type;
    public final BaseFragment fragment;

    public ItemSpacingDecoration(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, State state) {
        switch (this.type) {
            case 0:
                SimInfoFragment simInfoFragment = (SimInfoFragment) fragment;
                rect.getClass();
                view.getClass();
                state.getClass();
                // The list must use a LinearLayoutManager: a null manager fails the null check,
                // and any other type fails the cast.
                LayoutManager layoutManager = recyclerView.getLayoutManager();
                layoutManager.getClass();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // With more than two items, the first gets 16 above, the last gets 16 below, and
                // each middle item gets 8 above and 8 below. For example, 4 items give 16 at the
                // top, gaps of 8, 16 and 8 between neighbours, and 16 at the bottom.
                if (linearLayoutManager.getItemCount() > 2) {
                    if (recyclerView.getChildAdapterPosition(view) == 0) {
                        rect.top = ExpansionKt.dp2px(simInfoFragment, 16);
                    } else if (recyclerView.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                        rect.bottom = ExpansionKt.dp2px(simInfoFragment, 16);
                    } else {
                        rect.top = ExpansionKt.dp2px(simInfoFragment, 8);
                        rect.bottom = ExpansionKt.dp2px(simInfoFragment, 8);
                    }
                } else if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.top = ExpansionKt.dp2px(simInfoFragment, 16);
                    rect.bottom = ExpansionKt.dp2px(simInfoFragment, 8);
                } else {
                    rect.top = ExpansionKt.dp2px(simInfoFragment, 8);
                    rect.bottom = ExpansionKt.dp2px(simInfoFragment, 16);
                }
                return;
            default:
                // This applies the same rules as type 0, with amounts passed through dp2px with
                // the OrderListFragment.
                OrderListFragment orderListFragment = (OrderListFragment) fragment;
                rect.getClass();
                view.getClass();
                state.getClass();
                LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                layoutManager2.getClass();
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) layoutManager2;
                if (linearLayoutManager2.getItemCount() > 2) {
                    if (recyclerView.getChildAdapterPosition(view) == 0) {
                        rect.top = ExpansionKt.dp2px(orderListFragment, 16);
                    } else if (recyclerView.getChildAdapterPosition(view) == linearLayoutManager2.getItemCount() - 1) {
                        rect.bottom = ExpansionKt.dp2px(orderListFragment, 16);
                    } else {
                        rect.top = ExpansionKt.dp2px(orderListFragment, 8);
                        rect.bottom = ExpansionKt.dp2px(orderListFragment, 8);
                    }
                } else if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.top = ExpansionKt.dp2px(orderListFragment, 16);
                    rect.bottom = ExpansionKt.dp2px(orderListFragment, 8);
                } else {
                    rect.top = ExpansionKt.dp2px(orderListFragment, 8);
                    rect.bottom = ExpansionKt.dp2px(orderListFragment, 16);
                }
                return;
        }
    }
}

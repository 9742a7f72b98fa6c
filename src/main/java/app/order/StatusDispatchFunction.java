package app.order;

import androidx.lifecycle.i0_2;

import la.m_2;
import ui.ImageLoadUtils;
import za.l_2;

// Callback for view-model requests; the index selects which state of the view model is updated.
public final class StatusDispatchFunction implements l_2 {
    public final int i;
    public final OrderManagementViewModel owner;

    /**
     * The index is fixed here and picks the branch in a(); indices above 7 reach the default
     * branch.
     */
    public StatusDispatchFunction(OrderManagementViewModel orderManagementViewModel, int i) {
        this.i = i;
        this.owner = orderManagementViewModel;
    }

    @Override // za.l_2
    public final Object a(Object obj) {
        int i = this.i;
        i0_2 state = null;
        Integer num = (Integer) obj;
        // Cases 1 and default update payTimeoutState, and cases 2, 5, 6 and 7 update loadState, so
        // several indices behave the same.
        switch (i) {
            case 0:
                // A null result throws NullPointerException here, before any state is touched.
                num.getClass();
                state = this.owner.actionState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            case 1:
                num.getClass();
                state = this.owner.payTimeoutState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            case 2:
                num.getClass();
                state = this.owner.loadState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            case 3:
                // Only index 3 passes the received Integer on, with 1 instead of 3, and it skips
                // the null check.
                ImageLoadUtils.show(null, num, 1, (Object) null, this.owner.loadState);
                break;
            case 4:
                num.getClass();
                state = this.owner.cancelOrderState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            case 5:
                num.getClass();
                state = this.owner.loadState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            case 6:
                num.getClass();
                state = this.owner.loadState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            case 7:
                num.getClass();
                state = this.owner.loadState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
            default:
                num.getClass();
                state = this.owner.payTimeoutState;
                ImageLoadUtils.show(null, 0, 3, (Object) null, state);
                break;
        }
        // Every index returns the same value.
        return m_2.a;
    }
}

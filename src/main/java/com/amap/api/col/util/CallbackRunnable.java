package com.amap.api.col.util;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiAdapter;
import com.amap.api.col.util.fa_2;
import com.amap.api.col.util.l3_2;
import com.amap.api.col.util.w9_2;
import androidx.emoji2.text.EmojiCompat.InitCallback;
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import com.haibin.calendarview.VerticalMonthRecyclerView;
import listener.ChangeListener;
import ui.StateHost;
*/

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One Runnable that serves several posted actions. The target must have the class that type
 * expects, or the cast throws.
 */
public final class CallbackRunnable implements Runnable {
    public final int type;
    public int value;
    public final Object target;
    private Throwable throwable;

    public CallbackRunnable(Object obj, int i, int type) {
        this.type = type;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable obj;
        // type selects which posted action this runnable performs
        switch (this.type) {
            case 0:
                l3_2 containerState = (l3_2) this.target;
                // The scroll offset is value times c. For example, value 3 with c 40 scrolls to y
                // 120.
                containerState.smoothScrollTo(0, this.value * containerState.c);
                return;
            case 1:
                fa_2.e(((w9_2) this.target).a, null, this.value);
                return;
            /* Kind 2 is material's MaterialCalendar (its recycler view is private to the library); nothing builds it.
            case 2:
                ((com.google.android.material.datepicker.m_2) this.target).i.n0(this.value);
                return;
            */
            case 3:
                // runs at most value queued tasks
                for (int i = 0; i < this.value && (obj = (Runnable) ((LinkedBlockingQueue) this.target).poll()) != null; i++) {
                    obj.run();
                }
                return;
            case 4:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int state = this.value;
                // Any value other than 1, including 0 and -1, is treated as failure.
                if (state != 1) {
                    for (int i = 0; i < size; i++) {
                        ((InitCallback) arrayList.get(i)).onFailed(this.throwable);
                    }
                    return;
                }
                for (int i = 0; i < size; i++) {
                    ((InitCallback) arrayList.get(i)).onInitialized();
                }
                return;
            /* Kinds 5 to 7 are library code R8 merged in (a state holder, the calendar's vertical month list, a
               list listener): not in the tree, and nothing builds them.
            case 5:
                ((StateHost) this.target).controller.update(this.value, 4);
                return;
            case 6:
                VerticalMonthRecyclerView verticalMonthRecyclerView = (VerticalMonthRecyclerView) this.target;
                int position = this.value;
                verticalMonthRecyclerView.t0(position, verticalMonthRecyclerView.I(position) == null);
                return;
            case 7:
                MultiAdapter multiAdapter = (MultiAdapter) this.target;
                int index = this.value;
                ChangeListener changeListener = (ChangeListener) multiAdapter.target;
                // With no listener this does nothing.
                if (changeListener != null) {
                    changeListener.onChanged(index);
                    return;
                }
                return;
            */
            // Any type above 7 or below 0 lands here.
            default:
                ((RecyclerView) this.target).smoothScrollToPosition(this.value);
                return;
        }
    }

    /**
     * Same as the other two-int constructor, with the first two arguments swapped.
     */
    public CallbackRunnable(int i, Object obj, int type) {
        this.type = type;
        this.value = i;
        this.target = obj;
    }

    public CallbackRunnable(List list, int i, Throwable throwable) {
        this.type = 4;
        androidx.core.util.Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        // The copy means later changes to the caller's list do not alter which callbacks run.
        this.target = new ArrayList(list);
        this.value = i;
        this.throwable = throwable;
    }

    /* Kind 5 (see run): nothing builds it.
    public CallbackRunnable(StateHost stateHost) {
        this.type = 5;
        this.target = stateHost;
        // -1 is passed to update together with 4.
        this.value = -1;
    }
    */
}

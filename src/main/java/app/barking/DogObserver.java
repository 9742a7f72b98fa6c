/*
 * Observes DogFragment's LiveData. Type 0 receives the dog list and hands a de-duplicated copy to
 * the fragment's adapter. Any other type receives a LoadState: it shows the fragment's dialog
 * while loading and dismisses it on success or error.
 */
package app.barking;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.Observer;

import kotlin.NoWhenBranchMatchedException;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.dog.DogFragment;


import java.util.LinkedHashSet;
import java.util.List;

public final class DogObserver implements Observer {
    /**
     * 0 makes this a list observer; any other value makes it a load-state observer.
     */
    public final int type;
    public final DogFragment fragment;

    public DogObserver(DogFragment dogFragment, int i) {
        this.type = i;
        this.fragment = dogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                // Duplicates are judged by the elements' equals and hashCode, and the first
                // occurrence keeps its place. For example, [a, b, a] becomes [a, b]. A null list
                // throws NullPointerException here.
                list.getClass();
                // Drop duplicates while keeping the original order
                this.fragment.getAdapter().setList(CollectionsKt.toList(new LinkedHashSet(list)));
                return;
            default:
                LoadState loadState = (LoadState) obj;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    this.fragment.showDialog();
                    return;
                } else if (loadState instanceof LoadState.Success) {
                    this.fragment.dismissDialog();
                    return;
                } else if (loadState instanceof LoadState.Error) {
                    this.fragment.dismissDialog();
                    return;
                } else {
                    // Reached only for a LoadState that is none of Loading, Success or Error.
                    throw new NoWhenBranchMatchedException();
                }
        }
    }
}

package app.barking;

import adapter.BaseItemAdapter;

import androidx.lifecycle.Observer;

import collections.CollectionUtils;
import commands.ControlCommandItem;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.dog.DogFragment;

import logging.Logger2;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * type 0 observes a list for the adapter; any other value observes LoadState.
 */
public final class DogObserver implements Observer {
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
                ControlCommandItem[] controlCommandItemArr = DogFragment.commandItems;
                // A null list throws NullPointerException here. Duplicates are decided by the
                // items' equals and hashCode.
                list.getClass();
                // Drop duplicates while keeping the original order
                BaseItemAdapter.setItems(this.fragment.getAdapter(), CollectionUtils.toList(new LinkedHashSet(list)));
                return;
            default:
                LoadState loadState = (LoadState) obj;
                ControlCommandItem[] controlCommandItemArr2 = DogFragment.commandItems;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    this.fragment.showLoading();
                    return;
                } else if (loadState instanceof LoadState.Success) {
                    this.fragment.hideLoading();
                    return;
                } else if (loadState instanceof LoadState.Error) {
                    this.fragment.hideLoading();
                    return;
                } else {
                    Logger2.failUnexpected();
                    return;
                }
        }
    }
}

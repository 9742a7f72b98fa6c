/*
 * A single dialog click handler serves three steps, chosen by mode. A fence-list context menu
 * opens a delete confirmation. That confirmation's OK button removes the fence from the ObjectBox
 * store and from the list. A train-item action opens a rename dialog when DogBle reports a
 * connection. owner and data are untyped and are cast per mode, so callers must match them. Modes
 * 0 and 1 need a FenceListFragment and a BaseQuickAdapter; any other mode needs a
 * TrainAudioFragment and a TrainItem. Mode 0 builds the mode 1 listener, so the same position
 * carries through from the long press to the delete.
 */
package handlers;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.TrainItem;
import com.jalreza.trdog.ui.control.TrainAudioFragment;
import com.jalreza.trdog.ui.fence.FenceListFragment;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import app.ble3.DogBle;

import app.dialog.SetDogNameDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;


import com.jalreza.trdog.ui.base.BaseFragment;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    // 0 asks to confirm a fence deletion, 1 deletes the fence, anything else renames a train item
    public final int mode;
    public final BaseFragment owner;
    /**
     * Holds a BaseQuickAdapter in the fence modes and a TrainItem otherwise. Each mode casts it
     * without checking.
     */
    public final Object data;
    /**
     * This is the adapter index in the fence modes. In the rename mode it is copied into the
     * fragment's selectedIndex.
     */
    public final int position;

    public DialogActionListener(BaseFragment owner, Object data, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.position = index;
    }

    /**
     * Shortcut for the delete step, mode 1, with the adapter stored as data.
     */
    public DialogActionListener(BaseQuickAdapter adapter, int index,
                                FenceListFragment fragment) {
        this(fragment, adapter, index, 1);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is never read, so any menu row or the positive button triggers the action for the
        // current mode.
        switch (this.mode) {
            case 0:
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.data;
                FenceListFragment fragment = (FenceListFragment) this.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.hint);
                builder.setMessage(R.string.whether_to_delete_the_fence);
                // Cancel has no listener, so it only closes the dialog and leaves the fence alone.
                builder.setNegativeButton(R.string.cancel, null);
                DialogActionListener listener = new DialogActionListener(adapter, this.position, fragment);
                builder.setPositiveButton(R.string.ok, listener);
                builder.show();
                break;
            case 1:
                BaseQuickAdapter itemAdapter = (BaseQuickAdapter) this.data;
                FenceListFragment fenceFragment = (FenceListFragment) this.owner;
                FenceEntity fenceEntity = (FenceEntity) itemAdapter.getData().get(this.position);
                // A null item at that index ends the step without any change.
                if (fenceEntity != null) {
                    BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                    if (boxStore != null) {
                        // The stored row is removed before the adapter row. If the removal throws,
                        // the list still shows the fence.
                        boxStore.boxFor(FenceEntity.class).remove(fenceEntity);

                        itemAdapter.removeAt(this.position);
                        // The empty view appears once the last fence has been removed from the
                        // adapter.
                        if (itemAdapter.getItemCount() == 0) {
                            fenceFragment.getBinding().emptyView
                                    .setVisibility(View.VISIBLE);
                        }
                    } else {
                        // If the store is not set, this throws an exception naming boxStore and
                        // nothing is removed.
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                }
                break;
            default:
                TrainItem trainItem = (TrainItem) this.data;
                TrainAudioFragment trainAudioFragment = (TrainAudioFragment) this.owner;
                // Without a connection, only a hint toast is shown, and the fragment's trainItem
                // and selectedIndex keep their earlier values.
                if (DogBle.isConnected()) {
                    // The item and its index are set on the fragment before the dialog is shown.
                    // Nothing here clears them afterwards.
                    trainAudioFragment.trainItem = trainItem;
                    trainAudioFragment.selectedIndex = this.position;
                    SetDogNameDialog2 setDogNameDialog2 = new SetDogNameDialog2();
                    String trainName = trainItem.getTrainName();
                    setDogNameDialog2.setArguments(BundleKt.bundleOf(new Pair("INPUT_TEXT", trainName)));
                    setDogNameDialog2.show(trainAudioFragment.getChildFragmentManager(), "SetDogNameDialog");
                } else {
                    String string = trainAudioFragment.getString(R.string.change_name_not_connect_ble_hint);
                    ExpansionKt.showToast(trainAudioFragment, string);
                }
                break;
        }
    }
}

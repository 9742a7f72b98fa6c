/*
 * Handles clicks in the record list's dialogs; type 0 serves the item menu, any other type the
 * delete confirmation. The second menu entry opens a confirmation whose yes button gets a new
 * listener of type 1. That listener deletes the long-pressed row: it removes the row from its
 * section's child list, deletes its audio file, removes its pending-download entry from ObjectBox
 * and drops the row from the adapter.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PendingDownloadRecord;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.ui.app.RecordListFragment;

import io.objectbox.Box;

import java.io.File;
import java.util.List;

public final class RecordDeleteListener implements DialogInterface.OnClickListener {
    public final int type;
    public final RecordListFragment fragment;

    public RecordDeleteListener(RecordListFragment recordListFragment, int i) {
        this.type = i;
        this.fragment = recordListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                RecordListFragment recordListFragment = this.fragment;
                // i is the chosen menu index: 0 shares the record, 1 asks before deleting, and any
                // other index does nothing.
                if (i != 0) {
                    if (i == 1) {
                        // Ask for confirmation before deleting
                        Context context = recordListFragment.getContext();
                        if (context != null) {
                            new MaterialAlertDialogBuilder(context)
                                    .setTitle(recordListFragment.getString(R.string.hint))
                                    .setMessage(recordListFragment.getString(R.string.do_you_want_to_delete_the_recording))
                                    .setPositiveButton(recordListFragment.getString(R.string.yes),
                                            new RecordDeleteListener(recordListFragment, 1))
                                    .setNegativeButton(recordListFragment.getString(R.string.no), null)
                                    .show();
                        }
                    }
                } else {
                    recordListFragment.shareRecord();
                }
                return;
            }
            default:
                RecordListFragment recordListFragment = this.fragment;
                // -1 means no row is held, and then nothing is deleted.
                if(recordListFragment.longPressPosition != -1) {
                    // Only item rows are deleted; a section row is left in place.
                    if (!recordListFragment.adapter.getItems().get(recordListFragment.longPressPosition).isSection()) {
                        int i2 = recordListFragment.longPressPosition;
                        BaseItemAdapter2 adapter = recordListFragment.adapter;

                        // Walk back to the section that holds the item
                        while (i2 > 0) {
                            int i3 = i2 - 1;
                            if (adapter.getItems().get(i2 - 1).isSection()) {
                                List<RecordItem> childNode = recordListFragment.adapter.getItems().get(i2 - 1).getChildNode();
                                if (childNode != null) {
                                    BaseItemAdapter2 adapter3 = recordListFragment.adapter;
                                    childNode.remove(adapter3.getItems().get(recordListFragment.longPressPosition));
                                }

                                List<RecordItem> childNode2 = recordListFragment.adapter.getItems().get(i2 - 1).getChildNode();
                                // A section left with no children is collapsed.
                                if (childNode2 != null && childNode2.isEmpty()) {
                                    BaseItemAdapter2 adapter2 = recordListFragment.adapter;
                                    adapter2.getItems().get(i2 - 1).setExpanded(false);
                                }
                                recordListFragment.adapter.notifyItemChanged(i3);
                                // Setting i2 to 0 lets the decrement below end the loop once the
                                // first section is handled.
                                i2 = 0;

                            }
                            i2--;
                        }

                        // The file and pending record are read before removeAt, which would shift
                        // the next row into this position.
                        File audio = adapter.getItems().get(recordListFragment.longPressPosition).getFile();
                        if(audio != null)  audio.delete();
                        PendingDownloadRecord record = recordListFragment.adapter.getItems().get(recordListFragment.longPressPosition).getPendingDownloadRecord();
                        if (record != null) {
                            Box<PendingDownloadRecord> box = ObjectBox.boxStore.boxFor(PendingDownloadRecord.class);
                            box.remove(record);
                        }
                        recordListFragment.adapter.removeAt(recordListFragment.longPressPosition);
                    }
                    ExpansionKt.showToast(recordListFragment, R.string.successfully_deleted);
                }
                return;
        }
    }
}

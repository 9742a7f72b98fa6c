package app.tag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.ui.tag.TagListFragment;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import y3.u_2;

public final class TagDialogClickListener2 implements DialogInterface.OnClickListener {

    public final int mode;
    public final TagListFragment fragment;
    public final int position;

    /**
     * The position is fixed when the dialog opens and is used as-is later against the adapter
     * data.
     */
    public TagDialogClickListener2(TagListFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: // CHANGE
                // Index 0 opens the edit screen with the entity id. Index 1 asks for confirmation
                // through a mode 1 listener, and cancel only dismisses.
                if (which == 0) {
                    u_2 navController = a.a_2.s(fragment);
                    Bundle savedInstanceState = new Bundle();
                    savedInstanceState.putLong("TAG_ENTITY_ID", ((TagEntity) fragment.getAdapter().d.get(position)).getId());
                    navController.c(R.id.action_tag_list_to_create_tag, savedInstanceState);
                } else if (which == 1) {
                    new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.hint)
                            .setMessage(R.string.whether_to_delete_tag)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, new TagDialogClickListener2(fragment, position, 1))
                            .show();
                }
                break;
            default: // CONFIRM_DELETE
                Object object = fragment.getAdapter().d.get(position);
                BoxStore boxStore = com.bumptech.glide.d_2.b;
                io.objectbox.a_2 box = boxStore.c(TagEntity.class);
                Cursor cursor = box.d();
                // box.a(cursor) runs only after the delete succeeds. box.h(cursor) runs in every
                // case, including when getId or deleteEntity throws.
                try {
                    long id = cursor.getId(object);
                    cursor.deleteEntity(id);
                    box.a(cursor);
                } finally {
                    box.h(cursor);
                }
                // The row is removed from the adapter data before the removal of one item at this
                // position is signalled.
                w5.g_2.D(fragment.getAdapter(), position);
                fragment.getAdapter().a.e(position, 1);
                // The empty view is only shown here, never hidden.
                if (fragment.getAdapter().d.isEmpty()) {
                    fragment.getEmptyBinding().emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

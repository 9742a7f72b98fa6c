/*
 * Dialog click handler for one tag list row, identified by its adapter position. Mode 0 serves the
 * change/delete item list: item 0 opens the create-tag screen with the tag's id. Item 1 opens a
 * confirmation whose positive button is a mode-1 instance for the same position. Any other mode
 * deletes the tag from the ObjectBox store and from the adapter.
 */
package app.tag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.ui.tag.TagListFragment;

import com.jalreza.trdog.objectbox.ObjectBox;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class TagDialogClickListener2 implements DialogInterface.OnClickListener {

    public final int mode;
    public final TagListFragment fragment;
    public final int position;

    public TagDialogClickListener2(TagListFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: // CHANGE
                // Item indices follow the order of the array built in
                // TagItemClickListener.onLongClick: change first, delete second.
                if (which == 0) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Bundle savedInstanceState = new Bundle();
                    savedInstanceState.putLong("TAG_ENTITY_ID", ((TagEntity) fragment.getAdapter().getItems().get(position)).getId());
                    navController.navigate(R.id.action_tag_list_to_create_tag, savedInstanceState);
                } else if (which == 1) {
                    new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.hint)
                            .setMessage(R.string.whether_to_delete_tag)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, new TagDialogClickListener2(fragment, position, 1))
                            .show();
                }
                break;
            default: // CONFIRM_DELETE
                // The entity is read before removeAt, since afterwards the position would point at
                // the next item or past the end.
                Object object = fragment.getAdapter().getItems().get(position);
                ObjectBox.INSTANCE.getBoxStore().boxFor(TagEntity.class).remove((TagEntity) object);
                fragment.getAdapter().removeAt(position);
                // After the last tag is deleted, the empty-state group is made visible.
                if (fragment.getAdapter().getItems().isEmpty()) {
                    fragment.getBinding().emptyGroup.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

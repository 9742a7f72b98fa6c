/*
 * Row click handlers for the tag list. A click posts a sticky Move2Tag for the tapped tag, stores
 * SHOW_TAG as true and navigates up. A long click opens a change/delete list handled by
 * TagDialogClickListener2 in mode 0.
 */
package app.tag;

import android.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.eventbus.Move2Tag;
import com.jalreza.trdog.ui.tag.TagListFragment;
import com.jalreza.trdog.utils.DataStoreUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

public final class TagItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    public final TagListFragment fragment;

    public TagItemClickListener(TagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseQuickAdapter multi, View view, int position) {
        TagEntity entity = (TagEntity) fragment.getAdapter().getItems().get(position);
        // Sticky posting keeps the event for subscribers that register after this screen is left.
        EventBus.getDefault().postSticky(new Move2Tag(entity));
        DataStoreUtils.INSTANCE.putSyncData("SHOW_TAG", Boolean.TRUE);
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    @Override
    public boolean onLongClick(BaseQuickAdapter multi, View view, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        String[] items = new String[]{fragment.getString(R.string.change), fragment.getString(R.string.delete)};
        builder.setItems(items, new TagDialogClickListener2(fragment, position, 0));
        builder.show();
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }
}

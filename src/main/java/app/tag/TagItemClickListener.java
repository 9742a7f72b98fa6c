package app.tag;

import android.app.AlertDialog;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.eventbus.Move2Tag;
import com.jalreza.trdog.ui.tag.TagListFragment;

public final class TagItemClickListener implements w5.e_2, w5.f_2 {

    public final TagListFragment fragment;

    public TagItemClickListener(TagListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Item click: posts the tag at this position, stores TRUE under "SHOW_TAG", then navigates.
     */
    @Override
    public void U(w5.g_2 multi, View view, int position) {
        TagEntity entity = (TagEntity) fragment.getAdapter().d.get(position);
        mc.d_2.b().h(new Move2Tag(entity));
        com.bumptech.glide.c_2.N(Boolean.TRUE, "SHOW_TAG");
        a.a_2.s(fragment).d();
    }

    /**
     * Long click: the item order, change then delete, must match the `which` indexes 0 and 1
     * handled in TagDialogClickListener2 mode 0.
     */
    @Override
    public void l(w5.g_2 multi, View view, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        String[] items = new String[]{fragment.getString(R.string.change), fragment.getString(R.string.delete)};
        builder.setItems(items, new TagDialogClickListener2(fragment, position, 0));
        builder.show();
    }
}

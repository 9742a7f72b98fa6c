/*
 * Shows each Instruction as one row of item_instruction_layout, with its image and name;
 * InstructionDialogFragment fills it through submitList.
 */
package app.command.coroutines;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Instruction;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

public final class InstructionAdapter extends BaseQuickAdapter<Instruction, QuickViewHolder> {
    public InstructionAdapter() {
        super();
    }

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever the view type i is.
        return new QuickViewHolder(R.layout.item_instruction_layout, viewGroup);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder helper, int position, Instruction item) {
        QuickViewHolder holder = helper;
        Instruction instruction = (Instruction) item;
        // A null item clears both the image and the text rather than failing, so the row shows
        // nothing for that position.
        Drawable drawable = instruction != null ? instruction.getImage() : null;
        ImageView imageView = (ImageView) holder.getView(R.id.instructionImageView);
        imageView.setImageDrawable(drawable);
        holder.setText(R.id.instructionTextView, instruction != null ? instruction.getName() : null);
    }
}

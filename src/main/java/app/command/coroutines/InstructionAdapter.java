package app.command.coroutines;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Instruction;

import a6.a_2;
import e4.k1_2;
import w5.g_2;

import java.util.List;

public final class InstructionAdapter extends g_2 {
    public InstructionAdapter(List list, int i) {
        super(list, i);
    }

    @Override
    public final k1_2 B(Context context, ViewGroup viewGroup, int i) {
        // Every view type uses item_instruction_layout.
        return new a_2(viewGroup, R.layout.item_instruction_layout);
    }

    @Override
    public final void z(k1_2 helper, int position, Object item) {
        a_2 holder = (a_2) helper;
        Instruction instruction = (Instruction) item;
        // A null item gives an empty image and null text instead of throwing.
        Drawable drawable = instruction != null ? instruction.getImage() : null;
        ImageView imageView = (ImageView) holder.r(R.id.instructionImageView);
        imageView.setImageDrawable(drawable);
        holder.w(R.id.instructionTextView, instruction != null ? instruction.getName() : null);
    }
}

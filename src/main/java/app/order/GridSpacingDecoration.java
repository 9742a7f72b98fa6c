package app.order;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.expansion.ExpansionKt;

/**
 * Even gaps around the cells of the SIM grid of the order screen.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = ExpansionKt.dp2px(view, 4);
        outRect.set(gap, gap, gap, gap);
    }
}

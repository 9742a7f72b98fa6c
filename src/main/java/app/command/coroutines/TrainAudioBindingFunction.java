package app.command.coroutines;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import app.databinding.RecyclerBinding;
import logging.Logger2;

/**
 * Builds RecyclerBinding from a view. Both recyclerView and toolbar are required.
 */
public final class TrainAudioBindingFunction extends ab.i implements za.l_2 {
    public static final TrainAudioBindingFunction BINDER = new TrainAudioBindingFunction(1, RecyclerBinding.class, "bind",
            "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentTrainAudioBinding;", 0);

    @Override
    public final Object a(Object obj) {
        View view = (View) obj;
        view.getClass();
        // i tracks the id being looked up, so the failure message names the first missing view.
        // toolbar is checked only after recyclerView is found.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) c_2.q(view, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) c_2.q(view, R.id.toolbar);
            if (toolbar != null) {
                return new RecyclerBinding(recyclerView, toolbar);
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public TrainAudioBindingFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

/*
 * Builds a RecyclerBinding from a train-audio root view by requiring its recyclerView and toolbar
 * children; BINDER is the single instance used through invoke.
 */
package app.command.coroutines;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import app.databinding.RecyclerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TrainAudioBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final TrainAudioBindingFunction BINDER = new TrainAudioBindingFunction(1, RecyclerBinding.class, "bind",
            "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentTrainAudioBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        view.getClass();
        // i follows the ID being searched, so the exception names the first missing one. With the
        // list present but no toolbar, it names R.id.toolbar.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new RecyclerBinding(recyclerView, toolbar);
            }
        }
        // Thrown for any missing child, so no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Forwards all five values to FunctionReferenceImpl unchanged.
     */
    public TrainAudioBindingFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}

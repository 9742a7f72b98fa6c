/*
 * Shows a two-column grid of dogs taken from the DOGS_LIST argument and returns the dog the user
 * taps. A tap clears the selected flag on every dog and sets it on the tapped one. It then sends
 * that Dog under SELECTED_DOG in the TrackDogListDialog fragment result and dismisses the dialog.
 * The adapter is created lazily on first use, and registers this fragment as its click listener at
 * that moment.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalreza.trdog.ui.track.TrackDogListAdapter;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackDogListDialogFragment extends DialogFragment implements OnItemClickListener {
    /**
     * Built on the first getValue(), which happens when onViewCreated attaches it to the list;
     * every later getValue() returns the same adapter.
     */
    public final Lazy dogAdapter;
    public RecyclerView recyclerView;

    public TrackDogListDialogFragment() {
        this.dogAdapter = LazyKt.lazy(() -> {
            TrackDogListAdapter adapter = new TrackDogListAdapter();
            adapter.setOnItemClickListener(this);
            return adapter;
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Resetting every dog first leaves only the tapped one selected, even if the list arrived
        // with several dogs flagged.
        Iterator iterator = ((TrackDogListAdapter) this.dogAdapter.getValue()).getData().iterator();
        while (iterator.hasNext()) {
            ((Dog) iterator.next()).setSelected(false);
        }
        ((Dog) ((TrackDogListAdapter) this.dogAdapter.getValue()).getData().get(position)).setSelected(true);
        // The Dog object itself goes into the bundle, taken from the same adapter position as the
        // one just flagged.
        FragmentKt.setFragmentResult(this, "TrackDogListDialog", BundleKt.bundleOf(new Pair("SELECTED_DOG", ((TrackDogListAdapter) this.dogAdapter.getValue()).getData().get(position))));
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_track_dog_list_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        View listView = view.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = (RecyclerView) listView;
        this.recyclerView = recyclerView;
        getContext();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setAdapter((TrackDogListAdapter) this.dogAdapter.getValue());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments or a DOGS_LIST entry the adapter is given no list.
            ArrayList<Dog> parcelableList = BundleCompat.getParcelableArrayList(arguments, "DOGS_LIST", Dog.class);
            if (parcelableList != null) {
                ((TrackDogListAdapter) this.dogAdapter.getValue()).setList(parcelableList);
            }
        }
    }
}

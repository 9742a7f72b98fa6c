package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.track.DogAdapter;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import lazyinit.LazyInitializer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Grid of dogs to pick from. Tapping one marks it as the only selected dog, reports it under
 * "TrackDogListDialog" and closes the dialog.
 */
public final class TrackDogListDialogFragment extends DialogFragment implements w5.e_2 {
    public final la.j_2 dogAdapter;
    public RecyclerView recyclerView;

    public TrackDogListDialogFragment() {
        LazyInitializer initializer = new LazyInitializer(10, this);
        this.dogAdapter = new la.j_2(initializer);
    }

    @Override
    public void U(w5.g_2 adapter, View view, int position) {
        // Clear every flag first so exactly one dog is left selected.
        Iterator iterator = ((DogAdapter) this.dogAdapter.getValue()).d.iterator();
        while (iterator.hasNext()) {
            ((Dog) iterator.next()).setSelected(false);
        }
        ((Dog) ((DogAdapter) this.dogAdapter.getValue()).d.get(position)).setSelected(true);
        // The reported entry is the same Dog object that was just marked selected.
        ec.h_2.H(this, "TrackDogListDialog", com.bumptech.glide.d_2.f(new la.f_2("SELECTED_DOG", ((DogAdapter) this.dogAdapter.getValue()).d.get(position))));
        dismissInternal(false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_track_dog_list_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ec.h_2.M(view);
        View listView = view.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = (RecyclerView) listView;
        this.recyclerView = recyclerView;
        Object gridStatic = GridLayoutManager.P;
        getContext();
        // Two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(2));
        if (this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).mSupportsChangeAnimations = false;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setAdapter((DogAdapter) this.dogAdapter.getValue());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments or a missing "DOGS_LIST" leave the grid empty.
            ArrayList<Dog> parcelableList = com.bumptech.glide.c_2.y(arguments, "DOGS_LIST", Dog.class);
            if (parcelableList != null) {
                w5.g_2.F((DogAdapter) this.dogAdapter.getValue(), parcelableList);
            }
        }
    }
}

/*
 * A dialog that shows the Dog list passed in the "DOGS_LIST" argument as a two-column grid and
 * lets the user toggle dogs one at a time, or all at once through a checkbox. The dialog's own
 * dogs list is the shared state: item clicks and the checkbox flip the selected flags in place,
 * notify the adapter by position, and keep the checkbox and its label in step. The "IS_IMPORT"
 * argument picks the confirm button's text and the toast shown when nothing is selected.
 * Confirming with at least one dog selected posts the whole list as a fragment result under
 * "SelectDogDialog" and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalreza.trdog.ui.track.SelectDogAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import java.util.ArrayList;

/**
 * Description : 选择犬只的弹窗
 */
public final class SelectDogDialog extends DialogFragment implements OnItemClickListener, View.OnClickListener {
    /**
     * These three views are null until onViewCreated looks them up, so the click handlers depend
     * on that having run first.
     */
    public RecyclerView recyclerView;
    public AppCompatCheckBox checkBox;
    public AppCompatTextView allSelectTextView;
    /**
     * A dog's index here is used as its adapter position, which holds while the adapter shows this
     * same list in this order.
     */
    public final ArrayList<Dog> dogs = new ArrayList<>();
    /**
     * Built on the first getValue(), after which every call below gets the same SelectDogAdapter
     * instance.
     */
    public final Lazy adapter = LazyKt.lazy(() -> {
        SelectDogAdapter dogAdapter = new SelectDogAdapter();
        // Routes grid taps to onItemClick on this dialog.
        dogAdapter.setOnItemClickListener(this);
        return dogAdapter;
    });

    /**
     * The fragment framework recreates dialogs through a no-argument constructor, so input arrives
     * only through the arguments Bundle.
     */
    public SelectDogDialog() {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
        // Toggles the flag in place on the Dog object, so the later fragment result carries the
        // change.
        dogs.get(position).setSelected(!dogs.get(position).isSelected());
        ((SelectDogAdapter) adapter.getValue()).notifyItemChanged(position);
        // One toggle can complete or break an all-selected state, so the checkbox is re-derived
        // after each tap.
        updateSelectAllState();
    }

    /**
     * The checkbox ends up checked only when every dog is selected; with an empty list the loop
     * never runs, so it is checked and the label asks to deselect. Three dogs with two selected
     * give an unchecked box and the select_all label.
     */
    public void updateSelectAllState() {
        boolean selectAll = true;
        for (Dog dog : dogs) {
            if (!dog.isSelected()) {
                selectAll = false;
            }
        }
        // setChecked from code does not fire the OnClickListener, so syncing here does not loop
        // back into onClick.
        checkBox.setChecked(selectAll);
        if (checkBox.isChecked()) {
            allSelectTextView.setText(R.string.deselect_all);
        } else {
            allSelectTextView.setText(R.string.select_all);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        checkBox = view.findViewById(R.id.allSelect);
        allSelectTextView = view.findViewById(R.id.allSelectTextView);
        checkBox.setOnClickListener(this);
        Bundle arguments = getArguments();
        // A missing argument or missing key counts as a query, not an import.
        if (arguments != null && arguments.getBoolean("IS_IMPORT", false)) {
            view.<AppCompatTextView>findViewById(R.id.actionQuery).setText(getString(R.string.import_string));
        } else {
            view.<AppCompatTextView>findViewById(R.id.actionQuery).setText(getString(R.string.inquire));
        }
        view.<AppCompatTextView>findViewById(R.id.actionCancel).setOnClickListener(this);
        view.<AppCompatTextView>findViewById(R.id.actionQuery).setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Turning off change animations keeps notifyItemChanged from cross-fading the cell on each
        // toggle.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter((SelectDogAdapter) adapter.getValue());
        arguments = getArguments();
        if (arguments != null) {
            ArrayList<Dog> parcelableList = BundleCompat.getParcelableArrayList(arguments, "DOGS_LIST", Dog.class);
            if (parcelableList != null) {
                ExpansionKt.myLog(new Object[]{"dogList size " + parcelableList.size()});
                // Dogs may arrive with flags already set, so updateSelectAllState runs after
                // loading to match the checkbox to them.
                dogs.addAll(parcelableList);
                ((SelectDogAdapter) adapter.getValue()).setList(dogs);
                updateSelectAllState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                // The window is the screen width minus ExpansionKt.dp2px(this, 40); if that
                // returns 120 on a 1080-pixel-wide screen, it is 960 pixels wide. It is set here
                // because the dialog's window exists by onResume.
                window.setLayout(width - ExpansionKt.dp2px(this, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_select_dog, container, false);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.actionCancel) {
            dismiss();
        } else if (id != null && id == R.id.actionQuery) {
            boolean hasSelected = false;
            for (Dog dog : dogs) {
                if (dog.isSelected()) {
                    hasSelected = true;
                }
            }
            // With nothing selected, a toast worded for import or query is shown and the early
            // return keeps the dialog open.
            if (!hasSelected) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    boolean isImport = arguments.getBoolean("IS_IMPORT", false);
                    if (isImport) {
                        ExpansionKt.showToast(this, getString(R.string.please_select_the_device_that_needs_to_import_the_track));
                        return;
                    }
                }
                ExpansionKt.showToast(this, getString(R.string.please_select_the_collar_and_then_click_the_query));
                return;
            }
            Bundle arguments = getArguments();
            // Null when there are no arguments, and that null goes into the result Bundle.
            Boolean isImport = arguments != null ? Boolean.valueOf(arguments.getBoolean("IS_IMPORT")) : null;
            // The result carries every dog, unselected ones included, so the receiver must read
            // each selected flag.
            FragmentKt.setFragmentResult(this, "SelectDogDialog",
                    BundleKt.bundleOf(new Pair<>("DOGS_LIST", dogs),
                            new Pair<>("IS_IMPORT", isImport)));
            dismiss();
        } else if (id != null && id == R.id.allSelect) {
            // The checkbox has already toggled by the time its click listener runs, so isChecked
            // gives the state the user just chose.
            if (checkBox.isChecked()) {
                int i = 0;
                for (Dog dog : dogs) {
                    // The running index gives the adapter position of each dog for
                    // notifyItemChanged.
                    int index = i++;
                    dog.setSelected(true);
                    ((SelectDogAdapter) adapter.getValue()).notifyItemChanged(index);
                    allSelectTextView.setText(R.string.deselect_all);
                }
            } else {
                int i = 0;
                for (Dog dog : dogs) {
                    int index = i++;
                    dog.setSelected(false);
                    ((SelectDogAdapter) adapter.getValue()).notifyItemChanged(index);
                    allSelectTextView.setText(R.string.select_all);
                }
            }
        }
    }
}

/*
 * Lets the user pick a color for one dog and save it. onViewCreated reads DOG_ID from the
 * arguments and observes DetailLiveDataViewModel's errorState through an adapter around a1_2,
 * which receives that id and this fragment. It then wires the toolbar, the brightness slider, the
 * color listener and the confirm button. On confirm, the picker's hex code prefixed with '#' is
 * written to the dog, to an equal entry in DogBle.dogs and to the ObjectBox Dog box, and then the
 * screen is left with a back press.
 */
package com.jalreza.trdog.ui.dog;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.ui.ObserverFunctionAdapter;

import androidx.lifecycle.ViewModelLazy;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.MutableLiveData;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import app.net.tls.Closeables;

import app.barking.ActivityViewModelProvider2;
import app.barking.ColorPickerBindingFactory;
import app.barking.ColorPickerCallback;
import app.barking.DetailLiveDataViewModel;

import app.databinding.ColorPickerBinding;

import app.ble3.DogBle;

import app.ui.NavigationClickListener;

import kotlin.reflect.KProperty;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ColorPickerFragment extends BaseFragment implements View.OnClickListener {

    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, ColorPickerBindingFactory.BINDING_FACTORY);
    /**
     * Must be set before confirm is tapped; while it is null, onClick throws
     * UninitializedPropertyAccessException.
     */
    public Dog dog;
    public final ViewModelLazy viewModel;

    public ColorPickerFragment() {
        super(R.layout.fragment_color_picker);
        KClass modelClass = Reflection.getOrCreateKotlinClass(DetailLiveDataViewModel.class);
        // The view model is created lazily from three ActivityViewModelProvider2 producers that
        // differ only in their second argument.
        this.viewModel = new ViewModelLazy(modelClass, new ActivityViewModelProvider2(this, 0), new ActivityViewModelProvider2(this, 2), new ActivityViewModelProvider2(this, 1));
    }

    public ColorPickerBinding getBinding12() {
        KProperty property = BINDING_PROPERTIES[0];
        return (ColorPickerBinding) binding.getValue(this, property);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        ColorPickerBinding binding = getBinding12();
        ConstraintLayout rootLayout = binding.rootLayout;
        rootLayout.getClass();
        Closeables.applyEdgeToEdge(rootLayout);

        Bundle args = getArguments();
        // Null when the fragment has no arguments; when arguments exist but the DOG_ID key does
        // not, Bundle.getLong returns 0.
        Long dogId = args != null ? Long.valueOf(args.getLong("DOG_ID")) : null;
        DetailLiveDataViewModel viewModel = (DetailLiveDataViewModel) this.viewModel.getValue();
        MutableLiveData errorState = viewModel.errorState;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        a1_2 dogLookup = new a1_2(2, dogId, this);
        // Observed with the view lifecycle owner, so the lookup stops with the view.
        errorState.observe(lifecycleOwner, new ObserverFunctionAdapter(dogLookup, 4));

        getBinding12().toolbar.setTitle(getString(R.string.choose_the_color));
        getBinding12().toolbar.setNavigationOnClickListener(new NavigationClickListener(24, this));
        String colonSuffix = ":";
        String label = getString(R.string.brightness) + colonSuffix;
        getBinding12().brightnessLabel.setText(label);

        getBinding12().confirmButton.setOnClickListener(this);

        // Attach the brightness slider to the color picker
        BrightnessSlideBar brightnessSlideBar = getBinding12().brightnessSlideBar;
        ColorPickerView colorPickerView = getBinding12().colorPickerView;
        colorPickerView.attachBrightnessSlider(brightnessSlideBar);
        String preferenceName = colorPickerView.getPreferenceName();
        // The slider takes the picker's preference name only when the picker has one, so both are
        // stored under the same name.
        if (preferenceName != null) {
            brightnessSlideBar.setPreferenceName(preferenceName);
        }

        getBinding12().colorPickerView.setColorListener(new ColorPickerCallback(this));
        // Binds the picker to this fragment's lifecycle rather than to the view's lifecycle.
        getBinding12().colorPickerView.setLifecycleOwner(this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? view.getId() : null;
        // Clicks from a null view or from any other view id are ignored.
        if (viewId == null || viewId.intValue() != R.id.actionToConfirm) {
            return;
        }

        ColorPickerBinding binding = getBinding12();
        ColorPickerView colorPickerView = binding.colorPickerView;
        String envelopeHex = colorPickerView.getColorEnvelope().getHexCode();
        String hexColor = "#" + envelopeHex;

        Dog dog = this.dog;
        if (dog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dog");
            throw null;
        }
        dog.setColor(hexColor);
        CopyOnWriteArrayList dogs = DogBle.dogs;
        Dog dog2 = this.dog;
        if (dog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dog");
            throw null;
        }
        // indexOf matches by equals, so a different Dog instance in the shared list that equals
        // this one is updated as well.
        int index = dogs.indexOf(dog2);
        if (index != -1) {
            Dog d = (Dog) dogs.get(index);
            d.setColor(hexColor);
        }

        Dog dog3 = this.dog;
        if (dog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dog");
            throw null;
        }
        // By this point the in-memory colors have already changed; if the store is missing, an
        // exception is thrown and the screen stays open.
        BoxStore store = ObjectBox.boxStore;
        if (store != null) {
            Box dogBox = store.boxFor(Dog.class);
            // put stores the dog with its new color; ObjectBox treats an object with id 0 as new
            // and inserts it instead of updating.
            dogBox.put(dog3);

            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    // The screen is left only after the save has been made.
                    dispatcher.onBackPressed();
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
    }

    public static final KProperty[] BINDING_PROPERTIES;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(ColorPickerFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentColorPickerBinding;", 0);
        BINDING_PROPERTIES = new KProperty[]{property};
    }
}

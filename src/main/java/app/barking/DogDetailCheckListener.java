package app.barking;

import android.widget.CompoundButton;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.dog.DogDetailFragment;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.DogBle;

/**
 * The alert switches of DogDetailFragment: 0 the vibration alert, any other value the sound alert.
 * The shown dog, its DogBle.dogs entry and its stored record take the new value (1 on, 0 off).
 */
public final class DogDetailCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final DogDetailFragment fragment;

    public DogDetailCheckListener(DogDetailFragment dogDetailFragment, int i) {
        this.variant = i;
        this.fragment = dogDetailFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Dog dog = this.fragment.dog;
        // Nothing is shown yet, so there is no dog to change.
        if (dog == null) {
            return;
        }
        int value = isChecked ? 1 : 0;
        CopyOnWriteArrayList<Dog> dogs = DogBle.dogs;
        int index = dogs.indexOf(dog);
        if (this.variant == 0) {
            dog.setVibrationAlert(value);
            if (index != -1) {
                dogs.get(index).setVibrationAlert(value);
            }
        } else {
            dog.setSoundAlert(value);
            if (index != -1) {
                dogs.get(index).setSoundAlert(value);
            }
        }
        ObjectBox.INSTANCE.putEntity(Dog.class, dog);
    }
}

/*
 * Dialog click handler for DogDetailFragment, with the behaviour picked by variant. Variant 0
 * requests the camera permission, and variant 1 opens this app's system settings page. Any other
 * variant treats the clicked item index as an avatar choice: 0 resets to the default drawable, 1
 * opens the camera, and 2 opens the image-only media picker. Resetting updates the shown image,
 * the matching entry in DogBle.dogs and the ObjectBox store, then confirms with a toast.
 */
package app.barking;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.dog.DogDetailFragment;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.DogBle;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

public final class DogDetailDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final DogDetailFragment fragment;

    public DogDetailDialogListener(DogDetailFragment dogDetailFragment, int i6) {
        this.variant = i6;
        this.fragment = dogDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i6) {
        int i7 = this.variant;
        DogDetailFragment dogDetailFragment = this.fragment;
        switch (i7) {
            case 0:
                // This only starts the permission request. The outcome is delivered to the
                // callback registered for takePictureLauncher.
                dogDetailFragment.takePictureLauncher.launch("android.permission.CAMERA");
                return;
            case 1: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI with a null fragment targets this app's details page, where the
                // user can grant permissions that were permanently denied.
                intent.setData(Uri.fromParts("package", dogDetailFragment.requireActivity().getPackageName(), (String) null));
                dogDetailFragment.startActivity(intent);
                return;
            }
            default: {
                // i6 is the index of the tapped list item. Indexes other than 0, 1 and 2 do
                // nothing.
                if (i6 != 0) {
                    if (i6 != 1) {
                        if (i6 == 2) {
                            // imagePath is cleared before the picker opens, so no earlier file
                            // name carries over into the new pick.
                            dogDetailFragment.imagePath = null;
                            dogDetailFragment.pickImageLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
                            return;
                        }
                        return;
                    }
                    dogDetailFragment.openCamera();
                    return;
                }
                Dog dog = dogDetailFragment.dog;
                // Only a dog that currently has a local image is reset. Otherwise the click
                // returns without a toast.
                if (dog != null && dog.getLocalImage().length() > 0) {
                    // Type 1 picks the person drawable and any other type the dog drawable. The
                    // tint comes from the dog's stored color string, which Color.parseColor
                    // rejects with IllegalArgumentException if it is malformed.
                    Drawable drawable = AppCompatResources.getDrawable(dogDetailFragment.requireContext(), dog.getType() == 1 ? R.drawable.people_big : R.drawable.dog_big);
                    if (drawable != null) {
                        drawable.setTint(Color.parseColor(dog.getColor()));
                        dogDetailFragment.getBinding().dogImage.setImageDrawable(drawable);
                    }
                    // An empty localImage marks the dog as having no custom avatar, which is what
                    // the check above tests for.
                    dog.setLocalImage("");
                    CopyOnWriteArrayList copyOnWriteArrayList = DogBle.dogs;
                    // indexOf relies on Dog.equals, so the shared list entry is updated only if an
                    // equal Dog is in it. A result of -1 skips the update.
                    int indexOf = copyOnWriteArrayList.indexOf(dog);
                    if (indexOf != -1) {
                        ((Dog) copyOnWriteArrayList.get(indexOf)).setLocalImage("");
                    }
                    // An unset boxStore fails as an uninitialized property.
                    BoxStore boxStore = ObjectBox.boxStore;
                    if (boxStore != null) {
                        Box box = boxStore.boxFor(Dog.class);
                        // put writes the changed dog back, so the reset persists in the store.
                        box.put(dog);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                } else {
                    return;
                }
                String string = dogDetailFragment.getString(R.string.changed_avatar_successfully);
                ExpansionKt.showToast(dogDetailFragment, string);
                return;
            }
        }
    }
}

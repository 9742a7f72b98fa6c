/*
 * Receives results for DogDetailFragment's avatar and rename flows, and variant sets what an
 * activity result means. Variant 1 handles the camera permission, 2 a picked image Uri, 3 the
 * camera capture flag, and any other variant the final image Uri. That final Uri is shown as a
 * bordered circle and saved as the dog's local image. Variants 2 and 3 name a new file under the
 * app's image folder and pass the source and destination Uris on through permissionLauncher. The
 * fragment result checks a new name and sends it to the device through DogBle.
 */
package app.barking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.dog.DogDetailFragment;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.appcompat.app.AlertDialog;
import app.ble3.DogBle;
import app.ui.DialogDismissListener;
import com.clj.fastble.BleManager;
import kotlin.KotlinVersion;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.request.RequestOptions;
import androidx.activity.result.ActivityResultCallback;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public final class DogDetailResultListener implements FragmentResultListener, ActivityResultCallback {
    public final int variant;
    public final DogDetailFragment fragment;

    public DogDetailResultListener(DogDetailFragment dogDetailFragment, int i6) {
        this.variant = i6;
        this.fragment = dogDetailFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i6 = this.variant;
        DogDetailFragment dogDetailFragment = this.fragment;
        switch (i6) {
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    dogDetailFragment.openCamera();
                    return;
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(dogDetailFragment.requireActivity(), "android.permission.CAMERA")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dogDetailFragment.requireContext());
                    alertDialogBuilder.setTitle(R.string.hint);
                    alertDialogBuilder.setMessage(R.string.go_to_app_setting_enable_camera_permission);
                    alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(6));
                    alertDialogBuilder.setPositiveButton(R.string.ok, new DogDetailDialogListener(dogDetailFragment, 1));
                    alertDialogBuilder.show();
                    return;
                } else {
                    ExpansionKt.showToast(dogDetailFragment, R.string.camera_permission_is_not_enabled);
                    return;
                }
            }
            case 2: {
                // A null Uri means the picker closed without a choice, and nothing happens.
                Uri uri = (Uri) obj;
                if (uri != null) {
                    // Files go in the image folder under filesDir. mkdir creates only that last
                    // folder, and its result is not checked.
                    File file2 = new File(dogDetailFragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "image");
                    if (!file2.exists()) {
                        file2.mkdir();
                    }
                    // The name is the current epoch milliseconds plus .jpg, for example
                    // 123456.jpg, so two names clash only if made in the same millisecond. It is
                    // stored on the fragment before the launch so the later result can save it.
                    dogDetailFragment.imagePath = System.currentTimeMillis() + ".jpg";
                    // The Pair holds the source Uri and the destination file Uri, in that order,
                    // as input for the launcher's contract.
                    dogDetailFragment.permissionLauncher.launch(new Pair(uri, Uri.fromFile(new File(file2, Objects.requireNonNull(dogDetailFragment.imagePath)))));
                    return;
                }
                return;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                // Only a successful capture with a non-null imageUri goes on to name a destination
                // file.
                if (bool.booleanValue()) {
                    Uri imageUri = dogDetailFragment.imageUri;
                    if (imageUri != null) {
                        File file3 = new File(dogDetailFragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "image");
                        if (!file3.exists()) {
                            file3.mkdir();
                        }
                        dogDetailFragment.imagePath = System.currentTimeMillis() + ".jpg";
                        dogDetailFragment.permissionLauncher.launch(new Pair(imageUri, Uri.fromFile(new File(file3, Objects.requireNonNull(dogDetailFragment.imagePath)))));
                        return;
                    }
                }
                return;
            }
            default: {
                Uri uri2 = (Uri) obj;
                // Nothing happens without a Uri or a loaded dog.
                if (uri2 != null) {
                    Dog dog = dogDetailFragment.dog;
                    if (dog != null) {
                        Context requireContext3 = dogDetailFragment.requireContext();
                        RequestBuilder loadRequest = Glide.with(requireContext3).as(Drawable.class).load(uri2);
                        // The 6 is the border width given to the transformation, and the border is
                        // drawn in the dog's color. Glide loads asynchronously, so the view
                        // updates after this returns.
                        loadRequest.apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(6, Color.parseColor(dog.getColor())))).into(dogDetailFragment.getBinding().dogImage);
                        String str5 = dogDetailFragment.imagePath;
                        // With no imagePath the image is only shown, not saved, but the success
                        // toast still appears.
                        if (str5 != null) {
                            dog.setLocalImage(str5);
                            CopyOnWriteArrayList copyOnWriteArrayList = DogBle.dogs;
                            // The shared DogBle.dogs entry is updated when an equal Dog is
                            // present, keeping it in step with this dog.
                            int indexOf = copyOnWriteArrayList.indexOf(dog);
                            if (indexOf != -1) {
                                ((Dog) copyOnWriteArrayList.get(indexOf)).setLocalImage(str5);
                            }
                            // An unset boxStore fails as an uninitialized property.
                            BoxStore boxStore = ObjectBox.boxStore;
                            if (boxStore != null) {
                                Box box = boxStore.boxFor(Dog.class);
                                box.put(dog);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                                throw null;
                            }
                        }
                        String string = dogDetailFragment.getString(R.string.changed_avatar_successfully);
                        ExpansionKt.showToast(dogDetailFragment, string);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        DogDetailFragment dogDetailFragment = this.fragment;
        String string = bundle.getString("INPUT_TEXT");
        // getString returns null for a missing key, and length() then throws NullPointerException.
        // An empty name is rejected with a toast.
        if (string.length() == 0) {
            String string2 = dogDetailFragment.getString(R.string.please_enter_a_name);
            ExpansionKt.showToast(dogDetailFragment, string2);
            return;
        }
        // The length limit is measured on toHex of the GBK-encoded bytes, not on the character
        // count. Characters that take more bytes therefore use up the limit faster.
        Charset forName = Charset.forName("GBK");
        byte[] bytes = string.getBytes(forName);
        // Firmware older than 3.0.0 only accepts short encoded names
        if (ExpansionKt.toHex(bytes).length() > 8) {
            KotlinVersion firmwareVersion = DogBle.firmwareVersion;
            KotlinVersion minimumVersion = new KotlinVersion(3, 0, 0);
            // KotlinVersion compares major, then minor, then patch. So 2.9.9 is below 3.0.0 and
            // the long name is refused, while 3.0.0 itself passes.
            if (firmwareVersion.compareTo(minimumVersion) < 0) {
                String string3 = dogDetailFragment.getString(R.string.dog_name_too_longer);
                ExpansionKt.showToast(dogDetailFragment, string3);
                return;
            }
        }
        // newName is stored before the dog check, so it is set even when no dog is loaded and
        // nothing is sent.
        dogDetailFragment.newName = string;
        Dog dog = dogDetailFragment.dog;
        if (dog != null) {
            BleManager bleManager = DogBle.bleManager;
            // The command is addressed by the dog's IMEI and carries the unencoded name string.
            DogBle.sendCommand(dog.getImei(), string);
        }
    }
}

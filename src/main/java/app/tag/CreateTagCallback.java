/*
 * Handles activity results and list clicks for the create-tag screen, with mode choosing which
 * result is expected. Mode 0 reacts to the camera permission answer, modes 1 and 2 take a picked
 * image or a finished camera capture and launch the fragment's permissionLauncher with a source
 * and a destination file, and any other mode receives that launcher's Uri result and puts the new
 * image into the last list entry. onItemClick keeps a single selected entry in addTags, tracked by
 * the fragment's selectedIndex and mirrored by adapter updates.
 */
package app.tag;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AddTag;
import com.jalreza.trdog.ui.tag.CreateTagFragment;
import com.jalreza.trdog.expansion.ExpansionKt;

import app.ui.ViewTypeAdapter;
import app.ui.DialogDismissListener;
import androidx.core.app.ActivityCompat;
import kotlin.Pair;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class CreateTagCallback implements ActivityResultCallback, OnItemClickListener {
    public final int mode;
    public final CreateTagFragment fragment;

    public CreateTagCallback(CreateTagFragment createTagFragment, int i) {
        this.mode = i;
        this.fragment = createTagFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (mode) {
            case 0:
                boolean isGranted = ((Boolean) obj).booleanValue();
                CreateTagFragment createTagFragment = this.fragment;
                // A denial with no rationale to show leads to a dialog whose positive button opens
                // the app's details page through TagDialogClickListener mode 0; when a rationale
                // may be shown, only a toast appears.
                if (isGranted) {
                    createTagFragment.openCamera();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(createTagFragment.requireActivity(), "android.permission.CAMERA")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(createTagFragment.requireContext());
                    builder.setTitle(R.string.hint);
                    builder.setMessage(R.string.go_to_app_setting_enable_camera_permission);
                    builder.setNegativeButton(R.string.cancel, new DialogDismissListener(16));
                    builder.setPositiveButton(R.string.ok, new TagDialogClickListener(createTagFragment, 0));
                    builder.show();
                } else {
                    ExpansionKt.showToast(createTagFragment, R.string.camera_permission_is_not_enabled);
                }
                return;
            case 1:
                Uri uri = (Uri) obj;
                CreateTagFragment createTagFragment2 = this.fragment;
                if (uri != null) {
                    // Images go to a tagimage folder under the app's files directory; mkdir
                    // creates only that last folder, which is enough because the files directory
                    // itself exists.
                    File file = new File(createTagFragment2.requireContext().getFilesDir().getAbsolutePath() + File.separator + "tagimage");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The destination name is the current time in milliseconds plus .jpg, so
                    // 1234567 becomes 1234567.jpg; photoPath keeps only this name, not the full
                    // path.
                    createTagFragment2.photoPath = System.currentTimeMillis() + ".jpg";
                    // The pair holds the picked source uri and a file uri for the destination
                    // inside tagimage; the default mode later reads photoPath to attach that name
                    // to the list.
                    createTagFragment2.permissionLauncher.launch(new Pair(uri, Uri.fromFile(new File(file, Objects.requireNonNull(createTagFragment2.photoPath)))));
                }
                return;
            case 2:
                Uri uri2 = Boolean.TRUE.equals(obj) ? this.fragment.photoUri : null;
                CreateTagFragment createTagFragment3 = this.fragment;
                // The camera's success only gates this branch. The source passed on is the fragment's
                // photoUri, and nothing happens when photoUri is null.
                if (uri2 != null && (uri2 = createTagFragment3.photoUri) != null) {
                    File file2 = new File(createTagFragment3.requireContext().getFilesDir().getAbsolutePath() + File.separator + "tagimage");
                    if (!file2.exists()) {
                        file2.mkdir();
                    }
                    createTagFragment3.photoPath = System.currentTimeMillis() + ".jpg";
                    createTagFragment3.permissionLauncher.launch(new Pair(uri2, Uri.fromFile(new File(file2, Objects.requireNonNull(createTagFragment3.photoPath)))));
                }
                return;
            default:
                Uri uri3 = (Uri) obj;
                CreateTagFragment createTagFragment4 = this.fragment;
                // Both a result uri and a pending photoPath are needed; a null result leaves the
                // list unchanged.
                if (uri3 != null && createTagFragment4.photoPath != null) {
                    ArrayList arrayList = createTagFragment4.addTags;
                    // The last entry is the custom image slot; the previous selection is cleared
                    // with payload false unless there is none or it already is that slot. With
                    // five entries and selectedIndex 2, entry 2 is cleared and index 4 is then
                    // selected.
                    if (createTagFragment4.selectedIndex != -1 && createTagFragment4.selectedIndex != arrayList.size() - 1) {
                        ((AddTag) arrayList.get(createTagFragment4.selectedIndex)).setSelect(false);
                        ViewTypeAdapter baseAdapter2 = createTagFragment4.addTagAdapter;
                        if (baseAdapter2 == null) {
                            // The call always throws, so the throw null after it is never reached;
                            // the adapter must be set before any result or click arrives.
                            Intrinsics.throwUninitializedPropertyAccessException("addTagAdapter");
                            throw null;
                        }
                        baseAdapter2.notifyItemChanged(createTagFragment4.selectedIndex, false);
                    }
                    createTagFragment4.selectedIndex = arrayList.size() - 1;
                    ((AddTag) arrayList.get(createTagFragment4.selectedIndex)).setLocalImage(createTagFragment4.photoPath);
                    ((AddTag) arrayList.get(createTagFragment4.selectedIndex)).setSelect(true);
                    ViewTypeAdapter baseAdapter22 = createTagFragment4.addTagAdapter;
                    if (baseAdapter22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addTagAdapter");
                        throw null;
                    }
                    // Unlike the deselect and click paths, the payload here is the entry itself
                    // rather than a boolean.
                    baseAdapter22.notifyItemChanged(createTagFragment4.selectedIndex, arrayList.get(createTagFragment4.selectedIndex));
                    // The action button is marked selected once an entry holds the selection.
                    createTagFragment4.getBinding().actionButton.setSelected(true);
                }
                return;
        }
    }

    /**
     * A custom entry always opens the photograph or album chooser, selecting itself first only if
     * it already holds a local image; any other entry just moves the selection. Selecting clears
     * the old entry with payload false and marks the new one with payload true.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        CreateTagFragment createTagFragment = this.fragment;
        ArrayList arrayList = createTagFragment.addTags;
        AddTag addTag = (AddTag) arrayList.get(i);
        if (addTag.getCustom()) {
            if (addTag.getLocalImage() != null) {
                int i2 = createTagFragment.selectedIndex;
                if (i2 != -1 && i2 != i) {
                    ((AddTag) arrayList.get(i2)).setSelect(false);
                    ViewTypeAdapter baseAdapter2 = createTagFragment.addTagAdapter;
                    if (baseAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addTagAdapter");
                        throw null;
                    }
                    baseAdapter2.notifyItemChanged(createTagFragment.selectedIndex, false);
                }
                addTag.setSelect(true);
                createTagFragment.selectedIndex = i;
                ViewTypeAdapter baseAdapter22 = createTagFragment.addTagAdapter;
                if (baseAdapter22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addTagAdapter");
                    throw null;
                }
                baseAdapter22.notifyItemChanged(i, true);
                createTagFragment.getBinding().actionButton.setSelected(true);
            }
            // Shown whether or not the slot already had an image; choice 0 opens the camera and
            // choice 1 the gallery through TagDialogClickListener mode 2.
            AlertDialog.Builder builder = new AlertDialog.Builder(createTagFragment.requireContext());
            String[] strArr = {createTagFragment.getString(R.string.photograph), createTagFragment.getString(R.string.photo_album)};
            TagDialogClickListener tagDialogClickListener = new TagDialogClickListener(createTagFragment, 2);
            builder.setItems((CharSequence[]) strArr, tagDialogClickListener);
            builder.show();
            return;
        }
        int i3 = createTagFragment.selectedIndex;
        // Clicking the already selected non-custom entry returns early, leaving the adapter and
        // button untouched.
        if (i3 == i) {
            return;
        }
        // selectedIndex -1 means nothing was selected, so there is nothing to clear.
        if (i3 != -1) {
            ((AddTag) arrayList.get(i3)).setSelect(false);
            ViewTypeAdapter baseAdapter23 = createTagFragment.addTagAdapter;
            if (baseAdapter23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addTagAdapter");
                throw null;
            }
            baseAdapter23.notifyItemChanged(createTagFragment.selectedIndex, false);
        }
        addTag.setSelect(true);
        createTagFragment.selectedIndex = i;
        ViewTypeAdapter baseAdapter24 = createTagFragment.addTagAdapter;
        if (baseAdapter24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addTagAdapter");
            throw null;
        }
        baseAdapter24.notifyItemChanged(i, true);
        createTagFragment.getBinding().actionButton.setSelected(true);
    }
}

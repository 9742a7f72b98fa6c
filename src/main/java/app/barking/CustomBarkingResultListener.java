/*
 * Handles two callbacks for CustomBarkingFragment: the RECORD_AUDIO permission result and a
 * fragment result carrying entered text. A granted permission starts recording. A denial either
 * shows a toast or, when the system will no longer show its prompt, offers a dialog whose OK
 * button opens app settings through PermissionDialogClickListener variant 1. The fragment result
 * is acted on only when the fragment has an outputPath. In that case it hands the text to a
 * coroutine on the view lifecycle scope.
 */
package app.barking;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.dog.CustomBarkingFragment;

import androidx.appcompat.app.AlertDialog;
import app.ui.DialogDismissListener;
import app.ui.SuspendTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.core.app.ActivityCompat;
import androidx.activity.result.ActivityResultCallback;

public final class CustomBarkingResultListener implements FragmentResultListener, ActivityResultCallback {
    public final CustomBarkingFragment fragment;

    public CustomBarkingResultListener(CustomBarkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result is the permission-granted flag. The cast fails if this callback is registered
        // for a contract with a different output type.
        Boolean bool = (Boolean) obj;
        CustomBarkingFragment barkingFragment = fragment;
        if (bool.booleanValue()) {
            barkingFragment.startRecording();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(barkingFragment.requireActivity(), "android.permission.RECORD_AUDIO")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(barkingFragment.requireContext());
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.please_go_to_system_settings_to_manually_enable_recording_permissions);
            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(5));
            alertDialogBuilder.setPositiveButton(R.string.ok, new PermissionDialogClickListener(barkingFragment, 1));
            alertDialogBuilder.show();
        } else {
            ExpansionKt.showToast(barkingFragment, R.string.recording_permission_is_not_enabled);
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        CustomBarkingFragment barkingFragment = fragment;
        // Without an outputPath the result is ignored entirely.
        if (barkingFragment.outputPath != null) {
            String string = bundle.getString("INPUT_CONTENT");
            LifecycleOwner viewLifecycleOwner = barkingFragment.getViewLifecycleOwner();
            // Running on the view lifecycle scope cancels the task when the view is destroyed.
            // SuspendTask variant 9 receives the INPUT_CONTENT text, which is null if the bundle
            // lacks that key.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(string, barkingFragment, null, 9));
        }
    }
}

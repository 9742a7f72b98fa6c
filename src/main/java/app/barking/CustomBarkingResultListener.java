package app.barking;

import android.os.Bundle;

import androidx.fragment.app.n1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.dog.CustomBarkingFragment;

import alertdialog.AlertDialogBuilder;
import app.ui.DialogDismissListener;
import app.ui.SuspendTask;
import kb.BuildersKt;
import permission.PermissionChecker;
import result.ResultCallback;

/**
 * Handles the record-audio permission result, and the fragment result that carries INPUT_CONTENT.
 */
public final class CustomBarkingResultListener implements n1_2, ResultCallback {
    public final CustomBarkingFragment fragment;

    public CustomBarkingResultListener(CustomBarkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean bool = (Boolean) obj;
        CustomBarkingFragment barkingFragment = fragment;
        // A granted permission starts recording at once.
        if (bool.booleanValue()) {
            barkingFragment.startRecording();
        } else if (!PermissionChecker.shouldShowRequestPermissionRationale(barkingFragment.requireActivity(), "android.permission.RECORD_AUDIO")) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(barkingFragment.requireContext());
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.please_go_to_system_settings_to_manually_enable_recording_permissions);
            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(5));
            alertDialogBuilder.setPositiveButton(R.string.ok, new PermissionDialogClickListener(barkingFragment, 1));
            alertDialogBuilder.show();
        } else {
            f_2.a0(barkingFragment, R.string.recording_permission_is_not_enabled);
        }
    }

    @Override
    public void e(Bundle bundle, String str) {
        CustomBarkingFragment barkingFragment = fragment;
        // Nothing happens until a recording exists. The task runs in the view lifecycle scope, so
        // it is cancelled when the view is destroyed.
        if (barkingFragment.recordedFile != null) {
            String string = bundle.getString("INPUT_CONTENT");
            LifecycleOwner viewLifecycleOwner = barkingFragment.getViewLifecycleOwner();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new SuspendTask(string, barkingFragment, null, 9), 3);
        }
    }
}

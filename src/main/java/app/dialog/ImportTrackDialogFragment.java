/*
 * Shows a dialog that the user cannot cancel, which imports one day of tracks over Bluetooth and
 * closes itself once the import reports that every dog is done. onViewCreated reads the chosen day
 * from the SELECTED_DATE argument and binds the rows to the shared DogBle.importList. It then
 * registers this fragment as a DogBle listener and starts the import for that day's range in
 * seconds. Progress arrives through onStatus and onResult, and both hand their work to the UI
 * thread; onResult marks the matching dog's row and dismisses when allDone is true. onDestroyView
 * unregisters the listener and removes the keep-screen-on flag set at view creation, so both last
 * only as long as the view.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ble3.DogBle;
import app.ble3.DogEventListener;
import com.clj.fastble.data.BleDevice;
import app.ui.ViewTypeAdapter;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;

import handlers.FragmentClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.jvm.internal.Intrinsics;

import tasks.TaskRunner;

/**
 * Of the listener callbacks, only onRecordAdded, onStatus and onResult have bodies; the rest are
 * empty, so other DogBle events have no effect on this dialog.
 */
public final class ImportTrackDialogFragment extends DialogFragment implements DogEventListener {
    /**
     * Created in onViewCreated and null until then; onResult reads it inside a UI-thread task and
     * checks it for null before notifying a row.
     */
    public ViewTypeAdapter importAdapter;
    /**
     * Assigned in onViewCreated from R.id.recyclerView; it shows the rows backed by
     * DogBle.importList.
     */
    public RecyclerView recyclerView;

    @Override // app.ble3.DogEventListener
    public void onBytesReceived(byte[] bytes) {
    }

    @Override // app.ble3.DogEventListener
    public void onCancelled() {
    }

    @Override // app.ble3.DogEventListener
    public void onClear() {
    }

    @Override // app.ble3.DogEventListener
    public void onCommand(int code, String command) {
    }

    @Override // app.ble3.DogEventListener
    public void onDetached() {
    }

    @Override // app.ble3.DogEventListener
    public void onDogConnected(Dog dog) {
    }

    @Override // app.ble3.DogEventListener
    public void onDogRemoved(Dog dog) {
    }

    @Override // app.ble3.DogEventListener
    public void onDogStateChanged(Dog dog, int state) {
    }

    @Override // app.ble3.DogEventListener
    public void onErrorCode(int code) {
    }

    @Override // app.ble3.DogEventListener
    public void onFinished() {
    }

    @Override // app.ble3.DogEventListener
    public void onHeartbeat() {
    }

    @Override // app.ble3.DogEventListener
    public void onInit() {
    }

    @Override // app.ble3.DogEventListener
    public void onNotify(String notification) {
    }

    @Override // app.ble3.DogEventListener
    public void onReady() {
    }

    @Override // app.ble3.DogEventListener
    public void onRefresh() {
    }

    @Override // app.ble3.DogEventListener
    public void onRelease() {
    }

    @Override // app.ble3.DogEventListener
    public void onSync() {
    }

    @Override // app.ble3.DogEventListener
    public void onDisplay(String status) {
    }

    @Override // app.ble3.DogEventListener
    public void onListLoaded(List tracks) {
    }

    @Override // app.ble3.DogEventListener
    public void onMapLoaded(HashMap data) {
    }

    @Override // app.ble3.DogEventListener
    public void onListUpdated(CopyOnWriteArrayList tracks, boolean changed) {
    }

    @Override // app.ble3.DogEventListener
    public void onListReceived(List tracks) {
    }

    @Override // app.ble3.DogEventListener
    public void onUpdate() {
    }

    @Override // app.ble3.DogEventListener
    public void onTrainAudioLoaded(TrainAudio trainAudio) {
    }

    @Override // app.ble3.DogEventListener
    public void onRecordAdded(int type, String first, String second, long time) {
        // Only the two strings are logged; type and time are not used.
        ExpansionKt.myLog(new Object[]{first, second});
    }

    @Override // app.ble3.DogEventListener
    public void onSessionEnd(BleDevice deviceInfo) {
    }

    @Override // app.ble3.DogEventListener
    public void onProgress(int progress) {
    }

    @Override // app.ble3.DogEventListener
    public void onSessionStart(BleDevice deviceInfo) {
    }

    @Override // app.ble3.DogEventListener
    public void onTagRead(TagEntity tagEntity) {
    }

    @Override // app.ble3.DogEventListener
    public void onTrackChanged(DogTrack dogTrack) {
    }

    @Override // app.ble3.DogEventListener
    public void onTrackDataChanged(DogTrack dogTrack, int index) {
    }

    @Override // app.ble3.DogEventListener
    public void onTrackSelected(DogTrack dogTrack, int index) {
    }

    @Override // app.ble3.DogEventListener
    public void onStarted() {
    }

    @Override // app.ble3.DogEventListener
    public void onCompleted() {
    }

    @Override // app.ble3.DogEventListener
    public void onStatus(String status) {
        // The incoming status is appended to a fixed log prefix before it is logged.
        String message = "导入轨迹：导入中".concat(status);
        ExpansionKt.myLog(new Object[]{message});
        // The view update is posted with runOnUiThread so it runs on the UI thread whatever thread
        // called onStatus; when the fragment has no activity, the status is only logged.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TaskRunner(20, status, this));
        }
    }

    @Override // app.ble3.DogEventListener
    public void onBusy() {
    }

    @Override // app.ble3.DogEventListener
    public void onDataReceived(int code, String message) {
    }

    @Override // app.ble3.DogEventListener
    public void onDogUpdated(Dog dog) {
    }

    @Override // app.ble3.DogEventListener
    public void onEnabled() {
    }

    @Override // app.ble3.DogEventListener
    public void onNameChanged(String name) {
    }

    @Override // app.ble3.DogEventListener
    public void onReset() {
    }

    @Override // app.ble3.DogEventListener
    public void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
    }

    @Override // app.ble3.DogEventListener
    public void onReadyFlagChanged() {
    }

    @Override // app.ble3.DogEventListener
    public void onMessage(String message) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The import dialog cannot be cancelled
        setCancelable(false);
        // setCancelable on the fragment is carried over to its dialog when the dialog is created;
        // getDialog() can still be null this early, so the direct call is guarded.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_import_list, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        Window window;
        super.onDestroyView();
        Activity activity = getActivity();
        // Removes the keep-screen-on flag added in onViewCreated; this is skipped when the
        // fragment is detached or the activity has no window.
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            window.clearFlags(128);
        }
        // Unregistering here stops DogBle from calling onStatus and onResult after the view and
        // adapter are gone; it pairs with addListener in onViewCreated.
        DogBle.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Window window;
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        // Keep the screen on while importing
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            window.addFlags(128);
        }
        TextView textView = (TextView) view.findViewById(R.id.dateTextView);
        Bundle arguments = getArguments();
        long defaultDate = 0;
        // A missing SELECTED_DATE argument gives 0, so the header then shows the epoch day in the
        // device time zone.
        long selectedDate = arguments != null ? arguments.getLong("SELECTED_DATE") : 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(selectedDate);
        String format = simpleDateFormat.format(instance.getTime());
        textView.setText(format);
        ((TextView) view.findViewById(R.id.actionCancelImport)).setOnClickListener(new FragmentClickListener(23, this));
        View listView = view.findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView) listView;
        // Change animations are turned off so the notifyItemChanged calls from onResult redraw a
        // row in place instead of cross-fading it.
        if (this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter(3, 13, null);
        this.importAdapter = viewTypeAdapter;
        this.recyclerView.setAdapter(viewTypeAdapter);
        ViewTypeAdapter currentAdapter = this.importAdapter;
        if (currentAdapter != null) {
            // The adapter is given DogBle.importList, and onResult later notifies rows by their
            // index in that same list, so the two must keep the same order.
            currentAdapter.setList(DogBle.importList);
        }
        // The listener is registered before the import state is reset and the import is started,
        // so the first status and result events already reach this fragment.
        DogBle.addListener(this);
        // These two values are cleared before each start so that values left from an earlier run
        // are not reused.
        DogBle.importIndex = 0;
        DogBle.importStopped = false;
        Bundle arguments2 = getArguments();
        // The same argument is read again, with 0 when it is missing.
        long dayMillis = arguments2 != null ? arguments2.getLong("SELECTED_DATE") : defaultDate;
        // Start of the selected day
        Calendar dayStart = Calendar.getInstance();
        dayStart.setTimeInMillis(dayMillis);
        // Truncating to local midnight makes the range cover the whole calendar day in the device
        // time zone, whatever time of day the argument held.
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        // The range is inclusive: with midnight at S seconds, the end is S + 86400 - 1 = S +
        // 86399, the last second before the next midnight.
        long startSeconds = dayStart.getTimeInMillis() / 1000;
        // Import the whole day, range given in seconds
        DogBle.startImport(0, startSeconds, 86400 + startSeconds - 1L);
    }

    @Override // app.ble3.DogEventListener
    public void onResult(String name, boolean allDone) {
        // name holds an IMEI, which is compared below with each imported dog's IMEI.
        String message = "导入轨迹完成 " + name + "|allDone=" + allDone;
        ExpansionKt.myLog(new Object[]{message});
        Activity activity = getActivity();
        if (activity != null) {
            // Row changes and dismiss() must run on the UI thread, so the whole update is posted
            // there; a detached fragment skips it.
            activity.runOnUiThread(() -> {
                // The dog of this IMEI has its day in; when every dog has, the dialog closes.
                for (int index = 0; index < DogBle.importList.size(); index++) {
                    Dog dog = (Dog) DogBle.importList.get(index);
                    // Every dog whose IMEI equals name is marked, not just the first;
                    // Intrinsics.areEqual also treats two nulls as equal.
                    if (Intrinsics.areEqual(dog.getImei(), name)) {
                        dog.setImportState(2);
                        if (importAdapter != null) {
                            importAdapter.notifyItemChanged(index);
                        }
                    }
                }
                // Dismissing destroys the view, and onDestroyView then unregisters the listener
                // and clears the screen flag.
                if (allDone) {
                    dismiss();
                }
            });
        }
    }
}

/*
 * Shows a list of training items and sends the tapped item's command over Bluetooth through the
 * DogBle statics. The fragment registers itself as a DogEventListener in onViewCreated and
 * unregisters in onDestroyView. Many device callbacks do nothing, and the rest hand their data to
 * a coroutine on the view lifecycle scope. A send sets isSending and shows a progress dialog until
 * onRelease, onErrorCode or onReset clears it. List reloads go through syncTrainItems, guarded by
 * needsReload until onListLoaded arrives, and are requested only when firmware is newer than
 * 11.0.0 and the current dog's device type is "010".
 */
package com.jalreza.trdog.ui.control;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import app.ui.EventDispatcher;
import app.ui.NavigationClickListener;
import app.ui.SuspendTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.r;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.OnBackPressedDispatcher;

import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.TrainItem;

import app.command.coroutines.SimpleControlAdapter;
import app.command.coroutines.TrainAudioBindingFunction;
import app.command.coroutines.TrainSectionSync;

import app.net.tls.Closeables;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import app.databinding.RecyclerBinding;

import kotlin.reflect.KProperty;

import handlers.DialogActionListener;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.text.StringsKt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.KotlinVersion;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.IntRange;

import androidx.appcompat.widget.Toolbar;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class TrainAudioFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener,
        DogEventListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Lazily bound view binding; it is read through getBinding11, which passes the single
     * KProperty held in BINDING_PROPERTIES as the delegate's key.
     */
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, TrainAudioBindingFunction.BINDER);
    /**
     * The adapter is created on the first getAdapter call, so onViewCreated and every click
     * handler share one instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(SimpleControlAdapter::new);
    /**
     * -1 means no row is selected; onReady redraws this row only when it is not -1.
     */
    public int selectedIndex = -1;
    public String trainName;
    /**
     * Set by syncTrainItems and cleared by onListLoaded; while it is true, further sync requests
     * are dropped, so only one reload is outstanding at a time.
     */
    public boolean needsReload;
    /**
     * True from sendTrainCommand until a release, error or reset callback; it blocks a second send
     * in between.
     */
    public boolean isSending;
    /**
     * Together with trainName and selectedIndex, this describes a pending rename that onReady
     * applies.
     */
    public TrainItem trainItem;
    /**
     * Emptied whenever a new list arrives in onListLoaded.
     */
    public final ArrayList pendingTracks = new ArrayList<>();
    /**
     * Handed to the child fragment manager in onViewCreated for results keyed "SetDogNameDialog".
     */
    public final EventDispatcher resultListener;

    public TrainAudioFragment() {
        super(R.layout.fragment_train_audio);
        this.resultListener = new EventDispatcher(4, this);
    }

    public SimpleControlAdapter getAdapter() {
        return (SimpleControlAdapter) this.adapterLazy.getValue();
    }

    public RecyclerBinding getBinding11() {
        return (RecyclerBinding) this.binding.getValue(this, BINDING_PROPERTIES[0]);
    }

    /**
     * Requests a fresh list from the device at most once at a time: a second call made before
     * onListLoaded resets needsReload returns without doing anything.
     */
    public void syncTrainItems() {
        if (this.needsReload) {
            return;
        }
        this.needsReload = true;

        // Clears the shared DogBle connection lock and resets the scan position to 0 before the
        // handler message is posted, so the handler starts from a fresh state.
        DogBle.connectionSequenceLocked = false;

        DogBle.scanIndex = 0;
        DogBle.handler.sendEmptyMessage(138);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A null item maps to -1, which matches no menu id, so the click is still consumed by
        // returning true.
        int id = item != null ? item.getItemId() : -1;
        if (id == R.id.action_sync) {
            BleManager bleManager = DogBle.bleManager;
            // Syncing is only requested for firmware above 11 on device type "010"
            KotlinVersion requiredVersion = new KotlinVersion(11, 0, 0);
            KotlinVersion currentVersion = DogBle.firmwareVersion;
            currentVersion.getClass();
            // compareTo > 0 is strict: version 11.0.1 passes, while 11.0.0 does not.
            if (currentVersion.compareTo(requiredVersion) > 0) {
                Dog currentDog = DogBle.currentDog;
                String deviceType = currentDog != null ? currentDog.getDeviceType() : null;
                // areEqual accepts a null device type, so a missing current dog simply skips the
                // sync.
                if (Intrinsics.areEqual(deviceType, "010")) {
                    syncTrainItems();
                }
            }
        }
        return true;
    }

    @Override
    public void onTagRead(TagEntity tagEntity) {
    }

    @Override
    public void onMessage(String string) {
    }

    @Override
    public void onDisplay(String displayText) {
        // getClass only forces a NullPointerException on a null argument; the text itself is not
        // used.
        displayText.getClass();
    }

    @Override
    public void onListLoaded(List list) {
        list.getClass();
        // Reopens syncTrainItems for the next request before the new list is processed.
        needsReload = false;
        pendingTracks.clear();

        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        // The list is processed in a coroutine on the view lifecycle scope, which is cancelled
        // when the view is destroyed. getViewLifecycleOwner throws when no view exists, so this
        // depends on the listener being removed in onDestroyView.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(list, this, null, 7));
    }

    @Override
    public boolean onLongClick(BaseQuickAdapter adapter, View view, int position) {
        TrainItem item = (TrainItem) adapter.getItems().get(position);
        // Only custom rows that are not sections can be renamed. The others still return true, so
        // the long press is consumed and no click follows.
        if (item.isSection() || !item.getCustom()) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        CharSequence[] labels = new String[]{this.getString(R.string.change_name)};
        // The dialog listener receives the item and its position so the chosen action can target
        // that row.
        DialogActionListener listener = new DialogActionListener(this, item, position, 2);
        builder.setItems(labels, listener);
        builder.show();
        return true;
    }

    @Override
    public void onBytesReceived(byte[] responseBytes) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onDataReceived(int commandId, String payload) {
    }

    @Override
    public void onTrainAudioLoaded(TrainAudio trainAudio) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        // Uses the same view-lifecycle coroutine pattern as onListLoaded, this time carrying the
        // loaded audio.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new r(this, trainAudio, null, 3));
    }

    @Override
    public void onErrorCode(int errorCode) {
        // An error that arrives with no send outstanding is ignored.
        if (isSending) {
            isSending = false;
            dismissDialog();
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with children toggle between expanded and collapsed. Rows without children that are
        // not sections send their command.
        TrainItem item = (TrainItem) getAdapter().getItems().get(position);

        List<TrainItem> children = item.getChildNode();
        if (children != null && !children.isEmpty()) {
            TrainItem current = (TrainItem) getAdapter().getItems().get(position);
            // Both branches rely on children sitting directly after their parent in the flat
            // adapter list.
            if (current.isExpanded()) {
                ((TrainItem) getAdapter().getItems().get(position)).setExpanded(false);

                SimpleControlAdapter trainAdapter = getAdapter();

                Object range = IntRange.Companion.getEMPTY();
                TrainItem collapsing = (TrainItem) getAdapter().getItems().get(position);
                List<TrainItem> subItems = collapsing.getChildNode();
                subItems.getClass();
                int count = subItems.size();
                // Removes the count rows after the parent. For example, a parent at position 3
                // with 4 children removes rows 4 through 7 of the inclusive range.
                int end = position + count;
                trainAdapter.removeAtRange(new IntRange(position + 1, end));
            } else {
                ((TrainItem) getAdapter().getItems().get(position)).setExpanded(true);

                SimpleControlAdapter trainAdapter = getAdapter();
                List<TrainItem> subItems = ((TrainItem) getAdapter().getItems().get(position)).getChildNode();
                subItems.getClass();
                // Inserts the children right after the parent, restoring exactly the rows that the
                // collapse branch removes.
                trainAdapter.addAll(position + 1, subItems);
            }
            // Redraws the parent so its new expanded state is shown.
            getAdapter().notifyItemChanged(position);
        } else if (!item.isSection()) {
            sendTrainCommand(position);
        }
    }

    /**
     * Sends the command for the row at position once the connection check and the isSending guard
     * both pass.
     */
    public void sendTrainCommand(int position) {
        if (!DogBle.isConnected()) {
            ExpansionKt.showToast(this, R.string.please_connect_the_handheld_bluetooth_before_sending_the_command);
            return;
        }
        // Taps are dropped while a command is outstanding. onRelease, onErrorCode and onReset
        // clear isSending and dismiss the progress shown below.
        if (isSending) {
            return;
        }
        isSending = true;
        showDialog();

        TrainItem item = (TrainItem) getAdapter().getItems().get(position);

        // Set the bit for the dog's number and send it as six hex digits
        int dogNumber = item.getDogNumber();
        // replaceRange puts a '1' at index 24 - dogNumber of a 24-character zero string, which is
        // bit dogNumber - 1 counted from the right. dogNumber 1 gives the value 1, and dogNumber 5
        // gives 16. dogNumber must lie in 1..24 for the range to fit inside the string.
        String bits = StringsKt.replaceRange("000000000000000000000000", 24 - dogNumber, 25 - dogNumber, "1").toString();

        BigInteger bigInt = new BigInteger(bits, 2);
        // toString(16) drops leading zeros, so dogNumber 5 yields "10", which the loop below pads
        // to "000010".
        String hexString = bigInt.toString(16);
        hexString.getClass();
        String uppercase = hexString.toUpperCase(Locale.ROOT);
        uppercase.getClass();
        // Pads to exactly six hex digits; 24 bits never need more than six digits, so the loop
        // only ever adds zeros.
        while (uppercase.length() < 6) {
            uppercase = "0".concat(uppercase);
        }

        BleManager bleManager = DogBle.bleManager;
        // Custom items use opcode 8 and built-in items use 9; each is sent with the item id and
        // the padded mask.
        int opCode = item.getCustom() ? 8 : 9;
        DogBle.buildCommand(opCode, item.getId(), uppercase);
    }

    @Override
    public void onDogStateChanged(Dog dog, int state) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        // Passes the dog to TrainSectionSync on the view lifecycle scope; onDogUpdated launches
        // the same class with a different final argument.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrainSectionSync(this, dog, null, 0));
    }

    @Override
    public void onBusy() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onReset() {
        // Applies the same reset as onErrorCode; nothing happens unless a send is outstanding.
        if (isSending) {
            isSending = false;
            dismissDialog();
        }
    }

    @Override
    public void onStatus(String statusText) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onNameChanged(String newName) {
    }

    @Override
    public void onRelease() {
        // Clearing isSending lets sendTrainCommand run again.
        isSending = false;
        dismissDialog();
        ExpansionKt.showToast(this, R.string.send_command_success);
    }

    @Override
    public void onSync() {
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onReadyFlagChanged() {
    }

    @Override
    public void onNotify(String path) {
    }

    @Override
    public void onSessionStart(BleDevice deviceInfo) {
    }

    @Override
    public void onListReceived(List list) {
        list.getClass();
    }

    @Override
    public void onRecordAdded(int index, String fileName, String duration, long fileSize) {
        fileName.getClass(); duration.getClass();
    }

    @Override
    public void onSessionEnd(BleDevice deviceInfo) {
    }

    @Override
    public void onTrackSelected(DogTrack dogTrack, int newTrackIndex) {
    }

    @Override
    public void onDogUpdated(Dog dog) {
        dog.getClass();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        owner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrainSectionSync(this, dog, null, 1));
    }

    @Override
    public void onDogConnected(Dog dog) {
    }

    @Override
    public void onDogRemoved(Dog dog) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks are registered only for actionSend, so this check confirms the source view
        // before sending.
        if (view.getId() == R.id.actionSend) {
            sendTrainCommand(position);
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onHeartbeat() {
    }

    @Override
    public void onReady() {
        // The rename is written back only when all three pending fields are set; otherwise only
        // the dialog dismissal and the toast happen.
        dismissDialog();
        ExpansionKt.showToast(this, R.string.modified_successfully);
        if (this.trainItem != null && this.selectedIndex != -1 && this.trainName != null) {
            if (this.trainItem != null) {
                String name = this.trainName;
                name.getClass();
                this.trainItem.setTrainName(name);
            }
            // Redraws just the renamed row.
            getAdapter().notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onResult(String resultText, boolean success) {
    }

    @Override
    public void onTrackChanged(DogTrack dogTrack) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops device callbacks once the view, and with it the view lifecycle scope, is gone.
        DogBle.removeListener(this);
    }

    @Override
    public void onMapLoaded(HashMap hashMap) {
        hashMap.getClass();
    }

    @Override
    public void onTrackDataChanged(DogTrack dogTrack, int index) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        // Carries the changed track into a view-lifecycle coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new r(this, dogTrack, null, 5));
    }

    @Override
    public void onListUpdated(CopyOnWriteArrayList list, boolean success) {
        list.getClass();
        KotlinVersion requiredVersion = new KotlinVersion(11, 0, 0);
        KotlinVersion currentVersion = DogBle.firmwareVersion;
        currentVersion.getClass();
        // Uses the same firmware and device check as onViewCreated. A qualifying device reloads
        // the list and stays on this screen, while any other device leaves through the back
        // dispatcher.
        if (currentVersion.compareTo(requiredVersion) > 0) {
            Dog currentDog = DogBle.currentDog;
            String deviceType = currentDog != null ? currentDog.getDeviceType() : null;
            if (Intrinsics.areEqual(deviceType, "010")) {
                syncTrainItems();
                return;
            }
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Behaves as if the user had pressed back.
                dispatcher.onBackPressed();
            }
        }
    }

    @Override
    public void onCommand(int index, String name) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        // Passes the index and name to SuspendTask on the view lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, name, index, null, 6));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        Closeables.applyEdgeToEdge(view);
        getBinding11().toolbar.setTitle(R.string.train_audio);

        // The menu supplies action_sync, which onMenuItemClick handles.
        getBinding11().toolbar.inflateMenu(R.menu.sync_list_menu);
        getBinding11().toolbar.setNavigationOnClickListener(new NavigationClickListener(20, this));
        getBinding11().toolbar.setOnMenuItemClickListener(this);
        getBinding11().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(this);
        // Taps on the actionSend button inside a row go to onItemClick, while taps on the row
        // itself go to onClick.
        getAdapter().addOnItemChildClickListener(R.id.actionSend, this);
        getAdapter().setOnItemLongClickListener(this);
        // Registering here pairs with the removal in onDestroyView.
        DogBle.addListener(this);
        // Tied to the view lifecycle, so results are delivered only while the view exists.
        getChildFragmentManager().setFragmentResultListener("SetDogNameDialog", getViewLifecycleOwner(), resultListener);

        KotlinVersion requiredVersion = new KotlinVersion(11, 0, 0);
        KotlinVersion currentVersion = DogBle.firmwareVersion;
        currentVersion.getClass();
        // The initial list is requested only for devices that pass the firmware and type check.
        if (currentVersion.compareTo(requiredVersion) > 0) {
            Dog currentDog = DogBle.currentDog;
            String deviceType = currentDog != null ? currentDog.getDeviceType() : null;
            if (Intrinsics.areEqual(deviceType, "010")) {
                syncTrainItems();
            }
        }
    }

    @Override
    public void onStarted() {
    }

    public static final KProperty[] BINDING_PROPERTIES;

    static {
        // Built once for the class and shared by every instance through getBinding11.
        PropertyReference1Impl property = new PropertyReference1Impl(TrainAudioFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentTrainAudioBinding;", 0);
        BINDING_PROPERTIES = new KProperty[]{property};
    }
}

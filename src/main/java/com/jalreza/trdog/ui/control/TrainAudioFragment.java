package com.jalreza.trdog.ui.control;

import delegate.ViewContainer;

import a5.l_2;

import app.ui.EventDispatcher;
import app.ui.NavigationClickListener;
import app.ui.SuspendTask;

import ab.m_2;
import ab.t_2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.r;
import androidx.lifecycle.v0_2;

import tasks.l0;

import factory.Placeholder;

import base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.TrainItem;

import app.command.coroutines.SimpleControlAdapter;
import app.command.coroutines.TrainAudioBindingFunction;
import app.command.coroutines.TrainSectionSync;

import app.net.tls.ViewInsets;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import app.databinding.RecyclerBinding;

import gb.b_2;

import handlers.DialogActionListener;

import util.DateFormatter;

import ib.i;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kb.y_2;

import la.c_2;
import la.j_2;

import o.u2_2;

import w5.d_2;
import w5.e_2;
import w5.f_2;
import w5.g_2;

public final class TrainAudioFragment extends BaseFragment implements u2_2,
        DogEventListener, d_2, f_2, e_2 {

    public final ViewContainer binding = com.bumptech.glide.f_2.l0(this, TrainAudioBindingFunction.BINDER);
    public final j_2 adapterLazy = new j_2(new Placeholder(5));
    public int selectedIndex = -1;
    public String trainName;
    public boolean needsReload;
    public boolean isSending;
    public TrainItem trainItem;
    public final ArrayList pendingTracks = new ArrayList<>();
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
     * Repeat calls do nothing while needsReload is set; only onListLoaded clears it, so one
     * request is outstanding at a time. A list that never arrives leaves later syncs blocked.
     */
    public void syncTrainItems() {
        if (this.needsReload) {
            return;
        }
        // The flag is set before the request is sent, so a callback that re-enters here cannot
        // send a second request.
        this.needsReload = true;

        DogBle.reconnectPending = false;

        DogBle.initState = 0;
        DogBle.handler.sendEmptyMessage(138);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item != null ? item.getItemId() : -1;
        if (id == R.id.action_sync) {
            b6.b_2 bleManager = DogBle.bleManager;
            // Syncing is only requested for firmware above 11 on device type "010"
            c_2 requiredVersion = new c_2(11, 0, 0);
            c_2 currentVersion = DogBle.firmwareVersion;
            currentVersion.getClass();
            if (currentVersion.d - requiredVersion.d > 0) {
                Dog currentDog = DogBle.currentDog;
                String deviceType = currentDog != null ? currentDog.getDeviceType() : null;
                if (ab.j_2.a(deviceType, "010")) {
                    syncTrainItems();
                }
            }
        }
        // Returns true for every menu item, including ones other than sync, so every click counts
        // as handled.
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
        displayText.getClass();
    }

    /**
     * Clears needsReload so the next sync can be requested, and empties pendingTracks before the
     * new list is applied.
     */
    @Override
    public void onListLoaded(List list) {
        list.getClass();
        needsReload = false;
        pendingTracks.clear();

        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        // Runs in the view lifecycle scope, so the update stops with the view rather than touching
        // a destroyed one.
        y_2.k(v0_2.e(owner), null, new SuspendTask(list, this, null, 7), 3);
    }

    /**
     * Only custom, non-section items offer the rename option; section rows and built-in items are
     * ignored.
     */
    @Override
    public void l(g_2 adapter, View view, int position) {
        TrainItem item = (TrainItem) adapter.d.get(position);
        if (item.isSection() || !item.getCustom()) {
            return;
        }
        l_2 builder = new l_2(this.requireContext());
        CharSequence[] labels = new String[]{this.getString(R.string.change_name)};
        DialogActionListener listener = new DialogActionListener(this, item, position, 2);
        h.d_2 params = (h.d_2) builder.c;
        params.m = labels;
        params.o = listener;
        builder.z();
    }

    @Override
    public void onBytesReceived(byte[] responseBytes) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onDataReceived(int commandId, String payload) {
    }

    @Override
    public void onTrainAudioLoaded(TrainAudio trainAudio) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        y_2.k(v0_2.e(owner), null, new r(this, trainAudio, null, 3), 3);
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
    }

    /**
     * A row with children toggles between expanded and collapsed; a leaf row that is not a section
     * sends its command instead.
     */
    @Override
    public void U(g_2 adapter, View view, int position) {
        TrainItem item = (TrainItem) getAdapter().d.get(position);

        List<TrainItem> children = item.getChildNode();
        if (children != null && !children.isEmpty()) {
            TrainItem current = (TrainItem) getAdapter().d.get(position);
            if (current.isExpanded()) {
                ((TrainItem) getAdapter().d.get(position)).setExpanded(false);

                SimpleControlAdapter trainAdapter = getAdapter();

                Object range = fb.c_2.d;
                TrainItem collapsing = (TrainItem) getAdapter().d.get(position);
                List<TrainItem> subItems = collapsing.getChildNode();
                subItems.getClass();
                int count = subItems.size();
                // Children sit directly after their parent, so they span position+1 to
                // position+count. For example, a parent at 3 with 4 children covers rows 4 to 7.
                int end = position + count;
                g_2.E(trainAdapter, new fb.c_2(position + 1, end, 1));
            } else {
                ((TrainItem) getAdapter().d.get(position)).setExpanded(true);

                SimpleControlAdapter trainAdapter = getAdapter();
                List<TrainItem> subItems = ((TrainItem) getAdapter().d.get(position)).getChildNode();
                subItems.getClass();
                // Children are inserted right after the parent, matching the range that collapsing
                // covers.
                g_2.t(trainAdapter, position + 1, subItems);
            }
            getAdapter().g(position);
        } else if (!item.isSection()) {
            sendTrainCommand(position);
        }
    }

    public void sendTrainCommand(int position) {
        // This check runs before isSending is set, so a disconnected tap shows a message and never
        // leaves the flag stuck.
        if (!DogBle.isConnected()) {
            com.bumptech.glide.f_2.a0(this, R.string.please_connect_the_handheld_bluetooth_before_sending_the_command);
            return;
        }
        // Taps are dropped while a command is outstanding. Only onRelease clears isSending and
        // dismisses the progress shown below.
        if (isSending) {
            return;
        }
        isSending = true;
        showProgress();

        TrainItem item = (TrainItem) getAdapter().d.get(position);

        // Set the bit for the dog's number and send it as six hex digits
        int dogNumber = item.getDogNumber();
        String bits = i.L0(24 - dogNumber, "000000000000000000000000", 25 - dogNumber, "1").toString();

        // 24 binary digits always fit in six hex digits. BigInteger drops leading zeros, so the
        // loop restores them. For example, binary ...0100 becomes "4", then "000004".
        BigInteger bigInt = new BigInteger(bits, 2);
        String hexString = bigInt.toString(16);
        hexString.getClass();
        String uppercase = hexString.toUpperCase(Locale.ROOT);
        uppercase.getClass();
        while (uppercase.length() < 6) {
            uppercase = "0".concat(uppercase);
        }

        b6.b_2 bleManager = DogBle.bleManager;
        // Custom items use op code 8 and built-in items use 9, with the same id and hex mask.
        int opCode = item.getCustom() ? 8 : 9;
        DogBle.buildCommand(opCode, item.getId(), uppercase);
    }

    @Override
    public void onDogStateChanged(Dog dog, int state) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        y_2.k(v0_2.e(owner), null, new TrainSectionSync(this, dog, null, 0), 3);
    }

    @Override
    public void onBusy() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onReset() {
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
        // This is the only place that clears isSending, which lets sendTrainCommand run again.
        isSending = false;
        dismissProgress();
        com.bumptech.glide.f_2.a0(this, R.string.send_command_success);
    }

    @Override
    public void onSync() {
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onDisabled() {
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onAudioPath(String path) {
    }

    @Override
    public void onSessionStart(e6.b_2 deviceInfo) {
    }

    @Override
    public void onTrainNameList(List list) {
        list.getClass();
    }

    @Override
    public void onRecordAdded(int index, String fileName, String duration, long fileSize) {
        DateFormatter.record(fileName, duration);
    }

    @Override
    public void onSessionEnd(e6.b_2 deviceInfo) {
    }

    @Override
    public void onTrackSelected(DogTrack dogTrack, int newTrackIndex) {
    }

    @Override
    public void onDogUpdated(Dog dog) {
        dog.getClass();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        owner.getClass();
        y_2.k(v0_2.e(owner), null, new TrainSectionSync(this, dog, null, 1), 3);
    }

    @Override
    public void onDogConnected(Dog dog) {
    }

    @Override
    public void onDogDisconnected(Dog dog) {
    }

    @Override
    public void j(g_2 adapter, View view, int position) {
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
        dismissProgress();
        com.bumptech.glide.f_2.a0(this, R.string.modified_successfully);
        // The rename is applied only when the item, the index and the new name are all set. The
        // other fields are left as they are afterwards.
        if (this.trainItem != null && this.selectedIndex != -1 && this.trainName != null) {
            if (this.trainItem != null) {
                String name = this.trainName;
                name.getClass();
                this.trainItem.setTrainName(name);
            }
            getAdapter().g(selectedIndex);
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
        // Balances the addListener call in onViewCreated, so DogBle stops calling this fragment
        // once its view is gone.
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
        y_2.k(v0_2.e(owner), null, new r(this, dogTrack, null, 5), 3);
    }

    @Override
    public void onListUpdated(CopyOnWriteArrayList list, boolean success) {
        list.getClass();
        c_2 requiredVersion = new c_2(11, 0, 0);
        c_2 currentVersion = DogBle.firmwareVersion;
        currentVersion.getClass();
        // When a sync applies, the screen stays open to receive the reloaded list. Otherwise the
        // update finishes the screen by going back.
        if (currentVersion.d - requiredVersion.d > 0) {
            Dog currentDog = DogBle.currentDog;
            String deviceType = currentDog != null ? currentDog.getDeviceType() : null;
            if (ab.j_2.a(deviceType, "010")) {
                syncTrainItems();
                return;
            }
        }
        b.p_2 activity = this.getActivity();
        if (activity != null) {
            l0 dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.c();
            }
        }
    }

    @Override
    public void onTrainNameReceived(int index, String name) {
        LifecycleOwner owner = getViewLifecycleOwner();
        owner.getClass();
        y_2.k(v0_2.e(owner), null, new SuspendTask(this, name, index, null, 6), 3);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ViewInsets.setupEdgeToEdge(view);
        getBinding11().toolbar.setTitle(R.string.train_audio);

        getBinding11().toolbar.inflateMenu(R.menu.sync_list_menu);
        getBinding11().toolbar.setNavigationOnClickListener(new NavigationClickListener(20, this));
        getBinding11().toolbar.setOnMenuItemClickListener(this);
        getBinding11().recyclerView.setAdapter(getAdapter());
        getAdapter().f = this;
        getAdapter().u(R.id.actionSend, this);
        getAdapter().g = this;
        // Registered here and removed in onDestroyView, so callbacks arrive only while the view
        // exists.
        DogBle.addListener(this);
        // The key must match the one the rename dialog uses to post its result.
        getChildFragmentManager().setFragmentResultListener("SetDogNameDialog", getViewLifecycleOwner(), resultListener);

        // The same firmware and device-type check as the sync menu item, so opening the screen
        // triggers a sync only where the menu would.
        c_2 requiredVersion = new c_2(11, 0, 0);
        c_2 currentVersion = DogBle.firmwareVersion;
        currentVersion.getClass();
        if (currentVersion.d - requiredVersion.d > 0) {
            Dog currentDog = DogBle.currentDog;
            String deviceType = currentDog != null ? currentDog.getDeviceType() : null;
            if (ab.j_2.a(deviceType, "010")) {
                syncTrainItems();
            }
        }
    }

    @Override
    public void onStarted() {
    }

    public static final b_2[] BINDING_PROPERTIES;

    static {
        m_2 property = new m_2(TrainAudioFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentTrainAudioBinding;", 0);
        t_2.a.getClass();
        BINDING_PROPERTIES = new b_2[]{property};
    }
}

/*
 * Lists the saved tags and imports tags from the connected handheld into the ObjectBox store. A
 * toolbar menu item, shown only for some languages and device versions, clears the three counters,
 * sends a message code to DogBle's handler and shows a progress dialog. Each tag then arrives
 * through onTagRead, which stores it unless an equal handheld tag is already listed. onBusy ends
 * the import by showing the counts and reloading the adapter from the store, while onCancelled and
 * onReadyFlagChanged end it with a notice instead. The fragment stays a DogBle listener from
 * onAttach until onDestroy, so callbacks can arrive while no view exists.
 */
package com.jalreza.trdog.ui.tag;


import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import com.clj.fastble.data.BleDevice;

import java.util.Collections;

import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import app.databinding.FragmentTagListBinding;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;

import app.ui.SortComparator2;

import kotlin.Lazy;
import kotlin.KotlinVersion;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import com.jalreza.trdog.utils.CountryUtils;

import app.net.tls.Closeables;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.appcompat.widget.Toolbar;

import kotlin.reflect.KProperty;

import kotlin.LazyKt;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.tag.TagItemClickListener;
import app.tag.TagListAdapter;
import app.tag.TagListBindingFunction;
import app.tag.TagListClickListener;
import app.tag.TagTasksKt;

import kotlin.text.StringsKt;


/**
 * Tag list screen that also imports tags from the handheld over BLE. Only onTagRead, onBusy,
 * onCancelled and onReadyFlagChanged drive the import; most other DogBle callbacks are left empty.
 */
public final class TagListFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, DogEventListener {
    /**
     * Holds the property that getBinding passes to the binding delegate; its single entry is read
     * as PROPERTIES[0].
     */
    public static final KProperty[] PROPERTIES;
    public final ViewBindingDelegate binding;
    /**
     * Builds the adapter on the first getAdapter call with an empty list, so onTagRead finds
     * nothing to compare against until a list has been submitted.
     */
    public final Lazy adapter$delegate;
    /**
     * Import counters, zeroed when an import starts and shown in onBusy's toast in the order
     * received, duplicate, saved. Each onTagRead adds one to receivedCount and one to either
     * savedCount or duplicateCount, so received equals saved plus duplicate unless a put throws.
     */
    public int receivedCount;
    public int savedCount;
    public int duplicateCount;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(TagListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentTagListBinding;", 0);
        PROPERTIES = new KProperty[]{bindingProperty};
    }

    public TagListFragment() {
        super(R.layout.fragment_tag_list);
        this.binding = ExpansionKt.viewBinding(this, TagListBindingFunction.BINDER);
        this.adapter$delegate = LazyKt.lazy(() -> new TagListAdapter(new ArrayList<>(), R.layout.item_tag_list));
    }

    public final FragmentTagListBinding getBinding() {
        return (FragmentTagListBinding) this.binding.getValue(this, PROPERTIES[0]);
    }

    public final TagListAdapter getAdapter() {
        return (TagListAdapter) this.adapter$delegate.getValue();
    }

    /**
     * Registration lasts from attach to destroy and so outlives the view; a callback that touches
     * the binding has to check for a view first, as onBusy does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DogBle.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DogBle.removeListener(this);
    }

    /**
     * Any item of the toolbar menu starts an import, and the click is always consumed. The
     * counters are cleared before the message code is sent so that the totals cover only this
     * import; pairing is switched off and DogBle.lastRssi set to 0 beforehand.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (DogBle.isConnected()) {
            this.receivedCount = 0;
            this.savedCount = 0;
            this.duplicateCount = 0;
            DogBle.pairingEnabled = false;
            DogBle.lastRssi = 0;
            DogBle.handler.sendEmptyMessage(135);
            // Within this class the progress is hidden again only in onBusy, onCancelled or
            // onReadyFlagChanged.
            showDialog();
        } else {
            ExpansionKt.showToast(this, R.string.bluetooth_not_connected);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        Closeables.applyWindowInsets(constraintLayout);
        getBinding().toolbar.setTitle(getString(R.string.tag_list));
        // The import menu is only offered for these languages
        boolean z = false;
        if (StringsKt.startsWith(CountryUtils.INSTANCE.getLanguage(), "zh", false) || StringsKt.startsWith(CountryUtils.INSTANCE.getLanguage(), "en", false) || StringsKt.startsWith(CountryUtils.INSTANCE.getLanguage(), "fr", false) || StringsKt.startsWith(CountryUtils.INSTANCE.getLanguage(), "tr", false) || StringsKt.startsWith(CountryUtils.INSTANCE.getLanguage(), "it", false) || StringsKt.startsWith(CountryUtils.INSTANCE.getLanguage(), "es", false)) {
            z = true;
        }
        // With no handheld, or one without a version, 0.0.0 is used, which keeps the menu hidden.
        Dog currentDog = ObjectBox.INSTANCE.getShowHandheld();
        KotlinVersion version = currentDog != null ? currentDog.getDeviceVersion() : null;
        if (version == null) {
            version = new KotlinVersion(0, 0, 0);
        }
        // Example: a device at 9.2.0 gives 9 - 8 = 1 and gets the menu when the language also
        // matches, while 8.5.0 gives 0 and does not.
        KotlinVersion minVersion = new KotlinVersion(8, 0, 0);
        // ...and only for devices with a major version above 8
        if (version.getMajor() - minVersion.getMajor() > 0 && z) {
            getBinding().toolbar.inflateMenu(R.menu.tag_list_menu);
        }
        // The listener is set even when no menu was inflated; it then has no item to react to.
        getBinding().toolbar.setOnMenuItemClickListener(this);
        getBinding().toolbar.setNavigationOnClickListener(new TagListClickListener(this, 0));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new TagItemClickListener(this));
        getAdapter().setOnItemLongClickListener(new TagItemClickListener(this));
        getBinding().actionToMap.setOnClickListener(new TagListClickListener(this, 1));
        // loadTags runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TagTasksKt.loadTags(this, continuation));
    }

    /**
     * Called once for each tag the handheld sends. An empty adapter list leaves nothing to compare
     * with, so the tag is stored at once. The comparison uses the adapter's list, which is
     * replaced only in onBusy, so tags stored earlier in the same import are not matched against
     * later ones.
     */
    @Override
    public void onTagRead(TagEntity tagEntity) {
        this.receivedCount++;
        if (getAdapter().getItems().isEmpty()) {
            // When put throws, savedCount is not raised and the exception reaches the caller.
            ObjectBox.INSTANCE.getBoxStore().boxFor(TagEntity.class).put(tagEntity);
            this.savedCount++;
            return;
        }
        List items = getAdapter().getItems();
        // Skip tags from the handheld that are already listed at the same position
        if (items == null || !items.isEmpty()) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                TagEntity tagEntity2 = (TagEntity) it.next();
                // The coordinates must be equal as doubles, and only listed tags marked
                // fromHandheld count, so a tag made on the phone at the same spot does not block
                // the import.
                if (tagEntity2.getFromHandheld() && tagEntity2.getLatitude() == tagEntity.getLatitude() && tagEntity2.getLongitude() == tagEntity.getLongitude()) {
                    this.duplicateCount++;
                    return;
                }
            }
        }
        ObjectBox.INSTANCE.getBoxStore().boxFor(TagEntity.class).put(tagEntity);
        this.savedCount++;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSync() {
    }

    @Override
    public void onCommand(int i, String data) {
    }

    @Override
    public void onStatus(String data) {
    }

    @Override
    public void onResult(String data, boolean data2) {
    }

    @Override
    public void onDisplay(String data) {
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onBusy() {
        dismissDialog();
        String string2 = getString(R.string.import_tag_complete);
        ExpansionKt.showToast(this, String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(this.receivedCount), Integer.valueOf(this.duplicateCount), Integer.valueOf(this.savedCount)}, 3)));
        // Reloads every stored tag instead of appending to the adapter, so the tags saved by
        // onTagRead appear in the list only at this point.
        List<TagEntity> tags = ObjectBox.INSTANCE.getBoxStore().boxFor(TagEntity.class).query().build().find();
        TagListAdapter adapter = getAdapter();
        // The sort works on a copy of the query result, and lists of zero or one tag are left in
        // their stored order.
        List<TagEntity> mutableList = new ArrayList<>(tags);
        if (mutableList.size() > 1) {
            Collections.sort(mutableList, new SortComparator2(11));
        }
        adapter.submitList(mutableList);
        // The empty hint follows the reloaded list, as in loadTags; without a view, loadTags sets
        // it when the view is created again.
        if (getView() != null) {
            getBinding().emptyGroup.setVisibility(mutableList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDataReceived(int i, String data) {
    }

    /**
     * The import failed; the counts gathered so far are not shown.
     */
    @Override
    public void onCancelled() {
        dismissDialog();
        ExpansionKt.showToast(this, R.string.import_tag_fail);
    }

    /**
     * Ends the import with the empty notice instead of the counts.
     */
    @Override
    public void onReadyFlagChanged() {
        dismissDialog();
        ExpansionKt.showToast(this, R.string.import_tag_empty);
    }

    @Override
    public void onTrackChanged(DogTrack dogTrack) {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onListReceived(List list) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onMapLoaded(HashMap hashMap) {
    }

    @Override
    public void onTrainAudioLoaded(TrainAudio trainAudio) {
    }

    @Override
    public void onListUpdated(CopyOnWriteArrayList copyOnWriteArrayList, boolean z) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onDogStateChanged(Dog dog, int i) {
    }

    @Override
    public void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
    }

    @Override
    public void onListLoaded(List list) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onSessionStart(BleDevice bluetoothDeviceInfo) {
    }

    @Override
    public void onNameChanged(String data) {
    }

    @Override
    public void onTrackDataChanged(DogTrack dogTrack, int i) {
    }

    @Override
    public void onDogUpdated(Dog dog) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onDogRemoved(Dog dog) {
    }

    @Override
    public void onSessionEnd(BleDevice bluetoothDeviceInfo) {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onMessage(String data) {
    }

    @Override
    public void onRecordAdded(int i, String data, String data2, long j) {
    }

    @Override
    public void onTrackSelected(DogTrack dogTrack, int i) {
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onErrorCode(int i) {
    }

    @Override
    public void onDogConnected(Dog dog) {
    }

    @Override
    public void onHeartbeat() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onBytesReceived(byte[] bArr) {
    }

    @Override
    public void onNotify(String data) {
    }
}

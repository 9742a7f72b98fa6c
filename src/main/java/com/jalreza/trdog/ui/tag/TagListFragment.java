package com.jalreza.trdog.ui.tag;

import adapters.BaseItemAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.v0_2;

import base.BaseFragment;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import app.bluetooth.BluetoothDeviceInfo;

import collections.ListSorter;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.databinding.FragmentTagListBinding;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;

import app.ui.FragmentTaskCoroutine;
import app.ui.SortComparator2;

import core.LazyAdapter;
import core.Version;

import coroutines.CoroutineLauncher;

import delegate.ViewContainer;

import helpers.NavigationHelper;

import app.net.tls.Closeables;

import io.objectbox.Box;
import io.objectbox.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuItemClickListener;

import properties.ControlCommandItem;

import providers.Placeholder;

import reflection.PropertyHandle;

import app.tag.TagItemClickListener;
import app.tag.TagListAdapter;
import app.tag.TagListBindingFunction;
import app.tag.TagListClickListener;

import text.ImeiFormatter;

import util.DateFormatter;

/**
 * Tag list screen that also imports tags from the handheld over BLE. Only onTagRead, onBusy,
 * onCancelled and onTagListEmpty drive the import; most other DogBle callbacks are left empty.
 */
public final class TagListFragment extends BaseFragment implements MenuItemClickListener, DogEventListener {
    public static final ControlCommandItem[] PROPERTIES;
    public final ViewContainer binding;
    public final LazyAdapter adapter$delegate;
    /**
     * These counters cover one import run. After a run, receivedCount equals duplicateCount plus
     * savedCount unless a store call throws.
     */
    public int receivedCount;
    public int savedCount;
    public int duplicateCount;

    static {
        PropertyHandle bindingProperty = new PropertyHandle(TagListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentTagListBinding;", 0);
        PROPERTIES = new ControlCommandItem[]{bindingProperty};
    }

    public TagListFragment() {
        super(R.layout.fragment_tag_list);
        this.binding = f_2.l0(this, TagListBindingFunction.BINDER);
        this.adapter$delegate = new LazyAdapter(new Placeholder(16));
    }

    public final FragmentTagListBinding getBinding() {
        return (FragmentTagListBinding) this.binding.getValue(this, PROPERTIES[0]);
    }

    public final TagListAdapter getTagAdapter() {
        return (TagListAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays registered from attach until destroy, so callbacks can arrive while
        // no view exists. Keep the removal in onDestroy paired with this call.
        DogBle.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DogBle.removeListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (DogBle.isConnected()) {
            // The counters are reset before the request is sent, because onTagRead starts counting
            // as soon as tags arrive.
            this.receivedCount = 0;
            this.savedCount = 0;
            this.duplicateCount = 0;
            DogBle.sendPending = false;
            DogBle.retryCounter = 0;
            DogBle.handler.sendEmptyMessage(135);
            // Within this class the progress is hidden again only in onBusy, onCancelled or
            // onTagListEmpty.
            showProgress();
        } else {
            // Without a connection nothing is sent, and the counters keep their previous values.
            f_2.a0(this, R.string.bluetooth_not_connected);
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
        if (ImeiFormatter.startsWith(NavigationHelper.getLanguage(), "zh", false) || ImeiFormatter.startsWith(NavigationHelper.getLanguage(), "en", false) || ImeiFormatter.startsWith(NavigationHelper.getLanguage(), "fr", false) || ImeiFormatter.startsWith(NavigationHelper.getLanguage(), "tr", false) || ImeiFormatter.startsWith(NavigationHelper.getLanguage(), "it", false) || ImeiFormatter.startsWith(NavigationHelper.getLanguage(), "es", false)) {
            z = true;
        }
        Dog currentDog = d_2.v();
        Version version = currentDog != null ? currentDog.getDeviceVersion() : null;
        if (version == null) {
            // A missing dog or version counts as 0.0.0, which hides the import menu.
            version = new Version(0, 0, 0);
        }
        // Example: 9.0.0 gives 9 - 8 = 1, so the menu is shown. 8.3.0 gives 0, so it is not.
        Version minVersion = new Version(8, 0, 0);
        // ...and only for devices with a major version above 8
        if (version.major - minVersion.major > 0 && z) {
            getBinding().toolbar.l(R.menu.tag_list_menu);
        }
        getBinding().toolbar.setOnMenuItemClickListener(this);
        getBinding().toolbar.setNavigationOnClickListener(new TagListClickListener(this, 0));
        getBinding().recyclerView.setAdapter(getTagAdapter());
        getTagAdapter().itemClickListener = new TagItemClickListener(this);
        getTagAdapter().itemLongClickListener = new TagItemClickListener(this);
        getBinding().addButton.setOnClickListener(new TagListClickListener(this, 1));
        // This runs in the view lifecycle's scope, so it is cancelled when the view is destroyed.
        CoroutineLauncher.launch(v0_2.e(getViewLifecycleOwner()), null, new FragmentTaskCoroutine(this, null, 11), 3);
    }

    @Override
    public void onTagRead(TagEntity tagEntity) {
        this.receivedCount++;
        // With nothing listed there is nothing to compare against, so the tag is stored straight
        // away.
        if (getTagAdapter().items.isEmpty()) {
            Box tagBox = d_2.b.c(TagEntity.class);
            Cursor transaction = tagBox.d();
            // The finally call runs even when put throws. In that case savedCount is not raised
            // and the exception reaches the caller.
            try {
                transaction.put(tagEntity);
                tagBox.a(transaction);
            } finally {
                tagBox.h(transaction);
            }
            this.savedCount++;
            return;
        }
        // The adapter still holds the list loaded before this import. Tags saved during the run
        // reach it only when onBusy reloads, so they are not compared here.
        List items = getTagAdapter().items;
        // Skip tags from the handheld that are already listed at the same position
        if (items == null || !items.isEmpty()) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                TagEntity tagEntity2 = (TagEntity) it.next();
                // Only entries marked as from the handheld count as duplicates, and both
                // coordinates must be exactly equal.
                if (tagEntity2.getFromHandheld() && tagEntity2.getLatitude() == tagEntity.getLatitude() && tagEntity2.getLongitude() == tagEntity.getLongitude()) {
                    this.duplicateCount++;
                    return;
                }
            }
        }
        Box tagBox2 = d_2.b.c(TagEntity.class);
        Cursor transaction2 = tagBox2.d();
        try {
            transaction2.put(tagEntity);
            tagBox2.a(transaction2);
        } finally {
            tagBox2.h(transaction2);
        }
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
        hideProgress();
        String string2 = getString(R.string.import_tag_complete);
        // The arguments are received, duplicate and saved, in this order. They must match the
        // placeholders in import_tag_complete.
        f_2.b0(this, String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(this.receivedCount), Integer.valueOf(this.duplicateCount), Integer.valueOf(this.savedCount)}, 3)));
        // Every stored tag is reloaded so that the ones saved during the import appear.
        List<TagEntity> tags = d_2.b.c(TagEntity.class).e().b().c();
        TagListAdapter adapter = getTagAdapter();
        List<TagEntity> mutableList = new ArrayList<>(tags);
        // Lists of zero or one entry are left unsorted.
        if (mutableList.size() > 1) {
            ListSorter.sort(mutableList, new SortComparator2(11));
        }
        BaseItemAdapter.setItems(adapter, mutableList);
    }

    @Override
    public void onDataReceived(int i, String data) {
    }

    @Override
    public void onCancelled() {
        hideProgress();
        f_2.a0(this, R.string.import_tag_fail);
    }

    @Override
    public void onTagListEmpty() {
        hideProgress();
        f_2.a0(this, R.string.import_tag_empty);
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
    public void onSessionStart(BluetoothDeviceInfo bluetoothDeviceInfo) {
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
    public void onSessionEnd(BluetoothDeviceInfo bluetoothDeviceInfo) {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onMessage(String data) {
    }

    @Override
    public void onRecordAdded(int i, String data, String data2, long j) {
        DateFormatter.format(data, data2);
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
    public void onScanStarted() {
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

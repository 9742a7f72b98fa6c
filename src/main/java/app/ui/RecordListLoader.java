/*
 * Coroutine steps for RecordListFragment, one per action. Action 0 shows the loading view, and 1
 * hides it and shows a failure toast. Action 2 builds a record tree into fragment.items from the
 * ObjectBox store and the app's record folders, and 3 hands fragment.items to the adapter. Step 2
 * only appends to the list and step 3 only publishes it, so 3 must run after 2 for the built items
 * to appear. Each step runs to completion inside invoke, because invokeSuspend never suspends.
 */
package app.ui;

import com.jalreza.trdog.App;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.PendingDownloadRecord;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.ui.app.RecordListFragment;

import java.util.Collections;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.jalreza.trdog.objectbox.ObjectBox;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RecordListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int action;
    public final RecordListFragment fragment;

    public RecordListLoader(RecordListFragment loginFragment, Continuation continuation, int action) {
        super(2, continuation);
        this.action = action;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke works on a fresh copy from create that keeps the same fragment and action;
        // the scope is only cast.
        RecordListLoader loginFragment = (RecordListLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginFragment.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Actions 0 to 2 are copied as they are; any other value becomes 3.
        switch (this.action) {
            case 0:
                return new RecordListLoader(this.fragment, continuation, 0);
            case 1:
                return new RecordListLoader(this.fragment, continuation, 1);
            case 2:
                return new RecordListLoader(this.fragment, continuation, 2);
            default:
                return new RecordListLoader(this.fragment, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RecordListFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                ResultKt.throwOnFailure(obj);
                fragment.showLoading();
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                fragment.hideLoading();
                // shareOnLoad picks the message: the share-failure text when it is true, the
                // playback-failure text otherwise.
                com.jalreza.trdog.expansion.ExpansionKt.showToast(fragment, fragment.shareOnLoad ? R.string.failed_to_share_audio : R.string.failed_to_play_audio);
                return Unit.INSTANCE;
            case 2: {
                ResultKt.throwOnFailure(obj);
                BoxStore boxStore = ObjectBox.boxStore;
                // ObjectBox.boxStore must be set before this step runs; otherwise it throws
                // UninitializedPropertyAccessException.
                if (boxStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                }
                // No conditions are added, so every pending record in the box is loaded.
                Iterable records = boxStore.boxFor(PendingDownloadRecord.class).query().build().find();
                HashMap hashMap = new HashMap();
                Iterator it = records.iterator();
                // Pending downloads from the last 15 days, grouped by IMEI
                while (it.hasNext()) {
                    PendingDownloadRecord pendingDownloadRecord = (PendingDownloadRecord) it.next();
                    // getDate is in seconds and is scaled to milliseconds before it is compared
                    // with the 1296000000 ms window. A record exactly at the limit is kept. A
                    // record dated in the future gives a negative difference and is kept too.
                    // Example: a record 10 days old gives 864000000 ms, which passes.
                    if (System.currentTimeMillis() - (pendingDownloadRecord.getDate() * 1000) <= ((long) 1296000000)) {
                        RecordItem[] recordItemArr = {new RecordItem(null, pendingDownloadRecord.getImei(), "", "", "", null, false, false, false, pendingDownloadRecord.getDate(), pendingDownloadRecord.getRecordId(), pendingDownloadRecord)};
                        // Each kept record becomes one item that carries the record itself. The
                        // first record for an IMEI starts a new list and later ones append to it,
                        // so several records for one device are all kept.
                        if (hashMap.containsKey(pendingDownloadRecord.getImei())) {
                            List<RecordItem> list = (List) hashMap.get(pendingDownloadRecord.getImei());
                            if (list != null) {
                                list.add(recordItemArr[0]);
                            }
                        } else {
                            hashMap.put(pendingDownloadRecord.getImei(), CollectionsKt.arrayListOf(recordItemArr));
                        }
                    }
                }
                BoxStore boxStore2 = ObjectBox.boxStore;
                if (boxStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                }
                Box dogBox = boxStore2.boxFor(Dog.class);
                Property typeProperty = Dog_.type;
                QueryBuilder builder = dogBox.query();
                // Only dogs with type 2 that are not deleted and are shown get listed, in
                // ascending sort order. That order becomes the order of the groups in
                // fragment.items.
                builder.equal(typeProperty, 2);
                builder.equal(Dog_.delete, false);
                builder.equal(Dog_.isShow, true);
                builder.order(Dog_.sort);
                Iterable dogs = builder.build().find();
                for (Dog dog : (Iterable<Dog>) dogs) {
                    // Shared dogs are skipped, and pending records whose IMEI matches no listed
                    // dog never reach the list.
                    if (!dog.isShare()) {
                        App app = App.instance;
                        // Each dog's local recordings are read from filesDir/record/<imei>.
                        File file = new File(App.instance.getFilesDir().getAbsolutePath() + File.separator + "record" + File.separator + dog.getImei());
                        // This item is the dog's group header; its children are attached once they
                        // have been collected and sorted.
                        RecordItem[] recordItemArr2 = {new RecordItem(null, dog.getImei(), dog.getName(), dog.getColor(), dog.getLocalImage(), (File) null, false, true, false, 0L, 0, (PendingDownloadRecord) null, 1024, null)};
                        ArrayList arrayList = new ArrayList();
                        List list2 = (List) hashMap.get(dog.getImei());
                        if (list2 != null) {
                            arrayList.addAll(list2);
                        }
                        // listFiles returns null when the folder is missing or unreadable. That
                        // case and an empty folder both leave only the pending records as
                        // children.
                        File[] listFiles = file.listFiles();
                        if (listFiles != null && (!(listFiles.length == 0))) {
                            File[] listFiles2 = file.listFiles();
                            if (listFiles2 != null) {
                                // Local recordings are named by their timestamp
                                for (File file2 : listFiles2) {
                                    String name = file2.getName();
                                    int dotIndex = name.lastIndexOf(".");
                                    // Example: "12345.wav" yields 12345, and a name without a dot
                                    // is used whole. A stem that is not a decimal long makes
                                    // Long.parseLong throw NumberFormatException, which ends the
                                    // whole step.
                                    String substring = dotIndex != -1 ? name.substring(0, dotIndex) : name;
                                    arrayList.add(new RecordItem(null, "", "", "", "", file2, false, false, false, Long.parseLong(substring), 0, (PendingDownloadRecord) null, 1024, null));
                                }
                            }
                        }
                        if (arrayList.size() > 1) {
                            // Comparing second against first orders the items by date from newest
                            // to oldest, with pending and local items mixed in one order.
                            Collections.sort(arrayList, (first, second) -> Long.compare(((RecordItem) second).getDate(), ((RecordItem) first).getDate()));
                        }
                        recordItemArr2[0].setChildNode(arrayList);
                        // Items are appended, not replaced, so the list keeps whatever it held
                        // before this step plus one header per listed dog.
                        this.fragment.items.add(recordItemArr2[0]);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                BaseItemAdapter2 adapter = fragment.adapter;
                // The fragment's adapter must be set before this step runs, or it throws
                // UninitializedPropertyAccessException.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.submitList(fragment.items);
                return Unit.INSTANCE;
            }
        }
    }
}

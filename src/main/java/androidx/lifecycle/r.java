package androidx.lifecycle;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.BarkingEntity;
import com.jalreza.trdog.entity.CustomBarking;
import com.jalreza.trdog.entity.Device;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.entity.HaveTrackDate;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.TrainItem;
import com.jalreza.trdog.ui.bluetooth.BluetoothFragment;
/* Used only by kind 2, which nothing builds (kept as text only):
import com.jalreza.trdog.ui.control.ControlFragment;
*/
import com.jalreza.trdog.ui.control.TrainAudioFragment;
import com.jalreza.trdog.ui.dog.BarkingListFragment;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;
import com.rajat.pdfviewer.PdfRendererView;
import com.rajat.pdfviewer.PdfViewerActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.barking.SingleValueViewModel;
import app.ble3.DogBle;
import com.clj.fastble.data.BleDevice;
/* Used only by the kinds that nothing builds (kept as text only):
import camera.CameraState;
*/
import app.command.coroutines.SimpleControlAdapter;
import com.jalreza.trdog.constant.BleStatus;
import app.dialog.QueryTrackDialog;
/* Used only by the kinds that nothing builds (kept as text only):
import logging.Logger2;
import navigation.NavigationHelper;
import order.Ordered;
import order.OrderedValue;
import pdf.SizeCallback;
import pdf.StatusListener;
*/
import com.chad.library.adapter.base.BaseQuickAdapter;
import tasks.TaskRunner;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.Unit;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Intrinsics;
import com.jalreza.trdog.objectbox.ObjectBox;
import kotlin.jvm.internal.Intrinsics;
import com.jalreza.trdog.objectbox.ObjectBox;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

// Suspend blocks of several screens; the label picks the body that runs.
public final class r extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int label;
    public Object receiver;
    public final Object argument;

    public r(Object receiver, Object argument, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.receiver = receiver;
        this.argument = argument;
    }

    public r(Object argument, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int id = this.label;
        switch (id) {
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 0:
                ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
                return la.m_2.a;
            */
            case 1:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return null;
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 2:
                ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
                return la.m_2.a;
            */
            case 3:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 8:
                ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
                return la.m_2.a;
            */
            case 9:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 12:
                ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
                return la.m_2.a;
            */
            case 13:
                return ((r) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 14:
                ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
                return la.m_2.a;
            case 15:
                return ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
            case 16:
                return ((r) j((kb.v_2) scope, (pa.c_2) completion)).m(la.m_2.a);
            default:
                return ((r) j((Ordered) scope, (pa.c_2) completion)).m(la.m_2.a);
            */
        }
        return null;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        int id = this.label;
        switch (id) {
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 0:
                r task = new r((s_2) this.argument, completion, 0);
                task.receiver = input;
                return task;
            */
            case 1:
                return new r((BluetoothFragment) this.receiver, (BleDevice) this.argument, completion, 1);
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 2:
                return new r((ControlFragment) this.receiver, (DogTrack) this.argument, completion, 2);
            */
            case 3:
                return new r((TrainAudioFragment) this.receiver, (TrainAudio) this.argument, completion, 3);
            case 4:
                return new r((List) this.receiver, (TrainAudioFragment) this.argument, completion, 4);
            case 5:
                return new r((TrainAudioFragment) this.receiver, (DogTrack) this.argument, completion, 5);
            case 6:
                return new r((List) this.receiver, (BarkingListFragment) this.argument, completion, 6);
            case 7:
                return new r((BarkingListFragment) this.receiver, (String) this.argument, completion, 7);
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 8:
                return new r((SingleValueViewModel) this.receiver, (List) this.argument, completion, 8);
            */
            case 9:
                return new r((AMapTrackPlayBackFragment) this.receiver, (LinkedHashMap) this.argument, completion, 9);
            case 10:
                return new r((AMapTrackPlayBackFragment) this.receiver, (String) this.argument, completion, 10);
            case 11:
                return new r((FavoriteTracksPlayBackFragment) this.receiver, (LinkedHashMap) this.argument, completion, 11);
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 12:
                return new r((View) this.receiver, (String) this.argument, completion, 12);
            */
            case 13:
                return new r((QueryTrackDialog) this.receiver, (com.haibin.calendarview.Calendar) this.argument, completion, 13);
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 14:
                return new r((SizeCallback) this.receiver, (Size) this.argument, completion, 14);
            case 15:
                return new r((PdfRendererView) this.receiver, (Exception) this.argument, completion, 15);
            case 16:
                return new r((ContentResolver) this.receiver, (String) this.argument, completion, 16);
            default:
                r orderedTask = new r((Ordered) this.argument, completion, 17);
                orderedTask.receiver = input;
                return orderedTask;
            */
        }
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object unit = Unit.INSTANCE;
            int id = this.label;
            boolean matches = false;
            Object receiver = this.receiver;
            Object argument = this.argument;
            switch (id) {
                /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
                case 0:
                    NavigationHelper.checkResult(result);
                    kb.v_2 coroutineScope = (kb.v_2) receiver;
                    s_2 lifecycleScope = (s_2) argument;
                    Lifecycle lifecycle = lifecycleScope.a;
                    if (((LifecycleRegistry) lifecycle).d.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.a(lifecycleScope);
                        return unit;
                    }
                    kb.u0_2 job = (kb.u0_2) coroutineScope.u().w(kb.t_2.b);
                    if (job != null) {
                        job.c(null);
                        return unit;
                    }
                    return unit;
                */
                case 1:
                    ResultKt.throwOnFailure(result);
                    BluetoothFragment bluetoothFragment = (BluetoothFragment) receiver;
                    bluetoothFragment.hideLoading();
                    ArrayList devices = bluetoothFragment.devices;
                    BleDevice connectedDevice = (BleDevice) argument;
                    int deviceCount = devices.size();
                    int deviceIndex = 0;
                    while (deviceIndex < deviceCount) {
                        Object deviceObject = devices.get(deviceIndex);
                        deviceIndex++;
                        Device device = (Device) deviceObject;
                        if (Intrinsics.areEqual(device.getMac(), connectedDevice != null ? connectedDevice.getMac() : null)) {
                            device.setBleStatus(BleStatus.CONNECTED);
                        } else {
                            device.setBleStatus(BleStatus.DISCONNECT);
                        }
                    }
                    bluetoothFragment.getDeviceAdapter().setList(devices);
                    return null;
                /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
                case 2:
                    DogTrack dogTrack = (DogTrack) argument;
                    NavigationHelper.checkResult(result);
                    ControlFragment controlFragment = (ControlFragment) receiver;
                    int dogCount = controlFragment.getAdapter().data.size();
                    for (int dogIndex = 0; dogIndex < dogCount; dogIndex++) {
                        Dog dog = (Dog) controlFragment.getAdapter().data.get(dogIndex);
                        if (ab.j_2.a(dog.getImei(), dogTrack.getImei())) {
                            if (dogTrack.getTime() > dog.getTime()) {
                                dog.setOffline(1);
                                dog.setConnectedServer(dogTrack.getConnectedServer());
                                dog.setDataType(dogTrack.getDataType());
                                if (controlFragment.commandType == 1 && dog.getConnectedServer() == 0 && dog.isSelected()) {
                                    dog.setSelected(false);
                                    controlFragment.selectedDogs.remove(dog);
                                }
                                controlFragment.getAdapter().notifyItemChanged(dogIndex);
                            }
                            break;
                        }
                    }
                    return unit;
                */
                case 3:
                    ResultKt.throwOnFailure(result);
                    TrainAudioFragment trainAudioFragment = (TrainAudioFragment) receiver;
                    TrainAudio trainAudio = (TrainAudio) argument;
                    TrainItem newItem = null;
                    int sectionIndex = 0;
                    int position = 0;
                    for (Object itemObject : trainAudioFragment.getAdapter().getItems()) {
                        int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TrainItem candidate = (TrainItem) itemObject;
                        if (candidate.isSection() && Intrinsics.areEqual(candidate.getImei(), trainAudio.getImei())) {
                            String imei = candidate.getImei();
                            String dogName = candidate.getDogName();
                            int number = trainAudio.getNumber();
                            String color = candidate.getColor();
                            String localImage = candidate.getLocalImage();
                            int audioId = trainAudio.getId();
                            int audioNumber = trainAudio.getNumber();
                            String audioName = trainAudio.getName();
                            newItem = new TrainItem(null, imei, dogName, number, color, localImage, false, false, audioId, audioNumber, audioName, true, 0L, 0, 12288, null);
                            List<TrainItem> sectionChildren = candidate.getChildNode();
                            if (sectionChildren != null) {
                                sectionChildren.add(newItem);
                            }
                            sectionIndex = position;
                        }
                        position = nextPosition;
                    }
                    if (((TrainItem) trainAudioFragment.getAdapter().getItems().get(sectionIndex)).isExpanded()) {
                        SimpleControlAdapter trainAdapter = trainAudioFragment.getAdapter();
                        List<TrainItem> expandedChildren = ((TrainItem) trainAudioFragment.getAdapter().getItems().get(sectionIndex)).getChildNode();
                        int insertPosition = expandedChildren.size() + sectionIndex;
                        trainAdapter.add(insertPosition, newItem);
                    }
                    trainAudioFragment.getAdapter().notifyItemChanged(sectionIndex);
                    return unit;
                case 4:
                    ResultKt.throwOnFailure(result);
                    BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                    if (boxStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                    Box dogBox = boxStore.boxFor(Dog.class);
                    Property typeProperty = Dog_.type;
                    QueryBuilder queryBuilder = dogBox.query();
                    queryBuilder.equal(typeProperty, 2);
                    queryBuilder.equal(Dog_.delete, false);
                    queryBuilder.equal(Dog_.isShow, true);
                    queryBuilder.order(Dog_.sort);
                    Iterable foundDogs = queryBuilder.build().find();
                    ArrayList filteredDogs = new ArrayList();
                    for (Object found : foundDogs) {
                        Dog candidateDog = (Dog) found;
                        if (!candidateDog.isShare() && (Intrinsics.areEqual(candidateDog.getDeviceType(), "010") || Intrinsics.areEqual(candidateDog.getDeviceType(), "011") || Intrinsics.areEqual(candidateDog.getDeviceType(), "100"))) {
                            filteredDogs.add(found);
                        }
                    }
                    List audios = (List) receiver;
                    TrainAudioFragment audioFragment = (TrainAudioFragment) argument;
                    int filteredCount = filteredDogs.size();
                    for (int filteredIndex = 0; filteredIndex < filteredCount; filteredIndex++) {
                        Dog trainDog = (Dog) filteredDogs.get(filteredIndex);
                        CopyOnWriteArrayList knownDogs = DogBle.dogs;
                        int indexOf = knownDogs.indexOf(trainDog);
                        int offline = ((Dog) knownDogs.get(indexOf)).getOffline();
                        long time = ((Dog) knownDogs.get(indexOf)).getTime();
                        String dogImei = trainDog.getImei();
                        String dogName = trainDog.getName();
                        int dogNumber = trainDog.getNumber();
                        String dogColor = trainDog.getColor();
                        String localImage = trainDog.getLocalImage();
                        TrainItem dogSection = new TrainItem(null, dogImei, dogName, dogNumber, dogColor, localImage, true, false, 0, 0, null, false, time, offline, 3840, null);
                        ArrayList<TrainItem> children = new ArrayList<>();
                        for (Object audioObject : audios) {
                            TrainAudio audio = (TrainAudio) audioObject;
                            if ((!audio.getCustom() || (trainDog.getNumber() == audio.getNumber() && (Intrinsics.areEqual(trainDog.getDeviceType(), "010") || Intrinsics.areEqual(trainDog.getDeviceType(), "100")))) && (audio.getCustom() || (trainDog.getNumber() == audio.getNumber() && Intrinsics.areEqual(trainDog.getDeviceType(), "011")))) {
                                children.add(new TrainItem(null, trainDog.getImei(), trainDog.getName(), trainDog.getNumber(), trainDog.getColor(), trainDog.getLocalImage(), false, false, audio.getId(), audio.getNumber(), audio.getName(), audio.getCustom(), 0L, 0, 12288, null));
                            }
                        }
                        dogSection.setChildNode(children);
                        audioFragment.pendingTracks.add(dogSection);
                    }
                    return unit;
                case 5:
                    DogTrack latestTrack = (DogTrack) argument;
                    ResultKt.throwOnFailure(result);
                    TrainAudioFragment trackFragment = (TrainAudioFragment) receiver;
                    int itemCount = trackFragment.getAdapter().getItems().size();
                    for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                        TrainItem sectionItem = (TrainItem) trackFragment.getAdapter().getItems().get(itemIndex);
                        if (sectionItem.isSection() && Intrinsics.areEqual(sectionItem.getImei(), latestTrack.getImei()) && sectionItem.getOffline() == 0) {
                            if (latestTrack.getTime() > sectionItem.getTime()) {
                                sectionItem.setOffline(1);
                                trackFragment.getAdapter().notifyItemChanged(itemIndex);
                            }
                            break;
                        }
                    }
                    return unit;
                case 6:
                    ResultKt.throwOnFailure(result);
                    List<BarkingEntity> barkings = (List) receiver;
                    BarkingListFragment barkingListFragment = (BarkingListFragment) argument;
                    int barkingIndex = 0;
                    for (BarkingEntity barking : barkings) {
                        int nextIndex = barkingIndex + 1;
                        if (barkingIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        BarkingEntity entity = barking;
                        if (entity.isSelected()) {
                            barkingListFragment.selectedPosition = barkingIndex;
                        }
                        barkingIndex = nextIndex;
                    }
                    barkingListFragment.getAdapter().submitList(barkings);
                    return unit;
                case 7:
                    ResultKt.throwOnFailure(result);
                    BarkingListFragment barkingFragment = (BarkingListFragment) receiver;
                    Context fragmentContext = barkingFragment.requireContext();
                    String path = app.barking.BarkingFilesKt.newBarkingFilePath(fragmentContext);
                    Context context = barkingFragment.getContext();
                    ContentResolver contentResolver;
                    InputStream inputStream = (context == null || (contentResolver = context.getContentResolver()) == null) ? null : contentResolver.openInputStream(barkingFragment.importUri);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    FileOutputStream fileOutputStream = null;
                    try {
                        File file = new File(path);
                        if (file.exists()) {
                            file.createNewFile();
                        }
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = bufferedInputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, read);
                            fileOutputStream.flush();
                        }
                        fileOutputStream.close();
                        bufferedInputStream.close();
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, error);
                            CloseableKt.closeFinally(bufferedInputStream, error);
                        }
                    }
                    bufferedInputStream.close();
                    Context metadataContext = barkingFragment.requireContext();
                    Uri uri = barkingFragment.importUri;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    long duration = 0;
                    try {
                        try {
                            retriever.setDataSource(metadataContext, uri);
                            String extractMetadata = retriever.extractMetadata(9);
                            duration = extractMetadata == null ? 0L : Long.parseLong(extractMetadata);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } finally {
                        retriever.release();
                    }
                    CustomBarking customBarking = new CustomBarking((String) argument, duration, System.currentTimeMillis(), path, 0L, 16, null);
                    BoxStore barkingStore = ObjectBox.INSTANCE.getBoxStore();
                    if (barkingStore != null) {
                        Box barkingBox = barkingStore.boxFor(CustomBarking.class);
                        barkingBox.put(customBarking);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
                case 8:
                    NavigationHelper.checkResult(result);
                    ((SingleValueViewModel) receiver).value.setValue((List) argument);
                    return unit;
                */
                case 9:
                    ResultKt.throwOnFailure(result);
                    AMapTrackPlayBackFragment playBackFragment = (AMapTrackPlayBackFragment) receiver;
                    playBackFragment.dismissDialog();
                    LinkedHashMap tracksCache = playBackFragment.tracksCache;
                    tracksCache.clear();
                    LinkedHashMap loadedTracks = (LinkedHashMap) argument;
                    tracksCache.putAll(loadedTracks);
                    playBackFragment.isLoading = true;
                    playBackFragment.showTracks(loadedTracks);
                    return unit;
                case 10:
                    ResultKt.throwOnFailure(result);
                    ArrayList tracks = new ArrayList();
                    ArrayList imeis = new ArrayList();
                    Map tracksByDog = ((AMapTrackPlayBackFragment) receiver).tracksByDog;
                    for (Map.Entry entry : (Set<Map.Entry>) tracksByDog.entrySet()) {
                        Dog trackDog = (Dog) entry.getKey();
                        List dogTracks = (List) entry.getValue();
                        imeis.add(trackDog.getImei());
                        tracks.addAll(dogTracks);
                    }
                    FavoriteTrack favoriteTrack = new FavoriteTrack((String) argument, System.currentTimeMillis(), imeis, 0L, 8, null);
                    favoriteTrack.tracks.addAll(tracks);
                    BoxStore favoriteStore = ObjectBox.INSTANCE.getBoxStore();
                    if (favoriteStore != null) {
                        Box favoriteBox = favoriteStore.boxFor(FavoriteTrack.class);
                        favoriteBox.put(favoriteTrack);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                case 11:
                    ResultKt.throwOnFailure(result);
                    FavoriteTracksPlayBackFragment favoritesFragment = (FavoriteTracksPlayBackFragment) receiver;
                    favoritesFragment.dismissDialog();
                    LinkedHashMap overlayOptions = favoritesFragment.overlayOptions;
                    overlayOptions.clear();
                    LinkedHashMap shownTracks = (LinkedHashMap) argument;
                    overlayOptions.putAll(shownTracks);
                    favoritesFragment.showDogTracks(shownTracks);
                    return unit;
                /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
                case 12:
                    NavigationHelper.checkResult(result);
                    ((AppCompatTextView) ((View) receiver).findViewById(R.id.downloadSize)).setText((String) argument);
                    return unit;
                */
                case 13:
                    ResultKt.throwOnFailure(result);
                    HashMap dates = new HashMap();
                    BoxStore dateStore = ObjectBox.INSTANCE.getBoxStore();
                    if (dateStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                    Iterable trackDates = dateStore.boxFor(HaveTrackDate.class).query().build().find();
                    QueryTrackDialog queryTrackDialog = (QueryTrackDialog) receiver;
                    com.haibin.calendarview.Calendar referenceDate = (com.haibin.calendarview.Calendar) argument;
                    for (HaveTrackDate haveTrackDate : (Iterable<HaveTrackDate>) trackDates) {
                        com.haibin.calendarview.Calendar calendarDay = QueryTrackDialog.toCalendarDay(haveTrackDate.getDate());
                        ArrayList selectedDogs = queryTrackDialog.selectedDogs;
                        if (referenceDate.differ(calendarDay) <= 15) {
                            int selectedCount = selectedDogs.size();
                            boolean hasSelectedDog = false;
                            for (int selectedIndex = 0; selectedIndex < selectedCount; selectedIndex++) {
                                if (Intrinsics.areEqual(haveTrackDate.getImei(), ((Dog) selectedDogs.get(selectedIndex)).getImei()) && ((Dog) selectedDogs.get(selectedIndex)).isSelected()) {
                                    hasSelectedDog = true;
                                }
                            }
                            if (hasSelectedDog) {
                                dates.put(calendarDay.toString(), calendarDay);
                            }
                        }
                    }
                    return dates;
                /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
                case 14:
                    NavigationHelper.checkResult(result);
                    ((SizeCallback) receiver).onSizeChanged((Size) argument);
                    return unit;
                case 15:
                    NavigationHelper.checkResult(result);
                    StatusListener statusListener = ((PdfRendererView) receiver).getStatusListener();
                    if (statusListener != null) {
                        Exception renderError = (Exception) argument;
                        PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) ((CameraState) statusListener).owner;
                        pdfViewerActivity.runOnUiThread(new TaskRunner(25, pdfViewerActivity, renderError));
                        return unit;
                    }
                    return null;
                case 16:
                    NavigationHelper.checkResult(result);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", (String) argument);
                    contentValues.put("mime_type", "application/pdf");
                    if (Build.VERSION.SDK_INT >= 29) {
                        contentValues.put("relative_path", Environment.DIRECTORY_DOCUMENTS);
                    }
                    Uri insertedUri = ((ContentResolver) receiver).insert(MediaStore.Files.getContentUri("external"), contentValues);
                    if (insertedUri != null) {
                        return insertedUri;
                    }
                    Logger2.stateError("Failed to create new MediaStore record.");
                    return null;
                default:
                    NavigationHelper.checkResult(result);
                    Ordered ordered = (Ordered) receiver;
                    if (ordered instanceof OrderedValue && ((OrderedValue) ordered).value <= ((OrderedValue) ((Ordered) argument)).value) {
                        matches = true;
                    }
                    return Boolean.valueOf(matches);
                */
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through m without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

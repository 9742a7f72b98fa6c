/*
 * Declares the callbacks that DogBle listeners receive. Implementations sit in
 * DogBle.bleInfoCallbacks, and the runnables in this package call one method on each entry in
 * turn.
 */
package app.ble3;

import com.clj.fastble.data.BleDevice;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface DogEventListener {
    void onBusy();

    void onBytesReceived(byte[] data);

    /**
     * Called by CallbackDispatcher for type 0, after the device write, and for type 8 on its own.
     */
    void onClear();

    void onCommand(int type, String content);

    void onCompleted();

    void onDataReceived(int what, String result);

    void onDetached();

    void onDisplay(String data);

    void onEnabled();

    /**
     * CallbackDispatcher type 9 passes the fixed value -3.
     */
    void onErrorCode(int errorCode);

    void onFinished();

    void onHeartbeat();

    void onInit();

    void onListReceived(List list);

    void onMapLoaded(HashMap dataMap);

    void onMessage(String message);

    void onNotify(String message);

    void onNameChanged(String newName);

    /**
     * IndexEventRunnable passes its index field here for any kind other than 0.
     */
    void onProgress(int progress);

    void onReadyFlagChanged();

    void onRecordAdded(int type, String id, String data, long timestamp);

    void onRelease();

    void onReset();

    void onResult(String successMessage, boolean success);

    void onSessionEnd(BleDevice device);

    void onSessionStart(BleDevice device);

    void onStarted();

    void onSync();

    void onTagRead(TagEntity tagEntity);

    void onTrainAudioLoaded(TrainAudio trainAudio);

    void onUpdate();

    void onTrackSelected(DogTrack track, int index);

    void onTrackDataChanged(DogTrack track, int index);

    void onCancelled();

    /**
     * DogEventRunnable sets the dog's barking to 0 and removes it from DogBle.pendingAck before
     * this call.
     */
    void onDogRemoved(Dog dog);

    void onStatus(String status);

    void onDogTrackAssigned(Dog dog, DogTrack dogTrack);

    void onDogConnected(Dog dog);

    void onTrackChanged(DogTrack dogTrack);

    void onDogUpdated(Dog dog);

    void onListLoaded(List list);

    /**
     * The dog argument is read from DogBle.dogs at the given index, once for each listener call.
     */
    void onDogStateChanged(Dog dog, int index);

    void onListUpdated(CopyOnWriteArrayList list, boolean finished);

    void onRefresh();

    void onReady();
}

package app.ble4;

import app.ble3.CallbackDispatcher;
import app.ble3.DogBle;
import app.ble3.DogEventListener;
import app.ble3.IndexEventRunnable;
import app.ble3.MessageEventRunnable;
import app.ble3.TrackEventRunnable;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * What the parser reports as it reads the handheld's frames (BleProtocolParser.bleListener). Each
 * report ends a resend loop of DogBle.handler where one waits for it, and reaches the
 * DogEventListeners on the main thread.
 */
public final class FormatDataListener {

    private static void post(Consumer<DogEventListener> event) {
        DogBle.handler.post(() -> {
            for (DogEventListener listener : DogBle.bleInfoCallbacks) {
                event.accept(listener);
            }
        });
    }

    private static int indexOfNumber(int number) {
        for (int i = 0; i < DogBle.dogs.size(); i++) {
            if (DogBle.dogs.get(i).getNumber() == number) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfImei(String imei) {
        for (int i = 0; i < DogBle.dogs.size(); i++) {
            if (DogBle.dogs.get(i).getImei().equals(imei)) {
                return i;
            }
        }
        return -1;
    }

    /** Pass#1: the handheld refused the password; it is told as locked and the link is dropped. */
    public void onPasswordInCorrect() {
        DogBle.handler.post(new CallbackDispatcher(9));
        DogBle.handler.post(DogBle::disconnect);
    }

    /** Auth1, or an FF answer 10/11/FF: the handheld does not take this app; as a refused password. */
    public void onDeviceNotSupported() {
        onPasswordInCorrect();
    }

    /** The FF handshake answered 00: as Pass#0. */
    public void onPasswordCorrect() {
        DogBle.handler.post(new CallbackDispatcher(0));
    }

    /** An FF answer arrived: the handshake (message 134) stops resending. */
    public void onHandshakeReply() {
        DogBle.cancelled = true;
    }

    /** The handheld's own frame (02/22/32/42) arrived: the dog list request (message 124) stops. */
    public void onDogListReceive() {
        DogBle.blePresent = true;
        DogBle.handler.post(new CallbackDispatcher(2));
    }

    /**
     * The handheld has no name yet: the listeners ask for one, unless "Do not show again" was ticked for this
     * handheld (CheckChangeListener stores false under <IMEI>_SHOW_SET_NAME).
     */
    public void onHandheldNameNotSet(String imei) {
        if (!(Boolean) DataStoreUtils.getSyncData(imei + "_SHOW_SET_NAME", Boolean.TRUE)) {
            return;
        }
        post(listener -> listener.onNameChanged(imei));
    }

    /**
     * The handheld's collar list, read afresh: it becomes DogBle.dogs, and the link goes on to a track
     * import if one is running, else to the GPS request (frame 0D). The handheld's IMEI is kept in
     * DogBle.importDate, where renaming the handheld (EventDispatcher) and the track import read it.
     */
    public void onDogListData(String imei, CopyOnWriteArrayList<Dog> dogs) {
        DogBle.importDate = imei;
        onDogStatusData(imei, dogs, false);
        DogBle.handler.post(DogBle::resumeImport);
    }

    /** The collars' status list (06/26/36/46): DogBle.dogs is updated. */
    public void onDogStatusData(String imei, CopyOnWriteArrayList<Dog> dogs, boolean update) {
        DogBle.dogs.clear();
        DogBle.dogs.addAll(dogs);
        CopyOnWriteArrayList<Dog> list = new CopyOnWriteArrayList<>(dogs);
        post(listener -> listener.onListUpdated(list, update));
    }

    /** A collar went offline or came back (by its number). */
    public void onDogOffline(int number) {
        int index = indexOfNumber(number);
        if (index != -1) {
            DogBle.handler.post(new IndexEventRunnable(index, 0));
        }
    }

    /** A collar was taken off the handheld (07). */
    public void onDogRemove(Dog dog) {
        if (dog != null) {
            DogBle.dogs.remove(dog);
            post(listener -> listener.onDogUpdated(dog));
        }
    }

    /** Positions arrived (04/24): the 30 s GPS watchdog (message 132) starts again. */
    public void onReceiveGps() {
        DogBle.handler.removeMessages(132);
        DogBle.handler.sendEmptyMessageDelayed(132, 30000L);
    }

    /** The handheld answered the GPS request (0D): message 129 stops resending. */
    public void onReplyRequestGps() {
        DogBle.cmdPending = true;
    }

    /** The stay times of the collars, by IMEI. */
    public void onDogStayTime(HashMap<String, Long> stayTimes) {
        HashMap<String, Long> map = new HashMap<>(stayTimes);
        post(listener -> listener.onMapLoaded(map));
    }

    /** The tracks of the last position frame. */
    public void onDogGpsData(List<DogTrack> tracks) {
        ArrayList<DogTrack> list = new ArrayList<>(tracks);
        post(listener -> listener.onListReceived(list));
    }

    /** One new track point, stored. */
    public void onTrackStored(DogTrack track) {
        post(listener -> listener.onTrackChanged(track));
    }

    /**
     * One new track point of a collar, handed on with the collar's place in DogBle.dogs. The parser reports it before
     * it writes the point into DogBle.dogs and the live track: it is posted from the parser's executor, behind its
     * current job, so that the map reads it there.
     */
    public void onDogGpsData(DogTrack track) {
        DogBle.executor.execute(() -> DogBle.handler.post(new TrackEventRunnable(track, indexOfImei(track.getImei()), 0)));
    }

    /** A collar was shut down or switched on. */
    public void onDogShutdown(DogTrack track, int shutdown) {
        int index = indexOfImei(track.getImei());
        if (index != -1) {
            DogBle.handler.post(new IndexEventRunnable(index, 0));
        }
    }

    /** How a collar reaches the server changed. */
    public void onConnectedServer(int connectedServer, String imei) {
        DogBle.handler.post(new MessageEventRunnable(imei, connectedServer, 1));
    }

    /** The collars with the given number are shut down (1B). */
    public void onDogShutdown(int number, boolean shutdown) {
        int index = indexOfNumber(number);
        if (index != -1) {
            DogBle.dogs.get(index).setShutdown(shutdown ? 1 : 0);
            DogBle.handler.post(new IndexEventRunnable(index, 0));
        }
    }

    /** A collar's positioning interval (1D), in ms. */
    public void onPositioningInterval(int number, int interval) {
        int index = indexOfNumber(number);
        if (index != -1) {
            DogBle.dogs.get(index).setPositioningInterval(interval);
        }
    }

    /** The handheld's renaming answer (08/28): message 127 stops resending, without the failure toast. */
    public void onDogNameChange() {
        DogBle.reserved = true;
        post(DogEventListener::onSync);
    }

    /** A record from the handheld (0C), as the raw frame. */
    public void onRecordFrame(String frame) {
        post(listener -> listener.onMessage(frame));
    }

    /**
     * A recording (0C) a collar made: its id, its time and mode, the collar's number (FormatCmd.kt's
     * dogNumber). It is filed under that collar's IMEI, the folder the Recordings screen lists.
     */
    public void onRecordAdded(int code, long timestamp, int mode) {
        int index = indexOfNumber(mode);
        String imei = index != -1 ? DogBle.dogs.get(index).getImei() : BleProtocolParser.currentImei;
        String mac = DogBle.connectingDevice != null ? DogBle.connectingDevice.getMac() : "";
        post(listener -> listener.onRecordAdded(code, imei != null ? imei : "", mac, timestamp));
    }

    /** The handheld took a collar command (0E 00): message 136 stops resending. */
    public void onCommandSuccess() {
        DogBle.waitingAck = true;
        DogBle.handler.post(new CallbackDispatcher(7));
    }

    /** The handheld refused a collar command (0E 01). */
    public void onCommandFail() {
        DogBle.waitingAck = true;
        DogBle.handler.post(new MessageEventRunnable("01", 14, 1));
    }

    /** The handheld sent a new server domain (0F), already stored. */
    public void onDomainChanged() {
        DogBle.handler.post(new CallbackDispatcher(1));
    }

    /** The handheld answered the handshake request 29. */
    public void onHandshake() {
        DogBle.handler.post(new CallbackDispatcher(2));
    }

    /** Frame 10 from the handheld. */
    public void onHandheldUpdate() {
        DogBle.handler.post(new CallbackDispatcher(1));
    }

    /** A value the handheld reports with frame 2A. */
    public void onHandheldValue(int value) {
        DogBle.handler.post(new MessageEventRunnable("2A", value, 0));
    }

    /** The tag list (35) arrived: message 135 stops resending. */
    public void onTagImportStart() {
        DogBle.pairingEnabled = true;
    }

    /** The handheld holds no tags. */
    public void onTagListEmpty() {
        post(DogEventListener::onReadyFlagChanged);
    }

    /** Every tag of the list was read. */
    public void onTagImportComplete() {
        DogBle.handler.post(new CallbackDispatcher(3));
    }

    /** The training audio list (20) arrived: message 138 stops resending. */
    public void onTrainAudioStart() {
        DogBle.connectionSequenceLocked = true;
    }

    public void onTrainAudioList(List<TrainAudio> audios) {
        ArrayList<TrainAudio> list = new ArrayList<>(audios);
        post(listener -> listener.onListLoaded(list));
    }

    /** Frame 21: the training audio was played. */
    public void onTrainAudioPlayed() {
        DogBle.handler.post(new CallbackDispatcher(5));
    }

    /** One training audio (23). */
    public void onTrainAudio(TrainAudio audio) {
        post(listener -> listener.onTrainAudioLoaded(audio));
    }

    /** A collar's training audio was set (26). */
    public void onTrainAudioSet(int audioId, String imei) {
        DogBle.handler.post(new MessageEventRunnable(imei, audioId, 0));
    }

    /** Listen-in audio starts, at the given sample rate. */
    public void onListenStart(Integer sampleRate) {
        DogBle.handler.post(new IndexEventRunnable(sampleRate != null ? sampleRate : 0, 1));
    }

    /** A block of listen-in audio, as hex. */
    public void onListenData(Integer sampleRate, String audioData) {
        post(listener -> listener.onNotify(audioData));
    }

    public void onListenEnd() {
        DogBle.handler.post(new CallbackDispatcher(4));
    }

    /** A collar's tracks start coming in during an import. */
    public void onImportingTracks(String imei) {
        DogBle.importBusy = true;
        post(listener -> listener.onStatus(imei));
    }
}

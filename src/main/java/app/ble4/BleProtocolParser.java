/*
 * Turns the text stream from a handheld tracker into app state. receiveBytes splits raw bytes into
 * CR/LF lines, and processStream cuts hex frames out of a growing text buffer; both pass each
 * frame to handleFrame. handleFrame checks the declared length (and, on newer firmware, a CRC-16),
 * queues an acknowledgement on DogBle.sendQueue for most codes, and routes by command code to
 * parseDogStatus, parseGpsData, parseTag or parseTrainAudio. Those helpers update the static lists
 * and maps here, the Dog and DogTrack entities in ObjectBox and the Dog objects held by DogBle,
 * then report through bleListener. Accepted handheld-info frames reset dogCount and baseSort and
 * set currentImei, which later status and position frames depend on.
 */
package app.ble4;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.location.Location;
import android.os.Handler;

import app.ble3.CallbackDispatcher;
import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.App;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogKt;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.MyLocation;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.EmptyDogList;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.KotlinVersion;
import kotlin.Pair;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import java.util.Arrays;
import kotlin.collections.CollectionsKt;

import java.util.Date;

import app.map.MapImageUtils;

import com.jalreza.trdog.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;

import com.clj.fastble.BleManager;

import com.clj.fastble.data.BleDevice;


/**
 * All parsing entry points and all parser state are static, so every caller shares one buffer set
 * and one set of per-IMEI maps. The class implements DogEventListener only so that one instance
 * can be registered with DogBle in the static block. Every callback it receives is ignored. Parse
 * results leave only through bleListener, the database and DogBle's fields.
 */
public final class BleProtocolParser implements DogEventListener {
    /**
     * Set when a byte 13 (CR) arrives. receiveBytes treats a line as complete once this flag and
     * lfSeen are both true, in either order. The flags survive between calls, so a CR at the end
     * of one packet and an LF at the start of the next still close the line.
     */
    public static boolean crSeen;
    /**
     * Counterpart of crSeen for byte 10 (LF). Both flags are cleared together after each completed
     * line.
     */
    public static boolean lfSeen;
    /**
     * The single receiver of parse results. Every call site checks it for null. With no listener,
     * frames are still acknowledged and most database and DogBle state is still updated, but
     * nothing is reported; tag dispatch and the import-finished call are skipped entirely.
     */
    public static FormatDataListener bleListener;
    /**
     * IMEI of the handheld, taken from the first 16 hex characters of the last accepted
     * handheld-info frame (02/22/32/42). Position records with dog number 255 are attributed to
     * it. It is also the first argument of onDogListData and onDogStatusData.
     */
    public static String currentImei;
    /**
     * Last stored track of the handheld itself (number 255). Outside an import, parseGpsData
     * stores a new handheld fix only when it lies more than 10 m from this one, and then replaces
     * it.
     */
    public static DogTrack lastTrack;
    /**
     * Number of parseDogStatus calls that got past the 36-skip since the last handheld-info frame
     * reset it to 0. Only the value 0 matters: it marks the first record of a list for baseSort.
     */
    public static int dogCount;
    /**
     * Offset added to each dog's index to form its sort value. It becomes 1 when the first record
     * after a reset has index 0, so a list indexed from 0 still gives sorts 1, 2, 3.
     * parseDogStatus then picks colors[sort - 1]; otherwise the value stays as it was (0 after a
     * reset).
     */
    public static int baseSort;
    /**
     * Set after the first 25 position frame is processed. From then on, 25 frames are acknowledged
     * and reported but their records are not parsed, while 04 and 24 frames always are. This class
     * never sets it back to false.
     */
    public static boolean gpsReceiving;
    /**
     * Sequence number of the last accepted live-audio packet (command 40). A packet is delivered
     * only when its sequence is greater, and the start and end packets reset this to 0.
     */
    public static int audioSeq;
    /**
     * Timer created when a Pass#0 line arrives. The previous timer is cancelled before a new one
     * is stored, so at most one of these tasks is pending.
     */
    public static Timer heartbeatTimer;
    /**
     * Bytes of the line that receiveBytes is currently assembling. Cleared after each line is
     * handed to handleFrame.
     */
    public static final ArrayList<Byte> byteBuffer;
    /**
     * Dogs of the most recent list or status frames, in arrival order. parseDogStatus adds or
     * updates entries, an 07 frame removes one, and handheld-info frames clear it before
     * refilling. It is the list passed to onDogListData and onDogStatusData.
     */
    public static final CopyOnWriteArrayList<Dog> dogList;
    /**
     * Tracks collected while one frame is processed. handleFrame empties it at the start of each
     * valid 04/24/25 frame, and parseGpsData appends every live fix. onDogGpsData then receives
     * it, so after a position frame it holds only that frame's accepted fixes.
     */
    public static final ArrayList<DogTrack> trackBuffer;
    /**
     * Newest accepted fix time per IMEI, in seconds. Outside an import, parseGpsData rejects fixes
     * older than this entry. parseDogStatus seeds a missing entry from the stored dog's time, so
     * fixes older than what the database already holds are dropped too.
     */
    public static final LinkedHashMap<String, Long> lastTimeByImei;
    /**
     * Per IMEI, the track where the dog started staying still (its anchor). Later stationary fixes
     * within 10 m extend the anchor's stay time instead of being stored themselves.
     */
    public static HashMap<String, DogTrack> stayTracks;
    /**
     * Per IMEI, the fix time in seconds at which the current stay began.
     */
    public static HashMap<String, Long> stayStartTimes;
    /**
     * Per IMEI, the current stay duration: fix time minus start time plus the STAY_TIME_X setting.
     * The whole map is reported through onDogStayTime after every valid position frame.
     */
    public static HashMap<String, Long> stayTimes;
    /**
     * Training-audio entries appended by parseTrainAudio. Cleared at the start of each 20 frame,
     * then handed whole to onTrainAudioList.
     */
    public static final ArrayList<TrainAudio> trainAudios;
    /**
     * Hex text that processStream has not yet consumed. It keeps partial frames between calls
     * until a matching footer arrives, and is trimmed only after a frame is accepted.
     */
    public static final StringBuilder receiveBuffer;

    static {
        // The instance exists only to be passed to DogBle.addListener below; all real work is
        // static. The collections are created before that registration, so every static list and
        // map is non-null by the time anything can call back into the class.
        BleProtocolParser parser = new BleProtocolParser();
        byteBuffer = new ArrayList<>();
        dogList = new CopyOnWriteArrayList<>();
        trackBuffer = new ArrayList<>();
        lastTimeByImei = new LinkedHashMap<>();
        stayTracks = new HashMap<>();
        stayStartTimes = new HashMap<>();
        stayTimes = new HashMap<>();
        trainAudios = new ArrayList<>();
        DogBle.addListener(parser);
        receiveBuffer = new StringBuilder();
    }

    /**
     * Splits incoming bytes into text lines. Each byte is appended to byteBuffer. Once both a CR
     * and an LF have been seen, the buffer is decoded as UTF-8, trimmed and passed to handleFrame,
     * so the terminators never reach it. An exception from handleFrame is printed and swallowed,
     * so one bad line does not stop the stream. Example: bytes 41 0D 0A 42 give the line "A" and
     * leave 42 buffered for the next call.
     */
    public static void receiveBytes(byte[] data) {
        int length = data.length;
        for (int i = 0; i < length; i++) {
            byte value = data[i];
            if (value == 13) {
                crSeen = true;
            }
            if (value == 10) {
                lfSeen = true;
            }
            Byte boxed = value;
            ArrayList<Byte> buffer = byteBuffer;
            buffer.add(boxed);
            // A line is complete once both CR and LF have been seen
            if (crSeen && lfSeen) {
                // The whole buffer is decoded, terminators included; trim then removes them along
                // with any leading or trailing whitespace.
                String line = new String(CollectionsKt.toByteArray(buffer), Charsets.UTF_8);
                try {
                    handleFrame(StringsKt.trim(line).toString());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // The reset runs after the try/catch, so a line whose handling threw still leaves
                // an empty buffer and cleared flags for the next line.
                buffer.clear();
                crSeen = false;
                lfSeen = false;
                // Bytes after the completed line are parsed by a recursive call on the rest of the
                // array, and this loop ends. A packet holding n lines therefore recurses n times,
                // or n - 1 times when the last byte closes the last line.
                if (i != data.length - 1) {
                    receiveBytes(Arrays.copyOfRange(data, i + 1, data.length));
                    return;
                }
            }
        }
    }

    // Frames are hex text: header 717973, command byte, length, payload, footer 717965
    public static void handleFrame(String frame) {
        // Plain-text login replies are checked first. The Pass#1 and Auth1 branches report only
        // when a listener exists. Even without one they stop here, because all hex parsing sits in
        // the final else. The markers are found with contains, so they count anywhere in the line.
        if (StringsKt.contains(frame, "Pass#1", false)) {
            if (bleListener != null) {
                bleListener.onPasswordInCorrect();
                return;
            }
        } else if (StringsKt.contains(frame, "Auth1", false)) {
            if (bleListener != null) {
                bleListener.onDeviceNotSupported();
                return;
            }
        } else {
            // Pass#0 is answered at once with a fixed text reply. Unlike the two markers above, it
            // does not end processing, so the same line is still tested as a hex frame below.
            if (StringsKt.contains(frame, "Pass#0", false)) {
                DogBle.writeText("Puback0_v5.0\r\n");
                Timer timer = heartbeatTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // The task given to ExpansionKt.timer with 500 cancels its own timer when it runs,
                // then posts CallbackDispatcher(0) to DogBle.handler. The follow-up therefore runs
                // once, on that handler.
                heartbeatTimer = ExpansionKt.timer(500L, task -> {
                    task.cancel();
                    DogBle.handler.post(new CallbackDispatcher(0));
                    return Unit.INSTANCE;
                });
            }
            // Only text that both starts with the header and ends with the footer is parsed;
            // anything else is ignored. The frame is upper-cased so that command and hex
            // comparisons below can use upper-case literals such as 0A and FF.
            if (frame.startsWith("717973") && frame.endsWith("717965")) {
                String upper = frame.toUpperCase(Locale.ROOT);
                ExpansionKt.myLog("TRDogBLE \u63a5\u6536data==".concat(upper));
                // The command is the two hex characters right after the six-character header, for
                // example 05 in 7179730500717965.
                String cmd = upper.substring(6, 8);
                int cmdHash = cmd.hashCode();
                // These commands carry a two-byte length, all others a one-byte length
                String lengthHex = (cmdHash != 1538
                        ? cmdHash != 1540
                        ? cmdHash != 1553
                        ? cmdHash != 1584
                        ? cmdHash != 1598
                        ? cmdHash != 1600
                        ? cmdHash != 1631
                        ? cmdHash != 1634
                        ? cmdHash != 1660
                        ? cmdHash != 1662 ? cmdHash != 1602 ? cmdHash != 1603 || !cmd.equals("25") : !cmd.equals("24")
                        : !cmd.equals("42") : !cmd.equals("40") : !cmd.equals("35") : !cmd.equals("32") : !cmd.equals("22")
                        : !cmd.equals("20") : !cmd.equals("1A") : !cmd.equals("0A") : !cmd.equals("04") : !cmd.equals("02"))
                        ? upper.substring(8, 10) : upper.substring(8, 12);
                // checkRadix only rejects radixes outside 2..36, so 16 always passes. It appears
                // before each hex parse below.
                CharsKt.checkRadix(16);
                // A non-hex length field makes parseInt throw. When the call came from
                // receiveBytes, that exception is caught and printed there.
                int dataLength = Integer.parseInt(lengthHex, 16);
                int payloadHash = cmd.hashCode();
                String payload;
                // The same command set decides where the payload starts: at 12, after a two-byte
                // length, or else at 10. The payload always stops before the six-character footer.
                if (payloadHash != 1538
                        ? payloadHash != 1540
                        ? payloadHash != 1553
                        ? payloadHash != 1584
                        ? payloadHash != 1598
                        ? payloadHash != 1600
                        ? payloadHash != 1631
                        ? payloadHash != 1634
                        ? payloadHash != 1660
                        ? payloadHash != 1662
                        ? payloadHash != 1602 ? payloadHash != 1603 || !cmd.equals("25") : !cmd.equals("24")
                        : !cmd.equals("42") : !cmd.equals("40") : !cmd.equals("35") : !cmd.equals("32") : !cmd.equals("22")
                        : !cmd.equals("20") : !cmd.equals("1A") : !cmd.equals("0A") : !cmd.equals("04") : !cmd.equals("02")) {
                    payload = upper.substring(10, upper.length() - 6);
                } else {
                    payload = upper.substring(12, upper.length() - 6);
                }
                // The length field counts bytes, and each byte is two hex characters, so a length
                // of 0x0A means 20 payload characters.
                int expectedLength = dataLength * 2;
                // A frame whose payload does not match the declared length is dropped without an
                // ack. The one exception is an 0A frame while the firmware version is exactly
                // 10.0.0, which is accepted with 4 characters (two bytes) more than declared.
                if (expectedLength == payload.length() || Intrinsics.areEqual(cmd, "0A") && Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(10, 0, 0)) && expectedLength + 4 == payload.length()) {
                    // Dispatch switches on cmd.hashCode() and confirms each case with equals; a
                    // matching hash with different text returns. Labelled blocks route shared
                    // handlers. Leaving handheld reaches the handheld-info parser (02/22/32/42),
                    // leaving dogStatus the status-list parser (06/26/36/46), and leaving
                    // positions the position parser (04/24/25). Leaving the renamed switch reaches
                    // the rename handler (08/28), and 0A/1A end in the import handler.
                    int typeHash = cmd.hashCode();
                    // Local alias of dogList. The status and list handlers hand it to the
                    // listener.
                    CopyOnWriteArrayList<Dog> dogs = dogList;
                    // Holders for the dog number or IMEI found by the import lookup and the
                    // single-record position lookup. matched becomes non-null only when one of
                    // those lookups finds a dog.
                    Integer matchedNumber = null;
                    String matchedImei = null;
                    Object matched = null;
                    handheld: {
                        if (typeHash != 1538) {
                            if (typeHash != 1567) {
                                if (typeHash != 1615) {
                                    dogStatus: {
                                        if (typeHash != 1666) {
                                            // FF is the handshake reply. Its payload is a result
                                            // byte and a two-byte version: major is the first
                                            // byte, and minor and patch are one hex digit each, so
                                            // 0A12 gives version 10.1.2. The version is stored
                                            // before the result is examined, even for a rejected
                                            // password.
                                            if (typeHash == 2240) {
                                                if (!cmd.equals("FF")) {
                                                    return;
                                                }
                                                if (bleListener != null) {
                                                    bleListener.onHandshakeReply();
                                                }
                                                String result = payload.substring(0, 2);
                                                String versionHex = payload.substring(2, 6);
                                                BleManager manager = DogBle.bleManager;
                                                DogBle.firmwareVersion = new KotlinVersion(Integer.parseInt(versionHex.substring(0, 2), 16), Integer.parseInt(versionHex.substring(2, 3), 16),
                                                        Integer.parseInt(versionHex.substring(3, 4), 16));
                                                ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a\u7248\u672c:" + DogBle.getFirmwareVersion());
                                                // Result codes: 00 reports a correct password, 01 an
                                                // incorrect one, and 10, 11 or FF an unsupported
                                                // device. Any other code only updates the firmware
                                                // version.
                                                int resultHash = result.hashCode();
                                                if (resultHash != 1536) {
                                                    if (resultHash != 1537) {
                                                        if (resultHash != 1567) {
                                                            if (resultHash != 1568) {
                                                                if (resultHash != 2240 || !result.equals("FF")
                                                                        || bleListener == null) {
                                                                    return;
                                                                }
                                                                bleListener.onDeviceNotSupported();
                                                                return;
                                                            }
                                                            if (!result.equals("11") || bleListener == null) {
                                                                return;
                                                            }
                                                            bleListener.onDeviceNotSupported();
                                                            return;
                                                        }
                                                        if (!result.equals("10") || bleListener == null) {
                                                            return;
                                                        }
                                                        bleListener.onDeviceNotSupported();
                                                        return;
                                                    }
                                                    if (!result.equals("01") || bleListener == null) {
                                                        return;
                                                    }
                                                    bleListener.onPasswordInCorrect();
                                                    return;
                                                }
                                                if (!result.equals("00") || bleListener == null) {
                                                    return;
                                                }
                                                bleListener.onPasswordCorrect();
                                                return;
                                            }
                                            // 32 is a handheld-info frame. Leaving the handheld
                                            // block sends it to the shared parser at the end of
                                            // the dispatch.
                                            if (typeHash == 1631) {
                                                if (!cmd.equals("32")) {
                                                    return;
                                                }
                                                break handheld;
                                            }
                                            // 33 needs only an acknowledgement. It is written
                                            // directly with writeBytes, while most other acks here
                                            // are queued on sendQueue.
                                            if (typeHash == 1632) {
                                                if (!cmd.equals("33")) {
                                                    return;
                                                }
                                                BleManager manager = DogBle.bleManager;
                                                DogBle.writeBytes(ExpansionKt.decodeHex("7179733300717965"));
                                                return;
                                            }
                                            // 35 carries the tags (marker points) stored on the
                                            // handheld: a count byte followed by length-prefixed
                                            // tag records.
                                            if (typeHash == 1634) {
                                                if (!cmd.equals("35")) {
                                                    return;
                                                }
                                                int crcValid;
                                                // Firmware above 9.0.0 appends a two-byte checksum
                                                // computed over the decoded payload bytes; older
                                                // firmware sends none, so the frame is taken as
                                                // valid. After the check, the four checksum
                                                // characters are cut off, so the offsets below see
                                                // only data.
                                                if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(9, 0, 0)) > 0) {
                                                    String crcHex = payload.substring(payload.length() - 4, payload.length());
                                                    CharsKt.checkRadix(16);
                                                    int expectedCrc = Integer.parseInt(crcHex, 16);
                                                    byte[] bytes = ExpansionKt.decodeHex(payload.substring(0, payload.length() - 4));
                                                    // CRC-16 with reflected polynomial 0x8408
                                                    int crc = 65535;
                                                    for (byte value : bytes) {
                                                        crc ^= value & 0xff;
                                                        for (int bit = 0; bit < 8; bit++) {
                                                            if ((crc & 1) != 0) {
                                                                crc = crc >>> 1 ^ 0x8408;
                                                            } else {
                                                                crc >>>= 1;
                                                            }
                                                        }
                                                    }
                                                    // Only the low 16 bits of the complement are
                                                    // compared. Without the mask, ~crc would be a
                                                    // negative int and could never equal the parsed
                                                    // checksum.
                                                    crcValid = expectedCrc == (~crc & 0xffff) ? 1 : 0;
                                                    payload = payload.substring(0, payload.length() - 4);
                                                } else {
                                                    crcValid = 1;
                                                }
                                                // A bad checksum drops the frame: no ack is queued
                                                // and no listener call is made.
                                                if (crcValid != 0) {
                                                    BleManager manager = DogBle.bleManager;
                                                    byte[] bytes = ExpansionKt.decodeHex("7179733500717965");
                                                    // The ack goes on DogBle.sendQueue rather than being
                                                    // written here.
                                                    DogBle.sendQueue.add(bytes);
                                                    if (bleListener != null) {
                                                        bleListener.onTagImportStart();
                                                    }
                                                    // The first payload byte is the tag count. A count
                                                    // of 0 reports onTagListEmpty and returns, so
                                                    // onTagImportComplete is not sent for an empty list.
                                                    int tagCount = Integer.parseInt(payload.substring(0, 2), 16);
                                                    if (tagCount == 0) {
                                                        if (bleListener != null) {
                                                            bleListener.onTagListEmpty();
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                    // Each tag starts with its own length byte, and
                                                    // parseTag expects that byte to be included. With
                                                    // several tags, the loop cuts tags off by length
                                                    // until the text is used up, rather than counting
                                                    // them. For example, length byte 0F gives 15 * 2 + 2
                                                    // = 32 characters. A single tag is passed whole.
                                                    String tags = payload.substring(2, payload.length());
                                                    if (tagCount > 1) {
                                                        while (tags.length() > 0) {
                                                            String lenHex = tags.substring(0, 2);
                                                            CharsKt.checkRadix(16);
                                                            int tagLength = Integer.parseInt(lenHex, 16) * 2 + 2;
                                                            parseTag(tags.substring(0, tagLength));
                                                            if (tagLength == tags.length()) {
                                                                tags = "";
                                                                continue;
                                                            }
                                                            tags = tags.substring(tagLength, tags.length());
                                                        }
                                                    } else {
                                                        parseTag(tags);
                                                    }
                                                    if (bleListener != null) {
                                                        bleListener.onTagImportComplete();
                                                        return;
                                                    }
                                                }
                                                return;
                                            }
                                            // Codes other than 36 go on to a switch over the
                                            // remaining command hashes; 36 skips it and falls
                                            // through to the status-list parser.
                                            if (typeHash != 1635) {
                                                positions: {
                                                    renamed: switch (typeHash) {
                                                        // 04 is the older position report. Breaking out of
                                                        // positions lands on the shared position parser
                                                        // after the block.
                                                        case 1540:
                                                            if (!cmd.equals("04")) {
                                                                return;
                                                            }
                                                            break positions;
                                                        // 05 is only acknowledged.
                                                        case 1541:
                                                            {
                                                                if (!cmd.equals("05")) {
                                                                    return;
                                                                }
                                                                BleManager manager = DogBle.bleManager;
                                                                byte[] bytes = ExpansionKt.decodeHex("7179730500717965");
                                                                DogBle.sendQueue.add(bytes);
                                                                return;
                                                            }
                                                        // 06 breaks out of dogStatus to the status-list
                                                        // parser.
                                                        case 1542:
                                                            if (!cmd.equals("06")) {
                                                                return;
                                                            }
                                                            break dogStatus;
                                                        // 07 removes the dog whose IMEI is the whole
                                                        // payload, from dogList and from view.
                                                        case 1543:
                                                            {
                                                                if (!cmd.equals("07")) {
                                                                    return;
                                                                }
                                                                BleManager manager = DogBle.bleManager;
                                                                byte[] bytes = ExpansionKt.decodeHex("7179730700717965");
                                                                DogBle.sendQueue.add(bytes);
                                                                // Only the first dogList entry with that IMEI is
                                                                // removed; the loop stops there, so it never reads
                                                                // past a shifted index.
                                                                int size = dogs.size();
                                                                for (int index = 0; index < size; index++) {
                                                                    if (Intrinsics.areEqual(((Dog) dogs.get(index)).getImei(), payload)) {
                                                                        dogs.remove(index);
                                                                        break;
                                                                    }
                                                                }
                                                                Property imeiProperty = Dog_.imei;
                                                                // The stored dog is kept but marked deleted and
                                                                // hidden. onDogRemove is called even when no stored
                                                                // dog has this IMEI, and then receives null.
                                                                Dog dog = (Dog) ObjectBox.INSTANCE.getUniqueEntity(Dog.class, imeiProperty, payload);
                                                                if (dog != null) {
                                                                    dog.setDelete(true);
                                                                    dog.setShow(false);
                                                                    ObjectBox.INSTANCE.putEntity(Dog.class, dog);
                                                                }
                                                                if (bleListener != null) {
                                                                    bleListener.onDogRemove(dog);
                                                                    return;
                                                                }
                                                                return;
                                                            }
                                                        // 08 leaves the switch and falls to the rename
                                                        // handler that follows the positions block.
                                                        case 1544:
                                                            if (!cmd.equals("08")) {
                                                                return;
                                                            }
                                                            break;
                                                        default:
                                                            {
                                                                // The remaining codes are split over nested switches
                                                                // by hash range. A code that reaches the innermost
                                                                // default returns without an ack.
                                                                switch (typeHash) {
                                                                    // 0A leaves this switch and goes to the
                                                                    // collar-import handler below.
                                                                    case 1553:
                                                                        if (!cmd.equals("0A")) {
                                                                            return;
                                                                        }
                                                                        break;
                                                                    // 0B reports dogs that went offline. After the count
                                                                    // byte comes either a list of one-byte dog numbers
                                                                    // (count above 1) or one number at 2..4 (count 1 or
                                                                    // 0). For example, payload 020305 names dogs 3 and
                                                                    // 5.
                                                                    case 1554:
                                                                        {
                                                                            if (!cmd.equals("0B")) {
                                                                                return;
                                                                            }
                                                                            BleManager manager = DogBle.bleManager;
                                                                            byte[] bytes = ExpansionKt.decodeHex("7179730B00717965");
                                                                            DogBle.sendQueue.add(bytes);
                                                                            int count = Integer.parseInt(payload.substring(0, 2), 16);
                                                                            if (count > 1) {
                                                                                String numbers = payload.substring(2, payload.length());
                                                                                int index = 0;
                                                                                int start = 0;
                                                                                int end = 2;
                                                                                while (index < count) {
                                                                                    int number = Integer.parseInt(numbers.substring(start, end), 16);
                                                                                    int nextEnd = end + 2;
                                                                                    String imei = "";
                                                                                    // The number is mapped to an IMEI through
                                                                                    // DogBle.getDogs(). If several dogs share the
                                                                                    // number, the last one wins. If none matches, the
                                                                                    // IMEI stays empty and the removals below look up
                                                                                    // the empty key.
                                                                                    for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.getDogs()) {
                                                                                        if (dog.getNumber() == number) {
                                                                                            imei = dog.getImei();
                                                                                        }
                                                                                    }
                                                                                    // Clearing the stay records means the dog's next
                                                                                    // stationary fix starts a fresh stay instead of
                                                                                    // extending the old one.
                                                                                    stayTracks.remove(imei);
                                                                                    stayStartTimes.remove(imei);
                                                                                    stayTimes.remove(imei);
                                                                                    FormatDataListener listener = bleListener;
                                                                                    if (listener != null) {
                                                                                        listener.onDogOffline(number);
                                                                                    }
                                                                                    index++;
                                                                                    // start and end step forward one byte (two
                                                                                    // characters) per dog, so the nth number is read at
                                                                                    // 2n-2..2n of the list.
                                                                                    start = end;
                                                                                    end = nextEnd;
                                                                                }
                                                                                return;
                                                                            }
                                                                            int number = Integer.parseInt(payload.substring(2, 4), 16);
                                                                            String imei = "";
                                                                            for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.getDogs()) {
                                                                                if (dog.getNumber() == number) {
                                                                                    imei = dog.getImei();
                                                                                }
                                                                            }
                                                                            stayTracks.remove(imei);
                                                                            stayStartTimes.remove(imei);
                                                                            stayTimes.remove(imei);
                                                                            FormatDataListener listener = bleListener;
                                                                            if (listener != null) {
                                                                                listener.onDogOffline(number);
                                                                                return;
                                                                            }
                                                                            return;
                                                                        }
                                                                    // 0C is a record entry: the mode is the first byte,
                                                                    // the code the next four bytes, and the rest a hex
                                                                    // timestamp. The raw frame goes to onRecordFrame
                                                                    // before any field is parsed, so it is reported even
                                                                    // if a later parse throws.
                                                                    case 1555:
                                                                        {
                                                                            if (!cmd.equals("0C")) {
                                                                                return;
                                                                            }
                                                                            BleManager manager = DogBle.bleManager;
                                                                            byte[] bytes = ExpansionKt.decodeHex("7179730C00717965");
                                                                            DogBle.sendQueue.add(bytes);
                                                                            if (bleListener != null) {
                                                                                bleListener.onRecordFrame(upper);
                                                                            }
                                                                            int mode = Integer.parseInt(payload.substring(0, 2), 16);
                                                                            // Eight hex characters can exceed Integer.MAX_VALUE
                                                                            // (for example 80000000), in which case parseInt
                                                                            // throws and onRecordAdded is not called.
                                                                            int code = Integer.parseInt(payload.substring(2, 10), 16);
                                                                            String timeHex = payload.substring(10, payload.length());
                                                                            CharsKt.checkRadix(16);
                                                                            long timestamp = Long.parseLong(timeHex, 16);
                                                                            if (bleListener != null) {
                                                                                bleListener.onRecordAdded(code, timestamp, mode);
                                                                                return;
                                                                            }
                                                                            return;
                                                                        }
                                                                    // 0D only notifies the listener; no ack is sent.
                                                                    case 1556:
                                                                        if (!cmd.equals("0D") || bleListener == null) {
                                                                            return;
                                                                        }
                                                                        bleListener.onReplyRequestGps();
                                                                        return;
                                                                    // 0E reports the result of a command: 00 means
                                                                    // success and 01 failure, and each is echoed back in
                                                                    // its own ack. Any other payload is ignored and gets
                                                                    // no ack.
                                                                    case 1557:
                                                                        if (!cmd.equals("0E")) {
                                                                            return;
                                                                        }
                                                                        if (Intrinsics.areEqual(payload, "00")) {
                                                                            BleManager manager = DogBle.bleManager;
                                                                            byte[] bytes = ExpansionKt.decodeHex("7179730E0100717965");
                                                                            DogBle.sendQueue.add(bytes);
                                                                            if (bleListener != null) {
                                                                                bleListener.onCommandSuccess();
                                                                                return;
                                                                            }
                                                                            return;
                                                                        }
                                                                        if (Intrinsics.areEqual(payload, "01")) {
                                                                            BleManager manager = DogBle.bleManager;
                                                                            byte[] bytes = ExpansionKt.decodeHex("7179730E0101717965");
                                                                            DogBle.sendQueue.add(bytes);
                                                                            if (bleListener != null) {
                                                                                bleListener.onCommandFail();
                                                                                return;
                                                                            }
                                                                        }
                                                                        return;
                                                                    // 0F carries a server domain as hex-encoded ASCII.
                                                                    // It replaces App.instance's base domain and is
                                                                    // persisted under BASE_DOMAIN before the listener
                                                                    // hears of it. A blank payload is ignored.
                                                                    case 1558:
                                                                        {
                                                                            if (!cmd.equals("0F") || StringsKt.isBlank(payload)) {
                                                                                return;
                                                                            }
                                                                            App app = App.instance;
                                                                            app.setBaseDomain(new String(ExpansionKt.decodeHex(payload), Charsets.US_ASCII));
                                                                            DataStoreUtils.putSyncData("BASE_DOMAIN",
                                                                                    app.getBaseDomain());
                                                                            if (bleListener != null) {
                                                                                bleListener.onDomainChanged();
                                                                                return;
                                                                            }
                                                                            return;
                                                                        }
                                                                    default:
                                                                        switch (typeHash) {
                                                                            // 1A is the collar import on the longer record
                                                                            // layout and goes to the same import handler as 0A.
                                                                            case 1584:
                                                                                if (!cmd.equals("1A")) {
                                                                                    return;
                                                                                }
                                                                                break;
                                                                            // 1B reports dogs that were shut down, using 0B's
                                                                            // layout: a count byte, then the numbers or a single
                                                                            // number at 2..4. Each number is reported with
                                                                            // onDogShutdown(number, true).
                                                                            case 1585:
                                                                                {
                                                                                    if (!cmd.equals("1B")) {
                                                                                        return;
                                                                                    }
                                                                                    BleManager manager = DogBle.bleManager;
                                                                                    byte[] bytes = ExpansionKt.decodeHex("7179731B00717965");
                                                                                    DogBle.sendQueue.add(bytes);
                                                                                    int count = Integer.parseInt(payload.substring(0, 2), 16);
                                                                                    if (count > 1) {
                                                                                        String numbers = payload.substring(2, payload.length());
                                                                                        int index = 0;
                                                                                        int start = 0;
                                                                                        int end = 2;
                                                                                        while (index < count) {
                                                                                            int number = Integer.parseInt(numbers.substring(start, end), 16);
                                                                                            int nextEnd = end + 2;
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onDogShutdown(number, true);
                                                                                            }
                                                                                            index++;
                                                                                            start = end;
                                                                                            end = nextEnd;
                                                                                        }
                                                                                        return;
                                                                                    }
                                                                                    int number = Integer.parseInt(payload.substring(2, 4), 16);
                                                                                    if (bleListener != null) {
                                                                                        bleListener.onDogShutdown(number, true);
                                                                                        return;
                                                                                    }
                                                                                    return;
                                                                                }
                                                                            // 1C is only acknowledged.
                                                                            case 1586:
                                                                                {
                                                                                    if (!cmd.equals("1C")) {
                                                                                        return;
                                                                                    }
                                                                                    BleManager manager = DogBle.bleManager;
                                                                                    byte[] bytes = ExpansionKt.decodeHex("7179731C00717965");
                                                                                    DogBle.sendQueue.add(bytes);
                                                                                    return;
                                                                                }
                                                                            // 1D reports positioning intervals. After a count
                                                                            // byte come four-character entries, each a dog
                                                                            // number and an interval code. Codes 00 to 05 map to
                                                                            // 2500, 5000, 10000, 30000, 60000 and 300000, and
                                                                            // any other code gives 2500. For example, entry 0103
                                                                            // sets dog 1 to 30000.
                                                                            case 1587:
                                                                                {
                                                                                    if (!cmd.equals("1D")) {
                                                                                        return;
                                                                                    }
                                                                                    BleManager manager = DogBle.bleManager;
                                                                                    byte[] bytes = ExpansionKt.decodeHex("7179731D00717965");
                                                                                    DogBle.sendQueue.add(bytes);
                                                                                    // The count byte is skipped and entries are taken
                                                                                    // from the fixed four-character chunks until the
                                                                                    // text ends. A trailing chunk shorter than four
                                                                                    // characters is ignored.
                                                                                    List chunks = StringsKt.chunked(payload.substring(2, payload.length()), 4);
                                                                                    int size = chunks.size();
                                                                                    int index = 0;
                                                                                    while (index < size) {
                                                                                        Object item = chunks.get(index);
                                                                                        index++;
                                                                                        String chunk = (String) item;
                                                                                        if (chunk.length() == 4) {
                                                                                            int number = Integer.parseInt(chunk.substring(0, 2), 16);
                                                                                            String intervalCode = chunk.substring(2, 4);
                                                                                            int interval;
                                                                                            switch (intervalCode.hashCode()) {
                                                                                                case 1536:
                                                                                                {
                                                                                                intervalCode.equals("00");
                                                                                                interval = 2500;
                                                                                                break;
                                                                                                }
                                                                                                case 1537:
                                                                                                if (!intervalCode.equals("01")) {
                                                                                                interval = 2500;
                                                                                                break;
                                                                                                }
                                                                                                interval = 5000;
                                                                                                break;
                                                                                                case 1538:
                                                                                                if (!intervalCode.equals("02")) {
                                                                                                interval = 2500;
                                                                                                break;
                                                                                                }
                                                                                                interval = 10000;
                                                                                                break;
                                                                                                case 1539:
                                                                                                if (!intervalCode.equals("03")) {
                                                                                                interval = 2500;
                                                                                                break;
                                                                                                }
                                                                                                interval = 30000;
                                                                                                break;
                                                                                                case 1540:
                                                                                                if (!intervalCode.equals("04")) {
                                                                                                interval = 2500;
                                                                                                break;
                                                                                                }
                                                                                                interval = 60000;
                                                                                                break;
                                                                                                case 1541:
                                                                                                if (!intervalCode.equals("05")) {
                                                                                                interval = 2500;
                                                                                                break;
                                                                                                }
                                                                                                interval = 300000;
                                                                                                break;
                                                                                                default:
                                                                                                interval = 2500;
                                                                                                break;
                                                                                            }
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onPositioningInterval(number, interval);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    return;
                                                                                }
                                                                            default:
                                                                                switch (typeHash) {
                                                                                    // 20 is the training-audio list: a count byte and
                                                                                    // length-prefixed entries, then an optional section
                                                                                    // with its own count of per-dog groups. Entries go
                                                                                    // through parseTrainAudio as non-voice with number
                                                                                    // -1, and groups through parseDogTrainAudios. The
                                                                                    // collected list is reported with onTrainAudioList
                                                                                    // even when both counts are 0.
                                                                                    case 1598:
                                                                                        {
                                                                                            if (!cmd.equals("20")) {
                                                                                                return;
                                                                                            }
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onTrainAudioStart();
                                                                                            }
                                                                                            // Cleared before parsing, so the list holds only
                                                                                            // this frame's entries.
                                                                                            trainAudios.clear();
                                                                                            String countHex = payload.substring(0, 2);
                                                                                            CharsKt.checkRadix(16);
                                                                                            int audioCount = Integer.parseInt(countHex, 16);
                                                                                            String rest = payload.substring(2, payload.length());
                                                                                            if (audioCount != 0) {
                                                                                                if (audioCount > 1) {
                                                                                                int index = 0;
                                                                                                while (index < audioCount) {
                                                                                                String lenHex = rest.substring(0, 2);
                                                                                                CharsKt.checkRadix(16);
                                                                                                // The entry length covers the length byte itself.
                                                                                                // Length byte 05 gives 12 characters, of which
                                                                                                // parseTrainAudio gets the 10 after the length byte.
                                                                                                int itemLength = Integer.parseInt(lenHex, 16) * 2 + 2;
                                                                                                parseTrainAudio(rest.substring(2, itemLength), false, -1);
                                                                                                index++;
                                                                                                rest = rest.substring(itemLength, rest.length());
                                                                                                }
                                                                                                } else {
                                                                                                String lenHex = rest.substring(0, 2);
                                                                                                CharsKt.checkRadix(16);
                                                                                                int itemLength = Integer.parseInt(lenHex, 16) * 2 + 2;
                                                                                                parseTrainAudio(rest.substring(2, itemLength), false, -1);
                                                                                                rest = rest.substring(itemLength, rest.length());
                                                                                                }
                                                                                            }
                                                                                            ExpansionKt.myLog("TRDogBLE newContent===".concat(rest));
                                                                                            // The group section is optional: fewer than two
                                                                                            // characters left means it is absent.
                                                                                            if (rest.length() > 0 && rest.length() > 1) {
                                                                                                int groupCount = Integer.parseInt(rest.substring(0, 2), 16);
                                                                                                if (groupCount != 0) {
                                                                                                String groups = rest.substring(2, rest.length());
                                                                                                if (groupCount > 1) {
                                                                                                int index = 0;
                                                                                                while (index < groupCount) {
                                                                                                String lenHex = groups.substring(0, 2);
                                                                                                CharsKt.checkRadix(16);
                                                                                                int itemLength = Integer.parseInt(lenHex, 16) * 2 + 2;
                                                                                                parseDogTrainAudios(groups.substring(2, itemLength));
                                                                                                index++;
                                                                                                groups = groups.substring(itemLength, groups.length());
                                                                                                }
                                                                                                } else {
                                                                                                String lenHex = groups.substring(0, 2);
                                                                                                CharsKt.checkRadix(16);
                                                                                                parseDogTrainAudios(groups.substring(2,
                                                                                                        Integer.parseInt(lenHex, 16) * 2 + 2));
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onTrainAudioList(trainAudios);
                                                                                                return;
                                                                                            }
                                                                                            return;
                                                                                        }
                                                                                    // 21 only notifies the listener; no ack is sent.
                                                                                    case 1599:
                                                                                        if (!cmd.equals("21") || bleListener == null) {
                                                                                            return;
                                                                                        }
                                                                                        bleListener.onTrainAudioPlayed();
                                                                                        return;
                                                                                    // 22 leaves for the handheld-info parser.
                                                                                    case 1600:
                                                                                        if (!cmd.equals("22")) {
                                                                                            return;
                                                                                        }
                                                                                        break;
                                                                                    // 23 reports one training audio of a dog: a
                                                                                    // 16-character IMEI, a two-digit id read in base 10,
                                                                                    // and a hex UTF-8 name. The dog number comes from
                                                                                    // DogBle.getDogs() by IMEI, or is -1 if no dog
                                                                                    // matches.
                                                                                    case 1601:
                                                                                        {
                                                                                            if (!cmd.equals("23")) {
                                                                                                return;
                                                                                            }
                                                                                            BleManager manager = DogBle.bleManager;
                                                                                            byte[] bytes = ExpansionKt.decodeHex("7179732300717965");
                                                                                            DogBle.sendQueue.add(bytes);
                                                                                            String imei = payload.substring(0, 16);
                                                                                            int number = -1;
                                                                                            for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.getDogs()) {
                                                                                                if (Intrinsics.areEqual(dog.getImei(), imei)) {
                                                                                                number = dog.getNumber();
                                                                                                }
                                                                                            }
                                                                                            int audioId = Integer.parseInt(payload.substring(16,
                                                                                                    18));
                                                                                            String nameHex = payload.substring(18, payload.length());
                                                                                            TrainAudio audio = new TrainAudio(audioId, imei,
                                                                                                    number, MapImageUtils.hexToString(nameHex, "UTF-8"), true);
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onTrainAudio(audio);
                                                                                                return;
                                                                                            }
                                                                                            return;
                                                                                        }
                                                                                    // 24 and 25 are the newer position reports; both go
                                                                                    // to the shared position parser.
                                                                                    case 1602:
                                                                                        if (!cmd.equals("24")) {
                                                                                            return;
                                                                                        }
                                                                                        break positions;
                                                                                    case 1603:
                                                                                        if (!cmd.equals("25")) {
                                                                                            return;
                                                                                        }
                                                                                        break positions;
                                                                                    // 26 goes to the status-list parser.
                                                                                    case 1604:
                                                                                        if (!cmd.equals("26")) {
                                                                                            return;
                                                                                        }
                                                                                        break dogStatus;
                                                                                    // 27 reports the training audio chosen for a dog: a
                                                                                    // 16-character IMEI, then a two-digit id read in
                                                                                    // base 10.
                                                                                    case 1605:
                                                                                        {
                                                                                            if (!cmd.equals("27")) {
                                                                                                return;
                                                                                            }
                                                                                            BleManager manager = DogBle.bleManager;
                                                                                            byte[] bytes = ExpansionKt.decodeHex("7179732700717965");
                                                                                            DogBle.sendQueue.add(bytes);
                                                                                            String imei = payload.substring(0, 16);
                                                                                            int audioId = Integer.parseInt(payload.substring(16,
                                                                                                    18));
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onTrainAudioSet(audioId, imei);
                                                                                                return;
                                                                                            }
                                                                                            return;
                                                                                        }
                                                                                    // 28 breaks out of the renamed switch to the rename
                                                                                    // handler.
                                                                                    case 1606:
                                                                                        if (!cmd.equals("28")) {
                                                                                            return;
                                                                                        }
                                                                                        break renamed;
                                                                                    // 29 is a handshake request. Only payload 00 is
                                                                                    // answered; any other payload is ignored without an
                                                                                    // ack.
                                                                                    case 1607:
                                                                                        {
                                                                                            if (!cmd.equals("29") || !Intrinsics.areEqual(payload, "00")) {
                                                                                                return;
                                                                                            }
                                                                                            BleManager manager = DogBle.bleManager;
                                                                                            byte[] bytes = ExpansionKt.decodeHex("717973290100717965");
                                                                                            DogBle.sendQueue.add(bytes);
                                                                                            if (bleListener != null) {
                                                                                                bleListener.onHandshake();
                                                                                                return;
                                                                                            }
                                                                                            return;
                                                                                        }
                                                                                    default:
                                                                                        switch (typeHash) {
                                                                                            // 40 carries live audio. The first payload byte is a
                                                                                            // state: 00 starts a stream, 01 is the final data
                                                                                            // packet and 02 an ordinary data packet; other
                                                                                            // states are ignored.
                                                                                            case 1660:
                                                                                                {
                                                                                                if (!cmd.equals("40")) {
                                                                                                return;
                                                                                                }
                                                                                                String state = payload.substring(0, 2);
                                                                                                switch (state) {
                                                                                                case "00":
                                                                                                {
                                                                                                // The reset lets the stream's first data packet pass
                                                                                                // the sequence test for any sequence of at least 1.
                                                                                                audioSeq = 0;
                                                                                                String imei = payload.substring(2, 18);
                                                                                                // The sample-rate code is looked up in
                                                                                                // SampleRates.table(). An unknown code gives null,
                                                                                                // which is passed on to the listener unchanged.
                                                                                                Integer sampleRate = (Integer) SampleRates.table()
                                                                                                        .get(payload.substring(18, 20));
                                                                                                String timeHex = payload.substring(20, 28);
                                                                                                CharsKt.checkRadix(16);
                                                                                                // The start packet's timestamp is in seconds, so it
                                                                                                // is multiplied by 1000 before formatting. It is
                                                                                                // only logged.
                                                                                                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                                                                        Locale.getDefault()).format(new Date(Long.parseLong(timeHex, 16)
                                                                                                        * 1000));
                                                                                                ExpansionKt.myLog("\u5b9e\u65f6\u542c\u97f3 \u5f00\u59cb\u97f3\u9891\u6d41 imei:"
                                                                                                        + imei + "|\u91c7\u6837\u7387:" + sampleRate
                                                                                                        + "|\u65f6\u95f4\u6233:" + time);
                                                                                                if (bleListener != null) {
                                                                                                bleListener.onListenStart(sampleRate);
                                                                                                }
                                                                                                BleManager manager = DogBle.bleManager;
                                                                                                byte[] bytes = ExpansionKt.decodeHex("7179734000717965");
                                                                                                DogBle.sendQueue.add(bytes);
                                                                                                return;
                                                                                                }
                                                                                                case "01":
                                                                                                break;
                                                                                                case "02":
                                                                                                break;
                                                                                                default:
                                                                                                return;
                                                                                                }
                                                                                                // Data packets take their offsets from the declared
                                                                                                // length, not from payload.length(). After the state
                                                                                                // and sequence bytes come the audio bytes, then a
                                                                                                // one-byte rate code and a two-byte CRC. With
                                                                                                // declared length 0x0A (20 characters): sequence at
                                                                                                // 2..4, audio at 4..14, rate at 14..16, CRC at
                                                                                                // 16..20.
                                                                                                int seq = Integer.parseInt(payload.substring(2, 4), 16);
                                                                                                int dataEnd = expectedLength - 6;
                                                                                                String audioData = payload.substring(4, dataEnd);
                                                                                                Map rates = SampleRates.table();
                                                                                                int crcStart = expectedLength - 4;
                                                                                                Integer sampleRate = (Integer) rates.get(payload.substring(dataEnd,
                                                                                                        crcStart));
                                                                                                String crcHex = payload.substring(crcStart, expectedLength);
                                                                                                // The CRC covers every payload byte before it, the
                                                                                                // state and sequence bytes included, and is checked
                                                                                                // whatever the firmware version.
                                                                                                byte[] bytes = ExpansionKt.decodeHex(payload.substring(0, crcStart));
                                                                                                int crc = 65535;
                                                                                                for (byte value : bytes) {
                                                                                                crc ^= value & 0xff;
                                                                                                for (int bit = 0; bit < 8; bit++) {
                                                                                                if ((crc & 1) != 0) {
                                                                                                crc = crc >>> 1 ^ 0x8408;
                                                                                                } else {
                                                                                                crc >>>= 1;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                int computedCrc = ~crc & 0xffff;
                                                                                                CharsKt.checkRadix(16);
                                                                                                // A packet is delivered only when its CRC matches
                                                                                                // and its sequence exceeds the last accepted one, so
                                                                                                // duplicates and late packets are dropped. A dropped
                                                                                                // final packet still ends the stream below.
                                                                                                if (computedCrc == Integer.parseInt(crcHex, 16) && seq > audioSeq) {
                                                                                                audioSeq = seq;
                                                                                                ExpansionKt.myLog("\u5b9e\u65f6\u542c\u97f3 \u97f3\u9891\u6d41 \u5305\u5e8f\u53f7:"
                                                                                                        + seq + "|\u97f3\u9891\u6570\u636e:" + audioData
                                                                                                        + "|\u91c7\u6837\u7387:" + sampleRate
                                                                                                        + "|crc:" + computedCrc);
                                                                                                if (bleListener != null) {
                                                                                                bleListener.onListenData(sampleRate, audioData);
                                                                                                }
                                                                                                }
                                                                                                // State 01 is the final packet: the sequence resets,
                                                                                                // an ack is queued and onListenEnd fires, after the
                                                                                                // packet's own data (if valid) was delivered.
                                                                                                if (Intrinsics.areEqual(state, "01")) {
                                                                                                audioSeq = 0;
                                                                                                ExpansionKt.myLog("\u5b9e\u65f6\u542c\u97f3 \u7ed3\u675f\u97f3\u9891\u6d41");
                                                                                                BleManager manager = DogBle.bleManager;
                                                                                                byte[] ackBytes = ExpansionKt.decodeHex("7179734000717965");
                                                                                                DogBle.sendQueue.add(ackBytes);
                                                                                                if (bleListener != null) {
                                                                                                bleListener.onListenEnd();
                                                                                                return;
                                                                                                }
                                                                                                }
                                                                                                return;
                                                                                                }
                                                                                            // 41 is only acknowledged.
                                                                                            case 1661:
                                                                                                {
                                                                                                if (!cmd.equals("41")) {
                                                                                                return;
                                                                                                }
                                                                                                BleManager manager = DogBle.bleManager;
                                                                                                byte[] bytes = ExpansionKt.decodeHex("7179734100717965");
                                                                                                DogBle.sendQueue.add(bytes);
                                                                                                return;
                                                                                                }
                                                                                            // 42 leaves for the handheld-info parser.
                                                                                            case 1662:
                                                                                                if (!cmd.equals("42")) {
                                                                                                return;
                                                                                                }
                                                                                                break;
                                                                                            default:
                                                                                                return;
                                                                                        }
                                                                                        break;
                                                                                }
                                                                                break handheld;
                                                                        }
                                                                        break;
                                                                }
                                                                // 0A / 1A: records imported from a collar
                                                                int crcValid;
                                                                // The checksum is handled as in the 35 handler: only
                                                                // firmware above 9.0.0 sends it, and it is stripped
                                                                // after a successful check so the record offsets
                                                                // below ignore it.
                                                                if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(9, 0, 0)) > 0) {
                                                                    String crcHex = payload.substring(payload.length() - 4,
                                                                            payload.length());
                                                                    CharsKt.checkRadix(16);
                                                                    int expectedCrc = Integer.parseInt(crcHex, 16);
                                                                    byte[] bytes = ExpansionKt.decodeHex(payload.substring(0, payload.length() - 4));
                                                                    int crc = 65535;
                                                                    for (byte value : bytes) {
                                                                        crc ^= value & 0xff;
                                                                        for (int bit = 0; bit < 8; bit++) {
                                                                            if ((crc & 1) != 0) {
                                                                                crc = crc >>> 1 ^ 0x8408;
                                                                            } else {
                                                                                crc >>>= 1;
                                                                            }
                                                                        }
                                                                    }
                                                                    crcValid = expectedCrc == (~crc & 0xffff) ? 1 : 0;
                                                                    payload = payload.substring(0, payload.length() - 4);
                                                                } else {
                                                                    crcValid = 1;
                                                                }
                                                                if (crcValid != 0) {
                                                                    BleManager manager = DogBle.bleManager;
                                                                    // The ack echoes the command, so 0A and 1A frames
                                                                    // are each answered with their own code.
                                                                    byte[] bytes = ExpansionKt.decodeHex("717973" + cmd + "00717965");
                                                                    DogBle.sendQueue.add(bytes);
                                                                    // A payload containing 656E64 anywhere marks the end
                                                                    // of a collar's import; the IMEI is still its first
                                                                    // 16 characters. DogBle.onImportFinished is called
                                                                    // only when a listener is set, but the log line is
                                                                    // written either way.
                                                                    if (StringsKt.contains(payload, "656E64", false)) {
                                                                        String imei = payload.substring(0, 16);
                                                                        if (bleListener != null) {
                                                                            DogBle.onImportFinished(imei);
                                                                        }
                                                                        ExpansionKt.myLog("TRDogBLE \u5bfc\u5165\u5b8c\u6210:"
                                                                                .concat(imei));
                                                                        return;
                                                                    }
                                                                    String imei = payload.substring(0, 16);
                                                                    if (bleListener != null) {
                                                                        bleListener.onImportingTracks(imei);
                                                                    }
                                                                    ExpansionKt.myLog("TRDogBLE \u5f00\u59cb\u5bfc\u5165:"
                                                                            .concat(imei));
                                                                    // While DogBle reports an import as busy, the number
                                                                    // comes from DogBle.importList; otherwise it comes
                                                                    // from the current dogs. The last match wins. If no
                                                                    // dog has this IMEI, matched stays null and the
                                                                    // frame is dropped after its ack.
                                                                    if (DogBle.isImportBusy()) {
                                                                        ArrayList list = DogBle.importList;
                                                                        int size = list.size();
                                                                        int index = 0;
                                                                        while (index < size) {
                                                                            Object item = list.get(index);
                                                                            index++;
                                                                            Dog dog = (Dog) item;
                                                                            if (Intrinsics.areEqual(dog.getImei(), imei)) {
                                                                                matchedNumber = dog.getNumber();
                                                                                matched = matchedNumber;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.getDogs()) {
                                                                            if (Intrinsics.areEqual(dog.getImei(), imei)) {
                                                                                matchedNumber = dog.getNumber();
                                                                                matched = matchedNumber;
                                                                            }
                                                                        }
                                                                    }
                                                                    if (matched != null) {
                                                                        int number = matchedNumber.intValue();
                                                                        // After the IMEI come a record-count byte and the
                                                                        // records: 30 characters each for 0A and 38 for 1A.
                                                                        // With a count of 3 on 0A, parseGpsData gets
                                                                        // characters 0..30, 30..60 and 60..90.
                                                                        int recordCount = Integer.parseInt(payload.substring(16, 18), 16);
                                                                        String records = payload.substring(18, payload.length());
                                                                        if (recordCount > 1) {
                                                                            int end = Intrinsics.areEqual(cmd, "0A") ? 30 : 38;
                                                                            int start = 0;
                                                                            int index = 0;
                                                                            while (index < recordCount) {
                                                                                parseGpsData(number, imei, records.substring(start, end), cmd);
                                                                                int step = Intrinsics.areEqual(cmd, "0A") ? 30 : 38;
                                                                                index++;
                                                                                start = end;
                                                                                end = step + end;
                                                                            }
                                                                            return;
                                                                        }
                                                                        // A count of 1 passes all remaining text as one
                                                                        // record. A count of 0, or empty record text,
                                                                        // finishes this IMEI's import instead.
                                                                        if (recordCount > 0 && records.length() > 0) {
                                                                            parseGpsData(number, imei, records, cmd);
                                                                            return;
                                                                        }
                                                                        if (bleListener != null) {
                                                                            DogBle.onImportFinished(imei);
                                                                            return;
                                                                        }
                                                                        return;
                                                                    }
                                                                }
                                                                return;
                                                            }
                                                    }
                                                    // 08 / 28: rename acknowledged
                                                    ExpansionKt.myLog("\u4fee\u6539\u540d\u79f0\u6210\u529f:" + DogBle.targetImei + "|"
                                                            + DogBle.targetData);
                                                    // The IMEI and new name come from DogBle.targetImei
                                                    // and targetData. The stored dog is renamed only
                                                    // when both are set and the dog exists, but
                                                    // onDogNameChange fires in every case. No ack is
                                                    // sent for 08 or 28.
                                                    String renameImei = DogBle.targetImei;
                                                    if (renameImei != null) {
                                                        Property imeiProperty = Dog_.imei;
                                                        Dog dog = (Dog) ObjectBox.INSTANCE.getUniqueEntity(Dog.class, imeiProperty, renameImei);
                                                        if (dog != null) {
                                                            String newName = DogBle.targetData;
                                                            if (newName != null) {
                                                                ExpansionKt.myLog(new StringBuilder("\u4fee\u6539\u540d\u79f0\u6210\u529f \u672c\u5730\u6570\u636e\u5e93\u66f4\u65b0 ")
                                                                        .append(dog.getImei()).append("-").append(dog.getName()).append("|new name=")
                                                                        .append(newName).toString());
                                                                dog.setName(newName);
                                                                ObjectBox.INSTANCE.putEntity(Dog.class, dog);
                                                            }
                                                        }
                                                    }
                                                    if (bleListener != null) {
                                                        bleListener.onDogNameChange();
                                                        return;
                                                    }
                                                    return;
                                                }
                                                // 04 / 24 / 25: position reports
                                                int crcValid;
                                                // Only 24 and 25 carry a checksum, and only from
                                                // firmware above 9.0.0; 04 frames are always treated
                                                // as valid.
                                                if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(9, 0, 0)) > 0
                                                        && (Intrinsics.areEqual(cmd, "24") || Intrinsics.areEqual(cmd, "25"))) {
                                                    String crcHex = payload.substring(payload.length() - 4, payload.length());
                                                    CharsKt.checkRadix(16);
                                                    int expectedCrc = Integer.parseInt(crcHex, 16);
                                                    byte[] bytes = ExpansionKt.decodeHex(payload.substring(0, payload.length() - 4));
                                                    int crc = 65535;
                                                    for (byte value : bytes) {
                                                        crc ^= value & 0xff;
                                                        for (int bit = 0; bit < 8; bit++) {
                                                            if ((crc & 1) != 0) {
                                                                crc = crc >>> 1 ^ 0x8408;
                                                            } else {
                                                                crc >>>= 1;
                                                            }
                                                        }
                                                    }
                                                    crcValid = expectedCrc == (~crc & 0xffff) ? 1 : 0;
                                                    payload = payload.substring(0, payload.length() - 4);
                                                } else {
                                                    crcValid = 1;
                                                }
                                                if (crcValid != 0) {
                                                    // onReceiveGps fires before any record is parsed,
                                                    // and only for 04 and 24.
                                                    if ((Intrinsics.areEqual(cmd, "04") || Intrinsics.areEqual(cmd, "24")) && bleListener != null) {
                                                        bleListener.onReceiveGps();
                                                    }
                                                    trackBuffer.clear();
                                                    // Each of 04, 24 and 25 is acknowledged with its own
                                                    // code.
                                                    int ackHash = cmd.hashCode();
                                                    if (ackHash != 1540) {
                                                        if (ackHash != 1602) {
                                                            if (ackHash == 1603 && cmd.equals("25")) {
                                                                BleManager manager = DogBle.bleManager;
                                                                byte[] bytes = ExpansionKt.decodeHex("7179732500717965");
                                                                DogBle.sendQueue.add(bytes);
                                                            }
                                                        } else if (cmd.equals("24")) {
                                                            BleManager manager = DogBle.bleManager;
                                                            byte[] bytes = ExpansionKt.decodeHex("7179732400717965");
                                                            DogBle.sendQueue.add(bytes);
                                                        }
                                                    } else if (cmd.equals("04")) {
                                                        BleManager manager = DogBle.bleManager;
                                                        byte[] bytes = ExpansionKt.decodeHex("7179730400717965");
                                                        DogBle.sendQueue.add(bytes);
                                                    }
                                                    // Records are parsed for every 04 and 24 frame, but
                                                    // for 25 only while gpsReceiving is false.
                                                    if (Intrinsics.areEqual(cmd, "24") || Intrinsics.areEqual(cmd, "04") || !gpsReceiving) {
                                                        // Payload: a count byte, then records made of a
                                                        // dog-number byte plus GPS data, 32 characters each
                                                        // for 04 and 40 for 24/25. The loop also stops once
                                                        // the next record would run past the text, so a
                                                        // short payload loses its tail instead of throwing.
                                                        int count = Integer.parseInt(payload.substring(0, 2), 16);
                                                        if (count > 1) {
                                                            String records = payload.substring(2, payload.length());
                                                            int end;
                                                            if (Intrinsics.areEqual(cmd, "04")) {
                                                                end = 32;
                                                            } else {
                                                                end = 40;
                                                            }
                                                            int index = 0;
                                                            int start = 0;
                                                            while (index < count && start < records.length() && end <= records.length()) {
                                                                String record = records.substring(start, end);
                                                                int number = Integer.parseInt(record.substring(0, 2), 16);
                                                                String imei;
                                                                // Number lookup: during an import the dog comes from
                                                                // DogBle.importList. Number 255 is the handheld
                                                                // itself: its IMEI is currentImei or, if that is
                                                                // unset, the handheld shown in the database, which
                                                                // is cached back into currentImei. Any other number
                                                                // is looked up in DogBle.getDogs(). A record whose
                                                                // IMEI stays null is skipped.
                                                                if (DogBle.isImportBusy()) {
                                                                    ArrayList list = DogBle.importList;
                                                                    int size = list.size();
                                                                    imei = null;
                                                                    int position = 0;
                                                                    while (position < size) {
                                                                        Object item = list.get(position);
                                                                        position++;
                                                                        Dog dog = (Dog) item;
                                                                        if (dog.getNumber() == number) {
                                                                            imei = dog.getImei();
                                                                        }
                                                                    }
                                                                } else if (number == 255) {
                                                                    imei = currentImei;
                                                                    ExpansionKt.myLog("24\u300125\u624b\u6301\u673aimei:" + imei);
                                                                    if (imei == null) {
                                                                        Dog dog = ObjectBox.INSTANCE.getShowHandheld();
                                                                        if (dog != null) {
                                                                            imei = dog.getImei();
                                                                        } else {
                                                                            imei = null;
                                                                        }
                                                                        currentImei = imei;
                                                                    }
                                                                } else {
                                                                    imei = null;
                                                                    for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.getDogs()) {
                                                                        if (dog.getNumber() == number) {
                                                                            imei = dog.getImei();
                                                                        }
                                                                    }
                                                                }
                                                                if (imei != null) {
                                                                    // The number byte is stripped, so parseGpsData
                                                                    // receives the 30 or 38 GPS characters.
                                                                    parseGpsData(number, imei, record.substring(2, record.length()), cmd);
                                                                }
                                                                int step = Intrinsics.areEqual(cmd, "04") ? 32 : 40;
                                                                index++;
                                                                start = end;
                                                                end = step + end;
                                                            }
                                                        } else {
                                                            // With a count of 0 or 1, everything after the count
                                                            // byte is one record. Unlike the loop above, number
                                                            // 255 uses currentImei without the database
                                                            // fallback, and the match is kept in matchedImei.
                                                            String record = payload.substring(2, payload.length());
                                                            int number = Integer.parseInt(record.substring(0, 2), 16);
                                                            if (DogBle.isImportBusy()) {
                                                                ArrayList list = DogBle.importList;
                                                                int size = list.size();
                                                                int position = 0;
                                                                while (position < size) {
                                                                    Object item = list.get(position);
                                                                    position++;
                                                                    Dog dog = (Dog) item;
                                                                    if (dog.getNumber() == number) {
                                                                        matchedImei = dog.getImei();
                                                                        matched = matchedImei;
                                                                    }
                                                                }
                                                            } else if (number == 255) {
                                                                matchedImei = currentImei;
                                                                matched = matchedImei;
                                                            } else {
                                                                for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.getDogs()) {
                                                                    if (dog.getNumber() == number) {
                                                                        matchedImei = dog.getImei();
                                                                        matched = matchedImei;
                                                                    }
                                                                }
                                                            }
                                                            if (matchedImei != null) {
                                                                parseGpsData(number, matchedImei, record.substring(2, record.length()), cmd);
                                                            }
                                                        }
                                                    }
                                                    // Set only after parsing, so the first 25 frame
                                                    // itself is still parsed.
                                                    if (Intrinsics.areEqual(cmd, "25")) {
                                                        gpsReceiving = true;
                                                    }
                                                    // Both reports fire after every valid position
                                                    // frame, even one whose records were all skipped.
                                                    if (bleListener != null) {
                                                        bleListener.onDogStayTime(stayTimes);
                                                    }
                                                    if (bleListener != null) {
                                                        bleListener.onDogGpsData(trackBuffer);
                                                        return;
                                                    }
                                                }
                                                return;
                                            }
                                            if (!cmd.equals("36")) {
                                                return;
                                            }
                                        } else if (!cmd.equals("46")) {
                                            return;
                                        }
                                    }
                                    // 06 / 26 / 36 / 46: collar status list
                                    int ackHash = cmd.hashCode();
                                    byte[] bytes;
                                    if (ackHash != 1542) {
                                        if (ackHash != 1604) {
                                            if (ackHash == 1635 && cmd.equals("36")) {
                                                BleManager manager = DogBle.bleManager;
                                                byte[] ackBytes = ExpansionKt.decodeHex("7179733600717965");
                                                DogBle.sendQueue.add(ackBytes);
                                            } else {
                                                BleManager manager = DogBle.bleManager;
                                                bytes = ExpansionKt.decodeHex("7179734600717965");
                                                DogBle.sendQueue.add(bytes);
                                            }
                                        } else if (cmd.equals("26")) {
                                            BleManager manager = DogBle.bleManager;
                                            byte[] ackBytes = ExpansionKt.decodeHex("7179732600717965");
                                            DogBle.sendQueue.add(ackBytes);
                                        } else {
                                            BleManager manager = DogBle.bleManager;
                                            bytes = ExpansionKt.decodeHex("7179734600717965");
                                            DogBle.sendQueue.add(bytes);
                                        }
                                    } else if (cmd.equals("06")) {
                                        BleManager manager = DogBle.bleManager;
                                        byte[] ackBytes = ExpansionKt.decodeHex("7179730600717965");
                                        DogBle.sendQueue.add(ackBytes);
                                    } else {
                                        BleManager manager = DogBle.bleManager;
                                        bytes = ExpansionKt.decodeHex("7179734600717965");
                                        DogBle.sendQueue.add(bytes);
                                    }
                                    // The whole payload is one dog's status record. The updated
                                    // dogList is then reported with the current handheld IMEI.
                                    parseDogStatus(payload, cmd);
                                    if (bleListener != null) {
                                        bleListener.onDogStatusData(currentImei, dogs, true);
                                        return;
                                    }
                                    return;
                                }
                                // 2A carries one hex value, parsed as a whole, which is
                                // acknowledged and reported with onHandheldValue. A value beyond
                                // the int range makes parseInt throw after the ack was queued.
                                if (!cmd.equals("2A")) {
                                    return;
                                }
                                BleManager manager = DogBle.bleManager;
                                byte[] bytes = ExpansionKt.decodeHex("7179732A0100717965");
                                DogBle.sendQueue.add(bytes);
                                CharsKt.checkRadix(16);
                                int value = Integer.parseInt(payload, 16);
                                if (bleListener != null) {
                                    bleListener.onHandheldValue(value);
                                    return;
                                }
                                return;
                            }
                            // 10 only notifies the listener.
                            if (!cmd.equals("10") || bleListener == null) {
                                return;
                            }
                            bleListener.onHandheldUpdate();
                            return;
                        }
                        if (!cmd.equals("02")) {
                            return;
                        }
                    }
                    // 02 / 22 / 32 / 42: handheld info followed by its collar list
                    int crcValid;
                    // Only 42 frames carry a checksum, and only from firmware above 9.0.0. The
                    // expected value, the computed value and the stripped payload are logged
                    // together.
                    if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(9, 0, 0)) > 0 && Intrinsics.areEqual(cmd, "42")) {
                        String crcHex = payload.substring(payload.length() - 4, payload.length());
                        CharsKt.checkRadix(16);
                        int expectedCrc = Integer.parseInt(crcHex, 16);
                        byte[] bytes = ExpansionKt.decodeHex(payload.substring(0, payload.length() - 4));
                        int crc = 65535;
                        for (byte value : bytes) {
                            crc ^= value & 0xff;
                            for (int bit = 0; bit < 8; bit++) {
                                crc = (crc & 1) != 0 ? crc >>> 1 ^ 0x8408 : crc >>> 1;
                            }
                        }
                        int computedCrc = ~crc & 0xffff;
                        crcValid = expectedCrc == computedCrc ? 1 : 0;
                        payload = payload.substring(0, payload.length() - 4);
                        ExpansionKt.myLog(new StringBuilder("CRC\u6821\u9a8c:").append(expectedCrc).append("|").append(computedCrc).append("|").append((Object) payload).toString());
                    } else {
                        crcValid = 1;
                    }
                    if (crcValid != 0) {
                        // A new list starts: dogCount and baseSort are reset, so parseDogStatus
                        // recomputes the sort base from this list's first dog.
                        dogCount = 0;
                        baseSort = 0;
                        if (bleListener != null) {
                            bleListener.onDogListReceive();
                        }
                        // The first 16 payload characters are the handheld's IMEI, kept in
                        // currentImei for later records with number 255.
                        String imei = payload.substring(0, 16);
                        currentImei = imei;
                        // Firmware below 9.0.0 is reset to 0.0.0 so the version is derived again
                        // from this frame. 22/32/42 take the major version from the byte at
                        // 16..18, and 02 from the end of its dog list.
                        if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(9, 0, 0)) < 0) {
                            DogBle.firmwareVersion = new KotlinVersion(0, 0, 0);
                        }
                        int infoHash = cmd.hashCode();
                        int nameLength;
                        String reStart;
                        String powerOff;
                        String flashing;
                        String vibration;
                        String beep;
                        String eleShock;
                        String recording;
                        String listening;
                        String flashingControl;
                        String netWorkType;
                        int hasDogs;
                        String name;
                        String deviceType;
                        extParsed: {
                            named: {
                                // Layouts by version: 5.0.0 or 6.0.0 with 32 has a name length at
                                // 18..20; 7.0.0 with 32 puts an extension byte before it; 8.0.0
                                // with 42 a two-byte extension; above 8.0.0 with 42 a three-byte
                                // one. Frames matching none of these (all 02 frames and other
                                // combinations) get defaults, with the IMEI as name.
                                if (infoHash != 1600
                                        ? infoHash != 1631 ? infoHash == 1662 && cmd.equals("42") : cmd.equals("32")
                                        : cmd.equals("22")) {
                                    if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(9, 0, 0)) < 0) {
                                        DogBle.firmwareVersion = new KotlinVersion(Integer.parseInt(payload.substring(16, 18), 16), 0, 0);
                                    }
                                    ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a\u7248\u672c:" + DogBle.getFirmwareVersion() + "|" + cmd);
                                    if ((Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(5, 0, 0)) || Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(6, 0, 0)))
                                            && Intrinsics.areEqual(cmd, "32")) {
                                        // The name length is in bytes. 0 means the handheld has no
                                        // name: this is reported with onHandheldNameNotSet and the
                                        // IMEI stands in for the name.
                                        nameLength = Integer.parseInt(payload.substring(18, 20), 16);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a nameLength:" + nameLength);
                                        if (nameLength == 0) {
                                            if (bleListener != null) {
                                                bleListener.onHandheldNameNotSet(imei);
                                            }
                                            // With no name, the byte right after the length is the
                                            // dog count. 0 empties dogList, posts EmptyDogList,
                                            // reports the empty list and sets hasDogs to 0, so no
                                            // list parsing follows.
                                            if (Integer.parseInt(payload.substring(20, 22), 16) == 0) {
                                                dogs.clear();
                                                EventBus.getDefault().post(new EmptyDogList());
                                                FormatDataListener listener = bleListener;
                                                if (listener != null) {
                                                    listener.onDogListData(currentImei, dogs);
                                                }
                                                reStart = "0";
                                                powerOff = "0";
                                                flashing = "0";
                                                vibration = "0";
                                                beep = "0";
                                                eleShock = "0";
                                                recording = "0";
                                                listening = "0";
                                                flashingControl = "0";
                                                netWorkType = "000";
                                                deviceType = "-1";
                                                name = imei;
                                                hasDogs = 0;
                                                break extParsed;
                                            }
                                            reStart = "0";
                                            powerOff = "0";
                                            flashing = "0";
                                            vibration = "0";
                                            beep = "0";
                                            eleShock = "0";
                                            recording = "0";
                                            listening = "0";
                                            flashingControl = "0";
                                            netWorkType = "000";
                                            deviceType = "-1";
                                            name = imei;
                                            hasDogs = 1;
                                            break extParsed;
                                        }
                                        // The name takes nameLength * 2 characters after the
                                        // length byte and is decoded as UTF-8; for example, length
                                        // 03 covers characters 20..26.
                                        name = MapImageUtils.hexToString(payload.substring(20, nameLength * 2 + 20), "UTF-8");
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a handheldName:".concat(name));
                                        reStart = "0";
                                        powerOff = "0";
                                        flashing = "0";
                                        vibration = "0";
                                        beep = "0";
                                        eleShock = "0";
                                        recording = "0";
                                        listening = "0";
                                        flashingControl = "0";
                                        netWorkType = "000";
                                        deviceType = "-1";
                                        break named;
                                    }
                                    // 7.0.0 adds an extension byte at 18..20 whose low three bits,
                                    // in its 8-digit binary form, are the network type. The name
                                    // length moves to 20..22 and the name to 22.
                                    if (Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(7, 0, 0)) && Intrinsics.areEqual(cmd, "32")) {
                                        String extInfo;
                                        // The binary string is left-padded with zeros to 8 digits
                                        // so fixed positions always address the same bits. For
                                        // example, 0x05 becomes 00000101, giving network type 101.
                                        for (extInfo = Integer.toString(Integer.parseInt(payload.substring(18, 20), 16), 2); extInfo.length() < 8; extInfo = "0"
                                                .concat(extInfo)) {}
                                        ExpansionKt.myLog("TRDogBLE extInfo:".concat(extInfo));
                                        netWorkType = extInfo.substring(5, 8);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a netWorkType:".concat(netWorkType));
                                        String nameLengthHex = payload.substring(20, 22);
                                        CharsKt.checkRadix(16);
                                        nameLength = Integer.parseInt(nameLengthHex, 16);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a nameLength:" + nameLength);
                                        if (nameLength == 0) {
                                            if (bleListener != null) {
                                                bleListener.onHandheldNameNotSet(imei);
                                            }
                                            if (Integer.parseInt(payload.substring(22, 24), 16) == 0) {
                                                dogs.clear();
                                                EventBus.getDefault().post(new EmptyDogList());
                                                FormatDataListener listener = bleListener;
                                                if (listener != null) {
                                                    listener.onDogListData(currentImei, dogs);
                                                }
                                                reStart = "0";
                                                powerOff = "0";
                                                flashing = "0";
                                                vibration = "0";
                                                beep = "0";
                                                eleShock = "0";
                                                recording = "0";
                                                listening = "0";
                                                flashingControl = "0";
                                                deviceType = "-1";
                                                name = imei;
                                                hasDogs = 0;
                                                break extParsed;
                                            }
                                            reStart = "0";
                                            powerOff = "0";
                                            flashing = "0";
                                            vibration = "0";
                                            beep = "0";
                                            eleShock = "0";
                                            recording = "0";
                                            listening = "0";
                                            flashingControl = "0";
                                            deviceType = "-1";
                                            name = imei;
                                            hasDogs = 1;
                                            break extParsed;
                                        }
                                        name = MapImageUtils.hexToString(payload.substring(22, nameLength * 2 + 22), "UTF-8");
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a handheldName:".concat(name));
                                        reStart = "0";
                                        powerOff = "0";
                                        flashing = "0";
                                        vibration = "0";
                                        beep = "0";
                                        eleShock = "0";
                                        recording = "0";
                                        listening = "0";
                                        flashingControl = "0";
                                        deviceType = "-1";
                                        break named;
                                    }
                                    // 8.0.0 with 42: a 16-bit extension at 18..22. Bits 0..8,
                                    // counted from the most significant, are the capability flags
                                    // in the order assigned below, and bits 13..16 are the network
                                    // type. For example, 8003 gives reStart 1, the other flags 0
                                    // and network type 011.
                                    if (Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(8, 0, 0)) && Intrinsics.areEqual(cmd, "42")) {
                                        String extInfo;
                                        for (extInfo = Integer.toString(Integer.parseInt(payload.substring(18, 22), 16), 2); extInfo.length() < 16; extInfo = "0"
                                                .concat(extInfo)) {}
                                        ExpansionKt.myLog("TRDogBLE extInfo:".concat(extInfo));
                                        netWorkType = extInfo.substring(13, 16);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a netWorkType:".concat(netWorkType));
                                        reStart = extInfo.substring(0, 1);
                                        powerOff = extInfo.substring(1, 2);
                                        flashing = extInfo.substring(2, 3);
                                        vibration = extInfo.substring(3, 4);
                                        beep = extInfo.substring(4, 5);
                                        eleShock = extInfo.substring(5, 6);
                                        recording = extInfo.substring(6, 7);
                                        listening = extInfo.substring(7, 8);
                                        flashingControl = extInfo.substring(8, 9);
                                        nameLength = Integer.parseInt(payload.substring(22, 24), 16);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a nameLength:" + nameLength);
                                        // Unlike 5.0.0 to 7.0.0, an empty name here keeps the
                                        // flags parsed from the extension.
                                        if (nameLength == 0) {
                                            if (bleListener != null) {
                                                bleListener.onHandheldNameNotSet(imei);
                                            }
                                            if (Integer.parseInt(payload.substring(24, 26), 16) == 0) {
                                                dogs.clear();
                                                EventBus.getDefault().post(new EmptyDogList());
                                                FormatDataListener listener = bleListener;
                                                if (listener != null) {
                                                    listener.onDogListData(currentImei, dogs);
                                                }
                                                name = imei;
                                                hasDogs = 0;
                                            } else {
                                                name = imei;
                                                hasDogs = 1;
                                            }
                                        } else {
                                            name = MapImageUtils.hexToString(payload.substring(24, nameLength * 2 + 24), "UTF-8");
                                            ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a handheldName:".concat(name));
                                            hasDogs = 1;
                                        }
                                        StringBuilder builder = new StringBuilder("TRDogBLE ").append(name).append("[\u652f\u6301\u91cd\u542f:")
                                                .append(reStart).append("|\u652f\u6301\u5173\u673a");
                                        builder.append(powerOff).append("|\u652f\u6301\u7206\u95ea").append(flashing)
                                                .append("|\u652f\u6301\u9707\u52a8");
                                        builder.append(vibration).append("|\u652f\u6301\u8702\u9e23").append(beep)
                                                .append("|\u652f\u6301\u7535\u51fb");
                                        builder.append(eleShock).append("|\u652f\u6301\u5f55\u97f3").append(recording)
                                                .append("|\u652f\u6301\u76d1\u542c");
                                        ExpansionKt.myLog(builder.append(listening).append("|\u652f\u6301\u7206\u95ea\u63a7\u5236")
                                                .append(flashingControl).append("|\u8bbe\u5907\u7c7b\u578b-1]").toString());
                                        deviceType = "-1";
                                        break extParsed;
                                    }
                                    // Above 8.0.0 with 42: a 24-bit extension at 18..24 with the
                                    // same nine flags first, then the device type in bits 18..21
                                    // and the network type in bits 21..24. The name length and
                                    // name shift one more byte, to 24 and 26.
                                    if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(8, 0, 0)) > 0 && Intrinsics.areEqual(cmd, "42")) {
                                        String extInfo;
                                        for (extInfo = Integer.toString(Integer.parseInt(payload.substring(18, 24), 16), 2); extInfo.length() < 24; extInfo = "0"
                                                .concat(extInfo)) {}
                                        ExpansionKt.myLog("TRDogBLE extInfo:".concat(extInfo));
                                        netWorkType = extInfo.substring(21, 24);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a netWorkType:".concat(netWorkType));
                                        reStart = extInfo.substring(0, 1);
                                        powerOff = extInfo.substring(1, 2);
                                        flashing = extInfo.substring(2, 3);
                                        vibration = extInfo.substring(3, 4);
                                        beep = extInfo.substring(4, 5);
                                        eleShock = extInfo.substring(5, 6);
                                        recording = extInfo.substring(6, 7);
                                        listening = extInfo.substring(7, 8);
                                        flashingControl = extInfo.substring(8, 9);
                                        deviceType = extInfo.substring(18, 21);
                                        nameLength = Integer.parseInt(payload.substring(24, 26), 16);
                                        ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a nameLength:" + nameLength);
                                        if (nameLength == 0) {
                                            if (bleListener != null) {
                                                bleListener.onHandheldNameNotSet(imei);
                                            }
                                            if (Integer.parseInt(payload.substring(26, 28), 16) == 0) {
                                                dogs.clear();
                                                EventBus.getDefault().post(new EmptyDogList());
                                                FormatDataListener listener = bleListener;
                                                if (listener != null) {
                                                    listener.onDogListData(currentImei, dogs);
                                                }
                                                name = imei;
                                                hasDogs = 0;
                                            } else {
                                                name = imei;
                                                hasDogs = 1;
                                            }
                                        } else {
                                            name = MapImageUtils.hexToString(payload.substring(26, nameLength * 2 + 26), "UTF-8");
                                            ExpansionKt.myLog("TRDogBLE \u624b\u6301\u673a handheldName:".concat(name));
                                            hasDogs = 1;
                                        }
                                        StringBuilder builder = new StringBuilder("TRDogBLE ").append(name).append("[\u652f\u6301\u91cd\u542f:")
                                                .append(reStart).append("|\u652f\u6301\u5173\u673a");
                                        builder.append(powerOff).append("|\u652f\u6301\u7206\u95ea").append(flashing)
                                                .append("|\u652f\u6301\u9707\u52a8");
                                        builder.append(vibration).append("|\u652f\u6301\u8702\u9e23").append(beep)
                                                .append("|\u652f\u6301\u7535\u51fb");
                                        builder.append(eleShock).append("|\u652f\u6301\u5f55\u97f3").append(recording)
                                                .append("|\u652f\u6301\u76d1\u542c");
                                        builder.append(listening).append("|\u652f\u6301\u7206\u95ea\u63a7\u5236").append(flashingControl)
                                                .append("|\u8bbe\u5907\u7c7b\u578b");
                                        ExpansionKt.myLog(builder.append(deviceType).append("]").toString());
                                        break extParsed;
                                    }
                                }
                                // Defaults for frames without an extension: every capability 0,
                                // network type 000, device type -1, and the IMEI as name.
                                // nameLength 0 keeps the later offsets right.
                                reStart = "0";
                                powerOff = "0";
                                flashing = "0";
                                vibration = "0";
                                beep = "0";
                                eleShock = "0";
                                recording = "0";
                                listening = "0";
                                flashingControl = "0";
                                nameLength = 0;
                                netWorkType = "000";
                                deviceType = "-1";
                                name = imei;
                            }
                            // Named handhelds and default frames always go on to parse the dog
                            // list.
                            hasDogs = 1;
                        }
                        // The handheld is stored as a Dog of its own, with the current firmware as
                        // version text and the first palette color. The last constructor argument
                        // is the IMEI's hash.
                        String versionText = DogBle.getFirmwareVersion().toString();
                        String color = DogKt.getColors()[0];
                        Dog dog = new Dog(imei, name, 1, 0, versionText, 0, 0, color, "", 0.0, 0.0, -1, false, true, false, -1.0F, 0,
                                0L, 0, 0, -1, 0, netWorkType, reStart, powerOff, flashing, vibration, beep, eleShock, recording, listening, flashingControl, deviceType, -1, -1, 0L, 2500, 0,
                                0, 0, (long) imei.hashCode());
                        // The handheld currently shown in the database is hidden and saved first;
                        // the new Dog then becomes DogBle's current dog and is saved.
                        Dog handheldDog = ObjectBox.INSTANCE.getShowHandheld();
                        if (handheldDog != null) {
                            handheldDog.setShow(false);
                            ObjectBox.INSTANCE.putEntity(Dog.class, handheldDog);
                        }
                        DogBle.setCurrentDog(dog);
                        ObjectBox.INSTANCE.putEntity(Dog.class, dog);
                        ExpansionKt.myLog(new StringBuilder("TRDogBLE \u4fdd\u5b58\u624b\u6301\u673a:").append(dog.getImei()).append("|").append(name)
                                .append("|\u8bbe\u5907\u578b\u53f7:").append(deviceType).toString());
                        Dog connectedDog = DogBle.getConnectedDog();
                        // DogBle.trackBuffer is cleared when the connected dog is a different
                        // device or is missing, so another handheld's tracks are not mixed in.
                        if (!Intrinsics.areEqual(connectedDog != null ? connectedDog.getImei() : null, imei)) {
                            DogBle.trackBuffer.clear();
                        }
                        connectedSet: {
                            // The new handheld becomes the connected dog unless the connected dog
                            // already has this IMEI. A newly connected one gets offline 0, has its
                            // track shown and receives the fixed color #FF8800.
                            if (DogBle.getConnectedDog() != null) {
                                Dog current = DogBle.getConnectedDog();
                                if (Intrinsics.areEqual(current != null ? current.getImei() : matched, imei)) {
                                    break connectedSet;
                                }
                            }
                            DogBle.setConnectedDog(dog);
                            Dog offlineDog = DogBle.getConnectedDog();
                            if (offlineDog != null) {
                                offlineDog.setOffline(0);
                            }
                            Dog trackDog = DogBle.getConnectedDog();
                            if (trackDog != null) {
                                trackDog.setShowTack(true);
                            }
                            Dog coloredDog = DogBle.getConnectedDog();
                            if (coloredDog != null) {
                                coloredDog.setColor("#FF8800");
                            }
                        }
                        ArrayList todayTracks = DogBle.trackBuffer;
                        // An empty track buffer is refilled from the database with this IMEI's
                        // tracks since local midnight. Calendar fields 11 to 14 are hour of day,
                        // minute, second and millisecond, and the cut-off is passed in seconds.
                        if (todayTracks.isEmpty()) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(currentTimeMillis);
                            calendar.set(11, 0);
                            calendar.set(12, 0);
                            calendar.set(13, 0);
                            calendar.set(14, 0);
                            todayTracks.addAll(ObjectBox.INSTANCE.getDogTrack(imei, calendar.getTimeInMillis() / 1000));
                        }
                        if (hasDogs != 0) {
                            // Where the dog count sits: 02 at 16..18, 22 at 18..20, 32 right after
                            // the name (one byte later for 7.0.0), and 42 or anything else after
                            // the name and extension, at nameLength*2 + 26 above 8.0.0 or + 24
                            // otherwise. For example, 42 on 9.0.0 with a 3-byte name reads the
                            // count at 32..34.
                            int countHash = cmd.hashCode();
                            int listCount;
                            countParsed: {
                                if (countHash != 1538) {
                                    if (countHash != 1600) {
                                        if (countHash == 1631 && cmd.equals("32")) {
                                            if (Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(7, 0, 0))) {
                                                int offset = nameLength * 2;
                                                String countHex = payload.substring(offset + 22, offset + 24);
                                                CharsKt.checkRadix(16);
                                                listCount = Integer.parseInt(countHex, 16);
                                                break countParsed;
                                            }
                                            int offset = nameLength * 2;
                                            String countHex = payload.substring(offset + 20, offset + 22);
                                            CharsKt.checkRadix(16);
                                            listCount = Integer.parseInt(countHex, 16);
                                            break countParsed;
                                        }
                                    } else if (cmd.equals("22")) {
                                        listCount = Integer.parseInt(payload.substring(18, 20), 16);
                                        break countParsed;
                                    }
                                } else if (cmd.equals("02")) {
                                    listCount = Integer.parseInt(payload.substring(16, 18), 16);
                                    break countParsed;
                                }
                                if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(8, 0, 0)) > 0) {
                                    int offset = nameLength * 2;
                                    String countHex = payload.substring(offset + 26, offset + 28);
                                    CharsKt.checkRadix(16);
                                    listCount = Integer.parseInt(countHex, 16);
                                } else {
                                    int offset = nameLength * 2;
                                    String countHex = payload.substring(offset + 24, offset + 26);
                                    CharsKt.checkRadix(16);
                                    listCount = Integer.parseInt(countHex, 16);
                                }
                            }
                            // The dog records begin right after the count byte, so each content
                            // offset is the matching count offset plus 2.
                            int contentHash = cmd.hashCode();
                            String content;
                            contentParsed: {
                                if (contentHash != 1538) {
                                    if (contentHash != 1600) {
                                        if (contentHash == 1631 && cmd.equals("32")) {
                                            if (Intrinsics.areEqual(DogBle.getFirmwareVersion(), new KotlinVersion(7, 0, 0))) {
                                                content = payload.substring(nameLength * 2 + 24, payload.length());
                                                break contentParsed;
                                            }
                                            content = payload.substring(nameLength * 2 + 22, payload.length());
                                            break contentParsed;
                                        }
                                    } else if (cmd.equals("22")) {
                                        content = payload.substring(20, payload.length());
                                        break contentParsed;
                                    }
                                } else if (cmd.equals("02")) {
                                    content = payload.substring(18, payload.length());
                                    break contentParsed;
                                }
                                if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(8, 0, 0)) > 0) {
                                    content = payload.substring(nameLength * 2 + 28, payload.length());
                                } else {
                                    content = payload.substring(nameLength * 2 + 26, payload.length());
                                }
                            }
                            ExpansionKt.myLog("newContent:" + content + "||count" + listCount);
                            // dogList is rebuilt from scratch, so dogs missing from this frame
                            // drop out of it.
                            dogs.clear();
                            if (listCount == 0) {
                                EventBus.getDefault().post(new EmptyDogList());
                                FormatDataListener listener = bleListener;
                                if (listener != null) {
                                    listener.onDogListData(currentImei, dogs);
                                    return;
                                }
                            } else {
                                // In 02 frames each dog record is 28 characters. If the content is
                                // not a multiple of 28, its last byte is the firmware major
                                // version; otherwise the version becomes 0.0.0. For example, two
                                // records plus 09 (58 characters) give version 9.0.0.
                                if (Intrinsics.areEqual(cmd, "02")) {
                                    int majorVersion;
                                    if (content.length() % 28 != 0) {
                                        String versionHex = content.substring(content.length() - 2, content.length());
                                        CharsKt.checkRadix(16);
                                        majorVersion = Integer.parseInt(versionHex, 16);
                                    } else {
                                        majorVersion = 0;
                                    }
                                    DogBle.firmwareVersion = new KotlinVersion(majorVersion, 0, 0);
                                }
                                if (Intrinsics.areEqual(cmd, "02")) {
                                    // 02 records are fixed-size, and the loop stops early if the
                                    // content runs short. A single record receives the whole
                                    // content, any trailing version byte included.
                                    if (listCount > 1) {
                                        int index = 0;
                                        int start = 0;
                                        for (int end = 28; index < listCount && end <= content.length(); end += 28) {
                                            parseDogStatus(content.substring(start, end), cmd);
                                            index++;
                                            start = end;
                                        }
                                    } else {
                                        parseDogStatus(content, cmd);
                                    }
                                } else if (Intrinsics.areEqual(cmd, "22")) {
                                    // Each 22 record starts with a length byte. The first spans
                                    // 2..len*2+2. For each later record, the length byte at end is
                                    // read, start moves past it and end advances by that length.
                                    // For example, content 03AAAAAA02BBBB yields AAAAAA, then
                                    // BBBB. A single record is everything after its length byte.
                                    if (listCount > 1) {
                                        String lenHex = content.substring(0, 2);
                                        CharsKt.checkRadix(16);
                                        int end = Integer.parseInt(lenHex, 16) * 2 + 2;
                                        int start = 2;
                                        for (int index = 0; index < listCount; index++) {
                                            parseDogStatus(content.substring(start, end), cmd);
                                            if (index < listCount - 1) {
                                                start = end + 2;
                                                String nextLenHex = content.substring(end, start);
                                                CharsKt.checkRadix(16);
                                                end = Integer.parseInt(nextLenHex, 16) * 2 + 2 + end;
                                            }
                                        }
                                    } else {
                                        parseDogStatus(content.substring(2, content.length()), cmd);
                                    }
                                } else {
                                    // 32 and 42 records are consumed one length-prefixed item at a
                                    // time until the content is empty, whatever the count says.
                                    // parseDogStatus receives each item without its length byte.
                                    while (content.length() > 0) {
                                        String lenHex = content.substring(0, 2);
                                        CharsKt.checkRadix(16);
                                        int itemLength = Integer.parseInt(lenHex, 16) * 2 + 2;
                                        String item = content.substring(2, itemLength);
                                        ExpansionKt.myLog("TRDogBLE \u89e3\u6790\u9879\u5708:".concat(item));
                                        parseDogStatus(item, cmd);
                                        if (itemLength == content.length()) {
                                            content = "";
                                            continue;
                                        }
                                        content = content.substring(itemLength, content.length());
                                    }
                                }
                                FormatDataListener listener = bleListener;
                                if (listener != null) {
                                    listener.onDogListData(currentImei, dogs);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses one dog's group from a 20 frame: a dog-number byte, an entry count, then
     * length-prefixed entries passed to parseTrainAudio as voice entries tagged with that number.
     * A count of 0 adds nothing, and with a single entry any text after it is left unread. For
     * example, 0301 followed by 04 and eight characters gives one entry for dog 3.
     */
    public static void parseDogTrainAudios(String data) {
        int number = Integer.parseInt(data.substring(0, 2), 16);
        int count = Integer.parseInt(data.substring(2, 4), 16);
        String rest = data.substring(4, data.length());
        if (count != 0) {
            if (count > 1) {
                int index = 0;
                while (index < count) {
                    String lenHex = rest.substring(0, 2);
                    CharsKt.checkRadix(16);
                    int itemLength = Integer.parseInt(lenHex, 16) * 2 + 2;
                    parseTrainAudio(rest.substring(2, itemLength), true, number);
                    index++;
                    rest = rest.substring(itemLength, rest.length());
                }
            } else {
                String lenHex = rest.substring(0, 2);
                CharsKt.checkRadix(16);
                parseTrainAudio(rest.substring(2, Integer.parseInt(lenHex, 16) * 2 + 2), true, number);
            }
        }
    }

    /**
     * Turns one dog record into a Dog: a 16-character IMEI, an index byte and a number byte, then
     * an extension and a name whose layout depends on the frame code and firmware. The Dog is
     * fetched from the database by IMEI and updated, or created, then merged into dogList and
     * saved. dogCount is incremented at the end, so the next record is not treated as the first.
     */
    public static void parseDogStatus(String data, String type) {
        String imei = data.substring(0, 16);
        int index = Integer.parseInt(data.substring(16, 18), 16);
        // In 36 records the handheld's own entry is skipped: one whose IMEI equals
        // DogBle.deviceName, or whose index is 0. Skipped records do not count toward dogCount.
        if (type.equals("36") && (imei.equals(DogBle.deviceName) || index == 0)) {
            return;
        }
        // Sort base: if the first record after a reset has index 0, every sort in that list is
        // index + 1, so indexes 0, 1, 2 give sorts 1, 2, 3. Otherwise baseSort keeps its value (0
        // after a reset) and sort equals index.
        if (dogCount == 0 && index == 0) {
            baseSort = 1;
        }
        int sort = index + baseSort;
        int number = Integer.parseInt(data.substring(18, 20), 16);
        boolean isType32 = type.equals("32");
        // Defaults that the 32-bit extension may override: interval 2500 and reStart 0. No other
        // layout changes them.
        int interval = 2500;
        String reStart = "0";
        boolean show;
        boolean isCollar;
        String beep;
        String recording;
        String powerOff;
        String vibration;
        String flashing;
        String deviceType;
        String flashingControl;
        boolean share;
        String eleShock;
        String netWorkType;
        String listening;
        // Extension layouts: 02, 06, 22 and 26 (and any other code) have none. 42/46 above 8.0.0
        // carry 32 bits at 20..28, other 42/46 carry 16 bits at 20..24, and 32/36 carry one byte
        // at 20..22.
        if (!isType32 && !type.equals("36")) {
            if (!type.equals("42") && !type.equals("46")) {
                share = false;
                powerOff = "0";
                flashing = "0";
                beep = "0";
                recording = "0";
                listening = "0";
                flashingControl = "0";
                netWorkType = "000";
                interval = 2500;
                deviceType = "-1";
                show = true;
                isCollar = true;
                eleShock = "0";
                vibration = "0";
            } else {
                KotlinVersion current = DogBle.firmwareVersion;
                KotlinVersion minimum = new KotlinVersion(8, 0, 0);
                if (current.compareTo(minimum) > 0) {
                    String extInfo;
                    // Parsed as a long because eight hex digits can exceed the int range; padded
                    // to 32 binary digits so bit positions are fixed.
                    for (extInfo = Long.toString(Long.parseLong(data.substring(20, 28), 16), 2); extInfo.length() < 32; extInfo = "0".concat(extInfo)) {}
                    reStart = extInfo.substring(0, 1);
                    powerOff = extInfo.substring(1, 2);
                    flashing = extInfo.substring(2, 3);
                    vibration = extInfo.substring(3, 4);
                    beep = extInfo.substring(4, 5);
                    eleShock = extInfo.substring(5, 6);
                    recording = extInfo.substring(6, 7);
                    listening = extInfo.substring(7, 8);
                    flashingControl = extInfo.substring(8, 9);
                    // Bits 19..22 encode the positioning interval: 000 gives 2500, 001 5000, 010
                    // 10000, 011 30000, 100 60000 and 101 300000. Any other pattern keeps 2500.
                    String intervalCode = extInfo.substring(19, 22);
                    switch (intervalCode.hashCode()) {
                        case 47664:
                            {
                                intervalCode.equals("000");
                                break;
                            }
                        case 47665:
                            if (!intervalCode.equals("001")) {
                                break;
                            }
                            interval = 5000;
                            break;
                        case 47695:
                            if (!intervalCode.equals("010")) {
                                break;
                            }
                            interval = 10000;
                            break;
                        case 47696:
                            if (!intervalCode.equals("011")) {
                                break;
                            }
                            interval = 30000;
                            break;
                        case 48625:
                            if (!intervalCode.equals("100")) {
                                break;
                            }
                            interval = 60000;
                            break;
                        case 48626:
                            if (!intervalCode.equals("101")) {
                                break;
                            }
                            interval = 300000;
                            break;
                        default:
                            break;
                    }
                    // Then come the device type (22..25), network type (25..28), a show bit, a
                    // share bit, and two type bits where 00 means a collar. Anything that is not a
                    // collar is always marked shared.
                    deviceType = extInfo.substring(22, 25);
                    netWorkType = extInfo.substring(25, 28);
                    show = Integer.parseInt(extInfo.substring(28, 29)) == 1;
                    boolean shareBit = Integer.parseInt(extInfo.substring(29, 30)) == 1;
                    isCollar = extInfo.substring(30, 32).equals("00");
                    share = !isCollar ? true : shareBit;
                    ExpansionKt.myLog(new Object[]{"extInfo::".concat(extInfo)});
                } else {
                    String extInfo;
                    // The 16-bit form has no capability flags: network type in bits 9..12, then
                    // show, share and the two type bits, as in the wider layout.
                    for (extInfo = Integer.toString(Integer.parseInt(data.substring(20, 24), 16), 2); extInfo.length() < 16; extInfo = "0".concat(extInfo)) {}
                    netWorkType = extInfo.substring(9, 12);
                    show = Integer.parseInt(extInfo.substring(12, 13)) == 1;
                    boolean shareBit = Integer.parseInt(extInfo.substring(13, 14)) == 1;
                    isCollar = extInfo.substring(14, 16).equals("00");
                    share = !isCollar ? true : shareBit;
                    ExpansionKt.myLog(new Object[]{"extInfo::".concat(extInfo)});
                    powerOff = "0";
                    beep = "0";
                    recording = "0";
                    listening = "0";
                    flashingControl = "0";
                    interval = 2500;
                    deviceType = "-1";
                    flashing = "0";
                    eleShock = "0";
                    vibration = "0";
                }
            }
        } else {
            String extInfo;
            // Single-byte form: bit 0 unused, network type in bits 1..4, show in bit 4, share in
            // bit 5, type in bits 6..8. For example, 0x2C (00101100) gives network type 010, show
            // true, shared and a collar.
            for (extInfo = Integer.toString(Integer.parseInt(data.substring(20, 22), 16), 2); extInfo.length() < 8; extInfo = "0".concat(extInfo)) {}
            netWorkType = extInfo.substring(1, 4);
            show = Integer.parseInt(extInfo.substring(4, 5)) == 1;
            boolean shareBit = Integer.parseInt(extInfo.substring(5, 6)) == 1;
            isCollar = extInfo.substring(6, 8).equals("00");
            share = !isCollar ? true : shareBit;
            ExpansionKt.myLog(new Object[]{"extInfo::".concat(extInfo)});
            flashing = "0";
            beep = "0";
            recording = "0";
            listening = "0";
            flashingControl = "0";
            interval = 2500;
            deviceType = "-1";
            powerOff = "0";
            eleShock = "0";
            vibration = "0";
        }
        boolean isNamed32 = type.equals("32");
        String charsetName = "UTF-8";
        String name;
        if (!isNamed32 && !type.equals("36")) {
            if (!type.equals("42") && !type.equals("46")) {
                // Without an extension the name starts at 20, decoded as GBK for 02 and 06 and as
                // UTF-8 otherwise. With one, it starts right after the extension: 28 for the
                // 32-bit form, 24 for the 16-bit form and 22 for the single byte.
                name = MapImageUtils.hexToString(data.substring(20, data.length()), type.equals("02") || type.equals("06") ? "GBK" : charsetName);
            } else {
                KotlinVersion current = DogBle.firmwareVersion;
                KotlinVersion minimum = new KotlinVersion(8, 0, 0);
                if (current.compareTo(minimum) > 0) {
                    name = MapImageUtils.hexToString(data.substring(28, data.length()), "UTF-8");
                } else {
                    name = MapImageUtils.hexToString(data.substring(24, data.length()), "UTF-8");
                }
            }
        } else {
            name = MapImageUtils.hexToString(data.substring(22, data.length()), "UTF-8");
        }
        String typeLabel = isCollar ? "\u9879\u5708" : "\u624b\u6301\u673a";
        StringBuilder builder = new StringBuilder("TRDogBLE imei=");
        builder.append(imei);
        builder.append("|sort=");
        builder.append(sort);
        builder.append("|num=");
        builder.append(number);
        builder.append("|name=");
        builder.append(name);
        builder.append("|type=");
        builder.append(typeLabel);
        builder.append("|\u662f\u5426\u663e\u793a=");
        builder.append(show);
        builder.append("|\u7f51\u7edc\u7c7b\u578b=");
        builder.append(netWorkType);
        builder.append("|isShare=");
        builder.append(share);
        builder.append("[\u652f\u6301\u91cd\u542f:");
        builder.append(reStart).append("|\u652f\u6301\u5173\u673a").append(powerOff).append("|\u652f\u6301\u7206\u95ea");
        builder.append(flashing).append("|\u652f\u6301\u9707\u52a8").append(vibration).append("|\u652f\u6301\u8702\u9e23");
        builder.append(beep).append("|\u652f\u6301\u7535\u51fb").append(eleShock).append("|\u652f\u6301\u5f55\u97f3");
        builder.append(recording).append("|\u652f\u6301\u76d1\u542c").append(listening).append("|\u652f\u6301\u7206\u95ea\u63a7\u5236");
        ExpansionKt.myLog(new Object[]{builder.append(flashingControl).append("|\u8bbe\u5907\u7c7b\u578b").append(deviceType).append("]").toString()});
        Property imeiProperty = Dog_.imei;
        // The stored dog with this IMEI is updated in place. Only when none exists is a new Dog
        // built, typed 2 for a collar and 1 otherwise, with the palette color at sort - 1.
        Dog dog = (Dog) ObjectBox.INSTANCE.getUniqueEntity(Dog.class, imeiProperty, imei);
        String dogName;
        int dogNumber;
        if (dog == null) {
            int dogType = isCollar ? 2 : 1;
            String color = DogKt.getColors()[sort - 1];
            dog = new Dog(imei, dogName = name, dogType, 0, "0", sort, dogNumber = number, color, "", 0.0, 0.0, -1, false, true, share, -1.0F, 0, 0L,
                    0, 0, -1, 0, netWorkType, reStart, powerOff, flashing, vibration, beep, eleShock, recording, listening, flashingControl, deviceType, -1, -1, 0L, interval, 0, 0, 0,
                    (long) imei.hashCode());
        } else {
            dogNumber = number;
            dogName = name;
            dog.setName(dogName);
            dog.setShow(true);
            // A palette color is applied only when the sort position changed; otherwise the stored
            // color is kept.
            if (dog.getSort() != sort) {
                dog.setColor(DogKt.getColors()[sort - 1]);
            }
            dog.setSort(sort);
            dog.setNumber(dogNumber);
            dog.setDelete(false);
            dog.setType(isCollar ? 2 : 1);
            dog.setShare(share);
            dog.setNetWorkType(netWorkType);
            dog.setReStart(reStart);
            dog.setPowerOff(powerOff);
            dog.setFlashing(flashing);
            dog.setVibration(vibration);
            dog.setBeep(beep);
            dog.setEleShock(eleShock);
            dog.setRecording(recording);
            dog.setListening(listening);
            dog.setFlashingControl(flashingControl);
            dog.setDeviceType(deviceType);
            dog.setPositioningInterval(interval);
        }
        // Only an absent entry is seeded, so a time already advanced by parseGpsData is never
        // moved back to the database value.
        String dogImei = dog.getImei();
        LinkedHashMap<String, Long> times = lastTimeByImei;
        if (times.get(dogImei) == null) {
            times.put(dog.getImei(), dog.getTime());
        }
        // The moving distance accumulated on DogBle's equal Dog object is carried over onto this
        // object, which came from the database.
        CopyOnWriteArrayList previous = DogBle.dogs;
        if (previous.contains(dog)) {
            int position = previous.indexOf(dog);
            if (position != -1) {
                dog.setMovingDistance(((Dog) previous.get(position)).getMovingDistance());
            }
        }
        // An existing dogList entry keeps its object: only name, show, sort, number and the delete
        // flag are copied onto it. A new dog is appended.
        CopyOnWriteArrayList<Dog> dogs = dogList;
        if (dogs.contains(dog)) {
            int position = dogs.indexOf(dog);
            ((Dog) dogs.get(position)).setName(dogName);
            ((Dog) dogs.get(position)).setShow(true);
            ((Dog) dogs.get(position)).setSort(sort);
            ((Dog) dogs.get(position)).setNumber(dogNumber);
            ((Dog) dogs.get(position)).setDelete(false);
        } else {
            dogs.add(dog);
        }
        // The database copy is saved even when dogList kept its older object.
        ObjectBox.INSTANCE.putEntity(Dog.class, dog);
        dogCount++;
    }

    /**
     * Decodes one GPS record and applies it. The first 30 characters are common to all codes:
     * latitude, longitude, a sign-and-altitude word, a power/status byte, an angle/speed word and
     * a time in seconds. Later bytes are read only for some codes and firmware. Depending on the
     * code, the dog number and whether the fix is usable, it stores a DogTrack, updates stay
     * times, updates DogBle's Dog objects and reports through bleListener.
     */
    public static void parseGpsData(int number, String imei, String content, String type) {
        ExpansionKt.myLog("TRDogBLE \u89e3\u6790GPS:" + content + "|" + content.length());
        String latHex = content.substring(0, 6);
        String lngHex = content.substring(6, 12);
        CharsKt.checkRadix(16);
        // Latitude is a 24-bit unsigned value divided by 180000, and longitude the same kind of
        // value divided by 90000. For example, 6DDD00 gives 40.0 and 7B98A0 gives 90.0. Signs come
        // from the next word.
        double latitude = Integer.parseInt(latHex, 16) / 180000.0;
        CharsKt.checkRadix(16);
        double longitude = Integer.parseInt(lngHex, 16) / 90000.0;
        String altitudeBits;
        // The word at 12..16, as 16 binary digits: a first bit of 1 keeps latitude positive, and 0
        // makes it negative; the second bit does the same for longitude. The other 14 bits are the
        // altitude. For example, C064 gives two positive coordinates and altitude 100.
        for (altitudeBits = Integer.toString(Integer.parseInt(content.substring(12, 16), 16), 2); altitudeBits.length() < 16; altitudeBits = "0".concat(altitudeBits)) {}
        if (!Intrinsics.areEqual(altitudeBits.substring(0, 1), "1")) {
            latitude = -latitude;
        }
        if (!Intrinsics.areEqual(altitudeBits.substring(1, 2), "1")) {
            longitude = -longitude;
        }
        String altitudeBinary = "00".concat(altitudeBits.substring(2, altitudeBits.length()));
        CharsKt.checkRadix(2);
        int altitude = Integer.parseInt(altitudeBinary, 2);
        String statusBits;
        // Status byte: the high four bits are power, the next two the motion status and the last
        // two the sensor value. For example, B6 gives power 11, status 1 and sensor 2.
        for (statusBits = Integer.toString(Integer.parseInt(content.substring(16, 18), 16), 2); statusBits.length() < 8; statusBits = "0".concat(statusBits)) {}
        int power = Integer.parseInt(statusBits.substring(0, 4), 2);
        String statusBinary = "000000".concat(statusBits.substring(4, 6));
        CharsKt.checkRadix(2);
        int status = Integer.parseInt(statusBinary, 2);
        String sensorBinary = "000000".concat(statusBits.substring(6, 8));
        CharsKt.checkRadix(2);
        int sensor = Integer.parseInt(sensorBinary, 2);
        String angleBits;
        // Angle/speed word: the first 10 bits are the angle and the last 6 the speed. For example,
        // 2D0A gives angle 180 and speed 10, which the conversion below turns into 18.
        for (angleBits = Integer.toString(Integer.parseInt(content.substring(18, 22), 16), 2); angleBits.length() < 16; angleBits = "0".concat(angleBits)) {}
        int angle = Integer.parseInt(angleBits.substring(0, 10), 2);
        String speedBinary = "0000000000".concat(angleBits.substring(10, 16));
        CharsKt.checkRadix(2);
        // knots to km/h
        int speed = (int) (Integer.parseInt(speedBinary, 2) * 1.852);
        String timeHex = content.substring(22, 30);
        CharsKt.checkRadix(16);
        // The GPS time is in seconds; it is multiplied by 1000 wherever it is compared with, or
        // formatted as, milliseconds.
        long gpsTime = Long.parseLong(timeHex, 16);
        // For 25 records the online state is worked out below. For every other code, online starts
        // false and dataType -1.
        boolean is25 = Intrinsics.areEqual(type, "25");
        int connectedServer = -1;
        int gpsDataType;
        int dataType;
        boolean online;
        int shutdown;
        stateParsed: {
            if (is25) {
                // Above 8.0.0, the byte at 34..36 holds flags: its last bit is connected-to-server
                // and the one before it the data type, which the log later shows as RF for 0. They
                // are written onto the matching dog in DogBle.getDogs(), or onto DogBle.currentDog
                // for the handheld (255).
                if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(8, 0, 0)) > 0) {
                    String extInfo;
                    for (extInfo = Integer.toString(Integer.parseInt(content.substring(34, 36), 16), 2); extInfo.length() < 8; extInfo = "0".concat(extInfo)) {}
                    connectedServer = Integer.parseInt(extInfo.substring(7, 8), 16);
                    dataType = Integer.parseInt(extInfo.substring(6, 7), 16);
                    ExpansionKt.myLog(new StringBuilder("TRDogBLE ").append(imei).append(" 25 \u534f\u8baeextInfo:").append(extInfo).append(" \u662f\u5426\u8054\u7f51:")
                            .append(connectedServer).toString());
                    if (number != 255) {
                        int size = DogBle.getDogs().size();
                        for (int index = 0; index < size; index++) {
                            if (Intrinsics.areEqual(((Dog) DogBle.getDogs().get(index)).getImei(), imei)) {
                                ((Dog) DogBle.getDogs().get(index)).setConnectedServer(connectedServer);
                                ((Dog) DogBle.getDogs().get(index)).setDataType(dataType);
                                break;
                            }
                        }
                    } else {
                        Dog dog = DogBle.currentDog;
                        if (dog != null) {
                            dog.setConnectedServer(connectedServer);
                        }
                        Dog currentDog = DogBle.currentDog;
                        if (currentDog != null) {
                            currentDog.setDataType(dataType);
                        }
                    }
                } else {
                    dataType = -1;
                }
                // The state byte at 36..38 is read only when the record is longer than 36
                // characters and the firmware is above 5.0.0. Otherwise the fix is offline, with
                // shutdown 0 and GPS type 0.
                if (content.length() > 36 && DogBle.getFirmwareVersion().compareTo(new KotlinVersion(5, 0, 0)) > 0) {
                    String stateBits;
                    for (stateBits = Integer.toString(Integer.parseInt(content.substring(36, 38), 16), 2); stateBits.length() < 8; stateBits = "0".concat(stateBits)) {}
                    // State byte bits: bit 3 is the shutdown flag, bit 4 the offline flag (only 0
                    // allows online), and bits 5..8 the GPS type, where 001 gives 1, 010 gives 2
                    // and anything else 0.
                    shutdown = Integer.parseInt(stateBits.substring(3, 4));
                    String offlineFlag = stateBits.substring(4, 5);
                    long gpsTimeMillis = 1000 * gpsTime;
                    String stateTimeText = MapImageUtils.formatDateTime(gpsTimeMillis);
                    ExpansionKt.myLog(new StringBuilder("TRDogBLE ").append(imei).append(" 25 \u534f\u8baeGPS\u7c7b\u578b\u548c\u72b6\u6001:").append(stateBits)
                            .append("|time:").append(gpsTime).append("[").append(stateTimeText).append("]\u79bb\u7ebf/\u5728\u7ebf:")
                            .append(offlineFlag).append("|\u5173\u673a\u7c7b\u578b:").append(shutdown).append("|\u5f53\u524d\u65f6\u95f4:").append(MapImageUtils.formatDateTime(System.currentTimeMillis())).toString());
                    String gpsStateBits = stateBits.substring(5, 8);
                    switch (gpsStateBits.hashCode()) {
                        case 47664:
                            {
                                gpsStateBits.equals("000");
                                gpsDataType = 0;
                                break;
                            }
                        case 47665:
                            if (!gpsStateBits.equals("001")) {
                                gpsDataType = 0;
                                break;
                            }
                            gpsDataType = 1;
                            break;
                        case 47695:
                            if (!gpsStateBits.equals("010")) {
                                gpsDataType = 0;
                                break;
                            }
                            gpsDataType = 2;
                            break;
                        default:
                            gpsDataType = 0;
                            break;
                    }
                    // A zero time, or an IMEI not found in DogBle.getDogs(), leaves the fix
                    // offline.
                    if (gpsTime != 0L) {
                        int size = DogBle.getDogs().size();
                        for (int index = 0; index < size; index++) {
                            if (Intrinsics.areEqual(((Dog) DogBle.getDogs().get(index)).getImei(), imei)) {
                                int positioningInterval = ((Dog) DogBle.getDogs().get(index)).getPositioningInterval();
                                int timeout;
                                // Timeout table, used here and in two later places. A dog of type
                                // 1 gets 310000. Otherwise GPS type 1 gets 310000 and any type
                                // other than 0, 1 or 2 gets 70000. Types 0 and 2 go by the dog's
                                // positioning interval: 2500, 5000 and 10000 give 70000, 30000
                                // gives 100000, 60000 gives 130000, 300000 gives 310000, and
                                // anything else 70000.
                                timeoutChosen: {
                                    if (((Dog) DogBle.getDogs().get(index)).getType() != 1) {
                                        if (gpsDataType != 0) {
                                            if (gpsDataType == 1) {
                                                timeout = 310000;
                                                break timeoutChosen;
                                            }
                                            if (gpsDataType != 2) {
                                                timeout = 70000;
                                                break timeoutChosen;
                                            }
                                        }
                                        if (positioningInterval != 2500
                                                && (positioningInterval != 5000 && positioningInterval != 10000)) {
                                            if (positioningInterval == 30000) {
                                                timeout = 100000;
                                            } else if (positioningInterval == 60000) {
                                                timeout = 130000;
                                            } else if (positioningInterval == 300000) {
                                                timeout = 310000;
                                            } else {
                                                timeout = 70000;
                                            }
                                        } else {
                                            timeout = 70000;
                                        }
                                    } else {
                                        timeout = 310000;
                                    }
                                }
                                if (Intrinsics.areEqual(offlineFlag, "0")) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    App app = App.instance;
                                    // The fix is online when the offline flag is 0 and the fix's
                                    // age, measured on the phone clock plus
                                    // App.instance.timeOffset, is at most the timeout. For
                                    // example, with interval 60000 and a fix 120 s old, 120000 <=
                                    // 130000, so it is online.
                                    if (app.timeOffset + currentTimeMillis - gpsTimeMillis <= timeout) {
                                        online = true;
                                    } else {
                                        online = false;
                                    }
                                } else {
                                    online = false;
                                }
                                break stateParsed;
                            }
                        }
                        online = false;
                    } else {
                        online = false;
                    }
                } else {
                    online = false;
                    shutdown = 0;
                    gpsDataType = 0;
                }
            } else {
                dataType = -1;
                online = false;
                shutdown = 0;
                gpsDataType = 0;
            }
        }
        boolean is24 = Intrinsics.areEqual(type, "24");
        float distance = -1.0F;
        int barking;
        int satellites;
        int fixType;
        byte signal;
        // Satellite, fix-type and signal bytes are read only for 24, 1A or an online 25 fix; every
        // other record uses zeros.
        if (!is24 && !online && !Intrinsics.areEqual(type, "1A")) {
            barking = 0;
            satellites = 0;
            fixType = 0;
            signal = 0;
        } else {
            String satelliteBits;
            // The byte at 30..32: its first five bits are the satellite count and its last three
            // the fix type. The signal at 32..34 is cast to byte, so values above 7F become
            // negative.
            for (satelliteBits = Integer.toString(Integer.parseInt(content.substring(30, 32), 16), 2); satelliteBits.length() < 8; satelliteBits = "0".concat(satelliteBits)) {}
            satellites = Integer.parseInt(satelliteBits.substring(0, 5), 2);
            String fixBinary = "00000".concat(satelliteBits.substring(5, satelliteBits.length()));
            CharsKt.checkRadix(2);
            fixType = Integer.parseInt(fixBinary, 2);
            signal = (byte) Integer.parseInt(content.substring(32, 34), 16);
            // Above 8.0.0, the byte at 34..36 carries flags: the last bit is connected-to-server,
            // the next the data type and the next barking.
            if (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(8, 0, 0)) > 0) {
                String extInfo;
                for (extInfo = Integer.toString(Integer.parseInt(content.substring(34, 36), 16), 2); extInfo.length() < 8; extInfo = "0".concat(extInfo)) {}
                ExpansionKt.myLog("TRDogBLE " + type + " \u534f\u8bae extInfo:" + extInfo);
                String serverBit = extInfo.substring(7, 8);
                CharsKt.checkRadix(16);
                connectedServer = Integer.parseInt(serverBit, 16);
                dataType = Integer.parseInt(extInfo.substring(6, 7), 16);
                barking = Integer.parseInt(extInfo.substring(5, 6), 16);
            } else {
                // Older firmware puts an RF distance at 34..36 instead; 255 means no distance.
                int rfDistance = Integer.parseInt(content.substring(34, 36), 16);
                // The projection is applied only when the SWITCH_RF_CALCULATE setting is 1 and the
                // phone location is within 5 of the fix time. Its accuracy must also be known and
                // at most 10, the signal must lie from the RF_SIGNAL_X setting (default -60) up to
                // 0, and a distance must be present.
                if (Intrinsics.areEqual(DataStoreUtils.getSyncData("SWITCH_RF_CALCULATE", "0"), "1")) {
                    MyLocation location = DogBle.myLocation;
                    if (location != null && Math.abs(gpsTime - location.getTime()) <= 5L
                            && location.getAccuracy() != -1.0F && location.getAccuracy() <= 10.0F
                            && ((Number) DataStoreUtils.getSyncData("RF_SIGNAL_X", -60)).intValue() <= signal && signal < 1
                            && rfDistance != 255) {
                        // Project the RF distance from the phone position along the bearing to the reported fix
                        Pair gcj = MapImageUtils.wgs84ToGcj02(latitude, longitude);
                        double bearing = MathUtils.INSTANCE.calculateAngle(location.getLat(), location.getLng(),
                                ((Number) gcj.getFirst()).doubleValue(), ((Number) gcj.getSecond()).doubleValue());
                        Position position = new Position(location.getLat(), location.getLng(), 0.0, 0L, -1.0F,
                                0L);
                        // Great-circle destination: the RF distance divided by the mean earth
                        // radius 6371009 gives the angular distance, and the spherical formulas
                        // below give the new latitude and longitude. For example, 100 with bearing
                        // 0 moves north by about 0.0009 degrees. The result replaces the reported
                        // coordinates.
                        double angularDistance = rfDistance / 6.371009E06;
                        double bearingRad = Math.toRadians(bearing);
                        double latRad = Math.toRadians(position.getLat());
                        double lngRad = Math.toRadians(position.getLng());
                        double cos = Math.cos(angularDistance);
                        double sin = Math.sin(angularDistance);
                        double sinLat = Math.sin(latRad);
                        double sinCosLat = sin * Math.cos(latRad);
                        double sinNewLat = Math.cos(bearingRad) * sinCosLat + cos * sinLat;
                        double deltaLng = Math.atan2(Math.sin(bearingRad) * sinCosLat, cos - sinLat * sinNewLat);
                        Position projected = new Position(Math.toDegrees(Math.asin(sinNewLat)),
                                Math.toDegrees(lngRad + deltaLng), 0.0, 0L, -1.0F, 0L);
                        latitude = projected.getLat();
                        longitude = projected.getLng();
                    }
                }
                barking = 0;
            }
            // For fixes not already online, the byte at 36..38 (records longer than 36 characters,
            // firmware above 4.0.0) is read as a two-digit GPS type: 01 gives 1, 02 gives 2 and
            // anything else 0.
            if (content.length() > 36 && (DogBle.getFirmwareVersion().compareTo(new KotlinVersion(4, 0, 0)) > 0 && !online)) {
                String gpsState = content.substring(36, 38);
                ExpansionKt.myLog("TRDogBLE " + type + " \u534f\u8bae GPS\u7c7b\u578b\u548c\u72b6\u6001:" + gpsState);
                switch (gpsState.hashCode()) {
                    case 1536:
                        {
                            gpsState.equals("00");
                            gpsDataType = 0;
                            break;
                        }
                    case 1537:
                        if (!gpsState.equals("01")) {
                            gpsDataType = 0;
                            break;
                        }
                        gpsDataType = 1;
                        break;
                    case 1538:
                        if (!gpsState.equals("02")) {
                            gpsDataType = 0;
                            break;
                        }
                        gpsDataType = 2;
                        break;
                    default:
                        gpsDataType = 0;
                        break;
                }
            }
        }
        LinkedHashMap<String, Long> times = lastTimeByImei;
        // A missing entry counts as time 0, so the first fix of an IMEI always passes the ordering
        // check.
        Long lastTime = (Long) times.get(imei);
        long lastTimeValue;
        if (lastTime != null) {
            lastTimeValue = lastTime;
        } else {
            lastTimeValue = 0L;
        }
        Map timeMap = times;
        long thousand = 1000;
        long gpsMillis = gpsTime * thousand;
        String gpsTimeText = MapImageUtils.formatDateTime(gpsMillis);
        long lastMillis = lastTimeValue * thousand;
        String lastTimeText = MapImageUtils.formatDateTime(lastMillis);
        String nowText = MapImageUtils.formatDateTime(System.currentTimeMillis());
        String serverText = connectedServer == 1 ? "\u662f" : "\u5426";
        String transportText = dataType == 0 ? "RF" : "\u7f51\u7edc";
        String dataTypeText = "\u6b63\u5e38";
        if (gpsDataType != 0) {
            if (gpsDataType != 1) {
                if (gpsDataType == 2) {
                    dataTypeText = "\u9632\u76d7\u5173\u673a";
                }
            } else {
                dataTypeText = "\u4f11\u7720";
            }
        }
        StringBuilder builder = new StringBuilder("TRDogBLE ");
        builder.append(type);
        builder.append("|");
        builder.append(online);
        builder.append("|");
        builder.append(imei);
        builder.append(":[\u72d7\u53eb:");
        builder.append(barking);
        builder.append("|GPS\u65f6\u95f4:");
        builder.append(gpsTimeText).append("|\u6700\u540e\u5b9a\u4f4d\u65f6\u95f4:").append(lastTimeText).append("|\u624b\u673a\u5f53\u524d\u65f6\u95f4:");
        builder.append(nowText);
        builder.append("|latitude:");
        builder.append(latitude);
        builder.append("|longitude:");
        builder.append(longitude);
        builder.append("|\u8fde\u63a5\u670d\u52a1\u5668:");
        builder.append(serverText).append("|\u4f20\u8f93:").append(transportText).append("|\u6570\u636e\u7c7b\u578b:");
        ExpansionKt.myLog(builder.append(dataTypeText).append("]").toString());
        MapImageUtils.formatDateTime(gpsMillis);
        MapImageUtils.formatDateTime(lastMillis);
        MapImageUtils.formatDateTime(System.currentTimeMillis());
        // FFFFFF coordinates mean the collar has no fix
        if (Intrinsics.areEqual(latHex, "FFFFFF") && Intrinsics.areEqual(lngHex, "FFFFFF")) {
            // With no fix, only status fields (power, GPS type, server, data type) are copied to
            // the matching dog, which is marked as connected to the handheld; for 255, only the
            // current dog's server flag is set. Nothing is stored, and during an import nothing
            // happens at all.
            if (!DogBle.isImportBusy()) {
                if (number != 255) {
                    int size = DogBle.getDogs().size();
                    for (int index = 0; index < size; index++) {
                        if (Intrinsics.areEqual(((Dog) DogBle.getDogs().get(index)).getImei(), imei)) {
                            ((Dog) DogBle.getDogs().get(index)).setPower(power);
                            ((Dog) DogBle.getDogs().get(index)).setGpsDataType(gpsDataType);
                            ((Dog) DogBle.getDogs().get(index)).setConnectedServer(connectedServer);
                            ((Dog) DogBle.getDogs().get(index)).setDataType(dataType);
                            ((Dog) DogBle.getDogs().get(index)).setConnectedHandheld(true);
                            if (bleListener != null) {
                                bleListener.onConnectedServer(connectedServer, imei);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                Dog dog = DogBle.currentDog;
                if (dog != null) {
                    dog.setConnectedServer(connectedServer);
                }
                if (bleListener != null) {
                    bleListener.onConnectedServer(connectedServer, imei);
                    return;
                }
            }
        } else {
            int validTime;
            // Outside an import, a fix is valid only if it is not older than the last accepted one
            // for this IMEI and lies within a day (86400 s) of the phone's time in either
            // direction. Imported fixes skip both checks. For example, with last time 1000, a fix
            // at 999 is rejected.
            if (!DogBle.isImportBusy()) {
                if (gpsTime >= lastTimeValue) {
                    long nowSeconds = System.currentTimeMillis() / thousand;
                    long daySeconds = 86400;
                    if (gpsTime < nowSeconds + daySeconds && gpsTime > System.currentTimeMillis() / thousand - daySeconds) {
                        validTime = 1;
                    } else {
                        validTime = 0;
                    }
                } else {
                    validTime = 0;
                }
            } else {
                validTime = 1;
            }
            // A coordinate of exactly 0, or an invalid time, rejects the fix. The one use of such
            // a record: a live 24 fix at 0,0 acts as a keep-alive and refreshes the dog's status
            // if the fix time is within the timeout.
            if (latitude == 0.0 || longitude == 0.0 || validTime == 0) {
                if (!DogBle.isImportBusy() && Intrinsics.areEqual(type, "24") && (Math.abs(latitude) == 0.0 ? 1 : 0) != 0
                        && (Math.abs(longitude) == 0.0 ? 1 : 0) != 0) {
                    if (number != 255) {
                        int size = DogBle.getDogs().size();
                        for (int index = 0; index < size; index++) {
                            if (Intrinsics.areEqual(((Dog) DogBle.getDogs().get(index)).getImei(), imei)) {
                                int positioningInterval = ((Dog) DogBle.getDogs().get(index)).getPositioningInterval();
                                int timeout;
                                timeoutChosen: {
                                    if (((Dog) DogBle.getDogs().get(index)).getType() != 1) {
                                        if (gpsDataType != 0) {
                                            if (gpsDataType == 1) {
                                                timeout = 310000;
                                                break timeoutChosen;
                                            }
                                            if (gpsDataType != 2) {
                                                timeout = 70000;
                                                break timeoutChosen;
                                            }
                                        }
                                        if (positioningInterval != 2500 && positioningInterval != 5000
                                                && positioningInterval != 10000) {
                                            if (positioningInterval == 30000) {
                                                timeout = 100000;
                                            } else if (positioningInterval == 60000) {
                                                timeout = 130000;
                                            } else if (positioningInterval == 300000) {
                                                timeout = 310000;
                                            } else {
                                                timeout = 70000;
                                            }
                                        } else {
                                            timeout = 70000;
                                        }
                                    } else {
                                        timeout = 310000;
                                    }
                                }
                                // When fresh, status fields are copied, an offline value of 1 is
                                // changed to 0 with onDogOffline, and the dog is marked connected
                                // to the handheld. The stored dog gets shutdown 0 and the same
                                // last-connected time.
                                if (gpsTime != 0L) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    App app = App.instance;
                                    if (app.timeOffset + currentTimeMillis - gpsMillis < timeout) {
                                        ((Dog) DogBle.getDogs().get(index)).setPower(power);
                                        ((Dog) DogBle.getDogs().get(index)).setGpsDataType(gpsDataType);
                                        ((Dog) DogBle.getDogs().get(index)).setConnectedServer(connectedServer);
                                        ((Dog) DogBle.getDogs().get(index)).setDataType(dataType);
                                        if (((Dog) DogBle.getDogs().get(index)).getOffline() == 1) {
                                            ((Dog) DogBle.getDogs().get(index)).setOffline(0);
                                            FormatDataListener listener = bleListener;
                                            if (listener != null) {
                                                listener.onDogOffline(number);
                                            }
                                        }
                                        ((Dog) DogBle.getDogs().get(index)).setConnectedHandheld(true);
                                        ((Dog) DogBle.getDogs().get(index)).setLastConnectedHandheldTime(gpsTime);
                                        Property imeiProperty = Dog_.imei;
                                        Dog dog = (Dog) ObjectBox.INSTANCE.getUniqueEntity(Dog.class, imeiProperty, imei);
                                        if (dog != null) {
                                            dog.setShutdown(0);
                                            dog.setLastConnectedHandheldTime(gpsTime);
                                            ObjectBox.INSTANCE.putEntity(Dog.class, dog);
                                        }
                                        if (bleListener != null) {
                                            bleListener.onConnectedServer(connectedServer, imei);
                                            return;
                                        }
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                    Dog dog = DogBle.currentDog;
                    if (dog != null) {
                        dog.setConnectedServer(connectedServer);
                    }
                    if (bleListener != null) {
                        bleListener.onConnectedServer(connectedServer, imei);
                        return;
                    }
                }
            } else {
                // Speed is forced to 0 for motion status 0, or status 1 with sensor 0 — the same
                // test that marks a fix stationary further down.
                if (status == 0 || status == 1 && sensor == 0) {
                    speed = 0;
                }
                long trackTime;
                int trackGpsType;
                int trackAltitude;
                int trackServer;
                int trackPower;
                int trackStatus;
                int trackSensor;
                int trackAngle;
                double trackLat;
                double trackLng;
                // The last argument is the hash of the IMEI, "+" and the fix time, so the same fix
                // from the same device always gives the same value.
                DogTrack track = new DogTrack(imei, number, trackLat = latitude, trackLng = longitude, trackAltitude = altitude, trackPower = power, trackStatus = status,
                        trackSensor = sensor, trackAngle = angle, speed, trackTime = gpsTime, 0L, false, DogBle.isImportBusy(), satellites, fixType, signal, trackGpsType = gpsDataType,
                        trackServer = connectedServer, dataType, barking, (long) (imei + "+" + trackTime).hashCode());
                // Recorded before any storage decision, so a fix that is filtered out below still
                // blocks older fixes.
                timeMap.put(imei, trackTime);
                // A day's first fix of this collar (or handheld): the track screen's calendar offers the day.
                long trackDay = com.jalreza.trdog.utils.TimeUtils.INSTANCE.getZeroClockTimestamp(trackTime * 1000) / 1000;
                if (com.jalreza.trdog.utils.TimeUtils.INSTANCE.getZeroClockTimestamp(lastTimeValue * 1000) / 1000 != trackDay) {
                    ObjectBox.INSTANCE.putEntity(com.jalreza.trdog.entity.HaveTrackDate.class, new com.jalreza.trdog.entity.HaveTrackDate(trackDay, imei, 0L, 4, null));
                }
                // Number 255 is the handheld's own position.
                if (number == 255) {
                    // The handheld's own fix: its marker (DogBle.connectedDog) stands there.
                    Dog handheld = DogBle.getConnectedDog();
                    if (handheld != null) {
                        handheld.setLatitude(trackLat);
                        handheld.setLongitude(trackLng);
                        handheld.setTime(trackTime);
                    }
                    Dog connected = DogBle.getConnectedDog();
                    // The connected handheld's offline value is raised from 0 to 1 when it reports
                    // a fix.
                    if (connected != null && connected.getOffline() == 0) {
                        Dog connectedDog = DogBle.getConnectedDog();
                        if (connectedDog != null) {
                            connectedDog.setOffline(1);
                        }
                    }
                    // Outside an import, the first handheld fix is stored and later ones only when
                    // more than 10 m from the last stored fix, measured with
                    // Location.distanceBetween. During an import every fix is stored.
                    if (!DogBle.isImportBusy()) {
                        DogTrack previousTrack = lastTrack;
                        if (previousTrack == null) {
                            lastTrack = track;
                            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                            if (boxStore == null) {
                                // A box store that was never set raises Kotlin's
                                // uninitialized-property exception.
                                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                                throw null;
                            }
                            Box box = boxStore.boxFor(DogTrack.class);
                            box.put(track);
                            if (bleListener != null) {
                                bleListener.onTrackStored(track);
                            }
                        } else {
                            double fromLat = previousTrack.getLatitude();
                            double fromLng = previousTrack.getLongitude();
                            double toLat = track.getLatitude();
                            double toLng = track.getLongitude();
                            float[] results = new float[1];
                            Location.distanceBetween(fromLat, fromLng, toLat, toLng, results);
                            if (results[0] > 10.0F) {
                                BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                                if (boxStore == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                                    throw null;
                                }
                                Box box = boxStore.boxFor(DogTrack.class);
                                box.put(track);
                                lastTrack = track;
                            }
                        }
                    } else {
                        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                        if (boxStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                        Box box = boxStore.boxFor(DogTrack.class);
                        box.put(track);
                    }
                    Dog currentDog = DogBle.currentDog;
                    if (currentDog != null) {
                        currentDog.setConnectedServer(trackServer);
                    }
                    if (bleListener != null) {
                        bleListener.onTrackStored(track);
                    }
                } else if (!Intrinsics.areEqual(type, "24") && !Intrinsics.areEqual(type, "04") && (!Intrinsics.areEqual(type, "0A") && !Intrinsics.areEqual(type, "1A") && !online)) {
                    if (Intrinsics.areEqual(type, "25")) {
                        ObjectBox.INSTANCE.putEntity(DogTrack.class, track);
                        Property imeiProperty = Dog_.imei;
                        Dog dog = (Dog) ObjectBox.INSTANCE.getUniqueEntity(Dog.class, imeiProperty, track.getImei());
                        if (dog != null) {
                            dog.setLatitude(track.getLatitude());
                            dog.setLongitude(track.getLongitude());
                            dog.setTime(track.getTime());
                            dog.setPower(track.getPower());
                            dog.setStatus(track.getStatus());
                            dog.setSensor(track.getSensor());
                            dog.setAngle(track.getAngle());
                            dog.setSpeed(track.getSpeed());
                            dog.setAltitude(track.getAltitude());
                            dog.setShutdown(shutdown);
                            ObjectBox.INSTANCE.putEntity(Dog.class, dog);
                        }
                        if (bleListener != null) {
                            bleListener.onDogShutdown(track, shutdown);
                        }
                    }
                } else {
                    // Live fixes (04, 24, 0A, 1A, or an online 25) go into this frame's
                    // trackBuffer and are reported one by one before the storage decision.
                    trackBuffer.add(track);
                    if (bleListener != null) {
                        bleListener.onDogGpsData(track);
                    }
                    // During an import every fix is stored as is, with no stay handling.
                    if (DogBle.isImportBusy()) {
                        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                        if (boxStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                        Box box = boxStore.boxFor(DogTrack.class);
                        box.put(track);
                    } else if (trackStatus != 0 && (trackStatus != 1 || trackSensor != 0)) {
                        ExpansionKt.myLog("\u8fd0\u52a8\u72b6\u6001\uff0c\u5b58\u6570\u636e\u5e93");
                        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                        if (boxStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                        Box box = boxStore.boxFor(DogTrack.class);
                        box.put(track);
                        DogBle.addLiveTrack(track);
                        CopyOnWriteArrayList tracks = (CopyOnWriteArrayList) DogBle.pendingTracks.get(imei);
                        if (tracks != null) {
                            tracks.add(track);
                        }
                        stayTracks.remove(track.getImei());
                        stayStartTimes.remove(track.getImei());
                        stayTimes.remove(track.getImei());
                        stayTimes.isEmpty();
                    } else {
                        // Stationary: accumulate how long the dog stays within 10 m
                        int stayTime = ((Number) DataStoreUtils.getSyncData("STAY_TIME_X", 30)).intValue();
                        if (stayStartTimes.containsKey(track.getImei())) {
                            DogTrack stayTrack = (DogTrack) stayTracks.get(track.getImei());
                            if (stayTrack != null) {
                                double fromLat = stayTrack.getLatitude();
                                double fromLng = stayTrack.getLongitude();
                                double toLat = track.getLatitude();
                                double toLng = track.getLongitude();
                                float[] results = new float[1];
                                Location.distanceBetween(fromLat, fromLng, toLat, toLng, results);
                                // Moving 10 m or more from the stay's anchor starts a new stay
                                // with this fix as the anchor. It is stored but, unlike a first
                                // anchor, not added to the live or pending tracks.
                                if (results[0] >= 10.0F) {
                                    stayTracks.remove(track.getImei());
                                    stayStartTimes.remove(track.getImei());
                                    stayTimes.remove(track.getImei());
                                    stayStartTimes.put(track.getImei(), track.getTime());
                                    HashMap<String, Long> stays = stayTimes;
                                    String trackImei = track.getImei();
                                    long stay = stayTime;
                                    stays.put(trackImei, stay);
                                    stayTracks.put(track.getImei(), track);
                                    track.setStayTime(stay);
                                    BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                                    if (boxStore == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                                        throw null;
                                    }
                                    Box box = boxStore.boxFor(DogTrack.class);
                                    box.put(track);
                                } else {
                                    // Within 10 m, the anchor's stay time becomes fix time minus
                                    // start time plus STAY_TIME_X and is saved. The current fix
                                    // itself is stored only if it reports barking. For example,
                                    // start 1000, fix 1090 and setting 30 give 120.
                                    long time = track.getTime();
                                    Long startTime = (Long) stayStartTimes.get(track.getImei());
                                    long stayDuration = time - (startTime != null ? startTime.longValue() : time) + stayTime;
                                    stayTrack.setStayTime(stayDuration);
                                    ObjectBox.INSTANCE.putEntity(DogTrack.class, stayTrack);
                                    stayTimes.put(track.getImei(), stayDuration);
                                    if (track.getBarking() == 1) {
                                        ObjectBox.INSTANCE.putEntity(DogTrack.class, track);
                                    }
                                }
                            }
                        } else {
                            // First stationary fix for this IMEI: it becomes the anchor with the
                            // base stay time, and is stored and added to the live and pending
                            // tracks like a moving fix.
                            stayStartTimes.put(track.getImei(), track.getTime());
                            HashMap<String, Long> stays = stayTimes;
                            String trackImei = track.getImei();
                            long stay = stayTime;
                            stays.put(trackImei, stay);
                            stayTracks.put(track.getImei(), track);
                            track.setStayTime(stay);
                            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                            if (boxStore == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                                throw null;
                            }
                            Box box = boxStore.boxFor(DogTrack.class);
                            box.put(track);
                            DogBle.addLiveTrack(track);
                            CopyOnWriteArrayList tracks = (CopyOnWriteArrayList) DogBle.pendingTracks.get(imei);
                            if (tracks != null) {
                                tracks.add(track);
                            }
                        }
                    }
                }
                // Outside an import, the matching dog in DogBle.getDogs() is updated from this
                // fix; during an import nothing further happens.
                if (!DogBle.isImportBusy()) {
                    int size = DogBle.getDogs().size();
                    for (int index = 0; index < size; index++) {
                        if (Intrinsics.areEqual(((Dog) DogBle.getDogs().get(index)).getImei(), imei)) {
                            ((Dog) DogBle.getDogs().get(index)).setTime(trackTime);
                            // Online status is re-evaluated only for 04, 24 and online fixes,
                            // using the same timeout table with this fix's GPS type. Too old sets
                            // offline 0 and fires onDogOffline. Fresh sets offline 1 and, if the
                            // dog's shutdown flag was 1, clears it and saves that Dog.
                            if (Intrinsics.areEqual(type, "04") || Intrinsics.areEqual(type, "24") || online) {
                                int positioningInterval = ((Dog) DogBle.getDogs().get(index)).getPositioningInterval();
                                int timeout;
                                timeoutChosen: {
                                    if (((Dog) DogBle.getDogs().get(index)).getType() != 1) {
                                        if (trackGpsType != 0) {
                                            if (trackGpsType == 1) {
                                                timeout = 310000;
                                                break timeoutChosen;
                                            }
                                            if (trackGpsType != 2) {
                                                timeout = 70000;
                                                break timeoutChosen;
                                            }
                                        }
                                        if (positioningInterval != 2500 && positioningInterval != 5000
                                                && positioningInterval != 10000) {
                                            if (positioningInterval == 30000) {
                                                timeout = 100000;
                                            } else if (positioningInterval == 60000) {
                                                timeout = 130000;
                                            } else if (positioningInterval == 300000) {
                                                timeout = 310000;
                                            } else {
                                                timeout = 70000;
                                            }
                                        } else {
                                            timeout = 70000;
                                        }
                                    } else {
                                        timeout = 310000;
                                    }
                                }
                                long currentTimeMillis = System.currentTimeMillis();
                                App app = App.instance;
                                if (app.timeOffset + currentTimeMillis - gpsMillis > timeout) {
                                    ((Dog) DogBle.getDogs().get(index)).getName();
                                    ((Dog) DogBle.getDogs().get(index)).getImei();
                                    ((Dog) DogBle.getDogs().get(index)).setOffline(0);
                                    FormatDataListener listener = bleListener;
                                    if (listener != null) {
                                        listener.onDogOffline(number);
                                    }
                                } else {
                                    ((Dog) DogBle.getDogs().get(index)).setOffline(1);
                                    if (((Dog) DogBle.getDogs().get(index)).getShutdown() == 1) {
                                        ((Dog) DogBle.getDogs().get(index)).setShutdown(0);
                                        Object savedDog = DogBle.getDogs().get(index);
                                        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                                        if (boxStore == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                                            throw null;
                                        }
                                        Box box = boxStore.boxFor(Dog.class);
                                        box.put(savedDog);
                                    }
                                }
                            }
                            ((Dog) DogBle.getDogs().get(index)).setAngle(trackAngle);
                            ((Dog) DogBle.getDogs().get(index)).setStatus(trackStatus);
                            ((Dog) DogBle.getDogs().get(index)).setPower(trackPower);
                            ((Dog) DogBle.getDogs().get(index)).setSensor(trackSensor);
                            ((Dog) DogBle.getDogs().get(index)).setSpeed(speed);
                            ((Dog) DogBle.getDogs().get(index)).setAltitude(trackAltitude);
                            ((Dog) DogBle.getDogs().get(index)).setLatitude(trackLat);
                            ((Dog) DogBle.getDogs().get(index)).setLongitude(trackLng);
                            ((Dog) DogBle.getDogs().get(index)).setGpsDataType(trackGpsType);
                            ((Dog) DogBle.getDogs().get(index)).setConnectedServer(trackServer);
                            ((Dog) DogBle.getDogs().get(index)).setDataType(dataType);
                            ((Dog) DogBle.getDogs().get(index)).setConnectedHandheld(false);
                            // Distance from the phone: the fix is converted with wgs84ToGcj02
                            // before being measured against DogBle.myLocation. Without a phone
                            // location, the distance stays -1.
                            if (DogBle.myLocation != null) {
                                Pair gcj = MapImageUtils.wgs84ToGcj02(trackLat, trackLng);
                                LatLng converted = new LatLng(((Number) gcj.getFirst()).doubleValue(), ((Number) gcj.getSecond()).doubleValue());
                                MyLocation location = DogBle.myLocation;
                                double lat = location.getLat();
                                MyLocation sameLocation = DogBle.myLocation;
                                double lng = sameLocation.getLng();
                                double targetLat = converted.latitude;
                                double targetLng = converted.longitude;
                                float[] results = new float[1];
                                Location.distanceBetween(lat, lng, targetLat, targetLng, results);
                                distance = results[0];
                            }
                            ((Dog) DogBle.getDogs().get(index)).setDistance(distance);
                            // Moving distance is recomputed from DogBle.pendingTracks for this
                            // IMEI when it holds at least two fixes. It is the sum of distances
                            // between consecutive fixes that are both later than RESET_TRACK_TIME
                            // and have non-zero coordinates. For example, fixes A, B and C, all
                            // after the reset, give d(A,B) + d(B,C).
                            CopyOnWriteArrayList tracks = (CopyOnWriteArrayList) DogBle.pendingTracks.get(imei);
                            long resetTime = ((Number) DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)).longValue();
                            if ((tracks != null ? tracks.size() : 0) > 1) {
                                float movingDistance = 0.0F;
                                if (tracks != null) {
                                    Iterator iterator = tracks.iterator();
                                    int position = 0;
                                    while (iterator.hasNext()) {
                                        Object item = iterator.next();
                                        int nextPosition = position + 1;
                                        if (position < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        DogTrack current = (DogTrack) item;
                                        // position is stepped back only to read the previous fix;
                                        // it is replaced by nextPosition at the end of each pass.
                                        if (position > 0 && current.getTime() > resetTime) {
                                            position--;
                                            if (((DogTrack) tracks.get(position)).getTime() > resetTime && ((DogTrack) tracks.get(position)).getLatitude() != 0.0
                                                    && ((DogTrack) tracks.get(position)).getLongitude() != 0.0 && current.getLatitude() != 0.0 && current.getLongitude() != 0.0) {
                                                double fromLat = ((DogTrack) tracks.get(position)).getLatitude();
                                                double fromLng = ((DogTrack) tracks.get(position)).getLongitude();
                                                double toLat = current.getLatitude();
                                                double toLng = current.getLongitude();
                                                float[] results = new float[1];
                                                Location.distanceBetween(fromLat, fromLng, toLat, toLng, results);
                                                movingDistance += results[0];
                                            }
                                        }
                                        position = nextPosition;
                                    }
                                }
                                ((Dog) DogBle.getDogs().get(index)).setMovingDistance(movingDistance);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Decodes one tag record that still includes its length byte. It holds a type byte, latitude
     * and longitude scaled as in GPS records, a sign-and-altitude word, a time in seconds, then a
     * UTF-8 name up to offset length * 2. The tag is sent to every DogBle.bleInfoCallbacks entry,
     * but only when bleListener is set.
     */
    public static void parseTag(String data) {
        ExpansionKt.myLog(new Object[]{"TRDogBLE \u89e3\u6790\u6807\u8bb0\u70b9:".concat(data)});
        String lenHex = data.substring(0, 2);
        CharsKt.checkRadix(16);
        int length = Integer.parseInt(lenHex, 16);
        int tagType = Integer.parseInt(data.substring(2, 4), 16);
        double latitude = Integer.parseInt(data.substring(4, 10), 16) / 180000.0;
        double longitude = Integer.parseInt(data.substring(10, 16), 16) / 90000.0;
        // Signs and altitude follow the same rule as parseGpsData; for example, C064 gives
        // positive coordinates and altitude 100.
        String bits = Integer.toString(Integer.parseInt(data.substring(16, 20), 16), 2);
        String category;
        while (true) {
            int bitsLength = bits.length();
            // category starts as 0, the value kept for tag type 0.
            category = "0";
            if (bitsLength >= 16) {
                break;
            }
            bits = "0".concat(bits);
        }
        if (!bits.substring(0, 1).equals("1")) {
            latitude = -latitude;
        }
        if (!bits.substring(1, 2).equals("1")) {
            longitude = -longitude;
        }
        String altitudeBinary = "00".concat(bits.substring(2, bits.length()));
        CharsKt.checkRadix(2);
        int altitude = Integer.parseInt(altitudeBinary, 2);
        String timeHex = data.substring(20, 28);
        CharsKt.checkRadix(16);
        long time = Long.parseLong(timeHex, 16);
        String name = MapImageUtils.hexToString(data.substring(28, length * 2), "UTF-8");
        ExpansionKt.myLog(new Object[]{new StringBuilder("tag num:").append(tagType).append("|latitude:").append(latitude).append("|longitude:").append(longitude)
                .append("|altitude:").append(altitude).append("|time:").append(time).append("|name:").append(name).toString()});
        String icon;
        // Types 0 to 4 select fixed icons, and any other type uses tag_other.png. Categories:
        // types 1, 2 and 3 keep their own number, type 4 becomes 9 and any other type 8.
        if (tagType != 0) {
            if (tagType != 1) {
                if (tagType != 2) {
                    if (tagType != 3) {
                        if (tagType != 4) {
                            icon = "tag_other.png";
                        } else {
                            icon = "prey.png";
                        }
                    } else {
                        icon = "tag_restaurant.png";
                    }
                } else {
                    icon = "tag_camp.png";
                }
            } else {
                icon = "tag_gather.png";
            }
        } else {
            icon = "tag_parking.png";
        }
        if (tagType != 0) {
            if (tagType != 1) {
                category = tagType != 2 ? tagType != 3 ? tagType != 4 ? "8" : "9" : "3" : "2";
            } else {
                category = "1";
            }
        }
        if (bleListener != null) {
            // The time is converted to milliseconds, and the icon name without .png is passed
            // alongside the file name.
            TagEntity entity = new TagEntity(latitude, longitude, altitude, name, time * 1000, icon, null, true, category,
                    StringsKt.removeSuffix(icon, ".png"), 0L);
            CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
            if (callbacks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                throw null;
            }
            for (DogEventListener callback : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                callback.onTagRead(entity);
            }
        }
    }

    /**
     * Parses one training-audio entry: a two-character id read in base 10, so a hex digit A to F
     * there makes parseInt throw, then a hex UTF-8 name. The entry is appended to trainAudios with
     * no IMEI. number is -1 for handheld entries and the dog's number for per-dog ones.
     */
    public static void parseTrainAudio(String data, boolean isVoice, int number) {
        ExpansionKt.myLog(new Object[]{"TRDogBLE \u89e3\u6790\u8bad\u72ac\u97f3\u9891:".concat(data)});
        int id = Integer.parseInt(data.substring(0, 2));
        String nameHex = data.substring(2, data.length());
        String name = MapImageUtils.hexToString(nameHex, "UTF-8");
        ExpansionKt.myLog(new Object[]{new StringBuilder("TRDogBLE \u8bad\u72ac\u97f3\u9891 id=").append(id).append("|number=").append(number).append("|\u540d\u79f0=")
                .append(name).toString()});
        TrainAudio audio = new TrainAudio(id, null, number, MapImageUtils.hexToString(nameHex, "UTF-8"), isVoice);
        trainAudios.add(audio);
    }

    /**
     * Returns every start index of sequence in data, overlaps included, because each search
     * restarts one character after the last match. For example, 717973717973 gives [0, 6], and aaa
     * with aa gives [0, 1]. An empty sequence, or data shorter than it, gives an empty list.
     */
    public static ArrayList<Integer> indexesOf(String data, String sequence) {
        ArrayList<Integer> list = new ArrayList<>();
        int length = sequence.length();
        if (length != 0 && data.length() >= length) {
            for (int i = 0; i <= data.length() - length; i++) {
                i = StringsKt.indexOf(data, sequence, i, false);
                if (i == -1) {
                    return list;
                }
                list.add(Integer.valueOf(i));
            }
        }
        return list;
    }

    /**
     * Parses a hex text stream that may split or join frames anywhere. New text is appended to
     * receiveBuffer, and every header/footer pair with the header first is tried as a frame; one
     * whose length field matches its payload goes to handleFrame. Text after the last accepted
     * frame is fed in again, and the buffer is kept whole when no frame is accepted.
     */
    public static void processStream(String data) {
        StringBuilder buffer = receiveBuffer;
        // Keep the last 5 characters so a header split across packets is still found
        String text = (buffer.length() > 5 ? buffer.substring(buffer.length() - 5, buffer.length()) : buffer.toString()) + data;
        // Early detection: for each header in the joined text whose command code is fully present,
        // 04 and 24 set DogBle.positionReceiving and remove handler messages 129 and 132. 0A and
        // 1A remove message 128 and set importReceiving. This runs only when a listener is set,
        // and before any frame is complete.
        ArrayList<Integer> starts = indexesOf(text, "717973");
        if (!starts.isEmpty() && text.length() >= 8) {
            int size = starts.size();
            int startIndex = 0;
            while (startIndex < size) {
                Object item = starts.get(startIndex);
                startIndex++;
                int start = ((Number) item).intValue();
                // start + 7 < length guarantees that both command characters are present.
                if (start + 7 < text.length()) {
                    String cmdText = text.substring(start + 6, start + 8);
                    if (bleListener != null) {
                        String cmd = cmdText.toUpperCase(Locale.ROOT);
                        ExpansionKt.myLog(new Object[]{"TRDogBLE \u63a5\u6536\u5230\u534f\u8bae:".concat(cmd)});
                        int cmdHash = cmd.hashCode();
                        positionCmd: {
                            if (cmdHash != 1540) {
                                if (cmdHash != 1553) {
                                    if (cmdHash != 1584) {
                                        if (cmdHash != 1602 || !cmd.equals("24")) {
                                            continue;
                                        }
                                        break positionCmd;
                                    }
                                    if (!cmd.equals("1A")) {
                                        continue;
                                    }
                                } else if (!cmd.equals("0A")) {
                                    continue;
                                }
                                DogBle.handler.removeMessages(128);
                                DogBle.importReceiving = true;
                                CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
                                if (callbacks == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                                    throw null;
                                }
                                for (DogEventListener callback : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                                    BleManager manager = DogBle.bleManager;
                                }
                                continue;
                            }
                            if (!cmd.equals("04")) {
                                continue;
                            }
                        }
                        DogBle.positionReceiving = true;
                        Handler handler = DogBle.handler;
                        handler.removeMessages(129);
                        handler.removeMessages(132);
                    }
                }
            }
        }
        // The new text is appended before frames are extracted, so a frame completed by this chunk
        // is found in the same call.
        buffer.append(data);
        // Extraction runs only when this chunk's joined text contains a header or a footer and the
        // whole buffer holds both.
        if ((StringsKt.contains(text, "717973", false) || StringsKt.contains(text, "717965", false)) && StringsKt.contains(buffer, "717973", false)
                && StringsKt.contains(buffer, "717965", false)) {
            ArrayList<Integer> headers = indexesOf(buffer.toString(), "717973");
            ArrayList<Integer> footers = indexesOf(buffer.toString(), "717965");
            int headerCount = headers.size();
            int headerIndex = 0;
            int lastEnd = -1;
            while (headerIndex < headerCount) {
                Object headerItem = headers.get(headerIndex);
                headerIndex++;
                int start = ((Number) headerItem).intValue();
                int footerCount = footers.size();
                int footerIndex = 0;
                while (footerIndex < footerCount) {
                    Object footerItem = footers.get(footerIndex);
                    footerIndex++;
                    int end = ((Number) footerItem).intValue();
                    // Every footer after a header is tried. A header paired with a later frame's
                    // footer spans several frames, and its length check normally fails, so it is
                    // skipped.
                    if (start < end) {
                        String frameText = buffer.substring(start, end + 6);
                        String frame = frameText.toUpperCase(Locale.ROOT);
                        // Frames of 14 characters or fewer, or too short for their length field,
                        // are skipped without moving lastEnd.
                        if (frame.length() > 14) {
                            String cmd = frame.substring(6, 8);
                            int cmdHash = cmd.hashCode();
                            if (cmdHash != 1538
                                    ? cmdHash != 1540
                                    ? cmdHash != 1553
                                    ? cmdHash != 1584
                                    ? cmdHash != 1598
                                    ? cmdHash != 1600
                                    ? cmdHash != 1631
                                    ? cmdHash != 1634
                                    ? cmdHash != 1660
                                    ? cmdHash != 1662
                                    ? cmdHash != 1602 ? cmdHash != 1603 || !cmd.equals("25") : !cmd.equals("24")
                                    : !cmd.equals("42") : !cmd.equals("40") : !cmd.equals("35") : !cmd.equals("32")
                                    : !cmd.equals("22") : !cmd.equals("20") : !cmd.equals("1A") : !cmd.equals("0A")
                                    : !cmd.equals("04") : !cmd.equals("02")) {
                                // One-byte length codes: a zero length needs exactly 16
                                // characters; otherwise the text between offset 10 and the footer
                                // must be twice the length. For example, 7179730500717965 has
                                // length 00 and 16 characters, so it is handled.
                                if (frame.length() < 16) {
                                    continue;
                                }
                                int length = Integer.parseInt(frame.substring(8, 10), 16);
                                if (length == 0 && frame.length() == 16) {
                                    handleFrame(StringsKt.trim(frame).toString());
                                } else {
                                    if (frame.length() - 6 <= 10 || length * 2 != frame.substring(10, frame.length() - 6).length()) {
                                        continue;
                                    }
                                    handleFrame(StringsKt.trim(frame).toString());
                                }
                            } else {
                                // Two-byte length codes (the same set handleFrame reads this way):
                                // a zero length needs exactly 18 characters; otherwise the payload
                                // from offset 12 must match the length.
                                if (frame.length() < 18) {
                                    continue;
                                }
                                int length = Integer.parseInt(frame.substring(8, 12), 16);
                                if (length == 0 && frame.length() == 18) {
                                    handleFrame(StringsKt.trim(frame).toString());
                                } else {
                                    if (frame.length() - 6 <= 12 || length * 2 != frame.substring(12, frame.length() - 6).length()) {
                                        continue;
                                    }
                                    handleFrame(StringsKt.trim(frame).toString());
                                }
                            }
                            // lastEnd ends at the footer of the last frame handed over, in
                            // header-then-footer iteration order.
                            lastEnd = end;
                        }
                    }
                }
            }
            // After adding 6, lastEnd points past that footer. The remaining text is cut from the
            // buffer and processed again by a recursive call, which may extract more frames; with
            // nothing left, the buffer is emptied. When no frame was accepted, the buffer keeps
            // growing until one completes.
            if (lastEnd != -1) {
                lastEnd += 6;
                if (lastEnd < buffer.length()) {
                    String remaining = buffer.substring(lastEnd, buffer.length());
                    buffer.setLength(0);
                    if (remaining.length() > 0) {
                        processStream(remaining);
                        return;
                    }
                } else {
                    buffer.setLength(0);
                }
            }
        }
    }

    /**
     * This and every override below have empty bodies: the instance registered in the static block
     * receives DogBle's events and ignores them.
     */
    @Override
    public final void onTrackSelected(DogTrack track, int type) {}

    @Override
    public final void onRefresh() {}

    @Override
    public final void onTagRead(TagEntity tag) {}

    @Override
    public final void onFinished() {}

    @Override
    public final void onDogConnected(Dog dog) {}

    @Override
    public final void onTrainAudioLoaded(TrainAudio audio) {}

    @Override
    public final void onListReceived(List list) {}

    @Override
    public final void onTrackDataChanged(DogTrack track, int type) {}

    @Override
    public final void onErrorCode(int errorCode) {}

    @Override
    public final void onEnabled() {}

    @Override
    public final void onBusy() {}

    @Override
    public final void onUpdate() {}

    @Override
    public final void onMapLoaded(HashMap map) {}

    @Override
    public final void onDisplay(String name) {}

    @Override
    public final void onListUpdated(CopyOnWriteArrayList list, boolean isMoving) {}

    @Override
    public final void onTrackChanged(DogTrack track) {}

    @Override
    public final void onDetached() {}

    @Override
    public final void onStatus(String status) {}

    @Override
    public final void onDogTrackAssigned(Dog dog, DogTrack track) {}

    @Override
    public final void onClear() {}

    @Override
    public final void onDogRemoved(Dog dog) {}

    @Override
    public final void onInit() {}

    @Override
    public final void onReadyFlagChanged() {}

    @Override
    public final void onCancelled() {}

    @Override
    public final void onReady() {}

    @Override
    public final void onStarted() {}

    @Override
    public final void onCompleted() {}

    @Override
    public final void onDogStateChanged(Dog dog, int index) {}

    @Override
    public final void onHeartbeat() {}

    @Override
    public final void onDogUpdated(Dog dog) {}

    @Override
    public final void onReset() {}

    @Override
    public final void onProgress(int progress) {}

    @Override
    public final void onDataReceived(int number, String imei) {}

    @Override
    public final void onNotify(String message) {}

    @Override
    public final void onResult(String imei, boolean connected) {}

    @Override
    public final void onCommand(int number, String commandType) {}

    @Override
    public final void onMessage(String message) {}

    @Override
    public final void onSync() {}

    @Override
    public final void onSessionStart(BleDevice deviceInfo) {}

    @Override
    public final void onListLoaded(List list) {}

    @Override
    public final void onRecordAdded(int number, String imei, String firmware, long boot) {
    }

    @Override
    public final void onSessionEnd(BleDevice deviceInfo) {}

    @Override
    public final void onRelease() {}

    @Override
    public final void onBytesReceived(byte[] bytes) {}

    @Override
    public final void onNameChanged(String newName) {}
}

// Stand-in for the app's BLE handheld (a device, not had here): it answers the app's protocol (DogBle,
// BleProtocolParser) with frames made from what it is given: its IMEI, name and password, the collars it
// relays (number, IMEI, name, position, abilities, training sounds) and their stored tracks, the tags it holds,
// in the frames of its firmware version (8 and up). The bytes the phone writes to its write
// characteristic go to receive(); what it sends goes out through a Link, as notifications of its notify
// characteristic, in chunks of 20 bytes.
package com.jalreza.trdog.stubs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Handheld {
    public static final String SERVICE_UUID = "0000ab00-0000-1000-8000-00805f9b34fb";
    /** The characteristic the handheld notifies on. */
    public static final String NOTIFY_UUID = "0000ab01-0000-1000-8000-00805f9b34fb";
    /** The characteristic the phone writes to. */
    public static final String WRITE_UUID = "0000ab02-0000-1000-8000-00805f9b34fb";
    /** From version 10 (frames with a CRC) the handheld offers these instead, and the phone opens with the FF handshake. */
    public static final String NEWER_NOTIFY_UUID = "0000ef01-0000-1000-8000-00805f9b34fb";
    public static final String NEWER_WRITE_UUID = "0000ef02-0000-1000-8000-00805f9b34fb";

    private static final String HEADER = "717973";
    private static final String FOOTER = "717965";

    /** What carries the handheld's notifications to the phone. */
    public interface Link {
        void notify(byte[] value);
    }

    /** One fix of a collar: where and when it was, as the handheld reports it. */
    public static final class Fix {
        public final double latitude;
        public final double longitude;
        public final int altitude;
        /** Epoch seconds. */
        public final long time;

        public Fix(double latitude, double longitude, int altitude, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
            this.time = time;
        }
    }

    /** A collar the handheld relays; its last fix is its position. */
    public static final class Collar {
        public final String imei;
        public final int number;
        public String name;
        /** 0 to 15. */
        public int power = 10;
        public int status;
        public int sensor;
        /** Degrees, 0 to 1023. */
        public int angle;
        /** Knots, 0 to 63. */
        public int speed;
        /** The commands it takes (a sum of the Handheld.CAN_* bits); told from handheld version 9. */
        public int abilities;
        /** Its model (0 to 7), told from handheld version 9. */
        public int deviceType;
        /** What its microphone hears, as the vocoder's 16-bit code words (three to a 20 ms frame), 8000 Hz. */
        public short[] sound = new short[0];
        /** The training sounds recorded for it (custom), by name; their ids count from 1. */
        public final List<String> voices = new ArrayList<>();
        public final List<Fix> track = new ArrayList<>();

        public Collar(String imei, int number, String name) {
            this.imei = imei;
            this.number = number;
            this.name = name;
        }

        public Fix position() {
            return track.isEmpty() ? null : track.get(track.size() - 1);
        }
    }

    public final String mac;
    public final String bluetoothName;
    public final String imei;
    public String name;
    public String password;
    public final List<Collar> collars = new ArrayList<>();
    /** Its firmware's major version: 8 tells no command abilities of its collars; from 9 the collar list tells them
     *  (and the app offers its tags), from 10 its collar list, tags and tracks carry a CRC. */
    public int version = 8;
    /** The commands it relays (a sum of the CAN_* bits; all unless told) and its model (0 to 7, told from version 9). */
    public int abilities = 0x1FF;
    public int deviceType;
    /** Its built-in training sounds, by name; their ids count from 1. */
    public final List<String> trainAudios = new ArrayList<>();

    /** Command abilities, as the handheld tells them of itself and its collars (version 9 on). */
    public static final int CAN_RESTART = 0x100, CAN_POWER_OFF = 0x80, CAN_FLASH = 0x40, CAN_VIBRATE = 0x20,
            CAN_BEEP = 0x10, CAN_SHOCK = 0x08, CAN_RECORD = 0x04, CAN_LISTEN = 0x02, CAN_LIGHT = 0x01;
    /** Every text line and frame (hex) the phone sent, in order. */
    public final List<String> received = new ArrayList<>();

    private Link link;
    private final StringBuilder frameBuffer = new StringBuilder();
    private final StringBuilder lineBuffer = new StringBuilder();

    /**
     * imei: 16 hex digits (the handheld's own, as the collars'); name may be empty, which the app takes
     * as a handheld not named yet.
     */
    public Handheld(String mac, String bluetoothName, String imei, String name, String password) {
        this.mac = mac;
        this.bluetoothName = bluetoothName;
        this.imei = imei;
        this.name = name;
        this.password = password;
    }

    public String notifyUuid() {
        return version > 9 ? NEWER_NOTIFY_UUID : NOTIFY_UUID;
    }

    public String writeUuid() {
        return version > 9 ? NEWER_WRITE_UUID : WRITE_UUID;
    }

    public Handheld collar(Collar collar) {
        collars.add(collar);
        return this;
    }

    public void attach(Link link) {
        this.link = link;
    }

    /** Bytes the phone wrote, in any chunking: text lines end with a line feed, frames with 717965. */
    public synchronized void receive(byte[] data) {
        String hex = hex(data);
        if (frameBuffer.length() == 0 && !hex.startsWith(HEADER)) {
            lineBuffer.append(new String(data, StandardCharsets.UTF_8));
            int end;
            while ((end = lineBuffer.indexOf("\n")) >= 0) {
                String line = lineBuffer.substring(0, end).trim();
                lineBuffer.delete(0, end + 1);
                if (!line.isEmpty()) {
                    onLine(line);
                }
            }
            return;
        }
        frameBuffer.append(hex);
        while (frameBuffer.length() >= 16 && frameBuffer.indexOf(HEADER) == 0) {
            int length = frameLength(frameBuffer.toString());
            if (length < 0 || frameBuffer.length() < length) {
                return;
            }
            String frame = frameBuffer.substring(0, length);
            frameBuffer.delete(0, length);
            onFrame(frame);
        }
    }

    /** Reports a collar's position now, as its latest fix. */
    public void sendPosition(Collar collar) {
        Fix fix = collar.position();
        if (fix != null) {
            send(frame("04", "01" + byteHex(collar.number) + fixHex(collar, fix), true));
        }
    }

    private void onLine(String line) {
        received.add(line);
        if (line.equals("ping") || line.startsWith("Puback")) {
            return;
        }
        send((line.equals(password) ? "Pass#0\r\n" : "Pass#1\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private void onFrame(String frame) {
        received.add(frame);
        String cmd = frame.substring(6, 8);
        int start = 10;
        String payload = frame.substring(start, frame.length() - 6);
        switch (cmd) {
            case "03":
                send(handheldFrame());
                break;
            case "0D":
                send(frame("0D", "", false));
                for (Collar collar : collars) {
                    sendPosition(collar);
                }
                break;
            case "08":
            case "28":
                rename(payload);
                send(frame(cmd, "", false));
                break;
            case "09":
                sendTrack(payload);
                break;
            case "10":
                boolean taken = command(payload);
                send(frame("0E", taken ? "00" : "01", false));
                if (taken && payload.startsWith("6")) {
                    listenIn(Integer.parseInt(payload.substring(2, 8), 16));
                }
                break;
            case "34":
                sendTags();
                break;
            case "1F":
                send(frame("20", trainAudioList(), true));
                break;
            case "FF":
                send(frame("FF", "00" + byteHex(version) + "00", false));
                break;
            default:
                // The phone's acknowledgements of the handheld's frames need no answer.
                break;
        }
    }

    /**
     * Frame 42: the handheld's IMEI, version, capabilities and name, then its collars. Version 8: two bytes of
     * capabilities for itself, two per collar (shown, a collar). From 9: three bytes for itself (abilities, model),
     * four per collar (abilities, model, shown, a collar).
     */
    private String handheldFrame() {
        String nameHex = hex(name.getBytes(StandardCharsets.UTF_8));
        String own = version > 8 ? String.format(Locale.ROOT, "%06X", abilities << 15 | (deviceType & 7) << 3)
                : String.format(Locale.ROOT, "%04X", abilities << 7);
        StringBuilder payload = new StringBuilder(imei).append(byteHex(version)).append(own)
                .append(byteHex(nameHex.length() / 2)).append(nameHex).append(byteHex(collars.size()));
        for (int index = 0; index < collars.size(); index++) {
            Collar collar = collars.get(index);
            String ext = version > 8
                    ? String.format(Locale.ROOT, "%08X", (long) collar.abilities << 23 | (collar.deviceType & 7) << 7 | 8) : "0008";
            String entry = collar.imei + byteHex(index) + byteHex(collar.number) + ext
                    + hex(collar.name.getBytes(StandardCharsets.UTF_8));
            payload.append(byteHex(entry.length() / 2)).append(entry);
        }
        return frame("42", payload.toString(), true);
    }

    /**
     * Frame 10, a command to the collars of a number mask: its type and level in one byte, then three bytes with
     * bit n-1 for collar number n. Taken (0E 00) if a collar it relays is among them and takes that command.
     */
    private boolean command(String payload) {
        int type = Integer.parseInt(payload.substring(0, 1), 16);
        int mask = Integer.parseInt(payload.substring(2, 8), 16);
        int ability = type == 0 ? CAN_SHOCK : type == 1 ? CAN_RECORD : type == 2 ? CAN_FLASH | CAN_LIGHT
                : type == 3 ? CAN_VIBRATE : type == 4 ? CAN_BEEP : type == 6 ? CAN_LISTEN : 0;
        // Types 8 and 9 play a training sound, a collar's own (8) or a built-in one (9), by its id.
        int id = Integer.parseInt(payload.substring(1, 2), 16);
        boolean taken = false;
        for (Collar collar : collars) {
            taken |= (mask >> (collar.number - 1) & 1) == 1 && (type == 8 ? id >= 1 && id <= collar.voices.size()
                    : type == 9 ? id >= 1 && id <= trainAudios.size() : (collar.abilities & ability) != 0);
        }
        return taken;
    }

    /**
     * Frame 20: the built-in training sounds (length, id in two decimal digits, name), then per collar with
     * sounds of its own: length, its number, their count and the sounds.
     */
    private String trainAudioList() {
        StringBuilder payload = new StringBuilder(byteHex(trainAudios.size())).append(sounds(trainAudios));
        int groups = 0;
        StringBuilder own = new StringBuilder();
        for (Collar collar : collars) {
            if (!collar.voices.isEmpty()) {
                String group = byteHex(collar.number) + byteHex(collar.voices.size()) + sounds(collar.voices);
                own.append(byteHex(group.length() / 2)).append(group);
                groups++;
            }
        }
        return payload.append(byteHex(groups)).append(own).toString();
    }

    private static String sounds(List<String> names) {
        StringBuilder out = new StringBuilder();
        for (int index = 0; index < names.size(); index++) {
            String sound = String.format(Locale.ROOT, "%02d", index + 1) + hex(names.get(index).getBytes(StandardCharsets.UTF_8));
            out.append(byteHex(sound.length() / 2)).append(sound);
        }
        return out.toString();
    }

    /** Frame 08/28: the IMEI (the handheld's own or a collar's), then the new name padded with zeros. */
    private void rename(String payload) {
        String target = payload.substring(0, 16);
        String newName = new String(bytes(payload.substring(16)), StandardCharsets.UTF_8).replace("\u0000", "");
        if (target.equalsIgnoreCase(imei)) {
            name = newName;
        }
        for (Collar collar : collars) {
            if (collar.imei.equalsIgnoreCase(target)) {
                collar.name = newName;
            }
        }
    }

    /**
     * Listen-in: frames 40 stream what the listening collars of the mask hear, the first (00) telling the collar,
     * the sample rate (00: 8000 Hz) and the time, then numbered blocks of code words (02) and the last one (01), each
     * block with its rate and a CRC-16 (X.25).
     */
    private void listenIn(int mask) {
        for (Collar collar : collars) {
            if ((mask >> (collar.number - 1) & 1) == 0 || (collar.abilities & CAN_LISTEN) == 0) {
                continue;
            }
            send(frame("40", "00" + collar.imei + "00" + String.format(Locale.ROOT, "%08X", System.currentTimeMillis() / 1000), true));
            int seq = 1;
            for (int start = 0; start < collar.sound.length; start += 24, seq++) {
                StringBuilder block = new StringBuilder("02").append(byteHex(seq));
                for (int i = start; i < Math.min(start + 24, collar.sound.length); i++) {
                    block.append(String.format(Locale.ROOT, "%04X", collar.sound[i] & 0xFFFF));
                }
                block.append("00");
                send(frame("40", block + String.format(Locale.ROOT, "%04X", crc(block.toString())), true));
            }
            String end = "01" + byteHex(seq) + "00";
            send(frame("40", end + String.format(Locale.ROOT, "%04X", crc(end)), true));
        }
    }

    /** Frame 09 asks for a collar's fixes between two times (hex epoch seconds); frames 0A carry them, then its end. */
    private void sendTrack(String payload) {
        String target = payload.substring(0, 16);
        String times = payload.substring(16);
        int half = times.length() / 2;
        long from = Long.parseLong(times.substring(0, half), 16);
        long to = Long.parseLong(times.substring(half), 16);
        for (Collar collar : collars) {
            if (!collar.imei.equalsIgnoreCase(target)) {
                continue;
            }
            for (Fix fix : collar.track) {
                if (fix.time >= from && fix.time <= to) {
                    send(frame("0A", collar.imei + "01" + fixHex(collar, fix), true));
                }
            }
        }
        send(frame("0A", target + "656E64", true));
    }

    /** A fix as BleProtocolParser.parseGpsData reads it: 30 hex digits. */
    private static String fixHex(Collar collar, Fix fix) {
        int state = (collar.power & 0xF) << 4 | (collar.status & 3) << 2 | (collar.sensor & 3);
        int motion = (collar.angle & 0x3FF) << 6 | (collar.speed & 0x3F);
        return placeHex(fix) + String.format(Locale.ROOT, "%02X%04X%08X", state, motion, fix.time);
    }

    /** Where a fix is: latitude, longitude, then their signs and the altitude (16 hex digits). */
    private static String placeHex(Fix fix) {
        int flags = (fix.latitude >= 0 ? 0x8000 : 0) | (fix.longitude >= 0 ? 0x4000 : 0) | (fix.altitude & 0x3FFF);
        return String.format(Locale.ROOT, "%06X%06X%04X",
                Math.round(Math.abs(fix.latitude) * 180000), Math.round(Math.abs(fix.longitude) * 90000), flags);
    }

    private static boolean twoByteLength(String cmd) {
        switch (cmd) {
            case "02": case "04": case "0A": case "1A": case "20": case "22":
            case "24": case "25": case "32": case "35": case "40": case "42":
                return true;
            default:
                return false;
        }
    }

    /**
     * The length in hex digits of the frame at the start of buffer, or -1 while its length field is incomplete. The
     * phone writes a one-byte length in every frame, its acknowledgements of 04, 24, 25, 35 and 40 too.
     */
    private static int frameLength(String buffer) {
        int fieldEnd = 10;
        if (buffer.length() < fieldEnd) {
            return -1;
        }
        return fieldEnd + Integer.parseInt(buffer.substring(8, fieldEnd), 16) * 2 + 6;
    }

    /** From version 10 the collar list, tags, tracks and two-byte position reports end with a CRC-16 (X.25). */
    private String frame(String cmd, String payload, boolean twoByteLength) {
        boolean checked = version > 9 && "0A 1A 24 25 35 42".contains(cmd);
        return plainFrame(cmd, checked ? payload + String.format(Locale.ROOT, "%04X", crc(payload)) : payload, twoByteLength);
    }

    private static int crc(String payload) {
        int crc = 0xFFFF;
        for (byte value : bytes(payload)) {
            crc ^= value & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? crc >>> 1 ^ 0x8408 : crc >>> 1;
            }
        }
        return ~crc & 0xFFFF;
    }

    private static String plainFrame(String cmd, String payload, boolean twoByteLength) {
        int length = payload.length() / 2;
        String lengthHex = twoByteLength ? String.format(Locale.ROOT, "%04X", length) : byteHex(length);
        return HEADER + cmd + lengthHex + payload.toUpperCase(Locale.ROOT) + FOOTER;
    }

    private void send(String frame) {
        send(bytes(frame));
    }

    private void send(byte[] data) {
        if (link == null) {
            return;
        }
        for (int offset = 0; offset < data.length; offset += 20) {
            byte[] chunk = new byte[Math.min(20, data.length - offset)];
            System.arraycopy(data, offset, chunk, 0, chunk.length);
            link.notify(chunk);
        }
    }

    private static String byteHex(int value) {
        return String.format(Locale.ROOT, "%02X", value & 0xFF);
    }

    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format(Locale.ROOT, "%02X", b));
        }
        return builder.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    // ble: what tests drive the handheld with beyond its own answers.
    /** Sends the phone a frame of command cmd (two hex digits) with payload (hex), framed as the handheld frames it. */
    public void push(String cmd, String payload) {
        send(frame(cmd, payload, twoByteLength(cmd)));
    }

    /** Sends the phone these bytes as they are (a damaged or partial frame, a text line). */
    public void pushRaw(byte[] data) {
        send(data);
    }

    /** The frames (hex) of command cmd the phone sent, in order. */
    public List<String> receivedFrames(String cmd) {
        List<String> frames = new ArrayList<>();
        for (String line : received) {
            if (line.startsWith(HEADER) && line.length() >= 8 && line.substring(6, 8).equalsIgnoreCase(cmd)) {
                frames.add(line);
            }
        }
        return frames;
    }

    // tags: the places marked on the handheld, which it sends the phone when asked (frame 34).
    public final List<Tag> tags = new ArrayList<>();

    /** A place marked on the handheld: its kind (0 parking, 1 gather, 2 camp, 3 restaurant, 4 prey, 5 other), where and when, its name. */
    public static final class Tag {
        public final int kind;
        public final Fix fix;
        public final String name;

        public Tag(int kind, Fix fix, String name) {
            this.kind = kind;
            this.fix = fix;
            this.name = name;
        }
    }

    public Handheld tag(Tag tag) {
        tags.add(tag);
        return this;
    }

    /**
     * Frame 35: the count of tags, then each with its length: kind, latitude, longitude, signs and altitude, time
     * (as a fix), the name and its closing zero byte.
     */
    private void sendTags() {
        StringBuilder payload = new StringBuilder(byteHex(tags.size()));
        for (Tag tag : tags) {
            String entry = byteHex(tag.kind) + placeHex(tag.fix) + String.format(Locale.ROOT, "%08X", tag.fix.time)
                    + hex(tag.name.getBytes(StandardCharsets.UTF_8)) + "00";
            payload.append(byteHex(entry.length() / 2)).append(entry);
        }
        send(frame("35", payload.toString(), true));
    }
}

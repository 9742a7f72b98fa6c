// Stand-in for the app's BLE handheld (a device, not had here): it answers the app's protocol (DogBle,
// BleProtocolParser) with frames made from what it is given: its IMEI, name and password, the collars it
// relays (number, IMEI, name, position) and their stored tracks. The bytes the phone writes to its write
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
                send(frame("0E", "00", false));
                break;
            case "34":
                sendTags();
                break;
            case "1F":
                send(frame("20", "00", true));
                break;
            case "FF":
                send(frame("FF", "00" + byteHex(version) + "00", false));
                break;
            default:
                // The phone's acknowledgements of the handheld's frames need no answer.
                break;
        }
    }

    /** Frame 42: the handheld's IMEI, version, capabilities (from version 9 a byte more) and name, then its collars. */
    private String handheldFrame() {
        String nameHex = hex(name.getBytes(StandardCharsets.UTF_8));
        StringBuilder payload = new StringBuilder(imei).append(byteHex(version)).append(version > 8 ? "FF8000" : "FF80")
                .append(byteHex(nameHex.length() / 2)).append(nameHex).append(byteHex(collars.size()));
        for (int index = 0; index < collars.size(); index++) {
            Collar collar = collars.get(index);
            String entry = collar.imei + byteHex(index) + byteHex(collar.number) + (version > 8 ? "00000008" : "0008")
                    + hex(collar.name.getBytes(StandardCharsets.UTF_8));
            payload.append(byteHex(entry.length() / 2)).append(entry);
        }
        return frame("42", payload.toString(), true);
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
        int flags = (fix.latitude >= 0 ? 0x8000 : 0) | (fix.longitude >= 0 ? 0x4000 : 0) | (fix.altitude & 0x3FFF);
        int state = (collar.power & 0xF) << 4 | (collar.status & 3) << 2 | (collar.sensor & 3);
        int motion = (collar.angle & 0x3FF) << 6 | (collar.speed & 0x3F);
        return String.format(Locale.ROOT, "%06X%06X%04X%02X%04X%08X",
                Math.round(Math.abs(fix.latitude) * 180000), Math.round(Math.abs(fix.longitude) * 90000),
                flags, state, motion, fix.time);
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

    private static String frame(String cmd, String payload, boolean twoByteLength) {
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
    /** The handheld's firmware version: 8 or 9 (from 9 it offers its tags; later versions add a CRC, not framed here). */
    public int version = 8;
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
            Fix fix = tag.fix;
            int flags = (fix.latitude >= 0 ? 0x8000 : 0) | (fix.longitude >= 0 ? 0x4000 : 0) | (fix.altitude & 0x3FFF);
            String entry = String.format(Locale.ROOT, "%02X%06X%06X%04X%08X", tag.kind & 0xFF,
                    Math.round(Math.abs(fix.latitude) * 180000), Math.round(Math.abs(fix.longitude) * 90000), flags, fix.time)
                    + hex(tag.name.getBytes(StandardCharsets.UTF_8)) + "00";
            payload.append(byteHex(entry.length() / 2)).append(entry);
        }
        send(frame("35", payload.toString(), true));
    }
}

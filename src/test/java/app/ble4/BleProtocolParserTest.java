package app.ble4;

import static org.junit.Assert.assertEquals;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.stubs.HandheldRadio;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import app.ble3.ByteEventRunnable;
import app.ble3.DogBle;

/** The frame rules of the data link, through the handheld's notifications. */
public class BleProtocolParserTest extends AppTestBase {
    private final Handheld.Collar rex = new Handheld.Collar("0860000000000011", 1, "Rex");
    private final Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(rex);
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void connected() {
        rex.track.add(new Handheld.Fix(30.5, 114.25, 40, now - 60));
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        runUntil(() -> !DogBle.dogs.isEmpty(), 5000);
        handheld.sendPosition(rex);
        runUntil(() -> DogBle.dogs.get(0).getLatitude() != 0.0, 5000);
    }

    @Test
    public void aPositionFrameMovesTheDog() {
        rex.track.add(new Handheld.Fix(30.6, 114.35, 42, now));
        handheld.sendPosition(rex);
        runUntil(() -> Math.abs(DogBle.dogs.get(0).getLatitude() - 30.6) < 1e-4, 5000);
        assertEquals(114.35, DogBle.dogs.get(0).getLongitude(), 1e-4);
    }

    @Test
    public void aFrameSplitAnywhereIsPutTogether() throws Exception {
        byte[] frame = positionFrame(30.7, 114.45, 17);
        // The pieces go to the parser's thread as the link hands notifications on, one after another, with the main
        // looper held: no frame of the handheld's own comes between them or rebuilds the dog list while it is read.
        HandheldRadio.awaitPhone();
        for (int[] piece : new int[][] {{0, 2}, {2, 11}, {11, frame.length}}) {
            DogBle.executor.submit(new ByteEventRunnable(Arrays.copyOfRange(frame, piece[0], piece[1]), 0)).get();
        }
        assertEquals(30.7, DogBle.dogs.get(0).getLatitude(), 1e-4);
        assertEquals(114.45, DogBle.dogs.get(0).getLongitude(), 1e-4);
    }

    @Test
    public void aFrameWhoseLengthDisagreesIsRefused() {
        handheld.pushRaw(positionFrame(31.0, 115.0, 18));
        handheld.pushRaw(positionFrame(30.8, 114.55, 17));
        runUntil(() -> Math.abs(DogBle.dogs.get(0).getLatitude() - 30.8) < 1e-4, 5000);
        // The damaged frame came first and moved nothing; only the good one was taken.
        assertEquals(114.55, DogBle.dogs.get(0).getLongitude(), 1e-4);
    }

    @Test
    public void aFrameOfTwoFixesTakesTheLastOneToo() {
        // Frame 04 with two fixes of collar 1 (33 bytes): the second one ends where the payload ends.
        String hex = String.format(Locale.ROOT, "717973%02X%04X02", 4, 33) + fixRecord(30.9, 114.65, now + 1)
                + fixRecord(31.1, 114.75, now + 2) + "717965";
        byte[] frame = new byte[hex.length() / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        handheld.pushRaw(frame);
        runUntil(() -> Math.abs(DogBle.dogs.get(0).getLatitude() - 31.1) < 1e-4, 5000);
        assertEquals(114.75, DogBle.dogs.get(0).getLongitude(), 1e-4);
    }

    /** One fix of collar 1 in a position frame (16 bytes). */
    private static String fixRecord(double latitude, double longitude, long time) {
        return String.format(Locale.ROOT, "01%06X%06X%04X%02X%04X%08X", Math.round(latitude * 180000),
                Math.round(longitude * 90000), 0xC000 | 40, 10 << 4, 0, time);
    }

    /** Frame 04 for collar 1 with one fix now, its length field set to length (17 is right). */
    private byte[] positionFrame(double latitude, double longitude, int length) {
        String hex = String.format(Locale.ROOT, "717973%02X%04X0101%06X%06X%04X%02X%04X%08X717965", 4, length,
                Math.round(latitude * 180000), Math.round(longitude * 90000), 0xC000 | 40, 10 << 4, 0, now + 1);
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}

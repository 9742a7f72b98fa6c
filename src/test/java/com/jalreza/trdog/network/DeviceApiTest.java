/*
 * Runs the device calls of ApiService against AppServer with one registered handheld: its last
 * position, status, ring and GPS notices, sync parameters, a one-day track, a stored recording,
 * the app version, the server time and the map tile addresses. Each test seeds the server through
 * its add and set methods, calls the service inside call, and compares the reply with the seeded
 * values.
 */
package com.jalreza.trdog.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.entity.AppVersion;
import com.jalreza.trdog.entity.CommonResponse;
import com.jalreza.trdog.entity.CommonResponseBean;
import com.jalreza.trdog.entity.DeviceStatus;
import com.jalreza.trdog.entity.LastLocation;
import com.jalreza.trdog.entity.LastLocationContent;
import com.jalreza.trdog.entity.MapUrlEntity;
import com.jalreza.trdog.entity.RecordAudio;
import com.jalreza.trdog.entity.SynchronizeParameters;
import com.jalreza.trdog.entity.TrajectoryContent;
import java.util.Base64;
import java.util.Map;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;
import server.AppServer;

public class DeviceApiTest extends ClientTestBase {
    private static final String HANDHELD = "861234567890123";
    private ApiService api;

    @Before
    public void build() {
        api = service(ApiService.class);
        // Latitude 30.5, longitude 114.25 and power 80, as the first test reads them back.
        server.addDevice(HANDHELD, 30.5, 114.25, 80);
    }

    @Test
    public void findsTheHandheldAndRingsIt() throws Exception {
        Map<String, Object> params = Map.of("imei", HANDHELD, "deviceType", "03");
        CommonResponseBean<LastLocation> last = call((s, c) -> api.queryLastLocation(params, c));
        assertEquals(30.5, last.getData().getLat(), 0);
        assertEquals(114.25, last.getData().getLng(), 0);
        assertEquals(80, last.getData().getPower());
        // Batch queries take IMEIs joined by ';'; the second one is unknown, so only one entry
        // comes back.
        CommonResponseBean<LastLocationContent> batch = call((s, c) -> api.queryBatchLastLocation(Map.of("imeis", HANDHELD + ";861234567890999"), c));
        assertEquals(1, batch.getData().getContent().size());
        CommonResponseBean<DeviceStatus> status = call((s, c) -> api.queryStatus(params, c));
        assertEquals(1, status.getData().getStatus());

        CommonResponse bell = call((s, c) -> api.noticeHandheldBell(Map.of("imei", HANDHELD), c));
        CommonResponse gps = call((s, c) -> api.noticeHandheldUploadGps(Map.of("imei", HANDHELD), c));
        assertTrue(bell.getSuccess() && gps.getSuccess());
        // The server keeps two counters per IMEI, and each has gone up once from the two notices
        // above.
        assertArrayEquals(new int[] {1, 1}, server.notices(HANDHELD));
        CommonResponse unknown = call((s, c) -> api.noticeHandheldBell(Map.of("imei", "1"), c));
        // An IMEI the server does not have gives NOT_FOUND in the reply code.
        assertEquals(AppServer.NOT_FOUND, unknown.getCode());

        CommonResponseBean<SynchronizeParameters> sync = call((s, c) -> api.querySynchronizeParameters(params, c));
        // Characters 104 and 105 of the sync string are read as one hex byte, which must equal 30.
        assertEquals(30, Integer.parseInt(sync.getData().getSynchronizeParameters().substring(104, 106), 16));
    }

    @Test
    public void givesTheTrackOfOneDay() throws Exception {
        // 1_700_006_400 is a multiple of 86400, so the window from day to day + 86399 covers one
        // whole day in seconds.
        long day = 1_700_006_400L;
        server.addTrackPoint(HANDHELD, 30.1, 114.1, day + 100);
        server.addTrackPoint(HANDHELD, 30.2, 114.2, day + 200);
        // This point is a day later, outside the window, and must be left out.
        server.addTrackPoint(HANDHELD, 30.3, 114.3, day + 86400 + 100);
        Map<String, Object> params = Map.of("imeis", HANDHELD, "startTime", day, "endTime", day + 86399);
        CommonResponseBean<TrajectoryContent> track = call((s, c) -> api.queryBatchTrajectory(params, c));
        assertEquals(HANDHELD, track.getData().getContent().get(0).getImei());
        assertEquals(2, track.getData().getContent().get(0).getTrajectory().size());
        // Two points remain and the second is the later one, so the track comes back in time
        // order.
        assertEquals(day + 200, track.getData().getContent().get(0).getTrajectory().get(1).getTimestamp());
    }

    @Test
    public void downloadsARecording() throws Exception {
        byte[] audio = "#!AMR\n recorded".getBytes();
        // addRecording returns the id the download asks for; the reply carries the bytes
        // Base64-encoded.
        int id = server.addRecording(HANDHELD, audio);
        CommonResponseBean<RecordAudio> record = call((s, c) -> api.downloadAudioById(Map.of("id", id), c));
        assertArrayEquals(audio, Base64.getDecoder().decode(record.getData().getContent().getRecord()));
        // The next id has no recording, so the reply is not a success.
        CommonResponseBean<RecordAudio> missing = call((s, c) -> api.downloadAudioById(Map.of("id", id + 1), c));
        assertFalse(missing.getSuccess());
    }

    @Test
    public void tellsTheVersionAndTheServerTime() throws Exception {
        server.setAppVersion("131", "fixes", null);
        CommonResponseBean<AppVersion> version = call((s, c) -> api.getAppVersion(c));
        assertEquals("131", version.getData().getAndroid().getChina());
        long before = System.currentTimeMillis();
        CommonResponse time = call((s, c) -> api.getServerTime(c));
        // The server timestamp is compared in milliseconds with the local clock and must be less
        // than a minute away.
        assertTrue(Math.abs(time.getTimestamp() - before) < 60_000);
    }

    @Test
    public void givesTileAddressesThatServeTiles() throws Exception {
        // The satellite URL is a template; filling x, y and z gives the address of one tile.
        CommonResponseBean<MapUrlEntity> urls = call((s, c) -> api.getTileDownloadUrl(Map.of("countryType", 1), c));
        String url = urls.getData().getOnlineMapUrl().getSatelliteMap().getUrl()
                .replace("{x}", "3").replace("{y}", "5").replace("{z}", "4");
        // As the offline download does: through the app's own service, the tile Base64 in data.Content
        Response<ResponseBody> tile = service(TRApiService.class).downloadGoogleMap(url).execute();
        assertTrue(tile.isSuccessful());
        byte[] png = Base64.getDecoder().decode(new JSONObject(tile.body().string()).getJSONObject("data").getString("Content"));
        // A PNG file starts with one byte and then the letters PNG, so bytes 1 to 3 show that the
        // tile is a PNG image.
        assertEquals("PNG", new String(png, 1, 3));
    }
}

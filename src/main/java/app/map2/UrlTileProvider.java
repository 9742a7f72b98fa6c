/*
 * Supplies 256-pixel map tiles to AMap from one of three places: a fixed byte array given at
 * construction, a file cache under cacheDir, or a download. getTile calls readTile, which checks
 * the fixed data first, then the cache file named from layers and the tile coordinates. Only when
 * that file is missing does it fetch the tile from one of two HTTP endpoints chosen by source. A
 * successful download is written to the cache, so later calls for the same tile read the file.
 * Failed downloads yield a null tile, while errors reading a cache file surface as
 * UncheckedIOException.
 */
package app.map2;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.jalreza.trdog.expansion.ExpansionKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.io.ByteArrayOutputStream;
import java.io.UncheckedIOException;
import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class UrlTileProvider implements TileProvider {

    public final String cacheDir;
    public final String layers;
    public final String source;
    /**
     * When non-null, every tile request returns these same bytes and neither the cache nor the
     * network is touched.
     */
    public final byte[] data;
    public final int tileWidth;
    public final int tileHeight;

    public UrlTileProvider(
            String cacheDir,
            String layers,
            String source,
            byte[] data
    ) {
        this.cacheDir = cacheDir;
        this.layers = layers;
        this.source = source;
        this.data = data;
        // Both sides are fixed at 256 px, the size reported to AMap.
        tileWidth = 256;
        tileHeight = 256;
    }

    @Override
    public int getTileWidth() {
        return tileWidth;
    }

    @Override
    public int getTileHeight() {
        return tileHeight;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        try {
            return readTile(x, y, z);
        } catch (IOException e) {
            // TileProvider.getTile declares no checked exceptions, so I/O failures are rethrown
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }

    private Tile readTile(
            int x,
            int y,
            int z
    ) throws IOException {

        // Filled from the cache file, or from the download once it has been saved.
        byte[] local_cache = null;

        if (data != null) {
            return new Tile(
                    tileWidth,
                    tileHeight,
                    data
            );
        }

        // Cache key from layers and the tile coordinates: layers "s" and tile 3, 5 at zoom 4 give
        // "lyrs=s&hl=en&x=3&y=5&z=4". source is not part of the key, and neither request URL uses
        // layers.
        String url_cache = "lyrs=" + layers + "&hl=en&x=" + x + "&y=" + y + "&z=" + z;
        // Every tile is a file directly inside one fixed subdirectory of cacheDir.
        String local_path = cacheDir + File.separator + "tr_google_cn" + File.separator + url_cache;

        File local_file = new File(local_path);
        if (local_file.exists()) {
            FileInputStream inputs = new FileInputStream(local_file);
            // 读取缓存文件的全部内容
            try {
                long file_length = local_file.length();
                // A file longer than Integer.MAX_VALUE bytes cannot fit in one array and is
                // refused.
                if (file_length > 2147483647L) {
                    throw new OutOfMemoryError("File " + local_file + " is too big (" + file_length + " bytes) to fit in memory.");
                }
                int file_size = (int) file_length;
                local_cache = new byte[file_size];
                int remaining = file_size;
                int offset = 0;
                // read may return fewer bytes than asked, so the loop continues until the expected
                // length is read or the stream ends (-1).
                while (remaining > 0) {
                    int read = inputs.read(local_cache, offset, remaining);
                    if (read < 0) {
                        break;
                    }
                    remaining -= read;
                    offset += read;
                }
                // A file that shrank after length() was taken is cut to the bytes actually read,
                // for example 600 of an expected 1000.
                if (remaining > 0) {
                    local_cache = Arrays.copyOf(local_cache, offset);
                } else {
                    // After a full read, one more byte is probed. If the file grew, the rest is
                    // collected and appended: 1000 expected plus 200 extra gives a 1200-byte array
                    // with the extra bytes at offset 1000.
                    int next_byte = inputs.read();
                    if (next_byte != -1) {
                        ByteArrayOutputStream extra_stream = new ByteArrayOutputStream(8193);
                        extra_stream.write(next_byte);
                        ByteStreamsKt.copyTo(inputs, extra_stream, 8192);
                        int total_size = extra_stream.size() + file_size;
                        // A sum past Integer.MAX_VALUE goes negative and is refused.
                        if (total_size < 0) {
                            throw new OutOfMemoryError("File " + local_file + " is too big to fit in memory.");
                        }
                        byte[] extra_buffer = extra_stream.toByteArray();
                        local_cache = Arrays.copyOf(local_cache, total_size);
                        ArraysKt.copyInto(extra_buffer, local_cache, file_size, 0, extra_stream.size());
                    }
                }
            } catch (Throwable e) {
                // On any failure the stream is closed, with any close error added as suppressed to
                // the original, and the original is rethrown.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(inputs, e);
                }
            }
            // Closes the stream after a successful read.
            inputs.close();
        } else {
            String url_prefix;

            // source "TR_TILE" selects the first endpoint; any other value, including null,
            // selects the second.
            if (Intrinsics.areEqual(source, "TR_TILE")) {
                url_prefix = "https://tiles.example/api/map/downloadMap?map=1&type=3&lang=zh-Hans&scale=2&x=";

                String url = new StringBuilder(url_prefix).append(x).append("&y=").append(y).append("&z=").append(z).toString();
                ExpansionKt.myLog(new Object[]{"tile url:".concat(url)});

                URLConnection realConnection = new URL(url).openConnection();
                HttpURLConnection connection = (HttpURLConnection) realConnection;

                // Both endpoints get the same headers and 10-second limits. A timeout throws and
                // lands in the catch below.
                connection.setRequestProperty("accept-language", "zh-CN,zh;q=0.9");
                connection.setRequestProperty("cache-control", "no-cache");

                // 添加超时设置
                connection.setConnectTimeout(10000); // 10秒连接超时
                connection.setReadTimeout(10000);    // 10秒读取超时

                try {
                    int status = connection.getResponseCode();

                    // Only status 200 is stored; any other status leaves local_cache null, so the
                    // tile is null.
                    if (status == HttpURLConnection.HTTP_OK) {
                        byte[] tile_data;
                        try (InputStream inStr = connection.getInputStream()) {
                            // The whole body is read before the cache file is created, so a failed
                            // read leaves no file behind.
                            tile_data = ByteStreamsKt.readBytes(inStr);
                        }

                        String tcache_path = cacheDir + File.separator + "tr_google_cn";
                        File local_dir = new File(tcache_path);
                        if (!local_dir.exists()) {
                            // mkdir makes only the subdirectory, so cacheDir itself must exist. If
                            // it does not, createNewFile throws, is caught, and the tile comes
                            // back null.
                            local_dir.mkdir();
                        }

                        local_file.createNewFile();

                        try (FileOutputStream outs = new FileOutputStream(local_file)) {
                            outs.write(tile_data);
                            outs.flush();
                        }
                        // The downloaded bytes are returned directly rather than read back from
                        // the file.
                        local_cache = tile_data;
                    } else {
                        connection.getResponseCode();
                    }
                } catch (Exception e) {
                    // Errors are swallowed here, a partly written file is removed, and the tile
                    // then comes back as null.
                    e.toString();
                    local_file.delete();
                } finally {
                    // Disconnected whether the request succeeded or failed.
                    connection.disconnect();
                }

            } else {
                // The second endpoint fills in x, y and z the same way as the first.
                StringBuilder url = new StringBuilder("https://gac-geo.googlecnapps.cn/maps/vt?lyrs=s,m&gl=CN&x=").append(x).append("&y=").append(y).append("&z=");
                url_prefix = url.append(z).append("&src=app&scale=2&from=app").toString();
                ExpansionKt.myLog(new Object[]{"tile url:".concat(url_prefix)});

                URLConnection realConnection = new URL(url_prefix).openConnection();
                HttpURLConnection connection = (HttpURLConnection) realConnection;

                connection.setRequestProperty("accept-language", "zh-CN,zh;q=0.9");
                connection.setRequestProperty("cache-control", "no-cache");

                // 添加超时设置
                connection.setConnectTimeout(10000); // 10秒连接超时
                connection.setReadTimeout(10000);    // 10秒读取超时

                try {
                    int status = connection.getResponseCode();

                    // Handled exactly like the first endpoint: the body is stored on 200, and on
                    // an error the file is deleted.
                    if (status == HttpURLConnection.HTTP_OK) {
                        byte[] tile_data;
                        try (InputStream inStr = connection.getInputStream()) {
                            tile_data = ByteStreamsKt.readBytes(inStr);
                        }

                        String tcache_path = cacheDir + File.separator + "tr_google_cn";
                        File local_dir = new File(tcache_path);
                        if (!local_dir.exists()) {
                            local_dir.mkdir();
                        }

                        local_file.createNewFile();

                        try (FileOutputStream outs = new FileOutputStream(local_file)) {
                            outs.write(tile_data);
                            outs.flush();
                        }
                        local_cache = tile_data;
                    } else {
                        connection.getResponseCode();
                    }
                } catch (Exception e) {
                    e.toString();
                    local_file.delete();
                } finally {
                    connection.disconnect();
                }

            }
        }

        // local_cache is null after a non-200 status or a caught failure, and null is then
        // returned.
        if (local_cache != null) {
            return new Tile(
                    tileWidth,
                    tileHeight,
                    local_cache
            );
        } else {
            return null;
        }
    }
}

/*
 * Persists one JSON record to a file named by y5.g(id) inside the directory from y5.o(context).
 * With clearOld set, each file already listed there is first passed to y5.d, and y5.j runs at the
 * end; y5.m always runs before writing. The text is encoded by t5_2.e with key bytes from ya.p.
 * Then y5.k decides what happens to the file: true deletes the file just written, false passes its
 * name to y5.d.
 */
package com.amap.api.col.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public final class x5 extends ja_2 {
    public final boolean d;
    public final Context e;
    public final long g;
    public final JSONObject h;

    public x5(boolean clearOld, Context context, long id, JSONObject json) {
        this.d = clearOld;
        this.e = context;
        this.g = id;
        this.h = json;
    }

    @Override
    public final void runTask() {
        JSONObject json = this.h;
        long id = this.g;
        Context context = this.e;
        boolean clearOld = this.d;
        if (clearOld) {
            Iterator it = y5.i(y5.o(context)).iterator();
            while (it.hasNext()) {
                y5.d(context, ((File) it.next()).getName());
            }
        }
        y5.m(context);
        FileOutputStream fileOutputStream = null;
        try {
            byte[] plainBytes = json.toString().getBytes();
            byte[] bytes;
            try {
                byte[] key = ya.p(context);
                byte[] keyPart = ya.b;
                // The third argument to t5_2.e is cached in the static ya.b. When it is empty it
                // is rebuilt as the first half of ya.p's bytes, so a 16-byte result yields bytes 0
                // to 7, and an odd length rounds down.
                if (keyPart == null || keyPart.length <= 0) {
                    keyPart = Arrays.copyOfRange(ya.p(context), 0, ya.p(context).length / 2);
                    ya.b = keyPart;
                }
                bytes = t5_2.e(key, plainBytes, keyPart);
            } catch (Throwable unused) {
                // Any encoding failure leaves an empty array, so an empty file is still written
                // below.
                bytes = new byte[0];
            }
            String fileName = y5.g(id);
            File file = new File(y5.o(context) + "/" + fileName);
            // Missing parent directories are created first, because opening the stream fails when
            // they are absent.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        boolean verify = y5.k(context, json);
        if (verify) {
            String fileName = y5.g(id);
            // An empty name skips the delete rather than pointing at the directory itself.
            if (fileName.length() != 0) {
                try {
                    File file = new File(y5.o(context) + "/" + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        if (clearOld) {
            y5.j(context);
        }
        if (!verify) {
            y5.d(context, y5.g(id));
        }
    }
}

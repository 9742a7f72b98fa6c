package com.jalreza.trdog.network;

import android.app.Application;
import app.map.MapImageUtils;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.AppServer;

/** Starts the server's stand-in and builds the app's services against it, as the app's base domain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class ClientTestBase {
    protected AppServer server;
    /** The login token the services send, as the stored account holds it. */
    protected String token;

    @Before
    public void startServer() throws Exception {
        server = new AppServer(0).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected <T> T service(Class<T> service) {
        return NetworkClient.INSTANCE.create(service, () -> server.baseDomain(), () -> token);
    }

    protected static <T> T call(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** A value encrypted by the app's own helper, as the account screens send it. */
    protected static String enc(String key, String text) {
        return MapImageUtils.encryptAes(key, text);
    }

    protected static String dec(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    protected static RequestBody json(String json) {
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }
}

/*
 * Runs the account calls of TRApiService against a new AppServer for each test: checking and
 * registering a phone account with a texted code, logging in, resetting and updating the password,
 * logging out and deleting the account. Every field the screens would encrypt goes through enc
 * with KEY first. Tests that need a logged-in account copy the login token into the inherited
 * token field, and the services send its current value with the later calls.
 */
package com.jalreza.trdog.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.entity.CheckAccount;
import com.jalreza.trdog.entity.CommonResponse;
import com.jalreza.trdog.entity.CommonResponseBean;
import com.jalreza.trdog.entity.SmsCodeResult;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import server.AppServer;

public class AccountApiTest extends ClientTestBase {
    /**
     * Key for every encrypted request field here; the randomCode in the reply is read with a
     * different key in dec.
     */
    private static final String KEY = "AES_KEY_16_BYTES";
    private static final String PHONE = "8613800000000";
    private TRApiService api;

    @Before
    public void build() {
        api = service(TRApiService.class);
    }

    /**
     * Sends account and password encrypted, in that insertion order, and returns the whole reply
     * so callers can check success or the error code.
     */
    private CommonResponseBean<AccountEntity> login(String account, String password) throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("account", enc(KEY, account));
        params.put("password", enc(KEY, password));
        return call((s, c) -> api.login(params, c));
    }

    @Test
    public void registersWithTheSentCodeAndLogsIn() throws Exception {
        CommonResponseBean<CheckAccount> check = call((s, c) -> api.checkAccount(enc(KEY, "phone"), enc(KEY, PHONE), c));
        // A new server holds no accounts, so the phone is reported as not registered.
        assertFalse(check.getData().getAccount());
        CommonResponseBean<SmsCodeResult> sent = call((s, c) -> api.sendSmsCode(enc(KEY, PHONE), c));
        // The app checks a typed code against randomCode itself
        assertEquals(server.sentCode(PHONE), dec("YOUR_16BYTE_KEY_", sent.getData().getRandomCode()));

        // A code that was never sent is refused with WRONG_CODE; only then is the real code read
        // back from the server.
        CommonResponse wrongCode = call((s, c) -> api.createAccount(enc(KEY, PHONE), enc(KEY, "secret1"), enc(KEY, "client"), enc(KEY, "phone"), enc(KEY, "000000x"), c));
        assertEquals(AppServer.WRONG_CODE, wrongCode.getCode());
        String code = server.sentCode(PHONE);
        CommonResponse created = call((s, c) -> api.createAccount(enc(KEY, PHONE), enc(KEY, "secret1"), enc(KEY, "client"), enc(KEY, "phone"), enc(KEY, code), c));
        assertTrue(created.getSuccess());
        CommonResponseBean<CheckAccount> exists = call((s, c) -> api.checkAccount(enc(KEY, "phone"), enc(KEY, PHONE), c));
        assertTrue(exists.getData().getAccount());

        CommonResponseBean<AccountEntity> login = login(PHONE, "secret1");
        assertTrue(login.getSuccess());
        assertEquals(PHONE, login.getData().getAccount());
        assertFalse(login.getData().getToken().isEmpty());
    }

    @Test
    public void refusesAWrongPasswordAndAnUnknownAccount() throws Exception {
        server.addAccount(PHONE, "secret1", "phone");
        // The account exists, so a wrong password gives WRONG_PASSWORD, while a number with no
        // account gives NO_ACCOUNT instead.
        CommonResponseBean<AccountEntity> wrong = login(PHONE, "secret2");
        assertFalse(wrong.getSuccess());
        assertEquals(AppServer.WRONG_PASSWORD, wrong.getCode());
        assertEquals(AppServer.NO_ACCOUNT, login("8613900000000", "secret1").getCode());
    }

    @Test
    public void resetsThePasswordAndLogsOut() throws Exception {
        server.addAccount("dog@example.com", "old", "email");
        CommonResponse reset = call((s, c) -> api.resetPassword(enc(KEY, "dog@example.com"), enc(KEY, "new"), c));
        assertTrue(reset.getSuccess());
        assertEquals(AppServer.WRONG_PASSWORD, login("dog@example.com", "old").getCode());
        // Set after the reset so that the logout below is sent as this account.
        token = login("dog@example.com", "new").getData().getToken();

        CommonResponse logout = call((s, c) -> api.logout(c));
        assertTrue(logout.getSuccess());
        // The token no longer counts: the app is told to log in again
        CommonResponse update = call((s, c) -> api.updatePassword(enc(KEY, "newer"), c));
        assertEquals(AppServer.LOGIN_EXPIRED, update.getCode());
    }

    @Test
    public void deletesTheAccountWithTheSentCode() throws Exception {
        server.addAccount(PHONE, "secret1", "phone");
        // With no token yet the delete is refused as LOGIN_EXPIRED, whatever code is sent.
        CommonResponse loggedOut = call((s, c) -> api.deleteAccount(enc(KEY, "123456"), c));
        assertEquals(AppServer.LOGIN_EXPIRED, loggedOut.getCode());
        token = login(PHONE, "secret1").getData().getToken();
        // Only makes the server hold a code for this phone; the reply is not checked.
        call((s, c) -> api.sendSmsCode(enc(KEY, PHONE), c));

        CommonResponse deleted = call((s, c) -> api.deleteAccount(enc(KEY, server.sentCode(PHONE)), c));
        assertTrue(deleted.getSuccess());
        // Once deleted, the same credentials get NO_ACCOUNT.
        assertEquals(AppServer.NO_ACCOUNT, login(PHONE, "secret1").getCode());
    }
}

/*
 * Stand-in for the app's server, which can't be had here: a small working replacement that serves only
 * the endpoints of the app's network client (com.jalreza.trdog.network: ApiService, TRApiService,
 * SimApiService, SMApiService), with real state kept in memory (accounts with the codes sent to them,
 * login tokens, devices and their positions, tracks and recordings, SIM cards and packages, orders).
 * No code leaves it: a code "sent" to a phone or e-mail is kept, and sentCode() reads it. Payments are
 * not taken here: every payment step answers that the order is unpaid (code 6001), and a renewal order's
 * WeChat Pay request names no WeChat account, so it stays unpaid.
 * Answers are the envelope {success, code, message, timestamp, data}; code 200 is a good answer, 5042 a
 * missing or expired login. The app reaches it through its base domain setting (BASE_DOMAIN), e.g.
 * "http://127.0.0.1:8080".
 * Start: java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/server/AppServer.java [port [host]]
 * (port 8080 and host 127.0.0.1 unless given); the tests start it with new AppServer(0).start().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class AppServer {

    public static final int OK = 200, LOGIN_EXPIRED = 5042, NO_CARD = 302, ACCOUNT_EXISTS = 5001,
            NO_ACCOUNT = 5002, WRONG_PASSWORD = 5003, WRONG_CODE = 5004, BAD_REQUEST = 5005, NOT_FOUND = 5006,
            UNPAID = 6001;

    /** The keys the app encrypts account values with (AES/ECB/PKCS5, Base64 or hex). */
    private static final String[] KEYS = {"AES_KEY_16_BYTES", "YOUR_ENCRYPT_KEY", "PLACEHOLDER_KEY_", "YOUR_16BYTE_KEY_"};
    /** The key the app reads a sent code's randomCode with. */
    private static final String CODE_KEY = "YOUR_16BYTE_KEY_";
    /** The key the app reads a renewal order's WeChat Pay request with. */
    private static final String PAY_KEY = "PLACEHOLDER_KEY!";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, BiFunction<HttpExchange, Params, Object>> routes = new LinkedHashMap<>();

    // state
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Recording> recordings = new LinkedHashMap<>();
    private final Map<String, Pack> catalog = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> appVersion = new LinkedHashMap<>();
    private float rechargePrice = 30f;
    private int nextId = 1;

    public AppServer(int port) throws IOException {
        this(port, "127.0.0.1");
    }

    public AppServer(int port, String host) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        appVersion.put("china", "130");
        appVersion.put("foreign", "130");
        appVersion.put("versionInfo", "");
        appVersion.put("url", null);
        addPackage("CN-30", "CN", 30, 1024, 0.0, "#4CAF50");
        addPackage("CN-365", "CN", 365, 12 * 1024, 99.0, "#2196F3");
        addPackage("US-365", "US", 365, 12 * 1024, 19.9, "#2196F3");
        routeDevices();
        routeAccounts();
        routeOrders();
        routeShop();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "127.0.0.1").start();
        System.out.println("App server at " + server.baseDomain() + " (set the app's BASE_DOMAIN to it)");
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The base domain to give the app. */
    public String baseDomain() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    // ---- what a run or a test gives the server and reads back

    /** An account made without the code step, as it stands after registering. */
    public synchronized void addAccount(String account, String password, String type) {
        Account a = new Account();
        a.account = account;
        a.password = password;
        a.type = type;
        accounts.put(account, a);
    }

    /** A login of an existing account, as the login endpoint gives it: the token the app then sends. */
    public synchronized String login(String account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, accounts.get(account).account);
        return token;
    }

    /** The last code sent to an account (a phone with its area code, or an e-mail), or null. */
    public synchronized String sentCode(String account) {
        return codes.get(account);
    }

    public synchronized void setAppVersion(String china, String versionInfo, String url) {
        appVersion.put("china", china);
        appVersion.put("foreign", china);
        appVersion.put("versionInfo", versionInfo);
        appVersion.put("url", url);
    }

    /** A collar or handheld, last seen now at lat/lng, online. */
    public synchronized void addDevice(String imei, double lat, double lng, int power) {
        Device d = devices.computeIfAbsent(imei, Device::new);
        d.lat = lat;
        d.lng = lng;
        d.power = power;
        d.gpsStatus = 1;
        d.timestamp = System.currentTimeMillis() / 1000;
        d.online = true;
    }

    public synchronized void addTrackPoint(String imei, double lat, double lng, long timestampSeconds) {
        device(imei).track.add(new double[] {lat, lng, timestampSeconds});
    }

    /** Keeps a recording the device uploaded; returns its id. */
    public synchronized int addRecording(String imei, byte[] audio) {
        Recording r = new Recording();
        r.id = nextId++;
        r.imei = imei;
        r.audio = audio;
        recordings.put(r.id, r);
        device(imei);
        return r.id;
    }

    /** A SIM card in a device; cardType SPRUCE, SHOWMAC or ESIMX, status as its operator tells it. */
    public synchronized void addSimCard(String imei, String iccid, String cardType, String status, long serviceEndMillis) {
        Device d = device(imei);
        d.iccid = iccid;
        d.cardType = cardType;
        d.cardStatus = status;
        d.serviceStart = System.currentTimeMillis() - 86400000L;
        d.serviceEnd = serviceEndMillis;
    }

    public synchronized void addPackage(String packageTypeId, String country, int totalDay, long totalData, double price, String color) {
        Pack p = new Pack();
        p.packageTypeId = packageTypeId;
        p.country = country;
        p.totalDay = totalDay;
        p.totalData = totalData;
        p.price = price;
        p.color = color;
        catalog.put(packageTypeId, p);
    }

    /** A package on a device's card: status "1" in use (still so after it ends), "0" bought ahead; it ends at serviceEndMillis. */
    public synchronized void addDevicePackage(String imei, String packageTypeId, String status, long serviceEndMillis) {
        Device d = device(imei);
        Pack k = catalog.get(packageTypeId);
        d.packages.add(devicePackage(k, status, serviceEndMillis - k.totalDay * 86400000L, d.cardType));
    }

    /** A package of type k on a card, from start for its days. */
    private static Map<String, Object> devicePackage(Pack k, String status, long start, Object cardType) {
        return map("packageTypeId", k.packageTypeId, "status", status, "totalDay", k.totalDay,
                "totalData", k.totalData, "dataUsage", 0L, "serviceStartDate", start,
                "serviceEndDate", start + k.totalDay * 86400000L, "createTime", start, "country", k.country,
                "cardType", cardType, "packageRenewType", 0);
    }

    /** An unpaid renewal order of an account for a device's card, as submitting it leaves it; returns its id. */
    public synchronized int addRenewalOrder(String account, String imei) {
        Order o = newOrder(accounts.get(account), false, "wechat", "CNY");
        o.goods.add(map("id", nextId++, "orderId", o.orderId, "imei", imei, "iccid", device(imei).iccid,
                "telecomOperators", "CMCC", "deviceType", "01", "price", rechargePrice, "specifications", "12",
                "renewStatus", 0, "createBy", account, "createTime", o.createTime, "updateBy", null,
                "updateTime", o.createTime, "deleted", 0));
        o.actualPrice = rechargePrice;
        return o.orderId;
    }

    /** How often the handheld was told to ring and to send its position. */
    public synchronized int[] notices(String imei) {
        Device d = device(imei);
        return new int[] {d.bells, d.gpsRequests};
    }

    // ---- devices, cards, maps, recordings

    private void routeDevices() {
        // A token the server does not know (one from before a restart) is an expired login; no token is a guest
        BiFunction<HttpExchange, Params, Object> versionAnswer = (e, p) -> e.getRequestHeaders().getFirst("token") != null
                && account(e) == null ? fail(LOGIN_EXPIRED, "login expired") : ok(version());
        get("api/app/getAppVersion", versionAnswer);
        get("api/api4Mobile/getAppVersion", versionAnswer);
        get("api/app/getServerTime", (e, p) -> ok(null));
        get("api/map/getMapKey", (e, p) -> {
            Map<String, Object> key = map("geo", "", "google", "");
            return ok(map("android", key, "ios", key));
        });
        post("api/map/getTileDownloadUrl", (e, p) -> {
            // Tiles come from this server, Base64 in JSON (map type 2 fills {x}, {y} and {z})
            String base = "http://" + e.getRequestHeaders().getFirst("Host") + "/api/api4Mobile/downloadLableGoogleMap?";
            Map<String, Object> vector = map("mapType", 2, "subdomain", new ArrayList<>(), "url", base + "type=m&x={x}&y={y}&z={z}");
            Map<String, Object> satellite = map("mapType", 2, "subdomain", new ArrayList<>(), "url", base + "type=y&x={x}&y={y}&z={z}");
            Map<String, Object> urls = map("vectorMap", vector, "satelliteMap", satellite);
            return ok(map("onlineMapUrl", urls, "offlineMapUrl", urls));
        });
        get("api/api4Mobile/downloadLableGoogleMap", (e, p) -> ok(map("Content", tile(p.str("type"), p.num("x"), p.num("y"), p.num("z")))));
        post("api/device/queryIccid", (e, p) -> {
            Device d = devices.get(p.str("imei"));
            if (d == null || d.iccid == null) return fail(NO_CARD, "no card");
            return ok(map("iccid", d.iccid, "imei", d.imei, "cardType", d.cardType));
        });
        post("api/device/queryIccids", (e, p) -> {
            List<Object> list = new ArrayList<>();
            for (String imei : p.imeis()) {
                Device d = devices.get(imei);
                if (d != null && d.iccid != null) list.add(map("iccid", d.iccid, "imei", imei, "cardType", d.cardType));
            }
            return list.isEmpty() ? fail(NO_CARD, "no card") : ok(list);
        });
        post("api/device/queryBatchCardInfo", (e, p) -> {
            List<Object> list = new ArrayList<>();
            for (String imei : p.imeis()) {
                Device d = devices.get(imei);
                if (d == null) continue;
                Map<String, Object> card = map("imei", imei, "iccid", d.iccid, "cardType", d.cardType,
                        "serviceStartDate", d.iccid == null ? null : d.serviceStart,
                        "serviceEndDate", d.iccid == null ? null : d.serviceEnd, "status", d.cardStatus,
                        "operators", d.iccid == null ? null : "CMCC", "comStatus", d.iccid == null ? null : "正常");
                card.put("packageName", null);
                list.add(card);
            }
            return ok(list);
        });
        post("api/device/queryLastLocation", (e, p) -> {
            Device d = devices.get(p.str("imei"));
            return d == null ? fail(NOT_FOUND, "no such device") : ok(d.location());
        });
        post("api/device/queryBatchLastLocation", (e, p) -> {
            List<Object> list = new ArrayList<>();
            for (String imei : p.str("imeis").split(";")) {
                Device d = devices.get(imei);
                if (d != null && d.timestamp > 0) list.add(d.location());
            }
            return ok(map("content", list));
        });
        post("api/device/queryStatus", (e, p) -> {
            Device d = devices.get(p.str("imei"));
            return d == null ? fail(NOT_FOUND, "no such device") : ok(map("status", d.online ? 1 : 0));
        });
        post("api/device/noticeHandheldUploadGps", (e, p) -> {
            Device d = devices.get(p.str("imei"));
            if (d == null) return fail(NOT_FOUND, "no such device");
            d.gpsRequests++;
            return ok(null);
        });
        post("api/device/noticeHandheldBell", (e, p) -> {
            Device d = devices.get(p.str("imei"));
            if (d == null) return fail(NOT_FOUND, "no such device");
            d.bells++;
            return ok(null);
        });
        post("api/device/querySynchronizeParameters", (e, p) -> {
            Device d = devices.get(p.str("imei"));
            if (d == null) return fail(NOT_FOUND, "no such device");
            return ok(map("synchronizeParameters", d.parameters, "switchRFCalculate", "0", "switchShowCompass", "0",
                    "switchShowTrackStayPoint", "1", "stayWaringTime", "30", "switchShareTrace", "0",
                    "dashedMinDistance", "400", "simCardExpirationReminderDays", "60", "switchShowSimCardDays", "0",
                    "rechargeReminder", "", "switchShowSpeed", "1"));
        });
        post("api/device/queryBatchTrajectory", (e, p) -> {
            long start = p.num("startTime"), end = p.num("endTime");
            List<Object> content = new ArrayList<>();
            for (String imei : p.str("imeis").split(";")) {
                Device d = devices.get(imei);
                if (d == null) continue;
                List<Object> points = new ArrayList<>();
                for (double[] t : d.track) {
                    if (t[2] >= start && t[2] <= end) points.add(map("lat", t[0], "lng", t[1], "timestamp", (long) t[2]));
                }
                if (!points.isEmpty()) content.add(map("imei", imei, "trajectory", points));
            }
            return ok(map("content", content));
        });
        post("api/record/downloadAudioById", (e, p) -> {
            Recording r = recordings.get((int) p.num("id"));
            if (r == null) return fail(NOT_FOUND, "no such recording");
            return ok(map("content", map("id", r.id, "recordLength", (long) r.audio.length,
                    "record", Base64.getEncoder().encodeToString(r.audio))));
        });
        get("sim/spruce/query", (e, p) -> {
            List<Object> result = new ArrayList<>();
            for (Device d : cards(p.str("iccids"), "SPRUCE")) {
                Map<String, Object> info = map("msisdn", "", "iccid", d.iccid, "imsi", "", "operators", "CMCC",
                        "status", d.cardStatus, "activeDate", date(d.serviceStart), "packageName", "",
                        "serviceStartDate", date(d.serviceStart), "serviceEndDate", date(d.serviceEnd));
                for (String k : new String[] {"dataLimit", "dataUsage", "voiceLimit", "voiceUsage", "smsLimit",
                        "smsUsage", "locationLimit", "locationUsage"}) info.put(k, 0.0);
                info.put("comStatus", "正常");
                result.add(info);
            }
            return map("code", 0, "message", "", "result", result);
        });
        get("sim/showmac/query", (e, p) -> {
            List<Object> data = new ArrayList<>();
            for (Device d : cards(p.str("iccids"), "SHOWMAC")) {
                Map<String, Object> info = map("iccid", d.iccid, "msisdn", "", "imsi", "", "imei", d.imei, "did", "",
                        "createTime", d.serviceStart / 1000, "activeTime", d.serviceStart / 1000, "status", d.cardStatus,
                        "agreementStartTime", d.serviceStart / 1000, "agreementEndTime", d.serviceEnd / 1000);
                info.put("rateplan", "");
                info.put("companyName", "");
                info.put("errorMsg", null);
                data.add(info);
            }
            return map("code", 0, "data", data);
        });
    }

    // ---- accounts

    private void routeAccounts() {
        post("api/api4Mobile/checkAccount", (e, p) -> ok(map("account", accounts.containsKey(p.plain("account")))));
        post("api/api4Mobile/sendSmsCode", (e, p) -> {
            String phone = p.plain("phone");
            return ok(map("phone", phone, "randomCode", send(phone)));
        });
        post("api/api4Mobile/sendEmailCode", (e, p) -> {
            String email = p.plain("email");
            return ok(map("email", email, "randomCode", send(email)));
        });
        post("api/api4Mobile/createAccount", (e, p) -> {
            String name = p.plain("account");
            if (accounts.containsKey(name)) return fail(ACCOUNT_EXISTS, "account exists");
            String code = codes.get(name);
            if (code == null || !code.equals(p.plain("randomCode"))) return fail(WRONG_CODE, "wrong code");
            codes.remove(name);
            Account a = new Account();
            a.account = name;
            a.password = p.plain("password");
            a.type = p.plain("type");
            a.region = p.plain("region");
            accounts.put(name, a);
            return ok(null);
        });
        post("api/api4Mobile/login", (e, p) -> {
            Account a = accounts.get(p.plain("account"));
            if (a == null) return fail(NO_ACCOUNT, "no such account");
            if (!a.password.equals(p.plain("password"))) return fail(WRONG_PASSWORD, "wrong password");
            String token = UUID.randomUUID().toString();
            tokens.put(token, a.account);
            Map<String, Object> entity = map("localAccount", null, "account", a.account, "token", token);
            entity.put("accountType", a.type);
            entity.put("areaCode", null);
            return ok(entity);
        });
        post("api/api4Mobile/resetPassword", (e, p) -> {
            Account a = accounts.get(p.plain("account"));
            if (a == null) return fail(NO_ACCOUNT, "no such account");
            a.password = p.plain("password");
            return ok(null);
        });
        post("api/api4Mobile/updatePassword", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            a.password = p.plain("password");
            return ok(null);
        });
        post("api/api4Mobile/logout", (e, p) -> {
            String token = e.getRequestHeaders().getFirst("token");
            return token != null && tokens.remove(token) != null ? ok(null) : fail(LOGIN_EXPIRED, "login expired");
        });
        post("api/api4Mobile/deleteAccount", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            String code = codes.get(a.account);
            if (code == null || !code.equals(p.plain("code"))) return fail(WRONG_CODE, "wrong code");
            codes.remove(a.account);
            accounts.remove(a.account);
            tokens.values().removeIf(a.account::equals);
            orders.removeIf(o -> o.account.equals(a.account));
            return ok(null);
        });
    }

    // ---- orders of SIM renewals (paid through WeChat)

    private void routeOrders() {
        get("api/api4Mobile/rechargePrice", (e, p) -> ok(map("rechargePrice", rechargePrice)));
        post("api/api4Mobile/submitOrder", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            List<Map<String, Object>> goods = p.list("checkedGoods");
            if (goods.isEmpty()) return fail(BAD_REQUEST, "no goods");
            Order o = newOrder(a, false, "wechat", "CNY");
            for (Map<String, Object> g : goods) {
                Map<String, Object> item = map("id", nextId++, "orderId", o.orderId, "imei", g.get("imei"),
                        "iccid", g.get("iccid"), "telecomOperators", g.getOrDefault("operators", ""),
                        "deviceType", g.get("deviceType"), "price", rechargePrice, "specifications", "12",
                        "renewStatus", 0, "createBy", a.account, "createTime", o.createTime);
                item.put("updateBy", null);
                item.put("updateTime", o.createTime);
                item.put("deleted", 0);
                o.goods.add(item);
            }
            o.actualPrice = rechargePrice * goods.size();
            return ok(wechatPay(o));
        });
        get("api/api4Mobile/queryOrder", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            List<Object> content = new ArrayList<>();
            for (Order o : page(a, false, (int) p.num("showType"), (int) p.num("pageNumber"), (int) p.num("pageSize"))) {
                content.add(map("orderStatusText", o.statusText(), "orderId", o.orderId, "orderSn", o.orderSn,
                        "actualPrice", (float) o.actualPrice, "payTime", o.payTime, "createTime", o.createTime,
                        "orderStatus", o.status, "confirmTime", 0L, "payId", ""));
            }
            return ok(map("content", content));
        });
        get("api/api4Mobile/orderDetail", (e, p) -> orderGoods(e, p, false));
        post("api/api4Mobile/cancelOrder", (e, p) -> cancel(e, p, false));
        post("api/api4Mobile/deleteOrder", (e, p) -> delete(e, p, false));
        post("api/api4Mobile/prepay", (e, p) -> {
            Order o = order(e, p, false);
            if (o == null) return account(e) == null ? fail(LOGIN_EXPIRED, "login expired") : fail(NOT_FOUND, "no such order");
            if (o.status != 101) return fail(BAD_REQUEST, "only an unpaid order can be paid");
            return ok(wechatPay(o));
        });
    }

    // ---- the SIM package shop (paid through Stripe or PayPal)

    private void routeShop() {
        get("api/api4Mobile/getSimStatus", (e, p) -> {
            if (account(e) == null) return fail(LOGIN_EXPIRED, "login expired");
            List<Object> list = new ArrayList<>();
            for (String imei : p.str("imeis").split(";")) {
                Device d = devices.get(imei);
                if (d == null) continue;
                Map<String, Object> current = null, unactived = null;
                for (Map<String, Object> pk : d.packages) {
                    if ("1".equals(pk.get("status")) || current == null) current = pk;
                    if ("0".equals(pk.get("status")) && unactived == null) unactived = pk;
                }
                // 0 no package to use (one can be bought), 1 in use, 2 ending within 30 days, 3 ended
                long left = current == null ? 0 : ((Number) current.get("serviceEndDate")).longValue() - System.currentTimeMillis();
                int status = current == null ? 0 : left < 0 ? 3 : left < 30 * 86400000L ? 2 : 1;
                Map<String, Object> combo = map("imei", imei, "simStatus", status, "currentPackage", current);
                // the package in use (or ended) and one bought ahead, as SimCombo names them
                combo.put("activedPackage", current == null || "0".equals(current.get("status")) ? null : current);
                combo.put("unactivedPackage", unactived);
                list.add(combo);
            }
            return ok(list);
        });
        get("api/api4Mobile/getSortedList", (e, p) -> {
            if (account(e) == null) return fail(LOGIN_EXPIRED, "login expired");
            List<Object> list = new ArrayList<>();
            for (Pack k : catalog.values()) {
                if (k.country.equalsIgnoreCase(p.str("country"))) list.add(k.info());
            }
            return ok(list);
        });
        get("api/api4Mobile/getGoodsDetail", (e, p) -> {
            if (account(e) == null) return fail(LOGIN_EXPIRED, "login expired");
            Device d = devices.get(p.str("imei"));
            List<Object> list = new ArrayList<>();
            int type = (int) p.num("type");
            if (d != null) {
                for (Map<String, Object> pk : d.packages) {
                    if (type == 2 || String.valueOf(type).equals(pk.get("status"))) list.add(pk);
                }
            }
            return ok(list);
        });
        post("api/api4Mobile/createOrder", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            Pack k = catalog.get(p.str("packageTypeId"));
            List<Map<String, Object>> goods = p.list("checkedGoods");
            if (k == null || goods.isEmpty()) return fail(BAD_REQUEST, "no package or no goods");
            Order o = newOrder(a, true, p.str("payType"), k.country.equals("CN") ? "CNY" : "USD");
            o.packageTypeId = k.packageTypeId;
            for (Map<String, Object> g : goods) {
                o.goods.add(map("deviceType", g.get("deviceType"), "orderId", o.orderId, "createTime", o.createTime,
                        "price", k.price, "renewStatus", 0, "cardType", g.get("cardType"), "imei", g.get("imei"),
                        "specifications", gson.toJson(map("totalDay", k.totalDay, "actualPrice", k.price,
                                "country", k.country, "currency", o.currency, "packageRenewType", 0))));
            }
            o.actualPrice = k.price * goods.size();
            if (o.actualPrice > 0) return fail(UNPAID, "order " + o.orderSn + " is unpaid");
            // A free package needs no payment: it is put on the devices at once
            complete(o, k);
            return ok(o.prePayInfo());
        });
        post("api/api4Mobile/payOrder", (e, p) -> {
            Order o = order(e, p, true);
            if (o == null) return account(e) == null ? fail(LOGIN_EXPIRED, "login expired") : fail(NOT_FOUND, "no such order");
            return fail(UNPAID, "order " + o.orderSn + " is unpaid");
        });
        post("api/api4Mobile/submitPayment", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            return fail(UNPAID, "order " + p.str("orderSn") + " is unpaid");
        });
        get("api/api4Mobile/getOrderPage", (e, p) -> {
            Account a = account(e);
            if (a == null) return fail(LOGIN_EXPIRED, "login expired");
            int size = Math.max(1, (int) p.num("size")), number = (int) p.num("page");
            int total = page(a, true, (int) p.num("status"), 0, Integer.MAX_VALUE).size();
            List<Object> content = new ArrayList<>();
            for (Order o : page(a, true, (int) p.num("status"), number, size)) {
                content.add(map("orderStatusText", o.statusText(), "payType", o.payType, "orderId", o.orderId,
                        "orderSn", o.orderSn, "actualPrice", o.actualPrice, "payTime", o.payTime,
                        "createTime", o.createTime, "orderStatus", o.status, "currency", o.currency,
                        "confirmTime", 0L, "payId", "", "endTime", ""));
            }
            int pages = (total + size - 1) / size;
            return ok(map("content", content, "totalElements", total, "last", number >= pages - 1,
                    "totalPages", pages, "sort", map("sorted", true, "unsorted", false, "empty", false),
                    "numberOfElements", content.size(), "first", number == 0, "size", size, "number", number,
                    "empty", content.isEmpty()));
        });
        get("api/api4Mobile/getOrderCount", (e, p) -> orderGoods(e, p, true));
        post("api/api4Mobile/confirmReceipt", (e, p) -> delete(e, p, true));
        post("api/api4Mobile/updateOrderStatus", (e, p) -> cancel(e, p, true));
    }

    // ---- helpers of the routes

    private Object orderGoods(HttpExchange e, Params p, boolean shop) {
        Order o = order(e, p, shop);
        if (o == null) return account(e) == null ? fail(LOGIN_EXPIRED, "login expired") : fail(NOT_FOUND, "no such order");
        return ok(o.goods);
    }

    private Object cancel(HttpExchange e, Params p, boolean shop) {
        Order o = order(e, p, shop);
        if (o == null) return account(e) == null ? fail(LOGIN_EXPIRED, "login expired") : fail(NOT_FOUND, "no such order");
        if (o.status != 101) return fail(BAD_REQUEST, "only an unpaid order can be cancelled");
        o.status = 102;
        return ok(null);
    }

    private Object delete(HttpExchange e, Params p, boolean shop) {
        Order o = order(e, p, shop);
        if (o == null) return account(e) == null ? fail(LOGIN_EXPIRED, "login expired") : fail(NOT_FOUND, "no such order");
        if (o.status == 101) return fail(BAD_REQUEST, "an unpaid order is cancelled first");
        orders.remove(o);
        return ok(null);
    }

    /**
     * The WeChat Pay request of an unpaid renewal order, AES-encrypted as the app reads it. WeChat is not
     * reached from here: no app id or merchant key, so the order stays unpaid whatever the phone does.
     */
    private Map<String, Object> wechatPay(Order o) {
        Map<String, Object> req = map("appId", "", "partnerId", "", "prepayId", "wx" + o.orderSn, "package", "Sign=WXPay",
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", System.currentTimeMillis() / 1000,
                "sign", "", "orderId", o.orderId);
        return map("result", encrypt(PAY_KEY, gson.toJson(req)));
    }

    private Order newOrder(Account a, boolean shop, String payType, String currency) {
        Order o = new Order();
        o.orderId = nextId++;
        o.orderSn = String.format("%d%06d", System.currentTimeMillis(), o.orderId);
        o.account = a.account;
        o.shop = shop;
        o.payType = payType;
        o.currency = currency;
        o.createTime = System.currentTimeMillis();
        o.status = 101;
        orders.add(o);
        return o;
    }

    private void complete(Order o, Pack k) {
        o.status = 501;
        o.payTime = System.currentTimeMillis();
        for (Map<String, Object> g : o.goods) {
            device(String.valueOf(g.get("imei"))).packages.add(devicePackage(k, "1", System.currentTimeMillis(), g.get("cardType")));
        }
    }

    private Order order(HttpExchange e, Params p, boolean shop) {
        Account a = account(e);
        if (a == null) return null;
        for (Order o : orders) {
            if (o.orderId == p.num("orderId") && o.shop == shop && o.account.equals(a.account)) return o;
        }
        return null;
    }

    /** An account's orders of one kind; type 0 all, 1 unpaid, 2 paid; page counts from 0. */
    private List<Order> page(Account a, boolean shop, int type, int page, int size) {
        List<Order> all = new ArrayList<>();
        for (Order o : orders) {
            if (!o.account.equals(a.account) || o.shop != shop) continue;
            if (o.status == 101 && System.currentTimeMillis() - o.createTime > 30 * 60000L) o.status = 103;
            if (type == 0 || (type == 1 && o.status == 101) || (type == 2 && o.status == 501)) all.add(o);
        }
        all.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }

    private Account account(HttpExchange e) {
        String token = e.getRequestHeaders().getFirst("token");
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : accounts.get(name);
    }

    private String send(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        return encrypt(CODE_KEY, code);
    }

    private Device device(String imei) {
        return devices.computeIfAbsent(imei, Device::new);
    }

    private List<Device> cards(String iccids, String cardType) {
        List<Device> list = new ArrayList<>();
        for (String iccid : iccids.split(",")) {
            for (Device d : devices.values()) {
                if (iccid.equals(d.iccid) && cardType.equals(d.cardType)) list.add(d);
            }
        }
        return list;
    }

    private Map<String, Object> version() {
        Map<String, Object> v = new LinkedHashMap<>(appVersion);
        return map("ios", v, "android", v);
    }

    private static String date(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(millis));
    }

    private static String tile(String type, long x, long y, long z) {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor("y".equals(type) ? new Color(60, 90, 60) : new Color(235, 232, 222));
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, 255, 255);
        g.drawString(z + "/" + x + "/" + y, 8, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private Map<String, Object> ok(Object data) {
        Map<String, Object> m = map("success", true, "code", OK, "message", "success", "timestamp", System.currentTimeMillis());
        m.put("data", data);
        return m;
    }

    private Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = map("success", false, "code", code, "message", message, "timestamp", System.currentTimeMillis());
        m.put("data", null);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** An encrypted value in plain text, or the value as it came when no key opens it. */
    private static String decrypt(String value) {
        List<byte[]> forms = new ArrayList<>();
        try {
            forms.add(Base64.getDecoder().decode(value));
        } catch (IllegalArgumentException notBase64) {
            // tried as hex below
        }
        if (value.matches("([0-9a-fA-F]{2})+")) {
            byte[] bytes = new byte[value.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
            forms.add(bytes);
        }
        for (byte[] bytes : forms) {
            if (bytes.length == 0 || bytes.length % 16 != 0) continue;
            for (String key : KEYS) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                    String text = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
                    // A wrong key can leave a valid padding by chance; its bytes are then not text
                    if (!text.isEmpty() && text.chars().noneMatch(c -> c < 0x20 || c == 0xFFFD)) return text;
                } catch (Exception wrongKey) {
                    // next key
                }
            }
        }
        return value;
    }

    // ---- HTTP

    private void get(String path, BiFunction<HttpExchange, Params, Object> route) {
        routes.put("GET /" + path, route);
    }

    private void post(String path, BiFunction<HttpExchange, Params, Object> route) {
        routes.put("POST /" + path, route);
    }

    private void handle(HttpExchange e) throws IOException {
        try {
            BiFunction<HttpExchange, Params, Object> route = routes.get(e.getRequestMethod() + " " + e.getRequestURI().getPath());
            byte[] body;
            int status = 200;
            if (route == null) {
                status = 404;
                body = gson.toJson(fail(404, "no such endpoint")).getBytes(StandardCharsets.UTF_8);
            } else {
                Params p = new Params(e);
                Object answer;
                synchronized (this) {
                    answer = route.apply(e, p);
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
            e.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            e.sendResponseHeaders(status, body.length);
            try (OutputStream out = e.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException ex) {
            byte[] body = gson.toJson(fail(BAD_REQUEST, String.valueOf(ex.getMessage()))).getBytes(StandardCharsets.UTF_8);
            e.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            e.sendResponseHeaders(400, body.length);
            try (OutputStream out = e.getResponseBody()) {
                out.write(body);
            }
        } finally {
            e.close();
        }
    }

    /** The query, form and JSON values of a request, read as one. */
    private final class Params {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private List<Object> array = new ArrayList<>();

        @SuppressWarnings("unchecked")
        Params(HttpExchange e) throws IOException {
            form(e.getRequestURI().getRawQuery());
            String body = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(e.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                form(body);
            } else if (!body.isBlank()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonArray()) array = gson.fromJson(json, List.class);
                else if (json.isJsonObject()) values.putAll(gson.fromJson(json, Map.class));
            }
        }

        private void form(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                values.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String str(String key) {
            Object v = values.get(key);
            if (v == null) throw new IllegalArgumentException("missing " + key);
            // Gson reads JSON numbers as doubles
            return v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
        }

        String plain(String key) {
            return decrypt(str(key));
        }

        long num(String key) {
            return (long) Double.parseDouble(str(key));
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list(String key) {
            Object v = values.get(key);
            return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
        }

        /** The IMEIs of a list of {deviceType, imeis} (each may join several by ";"). */
        @SuppressWarnings("unchecked")
        List<String> imeis() {
            List<String> list = new ArrayList<>();
            for (Object o : array) {
                Map<String, Object> entity = (Map<String, Object>) o;
                Object imeis = entity.containsKey("imeis") ? entity.get("imeis") : entity.get("imei");
                if (imeis != null) for (String imei : String.valueOf(imeis).split(";")) if (!imei.isEmpty()) list.add(imei);
            }
            return list;
        }
    }

    // ---- state

    private static final class Account {
        String account, password, type, region;
    }

    private static final class Device {
        final String imei;
        double lat, lng;
        int power, gpsStatus, bells, gpsRequests;
        long timestamp;
        boolean online;
        String iccid, cardType, cardStatus;
        long serviceStart, serviceEnd;
        // The handheld's settings frame as it reports it (stay time at 104..106, RF signal at 62..64)
        String parameters = "0".repeat(62) + "50" + "0".repeat(40) + "1E" + "0".repeat(10);
        final List<double[]> track = new ArrayList<>();
        final List<Map<String, Object>> packages = new ArrayList<>();

        Device(String imei) {
            this.imei = imei;
        }

        Map<String, Object> location() {
            return map("imei", imei, "lng", lng, "lat", lat, "gsensorStatus", 0, "gpsStatus", gpsStatus,
                    "power", power, "track", track.size(), "timestamp", timestamp);
        }
    }

    private static final class Recording {
        int id;
        String imei;
        byte[] audio;
    }

    private static final class Pack {
        String packageTypeId, country, color;
        int totalDay;
        long totalData;
        double price;

        Map<String, Object> info() {
            return map("packageRenewType", 0, "packageTypeId", packageTypeId, "totalDay", totalDay,
                    "totalData", totalData, "goodsPrice", price, "actualPrice", price,
                    "currency", country.equals("CN") ? "CNY" : "USD", "color", color, "discount", 1.0);
        }
    }

    private static final class Order {
        int orderId, status;
        String orderSn, account, payType, currency, packageTypeId;
        boolean shop;
        double actualPrice;
        long createTime, payTime;
        final List<Map<String, Object>> goods = new ArrayList<>();

        String statusText() {
            return status == 101 ? "待支付" : status == 102 ? "已取消" : status == 103 ? "已超时" : "交易成功";
        }

        Map<String, Object> prePayInfo() {
            return map("result", "", "approvalUrl", "", "orderId", orderId, "orderSn", orderSn, "createTime", createTime,
                    "actualPrice", actualPrice, "currency", currency, "publicKey", "", "ephemeralKeySecret", "",
                    "customerId", "");
        }
    }
}

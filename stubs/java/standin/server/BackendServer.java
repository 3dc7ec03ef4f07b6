// Stand-in of the SDK's sign-in and billing back end, which can't be had: a plain local HTTP
// server that answers the SDK's requests on 127.0.0.1, keeps accounts, tokens, roles, orders and
// rebate state in memory, and reads its plain settings from backend.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Protocol, as the SDK's senders and callbacks use it:
 * <ul>
 * <li>L1/L2: POST {@code ?ct=..&ac=..}, form field {@code data} = URL-encoded Base64 of the params'
 * JSON. {@code sign} = md5 hex (lower case) of the values in ascending key order plus the key:
 * "YOUR_SIGN_KEY" (L1, api.host.example) or "SIGN_KEY_PLACEHOLDER" (L2, sdk.sdk-host.example).
 * The reply {@code {"code","state","msg","data"}} has flat string data values, signed the same way
 * with "YOUR_SIGN_KEY" (L1) or "SIGN_SALT_PLACEHOLDER" (L2). Failures carry no data.</li>
 * <li>L3/L5 anti-addiction: multipart POST to .../index_new.php and .../time_new.php with rid,
 * verify, real, adult; unsigned. Rule: an account that is not a real-named adult is a minor; its
 * play time counts from its first anti request, and after {@code antiAddiction.minorMinutes}
 * minutes it gets offline=1; while its minutes left are at or under {@code antiAddiction.warnMinutes}
 * it gets show=1 (the warning). Otherwise show=0, offline=0; time = minutes left (0 for adults). The
 * message is the envelope msg, which the client copies into data.</li>
 * <li>L4/L6 CPS reports: form POST to /api, {@code sign = md5(appid + time + salt)}, salt
 * "YOUR_SIGN_SALT" (sdk-backend.example) or "SIGN_SECRET_PLACEHOLDER" (report.example).</li>
 * </ul>
 * The layer is told from the original host, which {@link LocalHttps} sends in a header; without
 * it, the key that verifies the sign decides.
 */
public final class BackendServer {
    static final String L1_KEY = "YOUR_SIGN_KEY";
    static final String L2_KEY = "SIGN_KEY_PLACEHOLDER";
    static final String L2_REPLY_KEY = "SIGN_SALT_PLACEHOLDER";
    static final String L4_SALT = "YOUR_SIGN_SALT";
    static final String L6_SALT = "SIGN_SECRET_PLACEHOLDER";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-backend");
        t.setDaemon(true);
        return t;
    });
    private final JsonObject conf;
    private final String base;

    // In-memory state, guarded by this.
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private final Map<String, Account> byRid = new HashMap<>();
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, String> flashUsers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>();
    private final Map<String, RoleRebate> rebates = new HashMap<>();
    private String lastOrderNo;
    private int nextRid = 100001;
    private int nextOrder = 1;
    private int minorMinutes;

    static final class Account {
        String rid, username, password, token = "", phone = "", cname = "", idcard = "";
        String verify = "", aliuser = "";
        int adult, age;
        boolean realName;
        long antiStart;
    }

    static final class RoleRebate {
        final Set<String> received = new HashSet<>();
        final Map<String, BigDecimal> balance = new HashMap<>();
        final Map<String, Integer> exchanges = new HashMap<>();
        BigDecimal moneySum = BigDecimal.ZERO;
        final List<Map<String, String>> log = new ArrayList<>();
        final List<Map<String, String>> codes = new ArrayList<>();
    }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer() throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream(
                "/standin/server/backend.json"), StandardCharsets.UTF_8)) {
            conf = JsonParser.parseReader(r).getAsJsonObject();
        }
        minorMinutes = conf.getAsJsonObject("antiAddiction").get("minorMinutes").getAsInt();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("stand-in back end on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- public methods for tests and the console ----

    /** The only way an order becomes paid (status "2"). */
    public synchronized void markPaid(String cno) {
        Map<String, String> o = orders.get(cno);
        if (o == null) {
            throw new IllegalArgumentException("unknown order " + cno);
        }
        o.put("status", "2");
        o.put("paytime", now());
    }

    /** Decoded params of every request to ct/ac so far (anti: ct "anti", ac "index_new"/"time_new"; CPS: ct "cps", ac = type). */
    public synchronized List<Map<String, String>> requests(String ct, String ac) {
        return new ArrayList<>(requests.getOrDefault(ct + "/" + ac, Collections.emptyList()));
    }

    public synchronized String lastOrderNo() {
        return lastOrderNo;
    }

    /** intro.nativepay: "1" opens the native pay page, anything else the H5 pay centre. */
    public synchronized void setNativePay(String nativePay) {
        conf.getAsJsonObject("intro").addProperty("nativepay", nativePay);
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Minutes a minor may play before offline=1 (the data file's antiAddiction.minorMinutes by default). */
    public synchronized void setMinorMinutes(int minutes) {
        minorMinutes = minutes;
    }

    /** Creates an account as the H5 login page's register form would; its token works for user/tokenLogin. */
    public synchronized Map<String, String> register(String username, String password) {
        if (byName.containsKey(username)) {
            throw new IllegalArgumentException("username taken: " + username);
        }
        Account a = new Account();
        a.rid = String.valueOf(nextRid++);
        a.username = username;
        a.password = password;
        byRid.put(a.rid, a);
        byName.put(username, a);
        return loginFields(a, "1", password);
    }

    /** The JSON fields the H5 login page hands to {@code suwanclient:loginCallback?{...}}; registers unknown names. */
    public synchronized Map<String, String> loginPayload(String username, String password) {
        Account a = byName.get(username);
        if (a == null) {
            return register(username, password);
        }
        if (!a.password.equals(password)) {
            throw new IllegalArgumentException("wrong password for " + username);
        }
        a.token = randomHex(16); // each page login issues a new token
        return loginFields(a, "0", password);
    }

    /** The JSON fields the H5 pay page hands to {@code suwanclient:order?{...}}, after creating the order. */
    public synchronized Map<String, String> orderPayload(String rid, String productId, String payType) {
        return orderPayload(map("rid", rid, "productid", productId, "paytype", payType));
    }

    /** The same, for an order of the fields the SDK put in the pay page's URL ({@code param}), with rid and paytype. */
    public synchronized Map<String, String> orderPayload(Map<String, String> fields) {
        Map<String, String> o = createOrder(fields);
        return map("cno", o.get("cno"), "price", o.get("price"), "payType", o.get("paytype"));
    }

    private Map<String, String> loginFields(Account a, String isNew, String password) {
        Map<String, String> m = userData(a, isNew);
        m.putAll(map("loginType", "0", "password", password));
        return m;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                servePage(ex, path);
                return;
            }
            String host = ex.getRequestHeaders().getFirst(LocalHttps.HOST_HEADER);
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = type.startsWith("multipart/form-data")
                    ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9))
                    : parseForm(body);
            String reply;
            if (path.endsWith("/index_new.php") || path.endsWith("/time_new.php")) {
                reply = anti(path.endsWith("/index_new.php") ? "index_new" : "time_new", form);
            } else if (path.equals("/api")) {
                reply = cps(host, form);
            } else {
                reply = api(host, query.get("ct"), query.get("ac"), form);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final String PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>%s</title></head>\n"
            + "<body><!-- Stand-in page of the SDK's back end. The real page talks to native code by\n"
            + "navigating to suwanclient:<method>?<url-encoded JSON>, e.g. %s. -->\n<p>%s</p></body></html>\n";

    private void servePage(HttpExchange ex, String path) throws IOException {
        String page;
        switch (path) {
            case "/page/login.html" -> page = String.format(PAGE, "Login",
                    "suwanclient:loginCallback?{rid,username,token,time,isnew,adult,age,vsign,loginType,password,clientstatus}"
                            + " (BackendServer.loginPayload gives these fields)", "Log in");
            case "/page/center.html" -> page = String.format(PAGE, "User centre",
                    "suwanclient:logout?{} or suwanclient:close?{}", "User centre");
            case "/page/pay.html" -> page = String.format(PAGE, "Pay",
                    "suwanclient:order?{cno,price,payType} (BackendServer.orderPayload), then"
                            + " suwanclient:closePayCenter?{goPaySuccess,cno}", "Pay");
            default -> {
                if (path.startsWith("/assets/") && path.endsWith(".png")) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // One solid circle, its hue taken from the path, so each image the replies point at differs.
                    BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D graphics = image.createGraphics();
                    graphics.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 6) / 6f, 0.8f, 0.9f));
                    graphics.fillOval(0, 0, 48, 48);
                    graphics.dispose();
                    ImageIO.write(image, "png", png);
                    send(ex, 200, "image/png", png.toByteArray());
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
        }
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, String> parseMultipart(String body, String boundary) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int split = part.indexOf("\r\n\r\n");
            if (name < 0 || split < 0) {
                continue;
            }
            String value = part.substring(split + 4);
            m.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return m;
    }

    // ---- signing and envelopes ----

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** md5 of the values in ascending key order, "sign" left out, plus key. */
    static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sb.append(e.getValue());
            }
        }
        return md5(sb + key);
    }

    private static String ok(Map<String, String> data, String msg, String key) {
        data.putIfAbsent("time", now());
        if (key != null) {
            data.put("sign", sign(data, key));
        }
        return GSON.toJson(Map.of("code", 0, "state", 1, "msg", msg, "data", data));
    }

    private static String fail(int code, String msg) {
        return GSON.toJson(Map.of("code", code, "state", 0, "msg", msg));
    }

    private synchronized void record(String ct, String ac, Map<String, String> params) {
        requests.computeIfAbsent(ct + "/" + ac, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
    }

    // ---- L1/L2 ----

    private String api(String host, String ct, String ac, Map<String, String> form) {
        Map<String, String> p = new LinkedHashMap<>();
        try {
            JsonObject json = JsonParser.parseString(new String(Base64.getDecoder().decode(
                    form.getOrDefault("data", "")), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? "null" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException e) {
            return fail(1001, "bad request data");
        }
        record(ct, ac, p);
        String sign = String.valueOf(p.get("sign"));
        boolean l2 = host == null ? sign.equals(sign(p, L2_KEY)) : host.endsWith("sdk-host.example");
        if (!sign.equals(sign(p, l2 ? L2_KEY : L1_KEY))) {
            return fail(1002, "sign error");
        }
        try {
            Map<String, String> d = new LinkedHashMap<>();
            boolean known;
            synchronized (this) {
                known = "rebatev6".equals(ct) ? rebate(ac, p, d) : common(ct + "/" + ac, p, d);
            }
            return known ? ok(d, "success", l2 ? L2_REPLY_KEY : L1_KEY) : fail(1000, "unknown api");
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    /** Endpoints whose data is a data-file section as it stands. */
    private static final Map<String, String> SECTIONS = Map.ofEntries(Map.entry("system/init", "init"),
            Map.entry("system/fusionInit", "init"), Map.entry("system/gameExtends", "gameExtends"),
            Map.entry("info/minigameList", "minigameList"), Map.entry("info/forceUpdate", "forceUpdate"),
            Map.entry("info/notice", "notice"), Map.entry("info/richnotice", "richnotice"),
            Map.entry("info/advParams", "advParams"), Map.entry("info/externalArgs", "externalArgs"),
            Map.entry("info/gameConfig", "gameConfig"));

    private boolean common(String api, Map<String, String> p, Map<String, String> d) {
        if (SECTIONS.containsKey(api)) {
            copy(SECTIONS.get(api), d);
            return true;
        }
        switch (api) {
            case "system/activate", "system/activateLogin", "system/adReport", "system/crash",
                    "user/registerReport", "message/timePoint", "message/logsTimePoint" -> { }
            case "info/intro" -> {
                d.put("loginurl", base + "/page/login.html?x=1");
                d.put("centerurl", base + "/page/center.html?x=1");
                d.put("payurl", base + "/page/pay.html?x=1");
                d.put("normalcenterurl", base + "/page/center.html?x=1&normal=1");
                d.put("normalfloaturl", base + "/assets/sdk_float_icon.png");
                d.put("rebatefloaturl", base + "/assets/rebate_sdk_float_icon.png");
                copy("intro", d);
            }
            case "info/customerService" -> {
                user(p);
                copy("customerService", d);
            }
            case "info/sdkContent" -> d.put("content", conf.get("sdkContent").toString());
            case "info/rebateParams" -> {
                JsonObject r = conf.getAsJsonObject("rebate");
                d.put("hid", str(r, "hid"));
                d.put("rebatestatus", str(r, "rebatestatus"));
                d.put("rebateurl", str(r, "hid"));
            }
            case "info/changeSkin" -> {
                copy("skin", d);
                d.put("float", base + "/assets/sdk_float_icon.png");
            }
            case "gift/userGift" -> {
                user(p);
                d.put("giftlist", conf.get("userGifts").toString());
            }
            case "pay/couponList" -> {
                user(p);
                d.put("couponlist", conf.get("coupons").toString());
            }
            // The six-digit code is only kept in smsCodes, where checkCode and lastSmsCode read
            // it; no text message goes to the phone, and a new send for the same phone replaces
            // the old code.
            case "sms/send" -> smsCodes.put(need(p, "phone"), String.format("%06d", RANDOM.nextInt(1000000)));
            case "user/bind" -> {
                Account a = user(p);
                String phone = need(p, "phone");
                for (Account o : byRid.values()) {
                    if (o != a && phone.equals(o.phone)) {
                        throw new Fail(2004, "phone already bound");
                    }
                }
                checkCode(phone, p);
                a.phone = phone;
                d.put("phone", phone);
            }
            case "user/unbind" -> {
                Account a = boundUser(p);
                checkCode(a.phone, p);
                a.phone = "";
            }
            case "user/editPassword" -> {
                Account a = boundUser(p);
                if (!need(p, "password").equals(p.get("repassword"))) {
                    throw new Fail(2005, "passwords differ");
                }
                checkCode(a.phone, p);
                a.password = p.get("password");
            }
            case "user/onlineVerify" -> {
                Account a = user(p);
                a.verify = randomHex(16);
                String time = now();
                d.putAll(map("verify", a.verify, "time", time, "vsign", md5(a.rid + a.verify + time + L1_KEY)));
            }
            case "user/realName" -> {
                Account a = user(p);
                // Only the card's format and birth date are checked, in ageOf; the name is stored
                // as given and nothing matches it to the card, so any well-formed number passes
                // real-name.
                a.idcard = need(p, "idcard").toUpperCase();
                a.age = ageOf(a.idcard);
                a.adult = a.age >= 18 ? 1 : 0;
                a.cname = need(p, "cname");
                a.realName = true;
                realNameData(a, d);
            }
            case "user/realNameState" -> realNameData(user(p), d);
            case "user/detail" -> {
                Account a = user(p);
                d.putAll(map("rid", a.rid, "username", a.username, "phone", a.phone,
                        "totalpay", paidTotal(a.rid, null, null).toPlainString()));
            }
            case "user/tokenLogin" -> {
                Account a = byName.get(need(p, "username"));
                if (a == null || a.token.isEmpty() || !a.token.equals(p.get("token"))) {
                    throw new Fail(2006, "login expired, please log in again");
                }
                d.putAll(userData(a, "0"));
            }
            case "user/flashLogin" -> {
                // The carrier token is never checked with a carrier or turned into a phone number:
                // each distinct token gets a generated account on first use and the same account
                // after, with isnew 1 then 0.
                String carrierToken = need(p, "token");
                String rid = flashUsers.get(carrierToken);
                if (rid == null) {
                    Account a = byName.get(register("m" + md5(carrierToken).substring(0, 10), randomHex(8)).get("username"));
                    flashUsers.put(carrierToken, a.rid);
                    d.putAll(userData(a, "1"));
                } else {
                    d.putAll(userData(byRid.get(rid), "0"));
                }
            }
            case "user/fusionLogin" -> { // a channel's session id, validated into this back end's user
                // Neither platform nor uid is checked with the channel; any pair is accepted,
                // mapped to a generated account on first use and reused after.
                String key = need(p, "platform") + ":" + need(p, "uid");
                String rid = flashUsers.get(key);
                if (rid == null) {
                    Account a = byName.get(register(p.get("platform") + md5(key).substring(0, 10), randomHex(8)).get("username"));
                    flashUsers.put(key, a.rid);
                    d.putAll(userData(a, "1"));
                } else {
                    d.putAll(userData(byRid.get(rid), "0"));
                }
            }
            case "role/create", "role/login", "role/level" -> {
                user(p);
                roles.put(p.get("rid") + "|" + p.get("serverid") + "|" + need(p, "roleid"), new LinkedHashMap<>(p));
            }
            case "pay/product" -> {
                JsonObject pr = product(need(p, "productid"));
                for (String k : new String[]{"productid", "productname", "price", "param"}) {
                    d.put(k, str(pr, k));
                }
            }
            case "pay/order" -> {
                Map<String, String> o = createOrder(p);
                d.putAll(map("cno", o.get("cno"), "url", base + "/page/pay.html?x=1&cno=" + o.get("cno"),
                        "price", o.get("price"), "paytype", o.get("paytype")));
                if ("uc".equals(p.get("platform"))) { // the channel's own pay, signed for its SDK
                    d.put("change", "0");
                    d.put("aligamesinfo", GSON.toJson(map("accountId", p.get("rid"), "signType", "MD5",
                            "sign", md5(o.get("cno") + o.get("price")))));
                }
            }
            case "pay/status", "pay/statusNew" -> {
                user(p);
                Map<String, String> o = orders.get(need(p, "cno"));
                if (o == null || !o.get("rid").equals(p.get("rid"))) {
                    throw new Fail(3002, "order not found");
                }
                for (String k : new String[]{"cno", "status", "price", "paytype", "paytime"}) {
                    d.put(k, o.get(k));
                }
                // statusNew: report = JSON text of [{money, delay}]; status: report = int flag "reported".
                boolean paid = "2".equals(o.get("status"));
                d.put("report", api.endsWith("New") ? (paid ? GSON.toJson(List.of(Map.of("money", o.get("price"),
                        "delay", 0))) : "") : (paid ? "1" : "0"));
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private Map<String, String> createOrder(Map<String, String> p) {
        user(p);
        JsonObject pr = product(need(p, "productid"));
        Map<String, String> o = new LinkedHashMap<>();
        for (String k : new String[]{"rid", "productid", "gamecno", "roleid", "rolename", "rolelevel",
                "serverid", "servername", "extradata"}) {
            o.put(k, p.getOrDefault(k, ""));
        }
        o.put("cno", "SW" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", nextOrder++));
        o.put("productname", str(pr, "productname"));
        o.put("price", str(pr, "price"));
        String payType = p.get("paytype");
        o.put("paytype", payType == null || payType.isEmpty() ? conf.get("defaultPayType").getAsString() : payType);
        o.put("status", "1");
        o.put("paytime", "");
        orders.put(o.get("cno"), o);
        lastOrderNo = o.get("cno");
        return o;
    }

    private Map<String, String> userData(Account a, String isNew) {
        if (a.token.isEmpty()) {
            a.token = randomHex(16);
        }
        String time = now();
        return map("rid", a.rid, "username", a.username, "token", a.token, "time", time, "isnew", isNew,
                "adult", String.valueOf(a.adult), "age", String.valueOf(a.age),
                "vsign", md5(a.rid + a.username + time + L1_KEY), "clientstatus", "0");
    }

    private void realNameData(Account a, Map<String, String> d) {
        d.putAll(map("state", a.realName ? "0" : "1", "cname", a.cname,
                "idcard", a.realName ? a.idcard.substring(0, 3) + "***********" + a.idcard.substring(14) : "",
                "age", String.valueOf(a.age), "adult", String.valueOf(a.adult)));
    }

    /** Age from an 18-character id card: digits 7-14 are the birth date yyyyMMdd. */
    static int ageOf(String idcard) {
        try {
            LocalDate birth = LocalDate.parse(idcard.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            if (idcard.matches("\\d{17}[\\dX]") && !birth.isAfter(LocalDate.now())) {
                return Period.between(birth, LocalDate.now()).getYears();
            }
        } catch (RuntimeException e) {
            // not a date: falls through to the failure
        }
        throw new Fail(2007, "invalid id card");
    }

    // ---- rebate activity (ct=rebatev6) ----

    private boolean rebate(String ac, Map<String, String> p, Map<String, String> d) {
        JsonObject r = conf.getAsJsonObject("rebate");
        if (!str(r, "hid").equals(p.get("hid"))) {
            throw new Fail(4001, "activity not found");
        }
        if ("init".equals(ac)) {
            d.put("content", str(r, "content"));
            d.put("rebateType", r.get("types").toString());
            return true;
        }
        if ("status".equals(ac)) {
            d.put("holidayStatus", str(r, "rebatestatus"));
            return true;
        }
        Account a = user(p);
        String serverId = p.getOrDefault("serverid", ""), roleId = p.getOrDefault("roleid", "");
        RoleRebate st = rebates.computeIfAbsent(a.rid + "|" + serverId + "|" + roleId, k -> new RoleRebate());
        BigDecimal paid = paidTotal(a.rid, serverId, roleId);
        switch (ac) {
            case "user" -> {
                roles.put(a.rid + "|" + serverId + "|" + roleId, new LinkedHashMap<>(p));
                List<Map<String, String>> money = new ArrayList<>();
                List<Map<String, Object>> bonusAll = new ArrayList<>();
                for (JsonElement t : r.getAsJsonArray("types")) {
                    String typeId = str(t.getAsJsonObject(), "typeid");
                    money.add(map("typeid", typeId, "money", balance(st, typeId).toPlainString()));
                    List<Map<String, String>> tiers = new ArrayList<>();
                    for (JsonObject b : items(r, "bonus", "typeid", typeId)) {
                        Map<String, String> m = flat(b);
                        m.remove("typeid");
                        m.put("status", canExchange(st, b) ? "1" : "0");
                        tiers.add(m);
                    }
                    bonusAll.add(Map.of("typeid", typeId, "typename", str(t.getAsJsonObject(), "typename"),
                            "bonuslist", tiers));
                }
                d.putAll(map("aliuser", a.aliuser, "timeout", str(r, "timeout"), "cangetmoney",
                        total(st).toPlainString(), "moneylist", GSON.toJson(money), "bonusalllist", GSON.toJson(bonusAll)));
            }
            case "show" -> {
                List<Map<String, String>> list = new ArrayList<>();
                int waiting = 0;
                for (JsonObject c : items(r, "configs", "typeid", need(p, "typeid"))) {
                    Map<String, String> m = flat(c);
                    m.remove("money");
                    m.put("status", confStatus(st, c, paid));
                    waiting += "1".equals(m.get("status")) ? 1 : 0;
                    list.add(m);
                }
                d.putAll(map("configNum", String.valueOf(list.size()), "incomplete", String.valueOf(waiting),
                        "rebateList", GSON.toJson(list)));
            }
            case "receive", "exchangeConfGrabAli" -> {
                JsonObject c = item(r, "configs", "confid", need(p, "confid"));
                boolean grab = "exchangeConfGrabAli".equals(ac);
                if (grab && a.aliuser.isEmpty()) {
                    throw new Fail(4003, "Alipay not authorised");
                }
                String status = confStatus(st, c, paid);
                if (!"1".equals(status)) {
                    throw new Fail(4002, "2".equals(status) ? "already received" : "target not reached");
                }
                BigDecimal money = new BigDecimal(str(c, "money"));
                st.received.add(str(c, "confid"));
                // No money is moved to Alipay: a grab only marks the config received and adds a
                // log entry already marked status 1.
                if (grab) {
                    st.log.add(map("typeid", str(c, "typeid"), "confid", str(c, "confid"), "money",
                            money.toPlainString(), "aliuser", a.aliuser, "type", "grab", "status", "1", "time", now()));
                } else {
                    st.balance.put(str(c, "typeid"), balance(st, str(c, "typeid")).add(money));
                    st.moneySum = st.moneySum.add(money);
                    d.putAll(map("moneytotal", total(st).toPlainString(), "moneysum", st.moneySum.toPlainString(),
                            "rebatedesc", str(c, "desc")));
                }
                d.put("money", money.toPlainString());
            }
            case "exchangeAli" -> {
                if (a.aliuser.isEmpty()) {
                    throw new Fail(4003, "Alipay not authorised");
                }
                String typeId = need(p, "typeid");
                JsonObject b = null;
                for (JsonObject o : items(r, "bonus", "typeid", typeId)) {
                    b = str(o, "bonus").equals(p.get("bonus")) ? o : b;
                }
                if (b == null || new BigDecimal(str(b, "money")).compareTo(new BigDecimal(need(p, "amount"))) != 0) {
                    throw new Fail(4005, "no such exchange");
                }
                if (!canExchange(st, b)) {
                    throw new Fail(4004, "balance too low or limit reached");
                }
                // As with a grab, nothing is paid out to Alipay; the exchange only lowers the
                // balance, counts the use and logs it with status 1.
                BigDecimal amount = new BigDecimal(str(b, "money"));
                st.balance.put(typeId, balance(st, typeId).subtract(amount));
                st.exchanges.merge(typeId + "|" + str(b, "bonus"), 1, Integer::sum);
                st.log.add(map("typeid", typeId, "bonus", str(b, "bonus"), "money", amount.toPlainString(),
                        "aliuser", a.aliuser, "type", "exchange", "status", "1", "time", now()));
                d.put("money", amount.toPlainString());
                d.put("cangetmoney", total(st).toPlainString());
            }
            case "aliAuth" -> {
                a.aliuser = "ali_" + a.rid; // stand-in: authorising needs no Alipay
                d.put("aliuser", a.aliuser);
            }
            case "authStatus" -> {
                d.put("aliuser", a.aliuser);
                d.put("status", a.aliuser.isEmpty() ? "0" : "1");
            }
            case "exchangeLog" -> d.put("exchangelog", GSON.toJson(st.log));
            case "store" -> {
                List<Map<String, String>> list = new ArrayList<>();
                for (JsonObject s : items(r, "store", "typeid", need(p, "typeid"))) {
                    Map<String, String> m = flat(s);
                    m.put("status", balance(st, str(s, "typeid")).compareTo(new BigDecimal(str(s, "price"))) >= 0 ? "1" : "0");
                    list.add(m);
                }
                d.put("storelist", GSON.toJson(list));
            }
            case "storeReceive" -> {
                JsonObject s = item(r, "store", "storeid", need(p, "storeid"));
                String typeId = str(s, "typeid");
                BigDecimal price = new BigDecimal(str(s, "price"));
                if (balance(st, typeId).compareTo(price) < 0) {
                    throw new Fail(4004, "balance too low");
                }
                st.balance.put(typeId, balance(st, typeId).subtract(price));
                Map<String, String> code = map("storeid", str(s, "storeid"), "name", str(s, "name"),
                        "code", "GC" + randomHex(10).toUpperCase(), "time", now());
                st.codes.add(code);
                d.putAll(code);
                d.put("cangetmoney", total(st).toPlainString());
            }
            case "storeCode" -> d.put("giftlist", GSON.toJson(st.codes));
            default -> {
                return false;
            }
        }
        return true;
    }

    private String confStatus(RoleRebate st, JsonObject c, BigDecimal paid) {
        if (st.received.contains(str(c, "confid"))) {
            return "2";
        }
        return paid.compareTo(new BigDecimal(str(c, "amount"))) >= 0 ? "1" : "0";
    }

    private boolean canExchange(RoleRebate st, JsonObject b) {
        String typeId = str(b, "typeid");
        int limit = "1".equals(str(b, "once")) ? 1 : Integer.parseInt(str(b, "times"));
        int done = st.exchanges.getOrDefault(typeId + "|" + str(b, "bonus"), 0);
        return (limit == 0 || done < limit)
                && balance(st, typeId).compareTo(new BigDecimal(str(b, "money"))) >= 0;
    }

    private static BigDecimal balance(RoleRebate st, String typeId) {
        return st.balance.getOrDefault(typeId, BigDecimal.ZERO);
    }

    private static BigDecimal total(RoleRebate st) {
        return st.balance.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Sum of paid orders of rid, only those of the role when serverId/roleId are given. */
    private BigDecimal paidTotal(String rid, String serverId, String roleId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, String> o : orders.values()) {
            if (o.get("rid").equals(rid) && "2".equals(o.get("status"))
                    && (roleId == null || (o.get("roleid").equals(roleId) && o.get("serverid").equals(serverId)))) {
                sum = sum.add(new BigDecimal(o.get("price")));
            }
        }
        return sum;
    }

    // ---- L3/L5 anti-addiction and L4/L6 CPS ----

    private synchronized String anti(String ac, Map<String, String> f) {
        record("anti", ac, f);
        Account a = byRid.get(f.get("rid"));
        if (a == null || a.verify.isEmpty() || !a.verify.equals(f.get("verify"))) {
            return fail(5001, "online verify failed");
        }
        JsonObject rule = conf.getAsJsonObject("antiAddiction");
        String show = "0", offline = "0", msg = str(rule, "minorMsg");
        long left = 0;
        if (a.adult != 1) {
            long now = System.currentTimeMillis();
            a.antiStart = a.antiStart == 0 ? now : a.antiStart;
            left = Math.max(0, minorMinutes - (now - a.antiStart) / 60000);
            if (left == 0) {
                offline = "1";
                msg = str(rule, "offlineMsg");
            } else if (left <= rule.get("warnMinutes").getAsInt()) {
                show = "1";
                msg = str(rule, "warnMsg");
            }
        }
        return ok(map("show", show, "offline", offline, "time", String.valueOf(left)), msg, null);
    }

    private String cps(String host, Map<String, String> f) {
        record("cps", f.getOrDefault("type", ""), f);
        String text = f.get("appid") + f.get("time");
        String sign = String.valueOf(f.get("sign"));
        boolean ok = "log".equals(f.get("act")) && (host == null
                ? sign.equals(md5(text + L4_SALT)) || sign.equals(md5(text + L6_SALT))
                : sign.equals(md5(text + (host.endsWith("report.example") ? L6_SALT : L4_SALT))));
        return ok ? "{\"code\":0,\"msg\":\"ok\"}" : "{\"code\":1,\"msg\":\"sign error\"}";
    }

    // ---- helpers ----

    private Account user(Map<String, String> p) {
        Account a = byRid.get(p.get("rid"));
        if (a == null) {
            throw new Fail(2001, "user not found");
        }
        return a;
    }

    private Account boundUser(Map<String, String> p) {
        Account a = user(p);
        if (a.phone.isEmpty() || !a.phone.equals(p.get("phone"))) {
            throw new Fail(2003, "phone not bound to this account");
        }
        return a;
    }

    private void checkCode(String phone, Map<String, String> p) {
        if (!String.valueOf(p.get("verify")).equals(smsCodes.get(phone))) {
            throw new Fail(2002, "wrong verification code");
        }
        smsCodes.remove(phone);
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty() || "null".equals(v)) {
            throw new Fail(1003, "missing " + key);
        }
        return v;
    }

    private JsonObject product(String productId) {
        return item(conf, "products", "productid", productId);
    }

    private static JsonObject item(JsonObject parent, String array, String key, String value) {
        List<JsonObject> found = items(parent, array, key, value);
        if (found.isEmpty()) {
            throw new Fail(3001, key + " not found: " + value);
        }
        return found.get(0);
    }

    private static List<JsonObject> items(JsonObject parent, String array, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : parent.getAsJsonArray(array)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Copies a data-file section into data; objects and arrays become their JSON text. */
    private void copy(String section, Map<String, String> d) {
        d.putAll(flat(conf.getAsJsonObject(section)));
    }

    private static Map<String, String> flat(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : o.keySet()) {
            m.put(k, str(o, k));
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}

package telmeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the vendor's HTTP servers behind the placeholder hosts (*.example, port 8080; the
 * hosts file stubs/server/hosts points every name at 127.0.0.1). It answers
 * <ul>
 * <li>{@code /ocbs/app.do?v=2&cmd=N&params=P}: P is the request JSON encoded as APLibrary.encryptV2
 * does ({@link PayloadCodec}); the answer is a JSON object with an int "status" (0 success, 1
 * failure, 3 bad parameter, 100-105 and 108-123 the codes the app maps to its messages, 118 token
 * expired), encoded the same way, since the app passes it through APLibrary.decryptV2;</li>
 * <li>{@code /ocbs/upload.do}: a multipart form (fields tag, fileName, fileSuffix, data and the part
 * "file"); the answer is plain JSON {"status":0,"name":stored name};</li>
 * <li>{@code /upload/feedback/<name>}: the bytes of an uploaded file.</li>
 * </ul>
 * Every answer is computed from what was sent and what the server holds: accounts, verification
 * codes and captchas, goods and orders, feedback and its chat, messages, coding backups, video
 * addresses. Payments (cmd 111 and 305) answer unpaid (status 1, payStatus 0) until a test calls
 * {@link #setPaymentsAccepted(boolean)}. Hosts share one state. Start: {@link #start()} from a test,
 * or {@code main} for a run of its own.
 */
public class StubServer {

    public static final int PORT = 8080;

    /** Status codes as the app reads them (VehicleConnectionManager.showErrorToast, WelcomeActivity). */
    public static final int OK = 0;
    public static final int FAILED = 1;
    public static final int BAD_PARAMETER = 3;
    public static final int CAPTCHA_MISMATCH = 100;
    public static final int USER_EXISTS = 101;
    public static final int WRONG_ACCOUNT_OR_PASSWORD = 102;
    public static final int NO_SUCH_USER = 103;
    public static final int WRONG_PASSWORD = 104;
    public static final int ALREADY_SIGNED = 105;
    public static final int ORDER_PAID = 108;
    public static final int NOT_ENOUGH_POINTS = 110;
    public static final int GOODS_OWNED = 112;
    public static final int NO_SUCH_GOODS = 113;
    public static final int NO_SUCH_ORDER = 114;
    public static final int INVALID_PHONE = 115;
    public static final int INVALID_EMAIL = 116;
    public static final int NOT_ACTIVATED = 117;
    public static final int TOKEN_EXPIRED = 118;
    public static final int CODE_INVALID = 119;
    public static final int PHONE_BOUND = 120;
    public static final int EMAIL_BOUND = 121;

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
    private static final int SIGN_IN_BONUS = 10;

    private static StubServer running;

    private final Random random = new Random();
    private HttpServer http;

    /** One received request: host, path, cmd (-1 for uploads) and the decoded params. */
    public static final class Request {
        public final String host;
        public final String path;
        public final int cmd;
        public final JsonObject params;
        public final Map<String, String> fields;

        Request(String host, String path, int cmd, JsonObject params, Map<String, String> fields) {
            this.host = host;
            this.path = path;
            this.cmd = cmd;
            this.params = params;
            this.fields = fields;
        }
    }

    /** A member account. */
    public static final class Account {
        public String account;
        public String password;
        public String phone;
        public String email;
        public String wechatCode;
        public String name = "";
        public int sex;
        public String address = "";
        public int points;
        public int bonusPoints;
        public String token;
        public String lastSignIn = "";
        public final Set<Integer> ownedGoods = new HashSet<>();

        boolean activated() {
            return phone != null || email != null;
        }
    }

    /**
     * One item of the shop, sold for points; buyingMode as BeanMemberDisplay names it: 1 bought in
     * the app (the list carries its goods), 2 bought outside it (the list carries its prices).
     */
    public static final class Goods {
        public final int id;
        public final String name;
        public final double price;
        public final int type;
        public final int buyingMode;

        public Goods(int id, String name, double price, int type, int buyingMode) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.type = type;
            this.buyingMode = buyingMode;
        }
    }

    /** An order of goods; it stays unpaid until a pay request is accepted. */
    public static final class Order {
        public int id;
        public String orderNumber;
        public String account;
        public final List<Integer> goodsIds = new ArrayList<>();
        public double totalPrice;
        public boolean paid;
    }

    // ----- held state -----
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> captchas = new HashSet<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> chats = new HashMap<>();
    private final Map<Integer, JsonObject> messages = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, String> codingBackups = new HashMap<>();
    private final Map<String, String> videoUrls = new HashMap<>();
    private final Map<Integer, Integer> forcedStatus = new HashMap<>();
    private boolean feedbackAllowed = true;
    private boolean paymentsAccepted = false;
    private String lastCaptcha;
    private String lastResetPassword;

    public StubServer() {
        reset();
    }

    /**
     * Starts the process-wide server on 127.0.0.1:8080 once and returns it; later calls return the
     * same server, its state reset.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            server.listen();
            running = server;
        } else {
            running.reset();
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start();
        System.out.println("server stand-in listening on 127.0.0.1:" + PORT);
        synchronized (server) {
            try {
                server.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/ocbs/app.do", this::handleApp);
        http.createContext("/ocbs/upload.do", this::handleUpload);
        http.createContext("/upload/feedback/", this::handleFile);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (running == this) {
            running = null;
        }
    }

    /** Forgets everything received and fills the catalogue, messages and video addresses again. */
    public synchronized void reset() {
        requests.clear();
        accounts.clear();
        codes.clear();
        captchas.clear();
        goods.clear();
        orders.clear();
        feedbacks.clear();
        chats.clear();
        messages.clear();
        uploads.clear();
        codingBackups.clear();
        videoUrls.clear();
        forcedStatus.clear();
        feedbackAllowed = true;
        paymentsAccepted = false;
        lastCaptcha = null;
        lastResetPassword = null;
        goods.put(1, new Goods(1, "Dashboard style 1", 100, 1, 1));
        goods.put(2, new Goods(2, "Dashboard style 2", 200, 1, 1));
        goods.put(3, new Goods(3, "HUD style", 300, 2, 1));
        goods.put(6, new Goods(6, "Custom dashboards", 500, 1, 2));
        JsonObject message = new JsonObject();
        message.addProperty("id", 1);
        message.addProperty("messageType", 1);
        message.addProperty("title", "Welcome");
        message.addProperty("briefDescription", "Welcome to the app");
        message.addProperty("content", "Thank you for using the adapter.");
        message.addProperty("url", "");
        message.addProperty("createTime", 1700000000000L);
        message.addProperty("status", 0);
        messages.put(1, message);
    }

    // ----- what tests set and read -----

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received with this cmd, oldest first. */
    public synchronized List<Request> requests(int cmd) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.cmd == cmd) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized Account account(String name) {
        return accounts.get(name);
    }

    public synchronized Account addAccount(String name, String password, String phone, String email, int points) {
        Account a = new Account();
        a.account = name;
        a.password = password;
        a.phone = phone;
        a.email = email;
        a.points = points;
        accounts.put(name, a);
        return a;
    }

    /** The last verification code sent to a phone number or e-mail address. */
    public synchronized String codeFor(String target) {
        return codes.get(target);
    }

    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    public synchronized String lastResetPassword() {
        return lastResetPassword;
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    public synchronized Map<String, Order> orders() {
        return new LinkedHashMap<>(orders);
    }

    public synchronized void setFeedbackAllowed(boolean allowed) {
        feedbackAllowed = allowed;
    }

    /** Lets cmd 111 and 305 pay orders (from the account's points) instead of answering unpaid. */
    public synchronized void setPaymentsAccepted(boolean accepted) {
        paymentsAccepted = accepted;
    }

    /** The next request with this cmd is answered with this status alone. */
    public synchronized void failNext(int cmd, int status) {
        forcedStatus.put(cmd, status);
    }

    public synchronized void putMessage(int id, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("messageType", 1);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("url", "");
        message.addProperty("createTime", System.currentTimeMillis());
        message.addProperty("status", 0);
        messages.put(id, message);
    }

    public synchronized void putVideoUrl(String oemName, String language, String url) {
        videoUrls.put(oemName + "/" + language, url);
    }

    // ----- HTTP -----

    private void handleApp(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String host = host(exchange);
        JsonObject answer;
        int cmd = -1;
        try {
            cmd = Integer.parseInt(query.get("cmd"));
        } catch (Exception ignored) {
        }
        JsonObject params = new JsonObject();
        boolean badParams = false;
        if (query.containsKey("params")) {
            String text = PayloadCodec.decode(query.get("params"));
            try {
                JsonElement element = text == null ? null : new JsonParser().parse(text);
                if (element != null && element.isJsonObject()) {
                    params = element.getAsJsonObject();
                } else {
                    badParams = true;
                }
            } catch (Exception e) {
                badParams = true;
            }
        }
        synchronized (this) {
            requests.add(new Request(host, "/ocbs/app.do", cmd, params, Collections.<String, String>emptyMap()));
            Integer forced = forcedStatus.remove(cmd);
            if (forced != null) {
                answer = status(forced);
            } else if (badParams || !"2".equals(query.get("v"))) {
                answer = status(BAD_PARAMETER);
            } else {
                answer = command(cmd, params);
            }
        }
        send(exchange, 200, PayloadCodec.encode(answer.toString()).getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private void handleUpload(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        byte[][] file = new byte[1][];
        JsonObject answer;
        synchronized (this) {
            if (contentType == null || !contentType.contains("boundary=")
                    || !parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), fields, file)
                    || file[0] == null) {
                requests.add(new Request(host(exchange), "/ocbs/upload.do", -1, new JsonObject(), fields));
                answer = status(BAD_PARAMETER);
            } else {
                requests.add(new Request(host(exchange), "/ocbs/upload.do", -1, new JsonObject(), fields));
                Integer forced = forcedStatus.remove(-1);
                if (forced != null) {
                    answer = status(forced);
                } else {
                    String base = fields.containsKey("fileName") ? fields.get("fileName") : UUID.randomUUID().toString();
                    String name = fields.containsKey("fileSuffix") ? base + "." + fields.get("fileSuffix") : base;
                    while (uploads.containsKey(name)) {
                        name = "1" + name;
                    }
                    uploads.put(name, file[0]);
                    answer = status(OK);
                    answer.addProperty("name", name);
                }
            }
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String name = exchange.getRequestURI().getPath().substring("/upload/feedback/".length());
        byte[] data;
        synchronized (this) {
            data = uploads.get(name);
        }
        if (data == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, data, "application/octet-stream");
        }
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The query as sent: the app does not URL-encode params, so values are taken verbatim. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                map.put(pair, "");
            }
        }
        return map;
    }

    private static boolean parseMultipart(byte[] body, String boundary, Map<String, String> fields, byte[][] file) {
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            return false;
        }
        while (true) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return true;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return false;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                return false;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            if (headers.contains("filename=")) {
                file[0] = data;
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ----- commands -----

    private JsonObject command(int cmd, JsonObject p) {
        switch (cmd) {
            case 100:
                return captcha();
            case 101:
                return register(p);
            case 102:
                return login(p);
            case 103:
                return memberInfo(p);
            case 104:
                return updateProfile(p);
            case 105:
                return changePassword(p);
            case 106:
                return signIn(p);
            case 107:
            case 301:
                return goodsList(p, false);
            case 304:
                return goodsList(p, true);
            case 109:
                return orderGoods(p);
            case 303:
                return orderPoints(p);
            case 111:
            case 305:
                return pay(p);
            case 119:
                return sendCode(str(p, "phone"), PHONE, INVALID_PHONE);
            case 123:
                return sendCode(str(p, "email"), EMAIL, INVALID_EMAIL);
            case 120:
                return codeLogin(p);
            case 121:
                return changeContact(p, "newPhone", "newPhoneCode", PHONE_BOUND);
            case 122:
                return changeContact(p, "newEmail", "newEmailCode", EMAIL_BOUND);
            case 127:
                return resetPassword(p);
            case 128:
                return accounts.containsKey(str(p, "account")) ? status(USER_EXISTS) : status(OK);
            case 129:
                return renameAccount(p);
            case 201:
                return saveFeedback(p);
            case 205:
                return message(p);
            case 206:
                return feedbackChat(intOf(p, "id", -1));
            case 207:
                return addChat(p);
            case 209:
                return resolveFeedback(p);
            case 210:
                return feedbackPermission();
            case 400:
                return videoUrl(p);
            case 501:
                return backupCoding(p);
            case 502:
                return codingData(p);
            default:
                return status(BAD_PARAMETER);
        }
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static int intOf(JsonObject p, String key, int def) {
        try {
            return p.get(key).getAsInt();
        } catch (Exception e) {
            return def;
        }
    }

    private static double doubleOf(JsonObject p, String key, double def) {
        try {
            return p.get(key).getAsDouble();
        } catch (Exception e) {
            return def;
        }
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** A code is good when it is a captcha handed out, or the code last sent to one of the targets. */
    private boolean codeMatches(String code, String... targets) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        if (captchas.contains(code)) {
            return true;
        }
        for (String t : targets) {
            if (t != null && code.equals(codes.get(t))) {
                return true;
            }
        }
        return false;
    }

    /** A request that names a token must name the account's current one. */
    private boolean tokenRejected(JsonObject p, Account a) {
        String token = str(p, "token");
        return p.has("token") && (token == null || !token.equals(a.token));
    }

    private JsonObject withAccount(JsonObject o, Account a) {
        o.addProperty("account", a.account);
        o.addProperty("accountType", a.phone != null ? 2 : a.email != null ? 3 : 1);
        o.addProperty("name", a.name);
        o.addProperty("sex", a.sex);
        o.addProperty("address", a.address);
        if (a.phone != null) {
            o.addProperty("phone", a.phone);
        }
        if (a.email != null) {
            o.addProperty("email", a.email);
        }
        o.addProperty("points", a.points);
        o.addProperty("bonusPoints", a.bonusPoints);
        o.addProperty("isSigned", today().equals(a.lastSignIn) ? 1 : 0);
        o.addProperty("userStatus", 0);
        return o;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private JsonObject captcha() {
        lastCaptcha = digits(4);
        captchas.add(lastCaptcha);
        JsonObject o = status(OK);
        o.addProperty("code", lastCaptcha);
        return o;
    }

    private JsonObject register(JsonObject p) {
        String account = str(p, "account");
        String password = str(p, "password");
        String phone = str(p, "phone");
        String email = str(p, "email");
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return status(BAD_PARAMETER);
        }
        if (!codeMatches(str(p, "code"), phone, email)) {
            return status(phone != null || email != null ? CODE_INVALID : CAPTCHA_MISMATCH);
        }
        if (accounts.containsKey(account)) {
            return status(USER_EXISTS);
        }
        Account a = addAccount(account, password, phone, email, 0);
        a.token = UUID.randomUUID().toString();
        JsonObject o = withAccount(status(OK), a);
        o.addProperty("token", a.token);
        return o;
    }

    private JsonObject login(JsonObject p) {
        Account a;
        if (intOf(p, "method", 0) == 3) {
            a = null;
            String wechatCode = str(p, "wechatCode");
            for (Account candidate : accounts.values()) {
                if (wechatCode != null && wechatCode.equals(candidate.wechatCode)) {
                    a = candidate;
                }
            }
            if (a == null) {
                return status(NO_SUCH_USER);
            }
        } else {
            String code = str(p, "code");
            a = accounts.get(str(p, "account"));
            if (code != null && !code.isEmpty()
                    && !codeMatches(code, a == null ? null : a.phone, a == null ? null : a.email)) {
                return status(CAPTCHA_MISMATCH);
            }
            if (a == null) {
                return status(NO_SUCH_USER);
            }
            if (!a.password.equals(str(p, "password"))) {
                return status(WRONG_PASSWORD);
            }
            if (!a.activated()) {
                JsonObject o = status(NOT_ACTIVATED);
                o.addProperty("account", a.account);
                return o;
            }
        }
        a.token = UUID.randomUUID().toString();
        JsonObject o = withAccount(status(OK), a);
        o.addProperty("token", a.token);
        return o;
    }

    private JsonObject memberInfo(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        return withAccount(status(OK), a);
    }

    private JsonObject updateProfile(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        if (p.has("name")) {
            a.name = str(p, "name");
        }
        if (p.has("sex")) {
            a.sex = intOf(p, "sex", a.sex);
        }
        if (p.has("address")) {
            a.address = str(p, "address");
        }
        return withAccount(status(OK), a);
    }

    private JsonObject changePassword(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        if (!a.password.equals(str(p, "password"))) {
            return status(WRONG_PASSWORD);
        }
        String newPassword = str(p, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) {
            return status(BAD_PARAMETER);
        }
        a.password = newPassword;
        return status(OK);
    }

    private JsonObject signIn(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        if (today().equals(a.lastSignIn)) {
            return status(ALREADY_SIGNED);
        }
        a.lastSignIn = today();
        a.points += SIGN_IN_BONUS;
        // the app shows bonusPoints of the sign-in answer as the account's points after the bonus
        a.bonusPoints = a.points;
        return withAccount(status(OK), a);
    }

    /**
     * BeanMemberDisplay: "data" lists goods, each with its price and whether the account owns it,
     * and its goods (buyingMode 1) or its prices (buyingMode 2); the owned list (cmd 304) gives
     * every item its goods, which the app reads there for each.
     */
    private JsonObject goodsList(JsonObject p, boolean ownedOnly) {
        Account a = accounts.get(str(p, "account"));
        if (p.has("account") && a == null) {
            return status(NO_SUCH_USER);
        }
        if (a != null && tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        int page = Math.max(1, intOf(p, "page", 1));
        int pageSize = intOf(p, "pageSize", Integer.MAX_VALUE);
        JsonArray data = new JsonArray();
        int index = 0;
        for (Goods g : goods.values()) {
            boolean owned = a != null && a.ownedGoods.contains(g.id);
            if (ownedOnly && !owned) {
                continue;
            }
            index++;
            if (pageSize != Integer.MAX_VALUE && (index <= (page - 1) * pageSize || index > page * pageSize)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", g.id);
            item.addProperty("name", g.name);
            item.addProperty("price", g.price);
            item.addProperty("type", g.type);
            item.addProperty("buyingMode", g.buyingMode);
            item.addProperty("isOwned", owned);
            if (g.buyingMode == 1 || ownedOnly) {
                JsonArray goodsArray = new JsonArray();
                JsonObject inner = new JsonObject();
                inner.addProperty("id", g.id);
                inner.addProperty("name", g.name);
                inner.addProperty("price", g.price);
                inner.addProperty("quantity", 1);
                goodsArray.add(inner);
                item.add("goods", goodsArray);
            }
            if (g.buyingMode == 2) {
                JsonArray prices = new JsonArray();
                JsonObject inner = new JsonObject();
                inner.addProperty("areaCode", "All");
                inner.addProperty("currencyCode", "Points");
                inner.addProperty("price", g.price);
                prices.add(inner);
                item.add("prices", prices);
            }
            data.add(item);
        }
        JsonObject o = status(OK);
        o.add("data", data);
        return o;
    }

    private Order newOrder(Account a) {
        Order order = new Order();
        order.id = orders.size() + 1;
        order.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + digits(4);
        order.account = a.account;
        orders.put(order.orderNumber, order);
        return order;
    }

    private JsonObject orderAnswer(Order order) {
        JsonObject o = status(OK);
        o.addProperty("orderId", order.id);
        o.addProperty("orderNumber", order.orderNumber);
        o.addProperty("payStatus", order.paid ? 1 : 0);
        return o;
    }

    private JsonObject orderGoods(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        Goods g = goods.get(intOf(p, "goodsId", -1));
        if (g == null) {
            return status(NO_SUCH_GOODS);
        }
        if (a.ownedGoods.contains(g.id)) {
            return status(GOODS_OWNED);
        }
        Order order = newOrder(a);
        int quantity = Math.max(1, intOf(p, "quantity", 1));
        order.goodsIds.add(g.id);
        order.totalPrice = g.price * quantity;
        return orderAnswer(order);
    }

    private JsonObject orderPoints(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        JsonElement list = p.get("goods");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return status(BAD_PARAMETER);
        }
        Order order = newOrder(a);
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Goods g = goods.get(intOf(item, "id", -1));
            if (g == null) {
                orders.remove(order.orderNumber);
                return status(NO_SUCH_GOODS);
            }
            if (a.ownedGoods.contains(g.id)) {
                orders.remove(order.orderNumber);
                return status(GOODS_OWNED);
            }
            order.goodsIds.add(g.id);
            order.totalPrice += g.price * Math.max(1, intOf(item, "quantity", 1));
        }
        return orderAnswer(order);
    }

    /**
     * Pays an order (cmd 111 by order id, cmd 305 by order number) from the account's points, once
     * a test has accepted payments; before that the order answers unpaid.
     */
    private JsonObject pay(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        Order order = null;
        String number = str(p, "orderNumber");
        int id = intOf(p, "id", -1);
        for (Order o : orders.values()) {
            if (o.account.equals(a.account) && (o.orderNumber.equals(number) || o.id == id)) {
                order = o;
            }
        }
        if (order == null) {
            return status(NO_SUCH_ORDER);
        }
        if (order.paid) {
            return status(ORDER_PAID);
        }
        if (!paymentsAccepted) {
            JsonObject o = status(FAILED);
            o.addProperty("orderNumber", order.orderNumber);
            o.addProperty("payStatus", 0);
            return o;
        }
        if (a.points < order.totalPrice) {
            return status(NOT_ENOUGH_POINTS);
        }
        a.points -= (int) order.totalPrice;
        a.ownedGoods.addAll(order.goodsIds);
        order.paid = true;
        JsonObject o = orderAnswer(order);
        o.addProperty("points", a.points);
        return o;
    }

    private JsonObject sendCode(String target, Pattern format, int invalid) {
        if (target == null || !format.matcher(target).matches()) {
            return status(invalid);
        }
        codes.put(target, digits(6));
        return status(OK);
    }

    /** Logs in with a code sent to a phone (method 1) or e-mail (method 2), binding it to the account. */
    private JsonObject codeLogin(JsonObject p) {
        int method = intOf(p, "method", 0);
        String target = method == 1 ? str(p, "phone") : method == 2 ? str(p, "email") : null;
        if (target == null) {
            return status(BAD_PARAMETER);
        }
        String code = str(p, "code");
        if (code == null || !code.equals(codes.get(target))) {
            return status(CODE_INVALID);
        }
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        for (Account other : accounts.values()) {
            if (other != a && target.equals(method == 1 ? other.phone : other.email)) {
                return status(method == 1 ? PHONE_BOUND : EMAIL_BOUND);
            }
        }
        if (method == 1) {
            a.phone = target;
        } else {
            a.email = target;
        }
        codes.remove(target);
        a.token = UUID.randomUUID().toString();
        JsonObject o = withAccount(status(OK), a);
        o.addProperty("token", a.token);
        return o;
    }

    private JsonObject changeContact(JsonObject p, String key, String codeKey, int bound) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        String target = str(p, key);
        String code = str(p, codeKey);
        if (target == null || code == null || !code.equals(codes.get(target))) {
            return status(CODE_INVALID);
        }
        for (Account other : accounts.values()) {
            if (other != a && target.equals(bound == PHONE_BOUND ? other.phone : other.email)) {
                return status(bound);
            }
        }
        if (bound == PHONE_BOUND) {
            a.phone = target;
        } else {
            a.email = target;
        }
        codes.remove(target);
        return withAccount(status(OK), a);
    }

    /** Sets a new password for the account bound to the phone or e-mail and "sends" it there. */
    private JsonObject resetPassword(JsonObject p) {
        String target = intOf(p, "method", 0) == 1 ? str(p, "phone") : str(p, "email");
        String code = str(p, "code");
        if (target == null || code == null || !code.equals(codes.get(target))) {
            return status(CODE_INVALID);
        }
        for (Account a : accounts.values()) {
            if (target.equals(a.phone) || target.equals(a.email)) {
                lastResetPassword = digits(8);
                a.password = lastResetPassword;
                codes.remove(target);
                return status(OK);
            }
        }
        return status(NO_SUCH_USER);
    }

    private JsonObject renameAccount(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null) {
            return status(NO_SUCH_USER);
        }
        if (tokenRejected(p, a)) {
            return status(TOKEN_EXPIRED);
        }
        String newAccount = str(p, "newAccount");
        if (newAccount == null || newAccount.isEmpty()) {
            return status(BAD_PARAMETER);
        }
        if (accounts.containsKey(newAccount)) {
            return status(USER_EXISTS);
        }
        accounts.remove(a.account);
        a.account = newAccount;
        if (p.has("password")) {
            a.password = str(p, "password");
        }
        accounts.put(newAccount, a);
        return withAccount(status(OK), a);
    }

    private JsonObject saveFeedback(JsonObject p) {
        if (!p.has("content")) {
            return status(BAD_PARAMETER);
        }
        JsonObject record = p.deepCopy();
        int id = feedbacks.size() + 1;
        record.addProperty("id", id);
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("status", 0);
        feedbacks.add(record);
        chats.put(id, new ArrayList<JsonObject>());
        JsonObject o = status(OK);
        o.addProperty("orderId", id);
        return o;
    }

    private JsonObject message(JsonObject p) {
        JsonObject m = messages.get(intOf(p, "id", -1));
        if (m == null) {
            return status(FAILED);
        }
        JsonObject o = status(OK);
        o.add("data", m.deepCopy());
        return o;
    }

    private JsonObject feedbackChat(int id) {
        if (id < 1 || id > feedbacks.size()) {
            return status(FAILED);
        }
        JsonObject record = feedbacks.get(id - 1);
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject chat : chats.get(id)) {
            list.add(chat.deepCopy());
        }
        data.add("chats", list);
        data.add("feedback", record.deepCopy());
        data.addProperty("status", record.get("status").getAsInt());
        JsonObject o = status(OK);
        o.add("data", data);
        return o;
    }

    private JsonObject addChat(JsonObject p) {
        int id = intOf(p, "feedbackId", -1);
        if (!chats.containsKey(id)) {
            return status(FAILED);
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("id", chats.get(id).size() + 1);
        chat.addProperty("feedbackId", id);
        chat.addProperty("content", str(p, "content") == null ? "" : str(p, "content"));
        chat.addProperty("direction", intOf(p, "direction", 0));
        chat.addProperty("files", str(p, "files") == null ? "" : str(p, "files"));
        chat.addProperty("createTime", System.currentTimeMillis());
        chats.get(id).add(chat);
        return feedbackChat(id);
    }

    private JsonObject resolveFeedback(JsonObject p) {
        int id = intOf(p, "feedbackId", -1);
        if (id < 1 || id > feedbacks.size()) {
            return status(FAILED);
        }
        feedbacks.get(id - 1).addProperty("status", 5);
        return feedbackChat(id);
    }

    private JsonObject feedbackPermission() {
        JsonObject o = status(OK);
        o.addProperty("isAllowed", feedbackAllowed ? 1 : 0);
        o.addProperty("isAllowedUpload", feedbackAllowed ? 1 : 0);
        return o;
    }

    private JsonObject videoUrl(JsonObject p) {
        String oem = str(p, "oemname");
        String language = str(p, "language");
        String url = videoUrls.get(oem + "/" + language);
        if (url == null) {
            url = "http://www.vendor.example:8080/video/" + oem + "_" + language + ".mp4";
        }
        JsonObject o = status(OK);
        o.addProperty("videoUrl", url);
        return o;
    }

    private JsonObject backupCoding(JsonObject p) {
        String vin = str(p, "vin");
        if (vin == null || vin.isEmpty()) {
            return status(BAD_PARAMETER);
        }
        codingBackups.put(vin + "/" + str(p, "sysdentInfo"), str(p, "info") == null ? "" : str(p, "info"));
        return status(OK);
    }

    private JsonObject codingData(JsonObject p) {
        String info = codingBackups.get(str(p, "vin") + "/" + str(p, "sysdentInfo"));
        if (info == null) {
            return status(FAILED);
        }
        JsonObject o = status(OK);
        o.addProperty("info", info);
        return o;
    }
}

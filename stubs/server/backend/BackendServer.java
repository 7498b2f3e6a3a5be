/*
 * Stand-in for the app's backend server, which the first commit calls but does not contain: an HTTP server on
 * this machine's loopback that answers the paths of engine/net/ApiService and the yinkai request services with the
 * {code, msg, data} envelope of com.belnetec.entity.Result. State lives in memory while it runs; what the app only
 * reads comes from the data file stubs/server/data.json. Domains register their handlers in register(...).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public class BackendServer {

    public static final String DATA_FILE = "stubs/server/data.json";
    /** Strings in answers that start with this are prefixed with the address the client used, e.g. "{server}/files/a.png". */
    public static final String SELF = "{server}";

    /** One endpoint: returns the envelope's data, or throws Fail for a failure envelope. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failure answer: {code, msg} and, for some, data. */
    public static class Fail extends RuntimeException {
        public final int code;
        public final Object data;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer sent as a bare JSON array, without the envelope (the yinkai ShResult answers). */
    public static class Bare extends ArrayList<Object> {
    }

    /** An answer sent as plain text, without the envelope (the helpdesk's welcome text). */
    public static class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<Row>> data;
    private final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private String lastSmsCode;
    private long lastId = 1000;

    public BackendServer(int port, String dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, new TypeToken<Map<String, List<Row>>>() { }.getType());
        }
        // the community's first members and posts
        table("users").addAll(data("users"));
        table("posts").addAll(data("posts"));
        table("members").addAll(data("members"));
        table("problems").addAll(data("problems"));
        table("assess").addAll(data("assess"));
        Accounts.register(this);
        Home.register(this);
        Records.register(this);
        Forum.register(this);
        Doctors.register(this);
        Wallet.register(this);
        Apartments.register(this);
        Extras.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on the port (0 = any free port) with the data file under the project root. */
    public static BackendServer start(int port) throws IOException {
        return start(port, DATA_FILE);
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        BackendServer s = new BackendServer(port, dataFile);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("backend on http://localhost:" + s.getPort() + "/");
    }

    // ---- what handlers and tests use

    /** Registers a handler for a path, any method; matched case-insensitively, leading slash optional. */
    public void on(String path, Handler h) {
        routes.put("*" + key(path), h);
    }

    /** Registers a handler for one method (GET or POST) of a path. */
    public void on(String method, String path, Handler h) {
        routes.put(method.toUpperCase(Locale.ROOT) + key(path), h);
    }

    /** The handler registered for a path (method first, then any method), for paths that answer as another does. */
    public Handler route(String method, String path) {
        Handler h = routes.get(method.toUpperCase(Locale.ROOT) + key(path));
        return h != null ? h : routes.get("*" + key(path));
    }

    /** The rows of one kind in the data file (read-only content), or an empty list. */
    public List<Row> data(String kind) {
        List<Row> l = data.get(kind);
        return l == null ? new ArrayList<Row>() : l;
    }

    /** A table of the in-memory state, made on first use. */
    public List<Row> table(String name) {
        List<Row> t = tables.get(name);
        if (t == null) {
            tables.put(name, t = new ArrayList<>());
        }
        return t;
    }

    /** The row of a table or data kind whose field equals the value, or null. */
    public static Row find(List<Row> rows, String field, Object value) {
        for (Row r : rows) {
            if (value != null && r.s(field).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds of a time the app sends: seconds, or a date like 2019-3-08, 2019-03-08 10:30 or 2019.03.08; 0 if none. */
    public static long time(String v) {
        if (v.matches("\\d{9,}")) {
            return Long.parseLong(v) > 100000000000L ? Long.parseLong(v) / 1000 : Long.parseLong(v);
        }
        String[] f = v.trim().split("[^0-9]+");
        if (f.length < 3 || f[0].isEmpty()) {
            return 0;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1, Integer.parseInt(f[2]),
                f.length > 3 ? Integer.parseInt(f[3]) : 0, f.length > 4 ? Integer.parseInt(f[4]) : 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Epoch seconds of the start of the day of a time (as time() reads it). */
    public static long day(String v) {
        long t = time(v);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return t == 0 ? 0 : c.getTimeInMillis() / 1000;
    }

    /** Makes and keeps a 4-digit SMS code for the phone ("sending" it). */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        System.out.println("SMS to " + phone + ": 【好孕】您的验证码是" + code);
        return code;
    }

    /** The SMS code last sent to the phone (test hook), or null. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The SMS code last sent to any phone (test hook), or null. */
    public synchronized String getLastSmsCode() {
        return lastSmsCode;
    }

    /** A doctor's reply to a user's open consultation (test hook): doctorId assigns one that has none; false if it cannot. */
    public synchronized boolean doctorReply(String problemId, String doctorId, String text) {
        return Doctors.reply(this, problemId, doctorId, text);
    }

    /** Completes a payment begun through Alipay or WeChat Pay (test hook; the app's SDK stand-ins never pay). */
    public synchronized boolean completePayment(String tradeNo) {
        return Wallet.complete(this, tradeNo);
    }

    /** The trade number of the last payment begun (test hook), or null. */
    public synchronized String getLastTradeNo() {
        return Wallet.lastTrade(this);
    }

    /** Checks a code sent to the phone; it stays valid until a new one is sent. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** Keeps an uploaded file and returns the URL where this server serves it. */
    public synchronized String saveFile(Req r, String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = newId() + (dot >= 0 ? fileName.substring(dot).toLowerCase(Locale.ROOT) : ".jpg");
        files.put(name, bytes);
        return "http://" + r.host + "/files/" + name;
    }

    /** A page of a list: {list, is_next, next, isNext, total_count} (the app's wrappers read one of the flags). */
    public static Row page(List<?> all, int page, int size) {
        List<?> l = slice(all, page, size);
        boolean next = Math.max(1, page) * size < all.size();
        return Row.of("list", l, "is_next", next, "next", next, "isNext", next, "total_count", all.size());
    }

    /** The items of a page (page counts from 1). */
    public static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    // ---- HTTP

    private static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.replaceAll("/+", "/");
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = key(ex.getRequestURI().getPath());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Handler h = routes.get(method + path);
            if (h == null) {
                h = routes.get("*" + path);
            }
            Object answer;
            if (h == null) {
                answer = Row.of("code", 0, "msg", "接口不存在");
            } else {
                Req r = new Req(this, ex, readAll(ex.getRequestBody()));
                try {
                    Object d = h.handle(r);
                    if (d instanceof Text) {
                        send(ex, 200, "text/plain;charset=utf-8", ((Text) d).text.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer = d instanceof Bare ? d : Row.of("code", 1, "msg", r.msg, "data", d);
                } catch (Fail f) {
                    answer = Row.of("code", f.code, "msg", f.getMessage(), "data", f.data);
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonElement json = clean(GSON.toJsonTree(answer), "http://" + (host == null ? "localhost:" + getPort() : host));
            send(ex, h == null ? 404 : 200, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", ("{\"code\":0,\"msg\":\"服务器出错\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Drops keys that start with "_" (kept by the server only) and expands SELF. */
    private static JsonElement clean(JsonElement e, String self) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), clean(en.getValue(), self));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(clean(x, self));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains(SELF)) {
            return new JsonPrimitive(e.getAsString().replace(SELF, self));
        }
        return e;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = files.get(name);
        if (b == null && name.endsWith(".png")) {
            // pictures named in the data file: a plain picture of a colour made from the name
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(name.hashCode() | 0x808080));
            g.fillRect(0, 0, 120, 120);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
        }
        if (b == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            send(ex, 200, type, b);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

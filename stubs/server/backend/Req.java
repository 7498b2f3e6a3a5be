/*
 * Part of the stand-in for the app's backend server: one request, with its query, form-encoded, JSON-body and
 * multipart parameters in one map, its uploaded files, and the session it carries (form fields token and phone).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class Req {

    public final BackendServer server;
    public final String method;
    public final String path;
    /** host:port the client used, for URLs of this server. */
    public final String host;
    /** Every parameter as text. */
    public final Map<String, String> p = new HashMap<>();
    /** The JSON body, if the request has one. */
    public JsonElement body;
    /** Uploaded file parts: name to bytes, and name to the file name given. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    /** The envelope's msg of a success; a handler may set it. */
    public String msg = "成功";

    Req(BackendServer server, HttpExchange ex, byte[] raw) {
        this.server = server;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "localhost:" + server.getPort() : h;
        form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") || raw.length > 0 && (raw[0] == '{' || raw[0] == '[')) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                for (Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } else {
            form(new String(raw, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
    }

    private void multipart(byte[] raw, String boundary) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String file = attr(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                files.put(name, bytes);
                fileNames.put(name, file);
            } else if (name != null) {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    // ---- parameters

    public boolean has(String k) {
        return p.containsKey(k) && !p.get(k).isEmpty();
    }

    /** A parameter as text, "" when absent. */
    public String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    public long l(String k, long def) {
        try {
            return (long) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int i(String k, int def) {
        return (int) l(k, def);
    }

    public double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The page asked for (from 1). */
    public int page() {
        return Math.max(1, i("page", 1));
    }

    /** The page size asked for with num or count, else the given default. */
    public int size(int def) {
        int n = i("num", i("count", def));
        return n > 0 ? n : def;
    }

    /** The page of the list this request asks for (page, and num or count, else def a page). */
    public Row page(java.util.List<?> all, int def) {
        return BackendServer.page(all, page(), size(def));
    }

    // ---- session

    /** The logged-in user the request's token (and phone) name; fails with code -1 if there is none. */
    public Row me() {
        Row u = meOrNull();
        if (u == null) {
            throw new BackendServer.Fail(-1, "请先登录");
        }
        return u;
    }

    /** The user of the session: by token (which must match the phone, if sent), or by phone where a call sends no token. */
    public Row meOrNull() {
        String token = s("token");
        String phone = s("phone");
        if (!token.isEmpty()) {
            Row u = Accounts.byToken(server, token);
            return u != null && (phone.isEmpty() || phone.equals(u.s("phone"))) ? u : null;
        }
        return phone.isEmpty() ? null : BackendServer.find(server.table("users"), "phone", phone);
    }
}

// Replacement for the app's backend (a test/dev stand-in, not the real service):
// HTTP transport, request parsing (query, urlencoded, multipart, raw JSON) and routing.
package jianzhi.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** One endpoint or page. */
    public interface H { Out handle(Req r) throws Exception; }

    /** A finished answer: content type, bytes and HTTP status (200 unless given). */
    public record Out(String type, byte[] body, int status) {
        public Out(String type, byte[] body) { this(type, body, 200); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static Out txt(String s) { return new Out("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    static Out html(String s) { return new Out("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    static Out json(Object o) {
        String s = o instanceof JsonElement e ? GSON.toJson(e) : GSON.toJson(o);
        return new Out("application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }
    /** {code, msg} reply (msgandcode / MsgAndCode). */
    static Out msg(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return json(o);
    }
    /** {code, msg, result} reply (msgcode). */
    static Out msg(int code, String msg, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("result", result);
        return json(o);
    }

    /** An uploaded file part. */
    public record Part(String name, String filename, String type, byte[] data) {}

    /** A parsed request. Values are looked up in the JSON body first, then the form body, then the query. */
    public static final class Req {
        public final String method, path, base;
        public final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();
        public JsonObject json;
        public String rawBody = "";

        Req(String method, String path, String base) { this.method = method; this.path = path; this.base = base; }

        public boolean has(String k) {
            return (json != null && json.has(k)) || form.containsKey(k) || query.containsKey(k);
        }
        /** String value, "" when absent. */
        public String s(String k) {
            if (json != null && json.has(k)) {
                JsonElement e = json.get(k);
                return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String v = form.containsKey(k) ? form.get(k) : query.get(k);
            return v == null ? "" : v;
        }
        /** First present key of several. */
        public String s(String... keys) {
            for (String k : keys) if (has(k)) return s(k);
            return "";
        }
        public int i(String k) { return toInt(s(k)); }
        public double d(String k) {
            try { return Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; }
        }
        /** 1-based page number; anything unparsable or < 1 is page 1. */
        public int page(String k) { return Math.max(1, i(k)); }
        /** Absolute URL for a stored path ("/c/img/x.png" → base + path). */
        public String abs(String p) {
            if (p == null || p.isEmpty()) return "";
            return p.startsWith("/") ? base + p : p;
        }
    }

    static int toInt(String s) {
        if (s == null) return 0;
        s = s.trim();
        try { return Integer.parseInt(s); } catch (Exception e) {
            try { return (int) Double.parseDouble(s); } catch (Exception e2) { return 0; }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private final Map<String, H> paths = new HashMap<>();
    private final Map<String, Map<String, H>> actions = new HashMap<>();
    private final Map<String, H> prefixes = new LinkedHashMap<>();

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        Users.register(this, store);
        Jobs.register(this, store);
        Earn.register(this, store);
        Pages.register(this, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed at stubs/server/seed.json (relative to the working dir). */
    public static BackendServer start(int port) { return start(port, Path.of("stubs", "server")); }

    /** Starts with seed.json and img/ taken from dir. */
    public static BackendServer start(int port, Path dir) {
        try {
            return new BackendServer(port, Store.load(dir.resolve("seed.json"), dir.resolve("img")));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public Store store() { return store; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- routing ----
    static String norm(String p) {
        p = p.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
    void on(String path, H h) { paths.put(norm(path), h); }
    void on(String path, String action, H h) {
        actions.computeIfAbsent(norm(path), k -> new HashMap<>()).put(action.toLowerCase(Locale.ROOT), h);
    }
    /** Handler for every path under the prefix (pages with ids in the path, static files). */
    void prefix(String p, H h) { prefixes.put(norm(p), h); }

    private H route(Req r) {
        String p = norm(r.path);
        H h = paths.get(p);
        if (h != null) return h;
        Map<String, H> acts = actions.get(p);
        if (acts != null) {
            String a = r.s("action").toLowerCase(Locale.ROOT);
            if (a.isEmpty() && !r.files.isEmpty()) a = "insertimg";
            H ah = acts.get(a);
            return ah != null ? ah : x -> msg(400, "unknown action: " + x.s("action"));
        }
        H best = null;
        int len = -1;
        for (Map.Entry<String, H> e : prefixes.entrySet()) {
            String k = e.getKey();
            if ((p.equals(k) || p.startsWith(k + "/")) && k.length() > len) { best = e.getValue(); len = k.length(); }
        }
        return best != null ? best : x -> {
            Out o = msg(404, "unknown path: " + x.path);
            return new Out(o.type(), o.body(), 404);
        };
    }

    private void serve(HttpExchange ex) throws IOException {
        Out out;
        try {
            Req r = parse(ex);
            H h = route(r);
            synchronized (store) { out = h.handle(r); }
        } catch (Exception e) {
            out = msg(500, "server error: " + e);
        }
        byte[] b = out.body();
        ex.getResponseHeaders().set("Content-Type", out.type());
        ex.sendResponseHeaders(out.status(), b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        ex.close();
    }

    // ---- parsing ----
    private static Req parse(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null && !host.isBlank() ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), base);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseUrlEncoded(q, r.query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(ct), r);
            return r;
        }
        String s = new String(body, StandardCharsets.UTF_8);
        r.rawBody = s;
        String t = s.trim();
        if (t.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(t);
                if (e.isJsonObject()) { r.json = e.getAsJsonObject(); return r; }
            } catch (Exception ignored) { }
        }
        if (!t.isEmpty()) parseUrlEncoded(t, r.form);
        return r;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(dec(k), dec(v));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; }
    }

    private static String boundary(String ct) {
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        if (boundary.isEmpty()) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd >= 0 && hdrEnd < end) {
                String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, hdrEnd + 4, end);
                String name = null, filename = null, type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    String low = line.toLowerCase(Locale.ROOT);
                    if (low.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        filename = attr(line, "filename");
                    } else if (low.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (filename != null) r.files.add(new Part(name, filename, type, data));
                    else r.form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(Path p) {
        try { return Files.readAllBytes(p); } catch (IOException e) { return null; }
    }
}

// Stand-in of the tracker backend, for tests and the start command only (not the real service).
// Start: java -cp <test-classes>:gson-2.8.6.jar backend.Backend [port]  (default 8080; tests call Backend.start(0)).
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP front: routes, Basic auth, request parsing and JSON replies over an in-memory Db. */
public final class Backend {
    interface Handler { Object run(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern path; final boolean open; final Handler h;
        Route(String method, String path, boolean open, Handler h) { this.method = method; this.path = Pattern.compile(path); this.open = open; this.h = h; }
    }

    final Db db;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            db = new Db(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        Accounts.routes(this);
        Issues.routes(this);
        Projects.routes(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a backend with a fresh copy of the seed on 127.0.0.1; port 0 picks a free port. */
    public static Backend start(int port) throws IOException { return new Backend(port); }

    /** Base URL with the trailing slash Retrofit needs, e.g. http://127.0.0.1:8080/ */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] a) throws IOException {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).url());
    }

    void on(String method, String path, Handler h) { routes.add(new Route(method, path, false, h)); }

    void open(String method, String path, Handler h) { routes.add(new Route(method, path, true, h)); }

    private void handle(HttpExchange ex) throws IOException {
        Reply out;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            JsonArray e = new JsonArray();
            for (String s : f.errors) e.add(s);
            o.add("errors", e);
            out = new Reply(f.code, o);
        } catch (Exception e) {
            out = new Reply(500, Db.obj("errors", Db.strings(Collections.singletonList(String.valueOf(e)))));
        }
        byte[] body = out.bytes != null ? out.bytes
                : new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(out.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        boolean known = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!rt.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req(this, ex, m);
            synchronized (db) {
                if (!rt.open) {
                    r.user = db.login(ex.getRequestHeaders().getFirst("Authorization"));
                    if (r.user == null) throw new Fail(401, "Invalid user name or password");
                }
                Object res = rt.h.run(r);
                return res instanceof Reply ? (Reply) res : new Reply(200, (JsonElement) res);
            }
        }
        throw known ? new Fail(405, "Method not allowed") : new Fail(404, "Not found");
    }

    /** A reply: JSON (default) or raw bytes. */
    static final class Reply {
        final int code; final JsonElement json; final byte[] bytes; final String type;
        Reply(int code, JsonElement json) { this.code = code; this.json = json; bytes = null; type = "application/json; charset=utf-8"; }
        Reply(byte[] bytes, String type) { code = 200; json = null; this.bytes = bytes; this.type = type; }
    }

    /** An error reply {"errors":[...]} with the given status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code; final List<String> errors;
        Fail(int code, String... errors) { this(code, Arrays.asList(errors)); }
        Fail(int code, List<String> errors) { super(String.valueOf(errors)); this.code = code; this.errors = errors; }
    }

    /** One request: path groups, query/form/JSON/multipart parameters, uploaded file parts, caller. */
    static final class Req {
        final Db db; final Matcher m; final String base, contentType; final byte[] body;
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final Map<String, Object[]> files = new HashMap<>(); // part name -> {filename, content type, bytes}
        JsonObject user;

        Req(Backend b, HttpExchange ex, Matcher m) throws IOException {
            db = b.db;
            this.m = m;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = host == null ? b.url() : "http://" + host + "/";
            String t = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = t == null ? "" : t;
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            body = bo.toByteArray();
            form(ex.getRequestURI().getRawQuery());
            String s = new String(body, StandardCharsets.UTF_8);
            if (contentType.startsWith("application/x-www-form-urlencoded")) form(s);
            else if (contentType.startsWith("application/json") && !s.trim().isEmpty()) flat("", JsonParser.parseString(s));
            else if (contentType.startsWith("multipart/form-data")) multipart();
        }

        private void add(String k, String v) { p.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        private void form(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                add(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** {"issue":{"notes":"x"}} becomes issue[notes]=x; arrays become key[]. */
        private void flat(String k, JsonElement e) {
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) flat(k.isEmpty() ? en.getKey() : k + "[" + en.getKey() + "]", en.getValue());
            else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) flat(k + "[]", x);
            else add(k, e.isJsonNull() ? "" : e.getAsString());
        }

        private void multipart() {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!bm.find()) throw new Fail(422, "Multipart boundary is missing");
            String s = new String(body, StandardCharsets.ISO_8859_1), d = "--" + bm.group(1);
            int pos = s.indexOf(d);
            while (pos >= 0 && !s.startsWith("--", pos + d.length())) {
                int start = s.indexOf("\r\n", pos) + 2, end = s.indexOf("\r\n" + d, start), h = s.indexOf("\r\n\r\n", start);
                if (start < 2 || end < 0 || h < 0 || h > end) break;
                String head = s.substring(start, h);
                byte[] data = s.substring(h + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "[; ]name"), file = attr(head, "filename");
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                if (file == null) add(name, new String(data, StandardCharsets.UTF_8));
                else files.put(name, new Object[]{file, ct.find() ? ct.group(1) : "application/octet-stream", data});
                pos = end + 2;
            }
        }

        private static String attr(String head, String key) {
            Matcher a = Pattern.compile("(?i)" + key + "=\"([^\"]*)\"").matcher(head);
            return a.find() ? a.group(1) : null;
        }

        String g(int i) { return m.group(i); }

        int id() { return Integer.parseInt(m.group(1)); }

        /** First value of a parameter, or null. */
        String p(String k) { List<String> l = p.get(k); return l == null ? null : l.get(0); }

        List<String> all(String k) { List<String> l = p.get(k); return l == null ? Collections.<String>emptyList() : l; }

        int num(String k, int def) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) return def;
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new Fail(422, k + " is invalid"); }
        }

        int offset() { return Math.max(0, num("offset", 0)); }

        int limit() { int l = num("limit", 25); return l < 1 ? 25 : l; }
    }
}

// Stand-in of the tracker backend, for tests and the start command only (not the real service).
// Start: java -cp <test-classes>:gson-2.8.6.jar backend.Backend [port]  (default 8080; tests call Backend.start(0)).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend.Fail;
import backend.Backend.Req;

/** The in-memory data (a copy of seed.json), access rules and the JSON shapes sent to the app. */
final class Db {
    static final String TS = "yyyy-MM-dd'T'HH:mm:ss'Z'", TS_MS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DAY = "yyyy-MM-dd", KEY = "yyyy-MM-dd";
    private static final Pattern TOKEN = Pattern.compile("attachments\\[(\\d+)]\\[token]");

    final JsonObject d;
    final Map<Integer, byte[]> bytes = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();

    Db(JsonObject seed) {
        d = seed;
        for (JsonObject a : all("attachments")) {
            bytes.put(i(a, "id"), a.has("base64") ? Base64.getDecoder().decode(s(a, "base64")) : s(a, "text").getBytes(StandardCharsets.UTF_8));
            a.remove("base64");
            a.remove("text");
        }
    }

    // ---- plain access ----

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static int i(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }

    static boolean b(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    /** Adds a member unless the value is null: optional keys are left out, never sent as null. */
    static JsonObject put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
        return o;
    }

    static JsonArray arr(JsonElement... l) { JsonArray a = new JsonArray(); for (JsonElement e : l) a.add(e); return a; }

    static JsonArray strings(Collection<String> l) { JsonArray a = new JsonArray(); for (String s : l) a.add(s); return a; }

    static JsonArray map(List<JsonObject> l, Function<JsonObject, JsonElement> f) { JsonArray a = new JsonArray(); for (JsonObject o : l) a.add(f.apply(o)); return a; }

    List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(coll)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) { List<JsonObject> l = all(coll); l.removeIf(p.negate()); return l; }

    JsonObject get(String coll, int id) { for (JsonObject o : all(coll)) if (i(o, "id") == id) return o; return null; }

    JsonObject need(String coll, int id) { JsonObject o = get(coll, id); if (o == null) throw new Fail(404, "Not found"); return o; }

    /** A new id, never reused after deletes. */
    int next(String coll) {
        int m = seq.getOrDefault(coll, 0);
        for (JsonObject o : all(coll)) m = Math.max(m, i(o, "id"));
        seq.put(coll, m + 1);
        return m + 1;
    }

    void add(String coll, JsonObject o) { d.getAsJsonArray(coll).add(o); }

    void remove(String coll, Predicate<JsonObject> p) {
        for (Iterator<JsonElement> it = d.getAsJsonArray(coll).iterator(); it.hasNext(); ) if (p.test(it.next().getAsJsonObject())) it.remove();
    }

    static void replace(JsonObject dst, JsonObject src) {
        for (String k : new ArrayList<>(dst.keySet())) dst.remove(k);
        for (Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue());
    }

    /** {id,name} of a lookup table row (trackers, issue_statuses, priorities, stages, activities, roles). */
    JsonObject named(String coll, int id) { JsonObject o = get(coll, id); return o == null ? null : obj("id", id, "name", s(o, "name")); }

    // ---- time ----

    static String fmt(String pattern, Date t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(t);
    }

    static Date parse(String pattern, String v) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        ParsePosition pp = new ParsePosition(0);
        Date t = v == null ? null : f.parse(v, pp);
        return t == null || pp.getIndex() != v.length() ? null : t;
    }

    static boolean isDay(String v) { return v.matches("\\d{4}-\\d{2}-\\d{2}") && parse(DAY, v) != null; }

    static String now() { return fmt(TS, new Date()); }

    static String today() { return fmt(DAY, new Date()); }

    static String ms(String ts) { return fmt(TS_MS, parse(TS, ts)); }

    static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    static Double number(String v) {
        try { double x = Double.parseDouble(v.trim()); return Double.isNaN(x) || Double.isInfinite(x) ? null : x; } catch (NumberFormatException e) { return null; }
    }

    // ---- users and access ----

    JsonObject login(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String up;
        try { up = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return null; }
        int c = up.indexOf(':');
        if (c < 0) return null;
        for (JsonObject u : all("users"))
            if (up.substring(0, c).equals(s(u, "login")) && up.substring(c + 1).equals(s(u, "password"))) return u;
        return null;
    }

    /** status 1 marks an administrator (the app's admin feed key). */
    static boolean admin(JsonObject u) { return i(u, "status") == 1; }

    static boolean client(JsonObject u) { return "client".equals(s(u, "role_name")); }

    static boolean perm(JsonObject u, String p) {
        if (admin(u)) return true;
        for (JsonElement e : u.getAsJsonArray("permission")) if (e.getAsString().equals(p)) return true;
        return false;
    }

    static void require(boolean ok) { if (!ok) throw new Fail(403, "You are not authorized to access this page."); }

    JsonObject agency(JsonObject u) { return get("agencies", i(u, "agency_id")); }

    boolean inGroup(int userId, JsonObject membership) {
        JsonObject g = get("groups", i(membership, "group_id"));
        if (g != null) for (JsonElement e : g.getAsJsonArray("user_ids")) if (e.getAsInt() == userId) return true;
        return false;
    }

    boolean member(int userId, int projectId) {
        for (JsonObject m : all("memberships"))
            if (i(m, "project_id") == projectId && (i(m, "user_id") == userId || inGroup(userId, m))) return true;
        return false;
    }

    boolean canSee(JsonObject u, JsonObject p) { return admin(u) || member(i(u, "id"), i(p, "id")) || (!client(u) && b(p, "is_public")); }

    /** A project by id or identifier: 404 when unknown, 403 when the caller may not see it. */
    JsonObject project(JsonObject u, String idOrIdentifier) {
        for (JsonObject p : all("projects"))
            if (String.valueOf(i(p, "id")).equals(idOrIdentifier) || idOrIdentifier.equals(s(p, "identifier"))) {
                require(canSee(u, p));
                return p;
            }
        throw new Fail(404, "Not found");
    }

    List<JsonObject> projects(JsonObject u) { return where("projects", p -> canSee(u, p)); }

    boolean seeIssue(JsonObject u, JsonObject is) {
        JsonObject p = get("projects", i(is, "project_id"));
        return p != null && canSee(u, p) && !(client(u) && b(is, "is_private"));
    }

    JsonObject issue(JsonObject u, int id) { JsonObject is = need("issues", id); require(seeIssue(u, is)); return is; }

    boolean closed(JsonObject is) { JsonObject st = get("issue_statuses", i(is, "status_id")); return st != null && b(st, "is_closed"); }

    /** Project ids of p and all its subprojects. */
    List<Integer> tree(int projectId) {
        List<Integer> l = new ArrayList<>();
        l.add(projectId);
        for (int n = 0; n < l.size(); n++) for (JsonObject p : all("projects")) if (i(p, "parent_id") == l.get(n)) l.add(i(p, "id"));
        return l;
    }

    // ---- uploads turned into attachments ----

    /** The pending uploads named by attachments[i][token], each with its form index i; bad tokens go to err. */
    Map<JsonObject, String> uploads(Req r, List<String> err) {
        Map<JsonObject, String> l = new LinkedHashMap<>();
        for (String k : r.p.keySet()) {
            Matcher m = TOKEN.matcher(k);
            if (!m.matches()) continue;
            JsonObject a = null;
            for (JsonObject x : all("attachments")) if (r.p(k).equals(s(x, "token")) && !x.has("container_type")) a = x;
            if (a == null || i(a, "author_id") != i(r.user, "id")) err.add("Attachments is invalid");
            else l.put(a, m.group(1));
        }
        return l;
    }

    /** Turns uploads into attachments of the container, named by attachments[i][filename] / [content_type]. */
    void attach(Req r, Map<JsonObject, String> uploads, String type, int id) {
        for (Map.Entry<JsonObject, String> e : uploads.entrySet()) {
            JsonObject a = e.getKey();
            String fn = r.p("attachments[" + e.getValue() + "][filename]"), ct = r.p("attachments[" + e.getValue() + "][content_type]");
            if (fn != null && !fn.trim().isEmpty()) a.addProperty("filename", fn.trim());
            if (ct != null && !ct.trim().isEmpty()) a.addProperty("content_type", ct.trim());
            a.remove("token");
            a.addProperty("container_type", type);
            a.addProperty("container_id", id);
        }
    }

    List<JsonObject> attachments(String type, int id) { return where("attachments", a -> type.equals(s(a, "container_type")) && i(a, "container_id") == id); }

    // ---- JSON shapes ----

    static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8").replace("+", "%20"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    String fileUrl(String base, JsonObject a) { return base + "attachments/download/" + i(a, "id") + "/" + enc(s(a, "filename")); }

    /** {id,name} or, with role, {id,name,role} where role is the user's role_name. */
    JsonObject user(int id, boolean role) {
        JsonObject u = get("users", id);
        return u == null ? null : obj("id", id, "name", s(u, "firstname") + " " + s(u, "lastname"), "role", role ? s(u, "role_name") : null);
    }

    /** A users.json row. */
    JsonObject userRow(JsonObject u, String base) {
        JsonObject av = get("attachments", i(u, "avatar_id"));
        return obj("id", i(u, "id"), "login", s(u, "login"), "firstname", s(u, "firstname"), "lastname", s(u, "lastname"), "mail", s(u, "mail"),
                "role", i(u, "role"), "role_name", s(u, "role_name"), "created_on", s(u, "created_on"), "last_login_on", s(u, "last_login_on"),
                "profile", av == null ? null : fileUrl(base, av));
    }

    /** The sign-in shape {"user":{...}} (also the profile update reply). */
    JsonObject loginUser(JsonObject u, String base) {
        JsonObject o = userRow(u, base), ag = agency(u);
        put(o, "status", i(u, "status"));
        put(o, "permission", u.get("permission").deepCopy());
        put(o, "must_change_passwd", b(u, "must_change_passwd"));
        put(o, "api_key", s(u, "api_key"));
        put(o, "agency", obj("id", i(ag, "id"), "name", s(ag, "name"), "is_super", b(ag, "is_super"), "created_at", s(ag, "created_at"), "updated_at", s(ag, "updated_at")));
        return obj("user", o);
    }

    JsonObject attachment(JsonObject a, String base) {
        String url = fileUrl(base, a);
        return obj("id", i(a, "id"), "filename", s(a, "filename"), "filesize", bytes.get(i(a, "id")).length, "content_type", s(a, "content_type"),
                "description", s(a, "description") == null ? "" : s(a, "description"), "content_url", url, "s3_url", url, "url", url,
                "created_on", s(a, "created_on"), "author", user(i(a, "author_id"), true));
    }

    JsonObject projectRef(int id) { JsonObject p = get("projects", id); return p == null ? null : obj("id", id, "name", s(p, "name")); }

    double spent(JsonObject is) {
        double h = 0;
        for (JsonObject t : all("time_entries")) if (i(t, "issue_id") == i(is, "id")) h += t.get("hours").getAsDouble();
        return h;
    }

    /** Statuses the viewer may set on the issue (null: a new issue). Clients follow client_status_ids. */
    JsonArray allowed(JsonObject viewer, JsonObject is) {
        JsonArray a = new JsonArray();
        for (JsonObject st : all("issue_statuses")) {
            boolean ok = !client(viewer) || (is != null && i(st, "id") == i(is, "status_id"));
            for (JsonElement e : d.getAsJsonArray("client_status_ids")) ok |= e.getAsInt() == i(st, "id");
            if (ok) a.add(obj("id", i(st, "id"), "name", s(st, "name")));
        }
        return a;
    }

    /** An issue as in issues.json rows, or (full) as in issues/{id}.json. */
    JsonObject issue(JsonObject is, JsonObject viewer, String base, boolean full) {
        int id = i(is, "id");
        JsonObject st = get("issue_statuses", i(is, "status_id"));
        JsonObject status = obj("current_status", obj("id", i(st, "id"), "name", s(st, "name"), "is_closed", b(st, "is_closed")));
        if (full) status.add("allowed_status", allowed(viewer, is));
        double spent = spent(is);
        JsonObject o = obj("id", id, "project", projectRef(i(is, "project_id")), "tracker", named("trackers", i(is, "tracker_id")), "status", status,
                "priority", named("priorities", i(is, "priority_id")), "stage", named("stages", i(is, "stage_id")),
                "author", user(i(is, "author_id"), true), "assigned_to", user(i(is, "assigned_to_id"), true),
                "parent", is.has("parent_id") ? obj("id", i(is, "parent_id")) : null, "subject", s(is, "subject"),
                "description", s(is, "description") == null ? "" : s(is, "description"), "start_date", s(is, "start_date"), "due_date", s(is, "due_date"),
                "done_ratio", i(is, "done_ratio"), "is_private", b(is, "is_private"), "estimated_hours", is.get("estimated_hours"),
                "spent_hours", spent, "web_spend_time", spent > 0 ? String.format(Locale.US, "%d:%02d", Math.round(spent * 60) / 60, Math.round(spent * 60) % 60) : null,
                "custom_fields", arr(obj("id", 10, "name", "Priority Item", "value", s(is, "priority_item"))),
                "created_on", s(is, "created_on"), "updated_on", s(is, "updated_on"), "closed_on", s(is, "closed_on"));
        if (!full) return o;
        List<JsonObject> kids = where("issues", c -> i(c, "parent_id") == id);
        if (!kids.isEmpty()) o.add("children", map(kids, c -> obj("id", i(c, "id"), "tracker", named("trackers", i(c, "tracker_id")), "subject", s(c, "subject"))));
        o.add("attachments", map(attachments("Issue", id), a -> attachment(a, base)));
        List<JsonObject> js = where("journals", j -> i(j, "issue_id") == id && (!b(j, "private_notes") || perm(viewer, "view_private_notes")));
        o.add("journals", map(js, j -> obj("id", i(j, "id"), "user", user(i(j, "user_id"), true), "notes", s(j, "notes") == null ? "" : s(j, "notes"),
                "created_on", s(j, "created_on"), "private_notes", b(j, "private_notes"), "details", j.get("details").deepCopy())));
        JsonArray w = new JsonArray();
        for (JsonElement e : is.getAsJsonArray("watcher_ids")) w.add(user(e.getAsInt(), false));
        o.add("watchers", w);
        return o;
    }

    JsonArray customFields(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject cf : all("project_custom_fields")) {
            String v = s(p.getAsJsonObject("custom_values"), String.valueOf(i(cf, "id")));
            a.add(obj("id", i(cf, "id"), "name", s(cf, "name"), "value", v == null ? "" : v));
        }
        return a;
    }

    int progress(int projectId) {
        int n = 0, sum = 0;
        for (JsonObject is : where("issues", x -> i(x, "project_id") == projectId)) { n++; sum += closed(is) ? 100 : i(is, "done_ratio"); }
        return n == 0 ? 0 : sum / n;
    }

    String lastActive(JsonObject p) {
        String t = s(p, "updated_on");
        for (JsonObject is : where("issues", x -> i(x, "project_id") == i(p, "id"))) if (s(is, "updated_on").compareTo(t) > 0) t = s(is, "updated_on");
        return t;
    }

    /** A list_projects_with_status row. */
    JsonObject projectRow(JsonObject p) {
        return obj("id", i(p, "id"), "name", s(p, "name"), "identifier", s(p, "identifier"), "description", s(p, "description"), "is_public", b(p, "is_public"),
                "status", i(p, "status"), "progress", progress(i(p, "id")), "last_active_date", lastActive(p), "created_on", s(p, "created_on"), "custom_fields", customFields(p));
    }

    /** projects/{id}.json body. */
    JsonObject projectDetail(JsonObject p) {
        JsonObject ag = get("agencies", i(p, "agency_id"));
        JsonArray tags = new JsonArray();
        for (JsonElement t : p.getAsJsonArray("tags")) tags.add(obj("name", t.getAsString()));
        return obj("project", obj("id", i(p, "id"), "name", s(p, "name"), "identifier", s(p, "identifier"), "description", s(p, "description"),
                "homepage", s(p, "homepage"), "status", i(p, "status"), "is_public", b(p, "is_public"), "inherit_members", b(p, "inherit_members"),
                "parent", projectRef(i(p, "parent_id")), "agency", ag == null ? null : obj("id", i(ag, "id"), "name", s(ag, "name")),
                "project_type", p.has("project_type") ? obj("name", s(p, "project_type")) : null,
                "project_lead", user(i(p, "project_lead_id"), false), "dev_pm_lead", user(i(p, "dev_pm_lead_id"), false),
                "start_date", s(p, "start_date"), "custom_fields", customFields(p), "tags", tags,
                "created_on", s(p, "created_on"), "updated_on", s(p, "updated_on")));
    }

    JsonObject membership(JsonObject m) {
        JsonObject g = get("groups", i(m, "group_id"));
        JsonArray roles = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("role_ids")) roles.add(named("roles", e.getAsInt()));
        return obj("id", i(m, "id"), "project", projectRef(i(m, "project_id")), "user", user(i(m, "user_id"), false),
                "group", g == null ? null : obj("id", i(g, "id"), "name", s(g, "name")), "roles", roles);
    }

    JsonObject news(JsonObject n) {
        return obj("id", i(n, "id"), "project", projectRef(i(n, "project_id")), "author", user(i(n, "author_id"), true), "title", s(n, "title"),
                "summary", s(n, "summary") == null ? "" : s(n, "summary"), "description", s(n, "description"), "is_private", b(n, "is_private"),
                "created_on", s(n, "created_on"), "comments_count", where("comments", c -> i(c, "news_id") == i(n, "id")).size());
    }

    JsonObject comment(JsonObject c) {
        return obj("id", i(c, "id"), "comments", s(c, "comments"), "created_on", ms(s(c, "created_on")), "author", user(i(c, "author_id"), true));
    }

    /** news/{id}.json: flat, not under a key. */
    JsonObject newsDetail(JsonObject n, String base) {
        JsonObject o = news(n);
        JsonArray w = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("watcher_ids")) w.add(user(e.getAsInt(), false));
        o.add("watchers", w);
        o.add("attachments", map(attachments("News", i(n, "id")), a -> attachment(a, base)));
        o.add("comments", map(where("comments", c -> i(c, "news_id") == i(n, "id")), this::comment));
        return o;
    }

    JsonObject timeEntry(JsonObject t) {
        return obj("id", i(t, "id"), "project", projectRef(i(t, "project_id")), "issue", t.has("issue_id") ? obj("id", i(t, "issue_id")) : null,
                "user", user(i(t, "user_id"), true), "activity", named("activities", i(t, "activity_id")), "hours", t.get("hours"),
                "comments", s(t, "comments") == null ? "" : s(t, "comments"), "spent_on", s(t, "spent_on"), "created_on", s(t, "created_on"), "updated_on", s(t, "updated_on"));
    }

    /** {key:[rows offset..offset+limit], total_count, offset, limit}. */
    static JsonObject page(String key, List<JsonObject> rows, Req r, Function<JsonObject, JsonElement> f) {
        int off = r.offset(), lim = r.limit();
        return obj(key, map(rows.subList(Math.min(off, rows.size()), (int) Math.min((long) off + lim, rows.size())), f),
                "total_count", rows.size(), "offset", off, "limit", lim);
    }

    /** The activity feed {"activity":{"yyyy-MM-dd":[items newest first]}}; userId 0 means everyone's. */
    JsonObject activity(JsonObject viewer, int userId, int max) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject is : all("issues")) {
            if (!seeIssue(viewer, is)) continue;
            int root = i(is, "id");
            for (JsonObject x = is; x != null && x.has("parent_id"); x = get("issues", i(x, "parent_id"))) root = i(x, "parent_id");
            if (userId == 0 || i(is, "author_id") == userId)
                items.add(obj("id", i(is, "id"), "root_id", root, "author_id", i(is, "author_id"), "project_id", i(is, "project_id"), "subject", s(is, "subject"),
                        "description", s(is, "description") == null ? "" : s(is, "description"), "created_on", s(is, "created_on")));
            for (JsonObject j : where("journals", j -> i(j, "issue_id") == i(is, "id") && (userId == 0 || i(j, "user_id") == userId)))
                if (!b(j, "private_notes") || perm(viewer, "view_private_notes"))
                    items.add(obj("id", i(j, "id"), "journalized_id", i(is, "id"), "user_id", i(j, "user_id"),
                            "notes", s(j, "notes") == null ? JsonNull.INSTANCE : s(j, "notes"), "created_on", s(j, "created_on")));
        }
        for (JsonObject t : all("time_entries")) {
            JsonObject p = get("projects", i(t, "project_id"));
            if (canSee(viewer, p) && (userId == 0 || i(t, "user_id") == userId))
                items.add(obj("id", i(t, "id"), "comments", s(t, "comments") == null ? "" : s(t, "comments"), "user_id", i(t, "user_id"),
                        "issue_id", t.has("issue_id") ? i(t, "issue_id") : null, "project_id", i(t, "project_id"), "hours", t.get("hours"), "created_on", s(t, "created_on")));
        }
        items.sort((a, b) -> s(b, "created_on").compareTo(s(a, "created_on")));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject it : items.subList(0, Math.min(max, items.size()))) {
            Date t = parse(TS, s(it, "created_on"));
            it.addProperty("created_on", fmt(TS_MS, t));
            days.computeIfAbsent(fmt(KEY, t), k -> new JsonArray()).add(it);
        }
        JsonObject a = new JsonObject();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) a.add(e.getKey(), e.getValue());
        return obj("activity", a);
    }

    static JsonPrimitive prim(Object v) { return v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()); }
}

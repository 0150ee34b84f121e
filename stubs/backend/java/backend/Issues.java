// Stand-in of the tracker backend, for tests and the start command only (not the real service).
// Start: java -cp <test-classes>:gson-2.8.6.jar backend.Backend [port]  (default 8080; tests call Backend.start(0)).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Objects;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;

import static backend.Db.b;
import static backend.Db.i;
import static backend.Db.obj;
import static backend.Db.s;

/** Issues, journals, filters, calendar, activity feeds and search. */
final class Issues {
    private Issues() {}

    /** Form keys issue[k], in the order they are applied; parent_issue_id is stored as parent_id. */
    private static final List<String> KEYS = Arrays.asList("project_id", "tracker_id", "status_id", "subject", "description", "priority_id", "start_date",
            "due_date", "assigned_to_id", "done_ratio", "estimated_hours", "parent_issue_id", "stage_id", "is_private");
    private static final List<String> FILTERS = Arrays.asList("stage_id", "assigned_to_id", "priority_id", "status_id", "tracker_id");

    static void routes(Backend k) {
        k.on("GET", "issue_statuses\\.json", r -> obj("issue_statuses",
                Db.map(r.db.all("issue_statuses"), st -> obj("id", i(st, "id"), "name", s(st, "name"), "is_closed", b(st, "is_closed")))));
        k.on("GET", "issues\\.json", r -> {
            String a = r.p("assigned_to_id"), pid = r.p("project_id"), priv = r.p("is_private");
            Integer in = pid == null ? null : i(r.db.project(r.user, pid), "id");
            if (a != null && !"me".equals(a)) throw new Fail(422, "assigned_to_id is invalid");
            List<JsonObject> l = r.db.where("issues", is -> r.db.seeIssue(r.user, is) && (a == null || i(is, "assigned_to_id") == i(r.user, "id"))
                    && (in == null || in == i(is, "project_id")) && (priv == null || b(is, "is_private") == "1".equals(priv)));
            l.sort(order(r.p("sort")));
            return Db.page("issues", l, r, is -> r.db.issue(is, r.user, r.base, false));
        });
        k.on("GET", "projects/([^/]+)/issues\\.json", Issues::filtered);
        k.on("POST", "issues\\.json", r -> new Reply(201, obj("issue", r.db.issue(save(r, null), r.user, r.base, true))));
        k.on("GET", "issues/(\\d+)\\.json", r -> obj("issue", r.db.issue(r.db.issue(r.user, r.id()), r.user, r.base, true)));
        k.on("PUT", "issues/(\\d+)\\.json", r -> obj("issue", r.db.issue(save(r, r.db.issue(r.user, r.id())), r.user, r.base, true)));
        k.on("DELETE", "issues/(\\d+)\\.json", r -> {
            r.db.issue(r.user, r.id());
            Db.require(Db.perm(r.user, "delete_issues"));
            List<Integer> gone = new ArrayList<>(Arrays.asList(r.id()));
            for (int n = 0; n < gone.size(); n++) for (JsonObject c : r.db.all("issues")) if (i(c, "parent_id") == gone.get(n)) gone.add(i(c, "id"));
            for (JsonObject a : r.db.all("attachments")) if ("Issue".equals(s(a, "container_type")) && gone.contains(i(a, "container_id"))) r.db.bytes.remove(i(a, "id"));
            r.db.remove("attachments", a -> "Issue".equals(s(a, "container_type")) && gone.contains(i(a, "container_id")));
            r.db.remove("journals", j -> gone.contains(i(j, "issue_id")));
            r.db.remove("time_entries", t -> gone.contains(i(t, "issue_id")));
            r.db.remove("issues", is -> gone.contains(i(is, "id")));
            return new JsonObject();
        });
        k.on("PUT", "journals/(\\d+)\\.json", r -> {
            JsonObject j = r.db.need("journals", r.id());
            r.db.issue(r.user, i(j, "issue_id"));
            Db.require(Db.admin(r.user) || i(j, "user_id") == i(r.user, "id"));
            String notes = r.p("journal[notes]");
            if (notes == null) throw new Fail(422, "Notes is missing");
            if (notes.trim().isEmpty() && j.getAsJsonArray("details").size() == 0) r.db.remove("journals", x -> x == j);
            else Db.put(j, "notes", notes.trim().isEmpty() ? com.google.gson.JsonNull.INSTANCE : notes);
            return new JsonObject();
        });
        k.on("GET", "issues/calander_api\\.json", r -> {
            String day = r.p("date");
            if (day == null || !Db.isDay(day)) throw new Fail(422, "Date is invalid");
            List<JsonObject> l = r.db.where("issues", is -> {
                String from = s(is, "start_date") != null ? s(is, "start_date") : s(is, "due_date"), to = s(is, "due_date") != null ? s(is, "due_date") : from;
                return from != null && r.db.seeIssue(r.user, is) && from.compareTo(day) <= 0 && day.compareTo(to) <= 0;
            });
            return obj("issues", Db.map(l, is -> obj("id", i(is, "id"), "subject", s(is, "subject"), "project_id", i(is, "project_id"),
                    "project_name", s(r.db.get("projects", i(is, "project_id")), "name"))), "total_count", l.size());
        });
        k.on("GET", "issue_search", r -> {
            int pid = i(r.db.project(r.user, r.p("project_id") == null ? "" : r.p("project_id")), "id");
            List<JsonObject> l = r.db.where("issues", is -> i(is, "project_id") == pid && r.db.seeIssue(r.user, is));
            l.sort(order(null));
            return obj("issues", Db.map(l, is -> obj("id", String.valueOf(i(is, "id")), "name", s(is, "subject"),
                    "tracker", s(r.db.get("trackers", i(is, "tracker_id")), "name"))));
        });
        k.on("GET", "activity\\.json", r -> r.db.activity(r.user, r.num("user_id", 0), Integer.MAX_VALUE));
        k.on("GET", "recent_activity\\.json", r -> r.db.activity(r.user, r.num("user_id", 0), 15));
        k.on("GET", "option_for_search_api\\.json", r -> {
            List<String> l = new ArrayList<>();
            for (JsonElement e : r.db.d.getAsJsonArray("search_scopes")) l.add(e.getAsString());
            if (r.p("id") != null) {
                JsonObject p = r.db.project(r.user, r.p("id"));
                if (r.db.tree(i(p, "id")).size() == 1) l.remove("projects");
            }
            return obj("scope", Db.strings(l));
        });
        k.on("GET", "search\\.json", r -> search(r, null));
        k.on("GET", "projects/([^/]+)/search\\.json", r -> search(r, r.db.project(r.user, r.g(1))));
    }

    /** sort=field[:desc],... over stored keys (id, subject, created_on, ...; status -> status_id); default id:desc. */
    private static Comparator<JsonObject> order(String sort) {
        Comparator<JsonObject> c = null;
        for (String part : (sort == null || sort.trim().isEmpty() ? "id:desc" : sort).split(",")) {
            String[] f = part.trim().split(":");
            String key = Arrays.asList("id", "subject", "created_on", "updated_on", "start_date", "due_date", "done_ratio").contains(f[0]) ? f[0] : f[0] + "_id";
            Comparator<JsonObject> one = Comparator.comparing(is -> {
                JsonElement e = is.get(key);
                return e == null || e.isJsonNull() ? "" : e.getAsJsonPrimitive().isNumber() ? String.format("%012d", e.getAsLong()) : e.getAsString();
            });
            if (f.length > 1 && f[1].equalsIgnoreCase("desc")) one = one.reversed();
            c = c == null ? one : c.thenComparing(one);
        }
        return c;
    }

    /** projects/{id}/issues.json: f[] fields with op[field] (one, or one per value) and v[field][]. */
    private static Object filtered(Req r) {
        int pid = i(r.db.project(r.user, r.g(1)), "id");
        List<JsonObject> l = r.db.where("issues", is -> i(is, "project_id") == pid && r.db.seeIssue(r.user, is));
        for (String f : r.all("f[]")) {
            if (f.isEmpty()) continue;
            if (!FILTERS.contains(f)) throw new Fail(422, "Filter " + f + " is invalid");
            List<String> ops = r.all("op[" + f + "]"), vs = r.all("v[" + f + "][]");
            if (ops.isEmpty()) throw new Fail(422, "Operator for " + f + " is missing");
            l.removeIf(is -> {
                if (ops.size() == 1) return !test(r, is, f, ops.get(0), vs);
                for (int n = 0; n < ops.size(); n++) if (test(r, is, f, ops.get(n), vs.size() > n ? vs.subList(n, n + 1) : vs)) return false;
                return true;
            });
        }
        l.sort(order(r.p("sort")));
        return Db.page("issues", l, r, is -> r.db.issue(is, r.user, r.base, false));
    }

    private static boolean test(Req r, JsonObject is, String f, String op, List<String> vs) {
        String v = is.has(f) && !is.get(f).isJsonNull() ? s(is, f) : null;
        switch (op) {
            case "*": return v != null;
            case "o": return !r.db.closed(is);
            case "c": return r.db.closed(is);
            case "=":
                boolean hit = false;
                for (String x : vs) hit |= ("me".equals(x) ? String.valueOf(i(r.user, "id")) : x).equals(v);
                return hit;
            default: throw new Fail(422, "Operator " + op + " is invalid");
        }
    }

    /** Creates (is == null) or updates an issue from issue[...] form fields; an update records a journal of the changes. */
    private static JsonObject save(Req r, JsonObject orig) {
        Db db = r.db;
        JsonObject is = orig == null ? obj("done_ratio", 0, "is_private", false, "priority_item", "0", "watcher_ids", new JsonArray()) : orig.deepCopy();
        List<String> err = new ArrayList<>();
        for (String k : KEYS) {
            String v = r.p("issue[" + k + "]"), key = k.equals("parent_issue_id") ? "parent_id" : k, label = label(k);
            if (v == null) continue;
            v = v.trim();
            Object val = v;
            if (k.equals("is_private")) val = v.equals("true") || v.equals("1");
            else if (k.endsWith("_date")) {
                if (v.isEmpty()) val = null;
                else if (!Db.isDay(v)) { err.add(label + " is not a valid date"); continue; }
            } else if (k.equals("estimated_hours")) {
                val = v.isEmpty() ? null : Db.number(v);
                if (!v.isEmpty() && (val == null || (Double) val < 0)) { err.add(label + " is invalid"); continue; }
            } else if (k.endsWith("_id") || k.equals("done_ratio")) {
                int n;
                try { n = v.isEmpty() ? 0 : Integer.parseInt(v); } catch (NumberFormatException e) { err.add(label + " is invalid"); continue; }
                val = n == 0 ? null : n;
                if (k.equals("done_ratio")) val = Math.max(0, Math.min(100, (n - 1) * 10));
                String table = k.equals("status_id") ? "issue_statuses" : k.equals("priority_id") ? "priorities" : k.equals("tracker_id") ? "trackers" : k.equals("stage_id") ? "stages" : null;
                if (val != null && table != null && db.get(table, n) == null) { err.add(label + " is invalid"); continue; }
                if (k.equals("project_id") && (n == 0 || db.get("projects", n) == null || !db.canSee(r.user, db.get("projects", n)))) { err.add(label + " is invalid"); continue; }
            } else if (k.equals("subject") && v.isEmpty()) { err.add(label + " cannot be blank"); continue; }
            if (val == null) is.remove(key);
            else is.add(key, Db.prim(val));
        }
        String cf = r.p("issue[custom_field_values][10]");
        if (cf != null) is.addProperty("priority_item", cf.trim().equals("0") || cf.trim().isEmpty() ? "0" : "1");
        for (String k : Arrays.asList("project_id", "tracker_id", "status_id", "priority_id", "subject"))
            if (!is.has(k) && err.stream().noneMatch(e -> e.startsWith(label(k) + " "))) err.add(label(k) + " cannot be blank");
        if (is.has("status_id") && (orig == null || i(orig, "status_id") != i(is, "status_id"))) {
            boolean ok = false;
            for (JsonElement e : db.allowed(r.user, orig)) ok |= i(e.getAsJsonObject(), "id") == i(is, "status_id");
            if (!ok) err.add("Status is invalid");
        }
        if (is.has("assigned_to_id") && (orig == null || i(orig, "assigned_to_id") != i(is, "assigned_to_id") || i(orig, "project_id") != i(is, "project_id"))
                && (db.get("users", i(is, "assigned_to_id")) == null || !db.member(i(is, "assigned_to_id"), i(is, "project_id"))))
            err.add("Assignee is invalid");
        if (is.has("parent_id") && (orig == null || i(orig, "parent_id") != i(is, "parent_id"))) {
            boolean ok = db.get("issues", i(is, "parent_id")) != null && db.seeIssue(r.user, db.get("issues", i(is, "parent_id")));
            for (JsonObject x = db.get("issues", i(is, "parent_id")); ok && x != null; x = x.has("parent_id") ? db.get("issues", i(x, "parent_id")) : null)
                ok = orig == null || i(x, "id") != i(orig, "id");
            if (!ok) err.add("Parent task is invalid");
        }
        if (is.has("start_date") && is.has("due_date") && s(is, "due_date").compareTo(s(is, "start_date")) < 0) err.add("Due date must be greater than start date");
        JsonArray watchers = null;
        if (orig == null || r.p("issue[assigned_to_id]") != null) {
            watchers = new JsonArray();
            for (String w : r.all("issue[watcher_user_ids][]"))
                try { if (db.get("users", Integer.parseInt(w.trim())) == null) throw new NumberFormatException(); watchers.add(Integer.parseInt(w.trim())); }
                catch (NumberFormatException e) { err.add("Watchers is invalid"); break; }
        }
        String sh = r.p("issue[spent_hours]");
        Double spent = sh == null || sh.trim().isEmpty() ? null : Db.number(sh);
        if (sh != null && !sh.trim().isEmpty() && (spent == null || spent <= 0 || spent >= 1000)) err.add("Spent time is invalid");
        Map<JsonObject, String> ups = db.uploads(r, err);
        if (!err.isEmpty()) throw new Fail(422, err);

        String now = Db.now();
        if (watchers != null) is.add("watcher_ids", watchers);
        if (db.closed(is) && (orig == null || !db.closed(orig))) is.addProperty("closed_on", now);
        if (!db.closed(is)) is.remove("closed_on");
        JsonArray det = new JsonArray();
        if (orig == null) {
            is.addProperty("id", db.next("issues"));
            is.addProperty("author_id", i(r.user, "id"));
            is.addProperty("created_on", now);
            is.addProperty("updated_on", now);
            db.add("issues", is);
        } else {
            for (String k : KEYS) {
                String key = k.equals("parent_issue_id") ? "parent_id" : k, a = s(orig, key), b = s(is, key);
                if (!Objects.equals(a, b)) det.add(obj("property", "attr", "name", key, "old_value", a, "new_value", b));
            }
            if (!Objects.equals(s(orig, "priority_item"), s(is, "priority_item")))
                det.add(obj("property", "cf", "name", "10", "old_value", s(orig, "priority_item"), "new_value", s(is, "priority_item")));
            for (JsonObject a : ups.keySet()) det.add(obj("property", "attachment", "name", String.valueOf(i(a, "id")), "new_value", s(a, "filename")));
            Db.replace(orig, is);
            is = orig;
        }
        db.attach(r, ups, "Issue", i(is, "id"));
        if (spent != null)
            db.add("time_entries", obj("id", db.next("time_entries"), "project_id", i(is, "project_id"), "issue_id", i(is, "id"), "user_id", i(r.user, "id"),
                    "activity_id", 5, "hours", spent, "comments", "", "spent_on", Db.today(), "created_on", now, "updated_on", now));
        String notes = r.p("issue[notes]");
        if (orig != null) journal(r, is, notes == null || notes.trim().isEmpty() ? null : notes.trim(), "true".equals(r.p("issue[private_notes]")), det);
        return is;
    }

    /** Adds a journal (notes and/or change details) to an issue and touches it; nothing when both are empty. */
    static void journal(Req r, JsonObject is, String notes, boolean privateNotes, JsonArray details) {
        if (notes == null && details.size() == 0) return;
        String now = Db.now();
        r.db.add("journals", obj("id", r.db.next("journals"), "issue_id", i(is, "id"), "user_id", i(r.user, "id"), "notes", notes,
                "private_notes", privateNotes, "created_on", now, "details", details));
        is.addProperty("updated_on", now);
    }

    private static String label(String k) {
        String l = k.equals("parent_issue_id") ? "Parent task" : k.equals("assigned_to_id") ? "Assignee" : k.equals("estimated_hours") ? "Estimated time"
                : k.replaceAll("_id$", "").replace('_', ' ');
        return Character.toUpperCase(l.charAt(0)) + l.substring(1);
    }

    /** search.json / projects/{id}/search.json; scope all | my_projects, titles_only, all_words, open_issues, attachments 0|1|only, issues/news/projects=1. */
    private static Object search(Req r, JsonObject in) {
        Db db = r.db;
        String q = r.p("q") == null ? "" : r.p("q").trim().toLowerCase(Locale.ROOT), att = r.p("attachments") == null ? "1" : r.p("attachments");
        List<String> words = q.isEmpty() ? new ArrayList<>() : Arrays.asList(q.split("\\s+"));
        boolean titles = "1".equals(r.p("titles_only")), allWords = "1".equals(r.p("all_words")), open = "1".equals(r.p("open_issues"));
        List<String> types = new ArrayList<>();
        for (JsonElement e : db.d.getAsJsonArray("search_scopes")) if ("1".equals(r.p(e.getAsString()))) types.add(e.getAsString());
        if (types.isEmpty()) for (JsonElement e : db.d.getAsJsonArray("search_scopes")) types.add(e.getAsString());
        List<Integer> projects = new ArrayList<>();
        for (JsonObject p : db.projects(r.user))
            if (in != null ? db.tree(i(in, "id")).contains(i(p, "id")) : !"my_projects".equals(r.p("scope")) || db.member(i(r.user, "id"), i(p, "id"))) projects.add(i(p, "id"));
        List<JsonObject> hits = new ArrayList<>();
        if (!words.isEmpty() && types.contains("issues"))
            for (JsonObject is : db.all("issues"))
                if (projects.contains(i(is, "project_id")) && db.seeIssue(r.user, is) && !(open && db.closed(is))
                        && hit(words, allWords, att, db.attachments("Issue", i(is, "id")), s(is, "subject"), titles ? null : s(is, "description"))) {
                    JsonObject st = db.get("issue_statuses", i(is, "status_id"));
                    hits.add(obj("id", i(is, "id"), "title", s(db.get("trackers", i(is, "tracker_id")), "name") + " #" + i(is, "id") + " (" + s(st, "name") + "): " + s(is, "subject"),
                            "type", db.closed(is) ? "issue-closed" : "issue", "url", r.base + "issues/" + i(is, "id"),
                            "description", s(is, "description") == null ? "" : s(is, "description"), "datetime", s(is, "created_on")));
                }
        if (!words.isEmpty() && types.contains("projects"))
            for (JsonObject p : db.all("projects"))
                if (projects.contains(i(p, "id")) && (in == null || i(p, "id") != i(in, "id"))
                        && hit(words, allWords, att, db.attachments("Project", i(p, "id")), s(p, "name"), titles ? null : s(p, "description"), titles ? null : s(p, "identifier")))
                    hits.add(obj("id", i(p, "id"), "title", "Project: " + s(p, "name"), "type", "project", "url", r.base + "projects/" + s(p, "identifier"),
                            "description", s(p, "description"), "datetime", s(p, "created_on")));
        if (!words.isEmpty() && types.contains("news"))
            for (JsonObject n : db.all("news"))
                if (projects.contains(i(n, "project_id")) && !(Db.client(r.user) && b(n, "is_private"))
                        && hit(words, allWords, att, db.attachments("News", i(n, "id")), s(n, "title"), titles ? null : s(n, "summary"), titles ? null : s(n, "description")))
                    hits.add(obj("id", i(n, "id"), "title", s(n, "title"), "type", "news", "url", r.base + "news/" + i(n, "id"),
                            "description", s(n, "description"), "datetime", s(n, "created_on")));
        hits.sort((a, b) -> s(b, "datetime").compareTo(s(a, "datetime")));
        return Db.page("results", hits, r, x -> x);
    }

    private static boolean hit(List<String> words, boolean allWords, String att, List<JsonObject> files, String... texts) {
        StringBuilder main = new StringBuilder(), inFiles = new StringBuilder();
        for (String t : texts) if (t != null) main.append(t.toLowerCase(Locale.ROOT)).append('\n');
        for (JsonObject a : files) inFiles.append(s(a, "filename").toLowerCase(Locale.ROOT)).append('\n').append(String.valueOf(s(a, "description")).toLowerCase(Locale.ROOT)).append('\n');
        boolean m = match(words, allWords, main.toString()), f = !files.isEmpty() && match(words, allWords, inFiles.toString());
        return "only".equals(att) ? f : m || ("1".equals(att) && f);
    }

    private static boolean match(List<String> words, boolean allWords, String text) {
        for (String w : words) if (text.contains(w) != allWords) return !allWords;
        return allWords;
    }
}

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;

import static backend.Db.b;
import static backend.Db.i;
import static backend.Db.obj;
import static backend.Db.s;

/** Projects, memberships, project files, news with comments, and time entries. */
final class Projects {
    private Projects() {}

    static void routes(Backend k) {
        k.on("GET", "projects/list_projects\\.json", r -> {
            List<JsonObject> l = r.db.projects(r.user);
            l.sort(Comparator.comparing(p -> s(p, "name").toLowerCase()));
            return obj("projects", Db.map(l, p -> obj("id", i(p, "id"), "name", s(p, "name"))));
        });
        k.on("GET", "projects/list_projects_with_status\\.json", r -> {
            int status = r.num("status", 1), uid = r.num("user_id", i(r.user, "id"));
            boolean mine = "true".equals(r.p("is_client"));
            return Db.page("projects", r.db.where("projects", p -> r.db.canSee(r.user, p) && i(p, "status") == status && (!mine || r.db.member(uid, i(p, "id")))),
                    r, r.db::projectRow);
        });
        k.on("POST", "projects\\.json", r -> new Reply(201, r.db.projectDetail(save(r, null))));
        k.on("GET", "projects/([^/]+)\\.json", r -> r.db.projectDetail(r.db.project(r.user, r.g(1))));
        k.on("PUT", "projects/([^/]+)\\.json", r -> r.db.projectDetail(save(r, r.db.project(r.user, r.g(1)))));
        k.on("GET", "projects/([^/]+)/memberships\\.json", r -> {
            int pid = i(r.db.project(r.user, r.g(1)), "id");
            return Db.page("memberships", r.db.where("memberships", m -> i(m, "project_id") == pid), r, r.db::membership);
        });
        k.on("POST", "projects/([^/]+)/memberships\\.json", Projects::addMembers);
        k.on("DELETE", "memberships/(\\d+)\\.json", r -> {
            JsonObject m = r.db.need("memberships", r.id());
            r.db.project(r.user, String.valueOf(i(m, "project_id")));
            Db.require(Db.perm(r.user, "manage_members"));
            r.db.remove("memberships", x -> x == m);
            return new JsonObject();
        });
        k.on("GET", "projects/([^/]+)/files\\.json", r -> {
            List<JsonObject> l = r.db.attachments("Project", i(r.db.project(r.user, r.g(1)), "id"));
            l.sort((a, b) -> s(b, "created_on").compareTo(s(a, "created_on")));
            return obj("files", Db.map(l, a -> r.db.attachment(a, r.base)));
        });
        k.on("GET", "projects/([^/]+)/news\\.json", r -> {
            int pid = i(r.db.project(r.user, r.g(1)), "id");
            List<JsonObject> l = r.db.where("news", n -> i(n, "project_id") == pid && !(Db.client(r.user) && b(n, "is_private")));
            l.sort((a, b) -> s(b, "created_on").compareTo(s(a, "created_on")));
            return Db.page("news", l, r, r.db::news);
        });
        k.on("POST", "projects/([^/]+)/news\\.json", r -> saveNews(r, r.db.project(r.user, r.g(1)), null));
        k.on("GET", "news/(\\d+)\\.json", r -> r.db.newsDetail(news(r), r.base));
        k.on("PUT", "news/(\\d+)\\.json", r -> {
            JsonObject n = news(r);
            return saveNews(r, r.db.get("projects", i(n, "project_id")), n);
        });
        k.on("DELETE", "news/(\\d+)\\.json", r -> {
            JsonObject n = news(r);
            Db.require(i(n, "author_id") == i(r.user, "id") || Db.perm(r.user, "manage_news"));
            for (JsonObject a : r.db.attachments("News", r.id())) r.db.bytes.remove(i(a, "id"));
            r.db.remove("attachments", a -> "News".equals(s(a, "container_type")) && i(a, "container_id") == r.id());
            r.db.remove("comments", c -> i(c, "news_id") == r.id());
            r.db.remove("news", x -> x == n);
            return new JsonObject();
        });
        k.on("POST", "news/(\\d+)/comments\\.json", r -> {
            news(r);
            String text = r.p("comment[comments]");
            if (text == null || text.trim().isEmpty()) throw new Fail(422, "Comment cannot be blank");
            JsonObject c = obj("id", r.db.next("comments"), "news_id", r.id(), "author_id", i(r.user, "id"), "comments", text.trim(), "created_on", Db.now());
            r.db.add("comments", c);
            return r.db.comment(c);
        });
        k.on("GET", "time_entries\\.json", r -> {
            Integer pid = r.p("project_id") == null ? null : i(r.db.project(r.user, r.p("project_id")), "id");
            int uid = r.num("user_id", 0);
            List<JsonObject> l = r.db.where("time_entries", t -> (pid == null ? r.db.canSee(r.user, r.db.get("projects", i(t, "project_id"))) : i(t, "project_id") == pid)
                    && (uid == 0 || i(t, "user_id") == uid));
            l.sort(Comparator.comparing((JsonObject t) -> s(t, "spent_on")).thenComparing(t -> i(t, "id")).reversed());
            return Db.page("time_entries", l, r, r.db::timeEntry);
        });
        k.on("PUT", "time_entries/(\\d+)\\.json", Projects::saveTime);
        k.on("DELETE", "time_entries/(\\d+)\\.json", r -> {
            JsonObject t = timeEntry(r);
            r.db.remove("time_entries", x -> x == t);
            return new JsonObject();
        });
    }

    /** Creates (orig == null) or updates a project from project[...] form fields. */
    private static JsonObject save(Req r, JsonObject orig) {
        Db db = r.db;
        Db.require(Db.perm(r.user, orig == null ? "add_project" : "edit_project"));
        JsonObject p = orig != null ? orig.deepCopy() : obj("status", 1, "is_public", true, "inherit_members", false, "description", "", "homepage", "",
                "tags", new JsonArray(), "custom_values", new JsonObject(), "agency_id", i(r.user, "agency_id"));
        List<String> err = new ArrayList<>();
        String name = r.p("project[name]");
        if (orig == null || name != null) {
            if (name == null || name.trim().isEmpty()) err.add("Name cannot be blank");
            else p.addProperty("name", name.trim());
        }
        if (orig == null) {
            String id = r.p("project[identifier]") == null ? "" : r.p("project[identifier]").trim();
            if (id.isEmpty()) err.add("Identifier cannot be blank");
            else if (!id.matches("[a-z][a-z0-9_-]{0,99}")) err.add("Identifier is invalid");
            else if (!db.where("projects", x -> id.equals(s(x, "identifier"))).isEmpty()) err.add("Identifier has already been taken");
            p.addProperty("identifier", id);
        }
        for (String k : Arrays.asList("description", "homepage")) if (r.p("project[" + k + "]") != null) p.addProperty(k, r.p("project[" + k + "]").trim());
        for (String k : Arrays.asList("is_public", "inherit_members"))
            if (r.p("project[" + k + "]") != null) p.addProperty(k, r.p("project[" + k + "]").trim().matches("(?i)true|1"));
        String parent = r.p("project[parent_id]");
        if (parent != null && parent.trim().isEmpty()) p.remove("parent_id");
        else if (parent != null) {
            JsonObject pp = null;
            try { pp = db.get("projects", Integer.parseInt(parent.trim())); } catch (NumberFormatException e) { /* stays null */ }
            if (pp == null || !db.canSee(r.user, pp) || (orig != null && db.tree(i(orig, "id")).contains(i(pp, "id")))) err.add("Subproject of is invalid");
            else p.addProperty("parent_id", i(pp, "id"));
        }
        JsonObject cv = p.getAsJsonObject("custom_values");
        for (JsonObject cf : db.all("project_custom_fields")) {
            String v = r.p("project[custom_field_values][" + i(cf, "id") + "]"), f = s(cf, "format");
            if (v == null) continue;
            v = v.trim();
            boolean stage = false;
            for (JsonObject st : db.all("stages")) stage |= s(st, "name").equals(v);
            if (!v.isEmpty() && "date".equals(f) && !Db.isDay(v)) err.add(s(cf, "name") + " is not a valid date");
            else if (!v.isEmpty() && "stage".equals(f) && !stage) err.add(s(cf, "name") + " is not included in the list");
            else if (!v.isEmpty() && "float".equals(f) && Db.number(v) == null) err.add(s(cf, "name") + " is not a number");
            else cv.addProperty(String.valueOf(i(cf, "id")), v);
        }
        if (r.p("project[tag_list]") != null) {
            JsonArray tags = new JsonArray();
            for (String t : r.p("project[tag_list]").split(",")) if (!t.trim().isEmpty() && !tags.contains(Db.prim(t.trim()))) tags.add(t.trim());
            p.add("tags", tags);
        }
        int ag = r.num("project[agency_id]", 0);
        if (ag != 0) {
            if (db.get("agencies", ag) == null || (!b(db.agency(r.user), "is_super") && ag != i(r.user, "agency_id"))) err.add("Agency is invalid");
            else p.addProperty("agency_id", ag);
        }
        if (!err.isEmpty()) throw new Fail(422, err);
        String now = Db.now();
        p.addProperty("updated_on", now);
        if (orig != null) {
            Db.replace(orig, p);
            return orig;
        }
        p.addProperty("id", db.next("projects"));
        p.addProperty("created_on", now);
        db.add("projects", p);
        if (!Db.admin(r.user))
            db.add("memberships", obj("id", db.next("memberships"), "project_id", i(p, "id"), "user_id", i(r.user, "id"), "role_ids", Db.arr(Db.prim(3))));
        return p;
    }

    /** Body {"membership":{"user_id":[ids]}}; role Developer (4), or Client (6) for clients. */
    private static Object addMembers(Req r) {
        Db db = r.db;
        int pid = i(db.project(r.user, r.g(1)), "id");
        Db.require(Db.perm(r.user, "manage_members"));
        List<String> ids = new ArrayList<>(r.all("membership[user_id][]")), err = new ArrayList<>();
        if (ids.isEmpty()) err.add("User cannot be blank");
        List<JsonObject> users = new ArrayList<>();
        for (String x : ids) {
            int uid = x.trim().matches("\\d{1,9}") ? Integer.parseInt(x.trim()) : 0;
            JsonObject u = db.get("users", uid);
            if (u == null) err.add("User is invalid");
            else if (!db.where("memberships", m -> i(m, "project_id") == pid && i(m, "user_id") == uid).isEmpty() || users.contains(u))
                err.add("User has already been taken");
            else users.add(u);
        }
        if (!err.isEmpty()) throw new Fail(422, err);
        JsonArray out = new JsonArray();
        for (JsonObject u : users) {
            JsonObject m = obj("id", db.next("memberships"), "project_id", pid, "user_id", i(u, "id"),
                    "role_ids", Db.arr(Db.prim(Db.client(u) ? 6 : 4)));
            db.add("memberships", m);
            out.add(db.membership(m));
        }
        return new Reply(201, obj("memberships", out));
    }

    /** The news item of the path id, if the caller may see it (private news is hidden from clients). */
    private static JsonObject news(Req r) {
        JsonObject n = r.db.need("news", r.id());
        r.db.project(r.user, String.valueOf(i(n, "project_id")));
        Db.require(!(Db.client(r.user) && b(n, "is_private")));
        return n;
    }

    /** news[title], news[description], news[is_private], issue[watcher_user_ids] = "[membership ids]", attachments[i][...]. */
    private static Object saveNews(Req r, JsonObject project, JsonObject orig) {
        Db db = r.db;
        Db.require(orig == null || i(orig, "author_id") == i(r.user, "id") || Db.perm(r.user, "manage_news"));
        JsonObject n = orig == null ? obj("project_id", i(project, "id"), "author_id", i(r.user, "id"), "watcher_ids", new JsonArray()) : orig.deepCopy();
        List<String> err = new ArrayList<>();
        for (String k : Arrays.asList("title", "description")) {
            String v = r.p("news[" + k + "]");
            if (v == null && orig != null) continue;
            if (v == null || v.trim().isEmpty()) err.add((k.equals("title") ? "Title" : "Description") + " cannot be blank");
            else n.addProperty(k, v.trim());
        }
        if (r.p("news[is_private]") != null) n.addProperty("is_private", r.p("news[is_private]").trim().matches("(?i)true|1"));
        String w = r.p("issue[watcher_user_ids]");
        if (w != null) {
            JsonArray ids = new JsonArray();
            for (Matcher m = Pattern.compile("\\d+").matcher(w); m.find(); ) {
                JsonObject ms = db.get("memberships", Integer.parseInt(m.group()));
                JsonObject g = ms == null ? null : db.get("groups", i(ms, "group_id"));
                if (ms == null || i(ms, "project_id") != i(project, "id")) err.add("Watchers is invalid");
                else for (JsonElement u : g == null ? Db.arr(Db.prim(i(ms, "user_id"))) : g.getAsJsonArray("user_ids")) if (!ids.contains(u)) ids.add(u);
            }
            n.add("watcher_ids", ids);
        }
        Map<JsonObject, String> ups = db.uploads(r, err);
        if (!err.isEmpty()) throw new Fail(422, err);
        if (orig == null) {
            n.addProperty("id", db.next("news"));
            n.addProperty("created_on", Db.now());
            db.add("news", n);
        } else {
            Db.replace(orig, n);
            n = orig;
        }
        db.attach(r, ups, "News", i(n, "id"));
        return obj("news", db.newsDetail(n, r.base));
    }

    /** The time entry of the path id, if the caller may change it (own entry, admin or edit_time_entries). */
    private static JsonObject timeEntry(Req r) {
        JsonObject t = r.db.need("time_entries", r.id());
        r.db.project(r.user, String.valueOf(i(t, "project_id")));
        Db.require(i(t, "user_id") == i(r.user, "id") || Db.perm(r.user, "edit_time_entries"));
        return t;
    }

    /** time_entry[spent_on] (yyyy-MM-dd), time_entry[hours], time_entry[activity_id], time_entry[comments]. */
    private static Object saveTime(Req r) {
        JsonObject t = timeEntry(r), n = t.deepCopy();
        List<String> err = new ArrayList<>();
        String on = r.p("time_entry[spent_on]"), h = r.p("time_entry[hours]"), a = r.p("time_entry[activity_id]"), c = r.p("time_entry[comments]");
        if (on != null && !Db.isDay(on.trim())) err.add("Date is not a valid date");
        else if (on != null) n.addProperty("spent_on", on.trim());
        // Hours may be decimal or H:MM (the form shows "3:30"), as Redmine takes them.
        Double hours = h == null ? null : h.trim().matches("\\d+:[0-5]\\d") ? Integer.parseInt(h.trim().split(":")[0]) + Integer.parseInt(h.trim().split(":")[1]) / 60.0 : Db.number(h);
        if (h != null && (hours == null || hours <= 0 || hours >= 1000)) err.add("Hours is invalid");
        else if (h != null) n.addProperty("hours", hours);
        JsonObject act = null;
        try { act = a == null ? null : r.db.get("activities", Integer.parseInt(a.trim())); } catch (NumberFormatException e) { /* stays null */ }
        if (a != null && act == null) err.add("Activity is invalid");
        else if (a != null) n.addProperty("activity_id", i(act, "id"));
        if (c != null && c.length() > 1024) err.add("Comment is too long (maximum is 1024 characters)");
        else if (c != null) n.addProperty("comments", c.trim());
        if (!err.isEmpty()) throw new Fail(422, err);
        n.addProperty("updated_on", Db.now());
        Db.replace(t, n);
        return obj("time_entry", r.db.timeEntry(t));
    }
}

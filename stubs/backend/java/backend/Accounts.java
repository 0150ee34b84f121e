// Stand-in of the tracker backend, for tests and the start command only (not the real service).
// Start: java -cp <test-classes>:gson-2.8.6.jar backend.Backend [port]  (default 8080; tests call Backend.start(0)).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;

import static backend.Db.b;
import static backend.Db.i;
import static backend.Db.obj;
import static backend.Db.s;

/** Sign-in, users, passwords, agencies, uploads, attachments and file downloads. */
final class Accounts {
    private Accounts() {}

    static void routes(Backend k) {
        k.on("GET", "users/current\\.json", r -> {
            r.user.addProperty("last_login_on", Db.now());
            return r.db.loginUser(r.user, r.base);
        });
        k.on("GET", "users\\.json", r -> {
            Db.require(b(r.db.agency(r.user), "is_super"));
            return users(r, u -> true);
        });
        k.on("GET", "super_and_specific_agency_user\\.json", r -> users(r, u -> b(r.db.agency(u), "is_super") || i(u, "agency_id") == i(r.user, "agency_id")));
        k.on("PUT", "users/(\\d+)\\.json", Accounts::updateProfile);
        k.open("POST", "account/lost_password\\.json", r -> {
            String mail = r.p("mail") == null ? "" : r.p("mail").trim();
            for (JsonObject u : r.db.all("users"))
                if (!mail.isEmpty() && mail.equalsIgnoreCase(s(u, "mail"))) {
                    u.addProperty("reset_token", new BigInteger(80, r.db.rnd).toString(16));
                    return obj("msg", "An email with instructions to choose a new password has been sent to you.");
                }
            throw new Fail(422, "Unknown user.");
        });
        k.on("POST", "my/password\\.json", r -> {
            String np = r.p("new_password") == null ? "" : r.p("new_password");
            List<String> err = new ArrayList<>();
            if (!s(r.user, "password").equals(r.p("password"))) err.add("Current password is wrong");
            if (np.length() < 8) err.add("Password is too short (minimum is 8 characters)");
            if (!np.equals(r.p("new_password_confirmation"))) err.add("Password doesn't match confirmation");
            if (!err.isEmpty()) throw new Fail(422, err);
            r.user.addProperty("password", np);
            r.user.addProperty("must_change_passwd", false);
            return obj("msg", "Password was successfully updated.");
        });
        k.on("GET", "agencies\\.json", r -> {
            Db.require(b(r.db.agency(r.user), "is_super"));
            return obj("agencies", Db.map(r.db.all("agencies"), a -> obj("id", i(a, "id"), "name", s(a, "name"), "is_super", b(a, "is_super"))));
        });
        k.on("POST", "uploads\\.json", r -> {
            if (!r.contentType.startsWith("application/octet-stream")) throw new Fail(406, "Content-Type must be application/octet-stream");
            int id = r.db.next("attachments");
            String token = id + "." + new BigInteger(128, r.db.rnd).toString(16);
            r.db.add("attachments", obj("id", id, "filename", "upload-" + id, "content_type", "application/octet-stream", "description", "",
                    "author_id", i(r.user, "id"), "created_on", Db.now(), "token", token));
            r.db.bytes.put(id, r.body);
            return new Reply(201, obj("upload", obj("id", id, "token", token)));
        });
        k.on("DELETE", "attachments/(\\d+)\\.json", Accounts::deleteAttachment);
        k.open("GET", "attachments/download/(\\d+)/(.*)", r -> {
            JsonObject a = r.db.need("attachments", r.id());
            return new Reply(r.db.bytes.get(r.id()), s(a, "content_type"));
        });
    }

    private static Object users(Req r, Predicate<JsonObject> which) {
        return Db.page("users", r.db.where("users", which), r, u -> r.db.userRow(u, r.base));
    }

    /** Multipart user[firstname], user[lastname] and an optional file part (user[profile]) as the new avatar. */
    private static Object updateProfile(Req r) {
        JsonObject u = r.db.need("users", r.id());
        Db.require(Db.admin(r.user) || u == r.user);
        List<String> err = new ArrayList<>();
        String fn = r.p("user[firstname]"), ln = r.p("user[lastname]");
        if (fn != null && fn.trim().isEmpty()) err.add("First name cannot be blank");
        if (ln != null && ln.trim().isEmpty()) err.add("Last name cannot be blank");
        if (!err.isEmpty()) throw new Fail(422, err);
        if (fn != null) u.addProperty("firstname", fn.trim());
        if (ln != null) u.addProperty("lastname", ln.trim());
        Object[] f = r.files.containsKey("user[profile]") ? r.files.get("user[profile]") : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (f != null) {
            int old = i(u, "avatar_id"), id = r.db.next("attachments");
            r.db.remove("attachments", a -> i(a, "id") == old);
            r.db.bytes.remove(old);
            r.db.add("attachments", obj("id", id, "filename", f[0], "content_type", f[1], "description", "", "author_id", i(r.user, "id"),
                    "created_on", Db.now(), "container_type", "User", "container_id", i(u, "id")));
            r.db.bytes.put(id, (byte[]) f[2]);
            u.addProperty("avatar_id", id);
        }
        return r.db.loginUser(u, r.base);
    }

    /** Deletes an upload or an attachment; removing an issue file is recorded in the issue history. */
    private static Object deleteAttachment(Req r) {
        JsonObject a = r.db.need("attachments", r.id());
        String type = s(a, "container_type");
        int cid = i(a, "container_id");
        if ("Issue".equals(type)) r.db.issue(r.user, cid);
        if ("News".equals(type) || "Project".equals(type))
            r.db.project(r.user, String.valueOf("News".equals(type) ? i(r.db.need("news", cid), "project_id") : cid));
        Db.require(Db.admin(r.user) || i(a, "author_id") == i(r.user, "id") || (type != null && !"User".equals(type) && Db.perm(r.user, "edit_issues")));
        if ("User".equals(type)) r.db.need("users", cid).remove("avatar_id");
        r.db.remove("attachments", x -> x == a);
        r.db.bytes.remove(r.id());
        if ("Issue".equals(type)) {
            JsonArray det = Db.arr(obj("property", "attachment", "name", String.valueOf(r.id()), "old_value", s(a, "filename")));
            Issues.journal(r, r.db.need("issues", cid), null, false, det);
        }
        return new JsonObject();
    }
}

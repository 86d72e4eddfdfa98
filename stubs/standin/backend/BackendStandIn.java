// Stands in for the product's backend server (the HTTP API behind ApiService and TeacherApiService).
//
// A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that keeps an in-memory store seeded
// from the JSON a test hands it, answers every endpoint of the app's Retrofit services from that
// store and applies the app's writes to it. Nothing is answered from fixed values in this code.
//
// Use from a test:
//   BackendStandIn backend = BackendStandIn.start(seedJson);          // or start(InputStream)
//   System.setProperty(Env.KEY_BASE_URL, backend.url());             // before the app's first request
//   ... backend.store() / backend.list("courses") for assertions ...; backend.stop();
// The port is the system property "abc.backend.port" (default 0 = a free port).
//
// Seed JSON: one object whose members are named collections (arrays of objects with an "id") and
// single values. Collections: subjects, courses (CourseMo/CourseDetailMo fields, with "room"), classes
// (ClassMo and class detail fields, with "courses"), students (classId), reservations (courseId),
// methods, covers (image urls), agencies, groups, groupMembers (groupId), groupNotices, contacts,
// friendApplies, messages (type, hasRead "N"/"Y"), micros (MicroMo fields; "teacherId"), sections
// (microId), notes, weikes (WeKeListResp.ContentBean fields), homePages (userId), comments, hotLabels, teachers, hirePrices, yunPan, yunPanCollection, files.
// Values: user (UserMo fields plus "password", for login), appVersion, freeDuration, mineInfo, courseInfor, teacherApply.
// The class-time check (durationPermission) answers "not allowed": a seed's durationPermission is dropped at the
// start; only test code may set one, through store().
//
// Uploads: the multipart endpoints and the file-store form upload (POST / with parts "key", "file",
// as the Qiniu SDK sends it when pointed at url()) keep the bytes; GET /files/<name> serves them and
// the "files" collection lists them.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendStandIn {

    /** One endpoint: what it does, on which collection or value, and how the request maps to it. */
    private static class Rule {
        final String op;
        final String name;
        String key = "id";          // request parameter that names the item (GET/UPDATE/DELETE); UPDATE: "param=field" too
        String[] filters = {};      // "param" or "param=field": items whose field equals the param
        String[] sets = {};         // "field=value": written by ADD/UPDATE ("$user.id" = the user's id)
        String[] renames = {};      // "param=field": a request param stored under another field
        String into = "data";       // the answer member that gets the result
        String wrap;                // the result is put under this member of an object
        String[] fields = {};       // SEARCH: the text fields matched
        String from;                // ADD of comma-separated ids: each copies its entry in this collection
        boolean room;               // ADD: the new item gets a room of its own, named after its title

        Rule(String op, String name) {
            this.op = op;
            this.name = name;
        }

        Rule key(String k) { key = k; return this; }
        Rule filter(String... f) { filters = f; return this; }
        Rule set(String... s) { sets = s; return this; }
        Rule rename(String... r) { renames = r; return this; }
        Rule into(String i) { into = i; return this; }
        Rule wrap(String w) { wrap = w; return this; }
        Rule fields(String... f) { fields = f; return this; }
        Rule from(String f) { from = f; return this; }
        Rule room() { room = true; return this; }
    }

    private static final Map<String, Rule> RULES = new HashMap<>();

    private static void rule(String path, Rule rule) {
        RULES.put(path, rule);
    }

    static {
        // user, messages, organisations, class time
        rule("api/user/login", new Rule("LOGIN", "user"));
        rule("api/app/version", new Rule("VALUE", "appVersion"));
        rule("api/user/info", new Rule("VALUE", "user"));
        rule("api/user/homePage", new Rule("GET", "homePages").key("userId"));
        rule("api/user/freeDuration", new Rule("VALUE", "freeDuration"));
        rule("api/user/toastViewInfo", new Rule("VALUE", "mineInfo"));
        rule("api/user/messageOfN", new Rule("COUNT", "messages").set("hasRead=N"));
        rule("api/message/list", new Rule("PAGE", "messages").filter("type"));
        rule("api/message/read", new Rule("UPDATE", "messages").set("hasRead=Y"));
        rule("api/org/listByUser", new Rule("LIST", "agencies"));
        rule("api/duration/queryPermission", new Rule("PERMISSION", "durationPermission"));
        // courses and classes
        rule("api/subject/list", new Rule("LIST", "subjects"));
        rule("api/course/listFuture", new Rule("FUTURE", "courses").filter("subjectId"));
        rule("api/course/listHistory", new Rule("HISTORY", "courses").filter("subjectId"));
        rule("api/course/status", new Rule("GET", "courses").into("extra"));
        rule("api/course/teacherCourse", new Rule("PAGE", "courses").filter("teacherId"));
        rule("api/class/info", new Rule("GET", "classes"));
        rule("api/teacher/classes", new Rule("LIST", "classes"));
        rule("api/teacher/classStudents", new Rule("PAGE", "students").filter("classId"));
        rule("api/teacher/classDetail", new Rule("GET", "classes"));
        rule("api/teacher/liveTypes", new Rule("LIST", "methods"));
        rule("api/teacher/randomImage", new Rule("RANDOM", "covers"));
        rule("api/teacher/course/create", new Rule("ADD", "courses").set("teacherId=$user.id").wrap("course").room());
        rule("api/teacher/course/update", new Rule("UPDATE", "courses"));
        rule("api/teacher/course/listById", new Rule("PAGE", "courses").filter("subjectId", "date@startTime"));
        rule("api/teacher/course/infor", new Rule("VALUE", "courseInfor"));
        rule("api/teacher/course/info", new Rule("GET", "courses"));
        rule("api/teacher/course/order", new Rule("ORDER", "courses"));
        rule("api/teacher/course/subscribers", new Rule("PAGE", "reservations").filter("courseId"));
        // uploads and cloud drive
        rule("api/upload/courseImg", new Rule("UPLOAD", "files"));
        rule("api/upload/file", new Rule("UPLOAD", "files").into("result").wrap("name_original_url"));
        rule("api/upload/token", new Rule("TOKEN", "files"));
        rule("api/yunPan/list", new Rule("PAGE", "yunPan"));
        rule("api/yunPan/collectionList", new Rule("PAGE", "yunPanCollection"));
        rule("api/yunPan/add", new Rule("ADD", "yunPan"));
        rule("api/yunPan/collect", new Rule("ADD", "yunPanCollection"));
        // micro-lessons, notes, comments, search, micro-talk teachers
        rule("api/microcourse/list", new Rule("PAGE", "weikes"));
        rule("api/microcourse/add", new Rule("ADD", "weikes"));
        rule("api/microcourse/update", new Rule("UPDATE", "weikes"));
        rule("api/microcourse/delete", new Rule("DELETE", "weikes"));
        rule("api/micro/add", new Rule("ADD", "micros").set("teacherId=$user.id"));
        rule("api/micro/listMySelf", new Rule("PAGE", "micros").set("teacherId=$user.id"));
        rule("api/micro/listByTeacher", new Rule("PAGE", "micros").filter("teacherId"));
        rule("api/micro/sections", new Rule("LIST", "sections").filter("microId"));
        rule("api/micro/delete", new Rule("DELETE", "micros"));
        rule("api/micro/thumbUp", new Rule("UPDATE", "micros").rename("thumbUp=thumbUpStatus"));
        rule("api/micro/collect", new Rule("UPDATE", "micros").rename("collect=collectStatus"));
        rule("api/micro/top", new Rule("UPDATE", "micros"));
        rule("api/micro/free", new Rule("UPDATE", "micros"));
        rule("api/note/list", new Rule("PAGE", "notes"));
        rule("api/comment/list", new Rule("PAGE", "comments"));
        rule("api/comment/reply", new Rule("UPDATE", "comments"));
        rule("api/comment/deleteReply", new Rule("UPDATE", "comments").set("teacherReplyContent="));
        rule("api/search/hotLabel", new Rule("LIST", "hotLabels"));
        rule("api/search/all", new Rule("SEARCH", "micros").key("keyword").fields("title", "name"));
        rule("api/microTalkTeacher/queryList", new Rule("PAGE", "teachers"));
        rule("api/microTalkTeacher/subscribe", new Rule("UPDATE", "teachers").key("teacherId").set("isSubscribe=1"));
        rule("api/microTalkTeacher/discountSetting", new Rule("LIST", "hirePrices"));
        rule("api/microTalkTeacher/authentication", new Rule("SAVE", "teacherApply"));
        rule("api/microTalkTeacher/currentUserApply", new Rule("VALUE", "teacherApply"));
        // address book and IM groups
        rule("api/addressBook/friendDetail", new Rule("GET", "contacts"));
        rule("api/addressBook/applyByMobile", new Rule("ADD", "friendApplies"));
        rule("api/addressBook/listMyFriends", new Rule("LIST", "contacts"));
        rule("api/addressBook/applyById", new Rule("ADD", "friendApplies"));
        rule("api/addressBook/friendPermission", new Rule("EXISTS", "contacts"));
        rule("api/addressBook/deleteFriends", new Rule("DELETE", "contacts"));
        rule("api/addressBook/updateApplyStatus", new Rule("UPDATE", "contacts").key("userId=id").rename("id=applyRecordId"));
        rule("api/imGroup/listGroupMembers", new Rule("LIST", "groupMembers").filter("groupId").wrap("userList"));
        rule("api/imGroup/removeMembers", new Rule("DELETE", "groupMembers").filter("groupId"));
        rule("api/imGroup/addMembers", new Rule("ADD", "groupMembers").from("contacts"));
        rule("api/imGroup/add", new Rule("ADD", "groups"));
        rule("api/imGroup/groupInfo", new Rule("GET", "groups"));
        rule("api/imGroup/listMyGroups", new Rule("LIST", "groups"));
        rule("api/imGroup/mainSearch", new Rule("SEARCH", "contacts").key("keywords").fields("nickName")
                .wrap("addressBookSearchResult"));
        rule("api/imGroup/listMasterMessages", new Rule("PAGE", "groupNotices"));
        rule("api/imGroup/updateApplyStatus", new Rule("UPDATE", "groupNotices"));
        rule("api/imGroup/deleteMessage", new Rule("DELETE", "groupNotices"));
        rule("api/imGroup/clearMessages", new Rule("CLEAR", "groupNotices"));
        rule("api/imGroup/applyDetail", new Rule("GET", "contacts"));
    }

    private final JsonObject store;
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    private final Random random = new Random();

    private BackendStandIn(JsonObject seed) throws IOException {
        store = seed;
        store.remove("durationPermission");
        int port = Integer.parseInt(System.getProperty("abc.backend.port", "0"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStandIn start(String seedJson) throws IOException {
        return new BackendStandIn(JsonParser.parseString(seedJson).getAsJsonObject());
    }

    public static BackendStandIn start(InputStream seedJson) throws IOException {
        return new BackendStandIn(JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8))
                .getAsJsonObject());
    }

    /** The base URL to set as the app's backend, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The whole store (seed plus the app's writes). */
    public synchronized JsonObject store() {
        return store;
    }

    /** One collection of the store, created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!store.has(name) || !store.get(name).isJsonArray()) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> uploads = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, uploads);
        } else if ("POST".equals(ex.getRequestMethod())) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                out = files.get(path.substring(6));
                contentType = "application/octet-stream";
            } else if (path.isEmpty() && !uploads.isEmpty()) {
                // the file store's form upload: the part "key" names the file
                String key = params.containsKey("key") ? params.get("key") : uploads.keySet().iterator().next();
                keepFile(key, uploads.values().iterator().next());
                JsonObject answer = new JsonObject();
                answer.addProperty("key", key);
                // Qiniu answers a form upload with the content's etag as the hash. Here the hash
                // is Arrays.hashCode in hex, so it is not a Qiniu etag.
                answer.addProperty("hash", Integer.toHexString(Arrays.hashCode(files.get(key))));
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (RULES.containsKey(path)) {
                out = answer(RULES.get(path), params, uploads).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                out = ("{\"success\":false,\"code\":404,\"msg\":\"no endpoint " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(Rule r, Map<String, String> p, Map<String, byte[]> uploads) {
        JsonObject resp = new JsonObject();
        resp.addProperty("success", true);
        resp.addProperty("code", 0);
        JsonElement result;
        boolean single = r.op.equals("VALUE") || r.op.equals("PERMISSION") || r.op.equals("SAVE") || r.op.equals("LOGIN");
        JsonArray all = single ? null : list(r.name);
        switch (r.op) {
            case "VALUE":
                result = store.has(r.name) ? store.get(r.name) : JsonNull.INSTANCE;
                break;
            case "LOGIN": {
                // the stored user logs in with its mobile and password; the answer leaves the password out
                JsonObject user = store.has(r.name) ? store.getAsJsonObject(r.name) : new JsonObject();
                if (!str(user.get("mobile")).equals(p.get("mobile")) || !str(user.get("password")).equals(p.get("password"))) {
                    return failure(resp, "手机号或密码错误");
                }
                JsonObject data = user.deepCopy();
                data.remove("password");
                resp.add("data", data);
                resp.addProperty("token", Long.toHexString(random.nextLong()));
                return resp;
            }
            case "PERMISSION": {
                JsonObject perm = store.has(r.name) ? store.getAsJsonObject(r.name).deepCopy() : new JsonObject();
                if (!perm.has("allowOperation")) perm.addProperty("allowOperation", false);
                result = perm;
                break;
            }
            case "LIST":
                result = matching(all, r, p);
                break;
            case "COUNT":
                result = new JsonPrimitive(matching(all, r, p).size());
                break;
            case "PAGE":
                result = page(matching(all, r, p), p);
                break;
            case "GET":
                result = find(all, r.key, p.get(r.key));
                break;
            case "EXISTS":
                result = new JsonPrimitive(find(all, "id", p.get(r.key)) != null);
                break;
            case "RANDOM":
                result = all.size() == 0 ? JsonNull.INSTANCE : all.get(random.nextInt(all.size()));
                break;
            case "SEARCH": {
                JsonArray found = new JsonArray();
                String word = p.getOrDefault(r.key, "");
                for (JsonElement e : all) {
                    for (String f : r.fields) {
                        JsonElement v = e.getAsJsonObject().get(f);
                        if (v != null && v.isJsonPrimitive() && v.getAsString().contains(word)) {
                            found.add(e);
                            break;
                        }
                    }
                }
                result = found;
                if ("addressBookSearchResult".equals(r.wrap)) {
                    // the IM search also answers the groups whose title holds the words
                    JsonObject both = new JsonObject();
                    both.add(r.wrap, found);
                    JsonArray groups = new JsonArray();
                    for (JsonElement g : list("groups")) {
                        JsonElement t = g.getAsJsonObject().get("title");
                        if (t != null && t.getAsString().contains(word)) groups.add(g);
                    }
                    both.add("groupSearchResult", groups);
                    resp.add(r.into, both);
                    return resp;
                }
                break;
            }
            case "ADD": {
                String ids = p.get("id");
                if (r.from != null && ids != null) {
                    // members added by id: each gets the fields its entry in the named collection has
                    JsonArray added = new JsonArray();
                    for (String id : ids.split(",")) {
                        JsonObject item = find(list(r.from), "id", id);
                        item = item == null ? new JsonObject() : item.deepCopy();
                        p.put("id", id);
                        write(item, r, p);
                        all.add(item);
                        added.add(item);
                    }
                    result = added;
                    break;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", nextId(all));
                p.remove("id");
                write(item, r, p);
                if (r.room) {
                    JsonArray rooms = new JsonArray();
                    for (JsonElement e : all) if (e.getAsJsonObject().has("room")) rooms.add(e.getAsJsonObject().get("room"));
                    JsonObject room = new JsonObject();
                    room.addProperty("id", nextId(rooms));
                    room.add("name", item.get("title"));
                    item.add("room", room);
                }
                all.add(item);
                result = item;
                if (r.wrap != null) {
                    JsonObject w = new JsonObject();
                    w.add("id", item.get("id"));
                    w.add(r.wrap, item);
                    result = w;
                }
                break;
            }
            case "UPDATE": {
                String[] key = r.key.split("=");
                JsonObject item = find(all, key[key.length - 1], p.get(key[0]));
                if (item == null) return failure(resp, "no item " + p.get(key[0]) + " in " + r.name);
                p.remove(key[0]);
                write(item, r, p);
                result = item;
                break;
            }
            case "DELETE": {
                List<String> ids = Arrays.asList(String.valueOf(p.get(r.key)).split(","));
                JsonArray kept = new JsonArray();
                int removed = 0;
                for (JsonElement e : all) {
                    boolean gone = ids.contains(str(e.getAsJsonObject().get("id")))
                            && matching(single(e), r, p).size() == 1;
                    if (gone) removed++;
                    else kept.add(e);
                }
                if (removed == 0) return failure(resp, "nothing to delete in " + r.name);
                store.add(r.name, kept);
                result = JsonNull.INSTANCE;
                break;
            }
            case "CLEAR":
                store.add(r.name, new JsonArray());
                result = JsonNull.INSTANCE;
                break;
            case "SAVE": {
                JsonObject item = store.has(r.name) ? store.getAsJsonObject(r.name) : new JsonObject();
                write(item, r, p);
                store.add(r.name, item);
                result = item;
                break;
            }
            case "ORDER": {
                // the course may be entered when its status is still the one the app showed
                JsonObject course = find(all, "id", p.get("id"));
                if (course == null) return failure(resp, "no course " + p.get("id"));
                JsonObject order = new JsonObject();
                order.addProperty("currentStatus", course.has("courseStatus") ? course.get("courseStatus").getAsInt() : 0);
                order.addProperty("resultFlg", str(course.get("courseStatus")).equals(p.get("courseStatus")));
                result = order;
                break;
            }
            case "FUTURE":
            case "HISTORY":
                return timeline(resp, matching(all, r, p), p, r.op.equals("FUTURE"));
            case "UPLOAD": {
                if (uploads.isEmpty()) return failure(resp, "no file");
                Map.Entry<String, byte[]> f = uploads.entrySet().iterator().next();
                result = new JsonPrimitive(url() + "files/" + keepFile(f.getKey(), f.getValue()));
                break;
            }
            case "TOKEN": {
                String key = System.currentTimeMillis() + "_" + p.get("fileName");
                JsonObject token = new JsonObject();
                // the upload SDK reads a token as key:sign:<url-safe base64 of the put policy>
                String policy = "{\"scope\":\"files\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                // The middle part is random hex, not the HMAC-SHA1 sign of the policy that a Qiniu
                // token carries, so Qiniu would refuse this token. The form upload here does not
                // check it.
                token.addProperty("token", "ak:" + Long.toHexString(random.nextLong()) + ":"
                        + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
                token.addProperty("filepath", key);
                token.addProperty("url", url() + "files/" + key);
                result = token;
                break;
            }
            default:
                throw new IllegalStateException(r.op);
        }
        if (r.wrap != null && !r.op.equals("ADD")) {
            JsonObject w = new JsonObject();
            w.add(r.wrap, result);
            result = w;
        }
        resp.add(r.into, result);
        return resp;
    }

    /** The items that match the rule's filters (request params) and fixed values ("sets" on reads). */
    private JsonArray matching(JsonArray all, Rule r, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (String f : r.filters) {
                if (f.contains("@")) {
                    // "param@field": the field's time falls on the day of the param's time
                    String when = p.get(f.substring(0, f.indexOf('@')));
                    JsonElement at = o.get(f.substring(f.indexOf('@') + 1));
                    if (when == null || when.isEmpty() || when.equals("0")) continue;
                    SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
                    ok &= at != null && day.format(new Date(Long.parseLong(when))).equals(day.format(new Date(at.getAsLong())));
                    continue;
                }
                String param = f.contains("=") ? f.substring(0, f.indexOf('=')) : f;
                String field = f.contains("=") ? f.substring(f.indexOf('=') + 1) : f;
                String want = p.get(param);
                if (want == null || want.isEmpty() || want.equals("-1")) continue;
                ok &= want.equals(str(o.get(field)));
            }
            if (!r.op.equals("UPDATE") && !r.op.equals("ADD")) {
                for (String s : r.sets) {
                    String field = s.substring(0, s.indexOf('='));
                    ok &= value(s.substring(s.indexOf('=') + 1)).equals(str(o.get(field)));
                }
            }
            if (ok) out.add(o);
        }
        return out;
    }

    /** Writes the request params (renamed as the rule says) and the rule's fixed values into an item. */
    private void write(JsonObject item, Rule r, Map<String, String> p) {
        Map<String, String> rename = new HashMap<>();
        for (String s : r.renames) rename.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        for (Map.Entry<String, String> e : p.entrySet()) {
            String field = rename.getOrDefault(e.getKey(), e.getKey());
            item.add(field, typed(e.getValue()));
        }
        for (String s : r.sets) {
            String v = value(s.substring(s.indexOf('=') + 1));
            item.add(s.substring(0, s.indexOf('=')), v.isEmpty() ? JsonNull.INSTANCE : typed(v));
        }
    }

    private JsonObject page(JsonArray items, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int size = Integer.parseInt(p.getOrDefault("size", "10"));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) content.add(items.get(i));
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.addProperty("currentPage", page);
        data.addProperty("pageSize", size);
        data.addProperty("recordTotal", items.size());
        data.addProperty("pageTotal", (items.size() + size - 1) / size);
        return data;
    }

    /** Courses to come (or, for the history, over), sorted by start, paged, grouped by day. */
    private JsonObject timeline(JsonObject resp, JsonArray courses, Map<String, String> p, boolean future) {
        long now = System.currentTimeMillis();
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : courses) {
            JsonObject c = e.getAsJsonObject();
            long end = c.has("endTime") ? c.get("endTime").getAsLong() : 0;
            if ((end > now) == future) picked.add(c);
        }
        picked.sort((a, b) -> Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong())
                * (future ? 1 : -1));
        JsonArray sorted = new JsonArray();
        for (JsonObject c : picked) sorted.add(c);
        JsonObject data = page(sorted, p);
        JsonArray days = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject current = null;
        for (JsonElement e : data.getAsJsonArray("content")) {
            String date = day.format(new Date(e.getAsJsonObject().get("startTime").getAsLong()));
            if (current == null || !current.get("date").getAsString().equals(date)) {
                current = new JsonObject();
                current.addProperty("date", date);
                current.add("courseList", new JsonArray());
                days.add(current);
            }
            current.getAsJsonArray("courseList").add(e);
        }
        data.add("content", days);
        resp.add("data", data);
        JsonObject extra = new JsonObject();
        extra.addProperty("teacherNum", list("teachers").size());
        resp.add("extra", extra);
        return resp;
    }

    private String keepFile(String name, byte[] bytes) {
        files.put(name, bytes);
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId(list("files")));
        f.addProperty("name", name);
        f.addProperty("size", bytes.length);
        list("files").add(f);
        return name;
    }

    private static JsonObject failure(JsonObject resp, String msg) {
        resp.addProperty("success", false);
        resp.addProperty("code", -1);
        resp.addProperty("msg", msg);
        return resp;
    }

    private static JsonObject find(JsonArray all, String field, String value) {
        for (JsonElement e : all) {
            if (value != null && value.equals(str(e.getAsJsonObject().get(field)))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static long nextId(JsonArray all) {
        long max = 0;
        for (JsonElement e : all) {
            JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("id") : null;
            if (id != null && id.isJsonPrimitive()) max = Math.max(max, id.getAsLong());
        }
        return max + 1;
    }

    private String value(String v) {
        if (v.equals("$user.id")) return store.has("user") ? str(store.getAsJsonObject("user").get("id")) : "";
        return v;
    }

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Request text as JSON: numbers (not ones with leading zeros), true/false as 1/0, else a string. */
    private static JsonElement typed(String v) {
        if (v.equals("true")) return new JsonPrimitive(1);
        if (v.equals("false")) return new JsonPrimitive(0);
        if (v.matches("-?(0|[1-9]\\d{0,17})")) return new JsonPrimitive(Long.parseLong(v));
        if (v.matches("-?(0|[1-9]\\d*)\\.\\d+")) return new JsonPrimitive(Double.parseDouble(v));
        return new JsonPrimitive(v);
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to params; file parts (with a filename) go to uploads under their file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> uploads) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                uploads.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String attr) {
        int i = headers.indexOf(" " + attr + "=\"");
        if (i < 0) i = headers.indexOf(";" + attr + "=\"");
        if (i < 0) return null;
        int start = i + attr.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

/*
 * Stand-in for the app's news backend, which can't be had. A small HTTP server (JDK HttpServer + Gson)
 * that answers every path of NewsApiService, UserApiService and StsApiService in the
 * {"code":200,"msg":"ok","data":...} envelope, computing each answer from server/seed.json and
 * in-memory state. It also keeps uploaded objects (PUT/GET /oss/<key>) and draws a PNG for any
 * /static/<name>.png, and serves a shared article link (/share?type=0&id=N) as the article's page.
 * SMS and email codes are printed to System.out.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    interface Handler {
        JsonElement handle(Req r);
    }

    /** A refused request: answered with this code and message in the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Request parameters (query + form body) and the caller's token. */
    class Req {
        final Map<String, String> params;
        final String token;

        Req(Map<String, String> params, String token) {
            this.params = params;
            this.token = token == null ? "" : token;
        }

        String text(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        long number(String k) {
            try {
                return Long.parseLong(text(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String k, String msg) {
            if (text(k).isEmpty()) throw new Fail(400, msg);
            return text(k);
        }

        JsonObject userOrNull() {
            Long uid = sessions.get(token);
            return uid == null ? null : accounts.get(uid);
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }
    }

    private static final String HOST = "127.0.0.1";
    private static final int PAGE = 6;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject seed;
    private final Map<Long, JsonObject> columns = new LinkedHashMap<>();
    private final Map<Long, JsonObject> news = new LinkedHashMap<>();
    private final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    private final Map<Long, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> thirdIds = new HashMap<>();   // "platform:openid" -> uid
    private final Map<String, String> codes = new HashMap<>();    // "sms:tel", "email:addr", "captcha:id" -> code
    private final Set<String> behaves = new LinkedHashSet<>();   // "uid:behave_type:type_id:type_val"
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Random random = new SecureRandom();
    private HttpServer http;
    private String base = "";
    private long nextUid = 10001;

    public StubServer() {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server/seed.json")) {
            if (in == null) throw new IllegalStateException("server/seed.json is not on the classpath");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("columns")) columns.put(id(e, "cat_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("news")) news.put(id(e, "news_id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.put(id(e, "comment_id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("pushes")) {
            news.get(id(e, "news_id")).addProperty("push_id", id(e, "push_id"));
        }
        newsRoutes();
        userRoutes();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://" + HOST + ":" + http.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            // Objects are stored and returned under any key with no signature, policy or
            // credential check, unlike a real object storage service, which refuses an upload that
            // is not signed with valid credentials.
            if (path.startsWith("oss/")) {
                String key = path.substring(4);
                if ("PUT".equals(method) || "POST".equals(method)) {
                    synchronized (this) {
                        objects.put(key, body);
                    }
                    send(ex, 200, "text/plain", new byte[0]);
                } else {
                    byte[] data;
                    synchronized (this) {
                        data = objects.get(key);
                    }
                    send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                }
                return;
            }
            if (path.startsWith("static/")) {
                String name = path.substring(7);
                JsonObject pages = seed.getAsJsonObject("pages");
                if (name.endsWith(".png")) {
                    send(ex, 200, "image/png", Images.picture(name));
                } else if (pages.has(name)) {
                    String type = name.endsWith(".css") ? "text/css" : "text/html; charset=utf-8";
                    send(ex, 200, type, pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            if (path.equals("share")) {
                sharePage(ex, params);
                return;
            }
            Handler h = routes.get(path);
            JsonObject env = new JsonObject();
            if (h == null) {
                env.addProperty("code", 404);
                env.addProperty("msg", "no such path: /" + path);
            } else {
                try {
                    JsonElement data;
                    synchronized (this) {
                        data = h.handle(new Req(params, ex.getRequestHeaders().getFirst("token")));
                    }
                    env.addProperty("code", 200);
                    env.addProperty("msg", "ok");
                    env.add("data", absolute(data == null ? JsonNull.INSTANCE : data));
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                }
            }
            send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The page a shared link opens (ShareUtils.getShareUrl; type 0 is an article): its title and body. */
    private void sharePage(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject n;
        synchronized (this) {
            n = "0".equals(params.get("type")) ? news.get(Long.parseLong(params.getOrDefault("id", "0"))) : null;
        }
        if (n == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String title = str(n, "title").replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + (n.has("content_html") ? str(n, "content_html") : str(n, "desc")) + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Server-relative links in the seed ("/static/...", "/oss/...") become absolute URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("/static/") || s.startsWith("/oss/") ? new JsonPrimitive(base + s.substring(1)) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue()));
            return o;
        }
        return e;
    }

    // ---------------------------------------------------------------- helpers

    private static long id(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** Open types and show styles are named in the seed and numbered by its tables. */
    private int named(String table, JsonElement name) {
        if (name == null || name.isJsonNull()) return 0;
        if (name.getAsJsonPrimitive().isNumber()) return name.getAsInt();
        JsonElement v = seed.getAsJsonObject(table).get(name.getAsString());
        return v == null ? 0 : v.getAsInt();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Newest first by key; max_id > 0 gives items above it (refresh), min_id > 0 items below it (load more). */
    private static List<JsonObject> page(List<JsonObject> items, String key, Req r) {
        long max = r.number("max_id"), min = r.number("min_id"), size = r.number("size") > 0 ? r.number("size") : PAGE;
        return items.stream()
                .filter(o -> (max <= 0 || id(o, key) > max) && (min <= 0 || id(o, key) < min))
                .sorted(Comparator.comparingLong((JsonObject o) -> id(o, key)).reversed())
                .limit(size).collect(Collectors.toList());
    }

    private JsonObject column(long catId) {
        JsonObject c = columns.get(catId);
        if (c == null) throw new Fail(400, "栏目不存在");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cat_id", "parent_id", "title", "desc", "bar_image", "nav_logo", "top_image", "nav_image", "allow_share"}) {
            if (c.has(k)) o.add(k, c.get(k));
        }
        o.addProperty("open_type", named("open_types", c.get("open_type")));
        o.addProperty("open_value", c.has("open_value") ? str(c, "open_value") : String.valueOf(catId));
        return o;
    }

    private List<Long> children(long parentId) {
        return columns.values().stream().filter(c -> id(c, "parent_id") == parentId)
                .map(c -> id(c, "cat_id")).collect(Collectors.toList());
    }

    /** The column and all its sub-columns. */
    private Set<Long> subtree(long catId) {
        Set<Long> s = new LinkedHashSet<>();
        s.add(catId);
        for (long c : children(catId)) s.addAll(subtree(c));
        return s;
    }

    private List<JsonObject> newsWhere(Predicate<JsonObject> p) {
        return news.values().stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject newsOr400(long id) {
        JsonObject n = news.get(id);
        if (n == null) throw new Fail(400, "新闻不存在");
        return n;
    }

    private boolean did(JsonObject user, int behave, int type, long val) {
        return user != null && behaves.contains(id(user, "uid") + ":" + behave + ":" + type + ":" + val);
    }

    /** A news item as NewsModel reads it, with counts and the caller's like/collect flags. */
    private JsonObject item(JsonObject n, JsonObject user, boolean withContent) {
        JsonObject o = n.deepCopy();
        long id = id(n, "news_id");
        if (!withContent) o.remove("content_html");
        o.remove("tag_ids");
        o.addProperty("open_type", named("open_types", n.get("open_type")));
        o.addProperty("show_style", named("show_styles", n.get("show_style")));
        if (!n.has("open_value")) o.addProperty("open_value", String.valueOf(id));
        if (columns.containsKey(id(n, "cat_id"))) o.add("cat_info", column(id(n, "cat_id")));
        JsonArray tags = new JsonArray();
        if (n.has("tag_ids")) {
            for (JsonElement t : n.getAsJsonArray("tag_ids")) tags.add(tag(t.getAsLong()));
        }
        o.add("news_tags", tags);
        o.addProperty("comment_num", comments.values().stream().filter(c -> id(c, "news_id") == id).count());
        o.addProperty("has_liked", did(user, 2, 1, id) ? 1 : 0);
        o.addProperty("has_collected", did(user, 1, 1, id) ? 1 : 0);
        return o;
    }

    private List<JsonObject> items(List<JsonObject> list, JsonObject user) {
        return list.stream().map(n -> item(n, user, false)).collect(Collectors.toList());
    }

    private JsonObject tag(long tagId) {
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            if (id(e, "tag_id") == tagId) {
                JsonObject o = new JsonObject();
                o.addProperty("tag_id", tagId);
                o.addProperty("tag_name", str(e.getAsJsonObject(), "tag_name"));
                return o;
            }
        }
        throw new Fail(400, "标签不存在: " + tagId);
    }

    private JsonObject comment(JsonObject c, JsonObject user) {
        JsonObject o = c.deepCopy();
        JsonObject a = accounts.get(id(c, "uid"));
        JsonObject info = new JsonObject();
        info.addProperty("uid", id(c, "uid"));
        info.addProperty("user_name", a != null ? str(a, "nickname") : str(c, "user_name"));
        info.addProperty("avatar", a != null ? str(a, "avatar") : "/static/avatar.png");
        o.add("user_info", info);
        o.remove("user_name");
        o.addProperty("has_liked", did(user, 2, 2, id(c, "comment_id")) ? 1 : 0);
        return o;
    }

    private JsonObject special(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("sections");
        return o;
    }

    // ---------------------------------------------------------------- news service

    private void newsRoutes() {
        routes.put("config/app_config", r -> {
            JsonObject o = new JsonObject();
            o.add("config", seed.getAsJsonObject("config"));
            JsonArray btn = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("bottom_btn")) btn.add(column(e.getAsLong()));
            o.add("bottom_btn", btn);
            return o;
        });
        routes.put("lua/config/get_init_config", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("domain", base);
            return o;
        });
        routes.put("addons_attachment_api/attachment/getOssStsPolicy", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("bucket", "stub");
            o.addProperty("endpoint", base + "oss");
            o.addProperty("domain", base + "oss/");
            o.addProperty("dir", "upload/");
            return o;
        });
        routes.put("addons_attachment_api/ali_yun/get_token", r -> credentials());
        routes.put("sts/authentication", r -> {
            JsonObject o = credentials();
            // No route handles paths under "sls", so logs sent to this endpoint get the JSON 404
            // envelope from serve and are not kept, unlike a real log service, which stores what
            // it accepts.
            o.addProperty("endpoint", base + "sls");
            o.addProperty("project", "stub");
            o.addProperty("log_store", "app-log");
            o.addProperty("app_id", "stub-app");
            return o;
        });
        routes.put("cat/list", r -> {
            long pid = r.number("parent_id");
            JsonObject o = new JsonObject();
            if (pid > 0) o.add("info", column(pid));
            o.add("list", array(children(pid).stream().map(this::column).collect(Collectors.toList())));
            return o;
        });
        routes.put("cat/getCatsAndNews", r -> {
            long pid = r.number("parent_id");
            JsonObject o = new JsonObject();
            if (pid > 0) o.add("info", column(pid));
            o.add("list", columnsWithNews(pid, r.userOrNull()));
            return o;
        });
        routes.put("news/cats_news", r -> {
            long cid = r.number("cat_id");
            JsonObject o = new JsonObject();
            o.add("info", column(cid));
            o.add("list", columnsWithNews(cid, r.userOrNull()));
            return o;
        });
        routes.put("news/list", r -> {
            Set<Long> cats = subtree(r.number("cat_id"));
            JsonObject u = r.userOrNull();
            // The first page also carries the pinned, slide, recommend and sub-column lists; a refresh
            // carries the pinned list again, a load-more only the page.
            boolean first = r.number("max_id") <= 0 && r.number("min_id") <= 0;
            JsonObject o = new JsonObject();
            o.add("list", array(items(page(newsWhere(n -> cats.contains(id(n, "cat_id")) && id(n, "is_top") == 0), "order_id", r), u)));
            if (r.number("min_id") <= 0) o.add("top_list", flagged(cats, "is_top", u));
            if (first) {
                o.add("slide_list", flagged(cats, "is_slide", u));
                o.add("recommend_list", flagged(cats, "is_recommend", u));
                o.add("cat_list", array(children(r.number("cat_id")).stream().map(this::column).collect(Collectors.toList())));
            }
            return o;
        });
        routes.put("news/info", r -> {
            JsonObject n = newsOr400(r.number("item_id"));
            n.addProperty("view_num", id(n, "view_num") + 1);
            return item(n, r.userOrNull(), true);
        });
        routes.put("news/relate_news", r -> {
            JsonObject n = newsOr400(r.number("news_id"));
            Set<String> tags = new LinkedHashSet<>();
            if (n.has("tag_ids")) n.getAsJsonArray("tag_ids").forEach(t -> tags.add(t.getAsString()));
            List<JsonObject> rel = newsWhere(x -> x != n && (id(x, "cat_id") == id(n, "cat_id") || sharesTag(x, tags)));
            rel.sort(Comparator.comparingLong((JsonObject x) -> id(x, "order_id")).reversed());
            return array(items(rel.subList(0, Math.min(5, rel.size())), r.userOrNull()));
        });
        routes.put("news/search", r -> {
            String kw = r.text("keyword"), tag = r.text("tag");
            long from = r.number("start_time"), to = r.number("end_time");
            return array(items(page(newsWhere(n -> (kw.isEmpty() || str(n, "title").contains(kw)
                    || str(n, "content_html").replaceAll("<[^>]*>", "").contains(kw))
                    && (tag.isEmpty() || hasTagNamed(n, tag))
                    && (from <= 0 || id(n, "show_time") >= from) && (to <= 0 || id(n, "show_time") <= to)), "order_id", r), r.userOrNull()));
        });
        routes.put("tag/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("tags")) {
                JsonObject t = e.getAsJsonObject();
                if (r.number("is_search_word") == 1 && id(t, "is_search_word") != 1) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", id(t, "tag_id"));
                o.addProperty("title", str(t, "tag_name"));
                out.add(o);
            }
            return array(out);
        });
        routes.put("cat/cat_tags", r -> {
            JsonObject c = columns.get(r.number("cat_id"));
            if (c == null) throw new Fail(400, "栏目不存在");
            JsonArray a = new JsonArray();
            if (c.has("tag_ids")) c.getAsJsonArray("tag_ids").forEach(t -> a.add(tag(t.getAsLong())));
            return a;
        });
        routes.put("news/video_list", r -> {
            Set<Long> cats = r.number("cat_id") > 0 ? subtree(r.number("cat_id")) : columns.keySet();
            JsonObject o = new JsonObject();
            o.add("list", array(items(page(newsWhere(n -> cats.contains(id(n, "cat_id")) && !str(n, "video_url").isEmpty()), "order_id", r), r.userOrNull())));
            return o;
        });
        routes.put("news/my_video_list", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.add("list", array(items(page(newsWhere(n -> id(n, "uid") == id(u, "uid")), "order_id", r), u)));
            return o;
        });
        routes.put("news/publish_video", r -> {
            JsonObject u = r.user();
            String title = r.need("title", "请填写标题");
            String url = r.need("video_url", "请上传视频");
            long cat = r.number("cat_id");
            if (!columns.containsKey(cat)) throw new Fail(400, "栏目不存在");
            long id = news.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            JsonObject n = new JsonObject();
            n.addProperty("news_id", id);
            n.addProperty("order_id", news.values().stream().mapToLong(x -> id(x, "order_id")).max().orElse(0) + 1);
            n.addProperty("cat_id", cat);
            n.addProperty("uid", id(u, "uid"));
            n.addProperty("title", title);
            n.addProperty("author", str(u, "nickname"));
            n.addProperty("source", str(u, "nickname"));
            n.addProperty("show_time", now());
            n.addProperty("video_url", url);
            n.addProperty("video_cover", "/static/video" + id + ".png");
            n.addProperty("news_thumb", "/static/video" + id + ".png");
            n.addProperty("open_type", "SMALL_VIDEO");
            n.addProperty("show_style", "VIDEO");
            n.addProperty("allow_comment", 1);
            n.addProperty("allow_share", 1);
            JsonArray tagIds = new JsonArray();
            for (String t : r.text("tag_ids").split(",")) {
                if (!t.trim().isEmpty()) tagIds.add(tag(t.trim().matches("\\d+") ? Long.parseLong(t.trim()) : 0).get("tag_id"));
            }
            n.add("tag_ids", tagIds);
            news.put(id, n);
            return item(n, u, false);
        });
        routes.put("news/pushlist", r -> array(items(page(newsWhere(n -> id(n, "push_id") > 0), "push_id", r), r.userOrNull())));
        routes.put("spe/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("specials")) {
                if (r.number("cat_id") <= 0 || id(e, "cat_id") == r.number("cat_id")) all.add(special(e.getAsJsonObject()));
            }
            return array(page(all, "id", r));
        });
        routes.put("news/spe_news", r -> {
            long sid = r.number("special_id");
            for (JsonElement e : seed.getAsJsonArray("specials")) {
                JsonObject s = e.getAsJsonObject();
                if (id(s, "id") != sid) continue;
                JsonObject o = new JsonObject();
                o.add("info", special(s));
                JsonArray sections = new JsonArray();
                for (JsonElement x : s.getAsJsonArray("sections")) {
                    JsonObject sec = new JsonObject();
                    sec.add("title", x.getAsJsonObject().get("title"));
                    List<JsonObject> list = new ArrayList<>();
                    x.getAsJsonObject().getAsJsonArray("news_ids").forEach(n -> list.add(item(newsOr400(n.getAsLong()), r.userOrNull(), false)));
                    sec.add("news_list", array(list));
                    sections.add(sec);
                }
                o.add("sections", sections);
                return o;
            }
            throw new Fail(400, "专题不存在");
        });
        routes.put("news_comment/list", r -> {
            long nid = r.number("news_id");
            newsOr400(nid);
            JsonObject u = r.userOrNull();
            return array(page(comments.values().stream().filter(c -> id(c, "news_id") == nid).collect(Collectors.toList()), "comment_id", r)
                    .stream().map(c -> comment(c, u)).collect(Collectors.toList()));
        });
        routes.put("news_comment/add", r -> {
            JsonObject u = r.user();
            long nid = r.number("news_id");
            JsonObject n = newsOr400(nid);
            if (id(n, "allow_comment") != 1) throw new Fail(400, "该新闻不允许评论");
            String content = r.need("comment_content", "请输入评论内容");
            long pid = r.number("comment_pid");
            if (pid > 0 && (comments.get(pid) == null || id(comments.get(pid), "news_id") != nid)) throw new Fail(400, "回复的评论不存在");
            JsonObject c = new JsonObject();
            long cid = comments.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            c.addProperty("comment_id", cid);
            c.addProperty("news_id", nid);
            c.addProperty("parent_id", pid);
            c.addProperty("uid", id(u, "uid"));
            c.addProperty("content", content);
            c.addProperty("like_num", 0);
            c.addProperty("create_time", now());
            comments.put(cid, c);
            return comment(c, u);
        });
        routes.put("user_behave/add", r -> {
            JsonObject u = r.user();
            int behave = (int) r.number("behave_type"), type = (int) r.number("type_id");
            long val = r.number("type_val");
            if (behave != 1 && behave != 2) throw new Fail(400, "未知的行为类型");
            if (type != 1 && type != 2 || behave == 1 && type != 1) throw new Fail(400, "未知的对象类型");
            JsonObject target = type == 1 ? newsOr400(val) : comments.get(val);
            if (target == null) throw new Fail(400, "评论不存在");
            String key = id(u, "uid") + ":" + behave + ":" + type + ":" + val;
            boolean changed = r.number("is_cancel") == 1 ? behaves.remove(key) : behaves.add(key);
            String count = behave == 1 ? "collect_num" : "like_num";
            if (changed) target.addProperty(count, Math.max(0, id(target, count) + (r.number("is_cancel") == 1 ? -1 : 1)));
            JsonObject o = new JsonObject();
            o.addProperty(count, id(target, count));
            o.addProperty(behave == 1 ? "has_collected" : "has_liked", behaves.contains(key) ? 1 : 0);
            return o;
        });
        routes.put("user_behave/list", r -> {
            JsonObject u = r.user();
            String prefix = id(u, "uid") + ":" + (r.number("behave_type") > 0 ? r.number("behave_type") : 1) + ":1:";
            List<JsonObject> out = new ArrayList<>();
            for (String k : behaves) {
                if (k.startsWith(prefix) && news.containsKey(Long.parseLong(k.substring(prefix.length())))) {
                    out.add(0, item(news.get(Long.parseLong(k.substring(prefix.length()))), u, false));
                }
            }
            return array(out);
        });
        routes.put("addons_news_api/news_letter/date", r -> {
            String month = r.text("month");
            JsonArray days = new JsonArray();
            news.values().stream().map(n -> DAY.format(Instant.ofEpochSecond(id(n, "show_time"))))
                    .filter(d -> d.startsWith(month)).sorted().distinct().forEach(days::add);
            return days;
        });
        routes.put("addons_news_api/news_letter/cat", r -> {
            String date = r.need("date", "请选择日期");
            Set<Long> cats = newsWhere(n -> DAY.format(Instant.ofEpochSecond(id(n, "show_time"))).equals(date))
                    .stream().map(n -> id(n, "cat_id")).collect(Collectors.toCollection(LinkedHashSet::new));
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.add("list", array(cats.stream().map(this::column).collect(Collectors.toList())));
            return o;
        });
        routes.put("addons_news_api/news_letter/catalog", r -> {
            long cid = r.number("cat_id");
            return array(page(newsWhere(n -> id(n, "cat_id") == cid), "order_id", r).stream().map(n -> {
                JsonObject o = new JsonObject();
                o.add("news_id", n.get("news_id"));
                o.add("title", n.get("title"));
                return o;
            }).collect(Collectors.toList()));
        });
        routes.put("stats/news_share", r -> {
            JsonObject n = newsOr400(r.number("news_id"));
            n.addProperty("share_num", id(n, "share_num") + 1);
            JsonObject o = new JsonObject();
            o.add("share_num", n.get("share_num"));
            return o;
        });
        routes.put("stats/news_view_time", r -> {
            JsonObject n = newsOr400(r.number("news_id"));
            n.addProperty("watch_time", id(n, "watch_time") + Math.max(0, r.number("watch_time")));
            JsonObject o = new JsonObject();
            o.add("watch_time", n.get("watch_time"));
            return o;
        });
    }

    /** News of these columns with the flag set, newest first. */
    private JsonArray flagged(Set<Long> cats, String flag, JsonObject user) {
        List<JsonObject> list = newsWhere(n -> cats.contains(id(n, "cat_id")) && id(n, flag) == 1);
        list.sort(Comparator.comparingLong((JsonObject n) -> id(n, "order_id")).reversed());
        return array(items(list, user));
    }

    private JsonArray columnsWithNews(long parentId, JsonObject user) {
        JsonArray a = new JsonArray();
        for (long c : children(parentId)) {
            JsonObject col = column(c);
            Set<Long> cats = subtree(c);
            List<JsonObject> list = newsWhere(n -> cats.contains(id(n, "cat_id")));
            list.sort(Comparator.comparingLong((JsonObject n) -> id(n, "order_id")).reversed());
            col.add("news_list", array(items(list.subList(0, Math.min(5, list.size())), user)));
            a.add(col);
        }
        return a;
    }

    private static boolean sharesTag(JsonObject n, Set<String> tags) {
        if (!n.has("tag_ids")) return false;
        for (JsonElement t : n.getAsJsonArray("tag_ids")) {
            if (tags.contains(t.getAsString())) return true;
        }
        return false;
    }

    private boolean hasTagNamed(JsonObject n, String name) {
        if (!n.has("tag_ids")) return false;
        for (JsonElement t : n.getAsJsonArray("tag_ids")) {
            if (str(tag(t.getAsLong()), "tag_name").equals(name)) return true;
        }
        return false;
    }

    private JsonObject credentials() {
        JsonObject o = new JsonObject();
        // These keys are random strings that nothing in this server ever checks, whereas real
        // temporary credentials are issued and verified by the storage and log services they are
        // meant for.
        o.addProperty("access_key_id", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        o.addProperty("access_key_secret", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("security_token", UUID.randomUUID().toString());
        o.addProperty("expiration", now() + 3600);
        return o;
    }

    // ---------------------------------------------------------------- user service

    private void userRoutes() {
        routes.put("user/captcha", r -> {
            String id = UUID.randomUUID().toString(), c = code(4);
            codes.put("captcha:" + id, c);
            JsonObject o = new JsonObject();
            o.addProperty("captcha_id", id);
            o.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(Images.captcha(c)));
            return o;
        });
        routes.put("user/sms_code", r -> {
            String tel = phone(r);
            if (!r.text("captcha_id").isEmpty() && !r.text("captcha").equals(codes.remove("captcha:" + r.text("captcha_id")))) {
                throw new Fail(400, "图形验证码错误");
            }
            String c = code(6);
            codes.put("sms:" + tel, c);
            System.out.println("SMS code for " + tel + ": " + c);
            return new JsonObject();
        });
        routes.put("user/login_code", r -> {
            String tel = phone(r);
            checkCode("sms:" + tel, r);
            JsonObject a = accounts.values().stream().filter(x -> tel.equals(mobile(x))).findFirst().orElse(null);
            if (a == null) {
                a = newAccount("用户" + tel.substring(tel.length() - 4));
                bind(a, "bind_mobile", "mobile", tel);
            }
            return login(a);
        });
        routes.put("user/email_code", r -> {
            String email = email(r);
            String c = code(6);
            codes.put("email:" + email, c);
            System.out.println("Email code for " + email + ": " + c);
            return new JsonObject();
        });
        routes.put("user/email_register", r -> {
            String email = email(r);
            String pwd = r.need("password", "请输入密码");
            if (pwd.length() < 6) throw new Fail(400, "密码至少 6 位");
            if (!pwd.equals(r.text("password_confirm"))) throw new Fail(400, "两次输入的密码不一致");
            if (accounts.values().stream().anyMatch(x -> email.equals(str(x, "email")))) throw new Fail(400, "该邮箱已注册");
            checkCode("email:" + email, r);
            JsonObject a = newAccount(email.substring(0, email.indexOf('@')));
            a.addProperty("email", email);
            passwords.put(id(a, "uid"), hash(pwd));
            return login(a);
        });
        routes.put("user/email_login", r -> {
            String email = email(r);
            String pwd = r.need("password", "请输入密码");
            JsonObject a = accounts.values().stream().filter(x -> email.equals(str(x, "email"))).findFirst().orElse(null);
            if (a == null || !hash(pwd).equals(passwords.get(id(a, "uid")))) throw new Fail(400, "邮箱或密码错误");
            return login(a);
        });
        routes.put("user/info", r -> view(r.user(), r.token));
        routes.put("user/logout", r -> {
            r.user();
            sessions.remove(r.token);
            return new JsonObject();
        });
        routes.put("user/cancel_account", r -> {
            long uid = id(r.user(), "uid");
            accounts.remove(uid);
            passwords.remove(uid);
            sessions.values().removeIf(v -> v == uid);
            thirdIds.values().removeIf(v -> v == uid);
            behaves.removeIf(k -> k.startsWith(uid + ":"));
            return new JsonObject();
        });
        Handler bindPhone = r -> {
            JsonObject u = r.user();
            String tel = phone(r);
            if (accounts.values().stream().anyMatch(x -> x != u && tel.equals(mobile(x)))) throw new Fail(400, "该手机号已绑定其他账号");
            checkCode("sms:" + tel, r);
            bind(u, "bind_mobile", "mobile", tel);
            return view(u, r.token);
        };
        routes.put("user/bind_phone", bindPhone);
        routes.put("user/rebind_phone", bindPhone);
        routes.put("user/update_info", r -> {
            JsonObject u = r.user();
            if (r.params.containsKey("nickname")) u.addProperty("nickname", r.need("nickname", "请输入昵称"));
            for (String k : new String[]{"sex", "birthday", "address", "avatar"}) {
                if (r.params.containsKey(k)) u.addProperty(k, r.text(k));
            }
            if (r.params.containsKey("is_person_recommend")) u.addProperty("is_person_recommend", r.number("is_person_recommend"));
            return view(u, r.token);
        });
        routes.put("user/third_login", r -> {
            String key = third(r);
            JsonObject a = accounts.get(thirdIds.get(key));
            if (a == null) {
                a = newAccount(r.text("nickname").isEmpty() ? "用户" + code(4) : r.text("nickname"));
                if (!r.text("avatar").isEmpty()) a.addProperty("avatar", r.text("avatar"));
                bind(a, bindKey(r), "nickname", r.text("nickname"));
                thirdIds.put(key, id(a, "uid"));
            }
            return login(a);
        });
        routes.put("user/bind_third", r -> {
            JsonObject u = r.user();
            String key = third(r);
            Long owner = thirdIds.get(key);
            if (owner != null && owner != id(u, "uid")) throw new Fail(400, "该账号已绑定其他用户");
            thirdIds.entrySet().removeIf(e -> e.getValue() == id(u, "uid") && e.getKey().startsWith(r.text("platform") + ":"));
            thirdIds.put(key, id(u, "uid"));
            bind(u, bindKey(r), "nickname", r.text("nickname"));
            return view(u, r.token);
        });
        routes.put("user/feedback", r -> {
            JsonObject u = r.user();
            JsonObject f = new JsonObject();
            f.addProperty("id", feedback.size() + 1);
            f.addProperty("uid", id(u, "uid"));
            f.addProperty("content", r.need("content", "请输入反馈内容"));
            f.addProperty("contact", r.text("contact"));
            f.addProperty("create_time", now());
            feedback.add(f);
            return f;
        });
    }

    private String phone(Req r) {
        String tel = r.need("tel", "请输入手机号");
        if (!tel.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return tel;
    }

    private String email(Req r) {
        String email = r.need("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "邮箱格式不正确");
        return email;
    }

    private void checkCode(String key, Req r) {
        String c = r.need("code", "请输入验证码");
        if (!c.equals(codes.get(key))) throw new Fail(400, "验证码错误");
        codes.remove(key);
    }

    private String third(Req r) {
        bindKey(r);
        return r.text("platform") + ":" + r.need("openid", "缺少第三方账号");
    }

    private static String bindKey(Req r) {
        String p = r.need("platform", "缺少平台").toLowerCase();
        if (p.contains("wechat") || p.contains("weixin")) return "bind_wechat";
        if (p.contains("qq")) return "bind_qq";
        if (p.contains("weibo")) return "bind_weibo";
        throw new Fail(400, "不支持的平台: " + r.text("platform"));
    }

    private static String mobile(JsonObject a) {
        return a.has("bind_mobile") ? str(a.getAsJsonObject("bind_mobile").getAsJsonObject("info"), "mobile") : "";
    }

    private static void bind(JsonObject a, String key, String field, String value) {
        JsonObject info = new JsonObject();
        info.addProperty(field, value);
        JsonObject b = new JsonObject();
        b.add("info", info);
        a.add(key, b);
    }

    private JsonObject newAccount(String nickname) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", nextUid++);
        a.addProperty("nickname", nickname);
        a.addProperty("avatar", "/static/avatar" + id(a, "uid") + ".png");
        a.addProperty("address", "");
        a.addProperty("birthday", "");
        a.addProperty("sex", "");
        a.addProperty("is_person_recommend", 1);
        accounts.put(id(a, "uid"), a);
        return a;
    }

    private JsonObject login(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, id(a, "uid"));
        return view(a, token);
    }

    private static JsonObject view(JsonObject a, String token) {
        JsonObject o = a.deepCopy();
        o.addProperty("token", token);
        return o;
    }

    private static String hash(String s) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

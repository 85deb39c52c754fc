/*
 * Stand-in for the app's API server (HttpUtil's hosts), which can't be had here: keeps its own
 * state in memory, seeded from seed.json, and answers every endpoint the app calls.
 *
 * Every /index/<name> answer is {"code":..,"message":..,"data":{..}} with HTTP status 200 (code 201:
 * not logged in); pictures and uploads are served from /files/<name>.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.-]*");
    private static final Pattern EXTENSION = Pattern.compile("\\.([A-Za-z0-9]{1,5})$");

    // ---- state --------------------------------------------------------------------------------

    /** Base of the seeded records: seed.json gives their age as days_ago / hours_ago / minutes_ago. */
    private static class Seeded {
        double daysAgo, hoursAgo, minutesAgo;

        long ago() {
            return (long) (daysAgo * 86400 + hoursAgo * 3600 + minutesAgo * 60);
        }
    }

    private static final class User extends Seeded {
        int id, sex;
        String mobile, nickname, avatar, introduction, city, birthday;
        long createTime;
    }

    private static final class Cate {
        int id;
        String name;
    }

    private static final class Article extends Seeded {
        int id, cateId, userId;
        String title, content, from;
        List<String> pictures = new ArrayList<>();
        long createTime;
        boolean top;
    }

    private static final class Comment extends Seeded {
        int id, newsId, userId;
        String content;
        long createTime;
        Set<Integer> likers = new HashSet<>();
        List<Reply> replies = new ArrayList<>();
    }

    private static final class Reply extends Seeded {
        int id, commentId, userId;
        String content;
        long createTime;
        Set<Integer> likers = new HashSet<>();
    }

    /** The shape of seed.json (snake_case keys). */
    private static final class Seed {
        List<Cate> categories;
        List<User> users;
        List<Article> articles;
        List<Comment> comments;
    }

    /** A request's form fields, plus the file part of a multipart upload. */
    private static final class Request {
        final Map<String, String> fields = new HashMap<>();
        String fileName;
        byte[] file;

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    /** A successful answer: code 200 with this message and data. */
    private record Ok(String message, Map<String, Object> data) {}

    /** A failed answer (code 201, 400 or 404), thrown from a handler. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, String> cates = new LinkedHashMap<>();
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Reply> replies = new HashMap<>();
    private final Map<Integer, Deque<Integer>> likes = new HashMap<>();
    private final Map<Integer, Deque<Integer>> collects = new HashMap<>();
    private final Map<Integer, Deque<Integer>> marks = new HashMap<>();
    private final Map<Integer, Deque<Integer>> commented = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 1, nextCommentId = 1, nextReplyId = 1, nextUploadId = 1;

    private final Map<String, Function<Request, Ok>> endpoints = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;

    // ---- public API ---------------------------------------------------------------------------

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        loadSeed();
        endpoints.put("getCate", this::getCate);
        endpoints.put("welcome", this::welcome);
        endpoints.put("articleDetail", this::articleDetail);
        endpoints.put("likeArticle", r -> toggleArticle(r, likes, "call", "calloff"));
        endpoints.put("collectArticle", r -> toggleArticle(r, collects, "yes", "no"));
        endpoints.put("commentList", this::commentList);
        endpoints.put("iCommentReply", this::iCommentReply);
        endpoints.put("iCommentLike", this::iCommentLike);
        endpoints.put("sendCode", this::sendCode);
        endpoints.put("login", this::login);
        endpoints.put("userInfo", this::userInfo);
        endpoints.put("myArticleList", this::myArticleList);
        endpoints.put("icommentArticleList", this::icommentArticleList);
        endpoints.put("upload", this::upload);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    /** The code most recently sent to that mobile (also printed as "[sms] mobile code"), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + server.baseUrl());
    }

    // ---- HTTP plumbing ------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        int status = 200, logged;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] data = "GET".equals(method) ? file(name) : null;
                status = data == null ? 404 : 200;
                body = data == null ? "not found".getBytes(UTF_8) : data;
                type = data == null ? "text/plain; charset=utf-8" : contentType(name);
                logged = status;
            } else {
                Function<Request, Ok> endpoint =
                        path.startsWith("/index/") ? endpoints.get(path.substring("/index/".length())) : null;
                Map<String, Object> answer;
                if (endpoint == null || !"POST".equals(method)) {
                    status = endpoint == null ? 404 : 405;
                    answer = answer(status, endpoint == null ? "接口不存在" : "请使用POST", Map.of());
                } else {
                    Request request = parse(ex);
                    synchronized (this) {
                        try {
                            Ok ok = endpoint.apply(request);
                            answer = answer(200, ok.message(), ok.data());
                        } catch (Fail f) {
                            answer = answer(f.code, f.getMessage(), Map.of());
                        }
                    }
                }
                logged = (int) answer.get("code");
                body = GSON.toJson(answer).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = logged = 500;
            body = GSON.toJson(answer(500, "服务器错误", Map.of())).getBytes(UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
        System.out.println(method + " " + path + " " + logged);
    }

    private static Map<String, Object> answer(int code, String message, Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static Request parse(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Request r = new Request();
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(r, raw, contentType);
            return r;
        }
        for (String pair : new String(raw, UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.fields.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return r;
    }

    private static void parseMultipart(Request r, byte[] raw, String contentType) {
        Matcher m = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(contentType);
        if (!m.find()) return;
        String boundary = "--" + (m.group(1) != null ? m.group(1) : m.group(2));
        String s = new String(raw, ISO_8859_1); // one char per byte, so offsets are byte offsets
        int pos = s.indexOf(boundary);
        while (pos >= 0 && !s.startsWith("--", pos + boundary.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int end = s.indexOf("\r\n" + boundary, start);
            int split = s.indexOf("\r\n\r\n", start);
            if (start < 2 || end < 0 || split < 0 || split > end) return;
            String headers = new String(s.substring(start, split).getBytes(ISO_8859_1), UTF_8);
            byte[] content = s.substring(split + 4, end).getBytes(ISO_8859_1);
            String name = headerParam(headers, "name"), fileName = headerParam(headers, "filename");
            if (fileName != null || "file".equals(name)) {
                r.fileName = fileName == null ? "" : fileName;
                r.file = content;
            } else if (name != null) {
                r.fields.put(name, new String(content, UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[;\\s]" + param + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private synchronized byte[] file(String name) {
        if (!FILE_NAME.matcher(name).matches()) return null;
        byte[] data = uploads.get(name);
        if (data != null) return data;
        try (InputStream in = ApiServer.class.getResourceAsStream("files/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "webp", "image/webp").getOrDefault(ext, "application/octet-stream");
    }

    // ---- seed ---------------------------------------------------------------------------------

    private void loadSeed() throws IOException {
        Seed seed;
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found on the class path");
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(new InputStreamReader(in, UTF_8), Seed.class);
        }
        long now = now();
        for (Cate c : seed.categories) cates.put(c.id, c.name);
        for (User u : seed.users) {
            u.createTime = now - u.ago();
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Article a : seed.articles) {
            a.createTime = now - a.ago();
            articles.put(a.id, a);
        }
        List<long[]> activity = new ArrayList<>(); // {time, userId, newsId}, to order "commented"
        for (Comment c : seed.comments) {
            c.createTime = now - c.ago();
            comments.put(c.id, c);
            nextCommentId = Math.max(nextCommentId, c.id + 1);
            activity.add(new long[] {c.createTime, c.userId, c.newsId});
            for (Reply r : c.replies) {
                r.commentId = c.id;
                r.createTime = now - r.ago();
                replies.put(r.id, r);
                nextReplyId = Math.max(nextReplyId, r.id + 1);
                activity.add(new long[] {r.createTime, r.userId, c.newsId});
            }
            c.replies.sort(Comparator.comparingLong((Reply r) -> r.createTime).thenComparingInt(r -> r.id));
        }
        activity.sort(Comparator.comparingLong(a -> a[0]));
        for (long[] a : activity) touch(commented, (int) a[1], (int) a[2]);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Integer optionalUser(Request r) {
        return tokens.get(r.get("token"));
    }

    private User requireUser(Request r) {
        Integer id = optionalUser(r);
        if (id == null) throw new Fail(201, "请先登录");
        return users.get(id);
    }

    private static int intField(Request r, String name, int absent) {
        String v = r.get(name);
        if (v.isEmpty()) return absent;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private Article article(Request r) {
        Article a = articles.get(intField(r, "news_id", 0));
        if (a == null) throw new Fail(404, "文章不存在");
        return a;
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int page = Math.max(1, intField(r, "page", 1)), size = intField(r, "size", 10);
        if (size < 1) size = 10;
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private String url(String file) {
        if (file == null || file.isEmpty()) return "";
        return file.startsWith("http://") || file.startsWith("https://") ? file : baseUrl() + "/files/" + file;
    }

    private List<String> pictureUrls(Article a) {
        List<String> urls = new ArrayList<>();
        for (String p : a.pictures) urls.add(url(p));
        return urls;
    }

    /** The article text without its "img" markers. */
    private static String summary(Article a) {
        StringBuilder sb = new StringBuilder();
        for (String part : a.content.split("#")) if (!part.equals("img")) sb.append(part);
        return sb.toString();
    }

    private static void touch(Map<Integer, Deque<Integer>> lists, int userId, int newsId) {
        Deque<Integer> list = lists.computeIfAbsent(userId, k -> new ArrayDeque<>());
        list.remove(newsId);
        list.addFirst(newsId);
    }

    private static Map<String, Object> data(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private int commentCount(Article a) {
        return (int) comments.values().stream().filter(c -> c.newsId == a.id).count();
    }

    /** An item of myArticleList / icommentArticleList. */
    private Map<String, Object> listItem(Article a) {
        Map<String, Object> m = data("news_id", a.id, "title", a.title, "content", summary(a),
                "create_time", a.createTime);
        if (!a.pictures.isEmpty()) m.put("img", pictureUrls(a));
        return m;
    }

    private Map<String, Object> userSummary(int userId) {
        User u = users.get(userId);
        return data("userid", userId, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : url(u.avatar));
    }

    private static String likeState(Set<Integer> likers, Integer userId) {
        return userId != null && likers.contains(userId) ? "call" : "calloff";
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private Ok getCate(Request r) {
        List<Object> list = new ArrayList<>();
        cates.forEach((id, name) -> list.add(data("cateId", id, "cateName", name)));
        return new Ok("获取成功", data("cateList", list));
    }

    private Ok welcome(Request r) {
        int cateId = intField(r, "cate_id", -1), page = Math.max(1, intField(r, "page", 1));
        List<Article> normal = new ArrayList<>(), top = new ArrayList<>();
        articles.values().stream().filter(a -> a.cateId == cateId)
                .sorted(Comparator.comparingLong((Article a) -> a.createTime).thenComparingInt(a -> a.id).reversed())
                .forEach(a -> (a.top ? top : normal).add(a));
        List<Object> list = new ArrayList<>(), topList = new ArrayList<>();
        for (Article a : page(normal, r)) list.add(welcomeItem(a));
        if (page == 1) for (Article a : top) topList.add(welcomeItem(a));
        // An empty list is left out, as in the other list answers.
        return new Ok("获取成功", data("list", list.isEmpty() ? null : list, "topList", topList.isEmpty() ? null : topList));
    }

    private Map<String, Object> welcomeItem(Article a) {
        Map<String, Object> m = data("news_id", a.id, "user_id", a.userId, "title", a.title,
                "content", summary(a), "cate_name", cates.getOrDefault(a.cateId, ""),
                "comment_count", commentCount(a), "create_time", a.createTime);
        if (!a.pictures.isEmpty()) m.put("img", pictureUrls(a));
        return m;
    }

    private Ok articleDetail(Request r) {
        Article a = article(r);
        Integer userId = optionalUser(r);
        if (userId != null) touch(marks, userId, a.id);
        boolean liked = userId != null && likes.getOrDefault(userId, new ArrayDeque<>()).contains(a.id);
        boolean collected = userId != null && collects.getOrDefault(userId, new ArrayDeque<>()).contains(a.id);
        return new Ok("获取成功", data("newsDetail", data("news_id", a.id, "title", a.title, "content", a.content,
                "img", pictureUrls(a), "create_time", a.createTime, "from", a.from,
                "like", liked ? 1 : 0, "collect", collected ? 1 : 0)));
    }

    /** likeArticle (call/calloff) and collectArticle (yes/no). */
    private Ok toggleArticle(Request r, Map<Integer, Deque<Integer>> lists, String on, String off) {
        User u = requireUser(r);
        String flag = r.get("flag");
        if (!flag.equals(on) && !flag.equals(off)) throw new Fail(400, "参数错误");
        Article a = article(r);
        if (flag.equals(on)) touch(lists, u.id, a.id);
        else lists.computeIfAbsent(u.id, k -> new ArrayDeque<>()).remove(a.id);
        return new Ok("操作成功", data());
    }

    private Ok commentList(Request r) {
        Article a = article(r);
        Integer userId = optionalUser(r);
        List<Comment> all = new ArrayList<>();
        comments.values().stream().filter(c -> c.newsId == a.id)
                .sorted(Comparator.comparingLong((Comment c) -> c.createTime).thenComparingInt(c -> c.id).reversed())
                .forEach(all::add);
        List<Object> list = new ArrayList<>();
        for (Comment c : page(all, r)) {
            List<Object> subs = new ArrayList<>();
            for (Reply re : c.replies) {
                subs.add(data("reply_id", re.id, "comment_id", c.id, "content", re.content,
                        "create_time", re.createTime, "like_count", re.likers.size(),
                        "like", likeState(re.likers, userId), "from_user", userSummary(re.userId)));
            }
            Map<String, Object> item = data("comment_id", c.id);
            item.putAll(userSummary(c.userId));
            item.putAll(data("content", c.content, "create_time", c.createTime, "like_count", c.likers.size(),
                    "like", likeState(c.likers, userId), "sub_list", subs));
            list.add(item);
        }
        return new Ok("获取成功", data("total", all.size(), "comment", list));
    }

    private Ok iCommentReply(Request r) {
        User u = requireUser(r);
        String content = r.get("content");
        if (content.isEmpty()) throw new Fail(400, "评论内容不能为空");
        int commentId = intField(r, "comment_id", 0);
        if (commentId == 0) {
            Article a = article(r);
            Comment c = new Comment();
            c.id = nextCommentId++;
            c.newsId = a.id;
            c.userId = u.id;
            c.content = content;
            c.createTime = now();
            comments.put(c.id, c);
            touch(commented, u.id, a.id);
            return new Ok("评论成功", data("comment_id", c.id));
        }
        Comment c = comments.get(commentId);
        if (c == null) throw new Fail(404, "评论不存在");
        Reply re = new Reply();
        re.id = nextReplyId++;
        re.commentId = c.id;
        re.userId = u.id;
        re.content = content;
        re.createTime = now();
        c.replies.add(re);
        replies.put(re.id, re);
        touch(commented, u.id, c.newsId);
        return new Ok("评论成功", data("comment_id", c.id, "reply_id", re.id));
    }

    private Ok iCommentLike(Request r) {
        User u = requireUser(r);
        String flag = r.get("flag");
        if (!flag.equals("call") && !flag.equals("calloff")) throw new Fail(400, "参数错误");
        Set<Integer> likers;
        if (!r.get("reply_id").isEmpty()) {
            Reply re = replies.get(intField(r, "reply_id", 0));
            if (re == null) throw new Fail(404, "回复不存在");
            likers = re.likers;
        } else {
            if (r.get("comment_id").isEmpty()) throw new Fail(400, "参数错误");
            Comment c = comments.get(intField(r, "comment_id", 0));
            if (c == null) throw new Fail(404, "评论不存在");
            likers = c.likers;
        }
        if (flag.equals("call")) likers.add(u.id);
        else likers.remove(u.id);
        return new Ok("操作成功", data("like_count", likers.size()));
    }

    private Ok sendCode(Request r) {
        String mobile = r.get("mobile");
        if (!MOBILE.matcher(mobile).matches()) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + code);
        return new Ok("验证码已发送", data());
    }

    private Ok login(Request r) {
        String mobile = r.get("mobile"), code = r.get("code");
        if (code.isEmpty()) throw new Fail(400, "请输入验证码");
        if (!code.equals(pendingCodes.get(mobile))) throw new Fail(400, "验证码错误");
        pendingCodes.remove(mobile);
        User user = users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.mobile = mobile;
            user.nickname = "用户" + mobile.substring(mobile.length() - 4);
            user.avatar = user.introduction = user.city = user.birthday = "";
            user.sex = -1;
            user.createTime = now();
            users.put(user.id, user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), user.id);
        return new Ok("登录成功", data("token", token.toString(), "userid", user.id));
    }

    private Ok userInfo(Request r) {
        User u = requireUser(r);
        String flag = r.get("flag");
        if (flag.equals("get")) {
            String created = Instant.ofEpochSecond(u.createTime).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            return new Ok("获取成功", data("user", data("userid", u.id, "nickname", u.nickname,
                    "avatar", url(u.avatar), "sex", u.sex, "introduction", u.introduction,
                    "create_time", created, "city", u.city)));
        }
        if (!flag.equals("post")) throw new Fail(400, "参数错误");
        int sex = intField(r, "sex", u.sex);
        String avatar = r.get("avatar"), ownFiles = baseUrl() + "/files/";
        if (!r.get("nickname").isEmpty()) u.nickname = r.get("nickname");
        if (!avatar.isEmpty()) u.avatar = avatar.startsWith(ownFiles) ? avatar.substring(ownFiles.length()) : avatar;
        u.sex = sex;
        if (!r.get("introduction").isEmpty()) u.introduction = r.get("introduction");
        if (!r.get("birthday").isEmpty()) u.birthday = r.get("birthday");
        if (!r.get("district").isEmpty()) u.city = r.get("district");
        return new Ok("修改成功", data());
    }

    private Ok myArticleList(Request r) {
        User u = requireUser(r);
        String flag = r.get("flag");
        Map<Integer, Deque<Integer>> lists =
                flag.equals("collect") ? collects : flag.equals("like") ? likes : flag.equals("mark") ? marks : null;
        if (lists == null) throw new Fail(400, "参数错误");
        List<Object> list = new ArrayList<>();
        for (int id : page(new ArrayList<>(lists.getOrDefault(u.id, new ArrayDeque<>())), r)) {
            list.add(listItem(articles.get(id)));
        }
        return new Ok("获取成功", list.isEmpty() ? data() : data(flag + "List", list));
    }

    private Ok icommentArticleList(Request r) {
        User u = requireUser(r);
        List<Object> list = new ArrayList<>();
        for (int id : page(new ArrayList<>(commented.getOrDefault(u.id, new ArrayDeque<>())), r)) {
            Article a = articles.get(id);
            Map<String, Object> item = listItem(a);
            item.put("userid", a.userId);
            list.add(item);
        }
        return new Ok("获取成功", list.isEmpty() ? data() : data("articleList", list));
    }

    private Ok upload(Request r) {
        requireUser(r);
        if (r.file == null) throw new Fail(400, "请选择要上传的文件");
        Matcher m = EXTENSION.matcher(r.fileName);
        String name = "upload" + nextUploadId++ + (m.find() ? "." + m.group(1).toLowerCase() : ".jpg");
        uploads.put(name, r.file);
        return new Ok("上传成功", data("url", url(name)));
    }
}

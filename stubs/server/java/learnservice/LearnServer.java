/*
 * Stand-in for the learnservice backend the app talks to (the real one can't be had here):
 * a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson), started in-process by the
 * tests or from the command line (see README). Its state is in memory, seeded from stubs/server/seed.json.
 *
 * Protocol (the app's side is in SeverUrl and SignUtils):
 *  - Api endpoints live under /learnservice (the paths of SeverUrl). Every reply is
 *    {"<Method>Result":{"ErrorNo":n,"Data":"...", extras}}: Method is the last path segment with a
 *    capital first letter (readyLogin → ReadyLoginResult), except /Upload/getSenByToken → GetSenResult.
 *    Data is always a string: plain, or the DES text of a JSON value when the app decrypts it.
 *    Errors carry ErrorNo ≠ 0 and "Message" (the Chinese text of the number; see Fail).
 *  - Signed requests: the JSON body's "sign" must equal the MD5 sign of its other primitive members
 *    (ErrorNo 2), and its "token" must be a live token (ErrorNo 1011). Endpoints for a logged-in user
 *    refuse a pre-login token with ErrorNo 11.
 *  - DES key: replies are encrypted with the tmpData of the session the token names.
 *
 * tmpData rule. /Upload/index and /Video/index_v are posted with no body at all: no token, no key, so
 * the server cannot tell who asks. The app decrypts /Upload/index with SeverUrl.KEY when it has no
 * stored user, and with its stored tmpData otherwise; /Video/index_v always with its tmpData. The only
 * rule under which one ciphertext serves both cases is that every client's tmpData is that same key.
 * So /User/readyLogin hands out a new ready token per request (the request must name the client's
 * unique id), but always the one tmpData of the seed ("tmpData", set to the app's SeverUrl.KEY
 * string), and the two body-less endpoints are encrypted with it. The key is thus no secret between
 * client and server; the tokens and signs still are checked.
 *
 * Outside /learnservice the server also answers the addresses the app reads from system properties:
 * the WeChat OAuth calls under /sns (wechat.oauth.url = http://127.0.0.1:<port>/sns), the version file
 * /ver/app.txt with its APK (update.url), and the article /szly/app/footTextInfo.action (article.url).
 *
 * Adding an endpoint: one line in routes() naming the path, its check and a method that returns a Reply.
 */
package learnservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LearnServer {

    public static final String BASE = "/learnservice";
    public static final int DEFAULT_PORT = 20005;

    /** What the server checks before an api endpoint runs. */
    enum Check {
        /** nothing (readyLogin, the body-less endpoints) */
        NONE,
        /** sign and a live token of either kind */
        SIGNED,
        /** sign and a live login token */
        LOGIN,
        /** a live login token, no sign (setUserFeedback) */
        LOGIN_UNSIGNED
    }

    interface Endpoint {
        Reply answer(Call call) throws IOException;
    }

    private static final class Route {
        final String resultName;
        final Check check;
        final Endpoint endpoint;

        Route(String resultName, Check check, Endpoint endpoint) {
            this.resultName = resultName;
            this.check = check;
            this.endpoint = endpoint;
        }
    }

    private static final Map<Integer, LearnServer> STARTED = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;
    private Personal personal;
    private Content content;
    private Translate translate;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();

    private LearnServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "learnservice");
            t.setDaemon(true);
            return t;
        });
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    private void routes() {
        Media media = new Media(store);
        Accounts accounts = new Accounts(store);
        Personal personal = new Personal(store, media);
        Content content = new Content(store, personal);
        Translate translate = new Translate(store);
        WeChat weChat = new WeChat(store);
        Outside outside = new Outside(store);
        this.personal = personal;
        this.content = content;
        this.translate = translate;

        // account
        api("/User/readyLogin", Check.NONE, accounts::readyLogin);
        api("/User/verificationMobileNo", Check.SIGNED, accounts::verificationMobileNo);
        api("/User/registerByToken", Check.SIGNED, accounts::registerByToken);
        api("/User/login", Check.SIGNED, accounts::login);
        api("/User/modifyPs", Check.SIGNED, accounts::modifyPs);
        api("/User/thirdLogin", Check.SIGNED, accounts::thirdLogin);
        // the logged-in user
        api("/User/setUserRecord", Check.LOGIN, personal::setUserRecord);
        api("/User/getUserRecord", Check.LOGIN, personal::getUserRecord);
        api("/User/setSign", Check.LOGIN, personal::setSign);
        api("/User/setShare", Check.LOGIN, personal::setShare);
        api("/User/getJiFen", Check.LOGIN, personal::getJiFen);
        api("/User/getJiFenType", Check.LOGIN, personal::getJiFenType);
        api("/User/modify", Check.LOGIN, personal::modify);
        api("/User/upHeadImg", Check.LOGIN, personal::upHeadImg);
        api("/User/upFeedbackImg", Check.LOGIN, personal::upFeedbackImg);
        api("/User/setUserFeedback", Check.LOGIN_UNSIGNED, personal::setUserFeedback);
        // study and school content
        api("/Upload/index", Check.NONE, content::index);
        api("/Upload/getSenByToken", "GetSen", Check.LOGIN, content::getSenByToken);
        api("/Upload/getWordIndex", Check.SIGNED, content::getWordIndex);
        api("/Upload/getWords", Check.SIGNED, content::getWords);
        api("/Video/index_v", Check.NONE, content::indexV);
        api("/Video/content_v", Check.SIGNED, content::contentV);
        api("/Video/clickCount", Check.LOGIN, content::clickCount);
        api("/Video/setVideoComm", Check.LOGIN, content::setVideoComm);
        api("/Video/getVideoComm", Check.LOGIN, content::getVideoComm);
        api("/Video/delVideoComm", Check.LOGIN, content::delVideoComm);
        api("/User/studentApply", Check.SIGNED, content::studentApply);
        // translation
        api("/Tranlate/tran", Check.SIGNED, translate::tran);
        api("/WorkTran/needTran", Check.LOGIN, translate::needTran);
        api("/WorkTran/getWorkTran", Check.LOGIN, translate::getWorkTran);

        // outside addresses and media files
        raw("/sns/oauth2/access_token", weChat::accessToken);
        raw("/sns/userinfo", weChat::userInfo);
        rawPrefix("/ver/", outside::ver);
        raw("/szly/app/footTextInfo.action", outside::article);
        rawPrefix(BASE + "/files/", media::file);
    }

    /** An api endpoint under /learnservice; the result name comes from the path's last segment. */
    void api(String path, Check check, Endpoint endpoint) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        api(path, Character.toUpperCase(last.charAt(0)) + last.substring(1), check, endpoint);
    }

    /** An api endpoint whose reply wrapper is "<resultName>Result". */
    void api(String path, String resultName, Check check, Endpoint endpoint) {
        routes.put(BASE + path, new Route(resultName, check, endpoint));
    }

    /** A full path answered as it is (no wrapper, no checks). */
    void raw(String fullPath, Endpoint endpoint) {
        routes.put(fullPath, new Route(null, Check.NONE, endpoint));
    }

    /** Every full path that starts with the prefix, answered as it is. */
    void rawPrefix(String prefix, Endpoint endpoint) {
        prefixRoutes.put(prefix, new Route(null, Check.NONE, endpoint));
    }

    // ---- life cycle ----

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded from the seed file. */
    public static LearnServer start(int port) throws IOException {
        String seedPath = System.getProperty("learnservice.seed", "stubs/server/seed.json");
        String seedText = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        LearnServer server = new LearnServer(http, new Store(seedText, base));
        http.start();
        synchronized (STARTED) {
            STARTED.put(server.getPort(), server);
        }
        return server;
    }

    public void stop() {
        synchronized (STARTED) {
            STARTED.remove(getPort());
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server this class started on the port and has not stopped, or null (tests find theirs). */
    public static LearnServer running(int port) {
        synchronized (STARTED) {
            return STARTED.get(port);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * JSON text of a part of the server's state, for tests (what the server stored): "users", "points",
     * "smsCodes", "records", "feedbacks", "comments", "clicks", "applications" or "workTrans".
     */
    public String dump(String section) {
        synchronized (store) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            switch (section) {
                case "records": return gson.toJson(personal.records);
                case "feedbacks": return gson.toJson(personal.feedbacks);
                case "comments": return gson.toJson(content.comments);
                case "clicks": return gson.toJson(content.clicks);
                case "applications": return gson.toJson(content.applications);
                case "workTrans": return gson.toJson(translate.workTrans);
                default: return store.dump(section);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LearnServer server = start(port);
        String base = "http://127.0.0.1:" + server.getPort();
        System.out.println("learnservice stand-in listening on " + base + BASE);
        System.out.println("App settings (Java system properties):");
        System.out.println("  -Dlearnservice.url=" + base + BASE);
        System.out.println("  -Dupdate.url=" + base + "/ver/app.txt");
        System.out.println("  -Darticle.url=" + base + "/szly/app/footTextInfo.action");
        System.out.println("  -Dwechat.oauth.url=" + base + "/sns");
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                log(exchange.getRequestMethod() + " " + path + " -> 404");
                send(exchange, Reply.raw(404, "text/plain;charset=utf-8",
                        "not found".getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Call call = read(exchange, path);
            Reply reply;
            synchronized (store) {
                reply = answer(route, call);
            }
            log(call.method + " " + path + " -> " + (reply.isRaw() ? "HTTP " + reply.status : "ErrorNo " + reply.errorNo));
            if (!reply.isRaw()) {
                reply = Reply.json(wrap(route.resultName, reply));
            }
            send(exchange, reply);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, Reply.raw(500, "text/plain;charset=utf-8",
                    String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            exchange.close();
        }
    }

    private Reply answer(Route route, Call call) throws IOException {
        try {
            check(route.check, call);
            return route.endpoint.answer(call);
        } catch (Fail f) {
            if (route.resultName == null) {
                throw f;
            }
            return Reply.error(f.errorNo);
        }
    }

    private void check(Check check, Call call) {
        if (check == Check.NONE) {
            return;
        }
        if (call.json == null) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        if (check != Check.LOGIN_UNSIGNED) {
            String sign = call.opt("sign");
            if (sign == null || !sign.equalsIgnoreCase(Crypto.sign(call.json))) {
                throw new Fail(Fail.BAD_SIGN);
            }
        }
        String token = call.opt("token");
        if (token == null || token.isEmpty()) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        Session session = store.session(token);
        if (session == null) {
            throw new Fail(Fail.TOKEN_INVALID);
        }
        if ((check == Check.LOGIN || check == Check.LOGIN_UNSIGNED) && session.user == null) {
            throw new Fail(Fail.NEED_LOGIN);
        }
        call.session = session;
    }

    private static String wrap(String resultName, Reply reply) {
        JsonObject inner = new JsonObject();
        inner.addProperty("ErrorNo", reply.errorNo);
        inner.addProperty("Data", reply.data);
        for (Map.Entry<String, Object> e : reply.extras.entrySet()) {
            Object v = e.getValue();
            if (v instanceof JsonElement) {
                inner.add(e.getKey(), (JsonElement) v);
            } else if (v instanceof Number) {
                inner.addProperty(e.getKey(), (Number) v);
            } else if (v instanceof Boolean) {
                inner.addProperty(e.getKey(), (Boolean) v);
            } else {
                inner.addProperty(e.getKey(), v == null ? null : v.toString());
            }
        }
        JsonObject outer = new JsonObject();
        outer.add(resultName + "Result", inner);
        return outer.toString();
    }

    private static Call read(HttpExchange exchange, String path) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = new HashMap<>();
        JsonObject json = null;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                json = new JsonParser().parse(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                json = null;
            }
        } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            form = parseForm(text);
        }
        return new Call(exchange.getRequestMethod(), path, query, form, json);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                out.put(name, value);
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static void log(String line) {
        if (!Boolean.getBoolean("learnservice.quiet")) {
            System.out.println("[learnservice] " + line);
        }
    }
}

/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * everything the server knows, in memory, seeded from stubs/server/seed.json (or the file named by
 * the system property "learnservice.seed"). In the seed text every "${server}" is replaced by the
 * server's own address (http://127.0.0.1:<port>), so media links point back at this server.
 *
 * Seed sections read here: "tmpData", "tokenHours", "pageSize", "users", "points", "pointsRules".
 * Content sections (home data, chapters, words, videos, ...) are read by the endpoints through
 * array()/object(); areas add their own sections.
 */
package learnservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A points entry; the JSON names are the app's JifenBean's. */
    static final class Point {
        String openid;
        String date;
        int jiFen;
        int jfType;
    }

    /** An SMS code "sent" to a phone number (logged and kept). */
    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final long SMS_MILLIS = 10 * 60 * 1000L;

    final JsonObject seed;
    final String serverBase;
    /** The tmpData every client gets (see LearnServer's header). */
    final String tmpData;
    final long tokenMillis;
    final int pageSize;

    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final List<Point> points = new ArrayList<>();
    /** WeChat OAuth access tokens → openid of the WeChat user. */
    final Map<String, String> wxAccessTokens = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(String seedText, String serverBase) {
        this.serverBase = serverBase;
        this.seed = new JsonParser().parse(seedText.replace("${server}", serverBase)).getAsJsonObject();
        this.tmpData = seed.get("tmpData").getAsString();
        this.tokenMillis = seed.get("tokenHours").getAsLong() * 3600_000L;
        this.pageSize = seed.get("pageSize").getAsInt();
        Gson gson = new Gson();
        for (JsonElement e : array("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.openid, u);
        }
        for (JsonElement e : array("points")) {
            points.add(gson.fromJson(e, Point.class));
        }
    }

    // ---- seed content ----

    /** A top-level array of the seed. */
    JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    /** A top-level object of the seed. */
    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    // ---- ids, time ----

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    // ---- sessions ----

    Session readySession() {
        Session s = new Session(newToken(), tmpData, null, System.currentTimeMillis() + tokenMillis);
        sessions.put(s.token, s);
        return s;
    }

    Session loginSession(Session ready, User user) {
        Session s = new Session(newToken(), ready.tmpData, user, System.currentTimeMillis() + tokenMillis);
        sessions.put(s.token, s);
        return s;
    }

    /** The live session of a token, or null when unknown or expired. */
    Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    // ---- users ----

    User userByMobile(String mobileNo) {
        for (User u : users.values()) {
            if (mobileNo.equals(u.mobileNo)) {
                return u;
            }
        }
        return null;
    }

    User userByUid(String uid) {
        for (User u : users.values()) {
            if (uid.equals(u.uid)) {
                return u;
            }
        }
        return null;
    }

    User addUser(User u) {
        u.openid = newId("u");
        users.put(u.openid, u);
        return u;
    }

    // ---- SMS codes ----

    String sendSmsCode(String countryCode, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_MILLIS));
        System.out.println("[learnservice] SMS to +" + countryCode + " " + phone + ": verification code " + code);
        return code;
    }

    /** True (and the code is used up) when the code is the live one sent to the phone. */
    boolean takeSmsCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code == null ? "" : code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- points ----

    /** The points of a rule of the seed's "pointsRules" (jiFenType → jiFeng), 0 when absent. */
    int rulePoints(int type) {
        for (JsonElement e : array("pointsRules")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("jiFenType").getAsInt() == type) {
                return r.get("jiFeng").getAsInt();
            }
        }
        return 0;
    }

    /** Adds an entry (gains positive, spendings negative) and returns it. */
    Point addPoints(String openid, int jfType, int jiFen) {
        Point p = new Point();
        p.openid = openid;
        p.date = now();
        p.jiFen = jiFen;
        p.jfType = jfType;
        points.add(p);
        return p;
    }

    int totalPoints(String openid) {
        int sum = 0;
        for (Point p : points) {
            if (openid.equals(p.openid)) {
                sum += p.jiFen;
            }
        }
        return sum;
    }

    /** The user's entries, newest first. */
    List<Point> pointsOf(String openid) {
        List<Point> out = new ArrayList<>();
        for (int i = points.size() - 1; i >= 0; i--) {
            if (openid.equals(points.get(i).openid)) {
                out.add(points.get(i));
            }
        }
        return out;
    }

    /** Page (1-based) of a list, pageSize long; empty past the end. */
    <T> List<T> page(List<T> all, int pageIndex) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    // ---- inspection for tests ----

    /** JSON text of one part of the state: users, points or smsCodes. */
    String dump(String section) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        switch (section) {
            case "users": return gson.toJson(users.values());
            case "points": return gson.toJson(points);
            case "smsCodes": {
                Map<String, String> codes = new LinkedHashMap<>();
                for (Map.Entry<String, SmsCode> e : smsCodes.entrySet()) {
                    codes.put(e.getKey(), e.getValue().code);
                }
                return gson.toJson(codes);
            }
            default:
                throw new IllegalArgumentException("no state section " + section);
        }
    }
}

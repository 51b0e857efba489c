/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * the learning content: study home data, chapter sentences, word groups, video courses and their
 * videos, click counts, video comments, course enrolment. Content comes from the seed sections
 * "home" (GsHomeData), "sentences" (chapterId → DemoSen list), "wordIndex", "words" (group zh →
 * word list), "videoTypes", "videos" (videoDirId → VideoBean list) and "comments".
 */
package learnservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Content {

    /** A course enrolment (SignUpActivity). */
    static final class Application {
        String name;
        String tel;
        String age;
        String gender;
        String wantlang;
        String level;
        String remark;
        String date;
    }

    private final Store store;
    private final Personal personal;
    /** Clicks since start, by videoContentId (added to the seed's clickCount). */
    final Map<String, Integer> clicks = new HashMap<>();
    /** Video comments: {dataId, contentid, openid, remark, dateStr}. */
    final List<JsonObject> comments = new ArrayList<>();
    final List<Application> applications = new ArrayList<>();

    Content(Store store, Personal personal) {
        this.store = store;
        this.personal = personal;
        for (JsonElement e : store.array("comments")) {
            comments.add(e.getAsJsonObject().deepCopy());
        }
    }

    static JsonObject findSentence(Store store, String senId) {
        for (Map.Entry<String, JsonElement> chapter : store.object("sentences").entrySet()) {
            for (JsonElement e : chapter.getValue().getAsJsonArray()) {
                JsonObject sen = e.getAsJsonObject();
                if (sen.has("senId") && senId.equals(sen.get("senId").getAsString())) {
                    return sen;
                }
            }
        }
        return null;
    }

    static JsonObject findChapter(Store store, String chapterId) {
        JsonElement list = store.object("home").get("ChapterDatas");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.has("chapterId") && chapterId.equals(ch.get("chapterId").getAsString())) {
                    return ch;
                }
            }
        }
        return null;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** /Upload/index (no body): Data = DES(GsHomeData, the shared tmpData). */
    Reply index(Call c) {
        return Reply.ok(Crypto.encryptDES(store.object("home").toString(), store.tmpData));
    }

    /** /Upload/getSenByToken: chapterId, pageIndex; Data = DES(page of DemoSen with hadStore for the user). */
    Reply getSenByToken(Call c) {
        User u = c.user();
        JsonElement list = store.object("sentences").get(c.need("chapterId"));
        if (list == null || !list.isJsonArray()) {
            throw new Fail(Fail.NOT_FOUND);
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject sen = e.getAsJsonObject().deepCopy();
            sen.addProperty("hadStore", personal.collected(u.openid, sen.get("senId").getAsString()));
            all.add(sen);
        }
        return Reply.ok(c.encrypt(toArray(store.page(all, c.optInt("pageIndex", 1)))));
    }

    /** /Upload/getWordIndex: Data = DES(word groups {zh, lao}). */
    Reply getWordIndex(Call c) {
        return Reply.ok(c.encrypt(store.array("wordIndex")));
    }

    /** /Upload/getWords: titleZh (a group's zh); Data = DES(words {zh, lao, zh_pinyin, laoVoice}). */
    Reply getWords(Call c) {
        JsonElement list = store.object("words").get(c.need("titleZh"));
        if (list == null || !list.isJsonArray()) {
            throw new Fail(Fail.NOT_FOUND);
        }
        return Reply.ok(c.encrypt(list));
    }

    private int clicksOf(JsonObject video) {
        int base = video.has("clickCount") ? video.get("clickCount").getAsInt() : 0;
        Integer more = clicks.get(video.get("videoContentId").getAsString());
        return base + (more == null ? 0 : more);
    }

    private JsonObject findVideo(String videoContentId) {
        for (Map.Entry<String, JsonElement> dir : store.object("videos").entrySet()) {
            for (JsonElement e : dir.getValue().getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                if (videoContentId.equals(v.get("videoContentId").getAsString())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** /Video/index_v (no body): Data = DES(VideoType list, the shared tmpData); clickCount = its videos' clicks. */
    Reply indexV(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("videoTypes")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            JsonElement videos = store.object("videos").get(type.get("videoDirId").getAsString());
            if (videos != null && videos.isJsonArray()) {
                int sum = 0;
                for (JsonElement v : videos.getAsJsonArray()) {
                    sum += clicksOf(v.getAsJsonObject());
                }
                type.addProperty("clickCount", sum);
            }
            out.add(type);
        }
        return Reply.ok(Crypto.encryptDES(out.toString(), store.tmpData));
    }

    /** /Video/content_v: dirid; Data = DES(VideoBean list in "order", with current click counts). */
    Reply contentV(Call c) {
        JsonElement list = store.object("videos").get(c.need("dirid"));
        if (list == null || !list.isJsonArray()) {
            throw new Fail(Fail.NOT_FOUND);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("clickCount", clicksOf(v));
            out.add(v);
        }
        out.sort((a, b) -> Integer.compare(a.has("order") ? a.get("order").getAsInt() : 0,
                b.has("order") ? b.get("order").getAsInt() : 0));
        return Reply.ok(c.encrypt(toArray(out)));
    }

    /** /Video/clickCount: id = videoContentId; one more click. */
    Reply clickCount(Call c) {
        String id = c.need("id");
        if (findVideo(id) == null) {
            throw new Fail(Fail.NOT_FOUND);
        }
        clicks.merge(id, 1, Integer::sum);
        return Reply.ok();
    }

    /** /Video/setVideoComm: contentid, remark. */
    Reply setVideoComm(Call c) {
        User u = c.user();
        String contentid = c.need("contentid");
        String remark = c.opt("remark");
        if (remark == null || remark.trim().isEmpty()) {
            throw new Fail(Fail.EMPTY);
        }
        if (findVideo(contentid) == null) {
            throw new Fail(Fail.NOT_FOUND);
        }
        JsonObject o = new JsonObject();
        o.addProperty("dataId", store.newId("cm"));
        o.addProperty("contentid", contentid);
        o.addProperty("openid", u.openid);
        o.addProperty("remark", remark.trim());
        o.addProperty("dateStr", Store.now());
        comments.add(o);
        return Reply.ok();
    }

    /**
     * /Video/getVideoComm: contentid; Data = DES(VideoCommentItem list, newest first):
     * {dataId, nickName, avatarUrl, remark, dateStr, isSelf}.
     */
    Reply getVideoComm(Call c) {
        User u = c.user();
        String contentid = c.need("contentid");
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject cm = comments.get(i);
            if (!contentid.equals(cm.get("contentid").getAsString())) {
                continue;
            }
            String openid = cm.get("openid").getAsString();
            User author = store.users.get(openid);
            JsonObject o = new JsonObject();
            o.add("dataId", cm.get("dataId"));
            o.addProperty("nickName", author == null ? "" : author.nickName);
            o.addProperty("avatarUrl", author == null ? "" : author.avatarUrl);
            o.add("remark", cm.get("remark"));
            o.add("dateStr", cm.get("dateStr"));
            o.addProperty("isSelf", openid.equals(u.openid));
            out.add(o);
        }
        return Reply.ok(c.encrypt(out));
    }

    /** /Video/delVideoComm: id = dataId of one's own comment. */
    Reply delVideoComm(Call c) {
        User u = c.user();
        String id = c.need("id");
        for (JsonObject cm : comments) {
            if (id.equals(cm.get("dataId").getAsString())) {
                if (!u.openid.equals(cm.get("openid").getAsString())) {
                    throw new Fail(Fail.NOT_ALLOWED);
                }
                comments.remove(cm);
                return Reply.ok();
            }
        }
        throw new Fail(Fail.NOT_FOUND);
    }

    /** /User/studentApply: name, tel (no country code), infoCode (SMS code sent to tel), age, gender, wantlang, level, remark. */
    Reply studentApply(Call c) {
        String name = c.need("name").trim();
        String tel = c.need("tel").trim();
        String infoCode = c.need("infoCode");
        if (!tel.matches("\\d{5,15}")) {
            throw new Fail(Fail.BAD_PHONE);
        }
        if (!store.takeSmsCode(tel, infoCode)) {
            throw new Fail(Fail.BAD_CODE);
        }
        Application a = new Application();
        a.name = name;
        a.tel = tel;
        a.age = c.opt("age");
        a.gender = c.opt("gender");
        a.wantlang = c.opt("wantlang");
        a.level = c.opt("level");
        a.remark = c.opt("remark");
        a.date = Store.now();
        applications.add(a);
        return Reply.ok();
    }
}

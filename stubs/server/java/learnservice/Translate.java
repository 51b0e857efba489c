/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * translation between Chinese and Lao, and manual-translation requests paid with points.
 * The dictionary is the seed's own content: every chapter sentence ("sentences"), every word
 * ("words") and the extra entries of "dictionary" ({zh, lao, zh_pinyin, lao_voice}).
 * Language codes: 101 = Chinese, 221 = Lao.
 *
 * /Tranlate/tran reply: found → Data = DES(ChaxunBean JSON):
 *   {mt:{tran, lang, lao_voice, zh_pinyin}, words:[{lang, tran, lao_voice}], sens:[{ori, tran, tran_lang, zh_pinyin, lao_voice}]}
 *   (mt.tran is "" when only words or example sentences were found); nothing found → ErrorNo 9.
 */
package learnservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Translate {

    static final int ZH = 101;
    static final int LAO = 221;

    /** A manual-translation request; the JSON names are the app's MyTranslateRecordBean's. */
    static final class WorkTran {
        String openid;
        String ori;
        String tran;
        int fromLang;
        int toLang;
        int needJf;
        double needPay;
        boolean hadPay;
        String applyDate;
        String skDate;
        String tranDate;
    }

    private static final class Entry {
        String zh;
        String lao;
        String pinyin;
        String laoVoice;
        boolean word;
    }

    private final Store store;
    final List<WorkTran> workTrans = new ArrayList<>();

    Translate(Store store) {
        this.store = store;
        Gson gson = new Gson();
        for (JsonElement e : store.array("workTrans")) {
            workTrans.add(gson.fromJson(e, WorkTran.class));
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<Entry> dictionary() {
        List<Entry> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> ch : store.object("sentences").entrySet()) {
            for (JsonElement e : ch.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.add(entry(text(o, "zh"), text(o, "lao"), text(o, "zh_pinyin"), text(o, "lao_mp3"), false));
            }
        }
        for (Map.Entry<String, JsonElement> group : store.object("words").entrySet()) {
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.add(entry(text(o, "zh"), text(o, "lao"), text(o, "zh_pinyin"), text(o, "laoVoice"), true));
            }
        }
        for (JsonElement e : store.array("dictionary")) {
            JsonObject o = e.getAsJsonObject();
            String zh = text(o, "zh");
            out.add(entry(zh, text(o, "lao"), text(o, "zh_pinyin"), text(o, "lao_voice"),
                    zh.codePointCount(0, zh.length()) <= 4));
        }
        return out;
    }

    private static Entry entry(String zh, String lao, String pinyin, String voice, boolean word) {
        Entry e = new Entry();
        e.zh = zh;
        e.lao = lao;
        e.pinyin = pinyin;
        e.laoVoice = voice;
        e.word = word;
        return e;
    }

    /** Trimmed, without end punctuation and inner spaces, lower case. */
    static String norm(String s) {
        return s.trim().replaceAll("[\\s。？！，、.?!,;；:：\"“”']+", "").toLowerCase();
    }

    static boolean isLao(String s) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch >= 0x0E80 && ch <= 0x0EFF) {
                return true;
            }
        }
        return false;
    }

    /** /Tranlate/tran: str. */
    Reply tran(Call c) {
        String str = c.need("str");
        boolean fromLao = isLao(str);
        String q = norm(str);
        if (q.isEmpty()) {
            throw new Fail(Fail.EMPTY);
        }
        int to = fromLao ? ZH : LAO;
        Entry exact = null;
        JsonArray words = new JsonArray();
        JsonArray sens = new JsonArray();
        List<String> wordKeys = new ArrayList<>();
        List<Entry> dict = dictionary();
        for (Entry e : dict) {
            String src = norm(fromLao ? e.lao : e.zh);
            if (src.isEmpty()) {
                continue;
            }
            if (exact == null && src.equals(q)) {
                exact = e;
            }
            if (e.word && q.contains(src) && !wordKeys.contains(src)) {
                wordKeys.add(src);
                JsonObject w = new JsonObject();
                w.addProperty("lang", to);
                w.addProperty("tran", fromLao ? e.zh : e.lao);
                w.addProperty("lao_voice", fromLao ? "" : e.laoVoice);
                words.add(w);
            }
        }
        for (Entry e : dict) {
            String src = norm(fromLao ? e.lao : e.zh);
            if (e.word || e == exact || src.isEmpty() || sens.size() >= 5) {
                continue;
            }
            boolean related = src.contains(q);
            for (String w : wordKeys) {
                related |= src.contains(w);
            }
            if (related) {
                JsonObject s = new JsonObject();
                s.addProperty("ori", fromLao ? e.lao : e.zh);
                s.addProperty("tran", fromLao ? e.zh : e.lao);
                s.addProperty("tran_lang", String.valueOf(to));
                s.addProperty("zh_pinyin", e.pinyin);
                s.addProperty("lao_voice", e.laoVoice);
                sens.add(s);
            }
        }
        if (exact == null && words.size() == 0 && sens.size() == 0) {
            throw new Fail(Fail.NOT_FOUND);
        }
        JsonObject mt = new JsonObject();
        mt.addProperty("tran", exact == null ? "" : (fromLao ? exact.zh : exact.lao));
        mt.addProperty("lang", to);
        mt.addProperty("lao_voice", exact == null || fromLao ? "" : exact.laoVoice);
        mt.addProperty("zh_pinyin", exact == null || !fromLao ? "" : exact.pinyin);
        JsonObject result = new JsonObject();
        result.add("mt", mt);
        result.add("words", words);
        result.add("sens", sens);
        return Reply.ok(c.encrypt(result));
    }

    /** /WorkTran/needTran: ori; costs the points of rule 3 (ErrorNo 7 when the user has fewer). */
    Reply needTran(Call c) {
        User u = c.user();
        String ori = c.opt("ori");
        if (ori == null || ori.trim().isEmpty()) {
            throw new Fail(Fail.EMPTY);
        }
        int cost = store.rulePoints(3);
        if (store.totalPoints(u.openid) < cost) {
            throw new Fail(Fail.NO_POINTS);
        }
        store.addPoints(u.openid, 3, -cost);
        WorkTran w = new WorkTran();
        w.openid = u.openid;
        w.ori = ori.trim();
        w.tran = "";
        w.fromLang = isLao(ori) ? LAO : ZH;
        w.toLang = isLao(ori) ? ZH : LAO;
        w.needJf = cost;
        w.needPay = 0;
        w.hadPay = true;
        w.applyDate = Store.now();
        w.skDate = "";
        w.tranDate = "";
        workTrans.add(w);
        return Reply.ok();
    }

    /** /WorkTran/getWorkTran: pageIndex; Data = DES(page of MyTranslateRecordBean, newest first). */
    Reply getWorkTran(Call c) {
        User u = c.user();
        List<WorkTran> mine = new ArrayList<>();
        for (int i = workTrans.size() - 1; i >= 0; i--) {
            if (u.openid.equals(workTrans.get(i).openid)) {
                mine.add(workTrans.get(i));
            }
        }
        return Reply.ok(c.encrypt(store.page(mine, c.optInt("pageIndex", 1))));
    }
}

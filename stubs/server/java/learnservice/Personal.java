/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * the logged-in user's own endpoints: daily sign-in, share reward, points and points rules,
 * records (collections and notes), profile, avatar, feedback.
 *
 * Points types (jfType, the seed's "pointsRules"): 0 sign-in, 1 share, 2 registration (gains, stored
 * positive); 3 manual translation (a spending, stored negative). A user's total is the sum.
 * Records start from the seed's "records" (oldest first, as Record).
 */
package learnservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Personal {

    /** A user record: recordtype 1 = collection (toggled), 2 = note; contexttype 2 = sentence, 4 = chapter. */
    static final class Record {
        String openid;
        String contextid;
        int contexttype;
        int recordtype;
        String remark;
        String date_str;
    }

    /** A feedback message (text and the addresses of its uploaded pictures, ';'-joined). */
    static final class Feedback {
        String openid;
        String remark;
        String imgs;
        String date;
    }

    private final Store store;
    private final Media media;
    final List<Record> records = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();

    Personal(Store store, Media media) {
        this.store = store;
        this.media = media;
        for (JsonElement e : store.array("records")) {
            records.add(new Gson().fromJson(e, Record.class));
        }
    }

    private static boolean today(String date) {
        return date != null && date.startsWith(LocalDate.now().toString());
    }

    /** /User/setSign: once a day; Data = the points given. */
    Reply setSign(Call c) {
        User u = c.user();
        for (Store.Point p : store.pointsOf(u.openid)) {
            if (p.jfType == 0 && today(p.date)) {
                throw new Fail(Fail.SIGNED_TODAY);
            }
        }
        int gain = store.rulePoints(0);
        store.addPoints(u.openid, 0, gain);
        return Reply.ok(String.valueOf(gain));
    }

    /** /User/setShare (remark "weixin"/"facebook"): the first share of a day earns points; Data = points or "0". */
    Reply setShare(Call c) {
        User u = c.user();
        for (Store.Point p : store.pointsOf(u.openid)) {
            if (p.jfType == 1 && today(p.date)) {
                return Reply.ok("0");
            }
        }
        int gain = store.rulePoints(1);
        store.addPoints(u.openid, 1, gain);
        return Reply.ok(String.valueOf(gain));
    }

    /** /User/getJiFen: Data = DES(page of JifenBean, newest first), DataLen = the total. */
    Reply getJiFen(Call c) {
        User u = c.user();
        List<Store.Point> page = store.page(store.pointsOf(u.openid), c.optInt("pageIndex", 1));
        return Reply.ok(c.encrypt(page)).with("DataLen", String.valueOf(store.totalPoints(u.openid)));
    }

    /** /User/getJiFenType: Data = DES(list of JifenType {jiFenType, jiFeng, name}), in type order. */
    Reply getJiFenType(Call c) {
        c.user();
        return Reply.ok(c.encrypt(store.array("pointsRules")));
    }

    /** /User/setUserRecord: collections toggle, notes are added. */
    Reply setUserRecord(Call c) {
        User u = c.user();
        String contextid = c.need("contextid");
        int contexttype = c.needInt("contexttype");
        int recordtype = c.needInt("recordtype");
        String remark = c.opt("remark");
        if (recordtype == 1) {
            if (contexttype == 2 && Content.findSentence(store, contextid) == null) {
                throw new Fail(Fail.NOT_FOUND);
            }
            for (Record r : records) {
                if (r.recordtype == 1 && r.openid.equals(u.openid) && r.contextid.equals(contextid)
                        && r.contexttype == contexttype) {
                    records.remove(r);
                    return Reply.ok();
                }
            }
        } else if (recordtype == 2) {
            if (remark == null || remark.trim().isEmpty()) {
                throw new Fail(Fail.EMPTY);
            }
        } else {
            throw new Fail(Fail.BAD_REQUEST);
        }
        Record r = new Record();
        r.openid = u.openid;
        r.contextid = contextid;
        r.contexttype = contexttype;
        r.recordtype = recordtype;
        r.remark = remark == null ? "" : remark;
        r.date_str = Store.now();
        records.add(r);
        return Reply.ok();
    }

    /** True when the user has collected the item. */
    boolean collected(String openid, String contextid) {
        for (Record r : records) {
            if (r.recordtype == 1 && r.openid.equals(openid) && r.contextid.equals(contextid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * /User/getUserRecord: Data = DES(page, newest first). recordtype 1: collected sentences as
     * MyCollectionBean {avatarUrl, nickName, openid, contextid, date_str, remark, cntext{zh, lao, lao_mp3, isColl}};
     * recordtype 2: notes {contextid, contexttype, remark, date_str, title_zh, title_lao} (the chapter's titles).
     */
    Reply getUserRecord(Call c) {
        User u = c.user();
        int recordtype = c.needInt("recordtype");
        List<JsonObject> out = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (!r.openid.equals(u.openid) || r.recordtype != recordtype) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("contextid", r.contextid);
            o.addProperty("date_str", r.date_str);
            o.addProperty("remark", r.remark);
            if (recordtype == 1) {
                JsonObject sen = r.contexttype == 2 ? Content.findSentence(store, r.contextid) : null;
                if (sen == null) {
                    continue;
                }
                o.addProperty("openid", u.openid);
                o.addProperty("nickName", u.nickName);
                o.addProperty("avatarUrl", u.avatarUrl);
                JsonObject cntext = new JsonObject();
                cntext.add("zh", sen.get("zh"));
                cntext.add("lao", sen.get("lao"));
                cntext.add("lao_mp3", sen.get("lao_mp3"));
                cntext.addProperty("isColl", true);
                o.add("cntext", cntext);
            } else {
                o.addProperty("contexttype", r.contexttype);
                JsonObject chapter = Content.findChapter(store, r.contextid);
                o.add("title_zh", chapter == null ? null : chapter.get("title_zh"));
                o.add("title_lao", chapter == null ? null : chapter.get("title_lao"));
            }
            out.add(o);
        }
        JsonArray page = new JsonArray();
        for (JsonObject o : store.page(out, c.optInt("pageIndex", 1))) {
            page.add(o);
        }
        return Reply.ok(c.encrypt(page));
    }

    /** /User/modify: nickName, gender, birthday, address, avatarUrl (absent ones stay). */
    Reply modify(Call c) {
        User u = c.user();
        String nickName = c.opt("nickName");
        if (nickName != null) {
            if (nickName.trim().isEmpty()) {
                throw new Fail(Fail.EMPTY);
            }
            u.nickName = nickName.trim();
        }
        u.gender = c.optInt("gender", u.gender);
        if (c.opt("birthday") != null) {
            u.birthday = c.opt("birthday");
        }
        if (c.opt("address") != null) {
            u.address = c.opt("address");
        }
        if (c.opt("avatarUrl") != null) {
            u.avatarUrl = c.opt("avatarUrl");
        }
        return Reply.ok();
    }

    private String savePicture(Call c, String prefix) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(c.need("imgBase64"));
        } catch (IllegalArgumentException e) {
            throw new Fail(Fail.BAD_IMAGE);
        }
        if (data.length == 0) {
            throw new Fail(Fail.BAD_IMAGE);
        }
        return media.saveUpload(data, prefix);
    }

    /** /User/upHeadImg: imgBase64; Data = the new avatar's address (plain). */
    Reply upHeadImg(Call c) {
        User u = c.user();
        return Reply.ok(savePicture(c, "avatar_" + u.openid + "_"));
    }

    /** /User/upFeedbackImg: imgBase64; Data = the picture's address (plain). */
    Reply upFeedbackImg(Call c) {
        c.user();
        return Reply.ok(savePicture(c, "feedback_"));
    }

    /** /User/setUserFeedback (token, no sign): remark, imgs ("a;b;c" or ""). */
    Reply setUserFeedback(Call c) {
        User u = c.user();
        String remark = c.opt("remark");
        String imgs = c.opt("imgs");
        if ((remark == null || remark.trim().isEmpty()) && (imgs == null || imgs.isEmpty())) {
            throw new Fail(Fail.EMPTY);
        }
        Feedback f = new Feedback();
        f.openid = u.openid;
        f.remark = remark == null ? "" : remark;
        f.imgs = imgs == null ? "" : imgs;
        f.date = Store.now();
        feedbacks.add(f);
        return Reply.ok();
    }
}

/*
 * Stand-in for WeChat's OAuth API (https://api.weixin.qq.com/sns), part of the local test server:
 * GET /sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code and
 * GET /sns/userinfo?access_token=&openid=, in WeChat's reply shapes. The WeChat user is made from the
 * auth code: the same code always gives the same openid, nickname and head image.
 */
package learnservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class WeChat {

    private final Store store;

    WeChat(Store store) {
        this.store = store;
    }

    Reply accessToken(Call c) {
        String code = c.opt("code");
        if (code == null || code.trim().isEmpty()) {
            return error(40029, "invalid code");
        }
        String openid = "wx" + Crypto.md5Hex("wechat:" + code.trim()).substring(0, 16);
        String accessToken = store.newToken();
        store.wxAccessTokens.put(accessToken, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", store.newToken());
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "un" + openid.substring(2));
        return Reply.json(o.toString());
    }

    Reply userInfo(Call c) {
        String openid = store.wxAccessTokens.get(c.opt("access_token"));
        if (openid == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (c.opt("openid") != null && !openid.equals(c.opt("openid"))) {
            return error(40003, "invalid openid");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
        o.addProperty("sex", 1);
        o.addProperty("language", "zh_CN");
        o.addProperty("city", "");
        o.addProperty("province", "");
        o.addProperty("country", "CN");
        o.addProperty("headimgurl", store.serverBase + LearnServer.BASE + "/files/wx_" + openid + ".png");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", "un" + openid.substring(2));
        return Reply.json(o.toString());
    }

    private static Reply error(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return Reply.json(o.toString());
    }
}

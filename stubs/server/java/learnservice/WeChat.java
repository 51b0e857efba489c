/*
 * Stand-in for WeChat's OAuth API (https://api.weixin.qq.com/sns), part of the local test server:
 * GET /sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code and
 * GET /sns/userinfo?access_token=&openid=, with the fields the app reads (a refusal has none of them).
 * The WeChat user is made from the auth code: the same code always gives the same openid, nickname and
 * head image.
 */
package learnservice;

import com.google.gson.JsonObject;

final class WeChat {

    private final Store store;

    WeChat(Store store) {
        this.store = store;
    }

    Reply accessToken(Call c) {
        String code = c.opt("code");
        if (code == null || code.trim().isEmpty()) {
            return refusal();
        }
        String openid = "wx" + Crypto.md5Hex("wechat:" + code.trim()).substring(0, 16);
        String accessToken = store.newToken();
        store.wxAccessTokens.put(accessToken, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("openid", openid);
        return Reply.json(o.toString());
    }

    Reply userInfo(Call c) {
        String openid = store.wxAccessTokens.get(c.opt("access_token"));
        if (openid == null) {
            return refusal();
        }
        if (c.opt("openid") != null && !openid.equals(c.opt("openid"))) {
            return refusal();
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
        o.addProperty("headimgurl", store.serverBase + LearnServer.BASE + "/files/wx_" + openid + ".png");
        return Reply.json(o.toString());
    }

    private static Reply refusal() {
        return Reply.json("{}");
    }
}

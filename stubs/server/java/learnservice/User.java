/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * an account. Registered accounts have a mobileNo and password; WeChat/Facebook accounts a uid.
 */
package learnservice;

import com.google.gson.JsonObject;

final class User {

    String openid;
    String mobileNo;
    String ps;
    String uid;
    String nickName;
    String avatarUrl;
    int gender;
    String address;
    String birthday;

    /** The user JSON the app decrypts into its UserInfo after a login. */
    JsonObject profile() {
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickName", nickName);
        o.addProperty("avatarUrl", avatarUrl);
        o.addProperty("gender", gender);
        o.addProperty("address", address);
        o.addProperty("birthday", birthday);
        return o;
    }
}

/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * the account endpoints: pre-login, SMS codes, registration, login, password reset, third-party login.
 * Login replies: {"LoginResult"|"ThirdLoginResult":{"ErrorNo":0,"Data":DES(user JSON),"Token":login token}};
 * the user JSON has the app UserInfo's names: openid, nickName, avatarUrl, gender, address, birthday.
 */
package learnservice;

import com.google.gson.JsonElement;

import java.util.Map;

final class Accounts {

    /** Separator the app puts between the parts of rsaUserinfo. */
    private static final String SEPARATOR = "AbGrOuP";

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    /**
     * /User/readyLogin: body = the RequestReadyLogin bean, one string member (the device's unique id),
     * which must be there; a new ready token whatever the id.
     */
    Reply readyLogin(Call c) {
        boolean named = false;
        if (c.json != null) {
            for (Map.Entry<String, JsonElement> e : c.json.entrySet()) {
                named |= e.getValue().isJsonPrimitive() && !e.getValue().getAsString().trim().isEmpty();
            }
        }
        if (!named) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        Session s = store.readySession();
        return Reply.ok(s.token).with("TmpData", s.tmpData);
    }

    /** /User/verificationMobileNo: code = country code, mobile = code + phone; "sends" (logs) a code. */
    Reply verificationMobileNo(Call c) {
        String code = c.need("code").trim();
        String mobile = c.need("mobile").trim();
        if (!code.matches("\\d{1,4}") || !mobile.startsWith(code)
                || !mobile.substring(code.length()).matches("\\d{5,15}")) {
            throw new Fail(Fail.BAD_PHONE);
        }
        store.sendSmsCode(code, mobile.substring(code.length()));
        return Reply.ok();
    }

    /** /User/registerByToken: mobileNo (no country code), ps, infoCode, nickName (may be empty). */
    Reply registerByToken(Call c) {
        String mobileNo = c.need("mobileNo").trim();
        String ps = c.need("ps");
        String infoCode = c.need("infoCode");
        if (!mobileNo.matches("\\d{5,15}")) {
            throw new Fail(Fail.BAD_PHONE);
        }
        if (store.userByMobile(mobileNo) != null) {
            throw new Fail(Fail.PHONE_TAKEN);
        }
        if (!store.takeSmsCode(mobileNo, infoCode)) {
            throw new Fail(Fail.BAD_CODE);
        }
        User u = new User();
        u.mobileNo = mobileNo;
        u.ps = ps;
        String nickName = c.opt("nickName");
        u.nickName = nickName == null || nickName.trim().isEmpty()
                ? "用户" + mobileNo.substring(mobileNo.length() - 4) : nickName.trim();
        u.avatarUrl = store.serverBase + LearnServer.BASE + "/files/avatar_" + mobileNo + ".png";
        u.address = "";
        u.birthday = "";
        store.addUser(u);
        int gift = store.rulePoints(2);
        if (gift != 0) {
            store.addPoints(u.openid, 2, gift);
        }
        return Reply.ok();
    }

    /** /User/login: rsaUserinfo = DES(account + "AbGrOuP" + password, tmpData). */
    Reply login(Call c) {
        String[] parts = c.decrypt(c.need("rsaUserinfo")).split(SEPARATOR, 2);
        if (parts.length < 2) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        User u = store.userByMobile(parts[0].trim());
        if (u == null || u.ps == null || !u.ps.equals(parts[1])) {
            throw new Fail(Fail.WRONG_PASSWORD);
        }
        return loggedIn(c, u);
    }

    /** /User/modifyPs: rsaUserinfo = DES(phone + "AbGrOuP" + smsCode + "AbGrOuP" + newPassword, tmpData). */
    Reply modifyPs(Call c) {
        String[] parts = c.decrypt(c.need("rsaUserinfo")).split(SEPARATOR, 3);
        if (parts.length < 3 || parts[2].isEmpty()) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        User u = store.userByMobile(parts[0].trim());
        if (u == null) {
            throw new Fail(Fail.PHONE_UNKNOWN);
        }
        if (!store.takeSmsCode(u.mobileNo, parts[1])) {
            throw new Fail(Fail.BAD_CODE);
        }
        u.ps = parts[2];
        return Reply.ok();
    }

    /** /User/thirdLogin: uid (WeChat openid or Facebook id), niname, headImg, brithday; makes the user once. */
    Reply thirdLogin(Call c) {
        String uid = c.need("uid").trim();
        User u = store.userByUid(uid);
        if (u == null) {
            u = new User();
            u.uid = uid;
            String name = c.opt("niname");
            u.nickName = name == null || name.trim().isEmpty() ? "用户" + uid.substring(Math.max(0, uid.length() - 4)) : name;
            String head = c.opt("headImg");
            u.avatarUrl = head == null ? "" : head;
            String birthday = c.opt("brithday");
            u.birthday = birthday == null ? "" : birthday;
            u.address = "";
            store.addUser(u);
        }
        return loggedIn(c, u);
    }

    private Reply loggedIn(Call c, User u) {
        Session s = store.loginSession(c.session, u);
        return Reply.ok(c.encrypt(u.profile())).with("Token", s.token);
    }
}

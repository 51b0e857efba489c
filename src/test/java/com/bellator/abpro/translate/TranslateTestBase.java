package com.bellator.abpro.translate;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SignUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** What the translate tests share: the seeded Lao user, fresh users, requests made outside the screens. */
abstract class TranslateTestBase extends ServerTestBase {

    static final String LAO_PHONE = "2055551234";
    static final String LAO_PASSWORD = "lao2024";

    /** A user registered on the server just now (with the register rule's points), logged in and stored. */
    static UserInfo freshUser() {
        String phone = newPhone();
        registerOnServer(phone, "pw1234");
        return login(RuntimeEnvironment.getApplication(), phone, "pw1234");
    }

    /** Asks the server for a manual translation as the user, outside the screens. */
    static void requestTranslation(UserInfo user, String ori) {
        JsonObject body = new JsonObject();
        body.addProperty("key", user.getTmpData());
        body.addProperty("timestamp", System.currentTimeMillis());
        body.addProperty("token", user.getToken());
        body.addProperty("ori", ori);
        body.addProperty("sign", new SignUtils().getSign(body));
        assertEquals(0, post("/WorkTran/needTran", body).get("ErrorNo").getAsInt());
    }
}

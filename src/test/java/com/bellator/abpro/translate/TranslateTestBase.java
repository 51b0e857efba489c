package com.bellator.abpro.translate;

import android.content.Context;
import android.os.Looper;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SignUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the translate tests share: waiting for the stand-in server, and users made on it. */
abstract class TranslateTestBase extends ServerTestBase {

    static final String LAO_PHONE = "2055551234";
    static final String LAO_PASSWORD = "lao2024";

    /** Runs the main looper until the condition holds (the OkGo stand-in answers on it), at most 15 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(30);
        }
        fail("timed out");
    }

    /** A user registered on the server just now (with the register rule's points), logged in and stored. */
    static UserInfo freshUser() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo ready = preLogin(app);
        String phone = "30" + (System.nanoTime() % 100_000_000L + 100_000_000L);
        JsonObject code = body(ready.getTmpData(), ready.getReadyToken());
        code.addProperty("code", "86");
        code.addProperty("mobile", "86" + phone);
        send("/User/verificationMobileNo", code);
        JsonObject register = body(ready.getTmpData(), ready.getReadyToken());
        register.addProperty("mobileNo", phone);
        register.addProperty("ps", "pw1234");
        register.addProperty("infoCode", smsCode(phone));
        register.addProperty("nickName", "");
        send("/User/registerByToken", register);
        return login(app, phone, "pw1234");
    }

    /** Asks the server for a manual translation as the user, outside the screens. */
    static void requestTranslation(UserInfo user, String ori) {
        JsonObject request = body(user.getTmpData(), user.getToken());
        request.addProperty("ori", ori);
        send("/WorkTran/needTran", request);
    }

    private static JsonObject body(String key, String token) {
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        body.addProperty("timestamp", System.currentTimeMillis());
        body.addProperty("token", token);
        return body;
    }

    private static void send(String path, JsonObject body) {
        body.addProperty("sign", new SignUtils().getSign(body));
        assertEquals(0, post(path, body).get("ErrorNo").getAsInt());
    }
}

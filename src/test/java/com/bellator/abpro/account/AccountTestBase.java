package com.bellator.abpro.account;

import android.os.Looper;
import android.view.View;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SignUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the account screens' tests share: waiting for the stand-in server, a user made on it, the stored user. */
abstract class AccountTestBase extends ServerTestBase {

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

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every tap until
     * a runnable they post has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        return "20" + (System.nanoTime() % 100_000_000L + 100_000_000L);
    }

    /** Asks the server for an SMS code to the phone (dialling prefix 86), as the code button does. */
    static String requestCode(UserInfo ready, String phone) {
        JsonObject body = common(ready);
        body.addProperty("code", "86");
        body.addProperty("mobile", "86" + phone);
        body.addProperty("sign", new SignUtils().getSign(body));
        assertEquals(0, post("/User/verificationMobileNo", body).get("ErrorNo").getAsInt());
        return smsCode(phone);
    }

    /** Registers a user on the server directly. */
    static void registerOnServer(String phone, String password) {
        UserInfo ready = preLogin(RuntimeEnvironment.getApplication());
        String code = requestCode(ready, phone);
        JsonObject body = common(ready);
        body.addProperty("mobileNo", phone);
        body.addProperty("ps", password);
        body.addProperty("infoCode", code);
        body.addProperty("nickName", "");
        body.addProperty("sign", new SignUtils().getSign(body));
        assertEquals(0, post("/User/registerByToken", body).get("ErrorNo").getAsInt());
    }

    private static JsonObject common(UserInfo ready) {
        JsonObject body = new JsonObject();
        body.addProperty("key", ready.getTmpData());
        body.addProperty("timestamp", System.currentTimeMillis());
        body.addProperty("token", ready.getReadyToken());
        return body;
    }

    /** The UserInfo the app stored. */
    static UserInfo storedUser() {
        return (UserInfo) GlobalTools.getInstance().readObject(RuntimeEnvironment.getApplication(),
                "USER_INFO", "USER_INFO_NAME");
    }
}

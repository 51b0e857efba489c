package com.bellator.abpro.personal;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SignUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the personal centre's tests share: waiting for the server, the UI language, list rows, a new user. */
abstract class PersonalTestBase extends ServerTestBase {

    /** The second seeded account (its points history is longer than a page). */
    static final String LAO_PHONE = "2055551234";
    static final String LAO_PASSWORD = "lao2024";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the OkGo stand-in answers on it), at most 15 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(30);
        }
        fail("timed out");
    }

    /** The stored UI language choice: true Chinese, false Lao (as the language switch stores it). */
    static void chineseUi(boolean chinese) {
        GlobalTools.getInstance().getSpInstance(RuntimeEnvironment.getApplication(), "Language")
                .edit().putBoolean("country", chinese).commit();
    }

    static UserInfo storedUser() {
        return (UserInfo) GlobalTools.getInstance().readObject(RuntimeEnvironment.getApplication(),
                "USER_INFO", "USER_INFO_NAME");
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitleBarTitle)).getText().toString();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view the list shows at a position (laid out first when the list has not been). */
    static View row(ListView list, int position) {
        if (list.getChildCount() == 0 || list.getLastVisiblePosition() < position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list row as the list's item click does. */
    static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Registers a new account on the server (SMS code, registration) and logs it in; stores and returns it. */
    static UserInfo registerAndLogin() {
        String phone = "21" + (System.nanoTime() % 100_000_000L + 100_000_000L);
        UserInfo ready = preLogin(RuntimeEnvironment.getApplication());
        SignUtils sign = new SignUtils();
        JsonObject code = common(ready);
        code.addProperty("code", "856");
        code.addProperty("mobile", "856" + phone);
        code.addProperty("sign", sign.getSign(code));
        assertEquals(0, post("/User/verificationMobileNo", code).get("ErrorNo").getAsInt());
        JsonObject register = common(ready);
        register.addProperty("mobileNo", phone);
        register.addProperty("ps", "pw" + phone);
        register.addProperty("infoCode", smsCode(phone));
        register.addProperty("nickName", "");
        register.addProperty("sign", sign.getSign(register));
        assertEquals(0, post("/User/registerByToken", register).get("ErrorNo").getAsInt());
        return login(RuntimeEnvironment.getApplication(), phone, "pw" + phone);
    }

    private static JsonObject common(UserInfo ready) {
        JsonObject body = new JsonObject();
        body.addProperty("key", ready.getTmpData());
        body.addProperty("timestamp", System.currentTimeMillis());
        body.addProperty("token", ready.getReadyToken());
        return body;
    }
}

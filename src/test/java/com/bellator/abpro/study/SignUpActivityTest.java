/*
 * Drives SignUpActivity through enrolment against the test server: the banner, the contact rows,
 * the country dialog, requesting an SMS code, and submitting. The first test checks that a full
 * form ends the activity and leaves a matching entry in the server's applications. The second
 * walks the form's checks one at a time and shows that a wrong code is refused with nothing
 * stored. open sets the UI language and calls preLogin before the activity is built, and close
 * destroys the controller after each test.
 */
package com.bellator.abpro.study;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.study.activity.SignUpActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S7: course enrolment with an SMS code. */
public class SignUpActivityTest extends ServerTestBase {

    private ActivityController<SignUpActivity> controller;
    private SignUpActivity activity;

    /**
     * The language and preLogin come before setup, so the activity is created with both in place.
     * idle then runs what setup posted to the main looper.
     */
    private void open(boolean chineseUi) {
        chineseUi(chineseUi);
        preLogin(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Every click is followed by idle, so posted work such as a dialog or a toast has run before
     * the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void enrolmentIsStored() throws Exception {
        open(true);
        ViewPager banner = find(activity.findViewById(R.id.cbSign), ViewPager.class);
        // The banner has two pages, and under the Chinese UI the first shows ic_singup_yh_cn.
        // After three seconds of main-looper time the banner is expected on page 1.
        assertEquals(2, banner.getAdapter().getCount());
        ImageView first = (ImageView) banner.getChildAt(0);
        assertEquals(R.drawable.ic_singup_yh_cn, shadowOf(first.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());

        ListView rows = activity.findViewById(R.id.lvZhaopinSignup);
        assertEquals(2, rows.getAdapter().getCount());
        // Tapping tvZhaoInfoType in row 1 is expected to start an ACTION_DIAL Intent for that
        // row's number rather than place a call.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tvZhaoInfoType).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-5550 0102", dial.getData().toString());

        click(R.id.llSingUpSelcetType);
        Dialog countries = ShadowDialog.getLatestDialog();
        countries.findViewById(R.id.llSelcetCountryLaos).performClick();
        idle();
        // Choosing Laos in the country dialog writes the Laos name into tvSignUpzhongguo.
        assertEquals(activity.getString(R.string.stringCounntryLaos), text(activity, R.id.tvSignUpzhongguo));

        final String phone = newPhone();
        type(activity, R.id.etSignUpphone, phone);
        click(R.id.llSingUpGetCode);
        // The wait ends only once the server holds a code for this phone and the get-code button
        // has been disabled. Its label then ends with the GetCode_s text.
        waitFor(() -> smsCode(phone) != null && !activity.findViewById(R.id.llSingUpGetCode).isEnabled());
        assertTrue(text(activity, R.id.tvSignUpGetCode)
                .endsWith(activity.getString(R.string.GetCode_s)));

        click(R.id.rbSexNv);
        click(R.id.rbGaoji);
        click(R.id.rbLaowen);
        type(activity, R.id.etSignUpUserName, "王小兰");
        type(activity, R.id.etSignUpUserAge, "23");
        // The code typed here is the one the server recorded for this phone.
        type(activity, R.id.etSignUpCode, smsCode(phone));
        click(R.id.llSignUpTijiao);
        // Success is seen as the activity finishing and the sign_up_baomcg toast being shown.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.sign_up_baomcg), ShadowToast.getTextOfLatestToast());

        JsonObject stored = null;
        JsonArray applications = new JsonParser().parse(serverState("applications")).getAsJsonArray();
        // Scans every stored application for this phone. If several matched, the last one would be
        // kept.
        for (int i = 0; i < applications.size(); i++) {
            if (phone.equals(applications.get(i).getAsJsonObject().get("tel").getAsString())) {
                stored = applications.get(i).getAsJsonObject();
            }
        }
        assertNotNull(stored);
        assertEquals("王小兰", stored.get("name").getAsString());
        assertEquals("23", stored.get("age").getAsString());
        // The radio buttons clicked above are stored as these Chinese values: rbSexNv as gender,
        // rbGaoji as level, and rbLaowen as wantlang.
        assertEquals("女", stored.get("gender").getAsString());
        assertEquals("高级", stored.get("level").getAsString());
        assertEquals("老挝文", stored.get("wantlang").getAsString());
    }

    @Test
    public void missingFieldsAndAWrongCodeShowTheirMessages() throws Exception {
        open(false);
        ImageView first = (ImageView) find(activity.findViewById(R.id.cbSign), ViewPager.class).getChildAt(0);
        assertEquals(R.drawable.ic_singup_yh_laos, shadowOf(first.getDrawable()).getCreatedFromResId());

        // With everything empty, the first check reports loginAc. Adding a phone moves on to the
        // missing code, and adding a code moves on to the missing name, so the checks run in that
        // order and stop at the first failure.
        click(R.id.llSignUpTijiao);
        assertEquals(activity.getString(R.string.loginAc), ShadowToast.getTextOfLatestToast());
        final String phone = newPhone();
        type(activity, R.id.etSignUpphone, phone);
        click(R.id.llSignUpTijiao);
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etSignUpCode, "123456");
        click(R.id.llSignUpTijiao);
        assertEquals("请输入您的真实姓名!", ShadowToast.getTextOfLatestToast());

        click(R.id.llSingUpGetCode);
        waitFor(() -> smsCode(phone) != null);
        type(activity, R.id.etSignUpUserName, "王小兰");
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        type(activity, R.id.etSignUpCode, smsCode(phone).equals("000000") ? "111111" : "000000");
        click(R.id.llSignUpTijiao);
        final String message = GlobalTools.getInstance().erroMessage(activity, 4);
        // The expected toast is whatever GlobalTools.erroMessage returns for 4. After it, the
        // activity stays open and no application carries this phone.
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(serverState("applications").contains(phone));
    }
}

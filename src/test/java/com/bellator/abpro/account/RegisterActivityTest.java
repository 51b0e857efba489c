/*
 * Covers the registration screen: a full registration with a country pick and a real SMS code, a
 * wrong code, and passwords that differ. open() sets the shared controller and activity fields,
 * and fill() types all five fields with a fixed nickname. The success test later reads that
 * nickname back from the logged-in account.
 */
package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;
import android.app.Activity;
import android.app.Dialog;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: register with an SMS code; the new account then logs in. */
public class RegisterActivityTest extends ServerTestBase {

    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    private void open() {
        preLogin(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    private void fill(String phone, String code, String password, String again) {
        type(activity, R.id.etRegisterPhone, phone);
        type(activity, R.id.etRegisterCode, code);
        type(activity, R.id.etRegisterNickName, "小明");
        type(activity, R.id.etRegisterPassword, password);
        type(activity, R.id.etRegisterOkPassword, again);
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        open();
        // The country dialog is found through ShadowDialog; picking Laos must update the country
        // label on the screen.
        click(activity.findViewById(R.id.llSelcetCountry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.llSelcetCountryLaos));
        assertEquals(activity.getString(R.string.stringCounntryLaos), text(activity, R.id.tvRegzhongguo));

        final String phone = newPhone();
        type(activity, R.id.etRegisterPhone, phone);
        click(activity.findViewById(R.id.btnRegisterGetCode));
        // Waits for both conditions: the code on the server, and the code button disabled, which
        // shows the screen has handled the code request.
        waitFor(() -> smsCode(phone) != null && !activity.findViewById(R.id.btnRegisterGetCode).isEnabled());

        // fill types the phone again together with the received code, and the same password twice.
        fill(phone, smsCode(phone), "pw-2024", "pw-2024");
        click(activity.findViewById(R.id.btnRegister));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server's user list is searched as raw JSON text for this phone as mobileNo.
        assertTrue(serverState("users").contains("\"mobileNo\":\"" + phone + "\""));

        // Logging in with the new password must return the nickname fill typed, which ties the
        // server account to the form.
        UserInfo user = login(RuntimeEnvironment.getApplication(), phone, "pw-2024");
        assertEquals("小明", user.getNickName());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongCodeShowsItsMessage() throws Exception {
        open();
        final String phone = newPhone();
        // requestCode gets this phone's real code from the server. The test then submits whichever
        // of 000000 and 111111 differs from it; for example, a real code of 000000 gives 111111.
        // The entered code is therefore always wrong.
        String code = requestCode(storedUser(), phone);
        fill(phone, code.equals("000000") ? "111111" : "000000", "pw", "pw");
        click(activity.findViewById(R.id.btnRegister));
        // The expected text is the app's erroMessage for code 4, so it tracks the app's own
        // wording.
        final String message = GlobalTools.getInstance().erroMessage(activity, 4);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordsThatDifferShowTheirMessage() {
        open();
        String phone = newPhone();
        // The mismatch is caught on the screen before any request is sent: the toast is checked
        // without waiting, and the server never lists the phone.
        fill(phone, "123456", "pw-one", "pw-two");
        click(activity.findViewById(R.id.btnRegister));
        assertEquals("2次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        assertFalse(serverState("users").contains(phone));
    }
}

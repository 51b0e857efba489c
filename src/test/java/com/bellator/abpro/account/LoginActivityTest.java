/*
 * Logs in on the login screen with the demo account and with a wrong password. Each test opens the
 * screen through open(), which keeps the controller so the @After hook can destroy it. Success is
 * judged by the activity finishing and the stored user holding an openid, a token and a ready
 * token. Failure is judged by the toast text, the screen staying open and no stored token.
 */
package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A1: log in with account and password. */
public class LoginActivityTest extends ServerTestBase {

    /**
     * Assigned by open() and destroyed in close(), so every test must call open() first.
     */
    private ActivityController<LoginActivity> controller;

    private LoginActivity open() {
        preLogin(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    /**
     * Fills account and password, then taps the login button; the request runs asynchronously, so
     * callers wait for its outcome.
     */
    private void logIn(LoginActivity activity, String account, String password) {
        type(activity, R.id.etAccount, account);
        type(activity, R.id.etPassword, password);
        click(activity.findViewById(R.id.btnLogin));
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void logInStoresTheUserWithItsToken() throws Exception {
        final LoginActivity activity = open();
        logIn(activity, DEMO_PHONE, DEMO_PASSWORD);
        waitFor(activity::isFinishing);
        UserInfo user = storedUser();
        assertEquals(DEMO_OPENID, user.getOpenid());
        assertFalse(user.getToken().isEmpty());
        assertFalse(user.getReadyToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity activity = open();
        logIn(activity, DEMO_PHONE, "wrong-password");
        // The expected text comes from the app's own erroMessage with code 3, so the test follows
        // whatever string the app maps to that code.
        String message = GlobalTools.getInstance().erroMessage(activity, 3);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(storedUser().getToken());
    }
}

/*
 * Resets a forgotten password through the SMS code flow from start to finish. It registers a fresh
 * number with an old password, opens the screen as the login screen does, fetches the code from
 * the server, types the new password twice and submits. It then checks on the server that the old
 * password is refused and the new one logs in.
 */
package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;
import android.content.Intent;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.ForPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A3: a forgotten password is replaced through an SMS code; the title tells forgotten from changed. */
public class ForPasswordActivityTest extends ServerTestBase {

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        final String phone = newPhone();
        registerOnServer(phone, "old-pw");
        // The login screen passes forType (Settings doesn't: SettingActivityTest checks that title).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForPasswordActivity.class)
                .putExtra("forType", "0");
        // forType "0" is what makes the screen show the forgotten-password title checked just
        // below.
        ActivityController<ForPasswordActivity> controller =
                Robolectric.buildActivity(ForPasswordActivity.class, intent).setup();
        final ForPasswordActivity activity = controller.get();
        assertEquals(activity.getString(R.string.forPassword), text(activity, R.id.tvPasswordType));

        type(activity, R.id.etForPawPhone, phone);
        click(activity.findViewById(R.id.btnForPawGetCode));
        // The code is sent asynchronously, so the test polls smsCode until the server has recorded
        // one for this phone.
        waitFor(() -> smsCode(phone) != null);
        type(activity, R.id.etForPawCode, smsCode(phone));
        type(activity, R.id.etForPawPassword, "new-pw");
        type(activity, R.id.etForPawOkPassword, "new-pw");
        click(activity.findViewById(R.id.btnForPaw));
        // The activity finishing is taken as the sign that the reset went through.
        waitFor(activity::isFinishing);

        // The test counts an AssertionError thrown by login as the expected refusal; if login
        // succeeds, oldRefused stays false and the assertion below fails.
        boolean oldRefused = false;
        try {
            login(RuntimeEnvironment.getApplication(), phone, "old-pw");
        } catch (AssertionError refused) {
            oldRefused = true;
        }
        assertTrue("the old password still logs in", oldRefused);
        // A non-empty token for the new password shows the server stored the replacement.
        assertFalse(login(RuntimeEnvironment.getApplication(), phone, "new-pw").getToken().isEmpty());
        controller.destroy();
    }
}

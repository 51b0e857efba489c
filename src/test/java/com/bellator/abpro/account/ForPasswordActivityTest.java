package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.ForPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A3: a forgotten password is replaced through an SMS code; the title tells forgotten from changed. */
public class ForPasswordActivityTest extends ServerTestBase {

    private ActivityController<ForPasswordActivity> controller;

    private ForPasswordActivity open(String forType) {
        preLogin(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForPasswordActivity.class);
        if (forType != null) {
            intent.putExtra("forType", forType);
        }
        controller = Robolectric.buildActivity(ForPasswordActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(ForPasswordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        final String phone = newPhone();
        registerOnServer(phone, "old-pw");
        final ForPasswordActivity activity = open("0");
        assertEquals(activity.getString(R.string.forPassword), text(activity, R.id.tvPasswordType));

        ((EditText) activity.findViewById(R.id.etForPawPhone)).setText(phone);
        click(activity.findViewById(R.id.btnForPawGetCode));
        waitFor(() -> smsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.etForPawCode)).setText(smsCode(phone));
        ((EditText) activity.findViewById(R.id.etForPawPassword)).setText("new-pw");
        ((EditText) activity.findViewById(R.id.etForPawOkPassword)).setText("new-pw");
        click(activity.findViewById(R.id.btnForPaw));
        waitFor(activity::isFinishing);

        boolean oldRefused = false;
        try {
            login(RuntimeEnvironment.getApplication(), phone, "old-pw");
        } catch (AssertionError refused) {
            oldRefused = true;
        }
        assertTrue("the old password still logs in", oldRefused);
        assertFalse(login(RuntimeEnvironment.getApplication(), phone, "new-pw").getToken().isEmpty());
    }

    @Test
    public void fromSettingsTheTitleSaysChangePassword() {
        ForPasswordActivity activity = open(null);
        assertEquals(activity.getString(R.string.forUPPassword), text(activity, R.id.tvPasswordType));
    }
}

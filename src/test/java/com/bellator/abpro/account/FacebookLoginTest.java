/*
 * Checks that tapping the Facebook icon on the login screen hands control to the Facebook SDK's
 * own activity. The check reads the next activity started for a result, so no reply from Facebook
 * is needed.
 */
package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.R;
import com.bellator.abpro.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A5: a tap on the Facebook icon starts the Facebook SDK's login (Facebook itself can't be reached here). */
public class FacebookLoginTest extends ServerTestBase {

    @Test
    public void facebookIconStartsTheSdkLogin() {
        preLogin(RuntimeEnvironment.getApplication());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        click(activity.findViewById(R.id.ivLoginFacebook));
        // The SDK opens its screen with startActivityForResult, so the test reads the for-result
        // queue and compares only the component's class name.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        controller.destroy();
    }
}

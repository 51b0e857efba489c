package com.bellator.abpro.personal;

import android.app.Application;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.personal.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A6: log out from the settings. */
public class LogoutTest extends PersonalTestBase {

    @Test
    public void logoutClearsUserSignInDateAndPushAlias() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = loginDemo();
        GlobalTools tools = GlobalTools.getInstance();
        tools.setJpAlias(app, user.getOpenid(), 2, 2);
        tools.getSpInstance(app, "isDayTime").edit().putString("time", tools.dataTime(System.currentTimeMillis())).commit();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btnSettingOutLogon).performClick();

        assertTrue(settings.isFinishing());
        assertNull(storedUser());
        assertEquals("", tools.getSpInstance(app, "isDayTime").getString("time", null));
        assertNull(JPushInterface.getAlias(app, 0));
    }
}

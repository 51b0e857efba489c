package com.bellator.abpro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bellator.abpro.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalToolsTest {
    private final GlobalTools tools = GlobalTools.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void isTodayTellsTodayFromYesterday() throws Exception {
        long now = System.currentTimeMillis();
        assertTrue(tools.isToday(tools.dataTime(now)));
        assertFalse(tools.isToday(tools.dataTime(now - 24L * 60 * 60 * 1000)));
    }

    @Test
    public void savedUserInfoIsReadBackAndNullClearsIt() {
        UserInfo info = new UserInfo();
        info.setReadyToken("ready1");
        info.setTmpData("tmp1");
        info.setGender(2);
        tools.saveObject(context, "USER_INFO", "USER_INFO_NAME", info);

        UserInfo read = (UserInfo) tools.readObject(context, "USER_INFO", "USER_INFO_NAME");
        assertEquals("tmp1", read.getTmpData());
        assertEquals("ready1", read.getReadyToken());
        assertEquals(2, read.getGender());

        tools.saveObject(context, "USER_INFO", "USER_INFO_NAME", null);
        assertNull(tools.readObject(context, "USER_INFO", "USER_INFO_NAME"));
    }

    @Test
    public void erroMessageGivesTheTextOfAKnownNumber() {
        assertEquals("登录已过期，请重新登录", tools.erroMessage(context, 1011));
    }
}

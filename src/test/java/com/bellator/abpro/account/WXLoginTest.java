package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.LoginActivity;
import com.melvovel.pro.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4: WeChat login; WeChat's answers reach the app through WXEntryActivity. */
public class WXLoginTest extends ServerTestBase {

    private ActivityController<LoginActivity> login;

    /** The intent WeChat sends back to the app's WXEntryActivity with a response. */
    private static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void setLoginFlag(boolean login) {
        RuntimeEnvironment.getApplication().getSharedPreferences("TAG_WX", 0).edit().putBoolean("isType", login).commit();
    }

    @After
    public void close() {
        login.destroy();
    }

    @Test
    public void weChatCodeLogsInAndStoresTheUser() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity activity = login.get();

        click(activity.findViewById(R.id.ivWXLogin));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // With WeChat installed the tap marks a login and WeChat answers with an auth code.
        setLoginFlag(true);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-" + newPhone();
        resp.state = "wechat_sdk_demo_test";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());

        waitFor(activity::isFinishing);
        UserInfo user = storedUser();
        assertTrue(user.getNickName().startsWith("微信用户"));
        assertFalse(user.getToken().isEmpty());
        assertTrue(serverState("users").contains(user.getOpenid()));
    }

    @Test
    public void shareResponseOnlyCloses() {
        preLogin(RuntimeEnvironment.getApplication());
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        setLoginFlag(false);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());
        assertFalse(login.get().isFinishing());
    }
}

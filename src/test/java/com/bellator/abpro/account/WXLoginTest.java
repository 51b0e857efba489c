/*
 * Tests WeChat login without WeChat itself being present. The test registers a package signed with
 * WeChat's certificate so the SDK treats WeChat as installed. It then builds the reply intent
 * WeChat would send and starts WXEntryActivity with it. An auth-code reply must log in and store a
 * user, while a share reply must only close the entry activity. Both tests assign the login
 * controller field, which the @After hook destroys.
 */
package com.bellator.abpro.account;

import com.bellator.abpro.ServerTestBase;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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

    /** WeChat's signing certificate: the SDK counts WeChat as installed only when it is signed with this. */
    private static final String WECHAT_CERT =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Each test must assign this before close() runs, because close() destroys it unconditionally.
     */
    private ActivityController<LoginActivity> login;

    /** The intent WeChat sends back to the app's WXEntryActivity with a response. */
    private static Intent fromWeChat(BaseResp resp) {
        // The SDK's own send routine builds the intent to the given target. The shadow application
        // records that intent instead of delivering it, and getNextStartedActivity returns it, so
        // Robolectric can start WXEntryActivity with exactly what the SDK would produce.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response fields in the layout the SDK reads back on the receiving
        // side.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Target package and class name the app's own WXEntryActivity, so the captured intent
        // points there.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Installs WeChat on the device, as a phone with WeChat has it. */
    private static void installWeChat() {
        // The package name together with the signature built from the certificate hex is what the
        // SDK checks before it counts WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        // Registering the package on the shadow package manager makes it visible to the SDK's
        // later lookups in this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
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

        // Before installation the tap only shows the not-installed toast and starts nothing.
        click(activity.findViewById(R.id.ivWXLogin));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // With WeChat installed the tap asks WeChat for a login, and WeChat answers with an auth code.
        installWeChat();
        // After installation, the same tap starts an activity in WeChat's package; this is the
        // login request that the reply below answers.
        click(activity.findViewById(R.id.ivWXLogin));
        assertEquals("com.tencent.mm",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Prefixing a fresh number keeps the code distinct, and the server then creates the user
        // found in its list at the end of the test.
        resp.code = "code-" + newPhone();
        resp.state = "wechat_sdk_demo_test";
        // WXEntryActivity must pass the reply on and finish at once; the login itself then
        // completes on the login screen, which the next wait observes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());

        waitFor(activity::isFinishing);
        UserInfo user = storedUser();
        // The stored nickname starts with the fixed prefix, and the stored openid appears in the
        // server's user list, linking the stored user to a server account.
        assertTrue(user.getNickName().startsWith("微信用户"));
        assertFalse(user.getToken().isEmpty());
        assertTrue(serverState("users").contains(user.getOpenid()));
    }

    @Test
    public void shareResponseOnlyCloses() {
        // The login screen is opened only so the test can check it is left alone.
        preLogin(RuntimeEnvironment.getApplication());
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        // A share reply finishes the entry activity, and the login screen stays open, so no login
        // was attempted.
        assertTrue(entry.isFinishing());
        assertFalse(login.get().isFinishing());
    }
}

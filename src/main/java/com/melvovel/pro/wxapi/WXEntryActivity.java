/*
 * Activity that receives WeChat SDK callbacks. It creates the SDK API object, has it handle the
 * launch intent and any later intent, and the API then calls onReq or onResp. Requests close the
 * screen at once. Responses close it too, but a successful login first sends its code out through
 * EventBus. Every path in onReq and onResp ends with finish.
 */
package com.melvovel.pro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.abpro.bean.WXLoginCode;
import com.bellator.abpro.tools.GlobalTools;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made on each creation with the app id string, then given the launch intent to dispatch.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        System.out.println("====================进入Req回调----------------------------------------");
        System.out.println("====================进入Req回调----------------------------------------");
        // Incoming requests aren't handled; the screen just closes.
        finish();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent and not the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // The isType flag comes from the "TAG_WX" preferences and defaults to false when unset.
        // A share response (false) only closes; the switch below is for login responses.
        boolean isType = GlobalTools.getInstance().getSpInstance(this, "TAG_WX").getBoolean("isType", false);
        if (!isType) {
            finish();
            System.out.println("=========进入了这个傻逼方法onResp"+" errCode:"+resp.errCode);
            System.out.println("=======进入了这个傻逼方法"+" success ((SendAuth.Resp) resp).code：0");
            return;
        }

        switch (resp.errCode) {
            // Denied and cancelled logins both close without telling anyone.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                System.out.println("----------------------refuse");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                System.out.println("----------------------cancel");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                System.out.println("=======" + "success ((SendAuth.Resp) resp).code received");
                // Share responses returned above, so a successful response here is a SendAuth.Resp.
                String code = ((SendAuth.Resp) resp).code;
                WXLoginCode wxLoginCode = new WXLoginCode();
                wxLoginCode.setRespCode(code);
                // Subscribers on the default EventBus get the code wrapped in WXLoginCode.
                EventBus.getDefault().post(wxLoginCode);
                finish();
                break;
            default:
                // Any other error code also closes silently.
                finish();
                break;
        }
    }

}

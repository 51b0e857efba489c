/*
 * Drives the login screen's sign-in paths and reports each outcome to the LoginAcitivtyView.
 * Account logins post to the server and end in loginReply. A WeChat login trades the auth code for
 * an access token, fetches the WeChat user and hands it to OnWXLoginCallBack; a Facebook login
 * runs the SDK, then a Graph request, and hands a FacebookBean to OnFacebookLoginCallBack.
 * thirdPartyLogin then signs a RequestSanLogin and also ends in loginReply. Every server call goes
 * through execute, which logs the body and sends failed calls to onfailShow.
 */
package com.bellator.abpro.mvp.presentr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.GetLogins;
import com.bellator.abpro.bean.GsLogin;
import com.bellator.abpro.bean.GsThirdLogin;
import com.bellator.abpro.bean.RequestSanLogin;
import com.bellator.abpro.bean.WXAccessToken;
import com.bellator.abpro.bean.WXUserInfo;
import com.bellator.abpro.mvp.view.LoginAcitivtyView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.study.bean.FacebookBean;

import org.json.JSONObject;

import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Logins of the login screen: account and password, WeChat and Facebook. Every successful login
 * ends in the view's OnThirdLoginCallBack(DES text of the user JSON, session token).
 */
public class LoginPresentr extends MVPBasePresenter<LoginAcitivtyView> {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private LoginAcitivtyView mvpBaseView;
    private GlobalTools tools;

    public LoginPresentr(LoginAcitivtyView mvpBaseView) {
        this.mvpBaseView = mvpBaseView;
        // The shared GlobalTools instance, used for logging and for turning server error numbers
        // into messages.
        tools = GlobalTools.getInstance();
    }

    /**
     * Posts the signed GetLogins to /User/login.
     */
    public void startLogin(final Context base, GetLogins bean) {
        // The bean is posted as it is, so the caller must already have signed it, unlike
        // thirdPartyLogin, which signs here.
        execute(base, OkGo.post(SeverUrl.START_LOGIN).upJson(new Gson().toJson(bean)), "login", new Reply() {
            @Override
            public void onReply(String s) {
                loginReply(base, new Gson().fromJson(s, GsLogin.class).getLoginResult());
            }
        });
    }

    /**
     * Signs the bean and posts it to /User/thirdLogin; key is the tmpData the reply's user is
     * encrypted with.
     */
    public void thirdPartyLogin(final Context base, final SignUtils signUtils, RequestSanLogin bean, final String key) {
        // The sign has to be set before toJson, because the JSON is built from the bean's fields
        // at that moment.
        bean.setSign(signUtils.getSign(bean));
        execute(base, OkGo.post(SeverUrl.THIRD_LOGIN).upJson(new Gson().toJson(bean)), "thirdLogin", new Reply() {
            @Override
            public void onReply(String s) {
                GsLogin.LoginResultBean result = new Gson().fromJson(s, GsThirdLogin.class).getThirdLoginResult();
                // The user is decrypted only to be logged; loginReply still passes the encrypted
                // Data on, so key serves no other purpose here.
                if (result.getErrorNo() == 0) {
                    tools.logD("================thirdLogin user:" + signUtils.decryptDES(result.getData(), key));
                }
                loginReply(base, result);
            }
        });
    }

    /**
     * A login's reply: the user and token go to OnThirdLoginCallBack, a refusal to onfailShow.
     */
    private void loginReply(Context base, GsLogin.LoginResultBean result) {
        // ErrorNo 0 is success, and Data reaches the view still DES-encrypted; any other number
        // becomes a message through erroMessage.
        if (result.getErrorNo() == 0) {
            mvpBaseView.OnThirdLoginCallBack(result.getData(), result.getToken());
        } else {
            mvpBaseView.onfailShow(tools.erroMessage(base, result.getErrorNo()));
        }
    }

    /**
     * Trades WeChat's auth code for an access token, then asks WeChat for the user.
     */
    public void getWXUserInfo(final Context base, String code) {
        // Builds the authorization_code grant query from the app id, the secret and the code
        // WeChat returned.
        String url = SeverUrl.WX_OAUTH_URL + "/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        execute(base, OkGo.get(url), "wx access_token", new Reply() {
            @Override
            public void onReply(String s) {
                WXAccessToken token = new Gson().fromJson(s, WXAccessToken.class);
                // A refusal from WeChat parses into an object with no access_token, so an empty
                // token, not just a null reply, marks failure.
                if (token == null || TextUtils.isEmpty(token.getAccess_token())) {
                    mvpBaseView.onfailShow(base.getString(R.string.LoginFail));
                } else {
                    // Calls the private overload that takes the token, chaining the second
                    // request.
                    getWXUserInfo(base, token);
                }
            }
        });
    }

    private void getWXUserInfo(final Context base, WXAccessToken token) {
        // WeChat needs both the access_token and the openid from the first reply to name the user.
        String url = SeverUrl.WX_OAUTH_URL + "/userinfo?access_token=" + token.getAccess_token()
                + "&openid=" + token.getOpenid();
        execute(base, OkGo.get(url), "wx userinfo", new Reply() {
            @Override
            public void onReply(String s) {
                WXUserInfo info = new Gson().fromJson(s, WXUserInfo.class);
                // An empty openid means WeChat answered without a user, which is treated as a
                // failed login.
                if (info == null || TextUtils.isEmpty(info.getOpenid())) {
                    mvpBaseView.onfailShow(base.getString(R.string.LoginFail));
                } else {
                    mvpBaseView.OnWXLoginCallBack(info);
                }
            }
        });
    }

    /**
     * Runs the request. The reply, logged under name, goes to reply; a failed call shows the
     * server error.
     */
    private void execute(final Context base, BaseRequest<?> request, final String name, final Reply reply) {
        // A refusal inside a successful reply still arrives in onSuccess and is judged by the
        // Reply; onError covers calls that fail outright.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================" + name + ":" + s);
                reply.onReply(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mvpBaseView.onfailShow(base.getString(R.string.secerErro));
            }
        });
    }

    /**
     * Logs in through the Facebook SDK; its answer arrives through the CallbackManager, to which
     * the activity forwards onActivityResult.
     */
    public void startFaceBookLogin(final Activity base, CallbackManager callbackManager) {
        // The callback must be registered before logInWithReadPermissions, because the answer
        // comes back through onActivityResult into callbackManager, which needs it in place.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getLoginInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // A cancel by the user is shown as the same login failure as an error.
                mvpBaseView.onfailShow(base.getString(R.string.LoginFail));
            }

            @Override
            public void onError(FacebookException error) {
                tools.logD("================facebook login:" + error);
                mvpBaseView.onfailShow(base.getString(R.string.LoginFail));
            }
        });
        // Only public_profile is asked for, which covers the id, name and picture fields requested
        // later.
        LoginManager.getInstance().logInWithReadPermissions(base, Arrays.asList("public_profile"));
    }

    /**
     * Asks the Graph API for the user's id, name and picture.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                tools.logD("================facebook me:" + object + " " + response.getError());
                // object is null when the Graph call fails; response.getError(), logged above,
                // holds the reason.
                if (object == null) {
                    // No Context is passed into this method, so the message comes from the SDK's
                    // application context.
                    mvpBaseView.onfailShow(FacebookSdk.getApplicationContext().getString(R.string.LoginFail));
                } else {
                    mvpBaseView.OnFacebookLoginCallBack(new Gson().fromJson(object.toString(), FacebookBean.class));
                }
            }
        });
        Bundle parameters = new Bundle();
        // Limits the Graph reply to id, name and picture, the fields parsed into FacebookBean.
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * What a request does with the server's reply.
     */
    private interface Reply {
        /**
         * Receives the raw reply body after it is logged, only for calls that succeed.
         */
        void onReply(String s);
    }
}

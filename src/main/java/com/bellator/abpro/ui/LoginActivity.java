/*
 * Runs the login screen, which offers account/password, Facebook and WeChat sign-in. Each route
 * builds a request from the stored UserInfo's tmpData key and ready token and passes it to the
 * presenter, which reports back through the view callbacks. Password login DES-encrypts the joined
 * credentials and signs the request. Both third-party routes meet in getRequestSanLogin once a
 * provider profile arrives. The WeChat authorization code comes back as a WXLoginCode EventBus
 * event, so the activity registers in initData and unregisters in onDestroy, and
 * OnThirdLoginCallBack decrypts, stores and closes.
 */
package com.bellator.abpro.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.RetJsonBean;
import com.bellator.abpro.bean.GetLogins;
import com.bellator.abpro.bean.RequestSanLogin;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.bean.WXLoginCode;
import com.bellator.abpro.bean.WXUserInfo;
import com.bellator.abpro.mvp.presentr.LoginPresentr;
import com.bellator.abpro.mvp.view.LoginAcitivtyView;
import com.bellator.abpro.tools.SoftKeyBoardListener;
import com.bellator.abpro.ui.study.bean.FacebookBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class LoginActivity extends MVPBaseActivity<LoginAcitivtyView, LoginPresentr> implements LoginAcitivtyView {


    @BindView(R.id.viewLogin)
    View viewLogin;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ivLoginFacebook)
    ImageView ivLoginFacebook;
    @BindView(R.id.ivWXLogin)
    ImageView ivWXLogin;
    @BindView(R.id.rlLoginForPassword)
    TextView rlLoginForPassword;
    @BindView(R.id.rlLoginRegister)
    TextView rlLoginRegister;

    /**
     * Created only when Facebook login starts without a usable token, so it stays null otherwise;
     * onActivityResult checks for null before forwarding to it.
     */
    private CallbackManager callbackManager;
    private IWXAPI mIWXAPI;
    /**
     * Both the forgot-password and register screens are started with this same request code, and
     * onActivityResult does not tell them apart.
     */
    private final int INTENT_REGISTER_CODE = 291;

    @Override
    protected LoginPresentr createPresenter() {
        return new LoginPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        String appId = "YOUR_WECHAT_APP_ID";
        // The API object must exist before any click, because the WeChat branch calls
        // isWXAppInstalled and sendReq on it.
        mIWXAPI = WXAPIFactory.createWXAPI(base, appId, true);
        mIWXAPI.registerApp(appId);
        setFullScreen();

        // Both keyboard callbacks are empty, so keyboard show and hide have no effect on this
        // screen.
        SoftKeyBoardListener.setListener(base, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // 虚拟键盘显示的回调
            @Override
            public void keyBoardShow(int height) {

            }

            // 虚拟键盘隐藏的回调
            @Override
            public void keyBoardHide(int height) {

            }
        }, viewLogin);

       //EventBus 注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btnLogin, R.id.ivLoginFacebook, R.id.rlLoginForPassword, R.id.ivWXLogin, R.id.rlLoginRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                String account = etAccount.getText().toString();
                String psw = etPassword.getText().toString();
                //拼接字符串
                String statUinf = account + "AbGrOuP" + psw;
                // If either field is empty, the switch exits quietly, sending no request and
                // showing no message.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psw)) {
                    break;
                }
                //获取Key
                UserInfo userInfo = getUserInfo();
                // The stored tmpData serves both as the DES key here and as the key field sent
                // with the request.
                String desString = mSignUtils.encryptDES(statUinf, userInfo.getTmpData());
                GetLogins mGetLogins = new GetLogins();
                mGetLogins.setKey(userInfo.getTmpData());
                mGetLogins.setTimestamp(System.currentTimeMillis());
                mGetLogins.setToken(userInfo.getReadyToken());
                mGetLogins.setRsaUserinfo(desString);
                tools.logD("=============log des");
                // The sign is computed from the fully populated request, so any field change must
                // happen before this call.
                String sign = mSignUtils.getSign(mGetLogins);
                mGetLogins.setSign(sign);
                mPresenter.startLogin(base,mGetLogins);
                break;

            case R.id.ivLoginFacebook:
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // A cached, unexpired token skips the Facebook dialog and fetches the profile
                // directly.
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                tools.logD("==========isLoggedIn:" + isLoggedIn);
                if (isLoggedIn) {
                    mPresenter.getLoginInfo(accessToken);
                } else {
                    // Each attempt makes a new manager, and it is kept in the field so that
                    // onActivityResult can hand it the login result.
                    callbackManager = CallbackManager.Factory.create();
                    mPresenter.startFaceBookLogin(base, callbackManager);
                }
                break;

            case R.id.ivWXLogin:
                tools.logD("=========ivWXLogin");
                if (!mIWXAPI.isWXAppInstalled()) {
                    tools.showToast(base, "您还未安装微信客户端");
                    return;
                }
                SharedPreferences tag_wx = tools.getSpInstance(base, "TAG_WX");
                // commit writes the "isType" flag to the TAG_WX preferences synchronously, before
                // the WeChat request leaves.
                tag_wx.edit().putBoolean("isType", true).commit();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The reply does not return here; it arrives later as a WXLoginCode event handled
                // by messageEventBus.
                mIWXAPI.sendReq(req);
                break;

            case R.id.rlLoginForPassword:
                Intent intents = new Intent(base, ForPasswordActivity.class);
                intents.putExtra("forType", "0");
                startActivityForResult(intents, INTENT_REGISTER_CODE);
                break;
            case R.id.rlLoginRegister:
                Intent intent = new Intent(base, RegisterActivity.class);
                startActivityForResult(intent, INTENT_REGISTER_CODE);
                break;
        }
    }

    @Override
    public void onSuccessShowData(RetJsonBean data) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void messageEventBus(WXLoginCode event) {
        // Runs on the main thread and hands the response code carried by the event to the
        // presenter's WeChat user-info request.
        mPresenter.getWXUserInfo(base, event.getRespCode());
    }

    @Override
    public void onfailShow(String msg) {
        tools.showToast(base, msg);
    }

    @Override
    public void OnFacebookLoginCallBack(FacebookBean mFacebookBean) {
        //获取头像 URl
        String url = mFacebookBean.getPicture().getData().getUrl();
        // Facebook passes the avatar URL, display name and id, in that order, into the shared
        // third-party request.
        getRequestSanLogin(url, mFacebookBean.getName(), mFacebookBean.getId());
        tools.showToast(base, getString(R.string.LoginOk));
    }

    /**
     * Shared by the Facebook and WeChat callbacks. The birthday field gets the formatted current
     * time, and the same timestamp is sent. The sign stays null, while the presenter also receives
     * mSignUtils and the tmpData key.
     */
    private void getRequestSanLogin(String headUrl, String name, String userId) {
        UserInfo userInfo = getUserInfo();
        long time = System.currentTimeMillis();
        RequestSanLogin mRequestSanLogin = new RequestSanLogin();
        mRequestSanLogin.setBrithday(tools.dataTime(time));
        mRequestSanLogin.setHeadImg(headUrl);
        mRequestSanLogin.setNiname(name);
        mRequestSanLogin.setUid(userId);
        mRequestSanLogin.setTimestamp(time);
        mRequestSanLogin.setToken(userInfo.getReadyToken());
        mRequestSanLogin.setKey(userInfo.getTmpData());
        mRequestSanLogin.setSign(null);
        mPresenter.thirdPartyLogin(base, mSignUtils, mRequestSanLogin, userInfo.getTmpData());
    }

    @Override
    public void OnWXLoginCallBack(WXUserInfo info) {
        getRequestSanLogin(info.getHeadimgurl(), info.getNickname(), info.getOpenid());
        tools.showToast(base, getString(R.string.LoginOk));
    }

    @Override
    public void OnThirdLoginCallBack(final String desUserInfo, String token) {
        UserInfo info = getUserInfo();
        // Decryption uses the same stored tmpData key that the outgoing requests carry.
        String desJson = mSignUtils.decryptDES(desUserInfo, info.getTmpData());
        UserInfo mDesLoginBean = new Gson().fromJson(desJson, UserInfo.class);
        // The fresh token comes from the callback, while tmpData and readyToken are copied over
        // from the current stored info so that later requests can still use them.
        mDesLoginBean.setToken(token);
        mDesLoginBean.setTmpData(info.getTmpData());
        mDesLoginBean.setReadyToken(info.getReadyToken());
        String openid = mDesLoginBean.getOpenid();
        tools.setJpAlias(base,openid,2,2);
        // The merged record is saved under USER_INFO before finish closes the screen.
        tools.saveObject(base, "USER_INFO", "USER_INFO_NAME", mDesLoginBean);
        tools.logD("==============desJson数据:" + desJson);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only after the Facebook branch has created a manager; other
        // result codes pass through super alone.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData so that no events are delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Runs the app's main screen: a tab bar that drives a pager, a left drawer menu for signed-in
 * users, switching between Chinese and Lao, sharing, and an update check. initData wires the
 * presenter, EventBus and listeners, and onResume refreshes the signed-in state each time the
 * screen returns, sending the daily sign request, the points request and a record post whose reply
 * can force a new login. Share text arrives as a GsHomeData EventBus event and is held until the
 * user shares. The update path fetches a version file, offers a download when the server's version
 * code is higher, and installs the APK only if its package name and signatures match the installed
 * app.
 */
package com.bellator.abpro.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.RetJsonBean;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.bean.GetJifen;
import com.bellator.abpro.bean.GetUserRecord;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.bean.GsUserRecord;
import com.bellator.abpro.bean.RequestBaseBean;
import com.bellator.abpro.bean.RequestShareBean;
import com.bellator.abpro.bean.ShareBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.bean.VersionBean;
import com.bellator.abpro.mvp.presentr.MainAcivityPresentr;
import com.bellator.abpro.mvp.view.MainAcitivtyView;
import com.bellator.abpro.tools.Configs;
import com.bellator.abpro.tools.IntentTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.personal.activity.MyAboutActivity;
import com.bellator.abpro.ui.personal.activity.MyCollectionActivity;
import com.bellator.abpro.ui.personal.activity.MyTranslateRecordActivity;
import com.bellator.abpro.ui.personal.activity.RevisePersonalInfoActivity;
import com.bellator.abpro.ui.personal.activity.SettingActivity;
import com.bellator.abpro.ui.study.activity.FankuiActivity;
import com.bellator.abpro.ui.study.bean.DemoChapterBean;
import com.bellator.abpro.view.CListView;
import com.bellator.abpro.view.GlideCircleTransform;
import com.bellator.abpro.view.NoscrollViewPager;
import com.bellator.abpro.view.pop.ShardPopWindow;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The presenter does the network and SDK work, and this activity reports back through the
 * MainAcitivtyView callbacks (onfailShow, OnGetJifen, OnFacebookShareCallBack).
 */
public class MainActivity extends MVPBaseActivity<MainAcitivtyView, MainAcivityPresentr> implements MainAcitivtyView {

    @BindView(R.id.ctbMainTab)
    CommonTabLayout ctbMainTab;
    @BindView(R.id.vp_main_view)
    NoscrollViewPager vpMainView;
    @BindView(R.id.clvLeftMenu1)
    CListView clvLeftMenu1;
    @BindView(R.id.ivMainMessage)
    ImageView ivMainMessage;
    @BindView(R.id.ivMainShare)
    ImageView ivMainShare;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout mainDrawerLayout;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_login_button)
    TextView tvLoginButton;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.viewLeftStatu)
    View viewLeftStatu;
    @BindView(R.id.ivMaimZgpmhip)
    ImageView ivMaimZgpmhip;
    @BindView(R.id.mainNNetworkLayout)
    NetworkLayout mainNNetworkLayout;
    @BindView(R.id.llMianShowMenu)
    LinearLayout llMianShowMenu;
    private List<DemoChapterBean> beanOnes;
    private int intentPosition = 0;
    private String token = "";
    private String userId = "";
    /**
     * Created once in initData, handed to the Facebook share in showShardView, and fed every
     * activity result in onActivityResult so the share flow gets its result.
     */
    private CallbackManager callbackManager;
    /**
     * WeChat API handle returned by the presenter's registration, passed to both WeChat share
     * types.
     */
    private IWXAPI mIWXAPI;
    /**
     * Rebuilt on each showShardView call from mGsHomeData in the current language, then read by
     * whichever share type the user picks.
     */
    private ShareBean mShareBean;
    /**
     * Preferences named "isDayTime", whose "time" string decides in onResume whether today's sign
     * request is still due.
     */
    private SharedPreferences dayTime;
    /**
     * Stays null until getShareData receives a GsHomeData event; while it is null, showShardView
     * shows a failure toast instead of the share popup.
     */
    private GsHomeData mGsHomeData;
    /** The language this screen was made in. */
    private boolean createdInChinese;

    @Override
    protected MainAcivityPresentr createPresenter() {
        return new MainAcivityPresentr(this, base);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Registered first so a GsHomeData event posted while the screen is set up still reaches
        // getShareData; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        dayTime = tools.getSpInstance(base, "isDayTime");
        // Captured once here; onResume compares it with the current language to catch a switch
        // made on another screen.
        createdInChinese = getCurrentLanguage();
        savaKey();
        setFullScreen();
        // The spacer at the top of the drawer is set to the status bar height so drawer content
        // starts below the status bar after setFullScreen.
        ViewGroup.LayoutParams layoutParams = viewLeftStatu.getLayoutParams();
        layoutParams.height = tools.getStatusBarHeight(base);
        viewLeftStatu.setLayoutParams(layoutParams);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // The presenter fills the tab bar and pager, and the tab listener set in initView keeps
        // the pager in step with the selected tab.
        mPresenter.initCommonTabData(base, mFragmentManager, ctbMainTab, vpMainView);
        mPresenter.initLeftMenData(base, clvLeftMenu1);
        mIWXAPI = mPresenter.regToWx(this);
        callbackManager = CallbackManager.Factory.create();
        getAppVersion();
        // Drawer menu rows are handled by position, so reordering the rows built by
        // initLeftMenData changes which screen each row opens.
        clvLeftMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        //我的收藏
                        IntentTools.startIntentActivity(base, MyCollectionActivity.class, null);
                        break;
                    case 1:
                        //我的翻译记录
                        IntentTools.startIntentActivity(base, MyTranslateRecordActivity.class, null);
                        break;
                    case 2:
                        //意见反馈
                        IntentTools.startIntentActivity(base, FankuiActivity.class, null);
                        break;
                    case 3:
                        //关于老挝课堂
                        IntentTools.startIntentActivity(base, MyAboutActivity.class, null);
                        break;
                    case 4:
                        //设置
                        IntentTools.startIntentActivity(base, SettingActivity.class, null);
                        break;
                    case 5:
                        //推荐给朋友
                        showShardView();
                        break;
                    case 6:
                        //给个好评
                        String manufacturer = Build.MANUFACTURER;
                        tools.logD("======manufacturer:"+manufacturer);
                        // Huawei devices get the Huawei store and every other maker gets the Play
                        // Store package; goAppShop retries once without a store if the chosen
                        // store can't take the intent.
                        if (TextUtils.equals(manufacturer,"HUAWEI")){
                            goAppShop(base,getPackageName(),"com.huawei.appmarket");
                        }else {
                            goAppShop(base,getPackageName(),"com.android.vending");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 打开应用商店
     *
     * @param context
     * @param packageName 要跳到应用商店中的应用包名
     * @param marketPkg   为空为弹出对话框 否则直接打开指定应用商店
     */
    private void goAppShop(Context context, String packageName, String marketPkg) {
        // An empty package name does nothing, because no market URI can be built.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Uri uri = Uri.parse("market://details?id="
                        + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                // NEW_TASK lets the call start the store from any Context passed in, not only an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // If the chosen store cannot take the intent, the call is repeated once with an
                // empty store package, so the intent is sent without setPackage.
                if (!TextUtils.isEmpty(marketPkg)) {
                    goAppShop(context, packageName, "");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A language switched in Settings is shown by making the screen anew.
        if (createdInChinese != getCurrentLanguage()) {
            recreate();
            return;
        }
        // The switch icon shows the language currently in use: the Chinese icon when
        // getCurrentLanguage() is true, the Lao icon otherwise.
        int ivMaimZgpData = R.drawable.ic_qh_laos;
        if (getCurrentLanguage()){
            ivMaimZgpData = R.drawable.ic_qh_cn;
        }
        ivMaimZgpmhip.setImageResource(ivMaimZgpData);
        UserInfo userInfo = getUserInfo();
        // With no stored user, or a user without a token, the drawer is locked closed so it can't
        // be swiped open.
        if (userInfo!=null){
            if (TextUtils.isEmpty(userInfo.getToken())){
                //没登录
                mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }else {
                mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                tvLoginButton.setText(userInfo.getNickName());
                Glide.with(base).load(userInfo.getAvatarUrl()).transform(new GlideCircleTransform(base))
                        .error(R.drawable.tx_zhanweitu).into(ivHeadIcon);
                // The stored day string is what tools.isToday compares with today, so clearing it
                // to "" (as the re-login dialog does) forces a sign request on the next resume.
                String spTime = dayTime.getString("time","");
                tools.logD("===========spTime:"+spTime);
                try {
                    // An empty stored "time" always sends the sign request. Otherwise it is sent
                    // only when the stored day is not today, and a ParseException skips it.
                    if (TextUtils.isEmpty(spTime) || !tools.isToday(spTime)){
                        long currentTime = System.currentTimeMillis();
                        RequestBaseBean mRequestBaseBean = new RequestBaseBean();
                        mRequestBaseBean.setTimestamp(currentTime);
                        mRequestBaseBean.setToken(userInfo.getToken());
                        mRequestBaseBean.setKey(userInfo.getTmpData());
                        mPresenter.setSign(mSignUtils,mRequestBaseBean);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The points total is requested on every resume for a signed-in user; the reply
                // arrives in OnGetJifen.
                GetJifen mGetJifen = new GetJifen();
                mGetJifen.setKey(userInfo.getTmpData());
                mGetJifen.setTimestamp(System.currentTimeMillis());
                mGetJifen.setToken(userInfo.getToken());
                mPresenter.getJifen(mSignUtils,mGetJifen,userInfo.getTmpData());
            }
        }else {
            mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Runs whether or not the user is signed in: with no stored user or an empty readyToken,
        // the presenter starts the ready-login, and the network layout's reload button repeats
        // this call.
        if (userInfo==null || TextUtils.isEmpty(userInfo.getReadyToken())){
            mPresenter.startReadyLogin(mainNNetworkLayout,mSignUtils);
        }
        // Posted on every resume; collectionJuzi returns at once when there is no user or token.
        collectionJuzi();
    }


    @Override
    protected void initView() {
        // A scrim color of 0 is fully transparent, so the content behind the open drawer is not
        // dimmed.
        mainDrawerLayout.setScrimColor(0);
        // The pager only changes page when a tab is picked here; selecting the tab that is already
        // active does nothing.
        ctbMainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMainView.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mainNNetworkLayout.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                mPresenter.startReadyLogin(mainNNetworkLayout,mSignUtils);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires callbackManager from initData; the Facebook SDK uses it to finish its share
        // flow from this result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //第一次按返回键时Toast提示（"再按一次退出"），第二次按返回键时退出。
    private long exitTime = 0;

    /**
     * Worked case: exitTime starts at 0, so the first press shows the toast and records the time
     * t; a second press at t+1500 finishes the screen, while one at t+2500 shows the toast again
     * and resets t.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves all listed views and branches on the clicked id; a view that matches no
     * case does nothing.
     */
    @OnClick({R.id.ivMainShare, R.id.ivMainMessage, R.id.iv_head_icon, R.id.llMianQiehuan,R.id.llMianShowMenu, 2131231368})
    public void onViewClicked(View view) {
        UserInfo userInfo = getUserInfo();
        switch (view.getId()) {
            case R.id.ivMainMessage:
                IntentTools.startIntentActivity(base, FankuiActivity.class, null);
                break;
            case R.id.ivMainShare:
                // Sharing needs a signed-in user; without a stored user or token, the login screen
                // opens instead.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())){
                    showShardView();
                }else {
                    startActivity(new Intent(base, LoginActivity.class));
                }
                break;
            case R.id.iv_head_icon:
                startActivity(new Intent(base, RevisePersonalInfoActivity.class));
                break;
            // A missing UserInfo shows an error toast, while a user with an empty token is sent to
            // login; only a token opens the drawer.
            case R.id.llMianShowMenu:
                if (getUserInfo()!=null){
                    if (!TextUtils.isEmpty(userInfo.getToken())){
                        mainDrawerLayout.openDrawer(Gravity.LEFT);
                    }else {
                        startActivity(new Intent(base, LoginActivity.class));
                    }
                }else {
                    tools.showToast(base,getString(R.string.secerErro));
                }
                break;
            case R.id.llMianQiehuan:
                //切换语言
                SharedPreferences sp = tools.getSpInstance(base, "Language");
                boolean country = sp.getBoolean("country", false);
                // commit writes synchronously, so the flag is saved before recreate builds the new
                // screen.
                sp.edit().putBoolean("country", !country).commit();
                String language;
                if (!country) {//中文
                    language = "zh";
                } else {//老挝
                    language = "lo";
                }
                String countryCode = !country ? "CN" : "LA";
                tools.initLocaleLanguage(base,language,countryCode);
                // Recreating makes the new instance capture the new language in initData, so
                // onResume won't see a mismatch and recreate a second time.
                recreate();
                break;
        }
    }
    /**
     * 显示分享
     */
    public void showShardView(){
        // The share text depends on home data pushed over EventBus; until it arrives, sharing
        // fails with a toast.
        if (mGsHomeData==null){
            tools.showToast(base,getString(R.string.fenxiangshibai));
        }else {
            GsHomeData.ShareLao shareLao =mGsHomeData.getShareLao();
            GsHomeData.ShareZh shareZh = mGsHomeData.getShareZh();
            mShareBean = new ShareBean();
            // true from getCurrentLanguage picks the Chinese share text, and false picks the Lao
            // one.
            if (getCurrentLanguage()){
                mShareBean.setContet(shareZh.getShareRemark());
                mShareBean.setTitle(shareZh.getShareTitle());
                mShareBean.setUrl(shareZh.getUrl());
            }else {
                mShareBean.setContet(shareLao.getShareRemark());
                mShareBean.setTitle(shareLao.getShareTitle());
                mShareBean.setUrl(shareLao.getUrl());
            }
            // The popup is anchored to the drawer layout at the bottom of the window; its callback
            // position picks the channel: 0 Facebook, 1 WeChat chat, 2 WeChat moments.
            ShardPopWindow mShardPopWindow = new ShardPopWindow(base,getWindow());
            mShardPopWindow.showAtLocation(mainDrawerLayout, Gravity.BOTTOM,0,0);
            mShardPopWindow.setOnSelectShareType(new ShardPopWindow.OnSelectShareType() {
                @Override
                public void OnSelectShareTypeCallBack(int position) {
                    switch (position){
                        case 0:
                            mPresenter.initFaceBookShare(base,callbackManager,mShareBean);
                            break;
                        case 1:
                            mPresenter.initWeiXinWebShare(base,mIWXAPI,Configs.WX_SHARE_SESSION,getUserInfo(),mSignUtils,mShareBean);
                            break;
                        case 2:
                            mPresenter.initWeiXinWebShare(base,mIWXAPI,Configs.WX_SHARE_TIME_LINE,getUserInfo(),mSignUtils,mShareBean);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onSuccessShowData(RetJsonBean data) {

    }

    @Override
    public void onfailShow(String msg) {
        tools.showToast(base,msg);
    }

    /**
     * Called after a Facebook share; reports it to the server with the user's token and key, and
     * "facebook" as the remark.
     */
    @Override
    public void OnFacebookShareCallBack() {
        UserInfo userInfo = getUserInfo();
        RequestShareBean mRequestShareBean = new RequestShareBean();
        mRequestShareBean.setTimestamp(System.currentTimeMillis());
        mRequestShareBean.setToken(userInfo.getToken());
        mRequestShareBean.setKey(userInfo.getTmpData());
        mRequestShareBean.setRemark("facebook");
        mPresenter.setShare(mSignUtils,mRequestShareBean);
    }

    @Override
    public void OnGetJifen(String dataLen) {
        tvIntegral.setText(dataLen+getString(R.string.sigJifen));
    }

    /**
     * For each signing certificate of this package, computes a SHA digest, Base64-encodes it and
     * logs it; nothing is stored, and lookup or algorithm errors are ignored.
     */
    private void savaKey(){
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The loop runs once per certificate, so an app with several signers logs several
            // hashes.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                tools.logD("=================KeyHash:"+KeyHash);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {

        }
    }


    /**
     * MainThread delivery means mGsHomeData is written on the same thread that reads it in
     * showShardView.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getShareData(GsHomeData datas){
        mGsHomeData = datas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it, the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts a fixed user record for the signed-in user, and the reply is checked for the error
     * number that triggers the re-login dialog.
     */
    private void collectionJuzi(){
        UserInfo userInfo = getUserInfo();
        if (userInfo==null || TextUtils.isEmpty(userInfo.getToken())){
            return;
        }
        GetUserRecord mGetUserRecord = new GetUserRecord();
        mGetUserRecord.setKey(userInfo.getTmpData());
        mGetUserRecord.setToken(userInfo.getToken());
        mGetUserRecord.setTimestamp(System.currentTimeMillis());
        mGetUserRecord.setContextid("demouser000001");
        mGetUserRecord.setContexttype(0);
        mGetUserRecord.setRecordtype(1);
        mGetUserRecord.setRemark("");
        // The sign is computed after every other field is set and before setSign, so the signature
        // covers the values that are sent.
        String sign = mSignUtils.getSign(mGetUserRecord);
        mGetUserRecord.setSign(sign);
        // The same bean, now signed, is serialized as the JSON body.
        String json = new Gson().toJson(mGetUserRecord);
        PostRequest request = OkGo.post(SeverUrl.SET_USER_RECORD).tag(this)
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================首页收藏判断token有效性:"+s);
                GsUserRecord mGsUserRecord = new Gson().fromJson(s, GsUserRecord.class);
                GsUserRecord.SetUserRecordResultBean setUserRecordResult = mGsUserRecord.getSetUserRecordResult();
                int errorNo = setUserRecordResult.getErrorNo();
                // Only errorNo 1011 leads to action; any other error number is ignored here.
                if (errorNo==1011){
                    String tishi = getString(R.string.getDialogts);
                    String queding = getString(R.string.getDialogrgQued);
                    String versionTishiA = getString(R.string.login_tishi_msg);
                    String versionTishiB = getString(R.string.getDialogrgQux);
                    new AlertDialog.Builder(base).setTitle(tishi).setMessage(versionTishiA)
                            .setNegativeButton(versionTishiB,null).setPositiveButton(queding, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming clears the stored user and empties the "time" day string,
                            // so after the next login onResume sends the sign request again, then
                            // opens the login screen.
                            tools.setJpAlias(base,userInfo.getOpenid(),4,4);
                            tools.saveObject(base,"USER_INFO","USER_INFO_NAME",null);
                            SharedPreferences isDayTime = tools.getSpInstance(base, "isDayTime");
                            isDayTime.edit().putString("time","").commit();
                            startActivity(new Intent(base,LoginActivity.class));
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 获取app的最新版本，判断是否更新
     */
    private void getAppVersion(){
        // The version file's URL comes from the update.url system property, with the built-in
        // address used when that property is unset.
        String url=System.getProperty("update.url", "http://update.example/ver/app.txt");
        GetRequest request = OkGo.get(url).tag(this);
        request.execute( new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("==========获取版本号："+s);
                // An empty reply or one that parses to null ends the check quietly, with no
                // dialog.
                if (TextUtils.isEmpty(s)){
                    return;
                }
                VersionBean mVersionBean = new Gson().fromJson(s, VersionBean.class);
                if (mVersionBean==null){
                    return;
                }
                int versionCode = tools.getVersionCode(base);
                int severVersionCode = mVersionBean.getVersionCode();
                // Worked case: installed code 12 with server code 13 shows the update dialog,
                // while server code 12 or 11 does nothing, because only a higher server code
                // counts.
                if (versionCode==severVersionCode){
                    return;
                }
                if (severVersionCode>versionCode){
                    showTipsUpdateDiglog(mVersionBean.getDownurl());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tools.logD("============连接服务器异常");
            }
        });
    }
    /**
     * Cancelling just closes the dialog; only the confirm button starts downApk with the server's
     * download URL.
     */
    private void showTipsUpdateDiglog(final String url){
        String tishi = getString(R.string.getDialogts);
        String queding = getString(R.string.getDialogrgQued);
        String versionTishiA = getString(R.string.versionTishiA);
        String versionTishiB = getString(R.string.versionTishiB);
        new AlertDialog.Builder(base).setTitle(tishi).setMessage(versionTishiA)
                .setNegativeButton(versionTishiB,null).setPositiveButton(queding, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downApk(url);
            }
        }).show();
    }

    /**
     * A toast marks the start of the download; progress is only logged, and the file is handed to
     * installNormal after it passes the signature check.
     */
    private void downApk(String url){
        String versionTishiC = getString(R.string.versionTishiC);
        tools.showToast(base,versionTishiC);
        GetRequest fileGetRequest = OkGo.get(url).tag(this);
        fileGetRequest.execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // A downloaded file that fails the signature check is only logged and never
                // installed.
                if (!isSignedAsInstalledApp(file)) {
                    tools.logD("===========安装包签名不一致");
                    return;
                }
                installNormal( file.getPath());
                tools.logD("===========下载成功!");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                tools.logD("===========currentSize:"+currentSize+"   ;totalSize:"+totalSize+"  ;progress："+progress+"   ;networkSpeed:"+networkSpeed);
            }
        });
    }
    /**
     * Returns true only when the archive can be read, has at least one signature, has this app's
     * package name, and its signature array equals the installed one.
     */
    private boolean isSignedAsInstalledApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        // Any of these failing means the file is either unreadable or a different package, so it
        // is rejected before the installed signatures are read.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures pairwise in order, so arrays of different
            // lengths or order don't match.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the APK at apkPath, choosing the URI form by Android version.
     */
    private void installNormal(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a plain file URI can't be passed to another app, so a FileProvider
        // content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0
            File file = new File(apkPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(base, "com.melvovel.pro.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Before Android 7.0 the installer is given the file URI directly, with no grant flag
            // needed.
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}

/*
 * Presenter for the main screen. It builds the three-page tab pager and the left-hand menu, shares
 * links to WeChat (chat or timeline) and Facebook, and calls the server for pre-login, daily
 * sign-in, share reward and points query. Each network method posts Gson-built JSON through OkGo;
 * its callback parses the reply, branches on errorNo == 0, and reports to MainAcitivtyView or
 * opens a points dialog through showDialogSign. setSign, setShare and getJifen first get a sign
 * from SignUtils and set it on the bean before serialising it. startReadyLogin saves tmpData into
 * the stored UserInfo, and the WeChat share sends it as the key of the share-reward request three
 * seconds after the share.
 */
package com.bellator.abpro.mvp.presentr;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.BasePagerAdapter;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.base.TabEntity;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.bean.GetJifen;
import com.bellator.abpro.bean.GsJIfenBean;
import com.bellator.abpro.bean.GsReadyLogin;
import com.bellator.abpro.bean.GsShareBean;
import com.bellator.abpro.bean.GsSign;
import com.bellator.abpro.bean.RequestBaseBean;
import com.bellator.abpro.bean.RequestReadyLogin;
import com.bellator.abpro.bean.RequestShareBean;
import com.bellator.abpro.bean.ShareBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.mvp.view.MainAcitivtyView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.ImgHelper;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.school.SchoolFragment;
import com.bellator.abpro.ui.study.StudyFragment;
import com.bellator.abpro.ui.translate.TranslateFragment;
import com.bellator.abpro.ui.translate.adapter.MianLeftMenuAD;
import com.bellator.abpro.ui.translate.bean.MainLeftMenuBean;
import com.bellator.abpro.view.CListView;
import com.bellator.abpro.view.NoscrollViewPager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainAcivityPresentr extends MVPBasePresenter<MainAcitivtyView> {
    /**
     * Every callback below uses this view and the context after the calling method has returned,
     * so both must stay valid until the replies arrive.
     */
    private MainAcitivtyView mvpBaseView;
    private Context context;
    /**
     * The left-menu icons are matched by index with the seven titles from getText(), so a title
     * added there without an icon here makes initLeftMenData throw ArrayIndexOutOfBoundsException.
     */
    private int[] res = {R.drawable.shoucang, R.drawable.fanyi, R.drawable.fankui, R.drawable.guanyu, R.drawable.shezhi, R.drawable.ic_mian_fenxiang, R.drawable.pingfen};

    /**
     * Nothing clears these three lists, so each call of initCommonTabData appends three more
     * entries to each of them.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    String text = "分享测试";
    /**
     * This is the shared GlobalTools instance, used for preferences, storage, progress, logging
     * and error-message lookup.
     */
    private GlobalTools tools;

    public MainAcivityPresentr(MainAcitivtyView mvpBaseView, Context context) {
        this.mvpBaseView = mvpBaseView;
        this.context = context;
        tools = GlobalTools.getInstance();
    }

    /**
     * The titles are looked up at call time, so they follow the current locale; their order must
     * match res entry for entry.
     */
    private String[] getText() {
        String[] text = {context.getString(R.string.mainMenuMyCollection), context.getString(R.string.mainMenuMyTranslate), context.getString(R.string.mainMenuFeedback), context.getString(R.string.mainMenuAbout), context.getString(R.string.mainMenuSetting), context.getString(R.string.jifenType1), context.getString(R.string.mainMenuScore)};
        return text;
    }

    /**
     * MainActivity中导航图标标题
     */
    public void initCommonTabData(Context context, FragmentManager mFragmentManager, CommonTabLayout ctbMainTab, NoscrollViewPager vpMainView) {
        // Titles and fragments are added in the same order, so tab i, title i and fragment i stay
        // paired when the adapter looks them up by index.
        titleList.add(context.getString(R.string.mainHomeTranslate));
        titleList.add(context.getString(R.string.mainHomeStu));
        titleList.add(context.getString(R.string.mainHomeSchool));
        fragments.add(new TranslateFragment());
        fragments.add(new StudyFragment());
        fragments.add(new SchoolFragment());

        for (int i = 0; i < titleList.size(); i++) {
            mTabEntities.add(new TabEntity(titleList.get(i), 0, 0));
        }
        vpMainView.setAdapter(new BasePagerAdapter(mFragmentManager, titleList, fragments));
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs,
        // so none is torn down and rebuilt.
        vpMainView.setOffscreenPageLimit(3);
        ctbMainTab.setTabData(mTabEntities);
        // The screen opens on the first tab, which holds the translate fragment.
        ctbMainTab.setCurrentTab(0);
    }

    /**
     * 初始化导航列表
     *
     * @param context
     * @param cl1
     */
    public void initLeftMenData(Context context, CListView cl1) {
        MianLeftMenuAD mMianLeftMenuAD1 = new MianLeftMenuAD(context);
        String text[] = getText();
        for (int i = 0; i < text.length; i++) {
            // Title i is paired with icon res[i]; for example, the third entry gets the feedback
            // title and R.drawable.fankui.
            mMianLeftMenuAD1.addItem(new MainLeftMenuBean(text[i], res[i]));
        }
        cl1.setAdapter(mMianLeftMenuAD1);
    }

    /**
     * 注册到微信
     *
     * @param context
     * @return
     */
    public IWXAPI regToWx(Activity context) {
        // The same id is passed to both createWXAPI and registerApp, so the two calls must agree.
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // 将应用的appId注册到微信
        api.registerApp(appId);
        return api;
    }

    /**
     * 分享网页模式
     *
     * @param context
     * @param type    0为好友信  1为朋友圈
     */
    public void initWeiXinWebShare(Activity context, IWXAPI apis, int type, final UserInfo userInfo, final SignUtils mSignUtils, ShareBean mShareBean) {
        //记录是否是微信分享
        SharedPreferences tag_wx = tools.getSpInstance(context, "TAG_WX");
        // commit() writes synchronously, so isType is stored as false before WeChat is opened.
        tag_wx.edit().putBoolean("isType", false).commit();
        /**
         * 这段代码是初始化了一个WXWebpageObject，填写url
         */
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mShareBean.getUrl();

        /**
         * 用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
         */
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mShareBean.getTitle();
        msg.description = mShareBean.getContet();

        // The launcher icon becomes the thumbnail; if it cannot be loaded, the message is sent
        // without thumbData.
        Bitmap bmp = ImgHelper.getBitmapFormResources(context, R.drawable.ic_launcher);
        if (bmp != null) {
            msg.thumbData = tools.bmpToByteArray(bmp, true);
        }
        /**
         * 构建req向微信发送数据
         */
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = tools.buildTransaction("webpage");
        req.message = msg;
        // Type 0 sends to a single chat; any other value, such as 1, posts to the timeline.
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        apis.sendReq(req);
        // The reward request does not wait for WeChat's answer: it runs 3000 ms after sendReq
        // whether or not the share finished, and new Handler() needs a Looper on the calling
        // thread, so this method must run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestShareBean mRequestShareBean = new RequestShareBean();
                mRequestShareBean.setTimestamp(System.currentTimeMillis());
                mRequestShareBean.setToken(userInfo.getToken());
                // The key is the tmpData that startReadyLogin stores in the saved UserInfo.
                mRequestShareBean.setKey(userInfo.getTmpData());
                mRequestShareBean.setRemark("weixin");
                // setShare adds the sign and posts the request; its reply opens the points dialog.
                setShare(mSignUtils, mRequestShareBean);
            }
        }, 3000);
    }

    /**
     * 微信图片分享
     *
     * @param context
     */
    public void initWXShareImage(Context context) {
        Uri[] uri = {Uri.fromFile(new File("/storage/emulated/0/UCDownloads/111.jpg")),
                Uri.fromFile(new File("/storage/emulated/0/UCDownloads/111.jpg")),
                Uri.fromFile(new File("/storage/emulated/0/UCDownloads/111.jpg")),
                Uri.fromFile(new File("/storage/emulated/0/UCDownloads/111.jpg"))};

        Intent shareIntent = new Intent();
        // ACTION_SEND_MULTIPLE reads its images from the EXTRA_STREAM list that is filled below.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int i = 0; i < uri.length; i++) {
            imageUris.add(uri[i]);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        // The explicit component points the intent at WeChat's timeline share screen by package
        // and class name.
        ComponentName componentName = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        shareIntent.setComponent(componentName);
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 分享Facebook
     *
     * @param context
     */
    public void initFaceBookShare(final Activity context, CallbackManager callbackManager, ShareBean mShareBean) {
        // The link uses the same url, title and text fields of ShareBean as the WeChat share.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mShareBean.getUrl()))
                .setContentTitle(mShareBean.getTitle())
                .setContentDescription(mShareBean.getContet())
                .build();

        ShareDialog dialog = new ShareDialog(context);
        // These callbacks fire only if the Activity passes its onActivityResult on to the same
        // CallbackManager.
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                mvpBaseView.OnFacebookShareCallBack();
            }

            @Override
            public void onCancel() {
                mvpBaseView.onfailShow(context.getString(R.string.QxShare));
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                mvpBaseView.onfailShow(context.getString(R.string.ShareErro));
            }
        });

        // If the dialog cannot show link content, nothing is displayed and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            dialog.show(content);
        }
    }

    /**
     * 启动预登陆
     *
     * @param failnetworkd
     */
    public void startReadyLogin(final NetworkLayout failnetworkd, final SignUtils mSignUtils) {
        // A value of 0 means no connection; in that case only the no-network state is shown and no
        // request is made.
        int netConnecteds = tools.isNetConnecteds(context);
        failnetworkd.setAgainGetMsg();
        if (netConnecteds == 0) {
            failnetworkd.setNonetWorkVisible();
            GlobalTools.getInstance().showToast(context, context.getString(R.string.NoNetwork));
            failnetworkd.setNetwork_tvText(context.getString(R.string.NoNetwork));
        } else {
            // Unlike sign-in and share, this request carries only the unique device id and has no
            // sign.
            String putJson = new Gson().toJson(new RequestReadyLogin(tools.getuniqueId()));
            OkGo.post(SeverUrl.READY_LOGIN).upJson(putJson).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    GsReadyLogin mGsReadyLogin = new Gson().fromJson(s, GsReadyLogin.class);
                    GsReadyLogin.ReadyLoginResultBean readyLoginResult = mGsReadyLogin.getReadyLoginResult();
                    // errorNo 0 is success; any other code is turned into text by erroMessage and
                    // shown in both the toast and the retry layout.
                    if (readyLoginResult.getErrorNo() == 0) {
                        //请求成功
                        failnetworkd.setHasGetMsgVisible();
                        String tmpData = readyLoginResult.getTmpData();
                        String data = readyLoginResult.getData();
                        // The saved UserInfo is loaded so its other fields survive; a fresh one is
                        // made when nothing is stored yet.
                        UserInfo mUserInfo = (UserInfo) tools.readObject(context, "USER_INFO", "USER_INFO_NAME");
                        if (mUserInfo == null) {
                            mUserInfo = new UserInfo();
                        }
                        // data is saved as the ready token and tmpData as tmpData, under the same
                        // file and key it was read from.
                        mUserInfo.setReadyToken(data);
                        mUserInfo.setTmpData(tmpData);
                        tools.saveObject(context, "USER_INFO", "USER_INFO_NAME", mUserInfo);
                        // The view gets null and learns only that pre-login succeeded.
                        mvpBaseView.onSuccessShowData(null);
                    } else {
                        String message = tools.erroMessage(context, readyLoginResult.getErrorNo());
                        mvpBaseView.onfailShow(message);
                        failnetworkd.setNetwork_tvText(message);
                        failnetworkd.setNonetWorkVisible();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                    // A transport failure shows the server-error text and turns the retry layout
                    // on, just as a non-zero errorNo does.
                    failnetworkd.setNonetWorkVisible();
                    failnetworkd.setNetwork_tvText(context.getString(R.string.secerErro));
                }
            });
        }
    }

    /**
     * 签到
     *
     * @param mRequestBaseBean
     */
    public void setSign(SignUtils mSignUtils, RequestBaseBean mRequestBaseBean) {
        // The sign is computed from the bean before it is set on it, and only then is the bean
        // serialised, so the posted JSON carries the sign.
        String sign = mSignUtils.getSign(mRequestBaseBean);
        mRequestBaseBean.setSign(sign);
        String putJson = new Gson().toJson(mRequestBaseBean);
        tools.logD("===========putJson：" + putJson);
        // Tagging with the context lets requests be cancelled by that tag; setShare posts without
        // a tag.
        OkGo.post(SeverUrl.SET_SIGN).tag(context).upJson(putJson).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GsSign mGsSign = new Gson().fromJson(s, GsSign.class);
                GsSign.SetSignResultBean setSignResult = mGsSign.getSetSignResult();
                if (setSignResult.getErrorNo() == 0) {
                    // 保存签到的时间
                    SharedPreferences dayTime = tools.getSpInstance(context, "isDayTime");
                    long currentTime = System.currentTimeMillis();
                    String sTime = tools.dataTime(currentTime);
                    dayTime.edit().putString("time", sTime).commit();
                    // For example, data 5 gives the sigJifen text followed by "  +5".
                    String jifentext = context.getString(R.string.sigJifen) + "  +" + setSignResult.getData();
                    showDialogSign(context.getString(R.string.sigOk), jifentext);
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, setSignResult.getErrorNo()));
                }
                tools.logD("================json:" + s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mvpBaseView.onfailShow(context.getString(R.string.secerErro));
            }
        });
    }

    /**
     * 分享
     *
     * @param mRequestShareBean
     */
    public void setShare(SignUtils mSignUtils, RequestShareBean mRequestShareBean) {
        String sign = mSignUtils.getSign(mRequestShareBean);
        mRequestShareBean.setSign(sign);
        String putJson = new Gson().toJson(mRequestShareBean);
        tools.logD("===========putJson：" + putJson);
        OkGo.post(SeverUrl.SET_SHARE).upJson(putJson).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================json:" + s);
                GsShareBean mGsShareBean = new Gson().fromJson(s, GsShareBean.class);
                GsShareBean.SetShareResultBean setShareResult = mGsShareBean.getSetShareResult();
                if (setShareResult.getErrorNo() == 0) {
                    String data = setShareResult.getData();
                    // A data value of "0" means no points were awarded, and the dialog shows the
                    // text that erroMessage gives for errorNo 0; any other value, such as "10", is
                    // shown as "+10".
                    if (data.equals("0")) {
                        String message = tools.erroMessage(context, setShareResult.getErrorNo());
                        showDialogSign(context.getString(R.string.sigShare), message);
                    } else {
                        String jifentext = context.getString(R.string.sigJifen) + "  +" + data;
                        showDialogSign(context.getString(R.string.sigShare), jifentext);
                    }
                } else {
                    String message = tools.erroMessage(context, setShareResult.getErrorNo());
                    // A non-zero errorNo is shown in the dialog under the getDialogts title, not
                    // through the view's onfailShow.
                    showDialogSign(context.getString(R.string.getDialogts), message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mvpBaseView.onfailShow(context.getString(R.string.secerErro));
            }
        });
    }

    /**
     * 显示签到成功积分
     *
     * @param title
     * @param content
     */
    public void showDialogSign(String title, String content) {
        // The layout is inflated with no parent and shown in an AlertDialog built on the
        // presenter's context, which must be an Activity for the dialog to show.
        View dialogView = View.inflate(context, R.layout.dialog_jifen, null);
        TextView titles = dialogView.findViewById(R.id.tvDialogjdcg);
        TextView jifen = dialogView.findViewById(R.id.tvDialogjdcgjf);
        titles.setText(title);
        jifen.setText(content);
        new AlertDialog.Builder(context).setView(dialogView).show();
    }

    /**
     * Queries the user's points; key is the DES key used to decrypt the returned data.
     */
    public void getJifen(SignUtils mSignUtils, GetJifen mGetJifen, final String key) {
        String sign = mSignUtils.getSign(mGetJifen);
        mGetJifen.setSign(sign);
        String putJson = new Gson().toJson(mGetJifen);
        tools.logD("===========putJson：" + putJson);
        OkGo.post(SeverUrl.GET_JIFEN).tag(context).upJson(putJson).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================查询积分:" + s);
                GsJIfenBean mGsJIfenBean = new Gson().fromJson(s, GsJIfenBean.class);
                GsJIfenBean.GetJiFenResultBean getJiFenResult = mGsJIfenBean.getGetJiFenResult();
                if (getJiFenResult.getErrorNo() == 0) {
                    // The decrypted text goes only to the debug log; the view's OnGetJifen
                    // receives getDataLen().
                    String decrypt = mSignUtils.decryptDES(getJiFenResult.getData(), key);
                    mvpBaseView.OnGetJifen(getJiFenResult.getDataLen());
                    tools.logD("================解密后的数据:" + decrypt);
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, getJiFenResult.getErrorNo()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mvpBaseView.onfailShow(context.getString(R.string.secerErro));
            }
        });
    }

}

/*
 * Shows the user's collected items in a paged, pull-to-refresh list and lets each item be recorded
 * through the presenter or played aloud. Every request is built as a signed record, turned into
 * JSON and handed to the presenter, and list replies arrive in onReCollection or onMoreCollection
 * and are decrypted with the user's tmpData before the adapter is filled. Playback takes one of
 * two paths chosen by getCurrentLanguage(): true streams the item's audio URL through a
 * MediaPlayer guarded by a 6-second timer, and false reads zhText with the speech synthesizer. The
 * synthesizer is created only after the permission request succeeds, and it reports through
 * mHandler into handlerMessage.
 */
package com.bellator.abpro.ui.personal.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.bdtts.control.MySyntherizer;
import com.bellator.abpro.bdtts.util.BDTTSUtlis;
import com.bellator.abpro.bean.GetUserRecord;
import com.bellator.abpro.bean.GetssUserRecord;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.mvp.presentr.MyCollectionActivityPresenter;
import com.bellator.abpro.mvp.view.MyCollectionView;
import com.bellator.abpro.tools.ButtonUtils;
import com.bellator.abpro.tools.HandlerTools;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.personal.adapter.MyCollectionAdapter;
import com.bellator.abpro.ui.personal.bean.MyCollectionBean;
import com.bellator.abpro.ui.study.adapter.StudyListAD;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

public class MyCollectionActivity extends MVPBaseActivity<MyCollectionView, MyCollectionActivityPresenter>
        implements MyCollectionView, HandlerTools.OnReceiveMessageListener {

    @BindView(R.id.lv_my_collection)
    ListView lvMyCollection;

    /**
     * Holds the loaded items; the positions that its callbacks report index into this adapter.
     */
    private MyCollectionAdapter mMyCollectionAdapter;
    /**
     * This is the 1-based page sent with the next request. Refresh resets it to 1 and load-more
     * increments it before asking, so after two load-mores it is 3.
     */
    private int pageIndex = 1;
    //加载更多的请求还没有返回
    private boolean isLoadMore = false;


    /**
     * ===================================合成相关====================================
     */

    private AnimationDrawable animationDrawable;
    /**
     * This is the view whose animation shows speech playback, and handlerMessage restores its icon
     * when playback ends.
     */
    private ImageView initImageView;
    private MySyntherizer synthesizer;//语音合成对象
    /**
     * Created only when getCurrentLanguage() is false, and otherwise left null, which onDestroy
     * checks.
     */
    private HandlerTools.HandlerHolder mHandler;
    private boolean isBdtts = false;//百度语音合成是否准备完毕
    private boolean isBttsbojieshu = true;//是否播放结束
    private boolean isTagPay = false;//音频是否已开始播放

    /**
     * ===================================ml 文件播放相关====================================
     */
    private MediaPlayer mediaPlayer;
    /**
     * Ends a MediaPlayer that has not started within 6 seconds. It is cancelled on each new play
     * and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    //动图
    private AnimationDrawable anim;
    private boolean isBdttsPermissions = false;//是否允许百度语音合成的相关权限


    @Override
    protected MyCollectionActivityPresenter createPresenter() {
        return new MyCollectionActivityPresenter(this, base);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainMenuMyCollection));

        // The adapter is created here and used by initView, so initData has to run first.
        mMyCollectionAdapter = new MyCollectionAdapter(base);
        lvMyCollection.setAdapter(mMyCollectionAdapter);


    }


    @Override
    protected void initView() {

        showStatus();

        boolean currentLanguage = getCurrentLanguage();

        // Speech synthesis is used only when the language flag is false, so the handler and the
        // permission request are set up only on that path.
        if (!currentLanguage) {
            /**
             * ====================================baiduTTs控件========================================
             */
            mHandler = new HandlerTools.HandlerHolder(this);
            initPermission();
        }

        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, getString(R.string.mainMenuMyCollection));

        tools.initRefreshLayout(mRefreshLayout, true, true);


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and isLoadMore lets onfailShow step it
                // back if the request fails.
                pageIndex++;
                isLoadMore = true;
                // Type 1 marks a load-more request, while type 0 is used for the first load and
                // for refresh.
                getCollectionData(1);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getCollectionData(0);
            }
        });

        // Initial load of page 1, made as soon as the view is set up.
        getCollectionData(0);

        mMyCollectionAdapter.setOnStudyListADCallBack(new StudyListAD.OnStudyListADCallBack() {
            @Override
            public void OnCollectionStatus(int position, boolean isCollection) {
                UserInfo userInfo = getUserInfo();

                // A non-empty token is needed because setUserRecord puts it into the signed
                // request; without one the user is sent to the login screen instead.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                    String senId = mMyCollectionAdapter.getItem(position).getContextid();
                    // The list position travels as setUserRecord's first argument into
                    // collectionJuzi, and onDelCollection later removes an item by index.
                    // Recordtype 1 is the same value that getCollectionData queries.
                    setUserRecord(position, 1, 2, "null", senId);
                } else {
                    startActivity(new Intent(base, LoginActivity.class));
                }
            }

            @Override
            public void OnShowLaosStatus(int position, boolean showLaos, String url, String zhText, ImageView ov) {
                // The flag is flipped first, and audio plays only when this tap turned it on:
                // false to true plays, true to false only redraws.
                mMyCollectionAdapter.getItem(position).getCntext().setShowLaos(!showLaos);

                mMyCollectionAdapter.notifyDataSetChanged();
                if (mMyCollectionAdapter.getItem(position).getCntext().isShowLaos()) {

                    boolean currentLanguage = getCurrentLanguage();

                    if (currentLanguage) {

                        // Fast repeated taps are ignored, so one burst of taps does not restart
                        // the player several times.
                        if (!ButtonUtils.isFastDoubleClick()) {
                            startMpass(ov, url);
                        }

                    } else {

                        // Without granted permissions the engine was never created, so the
                        // permission request is repeated and the tap ends here.
                        if (!isBdttsPermissions) {
                            initPermission();
                            tools.showToast(base, "语言引擎初始化失败，请允许手机权限...");
                            return;
                        }

                        // Speech starts only after the previous utterance has ended, and
                        // handlerMessage flips this flag on the synthesizer's start and end
                        // messages.
                        if (isBttsbojieshu) {
                            initImageView = ov;
                            initImageView.setImageResource(R.drawable.anim_shenyin);
                            // The drawable is read after setImageResource so that
                            // animationDrawable belongs to this view; handlerMessage starts and
                            // stops it.
                            animationDrawable = (AnimationDrawable) initImageView.getDrawable();
                            speak(zhText);
                        }

                    }
                }
            }

            @Override
            public void OnPayMp3CallBack(String url, String zhText, ImageView ov) {

                // Uses the same two playback paths as OnShowLaosStatus, but does not toggle the
                // item's flag.
                boolean currentLanguage = getCurrentLanguage();

                if (currentLanguage) {

                    if (!ButtonUtils.isFastDoubleClick()) {
                        startMpass(ov, url);
                    }

                } else {

                    if (!isBdttsPermissions) {
                        initPermission();
                        tools.showToast(base, "语言引擎初始化失败，请允许手机权限...");
                        return;
                    }

                    if (isBttsbojieshu) {
                        initImageView = ov;
                        initImageView.setImageResource(R.drawable.anim_shenyin);
                        animationDrawable = (AnimationDrawable) initImageView.getDrawable();
                        speak(zhText);
                    }

                }

            }
        });

    }


    /**
     * Builds a record request for one item and passes the first argument through unchanged to
     * collectionJuzi.
     */
    private void setUserRecord(int type, int recordtype, int contexttype, String remark, String id) {
        UserInfo userInfo = getUserInfo();
        GetUserRecord mGetUserRecord = new GetUserRecord();
        mGetUserRecord.setKey(userInfo.getTmpData());
        mGetUserRecord.setToken(userInfo.getToken());
        mGetUserRecord.setTimestamp(System.currentTimeMillis());
        mGetUserRecord.setContextid(id);
        mGetUserRecord.setContexttype(contexttype);
        mGetUserRecord.setRecordtype(recordtype);
        mGetUserRecord.setRemark(remark);
        // getSign receives the fully filled request, so any new field has to be set before this
        // call for the sign to be computed with it.
        String sign = mSignUtils.getSign(mGetUserRecord);
        mGetUserRecord.setSign(sign);
        String json = new Gson().toJson(mGetUserRecord);
        mPresenter.collectionJuzi(type, base, json);

    }

    /**
     * Requests the current pageIndex of records of type 1, and the type argument tells the
     * presenter whether this is a first load or refresh (0) or a load-more (1).
     */
    private void getCollectionData(int type) {

        UserInfo userInfo = getUserInfo();
        GetssUserRecord mGetssUserRecord = new GetssUserRecord();
        mGetssUserRecord.setKey(userInfo.getTmpData());
        mGetssUserRecord.setToken(userInfo.getToken());
        mGetssUserRecord.setTimestamp(System.currentTimeMillis());
        mGetssUserRecord.setPageIndex(pageIndex);
        mGetssUserRecord.setRecordtype(1);
        String sign = mSignUtils.getSign(mGetssUserRecord);
        mGetssUserRecord.setSign(sign);
        String json = new Gson().toJson(mGetssUserRecord);
        mPresenter.getUserRecord(json, type);
    }

    @Override
    public void onSuccessShowData(MyCollectionBean data) {

    }

    @Override
    public void onfailShow(String msg) {
        tools.showToast(base, msg);
        // A failed load-more gives its page back, so the next load-more asks for the same page.
        if (isLoadMore) {
            isLoadMore = false;
            pageIndex--;
        }
        // Both are finished because a failure may come from either a refresh or a load-more.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onReCollection(String json) {
        // The reply is decrypted with the same tmpData that was sent as the request key, and then
        // parsed by the presenter for the current language.
        String s = mSignUtils.decryptDES(json, getUserInfo().getTmpData());

        boolean currentLanguage = getCurrentLanguage();

        List<MyCollectionBean> desData = mPresenter.getDesData(s, currentLanguage);

        // Passes the parsed page and the refresh layout to tools.loadRefreshData; null is passed
        // for its last argument.
        tools.loadRefreshData(desData, mMyCollectionAdapter, mRefreshLayout, null);

        tools.logD("=======解析后的数据:" + s);
    }

    @Override
    public void onMoreCollection(String json) {
        // Cleared before parsing, so a later failure does not roll back the page that has already
        // loaded.
        isLoadMore = false;
        String s = mSignUtils.decryptDES(json, getUserInfo().getTmpData());

        boolean currentLanguage = getCurrentLanguage();

        List<MyCollectionBean> desData = mPresenter.getDesData(s, currentLanguage);

        tools.loadMoreOrderData(desData, mMyCollectionAdapter, mRefreshLayout);
    }

    @Override
    public void onDelCollection(int item) {
        // Removes the adapter item at the index reported by the presenter.
        mMyCollectionAdapter.removeItem(item);
    }

    /**
     * ======================================baiduTTS=================================
     */


    /**
     * 检测返回结果，只是做个日志
     *
     * @param result
     * @param method
     */
    private void checkResult(int result, String method) {
        // A nonzero result is only logged; nothing is retried or shown to the user.
        if (result != 0) {
            tools.logD("error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * 合成并播放文本
     *
     * @param content
     */
    private void speak(String content) {

        // isBdtts turns true only after handlerMessage sees INIT_SUCCESS, so taps made before then
        // only show a toast.
        if (isBdtts) {
            if (TextUtils.isEmpty(content)) {
                tools.showToast(base, "输入不能为空!");
            } else {
                int result = synthesizer.speak(content);
                checkResult(result, "speak");
            }
        } else {
            tools.showToast(base, "语言引擎初始化中,请稍后再试...");
        }

    }


    @Override
    public void handlerMessage(Message msg) {

        if (msg.obj != null) {
            tools.logD("===========print:" + msg.obj.toString());
            // All runs of spaces are removed before the markers are searched for, so spacing
            // inside the message text does not matter.
            String s = msg.obj.toString().replaceAll(" +", "");
            // The end-of-playback marker stops the animation, restores the idle icon and allows
            // the next speak call.
            if (s.indexOf("播放结束") != -1) {
                if (animationDrawable != null) {
                    isBttsbojieshu = true;
                    animationDrawable.stop();
                    initImageView.setImageResource(R.drawable.shengyin_a);
                }
            }

            // The start marker runs the animation and blocks new speak calls until the end marker
            // arrives.
            if (s.indexOf("准备开始") != -1) {
                if (animationDrawable != null) {
                    isBttsbojieshu = false;
                    animationDrawable.start();
                }
            }
        }

        switch (msg.what) {

            case MySyntherizer.INIT_SUCCESS:
                isBdtts = true;
                msg.what = 0;
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 退出界面时执行
        if (mHandler != null) {
            // Dropping pending callbacks also cancels the delayed initTTs call, so the engine is
            // not created after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (synthesizer != null) {
            synthesizer.release();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * ==========================================ml课文播放===================================
     */

    /**
     * 播放ml 开始动画
     */
    private void startMpass(ImageView ov, final String url) {

        // One anim field is shared by all items, so starting a new item stops the animation of the
        // previous one.
        if (anim != null) {
            anim.stop();
            ov.setImageResource(R.drawable.shengyin_c);
        }

        ov.setImageResource(R.drawable.anim_shenyin);
        anim = (AnimationDrawable) ov.getDrawable();
        startmusics(url, ov);

    }

    /**
     * 开始播放斌定音频
     *
     * @param url
     */
    private void startmusics(String url, final ImageView shengyinImage) {

        // Reset so the timer counts this play as not started until onPrepared runs.
        isTagPay = false;

        if (TextUtils.isEmpty(url)) {
            tools.showToast(base, getString(R.string.mp3Erro));
        } else {
            tools.showProgress(base);

            // The old player is released and the old timer cancelled, so only one stream plays and
            // a stale timer cannot act on the new player.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(url);
                // Preparation runs asynchronously, and playback starts only in onPrepared.
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {


                        tools.hideProgress();

                        if (anim != null) {
                            anim.start();
                        }

                        mp.start();

                        // Marks the play as started, so the 6-second timer's onFinish does
                        // nothing.
                        isTagPay = true;


                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (anim != null) {
                            anim.stop();
                        }
                        shengyinImage.setImageResource(R.drawable.shengyin_c);
                        tools.hideProgress();

                        isTagPay = true;

                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        tools.showToast(base, getString(R.string.schoolDialogSbTitle));

                        shengyinImage.setImageResource(R.drawable.shengyin_c);
                        mp.stop();
                        mp.release();
                        // Nulled so that the timer and the next startmusics do not touch the
                        // released player.
                        mediaPlayer = null;
                        anim.stop();
                        tools.hideProgress();
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                anim.stop();
                shengyinImage.setImageResource(R.drawable.shengyin_c);
                tools.hideProgress();
            }


            // Fires once after 6000 ms, and the 100 ms ticks do nothing. If onPrepared ran at 2 s,
            // isTagPay is true and onFinish does nothing. The timer is also started after an
            // IOException, so the unprepared player is then released at 6 s.
            countDownTimer = new CountDownTimer(6000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Still false means the stream never started, so the player is released and a
                    // failure toast is shown.
                    if (!isTagPay) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            if (anim != null) {
                                anim.stop();
                            }
                        }

                        tools.showToast(base, getString(R.string.schoolDialogSbTitle));
                        tools.hideProgress();
                    }

                }
            }.start();

        }

    }

    /**
     * ============================================检查权限=====================================
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        tools.logD("=============requestCode:" + requestCode);
        // 所有权限都允许了才算允许（WRITE_SETTINGS不能在运行时授予，不算；请求被打断时没有结果，不算允许）
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !android.Manifest.permission.WRITE_SETTINGS.equals(permissions[i])) {
                granted = false;
            }
        }
        // Only request code 1001 with every counted permission granted enables speech. The engine
        // is created 2 seconds later through mHandler.
        if (requestCode == 1001 && granted) {
            isBdttsPermissions = true;
            // Skipped when the engine has already reported INIT_SUCCESS, so a repeated grant does
            // not create a second synthesizer.
            if (!isBdtts) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synthesizer = BDTTSUtlis.initTTs(mHandler, base);
                    }
                }, 2 * 1000);

            }
        } else {
            isBdttsPermissions = false;
        }
    }
}

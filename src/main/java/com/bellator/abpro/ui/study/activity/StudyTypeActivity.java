/*
 * Shows one chapter's sentences in a paged pull-to-refresh list and lets the user play each
 * sentence's audio, mark a sentence as collected, or save a chapter note. initData builds the
 * request object once, and querDatayList refreshes its page, timestamp and sign before each
 * presenter call. The presenter answers through onSuccessShowData, OnLoadMoreData, onUserRecord or
 * onfailShow. getCurrentLanguage() picks the audio path: when it is true a MediaPlayer streams a
 * URL (startMpass, startmusics); otherwise a speech synthesizer reads the text, once runtime
 * permissions are granted and its init message has reached mHandler. Speaker icons animate while
 * sound plays and are reset to a still image when it ends or fails.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.bdtts.control.MySyntherizer;
import com.bellator.abpro.bdtts.util.BDTTSUtlis;
import com.bellator.abpro.bean.GetUserRecord;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.mvp.presentr.StudyTypePresentr;
import com.bellator.abpro.mvp.view.StudyTpyeView;
import com.bellator.abpro.tools.ButtonUtils;
import com.bellator.abpro.tools.HandlerTools;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.study.adapter.StudyListAD;
import com.bellator.abpro.ui.study.bean.DemoSen;
import com.bellator.abpro.ui.study.bean.GetChaptData;
import com.bellator.abpro.ui.study.bean.GsdemoSen;
import com.bellator.abpro.ui.study.bean.StudyListBean;
import com.bellator.abpro.view.pop.NotetPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

/**
 * 类的用途：具体章节的详细内容
 */

public class StudyTypeActivity extends MVPBaseActivity<StudyTpyeView, StudyTypePresentr> implements StudyTpyeView, HandlerTools.OnReceiveMessageListener {

    @BindView(R.id.tvStudyType)
    TextView tvStudyType;
    @BindView(R.id.etStudySearch)
    EditText etStudySearch;
    @BindView(R.id.lvStudyType)
    ListView lvStudyType;
    @BindView(R.id.refreshLayoutStudyType)
    SmartRefreshLayout refreshLayoutStudyType;
    //监听语音朗读整句返回
    private HandlerTools.HandlerHolder mHandler;
    //百度语音合成
    private MySyntherizer synthesizer;
    //语音播报开始结束
    private boolean isBttsbojieshu = true;
    //声音控件动画
    private AnimationDrawable amins;
    //正在播放动画的声音控件
    private ImageView aminsImageView;
    //局部变量保存一下声音作用域
    private AnimationDrawable animationDrawable;
    /**
     * Speaker icon of the row the synthesizer is reading. handlerMessage resets this icon,
     * together with animationDrawable, when the end message arrives.
     */
    private ImageView initImageView;
    /**
     * Single request object reused for every page query; querDatayList overwrites its page,
     * timestamp and sign before each call.
     */
    private GetChaptData mGetChaptData;
    /**
     * Kept when the intent carries no chapter bean; it is also the id sent with a saved note.
     */
    private String chapterId = "5bd189e21480053ac83fba62";
    //默认获为1页数据
    private int pageIndex = 1;
    //下拉刷新具体的Adapter
    private StudyListAD mStudyListAD;
    //老语音
    private String offlineVoice = "M";
    /**
     * Chapter passed in under the intent extra "chapterId". When it is null, chapterId keeps its
     * default and the title falls back to the sentence string.
     */
    private GsHomeData.ChapterDatasBean mChapterBean;
    /**
     * Set only by the INIT_SUCCESS message in handlerMessage; speak refuses to speak until then.
     */
    private boolean isBdtts = false;
    //收藏Item
    private int colItem = 0;
    /**
     * State to store on row colItem once the server confirms. It is the opposite of the state the
     * row had when it was tapped.
     */
    private boolean colIsshow = false;
    /**
     * Read once in initData and used for every request's key and token, while the collect tap
     * reads a fresh copy to test the login.
     */
    private UserInfo userInfo;
    /**
     * False from the start of each startmusics call until the stream is prepared or completes; the
     * 6-second timer treats false as a failed playback.
     */
    private boolean isTagPay = false;
    /**
     * Result of the last answer to request code 1001; an answer to any other code resets it to
     * false.
     */
    private boolean isBdttsPermissions = false;
    private String titlte;
    private int studyType;
    /**
     * Current stream player or null. startmusics releases the old player before making a new one,
     * and the error and timeout paths set this to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Watchdog for the current stream; cancelled when a new stream starts and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    //加载更多的请求还没有返回
    private boolean isLoadMore = false;
    /**
     * Root layout the note popup is anchored to.
     */
    @BindView(R.id.llStudyTypeView)
    LinearLayout llStudyTypeView;

    @Override
    protected StudyTypePresentr createPresenter() {
        return new StudyTypePresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_study_type;
    }

    @Override
    protected void initData() {
        // The handler and permission request are set up only when getCurrentLanguage() is false,
        // the same case in which the click handlers use the synthesizer rather than streamed
        // audio.
        if (!getCurrentLanguage()) {
            mHandler = new HandlerTools.HandlerHolder(this);
            //初始化百度语音
            initPermission();
        }
        mGetChaptData = new GetChaptData();
        userInfo = getUserInfo();
        //初始化适配器
        mStudyListAD = new StudyListAD(base);
        lvStudyType.setAdapter(mStudyListAD);
        // The extra named "chapterId" carries the whole chapter bean, not just its id.
        mChapterBean = (GsHomeData.ChapterDatasBean) getIntent().getSerializableExtra("chapterId");
        if (mChapterBean != null) {
            //章节的Id赋值
            chapterId = mChapterBean.getChapterId();
        }
        // userInfo must be non-null here, because its key and token are read without a check.
        mGetChaptData.setKey(userInfo.getTmpData());
        mGetChaptData.setToken(userInfo.getToken());
        mGetChaptData.setChapterId(chapterId);
        //给请求获取数据页数赋值
        mGetChaptData.setPageIndex(pageIndex);
        //时间戳
        mGetChaptData.setTimestamp(System.currentTimeMillis());
        // Type 0 is the same value the pull-to-refresh handler passes; load-more passes 1.
        querDatayList(0);
        studyType = getIntent().getIntExtra("code", 0);
        setFullScreen();
        if (mChapterBean != null) {
            //给标题赋值
            if (getCurrentLanguage()) {
                tvStudyType.setText(mChapterBean.getTitle_zh());
            } else {
                tvStudyType.setText(mChapterBean.getTitle_lao());
            }
        } else {
            //没有章节时用“句子”做标题
            titlte = getString(R.string.mainHomeTitlejuzi);
            tvStudyType.setText(titlte);
        }
    }

    @Override
    protected void initView() {
        //初始化刷新
        tools.initRefreshLayout(refreshLayoutStudyType, true, true);
        refreshLayoutStudyType.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多请求数据
                pageIndex++;
                isLoadMore = true;
                querDatayList(1);
            }
        });
        refreshLayoutStudyType.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新请求数据
                pageIndex = 1;
                querDatayList(0);
            }
        });
        //问题收藏点击事件
        mStudyListAD.setOnStudyListADCallBack(new StudyListAD.OnStudyListADCallBack() {
            @Override
            public void OnCollectionStatus(int items, boolean colection) {
                // A fresh user is read on each tap, so a login made after opening the page counts.
                // Without a token the tap opens the login screen instead of collecting.
                UserInfo userInfo = getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
                    //跳转到登录页面
                    startActivity(new Intent(base, LoginActivity.class));
                } else {
                    //收藏
                    String senId = mStudyListAD.getItem(items).getmDemoSen().getSenId();
                    // Reply type 0 routes the server answer to the collection branch of
                    // onUserRecord. The tapped row and its new state wait in colItem and colIsshow
                    // until that answer arrives.
                    setUserRecord(0, 1, 2, "null", senId);
                    colItem = items;
                    //取消收藏 ？
                    colIsshow = !colection;
                }
            }

            @Override
            public void OnShowLaosStatus(int laosItem, boolean isLaos, String laoUrl, String demo, ImageView shengyinImage) {
                // The row's Lao flag is toggled before the check below, so sound plays only when
                // this tap turned the Lao text on.
                mStudyListAD.getItem(laosItem).setShowLaos(!isLaos);
                mStudyListAD.notifyDataSetChanged();
                // 显示看老语句
                if (mStudyListAD.getItem(laosItem).isShowLaos()) {
                    boolean presentationEngine = getCurrentLanguage();
                    //如果是true就接推留语音
                    if (presentationEngine) {
                        //播放网络流媒体
                        if (!ButtonUtils.isFastDoubleClick()) {
                            // Rapid repeated taps are ignored, so one tap sequence does not
                            // restart the stream twice.
                            startMpass(shengyinImage, laoUrl);
                        }
                    } else {
                        //百度TTS合成语音
                        if (!isBdttsPermissions) {
                            // Without granted permissions the tap only asks for them again and
                            // shows a notice; nothing plays on this tap.
                            initPermission();
                            tools.showToast(base,"语言引擎初始化失败，请允许手机权限...");
                        } else {
                            //假如是播放完毕的状态走这个方法
                            if (isBttsbojieshu) {
                                // While earlier speech is still playing the tap is ignored.
                                // Otherwise the tapped icon and its animation are remembered so
                                // handlerMessage can start the animation on the start message and
                                // stop it on the end message.
                                initImageView = shengyinImage;
                                initImageView.setImageResource(R.drawable.anim_shenyin);
                                animationDrawable = (AnimationDrawable) initImageView.getDrawable();
                                speak(demo);
                            }
                        }
                    }
                }
            }

            @Override
            public void OnPayMp3CallBack(String chineseUrl, String chineseDemo, ImageView shengyinImage) {
                // Same two-way playback as the Lao branch above, but it always plays, using the
                // Chinese URL or the Chinese text.
                boolean presentationEngine = getCurrentLanguage();
                //如果是true就接推留语音
                if (presentationEngine) {
                    //播放网络流媒体
                    if (!ButtonUtils.isFastDoubleClick()) {
                        startMpass(shengyinImage, chineseUrl);
                    }
                } else {
                    //百度TTS合成语音
                    if (!isBdttsPermissions) {
                        initPermission();
                        tools.showToast(base,"语言引擎初始化失败，请允许手机权限...");
                    } else {
                        //假如是播放完毕的状态走这个方法
                        if (isBttsbojieshu) {
                            initImageView = shengyinImage;
                            initImageView.setImageResource(R.drawable.anim_shenyin);
                            animationDrawable = (AnimationDrawable) initImageView.getDrawable();
                            speak(chineseDemo);
                        }
                    }
                }
            }
        });
    }

    /**
     * 播放声音
     *
     * @param shengyinImage
     * @param paySoundsUrl
     */
    private void startMpass(ImageView shengyinImage, String paySoundsUrl) {
        // Stops the icon that was animating before, so only the newly tapped row animates.
        if (amins != null) {
            amins.stop();
            aminsImageView.setImageResource(R.drawable.shengyin_c);
        }
        //保证声音动画现实的是适配器上的声音
        aminsImageView = shengyinImage;
        // The animation taken from this icon is what startmusics starts once the stream is
        // prepared.
        shengyinImage.setImageResource(R.drawable.anim_shenyin);
        //强转
        amins = (AnimationDrawable) shengyinImage.getDrawable();
        startmusics(paySoundsUrl, shengyinImage);
    }

    /**
     * 请求上来数据
     */
    private void querDatayList(int type) {
        //给请求参数赋值
        mGetChaptData.setPageIndex(pageIndex);
        //刷新时间戳
        mGetChaptData.setTimestamp(System.currentTimeMillis());
        //清空签名
        mGetChaptData.setSign(null);
        //调用接口
        mPresenter.queryList(base, type, mSignUtils, mGetChaptData);
    }

    @Override
    public void onSuccessShowData(GsdemoSen data) {
        // The presenter turns the raw reply into list rows using the current language and the
        // user's key, and tools.loadRefreshData puts them in the adapter.
        List<StudyListBean> data1 = mPresenter.getDesData(data, getCurrentLanguage(), mSignUtils, userInfo.getTmpData());
        tools.loadRefreshData(data1, mStudyListAD, refreshLayoutStudyType, null);
    }

    @Override
    public void OnLoadMoreData(GsdemoSen mGsdemoSen) {
        // Clearing the flag on success means a later failure won't roll back a page that did load.
        isLoadMore = false;
        List<StudyListBean> data1 = mPresenter.getDesData(mGsdemoSen, getCurrentLanguage(), mSignUtils, userInfo.getTmpData());
        tools.loadMoreOrderData(data1, mStudyListAD, refreshLayoutStudyType);
    }

    /**
     * 问题收藏和问题笔记
     *
     * @param type          0收藏，1笔记
     * @param recordtype
     * @param contexttype
     * @param remark
     * @param choicesenIds
     */
    private void setUserRecord(int type, int recordtype, int contexttype, String remark, String choicesenIds) {
        // Collection calls pass (0, 1, 2, "null", sentence id) and note calls pass (1, 2, 4, note
        // text, chapterId); the first value only selects the branch in onUserRecord.
        GetUserRecord mGetUserRecord = new GetUserRecord();
        mGetUserRecord.setKey(userInfo.getTmpData());
        mGetUserRecord.setToken(userInfo.getToken());
        mGetUserRecord.setTimestamp(System.currentTimeMillis());
        mGetUserRecord.setContextid(choicesenIds);
        mGetUserRecord.setContexttype(contexttype);
        mGetUserRecord.setRecordtype(recordtype);
        mGetUserRecord.setRemark(remark);
        // The sign is computed after every other field is set and is stored on the same object
        // before it is serialized to JSON.
        String sign = mSignUtils.getSign(mGetUserRecord);
        mGetUserRecord.setSign(sign);
        String json = new Gson().toJson(mGetUserRecord);
        mPresenter.collectionJuzi(type, base, json);
    }

    @Override
    public void onUserRecord(int type) {
        // 0 means a collection reply; anything else means a note reply. Each shows one toast.
        // 收藏接口刷新ui
        if (type == 0) {
            // The row's stored flag changes only now, after the server reply, and colIsshow
            // selects between the collected and uncollected toasts.
            DemoSen demoSen = mStudyListAD.getItem(colItem).getmDemoSen();
            demoSen.setHadStore(colIsshow);
            mStudyListAD.notifyDataSetChanged();
            String s = colIsshow ?
                    getString(R.string.shoucaok):
                    getString(R.string.shoucaQuxiao);
            tools.showToast(base, s);
        } else {
            tools.showToast(base, getString(R.string.bijiok));
        }
    }

    @Override
    public void onfailShow(String msg) {
        tools.showToast(base, msg);
        // A failed load-more gives its page back, so the next load-more asks for the same page.
        if (isLoadMore) {
            isLoadMore = false;
            pageIndex--;
        }
        // Both indicators are finished whichever request failed, so the spinner stops for a
        // refresh or a load-more alike.
        refreshLayoutStudyType.finishLoadMore();
        refreshLayoutStudyType.finishRefresh();
    }

    /**
     * 检查code
     *
     * @param code
     * @param method
     */
    private void checkResult(int code, String method) {
        // A nonzero result from the synthesizer is only logged, never shown to the user.
        if (code != 0) {
            tools.logD("error code :" + code
                    + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * 合成
     *
     * @param msg
     */
    private void speak(String msg) {
        // The INIT_SUCCESS message must arrive before anything is spoken; empty text is rejected
        // with a toast before it reaches the synthesizer.
        if (isBdtts) {
            if (TextUtils.isEmpty(msg)) {
                tools.showToast(base, "输入不能为空!");
                return;
            }
            int result = synthesizer.speak(msg);
            checkResult(result, "speak");
        } else {
            tools.showToast(base, "语言引擎初始化中,请稍后再试...");
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Runs of spaces are removed before matching. Text containing 播放结束 stops the animation and
        // allows new speech, and text containing 准备开始 starts the animation and blocks new taps
        // until the end message arrives.
        if (msg.obj != null) {
            tools.logD("===========print:" + msg.obj.toString());
            String msgText = msg.obj.toString().replaceAll(" +", "");
            if (msgText.indexOf("播放结束") != -1) {
                //反向推倒如果是播放完毕，就停止动画效果
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    initImageView.setImageResource(R.drawable.shengyin_c);
                }
                isBttsbojieshu = true;
            }
            if (msgText.indexOf("准备开始") != -1) {
                //如果传过来的结果是准备开始，就把局部变量传的图片对象开始显示动画
                if (animationDrawable != null) {
                    isBttsbojieshu = false;
                    animationDrawable.start();
                }
            }
        }
        // The init signal is read from what, separately from any text in obj; what is then set to
        // 0 on that message.
        switch (msg.what) {
            //语音引擎初始化完成
            case MySyntherizer.INIT_SUCCESS:
                isBdtts = true;
                msg.what = 0;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages, including the delayed synthesizer init posted by the
        // permission callback, so none of them runs after the screen is gone.
        if (mHandler != null) {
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
     * 老语的播放
     *
     * @param url
     * @param shengyinImage
     */
    private void startmusics(String url, final ImageView shengyinImage) {
        // Reset first so the new stream counts as failed until it is prepared.
        isTagPay = false;
        // An empty URL only shows the error toast; the previous player and timer are left as they
        // are.
        if (TextUtils.isEmpty(url)) {
            tools.showToast(base, getString(R.string.mp3Erro));
        } else {
            // Only one player exists at a time. The previous one is stopped and released before a
            // new one is created, and its 6-second timer is cancelled.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (mediaPlayer != null) {
                //声音正在播放，点击另一个播放按钮停止当前的声音s
                if (amins != null) {
                    amins.stop();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            //播放网络上的视频
            mediaPlayer = new MediaPlayer();
            // The progress shown here is hidden by the prepared, completion, error and IOException
            // paths, or by the timer.
            tools.showProgress(base);
            try {
                // 设置数据源
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                //如果没有准备就绪，禁止调用播放方法
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //如果当前正在装载某个流媒体，系统会进行缓存，等一切装载就绪，就会触发该方法
                        //禁止进度条
                        tools.hideProgress();
                        if (amins != null) {
                            amins.start();
                        }
                        isTagPay = true;
                        // Playback starts only after preparation, and isTagPay tells the watchdog
                        // the stream worked.
                        mediaPlayer.start();
                        tools.logD("==============当装载流媒体完毕的时候回调。");
                    }
                });
                //当整个播放结束时候触发
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (amins!=null){
                            amins.stop();
                        }
                        isTagPay=true;
                        // The icon captured for this stream is reset, so it matches the row that
                        // started it.
                        shengyinImage.setImageResource(R.drawable.shengyin_c);
                        //禁止进度条
                        tools.hideProgress();
                        tools.logD("==============网络流媒体播放结束时回调。");
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    //出错时候触发
                    //如果返回false则会回调Completion
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        // 回收媒体对象
                        if (mediaPlayer!=null){
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            // The class-qualified field is cleared because the callback parameter
                            // shadows it.
                            StudyTypeActivity.this.mediaPlayer = null;
                        }
                        if (amins!=null){
                            amins.stop();
                            shengyinImage.setImageResource(R.drawable.shengyin_c);
                        }
                        tools.showToast(base,getString(R.string.schoolDialogSbTitle));
                        tools.hideProgress();
                        tools.logD("==============网络流媒体播放发生错误回调。");
                        return false;
                    }
                });
            } catch (IOException e) { // 路径、格式是否有误
                e.printStackTrace();

                // 回收媒体对象
                if (mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (amins!=null){
                    amins.stop();
                    shengyinImage.setImageResource(R.drawable.shengyin_c);
                }
                tools.hideProgress();
            }
            //6秒钟
            countDownTimer = new CountDownTimer(1000*6, 100) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    //判断音视频能否正常播放
                    if (!isTagPay) {
                        // If the error or IOException path already set the player to null, only
                        // the toast and the progress hide run.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            if (amins != null) {
                                amins.stop();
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
     * 回调的请求码
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        tools.logD("=============requestCode:" + requestCode);
        // The answer to request code 1001 decides whether the synthesizer may be used.
        if (requestCode == 1001) {
            // Only counts as granted when every requested permission was granted; WRITE_SETTINGS is
            // never granted through a runtime request, so its answer doesn't count. An interrupted
            // request (no answers) counts as denied.
            isBdttsPermissions = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !android.Manifest.permission.WRITE_SETTINGS.equals(permissions[i])) {
                    isBdttsPermissions = false;
                }
            }
            // The synthesizer is built 2 seconds later on mHandler, only if it has not already
            // reported success; its INIT_SUCCESS message later sets isBdtts.
            if (isBdttsPermissions && !isBdtts) {
                //加载合成
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synthesizer = BDTTSUtlis.initTTs(mHandler, base);
                    }
                }, 2000);
            }
        } else {
            isBdttsPermissions = false;
        }
    }

    @OnClick({R.id.llStudyAddbj, R.id.llStudyTypeBlck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llStudyAddbj:
                showNotetPopWindow();
                break;
            case R.id.llStudyTypeBlck:
                finish();
                break;
        }
    }

    /**
     * 添加笔记
     */
    private void showNotetPopWindow() {
        // The popup appears at the bottom centre of the root layout. Saving a note sends reply
        // type 1 with the chapter id, so onUserRecord shows the note toast.
        NotetPopWindow mNotetPopWindow = new NotetPopWindow(base, getWindow());
        mNotetPopWindow.showAtLocation(llStudyTypeView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mNotetPopWindow.setOnNotPopPreservationCallBack(new NotetPopWindow.OnNotPopPreservationCallBack() {
            @Override
            public void OnPreservationNotData(String content) {
                setUserRecord(1, 2, 4, content, chapterId);
                // The note text is echoed at once, before the server replies.
                tools.showToast(base, content);
            }
        });
    }

}

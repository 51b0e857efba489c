/*
 * Shows a phrase catalog for the Chinese and Lao titles passed in the intent. It fetches a signed,
 * DES-encrypted word list from the server and fills both a horizontal tab strip and a grid from
 * it. A tapped entry is played either as a Lao audio clip through MediaPlayer or as Chinese speech
 * through a text-to-speech synthesizer. Speech depends on three flags: isBdttsPermissions
 * (permissions granted), isBdtts (engine ready) and isBttsbojieshu (nothing being spoken). Audio
 * is guarded by a six-second timer that gives up on clips that never prepare. initView relies on
 * zh and both adapters, so initData must run first.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.bdtts.control.MySyntherizer;
import com.bellator.abpro.bdtts.util.BDTTSUtlis;
import com.bellator.abpro.bean.GetCizuListBean;
import com.bellator.abpro.bean.GsCizuList;
import com.bellator.abpro.bean.GscizulistBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.HandlerTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.study.adapter.CizuitemAD;
import com.bellator.abpro.ui.study.adapter.RlcizuAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：词组目录
 */

public class CizuListActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView, HandlerTools.OnReceiveMessageListener {
    @BindView(R.id.gvCizulist)
    GridView gvCizulist;
    @BindView(R.id.rlvCizuTab)
    RecyclerView rlvCizuTab;
    @BindView(R.id.tvCizuNum)
    TextView tvCizuNum;
    @BindView(R.id.tvZicuCn)
    TextView tvZicuCn;
    @BindView(R.id.tvZicuLaos)
    TextView tvZicuLaos;
    @BindView(R.id.tvCnYindiaoStypeCns)
    TextView tvCnYindiaoStypeCns;
    @BindView(R.id.tvCnYindiaoStypeLaos)
    TextView tvCnYindiaoStypeLaos;
    private RlcizuAdapter mRlcizuAdapter;
    private CizuitemAD mCizuitemAD;
    private MySyntherizer synthesizer;
    private HandlerTools.HandlerHolder mHandler;
    /**
     * True while no synthesized utterance is playing; handlerMessage clears it on a start status
     * and sets it on an end status, so taps during speech are ignored rather than queued.
     */
    private boolean isBttsbojieshu = true;
    /**
     * Becomes true only when the handler receives MySyntherizer.INIT_SUCCESS; until then speak()
     * shows a toast instead of speaking.
     */
    private boolean isBdtts = false;
    private String offlineVoice = "M";
    /**
     * Reset to false at the start of each clip and set to true once it prepares or completes; the
     * six-second timer reads it to decide whether the clip timed out.
     */
    private boolean isTagPay=false;
    /**
     * True only after a request-1001 result in which every permission other than WRITE_SETTINGS
     * was granted; while it is false, a grid tap asks for permissions again instead of speaking.
     */
    private boolean isBdttsPermissions=false;
    /**
     * Chinese and Lao titles from the launching intent; zh is also sent as titleZh, so it selects
     * which phrase list the server returns.
     */
    private String zh,lao;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cizulist;
    }

    @Override
    protected void initData() {
        showStatus();
        zh = getIntent().getStringExtra("zh");
        lao=getIntent().getStringExtra("lao");
        tvCnYindiaoStypeCns.setText(zh);
        tvCnYindiaoStypeLaos.setText(lao);
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainHomeTitleCizu));
        // Synthesizer status messages come back through this holder to handlerMessage, and
        // onRequestPermissionsResult hands it to BDTTSUtlis.initTTs, so it has to exist before any
        // permission result arrives.
        mHandler=new HandlerTools.HandlerHolder(CizuListActivity.this);
        initPermission();
        mRlcizuAdapter = new RlcizuAdapter(base);
        mCizuitemAD = new CizuitemAD(base,getCurrentLanguage());
        gvCizulist.setAdapter(mCizuitemAD);

    }

    @Override
    protected void initView() {
        getCizuDataList();
        rlvCizuTab.setLayoutManager(tools.getLinearHorizontalLM(base, 0));
        rlvCizuTab.setAdapter(mRlcizuAdapter);
        mRlcizuAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item's select flag is cleared before the tapped one is set, so exactly one
                // tab is highlighted after notifyDataSetChanged. The counter is 1-based: tapping
                // index 2 of 12 items shows "3/12".
                List<GscizulistBean> list = mRlcizuAdapter.getList();
                GscizulistBean item = list.get(position);
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setSelect(false);
                }
                item.setSelect(true);
                tvCizuNum.setText((position + 1) + "/" + list.size());
                tvZicuLaos.setText(item.getLao());
                tvZicuCn.setText(item.getZh());
                // Chinese speech on this path depends only on isBttsbojieshu and on speak()'s own
                // isBdtts check.
                if (getCurrentLanguage()) {
                    startmusics(item.getLaoVoice());
                } else {
                    if (isBttsbojieshu) {
                        speak(item.getZh());
                    }
                }
                mRlcizuAdapter.notifyDataSetChanged();
            }

        });
        failnetworkd.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                // A retry repeats the whole fetch, including the connectivity check and a new
                // timestamp and sign.
                getCizuDataList();
            }
        });
        gvCizulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GscizulistBean item = mCizuitemAD.getItem(position);
                // When getCurrentLanguage() is true, the Lao clip URL is streamed; otherwise the
                // Chinese text is spoken, but only once permissions are in place.
                if (getCurrentLanguage()) {
                    startmusics(item.getLaoVoice());
                } else {
                    if (!isBdttsPermissions) {
                        initPermission();
                        tools.showToast(base,"语言引擎初始化失败，请允许手机权限...");
                    } else {
                        if (isBttsbojieshu) {
                            speak(item.getZh());
                        }
                    }

                }
            }
        });
    }

    private void getCizuDataList() {
        // A result of 0 means no connection: the no-network layout is shown and no request is
        // sent.
        int netConnecteds = tools.isNetConnecteds(base);
        failnetworkd.setAgainGetMsg();
        if (netConnecteds == 0) {
            failnetworkd.setNonetWorkVisible();
            tools.showToast(base, getString(R.string.NoNetwork));
            failnetworkd.setNetwork_tvText(getString(R.string.NoNetwork));
        } else {
            final UserInfo userInfo = getUserInfo();
            GetCizuListBean mRequestBaseBean = new GetCizuListBean();
            mRequestBaseBean.setKey(userInfo.getTmpData());//用户秘钥
            mRequestBaseBean.setTimestamp(System.currentTimeMillis());//时间戳
            mRequestBaseBean.setToken(userInfo.getCurrentToken());//来自网络请求登录的凭证
            mRequestBaseBean.setTitleZh(zh);
            // getSign receives the bean once key, timestamp, token and titleZh are filled in; the
            // result is then stored as its own field before the whole bean is serialised to JSON.
            String sign = mSignUtils.getSign(mRequestBaseBean);
            mRequestBaseBean.setSign(sign);
            String json = new Gson().toJson(mRequestBaseBean);
            OkGo.post(SeverUrl.GET_WORDS).upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    tools.logD("================获取词组LIST数据:" + s);
                    GsCizuList mGsCizuList = new Gson().fromJson(s, GsCizuList.class);
                    GsCizuList.GetWordsResultBean getWordsResult = mGsCizuList.getGetWordsResult();
                    // An errorNo of 0 means success; any other value is turned into a message by
                    // tools.erroMessage and shown in the reload layout.
                    if (getWordsResult.getErrorNo() == 0) {
                        failnetworkd.setHasGetMsgVisible();
                        String data = getWordsResult.getData();
                        // The payload is decrypted with the same user key (tmpData) that was sent
                        // as the request key.
                        String listJson = mSignUtils.decryptDES(data, userInfo.getTmpData());
                        // The TypeToken keeps the element type, so Gson builds GscizulistBean
                        // objects rather than untyped maps.
                        Type listType = new TypeToken<ArrayList<GscizulistBean>>() {
                        }.getType();
                        List<GscizulistBean> jsonObjects = new Gson().fromJson(listJson, listType);
                        // Both adapters receive the same parsed list object, so the select flags
                        // set by a tab click are on the same item objects the grid is given.
                        mCizuitemAD.setList(jsonObjects);
                        mRlcizuAdapter.setList(jsonObjects);
                        tools.logD("================解析后的词组数据:" + listJson);
                    } else {
                        failnetworkd.setNetwork_tvText(tools.erroMessage(base, getWordsResult.getErrorNo()));
                        failnetworkd.setNonetWorkVisible();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    tools.showToast(base, getString(R.string.secerErro));
                    //加载失败时显示重新加载，不一直转圈
                    failnetworkd.setNetwork_tvText(getString(R.string.secerErro));
                    failnetworkd.setNonetWorkVisible();
                }
            });
        }
    }

    /**
     * Only non-zero synthesizer result codes are logged, together with the calling method's name;
     * the user gets no feedback from this.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {

            tools.logD("error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private void speak(String content) {
        if (isBdtts) {
            // An empty string is rejected with a toast before it reaches the synthesizer.
            if (TextUtils.isEmpty(content)) {
                tools.showToast(base, "字符不能为空!");
                return;
            }
            int result = synthesizer.speak(content);
            checkResult(result, "speak");
        } else {

            tools.showToast(base, "语言引擎初始化中,请稍后再试...");
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.obj != null) {
            tools.logD("===========print:" + msg.obj.toString());
            // Runs of spaces are removed before searching, so status text with spaces inside, such
            // as "播放 结束", still matches.
            String s = msg.obj.toString().replaceAll(" +", "");
            if (s.indexOf("播放结束") != -1) {
                isBttsbojieshu = true;
            }
            if (s.indexOf("准备开始") != -1) {
                isBttsbojieshu = false;
            }
        }
        switch (msg.what){
            // 语音引擎初始化成功
            case MySyntherizer.INIT_SUCCESS:
                tools.logD("=====初始化成功");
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
        // The handler's pending messages are dropped so none reach the destroyed activity. The
        // timer is cancelled so its onFinish cannot act on the released player.
        if (synthesizer != null) {
            synthesizer.release();
        }
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;

    /**
     * Only one clip plays at a time: the previous timer is cancelled and the previous player is
     * stopped and released before a new one is created. An empty URL shows a toast and starts no
     * timer.
     */
    private void startmusics(String url) {
        isTagPay=false;
        if (TextUtils.isEmpty(url)) {
            tools.showToast(base, getString(R.string.mp3Erro));
        } else {
            //新的声音开始前取消上一个6秒计时
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // The progress indicator stays up until the clip prepares, completes, throws on
            // setDataSource or times out.
            tools.showProgress(base);
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isTagPay=true;
                        tools.hideProgress();
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isTagPay=true;
                        tools.hideProgress();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                tools.hideProgress();
            }
            // 6秒内未准备好则放弃播放
            countDownTimer = new CountDownTimer(6000L, 100L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isTagPay){
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }
                        tools.showToast(base, getString(R.string.schoolDialogSbTitle));
                        tools.hideProgress();
                    }

                }
            };
            countDownTimer.start();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        tools.logD("=============requestCode:"+requestCode);
        // Example: grants of [GRANTED, DENIED for WRITE_SETTINGS] leave the flag true. The
        // synthesizer is then created once, only while the engine is not yet ready. Any other
        // request code clears the flag.
        if (requestCode==1001){
            //所有权限都允许了才算允许（WRITE_SETTINGS不能在运行时授予，不算；请求被打断时没有结果，不算允许）
            isBdttsPermissions=grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !android.Manifest.permission.WRITE_SETTINGS.equals(permissions[i])) {
                    isBdttsPermissions=false;
                }
            }
            if (isBdttsPermissions && !isBdtts) {
                synthesizer = BDTTSUtlis.initTTs(mHandler,base);
            }
        }else {
            isBdttsPermissions=false;
        }
    }
}

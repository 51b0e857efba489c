/*
 * Runs a translation screen: it sends the typed text as a query and shows the returned
 * translation, word tags and example sentences, and it offers a manual translation request that
 * the user confirms in a dialog. Sound comes by two paths. Recorded clips play through one shared
 * MediaPlayer in startMpass and startmusic, with a 6-second start timeout. Other text is spoken by
 * a speech synthesizer created a few seconds after the fragment starts. BDTTSUtlis.initTTs
 * receives mHandler, and the status text and INIT_SUCCESS read in handlerMessage set the isBdtts
 * and isBttsbojieshu flags and start or stop the icon animation; the same handler also updates the
 * character counter. Presenter results come back through the TranslateView callbacks.
 */
package com.bellator.abpro.ui.translate;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiFragment;
import com.bellator.abpro.base.SeekTagAdapter;
import com.bellator.abpro.bdtts.control.MySyntherizer;
import com.bellator.abpro.bdtts.util.BDTTSUtlis;
import com.bellator.abpro.bean.ChaxunBean;
import com.bellator.abpro.bean.GetJifenType;
import com.bellator.abpro.bean.JifenType;
import com.bellator.abpro.bean.RequestRGTranslate;
import com.bellator.abpro.bean.SeekBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.mvp.presentr.TranslatePresenter;
import com.bellator.abpro.mvp.view.TranslateView;
import com.bellator.abpro.tools.ButtonUtils;
import com.bellator.abpro.tools.HandlerTools;
import com.bellator.abpro.tools.SoftKeyBoardListener;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.study.activity.SignUpActivity;
import com.bellator.abpro.ui.translate.adapter.TranslateAdapter;
import com.bellator.abpro.ui.translate.bean.CountSenResultBean;
import com.bellator.abpro.ui.translate.bean.QueryBean;
import com.bellator.abpro.ui.translate.bean.TranslateBean;
import com.bellator.abpro.view.CListView;
import com.bellator.abpro.view.flowtag.FlowTagLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * initView dereferences adapter and mHandler, which initData creates, so the base class must call
 * initData before initView.
 */
public class TranslateFragment extends BaseUiFragment<TranslateView, TranslatePresenter> implements TranslateView, HandlerTools.OnReceiveMessageListener {

    @BindView(R.id.llFanyijUzi)
    LinearLayout llFanyijUzi;
    @BindView(R.id.llRngongfanyi)
    LinearLayout llRngongfanyi;
    @BindView(R.id.llFyjgMp3)
    LinearLayout llFyjgMp3;
    @BindView(R.id.lv_translate_data)
    CListView lvTranslateData;
    @BindView(R.id.tv_translate_commit)
    TextView tvTranslateCommit;
    @BindView(R.id.llShuangyuliju)
    LinearLayout llShuangyuliju;
    @BindView(R.id.llRngongChaxun)
    LinearLayout llRngongChaxun;
    @BindView(R.id.ivFyjgMp3)
    ImageView ivFyjgMp3;
    @BindView(R.id.tvFanyijieguo)
    TextView tvFanyijieguo;
    @BindView(R.id.tvFanyijieguoPinyin)
    TextView tvFanyijieguoPinyin;
    @BindView(R.id.tvFnabumanyi)
    TextView tvFnabumanyi;
    @BindView(R.id.et_translate_input)
    EditText etTranslateInput;
    @BindView(R.id.rlErtfanyi)
    RelativeLayout rlErtfanyi;
    @BindView(R.id.viewTranslateZw)
    View viewTranslateZw;
    @BindView(R.id.tv_translate_Rgcommit)
    TextView tv_translate_Rgcommit;
    @BindView(R.id.ftlTravelType)
    FlowTagLayout ftlTravelType;
    @BindView(R.id.ivFanyiZhaopin)
    ImageView ivFanyiZhaopin;
    @BindView(R.id.tvTranslate)
    TextView tvTranslate;
    @BindView(R.id.tvTitlefuzi)
    TextView tvTitlefuzi;
    /**
     * Tag chips for the words of the last result; tag positions match indexes in mWordsBeanList
     * because OnRseData adds exactly one tag per word, in list order.
     */
    private SeekTagAdapter mSeekTagAdapter;
    private List<ChaxunBean.WordsBean> mWordsBeanList;
    /**
     * Language code compared with getLang() of results and words: matching entries play a recorded
     * lao_voice clip, and every other code goes to the speech engine.
     */
    private int FAN_DATA_TYPE = 221;
    private HandlerTools.HandlerHolder mHandler;
    /**
     * Animation of the icon driven by speech; handlerMessage starts it on the start status and
     * stops it on the end or error status.
     */
    private AnimationDrawable animationDrawable;
    private MySyntherizer synthesizer;
    /**
     * True only after INIT_SUCCESS reaches handlerMessage; speak refuses to run while it is false,
     * and onFragmentStopLazy clears it when the synthesizer is released.
     */
    private boolean isBdtts = false;
    private int pageIndex = 1;
    private QueryBean mQueryBean;
    private ArrayList<TranslateBean> dataBean = new ArrayList<>();
    private TranslateAdapter adapter;
    /**
     * Tells handlerMessage which icon to restore after speech: true means the list row icon in
     * initImageView, and false means the result icon ivFyjgMp3.
     */
    private boolean isPayType = true;
    /**
     * Gate for the query button and for initBDTTS; it becomes true only inside initPermission.
     */
    private boolean isQuanxian = false;
    private ImageView initImageView;
    /**
     * Animation for clip playback, kept apart from animationDrawable so the two audio paths do not
     * stop each other's icon.
     */
    private AnimationDrawable anim;
    private MediaPlayer mediaPlayer;
    /**
     * Start timeout for the current clip; it is cancelled before each new clip and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while no speech is in progress. It is cleared on the start status and set again on the
     * end or error status, so a second speak request is ignored until the first one finishes.
     */
    private boolean isBttsbojieshu = true;
    /**
     * Reset to false when a clip starts loading and set to true on prepare or completion; the
     * timeout's onFinish reports failure only while it is still false.
     */
    private boolean isTagPay = false; //是否播放

    @Override
    protected TranslatePresenter createPresenter() {
        return new TranslatePresenter(this, base);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_my;
    }

    /**
     * Picks the banner image by getCurrentLanguage, builds the handler, adapters and query bean,
     * and wires the tag click. Each tag click either plays a clip or speaks the word.
     */
    @Override
    protected void initData() {

        if (getCurrentLanguage()) {
            ivFanyiZhaopin.setImageResource(R.drawable.zhaopin_gg);
        } else {
            ivFanyiZhaopin.setImageResource(R.drawable.zhaopin_laos);
        }

        ivFanyiZhaopin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(mIntent);
            }
        });

        // The holder is built with this fragment as its OnReceiveMessageListener, so messages sent
        // to it come back in handlerMessage.
        mHandler = new HandlerTools.HandlerHolder(this);
        mWordsBeanList = new ArrayList<>();
        mSeekTagAdapter = new SeekTagAdapter(base);
        adapter = new TranslateAdapter(base, getCurrentLanguage());
        lvTranslateData.setAdapter(adapter);
        mQueryBean = new QueryBean();

        // Check mode 0 is passed before the adapter is attached.
        ftlTravelType.setTagCheckedMode(0);
        ftlTravelType.setAdapter(mSeekTagAdapter);
        mSeekTagAdapter.setOnSeekItemCallBack(new SeekTagAdapter.OnSeekItemCallBack() {
            @Override
            public void onSeekItem(int position) {
                // The position indexes mWordsBeanList directly, which holds only while the tags
                // and the list are rebuilt together in OnRseData.
                ChaxunBean.WordsBean mBean = mWordsBeanList.get(position);
                int lang = mBean.getLang();

                // FAN_DATA_TYPE words play their recorded lao_voice URL, and only when the tag
                // shows a play icon. Every other language is read by the speech engine, and only
                // while no speech is in progress.
                if (lang == FAN_DATA_TYPE) {
                    //老挝语音
                    SeekBean item = mSeekTagAdapter.getItem(position);
                    // isShowImage is false for a FAN_DATA_TYPE word with no clip URL, so tapping
                    // such a tag does nothing.
                    if (item.isShowImage()) {
                        // No icon view is passed, so clip playback for a tag animates nothing and
                        // only the progress, the timeout and the error toast apply.
                        startMpass(mBean.getLao_voice(), null, false);
                    }
                } else {

                    //中文音频tts
                    String tran = mBean.getTran();
                    tools.logD("===============tran:" + tran);


                    // Ignored while speech is already running, so rapid taps do not queue
                    // overlapping speak calls.
                    if (isBttsbojieshu) {
                        speak(mBean.getTran());
                    }


                }


            }
        });
        // Both callbacks are empty; the listener is registered with viewTranslateZw as its last
        // argument.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        }, viewTranslateZw);

    }

    /**
     * Highlights one of the two mode buttons: the query pair (llRngongChaxun and
     * tvTranslateCommit) or the manual pair (llRngongfanyi and tv_translate_Rgcommit).
     */
    private void setSelect(boolean querySelected, boolean manualSelected) {
        llRngongChaxun.setSelected(querySelected);
        tvTranslateCommit.setSelected(querySelected);
        llRngongfanyi.setSelected(manualSelected);
        tv_translate_Rgcommit.setSelected(manualSelected);
    }

    /**
     * Sets the initial query-mode highlight, the button listeners, the sentence-audio callback and
     * the input length limit with its live counter.
     */
    @Override
    protected void initView() {
        setFullScreen();

        setSelect(true, false);
        rlErtfanyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input area focuses the EditText and opens the keyboard; nothing
                // happens when the input service is null.
                InputMethodManager im = (InputMethodManager) etTranslateInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    etTranslateInput.requestFocus();
                    im.showSoftInput(etTranslateInput, 0);
                }
            }
        });
        llRngongChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries run only while isQuanxian is set; initPermission sets it.
                if (isQuanxian) {
                    setSelect(true, false);
                    // A new query starts from page 1 and always uses request type 0.
                    pageIndex = 1;
                    getDataList(0);
                    hideKeyboard();
                }
            }
        });
        llRngongfanyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 0 from isNetConnecteds is treated as no connection; then only a
                // toast is shown and the highlight does not change.
                int netConnecteds = tools.isNetConnecteds(getActivity());
                if (netConnecteds == 0) {
                    tools.showToast(getActivity(), getString(R.string.NoNetwork));
                } else {
                    setSelect(false, true);
                    regfyiShowView();
                }
            }
        });
        adapter.setOnTranslateItemCallBack(new TranslateAdapter.OnTranslateItemCallBack() {
            @Override
            public void onPayMp3CallBack(ChaxunBean.Sens mSens, final ImageView iv) {
                // For a sentence row, getCurrentLanguage true plays the clip URL with the row icon
                // and the list icon set, debounced by isFastDoubleClick; otherwise the sentence is
                // spoken.
                boolean currentLanguage = getCurrentLanguage();
                if (currentLanguage) {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        startMpass(mSens.getLao_voice(), iv, true);
                    }
                } else {
                    if (isBttsbojieshu) {
                        // isPayType true and initImageView = iv make handlerMessage later restore
                        // this row's icon and not the result icon.
                        isPayType = true;
                        initImageView = iv;
                        initImageView.setImageResource(R.drawable.anim_shenyin);
                        animationDrawable = (AnimationDrawable) initImageView.getDrawable();
                        // The spoken side depends on tran_lang: when it equals "101" the
                        // translation is read, otherwise the original text.
                        if (mSens.getTran_lang().equals("101")) {
                            speak(mSens.getTran());
                        } else {
                            speak(mSens.getOri());
                        }
                    }

                }

            }
        });

        // The limit and the counter denominator must match the values used for message 1013 in
        // handlerMessage: 20 characters when getCurrentLanguage is true, 50 otherwise.
        if (getCurrentLanguage()) {
            tvTranslate.setText("0/20");
            etTranslateInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            tvTranslate.setText("0/50");
            etTranslateInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        etTranslateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change posts the new length as message 1013; typing "hello" sends arg1 = 5,
                // and the counter shows "5/20" or "5/50".
                int length = s.length();
                Message message = new Message();
                message.arg1 = length;
                message.what = 1013;
                mHandler.sendMessage(message);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Manual translation needs a login: an empty token opens LoginActivity, and empty input only
     * shows a toast. Otherwise the request built here goes to getJifenType with
     * userInfo.getTmpData as key and the current token.
     */
    private void regfyiShowView() {
        UserInfo userInfo = getUserInfo();
        if (TextUtils.isEmpty(userInfo.getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The text is not trimmed here, unlike getDataList, so input of only spaces passes
            // this check.
            String content = etTranslateInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                tools.showToast(base, getString(R.string.popNotetTishi));
            } else {
                GetJifenType mGetJifenType = new GetJifenType();
                mGetJifenType.setKey(userInfo.getTmpData());
                mGetJifenType.setToken(userInfo.getToken());
                mGetJifenType.setTimestamp(System.currentTimeMillis());
                mPresenter.getJifenType(mSignUtils, mGetJifenType, userInfo.getTmpData());
            }
        }
    }

    /**
     * Builds a query from the trimmed input and passes it to queryList with getType. Input of only
     * spaces counts as empty and only shows the toast.
     */
    private void getDataList(int getType) {
        String content = etTranslateInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tools.showToast(base, getString(R.string.popNotetTishi));
        } else {

            mQueryBean.setStr(content);

            // mQueryBean is reused for every query, so the sign from the last call is cleared to
            // null and the timestamp renewed before the presenter receives mSignUtils.
            mQueryBean.setSign(null);
            mQueryBean.setTimestamp(System.currentTimeMillis());
            final UserInfo userInfo = getUserInfo();
            mQueryBean.setToken(userInfo.getCurrentToken());
            mQueryBean.setKey(userInfo.getTmpData());
            mPresenter.queryList(mQueryBean, mSignUtils, getType);
        }
    }

    /**
     * Hides the keyboard only when the input service is active and the activity has a focused view
     * with a window token; otherwise it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null
                && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onSuccessShowData(CountSenResultBean mCountSenResultBean) {
    }

    /**
     * Shows a query result. The word list, the tags and the sentence list are cleared first, so
     * nothing from the last query stays when the new result has no words or sentences.
     */
    @Override
    public void OnRseData(ChaxunBean mChaxunBean) {
        llFanyijUzi.setVisibility(View.VISIBLE);
        llFyjgMp3.setVisibility(View.VISIBLE);
        mWordsBeanList.clear();
        mSeekTagAdapter.clear();
        adapter.clear();
        final ChaxunBean.MtBean mt = mChaxunBean.getMt();
        final String tran = mt.getTran(); //翻译结果
        // The result audio row stays visible only when there is translation text; an empty tran
        // hides it.
        if (!TextUtils.isEmpty(tran)) {
            llFyjgMp3.setVisibility(View.VISIBLE);
            tvFanyijieguo.setText(tran);
        } else {
            llFyjgMp3.setVisibility(View.GONE);
        }
        final int lang = mt.getLang();
        final String lao_voice = mt.getLao_voice();
        //如果是老挝文,显示老语播放
        if (lang == FAN_DATA_TYPE) {
            tvFanyijieguoPinyin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(lao_voice)) {
                ivFyjgMp3.setVisibility(View.VISIBLE);
            } else {
                ivFyjgMp3.setVisibility(View.GONE);
            }
        } else {
            // For other languages the icon is always shown, because the text is spoken, and the
            // pinyin line is filled from getZh_pinyin.
            llFyjgMp3.setEnabled(true);
            ivFyjgMp3.setVisibility(View.VISIBLE);
            tvFanyijieguoPinyin.setVisibility(View.VISIBLE);
            tvFanyijieguoPinyin.setText(mt.getZh_pinyin());
        }
        // The listener captures lang, lao_voice and mt of this result. A new result replaces the
        // listener, so a tap always plays the latest translation.
        llFyjgMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FAN_DATA_TYPE results play lao_voice with the white icon set. Other results use
                // the speech engine with isPayType false, so the status handler restores
                // ivFyjgMp3.
                if (lang == FAN_DATA_TYPE) {
                    //老挝语言
                    if (!TextUtils.isEmpty(lao_voice)) {
                        startMpass(lao_voice, ivFyjgMp3, false);
                    }
                } else {

                    //中文音频
                    if (!TextUtils.isEmpty(mt.getTran())) {
                        if (isBttsbojieshu) {
                            // isPayType false with the "_bai" animated drawable means
                            // handlerMessage restores ivFyjgMp3 with bai_sy_b when speech ends or
                            // fails.
                            isPayType = false;
                            ivFyjgMp3.setImageResource(R.drawable.anim_shenyin_bai);
                            animationDrawable = (AnimationDrawable) ivFyjgMp3.getDrawable();

                            speak(mt.getTran());
                        }

                    }
                }


            }
        });
        // A long press shows a dialog with the translation; only the positive button copies it to
        // the clipboard as plain text, and returning true consumes the press so no click follows.
        llFyjgMp3.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {

                tools.logD("===setOnLongClickListener");
                String tran = mt.getTran();
                String fuzhi = getString(R.string.zhaopinFuzhi) + ":";
                new AlertDialog.Builder(base).setTitle(getString(R.string.getDialogts)).setMessage(fuzhi + tran).setNegativeButton(getString(R.string.popNotetCancel), null).setPositiveButton(getString(R.string.getDialogrgQued), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        ClipData mClipDatas = ClipData.newPlainText("Label", tran);
                        ClipboardManager mClipboardManagers = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        mClipboardManagers.setPrimaryClip(mClipDatas);
                        tools.showToast(base, getString(R.string.zhaopinFzcg));

                    }
                }).show();


                return true;


            }


        });
        // A null word list becomes an empty list, so the size check below always has a list to
        // read and the tags are hidden.
        mWordsBeanList = mChaxunBean.getWords() != null ? mChaxunBean.getWords() : new ArrayList<>();
        if (mWordsBeanList != null && mWordsBeanList.size() > 0) {
            ftlTravelType.setVisibility(View.VISIBLE);
            for (int i = 0; i < mWordsBeanList.size(); i++) {
                ChaxunBean.WordsBean wordsBean = mWordsBeanList.get(i);

                int lang1 = wordsBean.getLang();

                // For FAN_DATA_TYPE words the play icon is shown only when a voice URL exists.
                // Other words always show it because they are spoken by the engine.
                if (lang1 == FAN_DATA_TYPE) {
                    //只有存在音频时才显示播放图标
                    String lao_voice1 = wordsBean.getLao_voice();
                    // FAN_DATA_TYPE words show the play icon only when lao_voice1 is non-empty;
                    // for example, an empty URL gives SeekBean("", tran, false, false), and
                    // tapping that tag plays nothing.
                    boolean isTt = true;

                    if (TextUtils.isEmpty(lao_voice1)) {
                        isTt = false;
                    } else {
                        isTt = true;
                    }

                    mSeekTagAdapter.addItem(new SeekBean("", wordsBean.getTran(), false, isTt));
                } else {
                    mSeekTagAdapter.addItem(new SeekBean("", wordsBean.getTran(), false, true));
                }

            }
        } else {
            ftlTravelType.setVisibility(View.GONE);
        }

        // The sentence section and its title are shown only when at least one sentence came back.
        List<ChaxunBean.Sens> sensList = mChaxunBean.getSens();
        if (sensList != null && sensList.size() > 0) {
            tvTitlefuzi.setVisibility(View.VISIBLE);
            llShuangyuliju.setVisibility(View.VISIBLE);
            adapter.setList(sensList);
        } else {
            llShuangyuliju.setVisibility(View.GONE);
            tvTitlefuzi.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the query finds nothing: it hides the result areas and offers manual
     * translation, and the confirm button runs regfyiShowView with its login and empty-input
     * checks.
     */
    @Override
    public void OnNullData() {

        tvFnabumanyi.setVisibility(View.GONE);
        llFanyijUzi.setVisibility(View.GONE);
        tvTitlefuzi.setVisibility(View.GONE);
        String title = getString(R.string.getDialogts);
        String ok = getString(R.string.getDialogrgQued);
        String qx = getString(R.string.getDialogrgQux);
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(getString(R.string.fanyijieguobSq))
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        regfyiShowView();
                    }
                })
                .setNegativeButton(qx, null)
                .show();
    }

    @Override
    public void OnLoadMoreData(List<ChaxunBean> dataList) {
    }


    /**
     * Reads the entry at index 3, so dataList must hold at least four entries. Its getJiFeng value
     * is appended to the dialog text, and confirming sends the untrimmed input through
     * sqRGTranslate with a fresh timestamp.
     */
    @Override
    public void OnGetjifenCallBack(List<JifenType> dataList) {

        JifenType jifenType = dataList.get(3);
        int mJiFeng = jifenType.getJiFeng();
        String title = getString(R.string.getDialogts);
        String contents = getString(R.string.getDialogrgContent) + mJiFeng;
        String ok = getString(R.string.getDialogrgQued);
        String qx = getString(R.string.getDialogrgQux);
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(contents)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = etTranslateInput.getText().toString();
                        RequestRGTranslate mRequestRGTranslate = new RequestRGTranslate();
                        UserInfo userInfo = getUserInfo();
                        mRequestRGTranslate.setKey(userInfo.getTmpData());
                        mRequestRGTranslate.setToken(userInfo.getToken());
                        mRequestRGTranslate.setTimestamp(System.currentTimeMillis());
                        mRequestRGTranslate.setOri(content);
                        mPresenter.sqRGTranslate(mRequestRGTranslate, mSignUtils);
                    }
                })
                .setNegativeButton(qx, null)
                .show();
    }

    @Override
    public void onfailShow(String msg) {
        tools.showToast(base, msg);
    }

    /**
     * Any nonzero code returned by the synthesizer is logged with the method name; 0 is treated as
     * success and logs nothing.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            tools.logD("error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * Speaks through the synthesizer only after INIT_SUCCESS has set isBdtts; before that, or with
     * empty text, it only shows a toast. The return code goes to checkResult.
     */
    private void speak(String content) {


        if (isBdtts) {
            if (TextUtils.isEmpty(content)) {
                tools.showToast(base, getString(R.string.popNotetTishi));
            } else {
                int result = synthesizer.speak(content);
                checkResult(result, "speak");
            }

        } else {

            tools.showToast(base, "语言引擎初始化中,请稍后再试...");
        }
    }


    /**
     * Reads two kinds of message: status text in msg.obj from the speech engine, and msg.what
     * codes for the counter and for engine setup. Both are checked on every message.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (msg.obj != null) {
            tools.logD("===========print:" + msg.obj.toString());


            // Spaces are removed before matching, so the status text is found even when the
            // engine's text contains spaces.
            String s = msg.obj.toString().replaceAll(" +", "");
            // Playback end: the animation stops and the icon chosen by isPayType gets its static
            // image, and then speaking is allowed again.
            if (s.indexOf("播放结束") != -1) {

                if (animationDrawable != null) {
                    animationDrawable.stop();
                    if (isPayType) {
                        initImageView.setImageResource(R.drawable.shengyin_c);
                    } else {
                        ivFyjgMp3.setImageResource(R.drawable.bai_sy_b);
                    }

                }

                isBttsbojieshu = true;
            }
            // Start of speech blocks new speak requests and starts the animation that the caller
            // placed in animationDrawable.
            if (s.indexOf("准备开始") != -1) {

                isBttsbojieshu = false;
                if (animationDrawable != null) {
                    animationDrawable.start();
                }

            }
            // On an error the flag is reset as on playback end, so the engine can be used again.
            if (s.indexOf("错误发生") != -1) {

                isBttsbojieshu = true;
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                if (isPayType) {
                    if (initImageView != null) {
                        initImageView.setImageResource(R.drawable.shengyin_c);
                    }
                } else {
                    ivFyjgMp3.setImageResource(R.drawable.bai_sy_b);
                }

            }


        }

        // The switch runs after the status checks, so a message can carry both status text and a
        // what code.
        switch (msg.what) {
            case 1013:

                int arg = msg.arg1;
                if (getCurrentLanguage()) {
                    // Same limits as the InputFilter in initView: for example, arg 12 shows
                    // "12/20" in one language and "12/50" in the other.
                    tvTranslate.setText(arg + "/" + 20);
                } else {
                    tvTranslate.setText(arg + "/" + 50);
                }


                break;
            case MySyntherizer.INIT_SUCCESS:
                // Only this message turns speech on; what is then set to 0 on the received
                // message.
                isBdtts = true;
                msg.what = 0;

                break;


            default:
                break;
        }

    }

    /**
     * Engine setup is delayed 4000 ms after start; when permissions are requested first,
     * initPermission adds 3000 ms more, so the synthesizer is created about 7000 ms after start.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        tools.logD("===========:" + "onFragmentStartLazy ");
        // The handler is rebuilt when missing, because the delayed post below needs it.
        if (mHandler == null) {
            mHandler = new HandlerTools.HandlerHolder(this);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                initBDTTS();

            }
        }, 4000);
    }

    /**
     * Creates the synthesizer only when permissions were handled and no engine is ready; otherwise
     * initPermission runs, and it schedules the creation itself.
     */
    private void initBDTTS() {

        if (isQuanxian) {

            if (!isBdtts) {
                synthesizer = BDTTSUtlis.initTTs(mHandler, base);
            }
        } else {
            initPermission();
        }

    }


    /**
     * Removing all callbacks cancels any pending delayed engine setup. Releasing the synthesizer
     * and clearing isBdtts make the next start create a new engine.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (synthesizer != null) {
            synthesizer.release();
            isBdtts = false;

        }

        tools.logD("========" + "onFragmentStopLazy:");
    }

    /**
     * Only the clip path is torn down here; the synthesizer is released in onFragmentStopLazy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Starts a clip for an optional icon view. isPayType chooses between the list icon set
     * (shengyin_c, anim_shenyin) and the "_bai" set used by the result icon.
     */
    private void startMpass(String url, ImageView ov, boolean isPayType) {
        // A running clip animation is stopped and ov is reset to its static image before ov gets
        // the animated drawable below.
        if (anim != null) {
            anim.stop();
            if (ov != null) {
                if (isPayType) {
                    ov.setImageResource(R.drawable.shengyin_c);
                } else {
                    ov.setImageResource(R.drawable.bai_sy_b);
                }

            }
        }
        if (ov != null) {
            if (isPayType) {
                ov.setImageResource(R.drawable.anim_shenyin);
            } else {
                ov.setImageResource(R.drawable.anim_shenyin_bai);
            }
            anim = (AnimationDrawable) ov.getDrawable();
        }
        startmusic(url, ov, isPayType);
    }

    /**
     * Plays one clip URL and keeps at most one MediaPlayer. Start, completion, error, IOException
     * and the 6-second timeout all end with the icon restored and the progress hidden.
     */
    private void startmusic(String url, final ImageView shengyinImage, final boolean isPayType) {
        // Cleared before anything else, so a timer left from an earlier clip can never read a
        // stale true.
        isTagPay = false;

        // An empty URL only shows a toast; no player, progress or timer is started.
        if (TextUtils.isEmpty(url)) {
            tools.showToast(base, getString(R.string.mp3Erro));
        } else {
            tools.showProgress(base);
            // Only one MediaPlayer is kept; the previous one is stopped and released, and its
            // timer cancelled, before a new URL starts.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();

            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // A new player is created for every clip; the old one was stopped and released just
            // above.
            mediaPlayer = new MediaPlayer();


            if (shengyinImage != null) {
                if (isPayType) {
                    shengyinImage.setImageResource(R.drawable.anim_shenyin);
                } else {
                    shengyinImage.setImageResource(R.drawable.anim_shenyin_bai);
                }

                anim = (AnimationDrawable) shengyinImage.getDrawable();
            }
            try {
                mediaPlayer.setDataSource(url);
                // Preparation runs asynchronously; the listeners registered below start playback,
                // restore icons and report errors.
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        tools.hideProgress();
                        if (shengyinImage != null && anim != null) {
                            anim.start();
                        }

                        // The animation starts only once audio is ready, so the icon does not
                        // animate during the network load.
                        mp.start();

                        isTagPay = true;


                        tools.hideProgress();
                    }

                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (shengyinImage != null) {

                            if (anim != null) {
                                anim.stop();
                            }
                            // The icon set chosen at start is restored: shengyin_c for list icons,
                            // bai_sy_b for the result icon.
                            if (isPayType) {
                                shengyinImage.setImageResource(R.drawable.shengyin_c);
                            } else {
                                shengyinImage.setImageResource(R.drawable.bai_sy_b);
                            }

                        }
                        isTagPay = true;
                        tools.hideProgress();

                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {


                        if (anim != null) {
                            anim.stop();
                        }
                        if (shengyinImage != null) {
                            if (isPayType) {
                                shengyinImage.setImageResource(R.drawable.shengyin_c);
                            } else {
                                shengyinImage.setImageResource(R.drawable.bai_sy_b);
                            }
                        }

                        // The failed player is released and the field is cleared, so the timeout's
                        // onFinish skips the player part and only shows its toast.
                        mp.stop();
                        mp.release();
                        mediaPlayer = null;

                        tools.showToast(base, getString(R.string.schoolDialogSbTitle));
                        tools.hideProgress();
                        return false;
                    }
                });

            } catch (IOException e) {
                // Setting the source failed: the icon is restored and the player released. The
                // timer below still starts, and because isTagPay stays false, its onFinish shows
                // the failure toast again after 6 seconds.
                e.printStackTrace();
                if (anim != null) {
                    anim.stop();
                }
                if (shengyinImage != null) {
                    if (isPayType) {
                        shengyinImage.setImageResource(R.drawable.shengyin_c);
                    } else {
                        shengyinImage.setImageResource(R.drawable.bai_sy_b);
                    }
                }

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                tools.showToast(base, getString(R.string.schoolDialogSbTitle));
                tools.hideProgress();
            }


            // 6秒内未开始播放则视为失败
            countDownTimer = new CountDownTimer(6000, 100) {

                // Ticks every 100 ms do nothing; only the end of the 6000 ms window matters.
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // If a clip prepared within 6 seconds, isTagPay is already true and nothing
                    // happens; for example, prepared at 2 s means no action at 6 s. A clip that
                    // never prepares is stopped, released and reported.
                    if (!isTagPay) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            if (anim != null) {
                                anim.stop();
                            }
                            if (shengyinImage != null) {
                                if (isPayType) {
                                    shengyinImage.setImageResource(R.drawable.shengyin_c);
                                } else {
                                    shengyinImage.setImageResource(R.drawable.bai_sy_b);
                                }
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
     * 动态申请语音合成所需的权限
     */
    private void initPermission() {
        // These are the permissions that initPermission checks for speech synthesis.
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,

                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,

                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,

        };


        // Collects only the permissions not yet granted, so the system dialog lists just those.
        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getActivity(), perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.
                isQuanxian = false;


            }
        }
        String tmpList[] = new String[toApplyList.size()];
        // The request is sent only when something is missing, with request code 123. The answer to
        // the request is not read here.
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), toApplyList.toArray(tmpList), 123);
        }

        // Set to true once the check is done, whatever the outcome, so later initBDTTS calls go
        // straight to creating the engine.
        isQuanxian = true;

        // When the engine is not ready, it is created 3000 ms later through mHandler, whether a
        // request was made or everything was already granted.
        if (!isBdtts) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synthesizer = BDTTSUtlis.initTTs(mHandler, base);
                }
            }, 3000);

            tools.logD("================OnInitPermissionCallBack有权限!");
        }
    }
}

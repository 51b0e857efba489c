/*
 * Shows one video passed in the intent as a VideoBean. It plays the video in a GSY player with a
 * thumbnail, and shows a title and description chosen by the current language. It also lets the
 * user list, post and delete comments. initData reads the intent and user, and initView builds the
 * player from that data, so initData must run before initView. Tapping either comment row sends a
 * signed JSON list request to the presenter, and the result arrives in onSuccessShowData, which
 * opens a bottom dialog and fills the shared adapter. GET_COMMENT_TYPE decides whether a result
 * opens a new dialog or only refreshes the open one.
 */
package com.bellator.abpro.ui.school.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.bean.GetCommentBean;
import com.bellator.abpro.bean.GetCommentList;
import com.bellator.abpro.bean.GetDelComment;
import com.bellator.abpro.bean.GsSenComment;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.bean.VideoCommentItem;
import com.bellator.abpro.mvp.presentr.VideoDetailsPresentr;
import com.bellator.abpro.mvp.view.VideoDetailsView;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.school.adapter.VideoCommentAD;
import com.bellator.abpro.ui.school.bean.VideoBean;
import com.bellator.abpro.view.dialogflm.BaseDialog;
import com.bellator.abpro.view.dialogflm.CommonDialog;
import com.bellator.abpro.view.dialogflm.DialogViewHolder;
import com.bellator.abpro.view.dialogflm.ViewConvertListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the MVP view given to the presenter and as owner of the player's lifecycle, passing
 * pause, resume, back, rotation and destroy events on to the player.
 */
public class VideoDetailsActivity extends MVPBaseActivity<VideoDetailsView, VideoDetailsPresentr> implements VideoDetailsView {


    /**
     * Set only when the player reports onPrepared; together with isPause it decides whether a
     * rotation reaches the player in onConfigurationChanged.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so a configuration change while paused does not switch
     * the player into full screen.
     */
    private boolean isPause;
    /**
     * Rotation helper tied to detailPlayer; it stays disabled until playback is prepared and is
     * disabled again while the screen lock is on.
     */
    private OrientationUtils orientationUtils;
    private String title;
    private VideoBean videoData;
    /**
     * Shared comment adapter: created in initData, filled in onSuccessShowData, attached to each
     * dialog's ListView, and handed to the presenter when a comment is deleted.
     */
    private VideoCommentAD mVideoCommentAD;
    private String content;
    /**
     * 0 means the next list result should open the comment dialog; 303 means a comment was just
     * posted from an open dialog, so the result only refreshes that list.
     */
    private int GET_COMMENT_TYPE = 0;
    /**
     * The signed-in user; tmpData is used as the request key and as the DES key for the list
     * reply, and token goes into every comment request.
     */
    private UserInfo userInfo;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.activity_detail_player)
    LinearLayout activityDetailPlayer;
    @BindView(R.id.tvVIdemiaosjhi)
    TextView tvVIdemiaosjhi;
    @BindView(R.id.rlVideoDB)
    RelativeLayout rlVideoDB;
    @BindView(R.id.tvVidemoType)
    TextView tvVidemoType;
    @BindView(R.id.llVideoPinlun)
    LinearLayout llVideoPinlun;
    @BindView(R.id.llPinglunItem)
    LinearLayout llPinglunItem;
    @BindView(R.id.etVideoPinlun)
    TextView etVideoPinlun;
    @BindView(R.id.viewZahwnweiv)
    View viewZahwnweiv;


    @Override
    protected VideoDetailsPresentr createPresenter() {
        return new VideoDetailsPresentr(this);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_details_video;
    }

    @Override
    protected void initData() {

        showStatus();
        // The adapter is created before any list request, so onSuccessShowData and the dialog
        // always find it set.
        mVideoCommentAD = new VideoCommentAD(base);

        userInfo = getUserInfo();

        // The intent must carry a VideoBean under "videoData"; the title, description, thumbnail,
        // video URL and comment requests all read this object.
        videoData = (VideoBean) getIntent().getSerializableExtra("videoData");

        // getCurrentLanguage() returning true picks the _zh text, otherwise the _lao text; the
        // description below uses the same choice.
        title = getCurrentLanguage() ? videoData.getTitle_zh() : videoData.getTitle_lao();

        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, title);

        content = getCurrentLanguage() ? videoData.getRemark_zh() : videoData.getRemark_lao();

        tvVIdemiaosjhi.setText(content);

        llPinglunItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting to 0 makes the coming result open a dialog, even when an earlier post
                // left the value at 303.
                GET_COMMENT_TYPE = 0;
                getCommentList();
            }
        });
    }

    /**
     * Builds the list request for this video. Key, token, current time and content id are set
     * first, then the signature is computed over the object and stored on it, so any field set
     * after the sign would not be covered. The serialised JSON goes to the presenter's getComment.
     */
    private void getCommentList() {

        GetCommentList mGetCommentList = new GetCommentList();
        mGetCommentList.setKey(userInfo.getTmpData());
        mGetCommentList.setToken(userInfo.getToken());
        mGetCommentList.setTimestamp(System.currentTimeMillis());
        mGetCommentList.setContentid(videoData.getVideoContentId());
        String sign = mSignUtils.getSign(mGetCommentList);
        mGetCommentList.setSign(sign);

        String jsons = new Gson().toJson(mGetCommentList);

        mPresenter.getComment(base, jsons);
    }

    @Override
    protected void initView() {

        // The thumbnail is at least the screen width wide and 200dp (converted to pixels) high,
        // and is loaded by Glide from the video's image URL.
        int phoneWidth = tools.getPhoneWidth(base);

        int hei = tools.Dp2Px(base, 200);

        ImageView imageView = new ImageView(this);

        imageView.setMinimumHeight(hei);

        imageView.setMinimumWidth(phoneWidth);

        Glide.with(base).load(videoData.getImg()).into(imageView);

        detailPlayer.setThumbImageView(imageView);

        // Hides the title and back button on the inline player.
        resolveNormalVideoUI();

        llVideoPinlun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same list request as the llPinglunItem row, again resetting the type so a dialog
                // opens.
                GET_COMMENT_TYPE = 0;
                getCommentList();

            }
        });

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Rotation is not automatic and the URL is not cached while playing; full screen is sized
        // from the video and can be locked. build(detailPlayer) applies all options to the bound
        // player.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoData.getV())
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        // Leaving full screen returns the rotation helper to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Progress values are only logged.
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(detailPlayer);


        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(VideoDetailsActivity.this, true, true);
            }
        });

        // Playback starts as soon as the view is set up; isPlay turns true only later, in
        // onPrepared.
        detailPlayer.startPlayLogic();
    }

    /**
     * Back first returns the rotation helper to portrait. If the player was in window full screen,
     * backFromWindowFull leaves it and the press is consumed, so the activity closes only from the
     * normal view.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is showing, the full-screen copy if one exists, before the
        // activity itself pauses.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCurPlay().onVideoResume(false);
        // Cleared after resuming, so later rotations can reach the player again.
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is guarded by a null check, covering fields that were never set.
        if (detailPlayer != null) {
            detailPlayer.release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // The player gets the rotation helper, so it can enter or leave full screen for the
            // new orientation; the two true flags match the ones used by the fullscreen button.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 普通样式，隐藏标题和返回按键
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline detailPlayer, so
     * lifecycle calls reach the visible instance.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    //此处展示弹窗
    private void showPinglunPop() {

        // Builds a new bottom dialog on each call; its list shows whatever mVideoCommentAD holds,
        // so later setList calls update the open dialog.
        CommonDialog
                .newInstance()
                .setLayoutId(R.layout.pop_pinglun)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {

                        SmartRefreshLayout srlVideoComment = holder.getView(R.id.srlVideoComment);

                        ListView clvVideoComment = holder.getView(R.id.clvVideoComment);

                        tools.initRefreshLayout(srlVideoComment, false, false);

                        clvVideoComment.setAdapter(mVideoCommentAD);
                        // The delete request is signed the same way as the list request, and the
                        // row position and the adapter are passed to the presenter with it.
                        mVideoCommentAD.setOnVideoCommentDel(new VideoCommentAD.OnVideoCommentDel() {
                            @Override
                            public void onDelCallBack(int position) {

                                GetDelComment mGetDelComment = new GetDelComment();
                                mGetDelComment.setKey(userInfo.getTmpData());
                                mGetDelComment.setToken(userInfo.getToken());
                                mGetDelComment.setTimestamp(System.currentTimeMillis());
                                // The comment id is read from the adapter item at the tapped
                                // position, so the adapter must still hold that row.
                                mGetDelComment.setId(mVideoCommentAD.getItem(position).getDataId());
                                String sign = mSignUtils.getSign(mGetDelComment);
                                mGetDelComment.setSign(sign);

                                String jsons = new Gson().toJson(mGetDelComment);

                                mPresenter.delComment(base, jsons, position, mVideoCommentAD);

                            }
                        });

                        LinearLayout ivDismm = holder.getView(R.id.ivDismmPingluo);
                        ivDismm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        final EditText etDialogView = holder.getView(R.id.etDialogView);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Requests the soft keyboard for the comment field while the dialog is
                        // built.
                        imm.showSoftInput(etDialogView, InputMethodManager.SHOW_IMPLICIT);

                        LinearLayout llDLVideoPinlun = holder.getView(R.id.llDLVideoPinlun);
                        llDLVideoPinlun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String content = etDialogView.getText().toString();
                                // Empty input only shows a toast and sends nothing.
                                if (TextUtils.isEmpty(content)) {
                                    tools.showToast(base, getString(R.string.video_pl_list));
                                } else {

                                    // Post request: the same key, token, timestamp and sign
                                    // pattern, plus the typed text and the video's content id.
                                    GetCommentBean mGetCommentBean = new GetCommentBean();
                                    mGetCommentBean.setKey(userInfo.getTmpData());
                                    mGetCommentBean.setToken(userInfo.getToken());
                                    mGetCommentBean.setTimestamp(System.currentTimeMillis());
                                    mGetCommentBean.setRemark(content);
                                    mGetCommentBean.setContentid(videoData.getVideoContentId());
                                    String sign = mSignUtils.getSign(mGetCommentBean);
                                    mGetCommentBean.setSign(sign);

                                    String json = new Gson().toJson(mGetCommentBean);

                                    tools.showProgress(base);
                                    // Posted directly with OkGo to SET_VIDEO_COMM instead of
                                    // through the presenter; the progress spinner stays until
                                    // onSuccess or onError hides it.
                                    OkGo.<String>post(SeverUrl.SET_VIDEO_COMM)
                                            .upJson(json)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String body, Call call, Response response) {

                                                    tools.logD("================评论:" + body);

                                                    GsSenComment gsSenComment = new Gson().fromJson(body, GsSenComment.class);

                                                    GsSenComment.SetVideoCommResultBean setVideoCommResult = gsSenComment.getSetVideoCommResult();

                                                    // errorNo 0 means success. GET_COMMENT_TYPE is set
                                                    // to 303 before getCommentList, so the new list
                                                    // fills this open dialog instead of opening a second
                                                    // one, and the input is cleared. Any other value
                                                    // shows the server's message.
                                                    if (setVideoCommResult.getErrorNo() == 0) {

                                                        GET_COMMENT_TYPE = 303;

                                                        etDialogView.setText("");

                                                        getCommentList();

                                                        tools.showToast(base, getString(R.string.video_pl_chenggong));

                                                    } else {
                                                        tools.showToast(base, setVideoCommResult.getMessage());
                                                    }

                                                    tools.hideProgress();

                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    tools.hideProgress();
                                                }
                                            });

                                }
                            }
                        });


                    }

                }).setShowBottom(true).show(getSupportFragmentManager());
    }

    @Override
    public void onSuccessShowData(String data) {
        // Clears the adapter, then decrypts the payload with the user's tmpData as DES key and
        // parses the plain text as a JSON array of VideoCommentItem.
        mVideoCommentAD.clear();
        String s = mSignUtils.decryptDES(data, userInfo.getTmpData());
        Type type = new TypeToken<ArrayList<VideoCommentItem>>() {

        }.getType();
        List<VideoCommentItem> jsonObjects = new Gson().fromJson(s, type);
        // Example: a tap on a comment row leaves the type at 0, so a dialog opens; after a post it
        // is 303, so only the list changes. The value stays 303 until a row tap resets it.
        if (GET_COMMENT_TYPE != 303) {
            showPinglunPop();
        }
        mVideoCommentAD.setList(jsonObjects);
    }

    @Override
    public void onfailShow(String msg) {
        // Failures from the presenter are shown as a toast.
        tools.showToast(base, msg);
    }
}

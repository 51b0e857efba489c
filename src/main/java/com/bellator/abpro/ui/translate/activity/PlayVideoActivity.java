/*
 * Plays one video whose URL, title and id arrive as intent extras, and reports a click for that id
 * to the server while playback starts. initData sets full screen, reads the extras, sends the
 * click request, sets up the player's title, back and fullscreen buttons, and starts playback. One
 * OrientationUtils instance is shared by the fullscreen button, back handling and onDestroy. From
 * landscape, back first rotates to portrait and only a second back leaves the screen. Pause and
 * resume are forwarded to the player, and destroy releases all videos and the orientation
 * listener.
 */
package com.bellator.abpro.ui.translate.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.AddClickVideoBean;
import com.bellator.abpro.tools.SeverUrl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import okhttp3.Call;
import okhttp3.Response;

public class PlayVideoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.activity_play)
    RelativeLayout activityPlay;


    /**
     * Filled from the intent extras in initData; id must be read before addClickCount runs,
     * because the request body takes it from here.
     */
    private String url, videoTitle, id;
    /**
     * Created in initData; onBackPressed uses it without a null check, so it relies on initData
     * having run first.
     */
    private OrientationUtils orientationUtils;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setFullScreen();
        url = getIntent().getStringExtra("videoUrl");
        videoTitle = getIntent().getStringExtra("videoTitle");
        id = getIntent().getStringExtra("id");
        // The click request is asynchronous and its outcome is only logged, so playback never
        // waits on or depends on it.
        addClickCount();
        videoPlayer.setUp(url, true, videoTitle);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // The fullscreen button is rerouted to rotate through orientationUtils, the same path
        // onBackPressed triggers by clicking this button.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setIsTouchWiget(true);

        // The player's back button goes through onBackPressed so it gets the same
        // leave-landscape-first handling as the system back key.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        videoPlayer.startPlayLogic();

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the orientation
        // helper.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Clicking the fullscreen button runs resolveByClick, which rotates back; returning
            // here keeps the activity open for this press.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // The player's callbacks are cleared before finishing so none are delivered to this
        // activity while it closes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }


    /**
     * 增加点击数量
     */

    private void addClickCount() {
        // The sign is computed from the bean after token, timestamp in milliseconds, id and key
        // are set, and only then is it stored and the bean serialized, so changing that order
        // changes what is signed.
        AddClickVideoBean mAddClickVideoBean = new AddClickVideoBean();
        mAddClickVideoBean.setToken(getUserInfo().getToken());
        mAddClickVideoBean.setTimestamp(System.currentTimeMillis());
        mAddClickVideoBean.setId(id);
        mAddClickVideoBean.setKey(getUserInfo().getTmpData());
        String sign = mSignUtils.getSign(mAddClickVideoBean);
        mAddClickVideoBean.setSign(sign);
        String upJson = new Gson().toJson(mAddClickVideoBean);
        OkGo.post(SeverUrl.CLICK_COUNT)
                .upJson(upJson)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("================addClickCount:" + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tools.logD("================链接服务器异常");
                    }
                });

    }
}

/*
 * Fragment page that shows one image and plays one audio clip, both from URLs passed in its
 * arguments, with left and right arrows for moving between pages. initData reads the arguments and
 * loads the image. A tap on llViewpagerMp3 runs startMpass, which swaps FlmPayMp3 to an animated
 * drawable, and then startmusics, which builds a fresh MediaPlayer and arms a 6-second timer. The
 * player callbacks and the timer share the mediaPlayer, anim and isTagPay fields, and whichever
 * fires decides whether the animation stops and a failure toast shows. Arrow taps post an
 * EvViewpager event on the default EventBus instead of paging directly.
 */
package com.bellator.abpro.ui.study;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.BaseUiFragment;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.EvViewpager;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class FlmYindiaoView extends BaseUiFragment<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.ivFlmSmb)
    ImageView ivFlmSmb;
    @BindView(R.id.FlmPayMp3)
    ImageView FlmPayMp3;
    @BindView(R.id.llViewpagerMp3)
    LinearLayout llViewpagerMp3;
    @BindView(R.id.ivViewLeft)
    ImageView ivViewLeft;
    @BindView(R.id.ivViewRight)
    ImageView ivViewRight;
    @BindView(R.id.mVideoView)
    VideoView mVideoView;

    private String imageUrl;
    private String mp3Url;
    private String write;
    /**
     * These are this page's position, counted from zero, and the page count; they decide which
     * arrows hide once a clip starts loading.
     */
    private int thisItem;
    private int maxItem;
    /**
     * This is the animation on the current FlmPayMp3 drawable, which the player callbacks and the
     * timer stop.
     */
    private AnimationDrawable anim;
    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    /**
     * The flag becomes true once the clip is prepared or has completed, and the 6-second timer
     * reads it to decide whether to give up.
     */
    private boolean isTagPay = false;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_yindiao_view;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the page needs a Bundle holding these five keys; a
        // missing string reads as null and a missing int as 0.
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("imageUrl");
        mp3Url = bundle.getString("mp3Url");
        write = bundle.getString("write");
        thisItem = bundle.getInt("thisItem");
        maxItem = bundle.getInt("maxItem");
        tools.logD("==========thisItem:" + thisItem);
        tools.logD("==========maxItem:" + maxItem);
        tools.logD("==========write:" + write);
        // If the image fails to load, Glide shows the zhanweitu drawable instead.
        Glide.with(getActivity()).load(imageUrl).error(R.drawable.zhanweitu).into(ivFlmSmb);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a late onFinish from touching the player or the views after
        // the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void initView() {
        setFullScreen();
        llViewpagerMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null mp3Url never reaches startmusics; the user gets the mp3Erro
                // toast instead.
                if (!TextUtils.isEmpty(mp3Url)) {
                    startMpass(mp3Url, FlmPayMp3);
                } else {
                    tools.showToast(base, getString(R.string.mp3Erro));
                }
            }
        });
    }

    private void startMpass(final String url, final ImageView mImageView) {
        // The animation left from an earlier tap is stopped first; the icon is then replaced at
        // once by a fresh animated drawable.
        if (anim != null) {
            anim.stop();
            mImageView.setImageResource(R.drawable.shengyin_c);
        }
        mImageView.setImageResource(R.drawable.anim_shenyin);
        // The cast holds only while anim_shenyin is an animation drawable, and anim now tracks
        // this new instance rather than the old one.
        anim = (AnimationDrawable) mImageView.getDrawable();
        startmusics(url, mImageView);
    }

    private void startmusics(final String url, final ImageView shengyinImage) {
        // The flag is reset so that the new 6-second timer treats this attempt as not yet started.
        isTagPay = false;
        if (TextUtils.isEmpty(url)) {
            tools.showToast(base, getString(R.string.mp3Erro));
        } else {
            tools.showProgress(base);
            // 先停掉上一个声音和它的6秒计时，免得旧的计时器放掉新的播放器
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                // Preparation runs in the background, so playback and the animation start only
                // from onPrepared.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        tools.hideProgress();
                        isTagPay = true;
                        anim.start();
                        mediaPlayer.start();
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        isTagPay = true;
                        anim.stop();
                        shengyinImage.setImageResource(R.drawable.shengyin_c);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        tools.showToast(base, getString(R.string.schoolDialogSbTitle));
                        shengyinImage.setImageResource(R.drawable.shengyin_c);
                        // The parameter shadows the field, so stop and release here act on the
                        // failing player, and the qualified name below is needed to clear the
                        // field.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        // The field is nulled so the timer and the next play skip the released player.
                        FlmYindiaoView.this.mediaPlayer = null;
                        anim.stop();
                        tools.hideProgress();
                        // Returning false lets MediaPlayer go on to call the completion listener,
                        // which sets isTagPay, so the timer does not show a second toast.
                        return false;
                    }
                });
            } catch (IOException e) {
                // A bad data source leaves the new player unprepared, but the arrows below are
                // still updated and the timer still starts. Because isTagPay stays false, after 6
                // seconds the timer releases that player and shows the failure toast.
                e.printStackTrace();
                anim.stop();
                shengyinImage.setImageResource(R.drawable.shengyin_c);
                tools.hideProgress();
            }

            // Arrow visibility is set only here, when a clip starts loading. For example, with
            // maxItem 5, thisItem 0 hides the left arrow and thisItem 4 hides the right one; with
            // maxItem 1 both arrows hide.
            if (thisItem == 0) {
                ivViewLeft.setVisibility(View.GONE);
            } else {
                ivViewLeft.setVisibility(View.VISIBLE);
            }
            if (thisItem == maxItem - 1) {
                ivViewRight.setVisibility(View.GONE);
            } else {
                ivViewRight.setVisibility(View.VISIBLE);
            }

            // Give up if playback has not started within 6 seconds
            countDownTimer = new CountDownTimer(6000, 100) {
                @Override
                public void onTick(long count) {
                }

                @Override
                public void onFinish() {
                    // Only an attempt that neither prepared nor completed is abandoned; after a
                    // successful start, the end of the timer does nothing.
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
     * The left arrow posts type 0 carrying thisItem and the right arrow posts type 1 carrying
     * maxItem; the actual paging is left to EventBus subscribers.
     */
    @OnClick({R.id.ivViewLeft, R.id.ivViewRight})
    public void onViewClicked(View view) {
        EvViewpager mEvViewpager = new EvViewpager();
        switch (view.getId()) {
            case R.id.ivViewLeft:
                mEvViewpager.setType(0);
                mEvViewpager.setThisItem(thisItem);
                break;
            case R.id.ivViewRight:
                mEvViewpager.setType(1);
                mEvViewpager.setThisItem(maxItem);
                break;
        }
        EventBus.getDefault().post(mEvViewpager);
    }
}

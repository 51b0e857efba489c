package com.bellator.abpro.ui.school.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video details screen's player (detail_player in activity_details_video): the standard player,
 * which opens its full-window copy in landscape.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: closes an activity's
// full-window player (backFromWindowFull) and stops every player (releaseAllVideos).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    /** Closes the full-window player shown in this activity; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoPlayer.closeFullWindow(context);
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer.releaseAll();
    }
}

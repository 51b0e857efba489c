// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack: the player's
// callbacks, all empty here for the app to override. Every call passes the URL, then objects[0] = the
// title and objects[1] = the player concerned.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public GSYSampleCallBack() {
    }

    /** Playback is ready and has started. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The full-window player has been opened; objects[1] is that player. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** Playback reached the end. */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** Start was asked for without a URL to play. */
    public void onClickStartError(String url, Object... objects) {
    }

    /** The full-window player has been closed; objects[1] is the player shown again. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}

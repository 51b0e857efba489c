// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer: the player core.
// A video player is a renderer, so nothing is decoded or drawn here: the stand-in keeps what it is
// set up with (URL, title, callbacks), walks the states (normal -> preparing -> playing <-> paused)
// and calls the callbacks the app relies on: onPrepared once start has been asked for (posted on the
// main thread), onClickStartError without a URL, onEnterFullscreen / onQuitFullscreen around the
// full-window player. Each callback gets (url, title, player). Options that only shape decoding,
// gestures or animation (touch widget, auto full size, caching) have nothing to act on here.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GSYVideoPlayer extends FrameLayout {

    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_ERROR = 7;

    private static final Set<GSYVideoPlayer> LIVE =
            Collections.newSetFromMap(new WeakHashMap<GSYVideoPlayer, Boolean>());

    protected String url;
    protected String title;
    protected int currentState = CURRENT_STATE_NORMAL;

    protected GSYSampleCallBack videoAllCallBack;
    protected GSYVideoProgressListener progressListener;

    /** In the normal player: its open full-window copy. In the full-window copy: null. */
    private GSYVideoPlayer fullWindowPlayer;
    /** In the full-window copy: the player it was opened from. */
    private GSYVideoPlayer origin;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            setState(CURRENT_STATE_PLAYING);
            if (progressListener != null) {
                progressListener.onProgress(0, 0, 0, 0);
            }
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title, GSYVideoPlayer.this);
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new player of the same kind, used as the full-window copy. */
    protected abstract GSYVideoPlayer newFullWindowPlayer(Context context);

    /** Called whenever the state or the title changes, for the UI to follow. */
    protected void onStateChanged() {
    }

    // ---- set-up ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** Touch gestures (seek, volume) act on a decoded video: nothing to switch here. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Sizing the full window to the video needs a decoded video: nothing to switch here. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    // ---- playback ----

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartError(url, title, this);
            }
            return;
        }
        synchronized (LIVE) {
            LIVE.add(this);
        }
        setState(CURRENT_STATE_PREPAREING);
        handler.removeCallbacks(prepared);
        handler.post(prepared);
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (fullWindowPlayer != null) {
            removeFullWindow(false);
        }
        stopPlayback();
    }

    private void stopPlayback() {
        handler.removeCallbacks(prepared);
        synchronized (LIVE) {
            LIVE.remove(this);
        }
        if (currentState != CURRENT_STATE_NORMAL) {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    private void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    // ---- full window ----

    /** The open full-window copy of this player, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Opens a copy of this player over the whole activity window. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hidStatusBar = true;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                hidActionBar = true;
            }
        }
        GSYVideoPlayer full = newFullWindowPlayer(activity);
        full.origin = this;
        full.url = url;
        full.title = title;
        full.videoAllCallBack = videoAllCallBack;
        full.progressListener = progressListener;
        full.currentState = currentState;
        if (currentState == CURRENT_STATE_PREPAREING) {
            // The copy finishes the preparation; this one waits.
            handler.removeCallbacks(prepared);
            full.handler.post(full.prepared);
        }
        full.onStateChanged();
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** Closes the full-window copy (from either player); the playback state goes back to this one. */
    protected void quitFullWindow() {
        if (origin != null) {
            origin.removeFullWindow(true);
        } else if (fullWindowPlayer != null) {
            removeFullWindow(true);
        }
    }

    private void removeFullWindow(boolean notify) {
        GSYVideoPlayer full = fullWindowPlayer;
        fullWindowPlayer = null;
        if (full == null) {
            return;
        }
        int state = full.currentState;
        boolean wasPreparing = state == CURRENT_STATE_PREPAREING;
        full.stopPlayback();
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = activityOf(getContext());
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        hidStatusBar = false;
        hidActionBar = false;
        if (!notify) {
            return;
        }
        setState(state);
        if (wasPreparing) {
            handler.post(prepared);
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Turning to landscape opens the full window, turning back closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullWindowPlayer == null && origin == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullWindowPlayer != null || origin != null) {
            quitFullWindow();
        }
    }

    // ---- used by GSYVideoManager ----

    public static boolean closeFullWindow(Context context) {
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).origin != null) {
                ((GSYVideoPlayer) child).quitFullWindow();
                return true;
            }
        }
        return false;
    }

    public static void releaseAll() {
        ArrayList<GSYVideoPlayer> players;
        synchronized (LIVE) {
            players = new ArrayList<>(LIVE);
        }
        for (GSYVideoPlayer p : players) {
            p.stopPlayback();
        }
    }

    /** The activity of a view's context (which may wrap it). */
    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

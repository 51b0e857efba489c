// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.LockClickListener: told when the
// lock button of the full-window player is tapped, with the new lock state. The stand-in player has
// no lock button, so nothing calls it here.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}

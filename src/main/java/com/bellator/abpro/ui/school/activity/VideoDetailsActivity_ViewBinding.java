/*
 * Binds the activity's annotated view fields. The constructor looks up each id in a root view and
 * assigns it to the matching field on the activity; the root defaults to the window's decor view.
 * unbind later sets those fields back to null.
 */
package com.bellator.abpro.ui.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind, which sets it to null.
   */
  private VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    // Required lookups: ButterKnife throws if an id is missing, and each view is cast to the field
    // type, so detail_player must be a LandLayoutVideo.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", LinearLayout.class);
    target.tvVIdemiaosjhi = Utils.findRequiredViewAsType(source, R.id.tvVIdemiaosjhi, "field 'tvVIdemiaosjhi'", TextView.class);
    target.rlVideoDB = Utils.findRequiredViewAsType(source, R.id.rlVideoDB, "field 'rlVideoDB'", RelativeLayout.class);
    target.tvVidemoType = Utils.findRequiredViewAsType(source, R.id.tvVidemoType, "field 'tvVidemoType'", TextView.class);
    target.llVideoPinlun = Utils.findRequiredViewAsType(source, R.id.llVideoPinlun, "field 'llVideoPinlun'", LinearLayout.class);
    target.llPinglunItem = Utils.findRequiredViewAsType(source, R.id.llPinglunItem, "field 'llPinglunItem'", LinearLayout.class);
    target.etVideoPinlun = Utils.findRequiredViewAsType(source, R.id.etVideoPinlun, "field 'etVideoPinlun'", TextView.class);
    // Bound as a plain View, with no cast.
    target.viewZahwnweiv = Utils.findRequiredView(source, R.id.viewZahwnweiv, "field 'viewZahwnweiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
    target.activityDetailPlayer = null;
    target.tvVIdemiaosjhi = null;
    target.rlVideoDB = null;
    target.tvVidemoType = null;
    target.llVideoPinlun = null;
    target.llPinglunItem = null;
    target.etVideoPinlun = null;
    target.viewZahwnweiv = null;
  }
}

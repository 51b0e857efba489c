/*
 * Connects FlmYindiaoView's annotated fields to the views in its layout and routes both arrow
 * clicks to onViewClicked. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. unbind reverses this by clearing the fields and detaching the two click
 * listeners, and it may run only once.
 */
package com.bellator.abpro.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class FlmYindiaoView_ViewBinding implements Unbinder {
  private FlmYindiaoView target;

  /**
   * The two arrow views are kept so that unbind can remove their click listeners.
   */
  private View viewLeft;

  private View viewRight;

  @UiThread
  public FlmYindiaoView_ViewBinding(final FlmYindiaoView target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the field in the error raised when the id is absent from
    // the layout.
    target.ivFlmSmb = Utils.findRequiredViewAsType(source, R.id.ivFlmSmb, "field 'ivFlmSmb'", ImageView.class);
    target.FlmPayMp3 = Utils.findRequiredViewAsType(source, R.id.FlmPayMp3, "field 'FlmPayMp3'", ImageView.class);
    target.llViewpagerMp3 = Utils.findRequiredViewAsType(source, R.id.llViewpagerMp3, "field 'llViewpagerMp3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivViewLeft, "field 'ivViewLeft' and method 'onViewClicked'");
    target.ivViewLeft = Utils.castView(view, R.id.ivViewLeft, "field 'ivViewLeft'", ImageView.class);
    viewLeft = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivViewRight, "field 'ivViewRight' and method 'onViewClicked'");
    target.ivViewRight = Utils.castView(view, R.id.ivViewRight, "field 'ivViewRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlmYindiaoView target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlmSmb = null;
    target.FlmPayMp3 = null;
    target.llViewpagerMp3 = null;
    target.ivViewLeft = null;
    target.ivViewRight = null;
    target.mVideoView = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}

/*
 * Looks up the three views CNYinDiaoActivity declares with @BindView, by id, and assigns them to
 * its fields. unbind nulls those fields again. Each lookup throws if its id is missing from the
 * layout.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bellator.abpro.R;

public class CNYinDiaoActivity_ViewBinding implements Unbinder {
  private CNYinDiaoActivity target;

  @UiThread
  public CNYinDiaoActivity_ViewBinding(CNYinDiaoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CNYinDiaoActivity_ViewBinding(CNYinDiaoActivity target, View source) {
    this.target = target;

    target.ctbMainTab = Utils.findRequiredViewAsType(source, R.id.ctbMainTab, "field 'ctbMainTab'", CommonTabLayout.class);
    target.gvCNYinDiao = Utils.findRequiredViewAsType(source, R.id.gvCNYinDiao, "field 'gvCNYinDiao'", GridView.class);
    target.llCNMainview = Utils.findRequiredViewAsType(source, R.id.llCNMainview, "field 'llCNMainview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CNYinDiaoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbMainTab = null;
    target.gvCNYinDiao = null;
    target.llCNMainview = null;
  }
}

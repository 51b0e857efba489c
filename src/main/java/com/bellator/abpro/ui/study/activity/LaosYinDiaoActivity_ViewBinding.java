/*
 * Assigns LaosYinDiaoActivity's grid field from the decor view (or the given source view), and
 * unbind clears it.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class LaosYinDiaoActivity_ViewBinding implements Unbinder {
  private LaosYinDiaoActivity target;

  @UiThread
  public LaosYinDiaoActivity_ViewBinding(LaosYinDiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaosYinDiaoActivity_ViewBinding(LaosYinDiaoActivity target, View source) {
    this.target = target;

    // Throws if gvYinDiao is missing from the layout or is not a GridView.
    target.gvYinDiao = Utils.findRequiredViewAsType(source, R.id.gvYinDiao, "field 'gvYinDiao'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaosYinDiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvYinDiao = null;
  }
}

/*
 * Fills LaosIntroduceActivity's two image fields from the decor view (or the given source view) by
 * id, and unbind sets them back to null.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class LaosIntroduceActivity_ViewBinding implements Unbinder {
  private LaosIntroduceActivity target;

  @UiThread
  public LaosIntroduceActivity_ViewBinding(LaosIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaosIntroduceActivity_ViewBinding(LaosIntroduceActivity target, View source) {
    this.target = target;

    target.ivLaosjiesao = Utils.findRequiredViewAsType(source, R.id.ivLaosjiesao, "field 'ivLaosjiesao'", ImageView.class);
    target.ivCnjiesao = Utils.findRequiredViewAsType(source, R.id.ivCnjiesao, "field 'ivCnjiesao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaosIntroduceActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLaosjiesao = null;
    target.ivCnjiesao = null;
  }
}

/*
 * Connects ZhaopinActivity's annotated field to its view: the constructor looks up the view by id,
 * and unbind clears it again. Calling unbind a second time throws.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class ZhaopinActivity_ViewBinding implements Unbinder {
  private ZhaopinActivity target;

  @UiThread
  public ZhaopinActivity_ViewBinding(ZhaopinActivity target) {
    // Uses the window's decor view as the root, so the id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaopinActivity_ViewBinding(ZhaopinActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a LinearLayout; the quoted field name is used in that
    // error message.
    target.llZplainxshf = Utils.findRequiredViewAsType(source, R.id.llZplainxshf, "field 'llZplainxshf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaopinActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZplainxshf = null;
  }
}

/*
 * Binds MyAboutActivity's four TextView fields to the views with matching IDs, and clears them on
 * unbind.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
  private MyAboutActivity target;

  @UiThread
  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAboutActivity_ViewBinding(MyAboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an ID is missing or the view is not a TextView, and the
    // quoted name appears in that error.
    target.tvGywmVersion = Utils.findRequiredViewAsType(source, R.id.tvGywmVersion, "field 'tvGywmVersion'", TextView.class);
    target.tvGywmCn = Utils.findRequiredViewAsType(source, R.id.tvGywmCn, "field 'tvGywmCn'", TextView.class);
    target.tvGywmLaos = Utils.findRequiredViewAsType(source, R.id.tvGywmLaos, "field 'tvGywmLaos'", TextView.class);
    target.tvGuanwmbq = Utils.findRequiredViewAsType(source, R.id.tvGuanwmbq, "field 'tvGuanwmbq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAboutActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGywmVersion = null;
    target.tvGywmCn = null;
    target.tvGywmLaos = null;
    target.tvGuanwmbq = null;
  }
}

/*
 * Binds the two view fields of ReadDetailsActivity to views found by id, and sets them back to
 * null on unbind.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;
import com.bellator.abpro.view.xrichtext.RichTextView;

public class ReadDetailsActivity_ViewBinding implements Unbinder {
  private ReadDetailsActivity target;

  @UiThread
  public ReadDetailsActivity_ViewBinding(ReadDetailsActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's layout
    // must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadDetailsActivity_ViewBinding(ReadDetailsActivity target, View source) {
    this.target = target;

    target.tvReadDetailsTime = Utils.findRequiredViewAsType(source, R.id.tvReadDetailsTime, "field 'tvReadDetailsTime'", TextView.class);
    target.rtvRedDeatilscontent = Utils.findRequiredViewAsType(source, R.id.rtvRedDeatilscontent, "field 'rtvRedDeatilscontent'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadDetailsTime = null;
    target.rtvRedDeatilscontent = null;
  }
}

/*
 * Binds CitzuActivity's list view by id into its lvCizhuList field and nulls the field on unbind.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class CitzuActivity_ViewBinding implements Unbinder {
  private CitzuActivity target;

  @UiThread
  public CitzuActivity_ViewBinding(CitzuActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitzuActivity_ViewBinding(CitzuActivity target, View source) {
    this.target = target;

    target.lvCizhuList = Utils.findRequiredViewAsType(source, R.id.lvCizhuList, "field 'lvCizhuList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitzuActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCizhuList = null;
  }
}

/*
 * Binds the points-list ListView field of MyjifenActivity to its layout view, searching under the
 * window decor view when built from the activity alone, and clears the field on unbind.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class MyjifenActivity_ViewBinding implements Unbinder {
  private MyjifenActivity target;

  @UiThread
  public MyjifenActivity_ViewBinding(MyjifenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyjifenActivity_ViewBinding(MyjifenActivity target, View source) {
    this.target = target;

    target.lvMyjifenlist = Utils.findRequiredViewAsType(source, R.id.lvMyjifenlist, "field 'lvMyjifenlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyjifenActivity target = this.target;
    // Nulling target before the field makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyjifenlist = null;
  }
}

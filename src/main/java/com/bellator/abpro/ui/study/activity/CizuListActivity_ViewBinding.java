/*
 * Connects the activity's seven annotated view fields to the views with matching ids, and sets
 * them back to null on unbind.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class CizuListActivity_ViewBinding implements Unbinder {
  private CizuListActivity target;

  @UiThread
  public CizuListActivity_ViewBinding(CizuListActivity target) {
    // With only the activity given, lookups run against its window's decor view, so its content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CizuListActivity_ViewBinding(CizuListActivity target, View source) {
    this.target = target;

    // When an id is absent or its view has the wrong type, findRequiredViewAsType throws an
    // exception naming the field instead of leaving it null.
    target.gvCizulist = Utils.findRequiredViewAsType(source, R.id.gvCizulist, "field 'gvCizulist'", GridView.class);
    target.rlvCizuTab = Utils.findRequiredViewAsType(source, R.id.rlvCizuTab, "field 'rlvCizuTab'", RecyclerView.class);
    target.tvCizuNum = Utils.findRequiredViewAsType(source, R.id.tvCizuNum, "field 'tvCizuNum'", TextView.class);
    target.tvZicuCn = Utils.findRequiredViewAsType(source, R.id.tvZicuCn, "field 'tvZicuCn'", TextView.class);
    target.tvZicuLaos = Utils.findRequiredViewAsType(source, R.id.tvZicuLaos, "field 'tvZicuLaos'", TextView.class);
    target.tvCnYindiaoStypeCns = Utils.findRequiredViewAsType(source, R.id.tvCnYindiaoStypeCns, "field 'tvCnYindiaoStypeCns'", TextView.class);
    target.tvCnYindiaoStypeLaos = Utils.findRequiredViewAsType(source, R.id.tvCnYindiaoStypeLaos, "field 'tvCnYindiaoStypeLaos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CizuListActivity target = this.target;
    // A second unbind throws. The target reference is cleared first, so the binding no longer
    // points at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCizulist = null;
    target.rlvCizuTab = null;
    target.tvCizuNum = null;
    target.tvZicuCn = null;
    target.tvZicuLaos = null;
    target.tvCnYindiaoStypeCns = null;
    target.tvCnYindiaoStypeLaos = null;
  }
}

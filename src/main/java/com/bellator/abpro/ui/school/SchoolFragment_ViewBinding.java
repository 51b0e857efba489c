/*
 * Connects SchoolFragment's three view fields to the views with matching ids under a given root,
 * and clears them again. The constructor fills clvSchoolType, rlFlmSchool and ivSchoolZhaopin and
 * fails if any id is missing or has the wrong type; unbind nulls the fields and may run only once.
 */
package com.bellator.abpro.ui.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  @UiThread
  public SchoolFragment_ViewBinding(SchoolFragment target, View source) {
    this.target = target;

    target.clvSchoolType = Utils.findRequiredViewAsType(source, R.id.clvSchoolType, "field 'clvSchoolType'", ListView.class);
    target.rlFlmSchool = Utils.findRequiredViewAsType(source, R.id.rlFlmSchool, "field 'rlFlmSchool'", SmartRefreshLayout.class);
    target.ivSchoolZhaopin = Utils.findRequiredViewAsType(source, R.id.ivSchoolZhaopin, "field 'ivSchoolZhaopin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clvSchoolType = null;
    target.rlFlmSchool = null;
    target.ivSchoolZhaopin = null;
  }
}

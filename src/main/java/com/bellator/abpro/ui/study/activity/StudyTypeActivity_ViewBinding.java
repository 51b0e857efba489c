/*
 * Binds StudyTypeActivity's views by id and sends clicks on its two action views to onViewClicked,
 * and unbind undoes all of it. The one-argument constructor binds against the activity window's
 * decor view. unbind sets every bound field to null, removes both click listeners, and throws if
 * it is called a second time.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellator.abpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 类的用途：具体章节的详细内容 —— View
 */

public class StudyTypeActivity_ViewBinding implements Unbinder {
  private StudyTypeActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener set on it.
   */
  private View view2131231098;

  private View view2131231101;

  @UiThread
  public StudyTypeActivity_ViewBinding(StudyTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTypeActivity_ViewBinding(final StudyTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must hold every bound view.
    target.tvStudyType = Utils.findRequiredViewAsType(source, R.id.tvStudyType, "field 'tvStudyType'", TextView.class);
    target.etStudySearch = Utils.findRequiredViewAsType(source, R.id.etStudySearch, "field 'etStudySearch'", EditText.class);
    target.lvStudyType = Utils.findRequiredViewAsType(source, R.id.lvStudyType, "field 'lvStudyType'", ListView.class);
    target.refreshLayoutStudyType = Utils.findRequiredViewAsType(source, R.id.refreshLayoutStudyType, "field 'refreshLayoutStudyType'", SmartRefreshLayout.class);
    target.llStudyTypeView = Utils.findRequiredViewAsType(source, R.id.llStudyTypeView, "field 'llStudyTypeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llStudyAddbj, "method 'onViewClicked'");
    view2131231098 = view;
    // Both views share the library's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudyTypeBlck, "method 'onViewClicked'");
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTypeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyType = null;
    target.etStudySearch = null;
    target.lvStudyType = null;
    target.refreshLayoutStudyType = null;
    target.llStudyTypeView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // listeners.
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
  }
}

/*
 * Fills StudyFragment's eleven annotated view fields from its layout and clears them again on
 * unbind. The constructor fails as soon as any listed id is missing or the view found has a
 * different type, so the layout must contain all eleven. No click listeners are attached here; the
 * fragment sets those itself. unbind works once: it drops the target reference first and throws if
 * called again.
 */
package com.bellator.abpro.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.view.CGridView;
import com.bellator.abpro.view.noticeView.JDAdverView;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * The reference is held only until unbind, which uses it to reach the fields and then clears it.
   */
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so renaming or retyping a view in the layout
    // needs the matching change in these lines.
    target.cgStudy1 = Utils.findRequiredViewAsType(source, R.id.cgStudy1, "field 'cgStudy1'", CGridView.class);
    target.cgStudy2 = Utils.findRequiredViewAsType(source, R.id.cgStudy2, "field 'cgStudy2'", CGridView.class);
    target.cgStudy3 = Utils.findRequiredViewAsType(source, R.id.cgStudy3, "field 'cgStudy3'", CGridView.class);
    target.includeStudyTitle1 = Utils.findRequiredViewAsType(source, R.id.includeStudyTitle1, "field 'includeStudyTitle1'", LinearLayout.class);
    target.includeStudyTitle2 = Utils.findRequiredViewAsType(source, R.id.includeStudyTitle2, "field 'includeStudyTitle2'", LinearLayout.class);
    target.includeStudyTitle3 = Utils.findRequiredViewAsType(source, R.id.includeStudyTitle3, "field 'includeStudyTitle3'", LinearLayout.class);
    target.jdaStudy = Utils.findRequiredViewAsType(source, R.id.jdaStudy, "field 'jdaStudy'", JDAdverView.class);
    target.scrollViewStudy = Utils.findRequiredViewAsType(source, R.id.scrollViewStudy, "field 'scrollViewStudy'", ScrollView.class);
    target.tvStudyJuzi = Utils.findRequiredViewAsType(source, R.id.tvStudyJuzi, "field 'tvStudyJuzi'", TextView.class);
    target.NerSturdey = Utils.findRequiredViewAsType(source, R.id.NerSturdey, "field 'NerSturdey'", NetworkLayout.class);
    target.ivHomeZhaopin = Utils.findRequiredViewAsType(source, R.id.ivHomeZhaopin, "field 'ivHomeZhaopin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second call finds target null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer references these views after unbind.
    target.cgStudy1 = null;
    target.cgStudy2 = null;
    target.cgStudy3 = null;
    target.includeStudyTitle1 = null;
    target.includeStudyTitle2 = null;
    target.includeStudyTitle3 = null;
    target.jdaStudy = null;
    target.scrollViewStudy = null;
    target.tvStudyJuzi = null;
    target.NerSturdey = null;
    target.ivHomeZhaopin = null;
  }
}

/*
 * Connects TranslateFragment's view fields to the views in its layout and releases them again. The
 * constructor looks up each view by id under source with ButterKnife's Utils and assigns it to the
 * matching field of target. unbind clears the same fields and drops target. Binding must happen
 * after the layout exists, and unbind may run only once for each binding.
 */
package com.bellator.abpro.ui.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;
import com.bellator.abpro.view.CListView;
import com.bellator.abpro.view.flowtag.FlowTagLayout;

public class TranslateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; afterwards null marks the binding as cleared.
   */
  private TranslateFragment target;

  /**
   * Every lookup is required: if an id is missing from source, or its view cannot be cast to the
   * given class, Utils throws, and the quoted field description names the field that failed.
   * Lookups run in order, so a failure leaves the earlier fields assigned and the later ones
   * untouched.
   */
  @UiThread
  public TranslateFragment_ViewBinding(TranslateFragment target, View source) {
    this.target = target;

    target.lvTranslateData = Utils.findRequiredViewAsType(source, R.id.lv_translate_data, "field 'lvTranslateData'", CListView.class);
    target.etTranslateInput = Utils.findRequiredViewAsType(source, R.id.et_translate_input, "field 'etTranslateInput'", EditText.class);
    target.tvTranslateCommit = Utils.findRequiredViewAsType(source, R.id.tv_translate_commit, "field 'tvTranslateCommit'", TextView.class);
    target.tv_translate_Rgcommit = Utils.findRequiredViewAsType(source, R.id.tv_translate_Rgcommit, "field 'tv_translate_Rgcommit'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
    target.ftlTravelType = Utils.findRequiredViewAsType(source, R.id.ftlTravelType, "field 'ftlTravelType'", FlowTagLayout.class);
    // Bound as a plain View, so no cast is made for this field.
    target.viewTranslateZw = Utils.findRequiredView(source, R.id.viewTranslateZw, "field 'viewTranslateZw'");
    target.llRngongChaxun = Utils.findRequiredViewAsType(source, R.id.llRngongChaxun, "field 'llRngongChaxun'", LinearLayout.class);
    target.llRngongfanyi = Utils.findRequiredViewAsType(source, R.id.llRngongfanyi, "field 'llRngongfanyi'", LinearLayout.class);
    target.llFanyijUzi = Utils.findRequiredViewAsType(source, R.id.llFanyijUzi, "field 'llFanyijUzi'", LinearLayout.class);
    target.tvFnabumanyi = Utils.findRequiredViewAsType(source, R.id.tvFnabumanyi, "field 'tvFnabumanyi'", TextView.class);
    target.tvTitlefuzi = Utils.findRequiredViewAsType(source, R.id.tvTitlefuzi, "field 'tvTitlefuzi'", TextView.class);
    target.tvFanyijieguo = Utils.findRequiredViewAsType(source, R.id.tvFanyijieguo, "field 'tvFanyijieguo'", TextView.class);
    target.tvFanyijieguoPinyin = Utils.findRequiredViewAsType(source, R.id.tvFanyijieguoPinyin, "field 'tvFanyijieguoPinyin'", TextView.class);
    target.rlErtfanyi = Utils.findRequiredViewAsType(source, R.id.rlErtfanyi, "field 'rlErtfanyi'", RelativeLayout.class);
    target.llFyjgMp3 = Utils.findRequiredViewAsType(source, R.id.llFyjgMp3, "field 'llFyjgMp3'", LinearLayout.class);
    target.llShuangyuliju = Utils.findRequiredViewAsType(source, R.id.llShuangyuliju, "field 'llShuangyuliju'", LinearLayout.class);
    target.ivFyjgMp3 = Utils.findRequiredViewAsType(source, R.id.ivFyjgMp3, "field 'ivFyjgMp3'", ImageView.class);
    target.ivFanyiZhaopin = Utils.findRequiredViewAsType(source, R.id.ivFanyiZhaopin, "field 'ivFanyiZhaopin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateFragment target = this.target;
    // A second call throws here instead of running again, because target was already set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects any later call even if the
    // clearing below is interrupted.
    this.target = null;

    // Setting every bound field to null leaves the fragment holding no references to its views
    // once unbind has run.
    target.lvTranslateData = null;
    target.etTranslateInput = null;
    target.tvTranslateCommit = null;
    target.tv_translate_Rgcommit = null;
    target.tvTranslate = null;
    target.ftlTravelType = null;
    target.viewTranslateZw = null;
    target.llRngongChaxun = null;
    target.llRngongfanyi = null;
    target.llFanyijUzi = null;
    target.tvFnabumanyi = null;
    target.tvTitlefuzi = null;
    target.tvFanyijieguo = null;
    target.tvFanyijieguoPinyin = null;
    target.rlErtfanyi = null;
    target.llFyjgMp3 = null;
    target.llShuangyuliju = null;
    target.ivFyjgMp3 = null;
    target.ivFanyiZhaopin = null;
  }
}

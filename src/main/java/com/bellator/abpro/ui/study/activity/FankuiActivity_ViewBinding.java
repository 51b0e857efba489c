/*
 * Fills FankuiActivity's four bound view fields by looking up each id under the source view, which
 * is the window's decor view when only the activity is given. unbind clears them again.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class FankuiActivity_ViewBinding implements Unbinder {
  private FankuiActivity target;

  @UiThread
  public FankuiActivity_ViewBinding(FankuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FankuiActivity_ViewBinding(FankuiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.rvFankuiAddImage = Utils.findRequiredViewAsType(source, R.id.rvFankuiAddImage, "field 'rvFankuiAddImage'", RecyclerView.class);
    target.btnFankuiTijiao = Utils.findRequiredViewAsType(source, R.id.btnFankuiTijiao, "field 'btnFankuiTijiao'", Button.class);
    target.etFankuiContent = Utils.findRequiredViewAsType(source, R.id.etFankuiContent, "field 'etFankuiContent'", EditText.class);
    target.tvFankuiMaxleng = Utils.findRequiredViewAsType(source, R.id.tvFankuiMaxleng, "field 'tvFankuiMaxleng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FankuiActivity target = this.target;
    // unbind works once: it clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFankuiAddImage = null;
    target.btnFankuiTijiao = null;
    target.etFankuiContent = null;
    target.tvFankuiMaxleng = null;
  }
}

/*
 * Binds the password screen's eleven views from a root view and routes clicks on the get-code
 * button, the submit button and the country row to onViewClicked. Each clickable view is also kept
 * in its own field, because unbind needs it to remove the listener after the activity's view
 * fields have been set to null. Construction binds everything at once; unbind clears all of it and
 * may be called only once.
 */
package com.bellator.abpro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class ForPasswordActivity_ViewBinding implements Unbinder {
  private ForPasswordActivity target;

  private View btnForPawGetCodeView;

  private View btnForPawView;

  private View llSelcetPsCountryView;

  @UiThread
  public ForPasswordActivity_ViewBinding(ForPasswordActivity target) {
    // The decor view is the lookup root, so every bound id must be in the activity's layout or
    // construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForPasswordActivity_ViewBinding(final ForPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etForPawPhone = Utils.findRequiredViewAsType(source, R.id.etForPawPhone, "field 'etForPawPhone'", EditText.class);
    target.etForPawCode = Utils.findRequiredViewAsType(source, R.id.etForPawCode, "field 'etForPawCode'", EditText.class);
    // The description names both the field and the method, so a missing id reports both in its
    // error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btnForPawGetCode, "field 'btnForPawGetCode' and method 'onViewClicked'");
    target.btnForPawGetCode = Utils.castView(view, R.id.btnForPawGetCode, "field 'btnForPawGetCode'", Button.class);
    btnForPawGetCodeView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForPawPassword = Utils.findRequiredViewAsType(source, R.id.etForPawPassword, "field 'etForPawPassword'", EditText.class);
    target.etForPawOkPassword = Utils.findRequiredViewAsType(source, R.id.etForPawOkPassword, "field 'etForPawOkPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnForPaw, "field 'btnForPaw' and method 'onViewClicked'");
    target.btnForPaw = Utils.castView(view, R.id.btnForPaw, "field 'btnForPaw'", Button.class);
    btnForPawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewForPaw = Utils.findRequiredView(source, R.id.viewForPaw, "field 'viewForPaw'");
    target.ivPsZhongguo = Utils.findRequiredViewAsType(source, R.id.ivPsZhongguo, "field 'ivPsZhongguo'", ImageView.class);
    target.tvPszhongguo = Utils.findRequiredViewAsType(source, R.id.tvPszhongguo, "field 'tvPszhongguo'", TextView.class);
    target.tvPasswordType = Utils.findRequiredViewAsType(source, R.id.tvPasswordType, "field 'tvPasswordType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelcetPsCountry, "field 'llSelcetPsCountry' and method 'onViewClicked'");
    target.llSelcetPsCountry = Utils.castView(view, R.id.llSelcetPsCountry, "field 'llSelcetPsCountry'", LinearLayout.class);
    llSelcetPsCountryView = view;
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
    ForPasswordActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForPawPhone = null;
    target.etForPawCode = null;
    target.btnForPawGetCode = null;
    target.etForPawPassword = null;
    target.etForPawOkPassword = null;
    target.btnForPaw = null;
    target.viewForPaw = null;
    target.ivPsZhongguo = null;
    target.tvPszhongguo = null;
    target.tvPasswordType = null;
    target.llSelcetPsCountry = null;

    // Listeners are removed through the kept views because the target's fields were already set to
    // null above.
    btnForPawGetCodeView.setOnClickListener(null);
    btnForPawGetCodeView = null;
    btnForPawView.setOnClickListener(null);
    btnForPawView = null;
    llSelcetPsCountryView.setOnClickListener(null);
    llSelcetPsCountryView = null;
  }
}

/*
 * Connects the annotated fields and the onViewClicked handler of SignUpActivity to the views of
 * its layout, and undoes that on unbind. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. Four clickable views also get a debouncing
 * listener that forwards the click to onViewClicked, and each is kept in a field here. unbind
 * clears the target's fields, detaches those listeners and drops the target, so it can succeed
 * only once.
 */
package com.bellator.abpro.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellator.abpro.R;
import com.bellator.abpro.view.CListView;
import com.xuezj.cardbanner.CardBanner;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private SignUpActivity target;

  /**
   * These four views carry click listeners and are kept only so unbind can remove those listeners.
   */
  private View llSignUpFanhuiView;
  private View llSingUpSelcetTypeView;
  private View llSingUpGetCodeView;
  private View llSignUpTijiaoView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.cbSign = Utils.findRequiredViewAsType(source, R.id.cbSign, "field 'cbSign'", CardBanner.class);
    // findRequiredView throws an exception naming this field and method if the layout lacks the
    // id. castView throws in the same way if the view has a different type.
    view = Utils.findRequiredView(source, R.id.llSignUpFanhui, "field 'llSignUpFanhui' and method 'onViewClicked'");
    target.llSignUpFanhui = Utils.castView(view, R.id.llSignUpFanhui, "field 'llSignUpFanhui'", LinearLayout.class);
    llSignUpFanhuiView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSignUpUserName = Utils.findRequiredViewAsType(source, R.id.etSignUpUserName, "field 'etSignUpUserName'", EditText.class);
    target.etSignUpUserAge = Utils.findRequiredViewAsType(source, R.id.etSignUpUserAge, "field 'etSignUpUserAge'", EditText.class);
    target.ivSignUpZhongguo = Utils.findRequiredViewAsType(source, R.id.ivSignUpZhongguo, "field 'ivSignUpZhongguo'", ImageView.class);
    target.tvSignUpzhongguo = Utils.findRequiredViewAsType(source, R.id.tvSignUpzhongguo, "field 'tvSignUpzhongguo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSingUpSelcetType, "field 'llSingUpSelcetType' and method 'onViewClicked'");
    target.llSingUpSelcetType = Utils.castView(view, R.id.llSingUpSelcetType, "field 'llSingUpSelcetType'", LinearLayout.class);
    llSingUpSelcetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSignUpphone = Utils.findRequiredViewAsType(source, R.id.etSignUpphone, "field 'etSignUpphone'", EditText.class);
    target.tvSignUpGetCode = Utils.findRequiredViewAsType(source, R.id.tvSignUpGetCode, "field 'tvSignUpGetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSingUpGetCode, "field 'llSingUpGetCode' and method 'onViewClicked'");
    target.llSingUpGetCode = Utils.castView(view, R.id.llSingUpGetCode, "field 'llSingUpGetCode'", LinearLayout.class);
    llSingUpGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSignUpCode = Utils.findRequiredViewAsType(source, R.id.etSignUpCode, "field 'etSignUpCode'", EditText.class);
    // This field is a plain View, so it is looked up without a cast.
    target.viewSignUpzhanwei = Utils.findRequiredView(source, R.id.viewSignUpzhanwei, "field 'viewSignUpzhanwei'");
    target.rgSelcetSex = Utils.findRequiredViewAsType(source, R.id.rgSelcetSex, "field 'rgSelcetSex'", RadioGroup.class);
    target.rgSelcetCkdj = Utils.findRequiredViewAsType(source, R.id.rgSelcetCkdj, "field 'rgSelcetCkdj'", RadioGroup.class);
    target.rgSelcetYuyan = Utils.findRequiredViewAsType(source, R.id.rgSelcetYuyan, "field 'rgSelcetYuyan'", RadioGroup.class);
    target.lvZhaopinSignup = Utils.findRequiredViewAsType(source, R.id.lvZhaopinSignup, "field 'lvZhaopinSignup'", CListView.class);
    // The submit row is bound only for its click, so no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.llSignUpTijiao, "method 'onViewClicked'");
    llSignUpTijiaoView = view;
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
    SignUpActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSign = null;
    target.llSignUpFanhui = null;
    target.etSignUpUserName = null;
    target.etSignUpUserAge = null;
    target.ivSignUpZhongguo = null;
    target.tvSignUpzhongguo = null;
    target.llSingUpSelcetType = null;
    target.etSignUpphone = null;
    target.tvSignUpGetCode = null;
    target.llSingUpGetCode = null;
    target.etSignUpCode = null;
    target.viewSignUpzhanwei = null;
    target.rgSelcetSex = null;
    target.rgSelcetCkdj = null;
    target.rgSelcetYuyan = null;
    target.lvZhaopinSignup = null;

    // Removing the listeners releases the anonymous classes that hold the final target, so these
    // views no longer reference the activity.
    llSignUpFanhuiView.setOnClickListener(null);
    llSignUpFanhuiView = null;
    llSingUpSelcetTypeView.setOnClickListener(null);
    llSingUpSelcetTypeView = null;
    llSingUpGetCodeView.setOnClickListener(null);
    llSingUpGetCodeView = null;
    llSignUpTijiaoView.setOnClickListener(null);
    llSignUpTijiaoView = null;
  }
}

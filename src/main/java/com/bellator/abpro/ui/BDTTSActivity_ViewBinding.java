/*
 * Binds the activity's input field and button from the given root view when constructed, and
 * unbind sets both fields back to null.
 */
package com.bellator.abpro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class BDTTSActivity_ViewBinding implements Unbinder {
  private BDTTSActivity target;

  @UiThread
  public BDTTSActivity_ViewBinding(BDTTSActivity target) {
    // Uses the window's decor view as the root, so both views must be in the activity's inflated
    // layout or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDTTSActivity_ViewBinding(BDTTSActivity target, View source) {
    this.target = target;

    target.etBDInput = Utils.findRequiredViewAsType(source, R.id.etBDInput, "field 'etBDInput'", EditText.class);
    target.btnBDInput = Utils.findRequiredViewAsType(source, R.id.btnBDInput, "field 'btnBDInput'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDTTSActivity target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBDInput = null;
    target.btnBDInput = null;
  }
}

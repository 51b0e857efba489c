/*
 * Binds the EditText and ListView fields of MyTranslateRecordActivity to their layout views and
 * clears both on unbind; the one-argument constructor searches under the activity's window decor
 * view.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class MyTranslateRecordActivity_ViewBinding implements Unbinder {
  private MyTranslateRecordActivity target;

  @UiThread
  public MyTranslateRecordActivity_ViewBinding(MyTranslateRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTranslateRecordActivity_ViewBinding(MyTranslateRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has another type.
    target.etMyTranslateRecord = Utils.findRequiredViewAsType(source, R.id.et_my_translate_record, "field 'etMyTranslateRecord'", EditText.class);
    target.lvMyTranslateRecord = Utils.findRequiredViewAsType(source, R.id.lv_my_translate_record, "field 'lvMyTranslateRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTranslateRecordActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMyTranslateRecord = null;
    target.lvMyTranslateRecord = null;
  }
}

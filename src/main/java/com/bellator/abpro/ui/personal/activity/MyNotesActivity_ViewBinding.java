/*
 * Binds the ListView field of MyNotesActivity to its layout view and clears it again on unbind;
 * the one-argument constructor looks the view up under the activity's window decor view.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class MyNotesActivity_ViewBinding implements Unbinder {
  private MyNotesActivity target;

  @UiThread
  public MyNotesActivity_ViewBinding(MyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotesActivity_ViewBinding(MyNotesActivity target, View source) {
    this.target = target;

    target.lvMyNotes = Utils.findRequiredViewAsType(source, R.id.lv_my_notes, "field 'lvMyNotes'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotesActivity target = this.target;
    // unbind nulls target first, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyNotes = null;
  }
}

/*
 * Connects ChapterActivity's lvSchoolChapter field to the ListView with id lvSchoolChapter and
 * clears it again, throwing if that view is missing or is not a ListView.
 */
package com.bellator.abpro.ui.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.abpro.R;

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    // The one-argument form searches from the activity window's decor view, so the lookup only
    // succeeds once the activity's layout is in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    target.lvSchoolChapter = Utils.findRequiredViewAsType(source, R.id.lvSchoolChapter, "field 'lvSchoolChapter'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSchoolChapter = null;
  }
}

package com.bellator.abpro.personal;

import android.widget.ListView;

import com.bellator.abpro.ServerTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the personal centre's tests share: texts in the current UI language, toasts, row taps. */
abstract class PersonalTestBase extends ServerTestBase {

    /** A string resource in the application's current language. */
    static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a list row as the list's item click does. */
    static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }
}

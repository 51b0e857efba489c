package com.bellator.abpro.school;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.tools.GlobalTools;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the School tab's tests share: the Chinese UI, waiting for the stand-in server, list rows. */
abstract class SchoolTestBase extends ServerTestBase {

    /** The UI language flag the screens read (true = Chinese). */
    static void chineseUi() {
        GlobalTools.getInstance().getSpInstance(RuntimeEnvironment.getApplication(), "Language")
                .edit().putBoolean("country", true).commit();
    }


    /** The row view the list shows at a position (made by its adapter when not laid out). */
    static View row(ListView list, int position) {
        int child = position - list.getFirstVisiblePosition();
        if (list.getChildCount() > child && child >= 0) {
            return list.getChildAt(child);
        }
        return list.getAdapter().getView(position, null, list);
    }
}

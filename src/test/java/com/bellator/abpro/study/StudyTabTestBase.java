package com.bellator.abpro.study;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.tools.GlobalTools;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the Study tab's tests share: the UI language, waiting for the stand-in server, list cells. */
abstract class StudyTabTestBase extends ServerTestBase {

    /** The UI language flag the screens read (true = Chinese UI, false = Lao UI). */
    static void uiLanguage(boolean chinese) {
        GlobalTools.getInstance().getSpInstance(RuntimeEnvironment.getApplication(), "Language")
                .edit().putBoolean("country", chinese).commit();
    }


    /** The cell a list or grid shows at a position (made by its adapter when not laid out). */
    static View cell(AdapterView<?> list, int position) {
        int child = position - list.getFirstVisiblePosition();
        if (child >= 0 && list.getChildCount() > child) {
            return list.getChildAt(child);
        }
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps that are debounced (ButtonUtils, 1 s shared by every button) need the last one to be older. */
    static void afterDebounce() throws InterruptedException {
        Thread.sleep(1_100);
    }
}

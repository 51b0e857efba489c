/*
 * Checks that LaosIntroduceActivity shows ivCnjiesao and hides ivLaosjiesao under the Chinese UI,
 * and does the reverse under the Lao UI. Each call to open sets the UI language before it builds a
 * fresh activity, so every activity is created under its own language.
 */
package com.bellator.abpro.study;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.study.activity.LaosIntroduceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** S5: the Lao introduction shows the picture of the UI language. */
public class LaosIntroduceTest extends ServerTestBase {

    /**
     * Builds a new activity on every call, so the two activities in the test are separate
     * instances, each created after its own language switch.
     */
    private LaosIntroduceActivity open(boolean chinese) {
        chineseUi(chinese);
        return Robolectric.buildActivity(LaosIntroduceActivity.class).setup().get();
    }

    @Test
    public void showsThePictureOfTheUiLanguage() {
        LaosIntroduceActivity chinese = open(true);
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.ivCnjiesao).getVisibility());
        assertEquals(View.GONE, chinese.findViewById(R.id.ivLaosjiesao).getVisibility());

        LaosIntroduceActivity lao = open(false);
        assertEquals(View.GONE, lao.findViewById(R.id.ivCnjiesao).getVisibility());
        assertEquals(View.VISIBLE, lao.findViewById(R.id.ivLaosjiesao).getVisibility());
    }
}

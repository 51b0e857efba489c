package com.bellator.abpro.study;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.study.activity.LaosIntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S5: the Lao introduction shows the picture of the UI language. */
@RunWith(RobolectricTestRunner.class)
public class LaosIntroduceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private LaosIntroduceActivity open(boolean chineseUi) {
        app.getSharedPreferences("Language", 0).edit().putBoolean("country", chineseUi).commit();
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

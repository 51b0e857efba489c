package com.bellator.abpro.personal;

import android.view.View;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.personal.activity.MyAboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** P4: about: app name and version, and the text of the UI language. */
public class MyAboutActivityTest extends PersonalTestBase {

    @Test
    public void showsVersionAndTheTextOfTheUiLanguage() throws Exception {
        // The version is read from the package info, so the check follows whatever versionName the
        // build carries.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        chineseUi(true);
        MyAboutActivity zh = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        // No separator is expected between the name and the version.
        assertEquals(string(R.string.app_name) + version, text(zh, R.id.tvGywmVersion));
        assertEquals(View.VISIBLE, zh.findViewById(R.id.tvGywmCn).getVisibility());
        assertEquals(View.GONE, zh.findViewById(R.id.tvGywmLaos).getVisibility());
        assertEquals("Copyright ©2018 " + string(R.string.Guanyuwomen), text(zh, R.id.tvGuanwmbq));
        assertEquals(string(R.string.mainMenuAbout), title(zh));

        chineseUi(false);
        // Changing the qualifiers makes string() and the newly built screen resolve the Lao
        // resources.
        RuntimeEnvironment.setQualifiers("lo-rLA");
        MyAboutActivity lo = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        assertEquals(View.GONE, lo.findViewById(R.id.tvGywmCn).getVisibility());
        assertEquals(View.VISIBLE, lo.findViewById(R.id.tvGywmLaos).getVisibility());
        assertEquals(string(R.string.mainMenuAbout), title(lo));
        assertNotEquals(title(zh), title(lo));
    }
}

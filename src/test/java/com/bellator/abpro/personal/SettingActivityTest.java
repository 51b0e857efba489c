/*
 * Drives the settings screen for the logged-in demo user under the Chinese UI. It checks that
 * there are four rows and that rows 1 to 3 each start their own screen. It then checks that
 * tapping row 0 stores Lao as the language, switches the strings and closes the screen. The helper
 * opened taps a row, asserts which activity that tap started and returns the intent, so the
 * password screen can be built from it.
 */
package com.bellator.abpro.personal;

import android.content.Intent;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.ForPasswordActivity;
import com.bellator.abpro.ui.personal.activity.MyjifenActivity;
import com.bellator.abpro.ui.personal.activity.RevisePersonalInfoActivity;
import com.bellator.abpro.ui.personal.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6: settings: the language switch and the screens it opens. */
public class SettingActivityTest extends PersonalTestBase {

    /**
     * Reads the next activity the settings screen started and compares class names; a tap that
     * starts nothing fails here, because there is then no started intent to read.
     */
    private static Intent opened(SettingActivity settings, ListView items, int position, Class<?> screen) {
        clickRow(items, position);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void switchesLanguageAndOpensItsScreens() throws Exception {
        loginDemo();
        chineseUi(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView items = settings.findViewById(R.id.lvSettingItem);
        assertEquals(4, items.getCount());
        assertEquals(string(R.string.SettingSwitchLanguage), text(row(items, 0), R.id.tvADSetItemName));

        opened(settings, items, 1, RevisePersonalInfoActivity.class);
        Intent password = opened(settings, items, 2, ForPasswordActivity.class);
        // The password screen is built from the very intent row 2 sent, so the title check covers
        // what that intent carries.
        ForPasswordActivity passwordScreen = Robolectric.buildActivity(ForPasswordActivity.class, password).setup().get();
        assertEquals(string(R.string.forUPPassword), text(passwordScreen, R.id.tvPasswordType));
        opened(settings, items, 3, MyjifenActivity.class);
        // Rows 1 to 3 only start other screens; the settings screen stays open until the language
        // row is tapped.
        assertFalse(settings.isFinishing());

        // Chinese → Lao: the stored choice flips, the texts come in Lao, the screen closes.
        clickRow(items, 0);
        assertFalse(isChineseUi());
        assertTrue(settings.isFinishing());
        // Read through the application rather than the closing screen, this shows that the switch
        // changed the strings for the whole app.
        assertEquals("ຕັ້ງຄ່າ", RuntimeEnvironment.getApplication().getString(R.string.mainMenuSetting));
    }
}

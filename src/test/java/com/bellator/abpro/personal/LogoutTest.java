/*
 * Logs in the demo user, stores today's sign-in date under "time" in the "isDayTime" preferences,
 * and checks that the main screen's drawer is unlocked. It then logs out from the settings screen
 * and checks three results: the settings screen finishes, no user is stored, and the stored date
 * is empty. The main screen is paused before the settings screen opens and resumed after logout,
 * so its drawer lock is read again on resume and ends locked closed.
 */
package com.bellator.abpro.personal;

import android.app.Application;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.bellator.abpro.R;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.MainActivity;
import com.bellator.abpro.ui.personal.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A6: log out from the settings; the main screen's drawer locks again. */
public class LogoutTest extends PersonalTestBase {

    @Test
    public void logoutClearsUserAndSignInDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginDemo();
        GlobalTools tools = GlobalTools.getInstance();
        // Writes today's date with commit so the logout below has a stored date to clear.
        tools.getSpInstance(app, "isDayTime").edit().putString("time", tools.dataTime(System.currentTimeMillis())).commit();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        DrawerLayout drawer = main.get().findViewById(R.id.main_drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        // Pausing here lets the resume further down, after logout, run the main screen's resume
        // path again.
        main.pause();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.btnSettingOutLogon));

        assertTrue(settings.isFinishing());
        assertNull(storedUser());
        // With a default of null, an empty string here means logout wrote "" under the key rather
        // than removing it.
        assertEquals("", tools.getSpInstance(app, "isDayTime").getString("time", null));
        // Back on the main screen the drawer is locked again.
        main.resume();
        // Runs work posted to the main looper before the lock mode is read.
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
    }
}

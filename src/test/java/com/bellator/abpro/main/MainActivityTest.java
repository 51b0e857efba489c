/*
 * Covers the welcome and main screens against a locally run server. It tests the language choice
 * and tabs, pre-login tokens and the network-error cover, language switching by the flag and by
 * Settings, the daily sign-in and points, the drawer rows, share rewards, a refused update file,
 * an expired token and the double back press. Most steps depend on asynchronous server replies, so
 * tests poll with waitFor or advance the main looper by set durations. Shared state lives in the
 * stored user, the "isDayTime" preferences and the JVM default locale, which the @After hook
 * restores.
 */
package com.bellator.abpro.main;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.MainActivity;
import com.bellator.abpro.ui.WelcomeActivity;
import com.bellator.abpro.ui.personal.activity.MyAboutActivity;
import com.bellator.abpro.ui.personal.activity.MyCollectionActivity;
import com.bellator.abpro.ui.personal.activity.MyTranslateRecordActivity;
import com.bellator.abpro.ui.personal.activity.SettingActivity;
import com.bellator.abpro.ui.study.activity.FankuiActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the main screen (M1–M9) against the stand-in server. */
public class MainActivityTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes it, so restoreLocale can
     * undo Locale.setDefault and keep it from reaching later tests.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(systemLocale);
    }

    @Test
    public void splashPicksTheLanguageAndOpensThreeTabs() throws Exception {
        Locale.setDefault(Locale.CHINA);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(isChineseUi());
        // 1600 ms of looper time runs the welcome screen's delayed step, after which it has
        // started MainActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The captured intent is reused, so MainActivity starts exactly as the welcome screen
        // launched it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View tabs = main.findViewById(R.id.ctbMainTab);
        assertNotNull(findText(tabs, "翻译"));
        assertNotNull(findText(tabs, "学习"));
        click(findText(tabs, "课堂"));
        // The third tab shows page index 2, because pager pages are counted from 0.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main_view)).getCurrentItem());

        // Later starts keep the stored choice, whatever the system says.
        chineseUi(false);
        // With the stored choice set to Lao while the default locale is still China, a new welcome
        // screen applies language "lo", and string lookups return Lao text.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals("lo", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("ແປພາສາ", app.getString(R.string.mainHomeTranslate));
    }

    @Test
    public void preLoginStoresTheReadyTokenAndReloadsAfterAServerError() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> storedUser() != null);
        assertNotNull(storedUser().getReadyToken());
        assertNotNull(storedUser().getTmpData());

        storeUser(null);
        // The server class is loaded through the system class loader and reached by reflection:
        // running(port) returns the live instance and stop shuts it down, so the next
        // MainActivity's requests fail.
        int port = startServer();
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("learnservice.LearnServer");
        Object running = server.getMethod("running", int.class).invoke(null, port);
        server.getMethod("stop").invoke(running);
        View cover;
        // The finally block restarts the server on the same port even if an assertion fails, so
        // the reload below and later tests still have a server.
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            cover = main.findViewById(R.id.mainNNetworkLayout);
            TextView text = cover.findViewById(R.id.tvNetworkText);
            waitFor(() -> "连接服务器失败".equals(text.getText().toString()));
            assertEquals(View.VISIBLE, cover.getVisibility());
        } finally {
            server.getMethod("start", int.class).invoke(null, port);
        }
        // Reload sends the pre-login again; a stored user reappearing and the cover being gone
        // show that the retry succeeded.
        click(cover.findViewById(R.id.btnNetworkReload));
        waitFor(() -> storedUser() != null);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void flagAndSettingsSwitchTheMainScreensLanguage() throws Exception {
        chineseUi(true);
        registerAndLogin();
        // On a slow network each switch remakes the screen while the points and the School or Study list are on their way.
        try (AutoCloseable slow = slowAnswers(800)) {
            // The flag, tapped on the School tab.
            ActivityController<MainActivity> controller = openTab(R.string.mainHomeSchool);
            // slowAnswers(800) slows the server's answers for as long as the try block holds it,
            // and closing it ends the delay. On the School tab under the Chinese UI, the flag
            // starts as the Chinese one.
            assertEquals(R.drawable.ic_qh_cn, flag(controller.get()));

            click(controller.get().findViewById(R.id.llMianQiehuan));
            idle();
            assertFalse(isChineseUi());
            assertEquals("LA", app.getResources().getConfiguration().locale.getCountry());
            // After the flag tap the rebuilt screen is in Lao and still on School, page 2.
            assertMainScreenIn(controller.get(), "ແປພາສາ", "ແປໂດຍຄົນ", R.drawable.ic_qh_laos, 2);

            // The language row in Settings, opened over the main screen on the Study tab.
            click(findText(controller.get().findViewById(R.id.ctbMainTab), app.getString(R.string.mainHomeStu)));
            // Pausing the main screen, finishing Settings and then resuming plays out a return
            // from Settings; tapping Settings' first row switches the language back to Chinese.
            controller.pause();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            ((ListView) settings.findViewById(R.id.lvSettingItem)).performItemClick(null, 0, 0);
            assertTrue(settings.isFinishing());
            controller.resume();
            idle();
            assertTrue(isChineseUi());
            // The Study tab was chosen before Settings opened, so the rebuilt Chinese screen must
            // be on page 1.
            assertMainScreenIn(controller.get(), "翻译", "人工翻译", R.drawable.ic_qh_cn, 1);
            // The remade screen's chapters come after the answers sent to the screens before it.
            waitFor(() -> ((GridView) controller.get().findViewById(R.id.cgStudy2)).getCount() > 0);
        }
    }

    /**
     * The flag, and the page shown, which the tab row marks; a tap on the first tab, titled in the language, then
     * shows its page in the language.
     */
    private static void assertMainScreenIn(MainActivity main, String tab, String page, int flagId, int shown) {
        // Flags are compared by the resource id their drawable was created from.
        assertEquals(flagId, flag(main));
        ViewPager pager = main.findViewById(R.id.vp_main_view);
        TextView first = findText(main.findViewById(R.id.ctbMainTab), tab);
        ViewGroup row = (ViewGroup) first.getParent();
        // Each child's selected state is compared with i == shown, so exactly the tab at index
        // shown is selected and every other tab is not.
        for (int i = 0; i < row.getChildCount(); i++) {
            assertEquals(i == shown, row.getChildAt(i).isSelected());
        }
        assertEquals(shown, pager.getCurrentItem());
        // Tapping the first tab moves the pager to page 0, and that page must show the given text
        // in the expected language.
        click(first);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(findText(pager, page));
    }

    @Test
    public void dailySignInOnceADayAndPointsInTheDrawer() throws Exception {
        UserInfo user = registerAndLogin();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Signing in happens on its own when the screen opens, so the test waits for the dialog
        // that reports it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog signed = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", text(signed, R.id.tvDialogjdcg));
        assertTrue(text(signed, R.id.tvDialogjdcgjf).startsWith("积分  +"));
        // The sign-in stores today's date, formatted by dataTime, under "time" in isDayTime; the
        // steps below rely on that value to tell whether today has been handled.
        String today = GlobalTools.getInstance().dataTime(System.currentTimeMillis());
        assertEquals(today, app.getSharedPreferences("isDayTime", Context.MODE_PRIVATE).getString("time", ""));
        TextView points = main.findViewById(R.id.tv_integral);
        waitFor(() -> points.getText().toString().endsWith("积分"));
        // The label must end in the points suffix and must not be the zero total.
        assertNotEquals("0积分", points.getText().toString());

        // The points request goes out beside the sign-in, so the first total may come before the day's points.
        signed.dismiss();
        // Snapshots the server's points records, then resumes the screen. The drawer must reach
        // the server's total for this openid, no new dialog may appear, and the records must stay
        // unchanged, so a same-day resume neither signs in nor adds points. The sleep and idle let
        // any late reply arrive before the checks.
        String stored = serverState("points");
        controller.pause().resume();
        String total = serverPoints(user.getOpenid()) + "积分";
        waitFor(() -> total.equals(points.getText().toString()));
        Thread.sleep(300);
        idle();
        assertSame(signed, ShadowDialog.getLatestDialog());
        assertEquals(stored, serverState("points"));

        // A day the server has already counted is refused, and the refusal is shown.
        app.getSharedPreferences("isDayTime", Context.MODE_PRIVATE).edit().putString("time", "").commit();
        // With the stored date cleared, the resume tries to sign in again; the server has already
        // counted today, so the app toasts its erroCode8 text.
        controller.pause().resume();
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.erroCode8)));
    }

    @Test
    public void drawerOpensOnlyWhenLoggedInAndItsRowsOpenTheirScreens() throws Exception {
        // Logged out, the menu button opens LoginActivity instead of the drawer.
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> storedUser() != null);
        click(loggedOut.findViewById(R.id.llMianShowMenu));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.llMianShowMenu));
        // The drawer slides in as frames are drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Thirty frames of 50 ms, 1.5 s in all, each drawn into a 480 by 800 bitmap, move the
        // drawer's slide to its open state.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(frame);
        }
        assertTrue(((DrawerLayout) main.findViewById(R.id.main_drawer_layout)).isDrawerOpen(Gravity.LEFT));
        ListView menu = main.findViewById(R.id.clvLeftMenu1);
        // Rows 0 to 4 open these screens in this order; each one is read from the started-activity
        // queue right after its tap.
        Class<?>[] screens = {MyCollectionActivity.class, MyTranslateRecordActivity.class, FankuiActivity.class,
                MyAboutActivity.class, SettingActivity.class};
        for (int row = 0; row < screens.length; row++) {
            // Called before every row tap so each quick tap in the loop opens its screen.
            forgetLastClick();
            menu.performItemClick(null, row, row);
            assertEquals(screens[row].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 5 is sharing; here it toasts its failure text.
        menu.performItemClick(null, 5, 5);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Row 6 opens the store listing for the app's own package, addressed to the store app's
        // package.
        menu.performItemClick(null, 6, 6);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        // With no store app installed, the market link fails once more without its package and stops there.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes starts with no matching activity fail; the tap must still
        // leave the main screen running.
        menu.performItemClick(null, 6, 6);
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareToWeChatEarnsPointsOnceADay() throws Exception {
        registerAndLogin();
        // Storing today's date first stops the daily sign-in dialog, so the only reward dialogs
        // come from sharing.
        app.getSharedPreferences("isDayTime", Context.MODE_PRIVATE).edit()
                .putString("time", GlobalTools.getInstance().dataTime(System.currentTimeMillis())).commit();
        MainActivity main = openTab(R.string.mainHomeStu).get();
        waitFor(() -> main.findViewById(R.id.tvIncludeHomeTitle) != null);
        Thread.sleep(500);

        // The first share of the day returns a points line starting with the five characters "积分
        // +" (two spaces); a second share the same day returns only the success text, with no
        // points.
        assertEquals("积分  +", shareToWeChatFriends(main).substring(0, 5));
        assertEquals("操作成功", shareToWeChatFriends(main));
    }

    /**
     * Taps share, picks item 1 in the pop-up grid and advances 3.1 s of looper time. It then waits
     * for a dialog other than the one seen before, checks its title, dismisses it and returns its
     * points line, so a second call looks for a new dialog.
     */
    private static String shareToWeChatFriends(MainActivity main) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        click(main.findViewById(R.id.ivMainShare));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView choices = pop.getContentView().findViewById(R.id.gvSharePop);
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("分享成功", text(reward, R.id.tvDialogjdcg));
        reward.dismiss();
        return text(reward, R.id.tvDialogjdcgjf);
    }

    @Test
    public void refusedUpdateFileNeverReachesTheInstaller() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update prompt appears on start; accepting it starts a background download, and the
        // log line reporting a mismatched package signature marks the refusal.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否更新?", text(update, android.R.id.message));
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("正在后台下载新版本…", ShadowToast.getTextOfLatestToast());
        waitFor(() -> org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.contains("安装包签名不一致")));
        // Drains every started activity; none may carry the APK MIME type, so nothing was handed
        // to the installer.
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse("application/vnd.android.package-archive".equals(started.getType()));
        }
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() throws Exception {
        // preLogin supplies a valid user whose token is swapped for one the server rejects;
        // today's date is stored so no sign-in dialog competes with the expiry dialog.
        UserInfo user = preLogin(app);
        user.setToken("expired-token");
        storeUser(user);
        app.getSharedPreferences("isDayTime", Context.MODE_PRIVATE).edit()
                .putString("time", GlobalTools.getInstance().dataTime(System.currentTimeMillis())).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((TextView) ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("登录已过期"));
        // The points request is refused too, and says so.
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.erroCode1011)));
        // Confirming the expiry dialog clears the stored user and starts LoginActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(storedUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same down event is sent twice: the first only toasts and keeps the screen open, and
        // the second, right after, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the resource id the flag image's drawable was created from.
     */
    private static int flag(MainActivity main) {
        return shadowOf(((android.widget.ImageView) main.findViewById(R.id.ivMaimZgpmhip)).getDrawable())
                .getCreatedFromResId();
    }
}

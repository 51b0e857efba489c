/*
 * Tests the Chinese and Lao chart screens with study home data fetched from the test server. setUp
 * logs in ahead and posts to /Upload/index. It decrypts the reply's Data with the key from that
 * login and parses it into GsHomeData, which each test passes to a chart screen by intent. A
 * MediaPlayer create listener records each player in creation order, so players.get(i) is the i-th
 * player the screen made. Tapping a grid item opens the chart dialog; pager and currentPage find
 * that dialog by its tag, and tapSoundAndExpect taps the shown page's sound and checks the newest
 * player.
 */
package com.bellator.abpro.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.study.FlmYindiaoView;
import com.bellator.abpro.ui.study.activity.CNYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.LaosYinDiaoActivity;
import com.bellator.abpro.view.dialogflm.ViewPageDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** S4: the Chinese and Lao charts, and the chart dialog (pages, arrows, sound). */
public class ChartsTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener; JUnit makes a new test instance per test, so each test starts
     * with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private GsHomeData home;

    /** The study home data as the study tab receives it (/Upload/index), handed to the chart screens. */
    @Before
    public void setUp() {
        String key = preLogin(app).getTmpData();
        JsonObject reply = post("/Upload/index", new JsonObject());
        // ErrorNo 0 marks a successful reply; any other value stops the test before the decrypt.
        assertEquals(0, reply.get("ErrorNo").getAsInt());
        // Data arrives DES-encrypted; decrypting it needs the key the pre-login returned, so the
        // login must come first.
        home = new Gson().fromJson(new SignUtils().decryptDES(reply.get("Data").getAsString(), key), GsHomeData.class);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static void tapItem(GridView grid, int position) {
        // The item view is built straight from the adapter with no convert view, so the tap works
        // even when the grid has laid out no children.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    private static ViewPager pager(FragmentActivity activity) {
        ViewPageDialog dialog = (ViewPageDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("charts_view_page_dialog");
        assertNotNull("chart dialog not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView().findViewById(R.id.vpViewPageDialog);
    }

    /** The built page the pager shows. */
    private static View currentPage(FragmentActivity activity) {
        ViewPager pager = pager(activity);
        ViewPageDialog dialog = (ViewPageDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("charts_view_page_dialog");
        // The pager also keeps neighbouring pages built, so several FlmYindiaoView fragments exist
        // at once. The visible page is the one whose thisItem argument equals the current item; a
        // fragment with no view yet, or without the arrows, is passed over.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof FlmYindiaoView && f.getArguments().getInt("thisItem") == pager.getCurrentItem()
                    && f.getView() != null && f.getView().findViewById(R.id.ivViewRight) != null) {
                return f.getView();
            }
        }
        // Reached when no fragment matches, for example when the pager has not yet built the
        // current page.
        throw new AssertionError("page " + pager.getCurrentItem() + " not built");
    }

    private void tapSoundAndExpect(FragmentActivity activity, String url) {
        // The MediaInfo registers a 60 s clip with no preparation delay for this URL, so the
        // player can reach STARTED within the one idle that follows the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        currentPage(activity).findViewById(R.id.llViewpagerMp3).performClick();
        idle();
        // The newest player is the last one created, the one this tap made.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void chineseChartTabsSwitchTheGridAndAnItemOpensTheDialog() {
        GsHomeData.BaseZhDatasBean zh = home.getBaseZhDatas();
        Intent intent = new Intent(app, CNYinDiaoActivity.class).putExtra("cnData", zh);
        CNYinDiaoActivity activity = Robolectric.buildActivity(CNYinDiaoActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gvCNYinDiao);
        View tabs = activity.findViewById(R.id.ctbMainTab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertNotNull(findText(tabs, "声母表"));
        // Before any tab is tapped, the grid shows the S list.
        assertEquals(zh.getS().size(), grid.getAdapter().getCount());

        click(findText(tabs, activity.getString(R.string.zhengtirendu)));
        assertEquals(zh.getZ().size(), grid.getAdapter().getCount());
        click(findText(tabs, activity.getString(R.string.yunmubiao)));
        // The yunmubiao tab shows the Y list; its first item's small image identifies it.
        assertEquals(zh.getY().get(0).getImg_small(),
                ((GsHomeData.BaseZhDatasBean.ZhWordBean) grid.getAdapter().getItem(0)).getImg_small());

        tapItem(grid, 1);
        ViewPager pager = pager(activity);
        assertEquals(zh.getY().size(), pager.getAdapter().getCount());
        // The dialog pages over the whole list of the tab shown and opens at the tapped position,
        // 1.
        assertEquals(1, pager.getCurrentItem());

        // The right arrow moves one page on, from 1 to 2; the left arrow then moves back to 1.
        currentPage(activity).findViewById(R.id.ivViewRight).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        currentPage(activity).findViewById(R.id.ivViewLeft).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        tapSoundAndExpect(activity, zh.getY().get(1).getSimpleVoice());
    }

    @Test
    public void chineseChartTabsKeepTheirOwnListWhenOneIsEmptyOrNoneCame() {
        GsHomeData.BaseZhDatasBean zh = home.getBaseZhDatas();
        // With Y emptied, its tab must show 0 items while Z still shows its own list.
        zh.setY(new ArrayList<>());
        Intent intent = new Intent(app, CNYinDiaoActivity.class).putExtra("cnData", zh);
        CNYinDiaoActivity activity = Robolectric.buildActivity(CNYinDiaoActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gvCNYinDiao);
        View tabs = activity.findViewById(R.id.ctbMainTab);
        click(findText(tabs, activity.getString(R.string.yunmubiao)));
        assertEquals(0, grid.getAdapter().getCount());
        click(findText(tabs, activity.getString(R.string.zhengtirendu)));
        assertEquals(zh.getZ().size(), grid.getAdapter().getCount());

        // Built with no intent, so no chart data came at all; the Z tab then shows an empty grid.
        CNYinDiaoActivity bare = Robolectric.buildActivity(CNYinDiaoActivity.class).setup().get();
        click(findText(bare.findViewById(R.id.ctbMainTab), bare.getString(R.string.zhengtirendu)));
        assertEquals(0, ((GridView) bare.findViewById(R.id.gvCNYinDiao)).getAdapter().getCount());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs the delayed work that falls due,
        // such as the players' preparation delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void chartSoundKeepsOnlyTheNewestClipAndTheScreenReleasesIt() {
        List<GsHomeData.BaseLaoDatasBean> lao = home.getBaseLaoDatas();
        Intent intent = new Intent(app, LaosYinDiaoActivity.class).putExtra("laosData", (Serializable) lao);
        ActivityController<LaosYinDiaoActivity> controller =
                Robolectric.buildActivity(LaosYinDiaoActivity.class, intent).setup();
        tapItem((GridView) controller.get().findViewById(R.id.gvYinDiao), 3);
        String url = lao.get(3).getSimpleVoice();
        tapSoundAndExpect(controller.get(), url);

        // A second tap 3 s later on a slow network: the first clip is released, and its 6 s limit
        // doesn't end the second one, still loading.
        idleFor(3_000);
        // The same URL now takes 5 s to prepare, and that registration holds for every later
        // player of this clip too.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 5_000));
        View sound = currentPage(controller.get()).findViewById(R.id.llViewpagerMp3);
        sound.performClick();
        idle();
        // players.get(0) is the first tap's player; END means the screen released it when the
        // second tap came.
        assertEquals(State.END, players.get(0).getState());
        // Timed from the second tap, at 3.5 s the first tap is 6.5 s old, past its 6 s limit,
        // while the second player, with its 5 s delay, must still be PREPARING. At 5.5 s that
        // player has started.
        idleFor(3_500);
        assertEquals(State.PREPARING, players.get(1).getState());
        idleFor(2_000);
        assertEquals(State.STARTED, players.get(1).getState());

        // A clip whose source fails; the next tap plays again, and closing the screen releases it.
        sound.performClick();
        idle();
        // The error is delivered to the third player, the one this tap made.
        players.get(2).invokeErrorListener(1, 0);
        // The screen released that player: any later call on it is a fault.
        players.get(2).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        sound.performClick();
        idle();
        assertEquals(State.PREPARING, players.get(3).getState());
        // The fourth player is still in its 5 s preparation when the screen is torn down, and
        // destroy must release it all the same.
        controller.pause().stop().destroy();
        assertEquals(State.END, players.get(3).getState());
    }

    @Test
    public void laoChartShowsItsGridAndAnItemOpensTheDialogAtIt() {
        List<GsHomeData.BaseLaoDatasBean> lao = home.getBaseLaoDatas();
        Intent intent = new Intent(app, LaosYinDiaoActivity.class).putExtra("laosData", (Serializable) lao);
        LaosYinDiaoActivity activity = Robolectric.buildActivity(LaosYinDiaoActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gvYinDiao);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The Lao chart has no tabs; its grid shows the whole list.
        assertEquals(lao.size(), grid.getAdapter().getCount());

        tapItem(grid, 3);
        ViewPager pager = pager(activity);
        assertEquals(lao.size(), pager.getAdapter().getCount());
        // The dialog opens at the tapped position, 3, over all lao.size() pages.
        assertEquals(3, pager.getCurrentItem());
        tapSoundAndExpect(activity, lao.get(3).getSimpleVoice());
    }
}

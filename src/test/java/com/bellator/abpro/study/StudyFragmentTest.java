/*
 * Opens MainActivity on the Study tab and checks what the tab builds from the server's home data:
 * the menu grid cgStudy1, the chapter grid cgStudy2, the grid cgStudy3 and the NerSturdey cover.
 * Helpers find tiles by grid id and position, and tap clicks a tile and returns the Intent it
 * started, read from the activity's shadow. Tests set login state and UI language before open,
 * vary the screen density, and cut the network to show the cover and the reload. The controller is
 * destroyed after each test.
 */
package com.bellator.abpro.study;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.MainActivity;
import com.bellator.abpro.ui.study.activity.CNYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.CitzuActivity;
import com.bellator.abpro.ui.study.activity.LaosYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.ReadActivity;
import com.bellator.abpro.ui.study.activity.SignUpActivity;
import com.bellator.abpro.ui.study.activity.StudyTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** S1: the Study tab's home data, menus and chapters (the share texts it brings: MainActivityTest). */
public class StudyFragmentTest extends ServerTestBase {

    private ActivityController<MainActivity> controller;
    private View screen;

    /**
     * openTab is given the Study tab's title, and the main ViewPager is then expected on page 1.
     */
    private void open() {
        controller = openTab(R.string.mainHomeStu);
        screen = controller.get().findViewById(R.id.vp_main_view);
        assertEquals(1, ((ViewPager) screen).getCurrentItem());
    }

    private GridView grid(int id) {
        return (GridView) screen.findViewById(id);
    }

    private void waitForChapters() throws Exception {
        // Chapters arrive from the server after the tab opens. Three tiles mark that loading has
        // finished, and tests wait on this before reading any tile.
        waitFor(() -> grid(R.id.cgStudy2).getAdapter().getCount() == 3);
    }

    private String tileText(int gridId, int position, int textId) {
        return text(row(grid(gridId), position), textId);
    }

    private Intent tap(int gridId, int position) {
        GridView grid = grid(gridId);
        // The position serves as both position and id. Each call reads the next started Intent, so
        // one tap yields one Intent.
        grid.performItemClick(row(grid, position), position, position);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void loggedInChineseUiShowsChaptersMenusAndOpensThem() throws Exception {
        loginDemo();
        chineseUi(true);
        open();
        waitForChapters();
        assertEquals("问候", tileText(R.id.cgStudy2, 0, R.id.tvStudyJuziMen));
        assertEquals("自我介绍", tileText(R.id.cgStudy2, 2, R.id.tvStudyJuziMen));
        assertEquals("句子", text(screen.findViewById(R.id.includeStudyTitle2), R.id.tvIncludeHomeTitle));
        assertEquals("发音", tileText(R.id.cgStudy1, 1, R.id.tvStudyMen));
        // With the network up, the NerSturdey cover stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.NerSturdey).getVisibility());

        // Menu tiles 0, 1 and 2 open SignUpActivity, the Lao tone chart and CitzuActivity. The
        // chart Intent carries a list of ten entries under laosData.
        assertEquals(SignUpActivity.class.getName(), tap(R.id.cgStudy1, 0).getComponent().getClassName());
        Intent chart = tap(R.id.cgStudy1, 1);
        assertEquals(LaosYinDiaoActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(10, ((List<?>) chart.getSerializableExtra("laosData")).size());
        assertEquals(CitzuActivity.class.getName(), tap(R.id.cgStudy1, 2).getComponent().getClassName());
        // Tile 1 of cgStudy3 opens ReadActivity.
        assertEquals(ReadActivity.class.getName(), tap(R.id.cgStudy3, 1).getComponent().getClassName());

        forgetLastClick();
        Intent chapter = tap(R.id.cgStudy2, 1);
        assertEquals(StudyTypeActivity.class.getName(), chapter.getComponent().getClassName());
        // The chapter tile passes its whole ChapterDatasBean under the extra named chapterId, not
        // a bare id string.
        assertEquals("5bd189e21480053ac83fba63",
                ((GsHomeData.ChapterDatasBean) chapter.getSerializableExtra("chapterId")).getChapterId());
    }

    @Test
    public void homeDataIsReadWithNoStoredUserInTheLaoUi() throws Exception {
        chineseUi(false);
        open();
        waitForChapters();
        assertEquals("ການທັກທາຍ", tileText(R.id.cgStudy2, 0, R.id.tvStudyJuziMen));
        Intent chart = tap(R.id.cgStudy1, 1);
        // Under the Lao UI the same menu tile 1 opens the Chinese chart instead, carrying a
        // BaseZhDatasBean whose S list has four entries.
        assertEquals(CNYinDiaoActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(4, ((GsHomeData.BaseZhDatasBean) chart.getSerializableExtra("cnData")).getS().size());

        // Signed out (the stored user dropped): a chapter opens the login screen.
        storeUser(null);
        assertEquals(LoginActivity.class.getName(), tap(R.id.cgStudy2, 0).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tileImagesAreCappedAtTheirCellWidthOnADenseScreen() throws Exception {
        open();
        waitForChapters();
        // Cell widths follow the screen width in pixels. On a 640-pixel-wide screen, chapter
        // images cap at 640 / 3 = 213 and menu images at (640 - 20) / 3 = 206, using integer
        // division in both.
        int width = controller.get().getResources().getDisplayMetrics().widthPixels;
        ImageView chapter = row(grid(R.id.cgStudy2), 0).findViewById(R.id.ivStudyJuziMen);
        assertEquals(width / 3, chapter.getMaxWidth());
        ImageView menu = row(grid(R.id.cgStudy1), 0).findViewById(R.id.ivStudyMen);
        assertEquals((width - 20) / 3, menu.getMaxWidth());
    }

    @Test
    public void withoutNetworkTheReloadTriesAgainAndAChapterNeedsLogin() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        chineseUi(true);
        // The current NetworkInfo is kept so it can be put back later. Setting null makes the
        // shadow report no active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        View cover = screen.findViewById(R.id.NerSturdey);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(controller.get().getString(R.string.NoNetwork), text(cover, R.id.tvNetworkText));
        // With no network, the chapter grid stays empty and the cover shows the NoNetwork text.
        assertEquals(0, grid(R.id.cgStudy2).getAdapter().getCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Restoring the network is followed by a tap on the reload button, after which the
        // chapters appear and the cover hides.
        cover.findViewById(R.id.btnNetworkReload).performClick();
        waitForChapters();
        assertEquals(View.GONE, cover.getVisibility());
        // preLogin was called but loginDemo was not, and a chapter tap still leads to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap(R.id.cgStudy2, 0).getComponent().getClassName());
    }
}

package com.bellator.abpro.study;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.study.StudyFragment;
import com.bellator.abpro.ui.study.activity.CNYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.CitzuActivity;
import com.bellator.abpro.ui.study.activity.LaosYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.ReadActivity;
import com.bellator.abpro.ui.study.activity.SignUpActivity;
import com.bellator.abpro.ui.study.activity.StudyTypeActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** S1: the Study tab's home data, menus and chapters. */
public class StudyFragmentTest extends ServerTestBase {

    private ActivityController<AppCompatActivity> controller;
    private View screen;

    /** Receives the home data the tab posts for the main screen's share. */
    public static class HomeDataReceiver {
        GsHomeData received;

        @Subscribe
        public void onEvent(GsHomeData data) {
            received = data;
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StudyFragment()).commitNow();
        screen = controller.get().findViewById(android.R.id.content);
    }

    private GridView grid(int id) {
        return (GridView) screen.findViewById(id);
    }

    private void waitForChapters() throws Exception {
        waitFor(() -> grid(R.id.cgStudy2).getAdapter().getCount() == 3);
    }

    private String tileText(int gridId, int position, int textId) {
        return text(row(grid(gridId), position), textId);
    }

    private Intent tap(int gridId, int position) {
        GridView grid = grid(gridId);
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
        HomeDataReceiver receiver = new HomeDataReceiver();
        EventBus.getDefault().register(receiver);
        try {
            open();
            waitForChapters();
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals("问候", tileText(R.id.cgStudy2, 0, R.id.tvStudyJuziMen));
        assertEquals("自我介绍", tileText(R.id.cgStudy2, 2, R.id.tvStudyJuziMen));
        assertEquals("句子", text(screen.findViewById(R.id.includeStudyTitle2), R.id.tvIncludeHomeTitle));
        assertEquals("发音", tileText(R.id.cgStudy1, 1, R.id.tvStudyMen));
        assertEquals(View.GONE, screen.findViewById(R.id.NerSturdey).getVisibility());
        assertNotNull(receiver.received);
        assertEquals("一起学老挝语", receiver.received.getShareZh().getShareTitle());
        assertEquals("ມາຮຽນພາສາຈີນນຳກັນ", receiver.received.getShareLao().getShareTitle());

        assertEquals(SignUpActivity.class.getName(), tap(R.id.cgStudy1, 0).getComponent().getClassName());
        Intent chart = tap(R.id.cgStudy1, 1);
        assertEquals(LaosYinDiaoActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(10, ((List<?>) chart.getSerializableExtra("laosData")).size());
        assertEquals(CitzuActivity.class.getName(), tap(R.id.cgStudy1, 2).getComponent().getClassName());
        assertEquals(ReadActivity.class.getName(), tap(R.id.cgStudy3, 1).getComponent().getClassName());

        forgetLastClick();
        Intent chapter = tap(R.id.cgStudy2, 1);
        assertEquals(StudyTypeActivity.class.getName(), chapter.getComponent().getClassName());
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
        assertEquals(CNYinDiaoActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(4, ((GsHomeData.BaseZhDatasBean) chart.getSerializableExtra("cnData")).getS().size());
    }

    @Test
    public void withoutNetworkTheReloadTriesAgainAndAChapterNeedsLogin() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        chineseUi(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        View cover = screen.findViewById(R.id.NerSturdey);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(controller.get().getString(R.string.NoNetwork), text(cover, R.id.tvNetworkText));
        assertEquals(0, grid(R.id.cgStudy2).getAdapter().getCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        cover.findViewById(R.id.btnNetworkReload).performClick();
        waitForChapters();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(LoginActivity.class.getName(), tap(R.id.cgStudy2, 0).getComponent().getClassName());
    }
}

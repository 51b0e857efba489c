package com.bellator.abpro.personal;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.personal.activity.MyCollectionActivity;
import com.bellator.abpro.ui.personal.bean.MyCollectionBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1: my collection (pages, refresh, play, speak, un-collect) and a request with a bad token. */
public class MyCollectionActivityTest extends PersonalTestBase {

    private static MyCollectionBean item(ListView list, int position) {
        return (MyCollectionBean) list.getAdapter().getItem(position);
    }

    @Test
    public void pagesPlayAndUncollect() throws Exception {
        UserInfo user = loginDemo();
        chineseUi(true);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_my_collection);
        waitFor(() -> list.getCount() == 10);

        // A load-more lost to the network ends, and the next pull asks for that page again.
        dropNextRequest();
        pull(list, false);
        waitFor(() -> activity.getString(R.string.secerErro).equals(ShadowToast.getTextOfLatestToast()));
        pull(list, false);
        waitFor(() -> list.getCount() > 10);
        pull(list, true);
        waitFor(() -> list.getCount() == 10);

        // Tapping the upper row shows the other language and plays its sound.
        String url = item(list, 0).getCntext().getLao_mp3();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        // A second play within a second of the last one is dropped (ButtonUtils): let a second pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(row(list, 0).findViewById(R.id.llStudyADCnView));
        idle();
        assertTrue(item(list, 0).getCntext().isShowLaos());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.llStudyADLaosView).getVisibility());
        assertEquals(item(list, 0).getCntext().getLao(), text(row(list, 0), R.id.ivADstudyLaosText));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // The star un-collects: the row goes, and the server no longer holds the record.
        final String contextid = item(list, 0).getContextid();
        click(row(list, 0).findViewById(R.id.ivADstudyCollection));
        waitFor(() -> list.getCount() == 9);
        assertFalse(contextid.equals(item(list, 0).getContextid()));
        assertFalse(serverState("records").contains(
                "\"openid\":\"u100001\",\"contextid\":\"" + contextid + "\",\"contexttype\":2"));

        // Collected again on the chapter screen (its star sends the same request): back on top after a refresh.
        JsonObject collect = new JsonObject();
        collect.addProperty("contextid", contextid);
        collect.addProperty("contexttype", 2);
        collect.addProperty("recordtype", 1);
        collect.addProperty("remark", "null");
        postAs(user, "/User/setUserRecord", collect);
        pull(list, true);
        waitFor(() -> contextid.equals(item(list, 0).getContextid()));
    }

    @Test
    public void laoUiSpeaksTheChineseText() throws Exception {
        loginDemo();
        chineseUi(false);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_my_collection);
        waitFor(() -> list.getCount() == 10);
        // Lao UI: the upper row shows Lao, the lower one Chinese.
        assertEquals(item(list, 0).getCntext().getLao(), text(row(list, 0), R.id.ivADstudyCnText));

        // Denied, the permissions keep the engine off: a tap asks for them again instead of speaking.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(1001, asked, denied);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(row(list, 0).findViewById(R.id.llStudyADCnView));
        assertEquals("语言引擎初始化失败，请允许手机权限...", latestToast());
        click(row(list, 0).findViewById(R.id.llStudyADCnView));

        // The user allows the permissions the screen asked for; the engine starts 2 s later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(1001, asked, granted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        click(row(list, 0).findViewById(R.id.llStudyADCnView));
        idle();
        assertTrue(item(list, 0).getCntext().isShowLaos());
        final ImageView speaker = row(list, 0).findViewById(R.id.ivStudyAdPayLaosMp3);
        // The engine speaks on the main looper's clock; when it has finished the speaker rests.
        for (int i = 0; i < 100 && shadowOf(speaker.getDrawable()).getCreatedFromResId() != R.drawable.shengyin_a; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.drawable.shengyin_a, shadowOf(speaker.getDrawable()).getCreatedFromResId());
    }

    /** A clip tapped while an earlier one still loads plays on past the earlier one's 6 s; leaving stops it. */
    @Test
    public void aNewerClipPlaysOnAndLeavingStopsIt() throws Exception {
        loginDemo();
        chineseUi(true);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 4_000));
        // The screen's 6 s timer runs on the looper's clock (Robolectric's default stand-in never fires).
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        try {
            ActivityController<MyCollectionActivity> controller =
                    Robolectric.buildActivity(MyCollectionActivity.class).setup();
            final ListView list = controller.get().findViewById(R.id.lv_my_collection);
            waitFor(() -> list.getCount() == 10);
            click(row(list, 0).findViewById(R.id.llStudyADCnView));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(1_100); // ButtonUtils drops a tap within a second (of the wall clock) of the last
            click(row(list, 1).findViewById(R.id.llStudyADCnView));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_500));
            assertEquals(2, players.size());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

            controller.destroy();
            assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        } finally {
            System.clearProperty("robolectric.useRealCountDownTimer");
        }
    }

    @Test
    public void badTokenShowsTheServerErrorText() throws Exception {
        UserInfo user = loginDemo();
        user.setToken("no-such-token");
        storeUser(user);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_my_collection);
        waitFor(() -> string(R.string.secerErro).equals(latestToast()));
        assertEquals(0, list.getCount());
    }
}

/*
 * Walks from the word-group list into the word list of the first group ("数字") and checks what a
 * word tap plays. setUp collects every ShadowMediaPlayer the app creates into players, in creation
 * order, so each test can count clips and read their states. openNumbers is the shared path: group
 * list, first row, the started intent, then the word grid with five entries. In the Chinese UI a
 * tap is expected to load the word's Lao wav from the server through a MediaPlayer. In the Lao UI
 * a tap is checked through debug log markers instead, with no player created.
 */
package com.bellator.abpro.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.study.activity.CitzuActivity;
import com.bellator.abpro.ui.study.activity.CizuListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** S3: word groups → the words of a group, with sound (Chinese UI) or speech (Lao UI). */
public class WordGroupsTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener registered in setUp, so index 0 is the first player the screen
     * made, index 1 the second, and so on.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Kept so a test can drive the word screen through pause, stop and destroy itself.
     */
    private ActivityController<CizuListActivity> controller;

    @Before
    public void setUp() {
        preLogin(app);
        // Registered before any screen opens so that no player escapes the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Both the media-info registration and the data-source assertions build their URL here, so the
     * two strings always match.
     */
    private static String laoVoice(String file) {
        return serverBase() + "/learnservice/files/" + file;
    }

    /** Opens the group list, taps "数字" and opens the word list it starts. */
    private CizuListActivity openNumbers() throws Exception {
        CitzuActivity groups = Robolectric.buildActivity(CitzuActivity.class).setup().get();
        ListView list = groups.findViewById(R.id.lvCizhuList);
        // The group list loads asynchronously; three groups are expected before row 0 is read.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // getView renders a fresh row for position 0 so its two labels can be read without a
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("数字", text(row, R.id.tvCnYindiaoStypeCn));
        assertEquals("ຕົວເລກ", text(row, R.id.tvCnYindiaoStypeLao));
        list.performItemClick(row, 0, 0);

        // The item click is expected to start exactly the word-list screen; its intent carries
        // whatever the list put in it, and it is replayed below.
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(CizuListActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(CizuListActivity.class, next).setup();
        CizuListActivity words = controller.get();
        AdapterView<?> grid = words.findViewById(R.id.gvCizulist);
        // The adapter may still be null before the words arrive, so it is null-checked before
        // counting the five words.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        assertEquals("数字", text(words, R.id.tvCnYindiaoStypeCns));
        return words;
    }

    @Test
    public void chineseUiTapOnAWordPlaysItsLaoSound() throws Exception {
        chineseUi(true);
        CizuListActivity words = openNumbers();
        AdapterView<?> grid = words.findViewById(R.id.gvCizulist);
        // Position 1 is the second number; its cell shows the Lao word in the Cn view and the
        // Chinese with pinyin in the Laos view.
        View cell = row(grid, 1);
        assertEquals("ສອງ", text(cell, R.id.tvCizuItemCn));
        assertEquals("二(èr)", text(cell, R.id.tvCizuItemLaos));

        // Preparation delay 0: the clip is expected to reach STARTED as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(laoVoice("word_1_2_lao.wav")),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        grid.performItemClick(cell, 1, 1);
        idle();

        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(laoVoice("word_1_2_lao.wav")), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // A second word 3 s later on a slow network: the first word's 6 s limit doesn't end it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));
        // A 5 s preparation delay keeps the second clip loading. After the 3.5 s idle below, it is
        // 6.5 s since the first tap, past that word's 6 s limit, yet only 3.5 of its own 5 s, so
        // it must still be PREPARING.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(laoVoice("word_1_3_lao.wav")),
                new ShadowMediaPlayer.MediaInfo(60_000, 5_000));
        grid.performItemClick(row(grid, 2), 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_500));
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(1).getState());
        // Leaving the screen releases the clip still loading.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void tabTapShowsPositionAndTheWordInBothLanguages() throws Exception {
        chineseUi(true);
        CizuListActivity words = openNumbers();
        RecyclerView strip = words.findViewById(R.id.rlvCizuTab);
        assertEquals(5, strip.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; 2000 px wide leaves room for position 2.
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 200);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(laoVoice("word_1_3_lao.wav")),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();

        // Adapter position 2 of 5 tabs shows as the 1-based "3/5", with the third word in both
        // languages.
        assertEquals("3/5", text(words, R.id.tvCizuNum));
        assertEquals("三", text(words, R.id.tvZicuCn));
        assertEquals("ສາມ", text(words, R.id.tvZicuLaos));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void laoUiTapOnAWordSpeaksIt() throws Exception {
        chineseUi(false);
        CizuListActivity words = openNumbers();
        // A tab tap before the speech engine is ready only says so.
        RecyclerView strip = words.findViewById(R.id.rlvCizuTab);
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 200);
        // Clicked right after the screen opens, before any permission result, so the speech engine
        // is not ready yet.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("语言引擎初始化中,请稍后再试...", ShadowToast.getTextOfLatestToast());

        // Denied permissions leave the engine off; the screen asks again.
        AdapterView<?> grid = words.findViewById(R.id.gvCizulist);
        // Request code 1001 with -1 (PERMISSION_DENIED) for the phone-state permission; after this
        // a word tap must report that the engine failed.
        words.onRequestPermissionsResult(1001, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{-1});
        grid.performItemClick(row(grid, 0), 0, 0);
        idle();
        assertEquals("语言引擎初始化失败，请允许手机权限...", ShadowToast.getTextOfLatestToast());

        // The user allows the permissions the screen asked for at start.
        assertNotNull(shadowOf(words).getLastRequestedPermission());
        // The same request answered with 0 (PERMISSION_GRANTED), which should let the engine
        // start.
        words.onRequestPermissionsResult(1001, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        idle();

        // Clearing the log makes sure the markers below come from this tap only.
        ShadowLog.clear();
        grid.performItemClick(row(grid, 0), 0, 0);
        // Up to 40 steps of 100 ms, so the speech gets 4 s of looper time to log its end marker.
        for (int i = 0; i < 40 && !logged("播放结束"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(logged("播放结束"));
        assertTrue(logged("准备开始"));
        // The Lao UI speaks, so no MediaPlayer may have been created.
        assertTrue(players.isEmpty());
    }

    @Test
    public void laoUiSpeaksAtOnceWhenEveryPermissionWasGrantedBefore() throws Exception {
        chineseUi(false);
        // All eight permissions are granted before the screen opens, so speech must work without
        // any onRequestPermissionsResult call.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.WRITE_SETTINGS", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE");
        CizuListActivity words = openNumbers();
        idle();
        AdapterView<?> grid = words.findViewById(R.id.gvCizulist);
        ShadowLog.clear();
        grid.performItemClick(row(grid, 0), 0, 0);
        for (int i = 0; i < 40 && !logged("播放结束"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(logged("播放结束"));
    }

    /**
     * Matches only DEBUG entries whose message holds both "print:" and the marker; any other level
     * or text is ignored.
     */
    private static boolean logged(String marker) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.DEBUG && item.msg.contains("print:") && item.msg.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serverErrorShowsTheFailurePage() throws Exception {
        chineseUi(true);
        // A group name the server does not know, which should make the word request fail.
        Intent intent = new Intent(app, CizuListActivity.class).putExtra("zh", "没有这个词组").putExtra("lao", "-");
        CizuListActivity words = Robolectric.buildActivity(CizuListActivity.class, intent).setup().get();
        View fail = words.findViewById(R.id.failnetworkd);
        String message = app.getString(R.string.erroCode9);
        // isShown needs the view and every ancestor visible, so the failure page must really be on
        // screen with the erroCode9 text.
        waitFor(() -> fail.getVisibility() == View.VISIBLE && findText(fail, message) != null
                && findText(fail, message).isShown());
        // The grid stays empty when the load fails.
        assertEquals(0, ((AdapterView<?>) words.findViewById(R.id.gvCizulist)).getAdapter().getCount());
    }
}

/*
 * Exercises StudyTypeActivity, the sentence list of one chapter, against the test server: paging,
 * showing the other language with its sound, collecting a sentence with the star, and saving a
 * note from a pop-up. open builds a ChapterDatasBean into the chapterId extra, registers a create
 * listener so every MediaPlayer shadow lands in players, and waits for the first page. Server
 * effects are checked by parsing serverState records: recordtype 1 rows for collected sentences
 * and recordtype 2 rows for notes. Audio is faked with ShadowMediaPlayer media infos and time is
 * moved with the main looper's idleFor, so speaker states are checked at fixed points.
 */
package com.bellator.abpro.study;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.ui.study.activity.StudyTypeActivity;
import com.bellator.abpro.ui.study.adapter.StudyListAD;
import com.bellator.abpro.ui.study.bean.DemoSen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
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

/** S2: a chapter's sentences: pages, the other language with its sound, collect, note. */
public class StudyTypeActivityTest extends ServerTestBase {

    /**
     * GREETINGS is opened by the sound and paging tests, and INTRODUCTION by the star and note
     * tests.
     */
    private static final String GREETINGS = "5bd189e21480053ac83fba62";
    private static final String INTRODUCTION = "5bd189e21480053ac83fba64";

    private ActivityController<StudyTypeActivity> controller;
    private StudyTypeActivity activity;
    private ListView list;
    /**
     * Filled in creation order by the listener set in open, so players.get(1) is the second player
     * created.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    private void open(String chapterId, String titleZh, String titleLao) throws Exception {
        // The listener is set before setup, so players created while the activity starts are
        // recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        GsHomeData.ChapterDatasBean chapter = new GsHomeData.ChapterDatasBean();
        chapter.setChapterId(chapterId);
        chapter.setTitle_zh(titleZh);
        chapter.setTitle_lao(titleLao);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyTypeActivity.class);
        intent.putExtra("chapterId", chapter);
        controller = Robolectric.buildActivity(StudyTypeActivity.class, intent).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.lvStudyType);
        // The sentences load asynchronously, so each test starts only once at least one row
        // exists.
        waitFor(() -> list.getAdapter().getCount() > 0);
    }

    private StudyListAD adapter() {
        return (StudyListAD) list.getAdapter();
    }

    private DemoSen sentence(int position) {
        return adapter().getItem(position).getmDemoSen();
    }

    /**
     * Returns true when any record of type 1 ties DEMO_OPENID to this sentence id. The records are
     * read fresh from the server on each call.
     */
    private boolean collectedOnServer(String senId) {
        for (JsonElement e : new JsonParser().parse(serverState("records")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("recordtype").getAsInt() == 1 && r.get("openid").getAsString().equals(DEMO_OPENID)
                    && r.get("contextid").getAsString().equals(senId)) {
                return true;
            }
        }
        return false;
    }

    private int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @After
    public void close() {
        // The first test destroys the controller itself to check that the player is released, so
        // destroying again is skipped.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    @Test
    public void chineseUiShowsAPageAndATapShowsTheLaoAndPlaysIt() throws Exception {
        loginDemo();
        chineseUi(true);
        open(GREETINGS, "问候", "ການທັກທາຍ");
        assertEquals("问候", text(activity, R.id.tvStudyType));
        assertEquals(10, adapter().getCount());
        assertEquals("你好", text(row(list, 0), R.id.ivADstudyCnText));
        String sound = sentence(0).getLao_mp3();
        // The clip for sentence 0 is registered as 60 s long with no preparation delay, so
        // playback can begin as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(60_000, 0));

        forgetLastClick();
        View row = row(list, 0);
        row.findViewById(R.id.llStudyADCnView).performClick();
        idle();
        // The tap flips isShowLaos on the item. The row is fetched again for the text check, while
        // the speaker check reads the earlier row view.
        assertTrue(adapter().getItem(0).isShowLaos());
        View shown = row(list, 0);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.llStudyADLaosView).getVisibility());
        assertEquals("ສະບາຍດີ", text(shown, R.id.ivADstudyLaosText));
        Drawable speaker = ((ImageView) row.findViewById(R.id.ivStudyAdPayLaosMp3)).getDrawable();
        assertTrue(((AnimationDrawable) speaker).isRunning());

        // A second sentence 3 s later on a slow network: the first speaker is reset, and the first
        // clip's 6 s limit doesn't end the second one; leaving the screen releases it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));
        // The first clip started at 0 s. The second is tapped at 3 s with a 5 s preparation delay,
        // and the looper runs to 6.5 s. That passes the first clip's 6 s mark while the second is
        // still preparing until 8 s, so it is expected in PREPARING.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sentence(1).getLao_mp3()),
                new ShadowMediaPlayer.MediaInfo(60_000, 5_000));
        forgetLastClick();
        row(list, 1).findViewById(R.id.llStudyADCnView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_500));
        // Once another sentence is tapped, the first row's speaker is back on the still shengyin_c
        // picture.
        assertEquals(R.drawable.shengyin_c, drawableRes((ImageView) row.findViewById(R.id.ivStudyAdPayLaosMp3)));
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(1).getState());
        controller.destroy();
        // Destroying the activity moves the second player to END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void withoutAChapterTheSentencesTitleShows() throws Exception {
        loginDemo();
        chineseUi(true);
        controller = Robolectric.buildActivity(StudyTypeActivity.class).setup();
        activity = controller.get();
        // With no chapter extra, the title falls back to the mainHomeTitlejuzi string.
        assertEquals(activity.getString(R.string.mainHomeTitlejuzi), text(activity, R.id.tvStudyType));
    }

    @Test
    public void loadMoreAppendsTheSecondPage() throws Exception {
        loginDemo();
        chineseUi(true);
        open(GREETINGS, "问候", "ການທັກທາຍ");
        assertEquals(10, adapter().getCount());
        // A load-more lost to the network asks for the same page next time.
        dropNextRequest();
        // The dropped request ends in the secerErro toast.
        pull(list, false);
        waitFor(() -> activity.getString(R.string.secerErro).equals(ShadowToast.getTextOfLatestToast()));
        pull(list, false);
        // Two more rows arrive, so 10 + 2 = 12. The first row is unchanged and the new last one
        // sits at index 11, so the page is appended rather than swapped in.
        waitFor(() -> adapter().getCount() == 12);
        assertEquals("你好", sentence(0).getZh());
        assertEquals("好久不见", sentence(11).getZh());
    }

    @Test
    public void theStarCollectsAndUncollectsASentence() throws Exception {
        loginDemo();
        chineseUi(true);
        open(INTRODUCTION, "自我介绍", "ແນະນຳຕົວເອງ");
        String senId = sentence(0).getSenId();
        // The starting collected state comes from the server data and may be either value, so both
        // flips are checked relative to it.
        boolean before = sentence(0).isHadStore();
        assertEquals(before, collectedOnServer(senId));

        row(list, 0).findViewById(R.id.ivADstudyCollection).performClick();
        waitFor(() -> sentence(0).isHadStore() != before);
        assertEquals(!before, collectedOnServer(senId));
        // The star picture follows the new state: shoucangyxuanzhong when collected,
        // shoucangweixuan when not.
        assertEquals(before ? R.drawable.shoucangweixuan : R.drawable.shoucangyxuanzhong,
                drawableRes((ImageView) row(list, 0).findViewById(R.id.ivADstudyCollection)));

        int toasts = ShadowToast.shownToastCount();
        row(list, 0).findViewById(R.id.ivADstudyCollection).performClick();
        waitFor(() -> sentence(0).isHadStore() == before);
        // The second tap shows exactly one toast, and its text depends on which way the state
        // returned.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(before, collectedOnServer(senId));
        assertEquals(activity.getString(before ? R.string.shoucaok : R.string.shoucaQuxiao),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotePopUpStoresANoteAndRefusesAnEmptyOne() throws Exception {
        loginDemo();
        chineseUi(true);
        open(INTRODUCTION, "自我介绍", "ແນະນຳຕົວເອງ");
        activity.findViewById(R.id.llStudyAddbj).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tvNotePopSave).performClick();
        // Saving with an empty field shows popNotetPreservation and leaves the pop-up open.
        assertEquals(activity.getString(R.string.popNotetPreservation), ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());

        // nanoTime makes the note text unique, so a record left by an earlier run cannot satisfy
        // the search below.
        String note = "自我介绍要说名字 " + System.nanoTime();
        ((EditText) pop.getContentView().findViewById(R.id.etNotePop)).setText(note);
        pop.getContentView().findViewById(R.id.tvNotePopSave).performClick();
        assertFalse(pop.isShowing());
        waitFor(() -> activity.getString(R.string.bijiok).equals(ShadowToast.getTextOfLatestToast()));
        boolean stored = false;
        for (JsonElement e : new JsonParser().parse(serverState("records")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            // A note counts only as a type 2 record with this exact remark, filed under the
            // chapter id rather than a sentence id.
            stored |= r.get("recordtype").getAsInt() == 2 && note.equals(r.get("remark").getAsString())
                    && INTRODUCTION.equals(r.get("contextid").getAsString());
        }
        assertTrue(stored);
    }

    @Test
    public void laoUiSpeaksTheChineseAfterThePermissionAnswer() throws Exception {
        loginDemo();
        chineseUi(false);
        open(GREETINGS, "问候", "ການທັກທາຍ");
        assertEquals("ການທັກທາຍ", text(activity, R.id.tvStudyType));
        // Denied permissions leave the engine off; the screen asks again.
        activity.onRequestPermissionsResult(1001, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100));
        row(list, 1).findViewById(R.id.llStudyADCnView).performClick();
        assertEquals("语言引擎初始化失败，请允许手机权限...", ShadowToast.getTextOfLatestToast());
        // A device never grants WRITE_SETTINGS through the request; the others suffice.
        activity.onRequestPermissionsResult(1001, new String[]{"android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_SETTINGS"}, new int[]{0, -1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100));

        View row = row(list, 0);
        row.findViewById(R.id.llStudyADCnView).performClick();
        ImageView speaker = (ImageView) row.findViewById(R.id.ivStudyAdPayLaosMp3);
        // Speaking shows on the speaker image, which becomes a running AnimationDrawable while the
        // Chinese is read aloud.
        waitFor(() -> speaker.getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) speaker.getDrawable()).isRunning());
        // Advances at most 100 × 100 ms = 10 s and stops early once the animation is replaced. It
        // then expects the still shengyin_c picture.
        for (int i = 0; i < 100 && speaker.getDrawable() instanceof AnimationDrawable; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.drawable.shengyin_c, drawableRes(speaker));
    }
}

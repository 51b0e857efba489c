/*
 * Drives the Translate tab of the main screen against the test server. open waits past the tab's
 * start-up delays and keeps the root view that every helper searches. type, tag and example read
 * and write that view, and confirm finds a shown AlertDialog by its message and presses its
 * positive button. The close step destroys the screen unless a test has already done so. The tests
 * cover both translation directions, copy and speech, an untranslatable text, the way sound
 * players replace one another, and manual translation and its cost in points.
 */
package com.bellator.abpro.translate;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.MainActivity;
import com.bellator.abpro.view.flowtag.FlowTagLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T1 translate a sentence, T2 ask for a manual translation, and their error paths, on the Translate tab. */
public class TranslateFragmentTest extends TranslateTestBase {

    private ActivityController<MainActivity> controller;
    private View root;

    /** The tab on the main screen, past its start-up delays (permission request, speech engine). */
    private void open() {
        // Opens the translate tab, then idles the main looper 8 s so the permission request and
        // speech-engine start-up are over before the test acts.
        controller = openTab(R.string.mainHomeTranslate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // The root of the window, so views of the tab and the rest of the main screen can be found
        // from one place.
        root = controller.get().findViewById(R.id.rlErtfanyi).getRootView();
    }

    private void type(String text) {
        ((EditText) root.findViewById(R.id.et_translate_input)).setText(text);
        idle();
    }

    /** The showing AlertDialog with the message (the main screen's start may show its own dialogs meanwhile). */
    private static AlertDialog dialogSaying(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only AlertDialogs that are still showing are checked; other dialogs, or ones already
            // dismissed, give null.
            TextView m = d instanceof AlertDialog && d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (m != null && message.equals(m.getText().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private void confirm(String message) throws Exception {
        waitFor(() -> dialogSaying(message) != null);
        click(dialogSaying(message).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @After
    public void close() {
        // The sound test destroys the controller itself to check release, and a second destroy is
        // skipped.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    private String tag(int index) {
        FlowTagLayout tags = root.findViewById(R.id.ftlTravelType);
        return text(tags.getChildAt(index), R.id.tv_seek_tag);
    }

    private View example(int index) {
        ListView examples = root.findViewById(R.id.lv_translate_data);
        return examples.getAdapter().getView(index, null, examples);
    }

    @Test
    public void translatesChineseToLaoWithWordsExamplesAndCopy() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        open();
        type("我是学生。");
        // Five characters typed against a 50-character limit.
        assertEquals("5/50", text(root, R.id.tvTranslate));
        root.findViewById(R.id.llRngongChaxun).performClick();
        waitFor(() -> root.findViewById(R.id.llFanyijUzi).getVisibility() == View.VISIBLE);

        assertEquals("ຂ້ອຍເປັນນັກຮຽນ.", text(root, R.id.tvFanyijieguo));
        // Pinyin is shown only for a Chinese result, so it is hidden when translating into Lao.
        assertEquals(View.GONE, root.findViewById(R.id.tvFanyijieguoPinyin).getVisibility());
        assertEquals("ນັກຮຽນ", tag(0));
        assertEquals("ຄູ ແລະ ນັກຮຽນຢູ່ໂຮງຮຽນ", text(example(0), R.id.tv_content_cn));
        assertEquals("老师和学生都在学校", text(example(0), R.id.tv_content_lo));

        // A long click on the result must ask, with a message of the copy label, a colon and the
        // result text, before copying.
        root.findViewById(R.id.llFyjgMp3).performLongClick();
        confirm(controller.get().getString(R.string.zhaopinFuzhi) + ":ຂ້ອຍເປັນນັກຮຽນ.");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ຂ້ອຍເປັນນັກຮຽນ.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(controller.get().getString(R.string.zhaopinFzcg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translatesLaoToChineseWithPinyinAndSpeaksIt() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        open();
        type("ຂ້ອຍເປັນນັກຮຽນ.");
        root.findViewById(R.id.llRngongChaxun).performClick();
        waitFor(() -> "我是学生。".equals(text(root, R.id.tvFanyijieguo)));
        assertEquals("wǒ shì xué sheng", text(root, R.id.tvFanyijieguoPinyin));
        assertEquals("学生", tag(0));
        assertEquals("老师和学生都在学校", text(example(0), R.id.tv_content_lo));

        ImageView speaker = root.findViewById(R.id.ivFyjgMp3);
        root.findViewById(R.id.llFyjgMp3).performClick();
        boolean animated = false;
        // Up to 100 steps of 50 ms (5 s) while the speaker icon is an AnimationDrawable. animated
        // records that it ever ran, and the check after the loop needs it replaced again once
        // speech ends.
        for (int i = 0; i < 100 && speaker.getDrawable() instanceof AnimationDrawable; i++) {
            animated |= ((AnimationDrawable) speaker.getDrawable()).isRunning();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(animated);
        assertFalse(speaker.getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void untranslatableTextOffersManualTranslationAndLoginWhenLoggedOut() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        open();
        // Text with no translation must lead to the dialog offering a manual translation.
        type("qzxv");
        root.findViewById(R.id.llRngongChaxun).performClick();
        confirm(controller.get().getString(R.string.fanyijieguobSq));
        boolean login = false;
        Intent started;
        // Every activity started from the application is taken from the queue, and one of them
        // must be the login screen.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= started.getComponent() != null
                    && started.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue(login);
    }

    /**
     * Allowed earlier, the permissions let the tab query at once. A sound that can't be opened, or one
     * overtaken while it loads, leaves the next sound playing; leaving the screen stops it.
     */
    @Test
    public void grantedEarlierItQueriesAndItsSoundsPlayOneAtATime() throws Exception {
        preLogin(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE);
        // Filled in creation order: 0 and 1 for the two word taps, 2 and 3 for the two result
        // taps.
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // As on a device: a released player refuses every call.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        // Every clip lasts 60 s and takes 4 s to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 4_000));
        // The screen's 6 s timer runs on the looper's clock (Robolectric's default stand-in never fires).
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        try {
            open();
            type("我是学生。");
            root.findViewById(R.id.llRngongChaxun).performClick();
            waitFor(() -> root.findViewById(R.id.llFanyijUzi).getVisibility() == View.VISIBLE);

            // The word's sound can't be opened the second time.
            View word = ((FlowTagLayout) root.findViewById(R.id.ftlTravelType)).getChildAt(0)
                    .findViewById(R.id.ll_seek_tasssg);
            word.performClick();
            // The exception is registered only after the first tap, so only the second player
            // fails to open and must end in END.
            ShadowMediaPlayer.addException(players.get(0).getDataSource(), new IOException("unreachable"));
            word.performClick();
            assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());

            View result = root.findViewById(R.id.llFyjgMp3);
            result.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            result.performClick();
            // By now the first result clip has been loading 7.5 s and the second 4.5 s: it is past
            // its 4 s preparation and inside its 6 s limit, so player 3 plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_500));
            assertEquals(4, players.size());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(3).getState());

            controller.destroy();
            // Destroying the screen releases the clip that is playing.
            assertEquals(ShadowMediaPlayer.State.END, players.get(3).getState());
        } finally {
            System.clearProperty("robolectric.useRealCountDownTimer");
        }
    }

    @Test
    public void manualTranslationIsRecordedAndCostsPoints() throws Exception {
        UserInfo user = registerAndLogin();
        open();
        // The main screen's daily sign-in adds its 5 points to the registration's 20.
        waitFor(() -> serverPoints(user.getOpenid()) == 25);
        type("我想去万象看看");
        root.findViewById(R.id.llRngongfanyi).performClick();
        // The confirmation message ends with the cost of 10 points.
        confirm(controller.get().getString(R.string.getDialogrgContent) + "10");
        waitFor(() -> serverState("workTrans").contains("我想去万象看看"));

        boolean recorded = false;
        // The request counts as recorded only if one entry has this user's openid, this text and
        // an empty translation.
        for (JsonElement e : new JsonParser().parse(serverState("workTrans")).getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            recorded |= w.get("openid").getAsString().equals(user.getOpenid())
                    && w.get("ori").getAsString().equals("我想去万象看看")
                    && w.get("tran").getAsString().isEmpty();
        }
        assertTrue(recorded);
        // 25 points before, minus the 10 shown in the confirmation, leaves 15.
        assertEquals(15, serverPoints(user.getOpenid()));
    }

    @Test
    public void manualTranslationWithoutEnoughPointsShowsTheMessage() throws Exception {
        UserInfo user = registerAndLogin();
        // These two requests, made outside the screens, are meant to leave too few points for the
        // one typed below.
        requestTranslation(user, "你好");
        requestTranslation(user, "谢谢");
        open();
        type("多少钱？");
        root.findViewById(R.id.llRngongfanyi).performClick();
        confirm(controller.get().getString(R.string.getDialogrgContent) + "10");
        // The toast must carry the app's message for error code 7.
        String message = GlobalTools.getInstance().erroMessage(controller.get(), 7);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // A refused request must not reach the server's list of manual translations.
        assertFalse(serverState("workTrans").contains("多少钱？"));
    }
}

/*
 * Checks the comment sheet of a video's details screen for the logged-in demo user. A comment is
 * sent, listed first and stored on the server, then deleted from its row; sending with no text
 * only shows a message. open builds the details screen from a hand-made VideoBean, and openSheet
 * taps the comment link and waits until the dialog fragment has a view. sheet looks that fragment
 * up by its tag on each call, so every step sees its current view.
 */
package com.bellator.abpro.school;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.school.activity.VideoDetailsActivity;
import com.bellator.abpro.ui.school.bean.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** V2: the comment sheet of a video: list, send, delete; an empty comment. */
public class VideoCommentsTest extends ServerTestBase {

    /**
     * Set by open; each test must call open before openSheet or sheet.
     */
    private VideoDetailsActivity activity;

    @Before
    public void logIn() {
        chineseUi(true);
        loginDemo();
    }

    private void open(String videoContentId) {
        VideoBean video = new VideoBean();
        video.setVideoContentId(videoContentId);
        video.setTitle_zh("视频 " + videoContentId);
        video.setRemark_zh("说明");
        // The video address is built under the test server's base, so the player points at the
        // test server.
        video.setV(serverBase() + "/learnservice/files/video_" + videoContentId + ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("videoData", video);
        activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    /** Taps the comment link and waits for the sheet; returns its list. */
    private ListView openSheet() throws Exception {
        activity.findViewById(R.id.llPinglunItem).performClick();
        waitFor(() -> sheet() != null && sheet().getView() != null);
        return (ListView) sheet().getView().findViewById(R.id.clvVideoComment);
    }

    private DialogFragment sheet() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("views_base_dialog");
    }

    @Test
    public void sendsListsAndDeletesOwnComment() throws Exception {
        open("vc002");
        ListView list = openSheet();
        // Counts are compared with the number already listed, since comments from earlier runs can
        // still be on the server.
        int before = list.getAdapter().getCount();

        ((EditText) sheet().getView().findViewById(R.id.etDialogView)).setText("老师讲得很好");
        sheet().getView().findViewById(R.id.llDLVideoPinlun).performClick();
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is expected at the top, in row 0.
        assertEquals("老师讲得很好", text(row(list, 0), R.id.tvVideoCommentUserContent));
        assertTrue(serverState("comments").contains("老师讲得很好"));

        View delete = row(list, 0).findViewById(R.id.ivDelComment);
        // The delete icon is expected to be visible on the user's own comment.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitFor(() -> list.getAdapter().getCount() == before);
        assertFalse(serverState("comments").contains("老师讲得很好"));
    }

    @Test
    public void emptyCommentShowsItsMessage() throws Exception {
        open("vc002");
        openSheet();
        String stored = serverState("comments");

        sheet().getView().findViewById(R.id.llDLVideoPinlun).performClick();
        waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // The stored comments are unchanged: the empty comment was not sent.
        assertEquals(stored, serverState("comments"));
    }
}

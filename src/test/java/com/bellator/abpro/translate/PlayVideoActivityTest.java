/*
 * Opens the video player screen from an intent carrying the URL, title and id of a server video.
 * It checks that the server's play count for that id rises by exactly one and that the title is
 * shown. Full screen is then entered and left with back, which must not finish the screen; only
 * the player's own back button finishes it.
 */
package com.bellator.abpro.translate;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.translate.activity.PlayVideoActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** T4: a video opened by its intent plays, counts one play on the server, and full screen and back work. */
public class PlayVideoActivityTest extends TranslateTestBase {

    @Test
    public void playsTheVideoAndCountsThePlay() throws Exception {
        loginDemo();
        // Read before the screen opens so the rise of one can be measured against it.
        int before = serverClicks("vc002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("videoUrl", serverBase() + "/learnservice/files/video_vc002.mp4")
                .putExtra("videoTitle", "第二课 问候")
                .putExtra("id", "vc002");
        final PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        final StandardGSYVideoPlayer player = activity.findViewById(R.id.video_player);
        waitFor(() -> serverClicks("vc002") == before + 1);
        assertEquals("第二课 问候", player.getTitleTextView().getText().toString());

        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In full screen, back only returns to portrait; the activity must not finish here.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        // Outside full screen the player's back button closes the screen.
        player.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }
}

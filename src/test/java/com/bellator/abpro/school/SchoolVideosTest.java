/*
 * Walks the School tab against the test server: the category list loads, refreshes and opens a
 * category's video list, and a video row opens its details screen. The details player then goes to
 * full window and back by button, by back press and by rotation. Play counts are the seed's
 * numbers plus what the server counted, so the checks hold however many plays earlier runs added.
 * The details screen is kept as an ActivityController because the rotation steps need pause,
 * resume and configurationChange on it.
 */
package com.bellator.abpro.school;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.MainActivity;
import com.bellator.abpro.ui.school.activity.LandLayoutVideo;
import com.bellator.abpro.ui.school.activity.VideoDetailsActivity;
import com.bellator.abpro.ui.school.activity.VideoListActivity;
import com.bellator.abpro.ui.study.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V1: School tab categories → a category's videos → the video's details with its player. */
public class SchoolVideosTest extends ServerTestBase {

    /** Play counts: the seed's (vc001 35, vc002 21) and those the server counted since it started. */
    @Test
    public void categoriesOpenVideosAndTheVideoPlays() throws Exception {
        chineseUi(true);
        preLogin(RuntimeEnvironment.getApplication());
        MainActivity host = openTab(R.string.mainHomeSchool).get();
        assertEquals(2, ((ViewPager) host.findViewById(R.id.vp_main_view)).getCurrentItem());

        ListView types = (ListView) host.findViewById(R.id.clvSchoolType);
        waitFor(() -> types.getAdapter().getCount() == 2);
        assertEquals("汉语入门", text(row(types, 0), R.id.tvSchoolTitle));
        assertEquals("从拼音和问候开始学汉语", text(row(types, 0), R.id.tvKEchengSHuoming));
        // A category's count is the sum of its videos' counts: with no plays counted since the
        // server started, 35 + 0 + 21 + 0 gives 56 before the suffix.
        assertEquals((35 + serverClicks("vc001") + 21 + serverClicks("vc002")) + "次播放",
                text(row(types, 0), R.id.tvXuexiaobofcx));

        // The refresh empties the list at once and then refills it from the server, so both the 0
        // and the later 2 are checked.
        pull(types, true);
        assertEquals(0, types.getAdapter().getCount());
        waitFor(() -> types.getAdapter().getCount() == 2);

        host.findViewById(R.id.ivSchoolZhaopin).performClick();
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        row(types, 0).findViewById(R.id.llKechenItem).performClick();
        Intent toList = shadowOf(host).getNextStartedActivity();
        // The category row passes its id to the video list as the "id" extra, and the list screen
        // is built from that same intent.
        assertEquals("vd001", toList.getStringExtra("id"));

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, toList).setup().get();
        ListView videos = (ListView) list.findViewById(R.id.lvSchoolVideo);
        waitFor(() -> videos.getAdapter().getCount() == 2);
        assertEquals("第一课 拼音", text(row(videos, 0), R.id.tvSchoolVideoTitle));
        // A video row shows only its own count: the seed's 35 plus what the server counted for
        // vc001.
        assertEquals((35 + serverClicks("vc001")) + "次播放", text(row(videos, 0), R.id.tvXuexiaoListbofcx));

        row(videos, 0).findViewById(R.id.llVideoItem).performClick();
        Intent toDetails = shadowOf(list).getNextStartedActivity();
        ActivityController<VideoDetailsActivity> controller =
                Robolectric.buildActivity(VideoDetailsActivity.class, toDetails).setup();
        VideoDetailsActivity details = controller.get();
        assertEquals("第一课 拼音", title(details));
        assertEquals("声母和韵母", text(details, R.id.tvVIdemiaosjhi));

        LandLayoutVideo player = (LandLayoutVideo) details.findViewById(R.id.detail_player);
        // The thumbnail is at least the screen's width wide and 200 dp high.
        ImageView thumb = find(player, ImageView.class);
        assertEquals(details.getResources().getDisplayMetrics().widthPixels, thumb.getMinimumWidth());
        // 200 dp converted to pixels and rounded: at density 1.5, 200 × 1.5 + 0.5 = 300.5, which
        // the int cast makes 300.
        assertEquals((int) (200 * details.getResources().getDisplayMetrics().density + 0.5f), thumb.getMinimumHeight());
        player.getFullscreenButton().performClick();
        assertNotNull(player.getFullWindowPlayer());
        // Back while in full window only leaves full window; the details screen keeps running.
        details.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        assertFalse(details.isFinishing());

        // Turned to landscape, the screen opens the full window once its video plays, and not while paused.
        Configuration landscape = new Configuration(details.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The rotation arrives while paused, so no full window may open; the same rotation after
        // resume, with the video playing, must open it.
        controller.pause().configurationChange(landscape);
        assertNull(player.getFullWindowPlayer());
        controller.resume().configurationChange(landscape);
        assertNotNull(player.getFullWindowPlayer());
        details.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        // With no full window open, this second back press finishes the screen.
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }
}

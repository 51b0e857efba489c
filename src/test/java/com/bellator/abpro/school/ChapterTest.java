/*
 * Builds the chapter screen under the Chinese UI with type 1 in its intent. It checks the title,
 * the four chapters and the number and name of the second chapter. It then taps that row and
 * asserts that the video list is the screen it starts.
 */
package com.bellator.abpro.school;

import android.content.Intent;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.school.activity.ChapterActivity;
import com.bellator.abpro.ui.school.activity.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** V3: the chapter screen, opened by its intent with "type": its chapters, a row opening the video list. */
public class ChapterTest extends ServerTestBase {

    @Test
    public void chaptersOpenTheVideoList() {
        chineseUi(true);
        // The "type" extra is the screen's only input; with 1 the title and the four rows below
        // are expected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("type", 1);
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        assertEquals("中级课程", title(activity));

        ListView chapters = (ListView) activity.findViewById(R.id.lvSchoolChapter);
        assertEquals(4, chapters.getAdapter().getCount());
        assertEquals("第二章", text(row(chapters, 1), R.id.tvSchoolChapterNum));
        assertEquals("老挝语日常会话", text(row(chapters, 1), R.id.tvSchoolChapterName));

        // performItemClick takes the row view, its position and its id; both numbers are 1 here,
        // the second chapter.
        chapters.performItemClick(row(chapters, 1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
    }
}

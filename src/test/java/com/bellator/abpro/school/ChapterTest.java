package com.bellator.abpro.school;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.school.activity.ChapterActivity;
import com.bellator.abpro.ui.school.activity.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** V3: the chapter screen, opened by its intent with "type": its chapters, a row opening the video list. */
public class ChapterTest extends SchoolTestBase {

    @Test
    public void chaptersOpenTheVideoList() {
        chineseUi();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("type", 1);
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        assertEquals("中级课程", ((TextView) activity.findViewById(R.id.tvTitleBarTitle)).getText().toString());

        ListView chapters = (ListView) activity.findViewById(R.id.lvSchoolChapter);
        assertEquals(4, chapters.getAdapter().getCount());
        assertEquals("第二章", ((TextView) row(chapters, 1).findViewById(R.id.tvSchoolChapterNum)).getText().toString());
        assertEquals("老挝语日常会话",
                ((TextView) row(chapters, 1).findViewById(R.id.tvSchoolChapterName)).getText().toString());

        chapters.performItemClick(row(chapters, 1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("id"));
    }
}

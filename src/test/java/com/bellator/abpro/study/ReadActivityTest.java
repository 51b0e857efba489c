/*
 * Walks the reading flow end to end: the ReadActivity list, a row click that starts
 * ReadDetailsActivity, the article rendered by RichTextView, and a picture tap that opens a dialog
 * viewer. The Intent captured from the list is handed to the second controller, so the details
 * screen receives whatever extras the list put on it. Both controllers are destroyed at the end,
 * details first.
 */
package com.bellator.abpro.study;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.study.activity.ReadActivity;
import com.bellator.abpro.ui.study.activity.ReadDetailsActivity;
import com.bellator.abpro.view.xrichtext.RichTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S6: the reading list opens the article, shown as text and pictures; a picture opens the viewer. */
public class ReadActivityTest extends ServerTestBase {

    @Test
    public void rowOpensTheArticle() throws Exception {
        ActivityController<ReadActivity> list = Robolectric.buildActivity(ReadActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.lvRead);
        // Six articles are expected from the server data, and row 1 is the one that gets opened.
        assertEquals(6, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertTrue(text(row, R.id.tvReadPublishTime)
                .startsWith(list.get().getString(R.string.readActivityPublish)));
        // Position and id are both 1. The started Intent is then read from the list activity's
        // shadow rather than launched.
        rows.performItemClick(row, 1, 1);
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ReadDetailsActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ReadDetailsActivity> details = Robolectric.buildActivity(ReadDetailsActivity.class, started)
                .setup();
        final RichTextView content = details.get().findViewById(R.id.rtvRedDeatilscontent);
        final LinearLayout pieces = (LinearLayout) content.getChildAt(0);
        // The article fills in asynchronously, so the wait holds until there are three pieces:
        // text, picture, text. The indices below rely on that order.
        waitFor(() -> pieces.getChildCount() == 3);
        assertTrue(((TextView) pieces.getChildAt(0)).getText().toString().contains("老挝语有27个辅音"));
        assertTrue(((TextView) pieces.getChildAt(2)).getText().toString().contains("ສະບາຍດີ"));

        pieces.getChildAt(1).performClick();
        idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's ViewPager is looked up inside the dialog's decor view, and one page matches
        // the article's single picture.
        ViewPager pages = find(viewer.getWindow().getDecorView(), ViewPager.class);
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(pieces.getChildAt(1) instanceof ImageView);
        details.destroy();
        list.destroy();
    }
}

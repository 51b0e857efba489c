/*
 * Logs in as the Lao user and opens the list of that user's translation requests. It waits for a
 * first page of ten rows, checks a waiting row and a translated row, and then loads more. One load
 * is dropped on purpose, so the next pull asks for the same page again. A refresh after a new
 * request must show that request first and shrink the list back to one page.
 */
package com.bellator.abpro.translate;

import android.view.View;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.personal.activity.MyTranslateRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** T3: my translation records, newest first, waiting or translated; load more and refresh. */
public class MyTranslateRecordActivityTest extends TranslateTestBase {

    @Test
    public void showsTheRequestsNewestFirstAndPagesThem() throws Exception {
        UserInfo user = login(RuntimeEnvironment.getApplication(), LAO_PHONE, LAO_PASSWORD);
        ActivityController<MyTranslateRecordActivity> controller =
                Robolectric.buildActivity(MyTranslateRecordActivity.class).setup();
        MyTranslateRecordActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.lv_my_translate_record);
        waitFor(() -> list.getAdapter().getCount() == 10);

        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("ຂ້ອຍຢາກໄປປັກກິ່ງ", text(newest, R.id.tv_content_cn));
        assertEquals(activity.getString(R.string.getDialogrgDedi), text(newest, R.id.tvDengdairgfy));
        // A waiting request has no translation yet, so the Lao line is hidden.
        assertEquals(View.GONE, newest.findViewById(R.id.ll_content_lo).getVisibility());
        View translated = list.getAdapter().getView(1, null, list);
        assertEquals(activity.getString(R.string.getDialogrgyfy), text(translated, R.id.tvDengdairgfy));
        assertEquals("汽车站在哪里", text(translated, R.id.tv_content_lo));
        assertEquals("2024-03-17 09:00:00", text(translated, R.id.tv_translate_record_time));

        // A load-more lost to the network ends, and the next pull asks for that page again.
        dropNextRequest();
        pull(list, false);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pull(list, false);
        // The second page holds one record: 10 + 1 = 11 rows.
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("ຂອບໃຈຫຼາຍໆ", text(list.getAdapter().getView(10, null, list), R.id.tv_content_cn));

        requestTranslation(user, "ເຈົ້າສະບາຍດີບໍ?");
        // A refresh (true) reloads from page one, so the new request comes first and the count
        // falls back from 11 to 10.
        pull(list, true);
        waitFor(() -> "ເຈົ້າສະບາຍດີບໍ?".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_content_cn)));
        assertEquals(10, list.getAdapter().getCount());
        controller.destroy();
    }
}

package com.bellator.abpro.personal;

import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.personal.activity.MyNotesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** P2: my notes, opened by its intent: the notes, refresh and load more (also after a failed one). */
public class MyNotesActivityTest extends PersonalTestBase {

    /** Writes a note on a chapter as the chapter screen's note popup does. */
    private static void note(UserInfo user, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("contextid", "5bd189e21480053ac83fba64");
        body.addProperty("contexttype", 4);
        body.addProperty("recordtype", 2);
        body.addProperty("remark", text);
        postAs(user, "/User/setUserRecord", body);
    }

    private static String noteText(ListView list, int position) {
        return text(row(list, position), R.id.tvADNoteText);
    }

    @Test
    public void notesRefreshAndLoadMore() throws Exception {
        UserInfo user = registerAndLogin();
        note(user, "第一条笔记：ສະບາຍດີ");
        MyNotesActivity activity = Robolectric.buildActivity(MyNotesActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_my_notes);
        waitFor(() -> list.getCount() == 1);
        assertEquals(string(R.string.mainMenuMyNote), title(activity));
        assertEquals("第一条笔记：ສະບາຍດີ", noteText(list, 0));

        for (int i = 2; i <= 11; i++) {
            note(user, "笔记 " + i);
        }
        pull(list, true);
        waitFor(() -> list.getCount() == 10);
        assertEquals("笔记 11", noteText(list, 0));

        // A load-more that fails (the session has expired) ends; the next one asks for that page again.
        UserInfo expired = storedUser();
        expired.setToken("expired");
        storeUser(expired);
        pull(list, false);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        storeUser(user);
        pull(list, false);
        waitFor(() -> list.getCount() == 11);
        assertEquals("第一条笔记：ສະບາຍດີ", noteText(list, 10));
    }
}

/*
 * Logs in the Lao account with a Chinese UI and reads that user's points entries from the server
 * state. It checks that the points screen lists them newest first, ten to a page, with a date, a
 * type label and a signed, coloured amount. It covers a load-more, a refresh back to one page, and
 * a load-more dropped by the network followed by a retry that fetches the same page. It ends on
 * the points rules screen, whose back icon finishes it.
 */
package com.bellator.abpro.personal;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.personal.activity.MyIntegralRuleActivity;
import com.bellator.abpro.ui.personal.activity.MyjifenActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P3: my points (date, type, signed amount; refresh, load more, a failed load more) and the points rules. */
public class MyjifenActivityTest extends PersonalTestBase {

    /** What a row shows for a points entry: date, type label, signed amount. */
    private static void assertRow(ListView list, int position, JsonObject entry) {
        // jfType indexes the four labels below, so only types 0 to 3 fit; any other value throws
        // ArrayIndexOutOfBoundsException.
        int type = entry.get("jfType").getAsInt();
        int points = entry.get("jiFen").getAsInt();
        int[] labels = {R.string.jifenType0, R.string.jifenType1, R.string.jifenType2, R.string.jifenType3};
        assertEquals(entry.get("date").getAsString(), text(row(list, position), R.id.tvADJifenTime));
        assertEquals(string(labels[type]), text(row(list, position), R.id.tvADJifenType));
        // Types 0 to 2 count as gains and get a "+" prefix, so jfType 1 with jiFen 5 shows "+5".
        // Type 3 shows the stored number as it is, so jfType 3 with jiFen 5 shows "5".
        assertEquals(type <= 2 ? "+" + points : String.valueOf(points), text(row(list, position), R.id.tvADJifens));
        // Gains show in green and type 3 in red, compared as parsed colour ints.
        assertEquals(Color.parseColor(type <= 2 ? "#00FF00" : "#FF0000"),
                ((TextView) row(list, position).findViewById(R.id.tvADJifens)).getCurrentTextColor());
    }

    @Test
    public void pointsHistoryPagesAndRules() throws Exception {
        chineseUi(true);
        UserInfo user = login(RuntimeEnvironment.getApplication(), LAO_PHONE, LAO_PASSWORD);
        // The user's entries as the server holds them, newest first (the seed has more than a page).
        List<JsonObject> entries = new ArrayList<>();
        // The server state holds entries oldest first; inserting each match at index 0 reverses
        // them, so that index 0 is the newest.
        for (JsonElement e : new JsonParser().parse(serverState("points")).getAsJsonArray()) {
            if (user.getOpenid().equals(e.getAsJsonObject().get("openid").getAsString())) {
                entries.add(0, e.getAsJsonObject());
            }
        }
        MyjifenActivity activity = Robolectric.buildActivity(MyjifenActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lvMyjifenlist);
        waitFor(() -> list.getCount() == 10);
        assertEquals(string(R.string.SettingMyjifen), title(activity));
        for (int i = 0; i < 10; i++) {
            assertRow(list, i, entries.get(i));
        }

        pull(list, false);
        // The minimum covers a user with fewer than twenty entries: with 14 entries the list
        // should hold 14 after the load-more.
        waitFor(() -> list.getCount() == Math.min(20, entries.size()));
        // Checking the last row shows that the second page was appended after the first, in order.
        assertRow(list, list.getCount() - 1, entries.get(list.getCount() - 1));
        pull(list, true);
        // A refresh drops the loaded pages and starts again from the first one.
        waitFor(() -> list.getCount() == 10);

        // A load-more lost to the network ends, and the next pull asks for that page again.
        dropNextRequest();
        pull(list, false);
        // The error toast marks the dropped load-more as finished.
        waitFor(() -> string(R.string.secerErro).equals(latestToast()));
        pull(list, false);
        // Had the failed page been skipped, the last row would not match this entry.
        waitFor(() -> list.getCount() == Math.min(20, entries.size()));
        assertRow(list, list.getCount() - 1, entries.get(list.getCount() - 1));

        MyIntegralRuleActivity rules = Robolectric.buildActivity(MyIntegralRuleActivity.class).setup().get();
        assertEquals(string(R.string.mainMenuintegral), title(rules));
        // The left title bar icon finishes the rules screen.
        click(rules.findViewById(R.id.ivTitleBarLeft));
        assertTrue(rules.isFinishing());
    }
}

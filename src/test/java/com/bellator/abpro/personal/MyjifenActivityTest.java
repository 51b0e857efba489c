package com.bellator.abpro.personal;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.personal.activity.MyIntegralRuleActivity;
import com.bellator.abpro.ui.personal.activity.MyjifenActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P3: my points (date, type, signed amount; refresh, load more) and the points rules. */
public class MyjifenActivityTest extends PersonalTestBase {

    private static String cell(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void pointsHistoryPagesAndRules() throws Exception {
        chineseUi(true);
        login(RuntimeEnvironment.getApplication(), LAO_PHONE, LAO_PASSWORD);
        MyjifenActivity activity = Robolectric.buildActivity(MyjifenActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lvMyjifenlist);
        waitFor(() -> list.getCount() == 10);
        assertEquals(text(R.string.SettingMyjifen), title(activity));
        // Newest first: a sign-in gain, in green with a plus sign.
        assertEquals("2024-03-17 09:55:00", cell(list, 0, R.id.tvADJifenTime));
        assertEquals(text(R.string.jifenType0), cell(list, 0, R.id.tvADJifenType));
        assertEquals("+5", cell(list, 0, R.id.tvADJifens));
        // A manual translation spent points: in red, with its own sign.
        assertEquals("2024-03-14 16:40:00", cell(list, 3, R.id.tvADJifenTime));
        assertEquals(text(R.string.jifenType3), cell(list, 3, R.id.tvADJifenType));
        assertEquals("-10", cell(list, 3, R.id.tvADJifens));
        assertEquals(Color.parseColor("#FF0000"),
                ((TextView) row(list, 3).findViewById(R.id.tvADJifens)).getCurrentTextColor());

        RefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> list.getCount() == 13);
        assertEquals(text(R.string.jifenType2), cell(list, 12, R.id.tvADJifenType));
        assertEquals("+20", cell(list, 12, R.id.tvADJifens));
        refresh.autoRefresh();
        waitFor(() -> list.getCount() == 10);

        MyIntegralRuleActivity rules = Robolectric.buildActivity(MyIntegralRuleActivity.class).setup().get();
        assertEquals(text(R.string.mainMenuintegral), title(rules));
        rules.findViewById(R.id.ivTitleBarLeft).performClick();
        assertTrue(rules.isFinishing());
    }
}

package com.bellator.abpro.personal;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlobalTools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the personal centre's tests share: the UI language, titles, toasts, list rows, a new user. */
abstract class PersonalTestBase extends ServerTestBase {

    /** The second seeded account (its points history is longer than a page). */
    static final String LAO_PHONE = "2055551234";
    static final String LAO_PASSWORD = "lao2024";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored UI language choice: true Chinese, false Lao (as the language switch stores it). */
    static void chineseUi(boolean chinese) {
        GlobalTools.getInstance().getSpInstance(RuntimeEnvironment.getApplication(), "Language")
                .edit().putBoolean("country", chinese).commit();
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitleBarTitle)).getText().toString();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view the list shows at a position (laid out first when the list has not been). */
    static View row(ListView list, int position) {
        if (list.getChildCount() == 0 || list.getLastVisiblePosition() < position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list row as the list's item click does. */
    static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Registers a new account on the server (SMS code, registration) and logs it in; stores and returns it. */
    static UserInfo registerAndLogin() {
        String phone = newPhone();
        registerOnServer(phone, "pw" + phone);
        return login(RuntimeEnvironment.getApplication(), phone, "pw" + phone);
    }
}

/*
 * Opens the job-advert screen, opens its contact dialog twice and taps one row's button each time.
 * The dialog lists four contact rows: the first two offer to dial and the last two to copy.
 * Dialling is checked through the next started intent, and copying through the clipboard, the
 * toast and the absence of any started activity. tapRow holds the shared steps and the checks on
 * the dialog's content.
 */
package com.bellator.abpro.study;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.ADZhaopinInfo;
import com.bellator.abpro.ui.study.activity.ZhaopinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** S9: the job advert's contact dialog dials or copies. */
public class ZhaopinActivityTest extends ServerTestBase {

    private ZhaopinActivity activity;

    /** Opens the contact dialog and taps the button of one row. */
    private void tapRow(int position) {
        // Tapping this layout is what opens the contact dialog; the idle lets the fragment
        // transaction run.
        activity.findViewById(R.id.llZplainxshf).performClick();
        idle();
        DialogFragment dialog = null;
        // The last DialogFragment among the fragments is kept, so a dialog from an earlier tap
        // that is still attached would not be picked up by mistake.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        ListView rows = dialog.getDialog().findViewById(R.id.lvDialogZpinfo);
        ListAdapter adapter = rows.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(activity.getString(R.string.gaonvshi) + "：(856)02000000002",
                ((ADZhaopinInfo) adapter.getItem(0)).getContent());
        TextView button = adapter.getView(position, null, rows).findViewById(R.id.tvZhaoInfoType);
        // Rows 0 and 1 must label their button with the dial text and rows 2 and 3 with the copy
        // text; for example, position 3 gives 3 < 2 false, so copy.
        assertEquals(activity.getString(position < 2 ? R.string.zhaopinBoda : R.string.zhaopinFuzhi),
                button.getText().toString());
        button.performClick();
        idle();
        // Either action must dismiss the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void contactRowsDialOrCopy() {
        ActivityController<ZhaopinActivity> controller = Robolectric.buildActivity(ZhaopinActivity.class).setup();
        activity = controller.get();

        tapRow(1);
        // Row 1 must start an ACTION_DIAL intent whose tel: URI holds digits only.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:8562000000001", dial.getData().toString());

        tapRow(3);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jobs@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.zhaopinFzcg), ShadowToast.getTextOfLatestToast());
        // Null here means the copy row started nothing, because the dial intent was already taken
        // from the queue above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }
}

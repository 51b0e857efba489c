// Part of the ImagePicker stand-in (not a class of the real library): the top bar that both picker
// screens build in code: a back button, the title and one action button on the right.
package com.lzy.imagepicker.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TopBar extends LinearLayout {

    final TextView title;

    TopBar(Context context, String action, OnClickListener onBack, OnClickListener onAction) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xcc333333);
        addView(button("\u2039", onBack));
        title = text("");
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(button(action, onAction));
    }

    private TextView button(String label, OnClickListener listener) {
        TextView b = text(label);
        int pad = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(listener);
        return b;
    }

    private TextView text(String label) {
        TextView t = new TextView(getContext());
        t.setText(label);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        return t;
    }
}

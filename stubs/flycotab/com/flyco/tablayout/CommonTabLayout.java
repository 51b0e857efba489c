// Stand-in for FlycoTabLayout's com.flyco.tablayout.CommonTabLayout: a row of equal-width tabs built
// in code from the titles of CustomTabEntity items (text only: the app gives no icons). The
// selected tab has a coloured title and underline. A tap selects the tab and calls the listener;
// setCurrentTab selects without calling it. The selected tab is kept across a recreate.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private static final int SELECTED_COLOR = 0xff2196f3;
    private static final int UNSELECTED_COLOR = 0xff666666;

    private final LinearLayout row;
    private int current;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        row.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelection();
    }

    public void setCurrentTab(int currentTab) {
        current = currentTab;
        updateSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        setCurrentTab(bundle.getInt("current"));
    }

    private void onTabClicked(int position) {
        if (position == current) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        current = position;
        updateSelection();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateSelection() {
        int line = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setBackground(selected ? underline(line) : null);
        }
    }

    /** A line of the selected colour along the bottom edge. */
    private static Drawable underline(final int height) {
        return new Drawable() {
            private final Paint paint = new Paint();

            {
                paint.setColor(SELECTED_COLOR);
            }

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                canvas.drawRect(b.left, b.bottom - height, b.right, b.bottom, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}

/*
 * Base of the bottom pop-ups: it inflates the layout, makes the pop-up focusable and
 * outside-touchable, and wires the cancel view to dismiss. Dimming and undimming both act on the
 * host window passed in. showAtLocation sets its alpha to 0.5, and the dismiss listener sets it
 * back to 1 on every close, whether by cancel, outside touch or back.
 */
package com.bellator.abpro.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up of the given layout at the bottom of the screen, full width. Its cancel view
 * closes it. The window behind is dimmed while it shows.
 */
abstract class BottomPopWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    private final Window mWindow;

    BottomPopWindow(Activity activity, Window window, int layoutId, int cancelId) {
        super(activity);
        mWindow = window;
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is what lets outside touches and back dismiss the window on older
        // platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims first, so the host is already darkened when the pop-up appears.
        setWindowAlpha(DIM_ALPHA);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }
}

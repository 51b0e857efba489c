package com.bellator.abpro.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible height to tell when the soft keyboard opens or closes. While it is
 * open, the placeholder view is as tall as the keyboard, so the content above it can move clear
 * of the keyboard; when it closes, the placeholder shrinks back to nothing.
 */
public class SoftKeyBoardListener {
    /** Height changes smaller than this are not a keyboard (e.g. the status bar). */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;

    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener, final View placeholder) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                int change = rootViewVisibleHeight - visibleHeight;
                if (change > MIN_KEYBOARD_HEIGHT) {
                    rootViewVisibleHeight = visibleHeight;
                    setPlaceholderHeight(placeholder, change);
                    listener.keyBoardShow(change);
                } else if (-change > MIN_KEYBOARD_HEIGHT) {
                    rootViewVisibleHeight = visibleHeight;
                    setPlaceholderHeight(placeholder, 0);
                    listener.keyBoardHide(-change);
                }
            }
        });
    }

    private static void setPlaceholderHeight(View placeholder, int height) {
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        params.height = height;
        placeholder.setLayoutParams(params);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener, View placeholder) {
        new SoftKeyBoardListener(activity, listener, placeholder);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}

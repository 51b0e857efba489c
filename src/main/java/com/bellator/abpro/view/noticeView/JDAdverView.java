package com.bellator.abpro.view.noticeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A one-line notice strip: its lines take turns, each new one sliding up from below while the old
 * one leaves at the top.
 */
public class JDAdverView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int SLIDE_MS = 500;

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(INTERVAL_MS);
        setAutoStart(true);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_MS);
        return animation;
    }
}

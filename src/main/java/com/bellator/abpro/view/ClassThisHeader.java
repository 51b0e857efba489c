package com.bellator.abpro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bellator.abpro.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: the classic header with its status lines in the app's
 * language. setProgressResource (inherited) swaps the spinner for an image.
 */
public class ClassThisHeader extends ClassicsHeader {

    public ClassThisHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPulling(float percent) {
        super.onPulling(percent);
        getTitleText().setText(percent >= 1f ? R.string.views_header_release : R.string.views_header_pull);
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        getTitleText().setText(R.string.views_header_refreshing);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        getTitleText().setText(R.string.views_header_pull);
    }
}

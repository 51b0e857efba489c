package com.bellator.abpro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: the classic header. setProgressResource (inherited) swaps the
 * spinner for an image.
 */
public class ClassThisHeader extends ClassicsHeader {

    public ClassThisHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

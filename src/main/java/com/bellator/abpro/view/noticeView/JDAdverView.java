package com.bellator.abpro.view.noticeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The Study tab's notice strip: the screen binds it and gives it no content.
 */
public class JDAdverView extends View {

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

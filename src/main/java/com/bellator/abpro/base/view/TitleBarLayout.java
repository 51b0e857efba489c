package com.bellator.abpro.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.abpro.R;

/**
 * The screens' title bar: a left button with an icon and the title in the middle.
 */
public class TitleBarLayout extends FrameLayout {
    private final ImageView ivTitleBarLeft;
    private final TextView tvTitleBarTitle;
    private OnLefeListener mOnLefeListener;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_title_bar, this, true);
        ivTitleBarLeft = findViewById(R.id.ivTitleBarLeft);
        tvTitleBarTitle = findViewById(R.id.tvTitleBarTitle);
        ivTitleBarLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLefeListener != null) {
                    mOnLefeListener.onLefeLinstener();
                }
            }
        });
    }

    /**
     * showLeft shows the left button with the icon (0 keeps the current one); title is the text
     * in the middle (null shows none).
     */
    public void setLefeShow(boolean showLeft, int leftIconRes, String title) {
        ivTitleBarLeft.setVisibility(showLeft ? VISIBLE : GONE);
        if (leftIconRes != 0) {
            ivTitleBarLeft.setImageResource(leftIconRes);
        }
        tvTitleBarTitle.setText(title == null ? "" : title);
    }

    public void setmOnLefeListener(OnLefeListener onLefeListener) {
        mOnLefeListener = onLefeListener;
    }

    public interface OnLefeListener {
        void onLefeLinstener();
    }
}

/*
 * Holds a vertical LinearLayout as the scroll view's single child and inserts pieces into it by
 * index. Text pieces become 16sp TextViews from parsed HTML; pictures become ImageViews loaded by
 * Glide. Every piece gets the same full-width params with half a gap above and below. The 8 dp gap
 * also sets the column's padding.
 */
package com.bellator.abpro.view.xrichtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;

/**
 * A scrolling column of text paragraphs and pictures. Text is given as HTML pieces; pictures by
 * address, and tapping one reports its address.
 */
public class RichTextView extends ScrollView {

    private final LinearLayout mAllLayout;
    /**
     * 8 dp in pixels: at density 2 it is 16 px, giving 32 px padding at the sides, 16 px at top
     * and bottom, and 16 px between pieces (8 + 8).
     */
    private final int mGap;
    private OnRtImageClickListener mOnRtImageClickListener;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        mAllLayout.setPadding(mGap * 2, mGap, mGap * 2, mGap);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener) {
        mOnRtImageClickListener = onRtImageClickListener;
    }

    /**
     * The number of pieces shown; inserting there appends.
     */
    public int getLastIndex() {
        return mAllLayout.getChildCount();
    }

    /** Adds a paragraph made from an HTML piece. */
    public void addTextViewAtIndex(int index, String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Adds half a gap of extra space between lines, for example 8 px at density 2.
        textView.setLineSpacing(mGap / 2f, 1f);
        textView.setText(Html.fromHtml(text));
        // The index must lie from 0 to the number of pieces; getLastIndex() gives the end.
        mAllLayout.addView(textView, index, pieceParams());
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mOnRtImageClickListener != null) {
                    mOnRtImageClickListener.onRtImageClick(imagePath);
                }
            }
        });
        mAllLayout.addView(imageView, index, pieceParams());
        // The same drawable shows while loading and when loading fails, so a failed address still
        // leaves a picture slot.
        Glide.with(getContext()).load(imagePath).placeholder(R.drawable.views_rich_image_placeholder)
                .error(R.drawable.views_rich_image_placeholder).into(imageView);
    }

    private LinearLayout.LayoutParams pieceParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = mGap / 2;
        params.bottomMargin = mGap / 2;
        return params;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(String imagePath);
    }
}

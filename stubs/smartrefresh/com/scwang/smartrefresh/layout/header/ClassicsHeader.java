// Stand-in for SmartRefreshLayout's classic header (com.scwang.smartrefresh.layout.header): a row
// with a spinner (or the image set by setProgressResource) and a status text, built in code. The app's
// own header (view.ClassThisHeader) extends it; SmartRefreshLayout also adds one when its XML has none.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A row of spinner, optional progress image and status text, built in code; unlike the library's
 * classic header, it has no arrow and shows no last-update time.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar spinner;
    private final ImageView progressImage;
    private final TextView title;
    private boolean hasProgressImage;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        int size = dp(20);

        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(size, size));

        progressImage = new ImageView(context);
        addView(progressImage, new LayoutParams(size, size));

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(0xff666666);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(title, lp);

        onFinish();
    }

    /** Shows this image instead of the spinner while refreshing (animated if it is Animatable). */
    public ClassicsHeader setProgressResource(int resId) {
        progressImage.setImageResource(resId);
        hasProgressImage = true;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        title.setText(percent >= 1f ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        title.setText("正在刷新...");
        if (hasProgressImage) {
            progressImage.setVisibility(VISIBLE);
            Drawable d = progressImage.getDrawable();
            if (d instanceof Animatable) {
                ((Animatable) d).start();
            }
        } else {
            spinner.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        // The library's header first shows a completion text here; this stub goes straight back to
        // the pull-down text.
        title.setText("下拉可以刷新");
        spinner.setVisibility(GONE);
        Drawable d = progressImage.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
        progressImage.setVisibility(GONE);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}

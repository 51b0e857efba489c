package com.bellator.abpro.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellator.abpro.R;

/**
 * Covers the screen's content while data is loading (a spinner) or could not be had (a message
 * with a reload button); once the data is there it steps aside. It starts out of the way.
 */
public class NetworkLayout extends FrameLayout {
    private final View pbNetworkLoading;
    private final View llNetworkFail;
    private final TextView tvNetworkText;
    private NoNetWorkLayoutCallback mCallback;

    public NetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_network_layout, this, true);
        pbNetworkLoading = findViewById(R.id.pbNetworkLoading);
        llNetworkFail = findViewById(R.id.llNetworkFail);
        tvNetworkText = findViewById(R.id.tvNetworkText);
        findViewById(R.id.btnNetworkReload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.reloadData();
                }
            }
        });
        // Touches on the cover must not reach the content below it.
        setClickable(true);
        setVisibility(GONE);
    }

    public void setOnReloadListeners(NoNetWorkLayoutCallback callback) {
        mCallback = callback;
    }

    /** Loading: the cover shows the spinner. */
    public void setAgainGetMsg() {
        setVisibility(VISIBLE);
        pbNetworkLoading.setVisibility(VISIBLE);
        llNetworkFail.setVisibility(GONE);
    }

    /** Failed: the cover shows the message and the reload button. */
    public void setNonetWorkVisible() {
        setVisibility(VISIBLE);
        pbNetworkLoading.setVisibility(GONE);
        llNetworkFail.setVisibility(VISIBLE);
    }

    /** The message shown with the reload button. */
    public void setNetwork_tvText(String text) {
        tvNetworkText.setText(text);
    }

    /** Loaded: the cover steps aside and the content shows. */
    public void setHasGetMsgVisible() {
        setVisibility(GONE);
    }

    public interface NoNetWorkLayoutCallback {
        void reloadData();
    }
}

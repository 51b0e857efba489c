// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshHeader: a header view
// placed inside a SmartRefreshLayout (as a child in XML) is told how the pull goes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** The user pulls; percent is 1 at the distance that starts a refresh on release. */
    void onPulling(float percent);

    /** A refresh has started. */
    void onRefreshing();

    /** The refresh has ended (or the pull was let go too early). */
    void onFinish();
}

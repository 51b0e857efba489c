// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshLayout: the
// interface the app holds its refresh layouts by (listeners, enable switches, finish calls).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether a pull down may start a refresh. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether a pull up at the end of the content may start a load-more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a running refresh; does nothing when none runs. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more; does nothing when none runs. */
    RefreshLayout finishLoadMore();
}

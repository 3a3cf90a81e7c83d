// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), which
// no registry serves: the layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh in progress. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load of more in progress. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load of more in progress and loads no more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}

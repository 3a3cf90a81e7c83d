// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener
// (com.scwang.smartrefresh.layout.listener), which no registry serves: told when the user scrolls
// to the end of the list, to load the next page.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

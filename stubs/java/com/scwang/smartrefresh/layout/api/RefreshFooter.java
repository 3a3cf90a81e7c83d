// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout.api), which
// no registry serves: the view shown at the bottom of a SmartRefreshLayout while it loads more,
// or once there is no more to load.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Switches the footer between "loading" and "no more data". */
    void setNoMoreData(boolean noMoreData);
}

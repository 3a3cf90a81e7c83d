// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator
// (com.scwang.smartrefresh.layout.listener), which no registry serves: makes the footer of each
// SmartRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}

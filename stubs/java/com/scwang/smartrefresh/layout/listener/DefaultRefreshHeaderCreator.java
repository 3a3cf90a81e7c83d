// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator
// (com.scwang.smartrefresh.layout.listener), which no registry serves: makes the header of each
// SmartRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves.
// The served 2.0.5 kernel (com.scwang.smart.refresh.layout) is built against the old support
// library (android.support.v4.view.NestedScrollingParent and others), which this androidx build
// does not have, so this hands the pull-to-refresh on to androidx's SwipeRefreshLayout instead,
// and loads more when the list inside is scrolled to its end. The header (while refreshing) and
// the footer (while loading more, or at the end once there is no more) come from the creators set
// with setDefaultRefreshHeaderCreator/FooterCreator, and are drawn over the list's top and bottom.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    /** SwipeRefreshLayout's own children (its spinner), before the content. */
    private final int ownChildren;
    // named in full: SwipeRefreshLayout has a member type of the same simple name
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View content;
    /** The list inside the content (or the content itself), if there is one. */
    private RecyclerView list;
    private View header;
    private RefreshFooter footer;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ownChildren = getChildCount();
        super.setOnRefreshListener(() -> {
            noMoreData = false;
            if (header != null) {
                header.setVisibility(VISIBLE);
                footer.setNoMoreData(false);
                updateFooter();
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            } else {
                finishRefresh(true);
            }
        });
    }

    /** The header of every layout made from now on. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    /** The footer of every layout made from now on. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        updateFooter();
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Adds the header and footer over the content, and watches the content's list scroll. */
    private void setUp() {
        if (header != null) {
            return;
        }
        content = getChildCount() > ownChildren ? getChildAt(ownChildren) : null;
        RefreshHeader refreshHeader = headerCreator != null
                ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        footer = footerCreator != null
                ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        header = refreshHeader.getView();
        header.setVisibility(GONE);
        footer.getView().setVisibility(GONE);
        addView(header);
        addView(footer.getView());
        list = findList(content);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onContentScrolled(recyclerView, dy);
                }
            });
        } else if (content != null) {
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onContentScrolled(v, y - oldY));
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private void onContentScrolled(View scrolled, int dy) {
        boolean atEnd = !scrolled.canScrollVertically(1);
        if (dy > 0 && atEnd && !loading && !noMoreData && !isRefreshing() && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
        }
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        View scrolled = list != null ? list : content;
        boolean atEnd = scrolled != null && !scrolled.canScrollVertically(1);
        footer.getView().setVisibility(loading || (noMoreData && atEnd) ? VISIBLE : GONE);
    }

    /** Pulling down refreshes only once the list inside is at its top. */
    @Override
    public boolean canChildScrollUp() {
        return list != null ? list.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        if (header != null) {
            header.measure(width, height);
            footer.getView().measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            header.layout(0, 0, width, header.getMeasuredHeight());
            View footerView = footer.getView();
            footerView.layout(0, height - footerView.getMeasuredHeight(), width, height);
        }
    }
}

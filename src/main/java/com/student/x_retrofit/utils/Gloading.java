/*
 * Keeps at most one status view per Holder on top of the activity's content frame; each status
 * change asks the Adapter for a view, reusing the previous one when the adapter hands it back.
 * getDefault falls back to an instance with no adapter, whose holders ignore every status call, so
 * initDefault must run before wrap for statuses to show. A holder keeps the adapter its Gloading
 * had at wrap time.
 */
package com.student.x_retrofit.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loading status over a screen: a Holder wraps an activity's content and shows the status view
 * that the default Adapter gives for each status (loading, success, failed, empty) on top of it.
 */
public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static volatile Gloading mDefault;
    /**
     * Only switches the status log in showLoadingStatus.
     */
    private static boolean DEBUG = false;
    private final Adapter mAdapter;

    public interface Adapter {
        /** @return the view to show for the status, or null to show the content alone */
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.mAdapter = adapter;
    }

    public static void debug(boolean debug) {
        DEBUG = debug;
    }

    public static void initDefault(Adapter adapter) {
        mDefault = new Gloading(adapter);
    }

    public static Gloading getDefault() {
        // Double-checked creation of the adapter-less fallback.
        if (mDefault == null) {
            synchronized (Gloading.class) {
                if (mDefault == null) {
                    mDefault = new Gloading(null);
                }
            }
        }
        return mDefault;
    }

    public Holder wrap(Activity activity) {
        return new Holder(mAdapter, activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Activity mActivity;
        private final ViewGroup mWrapper;
        private View mStatusView;
        private int curStatus;

        Holder(Adapter adapter, Activity activity, ViewGroup wrapper) {
            this.mAdapter = adapter;
            this.mActivity = activity;
            this.mWrapper = wrapper;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        public void showLoadingStatus(int status) {
            // curStatus starts at 0, which matches no status, so the first call always goes
            // through; repeating the current status is ignored.
            if (curStatus == status || mAdapter == null || mWrapper == null) {
                return;
            }
            curStatus = status;
            if (DEBUG) {
                Log.d("Gloading", mActivity.getClass().getSimpleName() + " status " + status);
            }
            // Passing the current view lets the adapter hand it back; the old view is removed only
            // when a different view or null is returned.
            View view = mAdapter.getView(this, mStatusView, status);
            if (mStatusView != null && mStatusView != view) {
                mWrapper.removeView(mStatusView);
            }
            mStatusView = view;
            // The parent check keeps a reused view from being added twice. Example: loading adds a
            // spinner; success with an adapter returning null removes it and clears mStatusView.
            if (view != null && view.getParent() == null) {
                mWrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public Activity getContext() {
            return mActivity;
        }
    }
}

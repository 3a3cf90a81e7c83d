/*
 * Wraps a PopupWindow configured through a nested builder: the builder's setters write this
 * object's fields, create() builds the PopupWindow from them, and the show methods dim the host
 * activity when enabled before showing. Closing the popup by any route runs the dismiss listener,
 * which restores full window alpha.
 */
package com.student.artwork.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with PopupWindowBuilder: a content view, a size, focus and outside-touch
 * settings, and optionally the activity behind it dimmed to an alpha until it closes.
 */
public class CustomPopWindow {
    private final Context mContext;
    /**
     * Null until create() runs; the show methods need it built.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark;
    private float mBackgroundDarkAlpha = 0.7f;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // The last argument makes the popup take focus, so key events such as back reach it while
        // it shows.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        // A background is needed for outside touches to close the window
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // Restores alpha 1 on every dismiss, whether by dissmiss(), an outside touch or back, even
        // when dimming was off.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Does nothing if the popup was never built or is not showing.
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    private void dim() {
        if (mBackgroundDark) {
            setWindowAlpha(mBackgroundDarkAlpha);
        }
    }

    /**
     * Only an Activity context has a window to change; any other context leaves the screen as it
     * is. Alpha below 1 also sets FLAG_DIM_BEHIND, and alpha 1 clears it.
     */
    private void setWindowAlpha(float alpha) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    /**
     * Each builder owns one CustomPopWindow, so calling create() twice rebuilds that same object's
     * PopupWindow.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            mWindow.mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            mWindow.mBackgroundDark = backgroundDark;
            return this;
        }

        /**
         * Window alpha used while the popup shows with dimming enabled; 0.7 unless set.
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mWindow.mBackgroundDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            return mWindow.build();
        }
    }
}

/*
 * Builds a bottom pop-up window from a layout id. The Builder collects the layout, size,
 * animation, background drawable, dimming and listener, and build(context) passes them to the
 * private constructor. The constructor inflates the layout, creates a CustomPopWindow from it and
 * applies the animation and background to its PopupWindow only when they are set. It then calls
 * the listener so the caller can wire the content before showAsBottom displays the window. setView
 * must be called, since otherwise layout id 0 is passed to inflate.
 */
package com.student.artwork.utils.commonPopWindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.student.artwork.view.CustomPopWindow;

/**
 * Pop-up window built from a layout: newBuilder()...build(context) inflates it into a
 * CustomPopWindow, hands the window, the inflated view and the layout id to the ViewClickListener
 * (which wires the content), and showAsBottom shows it at the bottom of the screen, the activity
 * behind it dimmed when asked.
 */
public class CommonPopWindow {
    private final CustomPopWindow mWindow;

    private CommonPopWindow(Builder builder, Context context) {
        // The layout is inflated with no parent, so its root's layout params are not applied; the
        // size comes from the builder instead.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        mWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(builder.width, builder.height)
                .enableBackgroundDark(builder.backgroundDark)
                .setBgDarkAlpha(builder.backgroundAlpha)
                .create();
        PopupWindow popupWindow = mWindow.getPopupWindow();
        // 0 means no animation was set, which keeps the window's default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        if (builder.backgroundDrawable != null) {
            popupWindow.setBackgroundDrawable(builder.backgroundDrawable);
        }
        if (builder.listener != null) {
            // Called once during build, before the window is shown, with the inflated root for
            // finding child views.
            builder.listener.getChildView(popupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public CommonPopWindow showAsBottom(View parent) {
        // The window is placed at the bottom with zero offsets; parent only supplies the window to
        // attach to.
        mWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * Wires the content of a window that was just built.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int mLayoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable backgroundDrawable;
        /**
         * By default the window fills the width and wraps its content height.
         */
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        private boolean backgroundDark;
        /**
         * Passed to CustomPopWindow as its dim alpha; 0.7 unless setBackgroundAlpha changes it.
         */
        private float backgroundAlpha = 0.7f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}

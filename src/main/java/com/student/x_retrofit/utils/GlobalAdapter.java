package com.student.x_retrofit.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The app's loading status views: a progress spinner while a request runs; nothing over the content
 * once it answered (failures are told by the callbacks' toasts).
 */
public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        if (status != Gloading.STATUS_LOADING) {
            return null;
        }
        if (convertView != null) {
            return convertView;
        }
        FrameLayout layout = new FrameLayout(holder.getContext());
        layout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(holder.getContext());
        layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}

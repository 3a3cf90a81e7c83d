/*
 * Extends the standard video controller so that its network-warning check always answers false,
 * whatever the connection type.
 */
package com.student.artwork.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dueeeke.videocontroller.StandardVideoController;

public class MyBaseVideoController extends StandardVideoController {
    public MyBaseVideoController(@NonNull Context context) {
        super(context);
    }

    /**
     * 显示移动网络提示
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}

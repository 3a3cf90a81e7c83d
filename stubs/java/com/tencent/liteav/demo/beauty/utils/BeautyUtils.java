// Stand-in for the LiteAV demo's BeautyUtils (com.tencent.liteav.demo.beauty.utils), demo-module
// code that no registry serves: the package name of the running app, which the 3D model screen
// puts in its android:// asset URL. The process name of an app's main process is its package name.
package com.tencent.liteav.demo.beauty.utils;

import android.app.Application;

public class BeautyUtils {

    public static String getPackageName() {
        String process = Application.getProcessName();
        int colon = process.indexOf(':');
        return colon < 0 ? process : process.substring(0, colon);
    }
}

package com.student.artwork.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class CustomUtility {

    /** The screen's width in pixels. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

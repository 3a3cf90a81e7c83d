// Stand-in for fancy androidutils' DensityUtils (com.fancy.androidutils.utils), which no registry
// serves: dp to pixels with the screen's density.
package com.fancy.androidutils.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

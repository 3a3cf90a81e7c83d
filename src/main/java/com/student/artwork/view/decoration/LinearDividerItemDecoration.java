package com.student.artwork.view.decoration;

import android.content.Context;

/**
 * Divider of the given colour resource and height (dp) under each row of a vertical list: the same
 * decoration as the androidutils one the other lists use, under this package's name.
 */
public class LinearDividerItemDecoration extends com.fancy.androidutils.recyclerviewhelper.decoration.LinearDividerItemDecoration {

    public LinearDividerItemDecoration(Context context, int colorRes, float heightDp) {
        super(context, colorRes, heightDp);
    }
}

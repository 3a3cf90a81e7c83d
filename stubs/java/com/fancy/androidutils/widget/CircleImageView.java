// Stand-in for fancy androidutils' CircleImageView (com.fancy.androidutils.widget), which no
// registry serves: the served de.hdodenhof CircleImageView under this name.
package com.fancy.androidutils.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

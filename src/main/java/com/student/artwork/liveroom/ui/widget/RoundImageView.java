package com.student.artwork.liveroom.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live package's round-cornered image view: the same view as view/RoundImageView.
 */
public class RoundImageView extends com.student.artwork.view.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.student.artwork.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that can be greyed out by a half-dark mask (e.g. a locked skill).
 */
public class MaskImageView extends AppCompatImageView {

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMask() {
        setColorFilter(Color.argb(140, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }

    public void dismissMask() {
        clearColorFilter();
    }
}

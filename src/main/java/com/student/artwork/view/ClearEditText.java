package com.student.artwork.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText with a clear icon at its end while it has focus and text: the androidutils ClearEditText
 * under this package's name.
 */
public class ClearEditText extends com.fancy.androidutils.widget.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for fancy androidutils' BaseDialog (com.fancy.androidutils.widget), which no registry
// serves: a plain Dialog without a title bar whose subclasses set their content view, its
// position on the screen and its enter animation.
package com.fancy.androidutils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void contentView(View view) {
        setContentView(view);
    }

    /** The content and the window take the given width and height. */
    protected void contentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view, params);
        getWindow().setLayout(params.width, params.height);
    }

    /** Where the window stands, e.g. Gravity.BOTTOM. */
    protected void gravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** How the window comes in: 4 slides it up from the bottom, other types fade it in. */
    protected void animType(int type) {
        getWindow().setWindowAnimations(type == 4 ? android.R.style.Animation_InputMethod
                : android.R.style.Animation_Dialog);
    }
}

package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stand-in for the TUIKit ITitleBarLayout (the IM UI kit, not served): a title bar with left, middle and right parts. */
public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    void setTitle(String title, POSITION position);

    TextView getMiddleTitle();

    TextView getRightTitle();

    ImageView getRightIcon();

    void setLeftIcon(int resId);

    void setRightIcon(int resId);
}

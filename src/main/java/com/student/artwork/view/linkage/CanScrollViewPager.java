/*
 * Blocks the pager's own touch handling while mCanScroll is false, so drags neither start nor move
 * a page turn; setCurrentItem takes no touch path and still works.
 */
package com.student.artwork.view.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setCanScroll(false)); setCurrentItem still turns pages.
 */
public class CanScrollViewPager extends ViewPager {
    private boolean mCanScroll = true;

    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to the child views instead of the pager.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False also reports the event as not consumed.
        return mCanScroll && super.onTouchEvent(ev);
    }
}

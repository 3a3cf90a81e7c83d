/*
 * Horizontal row of five 20dp star images whose look follows a value from 0 to 5; touches turn
 * into a value only while setClickable(true) is on, and the listener hears only real changes.
 */
package com.student.artwork.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. setStar shows a rating; when clickable, a tap or a drag picks one (whole
 * stars with StepSize.Full, halves with StepSize.Half) and tells the OnRatingChangeListener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private final ImageView[] mStars = new ImageView[STAR_COUNT];
    private boolean mClickable;
    private StepSize mStepSize = StepSize.Full;
    private float mStar;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_on);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(star, new LayoutParams(size, size));
            mStars[i] = star;
        }
        // Starts at 0, so all stars begin grey-tinted.
        setStar(0);
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
        super.setClickable(clickable);
    }

    public void setStepSize(StepSize stepSize) {
        mStepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public float getStar() {
        return mStar;
    }

    public void setStar(float star) {
        // Clamped to 0 to 5. Each star i is drawn by how much of the value passes it: 3.5 gives
        // stars 0 to 2 full, star 3 at half alpha and star 4 grey-tinted.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            float fill = mStar - i;
            ImageView view = mStars[i];
            if (fill >= 1) {
                view.clearColorFilter();
                view.setAlpha(1f);
            } else if (fill >= 0.5f) {
                view.clearColorFilter();
                view.setAlpha(0.5f);
            } else {
                view.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                view.setAlpha(1f);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // Uses the first star's width for all of them, so the stars are taken as equal in size
            // with no gaps.
            float starWidth = (float) getChildAt(0).getWidth();
            float raw = starWidth == 0 ? 0 : event.getX() / starWidth;
            // Rounded up: with 60px stars, x = 130 gives raw 2.17, so 3 in full steps and
            // ceil(4.33) / 2 = 2.5 in half steps.
            float star = mStepSize == StepSize.Half ? (float) Math.ceil(raw * 2) / 2 : (float) Math.ceil(raw);
            // The floor is one step, so a touch at the left edge gives 0.5 or 1, never 0; a drag
            // past the end gives 5.
            star = Math.max(mStepSize == StepSize.Half ? 0.5f : 1f, Math.min(STAR_COUNT, star));
            // Moving within one step changes nothing and sends no callback.
            if (star != mStar) {
                setStar(star);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(star);
                }
            }
            // Consuming the down event makes the later move and up events come here too; cancel
            // and other actions go to the base class.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}

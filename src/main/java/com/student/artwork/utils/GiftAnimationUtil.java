package com.student.artwork.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Animators of the gift banner (GiftFrameLayout2).
 */
public class GiftAnimationUtil {

    /** Slides target horizontally from start to end (translationX). */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /** Moves target vertically from start to end (translationY) while it fades out. */
    public static ObjectAnimator createFadeAnimator(View target, float start, float end, int duration, int startDelay) {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", start, end);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translationY, alpha);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /** Starts first, then second once first has ended, and returns the running set. */
    public static AnimatorSet startAnimation(ObjectAnimator first, ObjectAnimator second) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(first).before(second);
        animatorSet.start();
        return animatorSet;
    }
}

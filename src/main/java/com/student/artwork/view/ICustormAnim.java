/*
 * Pluggable animations for GiftFrameLayout2. When one is passed to startAnimation, comboAnimation
 * calls its comboAnim2 in place of the default dismissal-and-polling cycle, and each method
 * returns an AnimatorSet.
 */
package com.student.artwork.view;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Custom animations of a GiftFrameLayout2 (startAnimation/endAnmation use the ones ending in 2).
 */
public interface ICustormAnim {
    AnimatorSet startAnim(GiftFrameLayout2 layout, View rootView);

    AnimatorSet comboAnim(GiftFrameLayout2 layout, View rootView, boolean isFisrt);

    AnimatorSet endAnim(GiftFrameLayout2 layout, View rootView);

    AnimatorSet startAnim2(GiftFrameLayout2 layout, View rootView);

    AnimatorSet comboAnim2(GiftFrameLayout2 layout, View rootView, boolean isFisrt);

    AnimatorSet endAnim2(GiftFrameLayout2 layout, View rootView);
}

package com.student.artwork.view;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * The methods ending in 2 take a GiftFrameLayout2; the others take a GiftFrameLayout.
 */
public interface ICustormAnim {
    AnimatorSet startAnim(GiftFrameLayout layout, View rootView);

    AnimatorSet comboAnim(GiftFrameLayout layout, View rootView, boolean isFisrt);

    AnimatorSet endAnim(GiftFrameLayout layout, View rootView);

    AnimatorSet startAnim2(GiftFrameLayout2 layout, View rootView);

    AnimatorSet comboAnim2(GiftFrameLayout2 layout, View rootView, boolean isFisrt);

    AnimatorSet endAnim2(GiftFrameLayout2 layout, View rootView);
}

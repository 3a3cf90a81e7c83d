/*
 * Shrinks and fades ViewPager2 pages by their offset from the centre. The centred page is at full
 * height and fully opaque, a neighbour scales linearly down to 0.8 height and 0.8 alpha at one
 * page away, and pages beyond that stay at those minimums.
 */
package com.student.artwork.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

class CardpageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_ALPHA = 0.8f;
    private static final float MAX_ALPHA = 1.0f;

    @Override
    public void transformPage(View view, float position) {

        if(position < -1){
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }else if (position == 0){
            view.setScaleY(MAX_SCALE);
            view.setAlpha(MAX_ALPHA);
        }else if(position <= 1){

            // This is a linear blend on |position|, so pages on either side of the centre are
            // treated alike. Position -0.5 gives 0.8 + 0.2 * 0.5 = 0.9 for both the vertical scale
            // and the alpha, and the width is left unscaled.
            float scaleFactor = MIN_SCALE +
                    (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            //CHANGE ALPHA
            float alphaFactor = MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA)
                    * (1 - Math.abs(position));
            view.setScaleY(scaleFactor);
            view.setAlpha(alphaFactor);
        }else {
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}

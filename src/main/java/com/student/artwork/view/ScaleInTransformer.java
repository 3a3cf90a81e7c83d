package com.student.artwork.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer that shrinks the views on the left/right sides while the center view
 * returns to its normal size.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    /**
     * Default value used for center page scale.
     */
    private static final float DEFAULT_CENTER = 0.5f;
    /**
     * The Min scale.
     */
    private float mMinScale = 0.85f;

    public ScaleInTransformer() {
    }

    /**
     * Instantiates a new Scale in transformer.
     *
     * @param minScale the min scale
     */
    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    /**
     * Scales side pages down to mMinScale and pivots them on the edge nearest the center page, so
     * they close the gap as they shrink.
     */
    @Override
    public void transformPage( View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Halving by shift; pivot starts at the page center.
        view.setPivotY(pageHeight >> 1);
        view.setPivotX(pageWidth >> 1);

        // Pivot on the right edge keeps the off-screen left page next to its neighbour.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0)
                // With mMinScale 0.85 and position -0.5: 0.5 * 0.15 + 0.85 = 0.925, pivot at 0.75
                // of the width.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f + (-position) * 0.5f));
            } else { // [0,1]
                // With position 0.5: 0.925 scale, pivot at 0.25 of the width; position 0 gives
                // full size and a centered pivot.
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }
}

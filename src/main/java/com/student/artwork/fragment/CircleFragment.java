/*
 * Declares no content of its own: its only override reports 0 as the layout resource id.
 */
package com.student.artwork.fragment;

import com.student.artwork.base.BaseFragment;

public class CircleFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}

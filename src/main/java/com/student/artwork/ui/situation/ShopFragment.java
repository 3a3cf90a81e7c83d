/*
 * Shop screen fragment that only supplies its layout to BaseFragment.
 */
package com.student.artwork.ui.situation;

import com.student.artwork.R;
import com.student.artwork.base.BaseFragment;

/**
 * 商店页面
 */
public class ShopFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop;
    }
}

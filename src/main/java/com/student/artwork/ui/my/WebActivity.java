/*
 * Shows the web layout through BaseActivity's layout hook and loads no data of its own.
 */
package com.student.artwork.ui.my;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void loadData() {

    }
}

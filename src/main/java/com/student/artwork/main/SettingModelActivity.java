/*
 * Profile step whose skip button opens SettingTagActivity through UItils.startActivity.
 */
package com.student.artwork.main;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.UItils;

public class SettingModelActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_model);
        setRringTitle("跳过");
        setHeadBackColor();
        // Unlike the other setup steps, skip passes no extras along.
        tv_right.setOnClickListener(view ->{
            UItils.startActivity(SettingTagActivity.class);
        });
    }


    @Override
    protected void loadData() {

    }
}

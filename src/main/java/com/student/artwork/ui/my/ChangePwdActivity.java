/*
 * Password-change screen that only sets its layout and title; it loads no data.
 */
package com.student.artwork.ui.my;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class ChangePwdActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_pwd);
        setTitle("修改密码");
    }

    @Override
    protected void loadData() {

    }
}

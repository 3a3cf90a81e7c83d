/*
 * Confirmation screen shown after the verification data is submitted; its only button closes it.
 */
package com.student.artwork.ui.my;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

/**
 * 认证资料提交成功
 *
 * @package com.student.artwork.ui.my
 */
public class AuthorityWaitActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_authority_wait);
        setTitle("企业官方认证");
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Both verification steps have already finished by now, so closing leaves the verification
        // flow.
        finish();
    }
}

package com.student.artwork.main;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.UItils;

/**
 * Asks a third-party login that has no phone yet (server code 102) for the phone number to bind;
 * BindPhoneCodeActivity sends the code to it and binds it.
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_phone);
        setTitle("绑定手机号");
        setHeadBackColor();
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        String phone = etPhone.getText().toString().trim();
        if (!UItils.isPhoneNumber(phone)) {
            UItils.showToastSafe("请输入正确的手机号码");
            return;
        }
        startActivity(new Intent(this, BindPhoneCodeActivity.class).putExtra("phone", phone));
    }
}
